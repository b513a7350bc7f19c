package com.ralsavia.paperlitcore.api;

import android.content.Context;

import java.util.Map;

/**
 * The sign-in and push registration service.
 */
public interface RalsaviaApi {
    /**
     * Fields are the query fields of an SSOLOGIN link, passed on by SsoLoginCommand.
     */
    void login(Map<String, String> fields);

    void logout();

    void updatePushToken(Context context, Map<String, String> fields);
}
