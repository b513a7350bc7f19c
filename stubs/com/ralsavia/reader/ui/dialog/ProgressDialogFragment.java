// Stand-in for the reader SDK's progress dialog (outside code, not in this project): a spinner with
// the message of the subclass.
package com.ralsavia.reader.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public abstract class ProgressDialogFragment extends DialogFragment {
    protected abstract String getMessage();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage(getMessage());
        return dialog;
    }
}
