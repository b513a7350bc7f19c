package com.ralsavia.paperlitcore.startup;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.ralsavia.paperlitcore.device.DeviceIdManager;
import com.ralsavia.paperlitcore.device.DeviceIdStorage;

public class StartupChecker {
    private final Application application;

    public StartupChecker(Application application) {
        this.application = application;
    }

    /**
     * True where the app may write to external storage and there is an id there to restore or one
     * of its own to mirror; a fresh install with neither generates its id first.
     */
    public boolean shouldLoadExternal() {
        // Permission is checked first, so without it neither the stored id nor the external file
        // is looked at. Either copy alone is enough.
        return application.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && (DeviceIdManager.getInstance().getStoredDeviceId() != null
                || new DeviceIdStorage(application).hasExternalId());
    }
}
