// Stand-in for the sign-in and push registration backend (a server, not in this project): logs what
// it receives and keeps whether a user is signed in.
package com.ralsavia.backend;

import android.content.Context;

import com.ralsavia.paperlitcore.api.RalsaviaApi;
import com.ralsavia.reader.util.debug.Logger;

import java.util.Map;

public class RalsaviaBackend implements RalsaviaApi {
    private Map<String, String> user;

    @Override
    public void login(Map<String, String> fields) {
        user = fields;
        Logger.debug("RalsaviaBackend - login " + fields);
    }

    @Override
    public void logout() {
        Logger.debug("RalsaviaBackend - logout " + user);
        user = null;
    }

    @Override
    public void updatePushToken(Context context, Map<String, String> fields) {
        Logger.debug("RalsaviaBackend - push token of " + context.getPackageName() + " " + fields);
    }
}
