/*
 * Progress dialog showing the localized please-wait text, shown and dismissed by Command under a
 * fixed tag.
 */
package com.ralsavia.paperlitsp.command;

import com.ralsavia.paperlitsp.R;
import com.ralsavia.reader.ui.dialog.ProgressDialogFragment;

public final class PleaseWaitDialog extends ProgressDialogFragment {
    @Override
    protected String getMessage() {
        // When the fragment is detached, the message is empty, because requireActivity would
        // otherwise throw.
        String message = "";
        if (getActivity() != null) {
            message = requireActivity().getString(R.string.sp_please_wait);
        }
        return message;
    }
}
