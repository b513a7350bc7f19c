// Stand-in for the reader SDK's device properties (outside code, not in this project): what the
// reader knows of the device and the app, read at the start.
package com.ralsavia.reader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class DeviceProperties {
    private final Map<String, String> properties = new HashMap<>();

    public DeviceProperties(Context context) {
        setProperty("model", Build.MODEL);
        setProperty("systemName", "Android");
        setProperty("systemVersion", Build.VERSION.RELEASE);
        setProperty("bundleId", context.getPackageName());
        setProperty("target", context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone");
        try {
            PackageManager packageManager = context.getPackageManager();
            setProperty("bundleVersion", packageManager.getPackageInfo(context.getPackageName(), 0).versionName);
            setProperty("projectId", packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("com.ralsavia.reader.projectId"));
        } catch (PackageManager.NameNotFoundException exception) {
            throw new IllegalStateException(exception);
        }
    }

    public String getString(String key) {
        return properties.get(key);
    }

    public void setProperty(String key, String value) {
        properties.put(key, value);
    }
}
