package com.ralsavia.paperlitcore.configuration;

import android.content.Context;

import com.ralsavia.paperlitcore.R;

/**
 * The texts of the single sign-on button, as string resource ids.
 */
public class SsoStrings {
    /**
     * Returns the resource id, not the text; toolbar commands store it as an Integer title.
     */
    public int getTitle(Context context) {
        return R.string.sp_sso_title;
    }
}
