/*
 * Owns the app's device id, kept in private SharedPreferences and mirrored to internal or external
 * files through DeviceIdStorage. init must run with the Application before getInstance is used. At
 * startup loadDeviceId chooses either the external-storage path or the legacy-preferences path,
 * makes sure an id is stored, copies it into DeviceProperties and notifies the waiting listeners
 * that the id is ready. Listeners also hear onDeviceIdChanged when the id in external storage
 * differs from the one stored in preferences.
 */
package com.ralsavia.paperlitcore.device;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Strings;
import com.ralsavia.paperlitcore.startup.StartupChecker;
import com.ralsavia.paperlitcore.util.ErrorReport;
import com.ralsavia.paperlitcore.util.ErrorReporter;
import com.ralsavia.paperlitcore.util.StringUtils;
import com.ralsavia.reader.DeviceProperties;
import com.ralsavia.reader.util.debug.Asserts;
import com.ralsavia.reader.util.debug.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class DeviceIdManager {

    public interface DeviceIdListener {
        void onDeviceIdReady(String deviceId);
        void onDeviceIdChanged(boolean isLoadedId, String loadedDeviceId, String savedDeviceId);
    }

    private static DeviceIdManager instance = null;

    private Application application;
    private DeviceIdStorage storage;
    private ArrayList<DeviceIdListener> listeners = new ArrayList<>();

    private DeviceIdManager(Application application) {
        this.application = application;
        storage = new DeviceIdStorage(application);
    }

    /**
     * Asserts that init has already run; the method does not create an instance.
     */
    public synchronized static DeviceIdManager getInstance() {
        Asserts.notNull(instance);
        return instance;
    }

    public static void init(Application application) {
        instance = new DeviceIdManager(application);
    }

    /**
     * If an id is already stored the listener is called at once and is not kept; otherwise it is
     * queued, unless it is null or already queued, until notifyDeviceIdReady runs.
     */
    public void registerListener(DeviceIdListener listener) {
        String deviceId = getDeviceId();

        if (!StringUtils.isEmpty(deviceId)) {
            listener.onDeviceIdReady(deviceId);
        } else {
            if (listener != null && !listeners.contains(listener))
                listeners.add(listener);
        }
    }

    public void unregisterListener(DeviceIdListener listener) {
        if (listener != null && listeners != null) {
            listeners.remove(listener);
        }
    }

    public String getStoredDeviceId() {
        SharedPreferences sharedPref = application.getSharedPreferences("deviceidmanager_prefskey", Context.MODE_PRIVATE);
        return sharedPref.getString("prefs_device_id", null);
    }

    private String getLegacyDeviceId() {
        SharedPreferences sharedPref = application.getSharedPreferences("pputilities_prefs", Context.MODE_PRIVATE);
        return sharedPref.getString("prefs_device_id", null);
    }

    private void saveDeviceId(String deviceId) {
        SharedPreferences sharedPref = application.getSharedPreferences("deviceidmanager_prefskey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("prefs_device_id", deviceId);
        editor.apply();
    }

    /**
     * The id is "A-" followed by the 36-character text of a random UUID.
     */
    private String generateDeviceId() {
        String deviceID = null;
        UUID instanceID = UUID.randomUUID();
        if (instanceID != null) {
            deviceID = "A-" + instanceID;
            Logger.debug("generateDeviceId() - " + deviceID + " (instanceID)");
        }

        if (deviceID == null) {
            deviceID = "android-noid";
            Logger.warning("generateDeviceId() - " + deviceID + " (unknown)");
        }

        return deviceID;
    }

    /**
     * Locking on the Application object serializes reads made through this method.
     */
    public String getDeviceId() {
        synchronized (application) {
            String deviceId = getStoredDeviceId();
            Logger.debug("DeviceIdManager.getDeviceId(): " + deviceId);
            return deviceId;
        }
    }

    /**
     * Whichever path runs, an id is expected to be stored afterwards, and the assertion checks
     * this before the id is reported.
     */
    public void loadDeviceId(DeviceProperties reader) {
        StartupChecker checker = new StartupChecker(application);

        if (checker.shouldLoadExternal())
            loadFromExternalStorage();
        else
            handleLegacyMigration();

        Asserts.notNull(getStoredDeviceId());

        reportDeviceId(reader);
    }

    /**
     * Any exception on the external path falls back to legacy migration, so an id can still be
     * found or created.
     */
    private void loadFromExternalStorage() {
        try {
            if (storage.isExternalStorageAvailable())
                loadExternalIfAvailable();
            else
                persistDeviceId();
        }
        catch (Exception e) {
            Logger.warning("Error reading deviceId from external storage: " + e.getMessage());
            handleLegacyMigration();
        }
    }

    private void loadExternalIfAvailable() throws IOException {
        if (storage.hasExternalId())
            syncFromExternal();
        else
            saveToExternal();
    }

    /**
     * This runs only when no id is stored. A legacy id is copied before it is removed, so it is
     * never lost between the two steps; with no legacy id a new one is generated.
     */
    private void handleLegacyMigration() {
        if (isDeviceIdMissing()) {
            if (getLegacyDeviceId() != null) {
                copyLegacyId();
                removeLegacyId();
            }
            else {
                generateAndSaveId();
            }
        }
    }

    private boolean isDeviceIdMissing() {
        return getStoredDeviceId() == null;
    }

    private void copyLegacyId() {
        saveDeviceId(getLegacyDeviceId());
    }

    private void removeLegacyId() {
        SharedPreferences sharedPref = application.getSharedPreferences("pputilities_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("prefs_device_id");
        editor.apply();
    }

    /**
     * An empty preference adopts the external id. When both exist and differ, the preference value
     * wins: it is written to external storage and listeners are told, along with whether that
     * write succeeded.
     */
    private void syncFromExternal() throws IOException {
        String extDeviceId = storage.readExternalId();
        String deviceId = getStoredDeviceId();

        if (deviceId == null)
            saveDeviceId(extDeviceId);
        else {
            if (!StringUtils.areEqual(extDeviceId, deviceId))
                updateExternalId(extDeviceId, deviceId);
        }
    }

    /**
     * The internal file's id is used only when preferences hold none; the id written to external
     * storage is whatever preferences hold afterwards.
     */
    private void saveToExternal() throws IOException {
        String internalDeviceId = storage.readInternalId();

        // No stored device id, set from internal file
        if (Strings.isNullOrEmpty(getStoredDeviceId()))
            saveDeviceId(internalDeviceId);

        storage.writeExternalId(getDeviceId());
    }

    private void updateExternalId(String loadedDeviceId, String storedDeviceId) {
        boolean isLoadedId = storage.writeExternalId(storedDeviceId);
        notifyListenersChanged(isLoadedId, loadedDeviceId, storedDeviceId);
    }

    /**
     * When external storage is unavailable, the id is created if needed and kept in the internal
     * file.
     */
    private void persistDeviceId() {
        if (Strings.isNullOrEmpty(getStoredDeviceId())) {
            generateAndSaveId();
        }

        // but store the device id anyway
        storage.writeInternalId(getDeviceId());
    }

    private void generateAndSaveId() {
        String deviceId = generateDeviceId();
        saveDeviceId(deviceId);
    }

    private void reportDeviceId(DeviceProperties reader) {
        String deviceId = getDeviceId();

        reader.setProperty("deviceId", deviceId);
        notifyDeviceIdReady(deviceId);
    }

    /**
     * These listeners are called while still registered; they are not removed afterwards.
     */
    private void notifyListenersChanged(boolean isLoadedId, String loadedDeviceId, String storedDeviceId) {
        if (!listeners.isEmpty())
            for (DeviceIdListener listener : listeners) {
                listener.onDeviceIdChanged(isLoadedId, loadedDeviceId, storedDeviceId);
            }
    }

    /**
     * An empty id is reported as an error but still delivered. The copy drains in registration
     * order, so listeners that register or unregister during a callback do not change this round.
     */
    private void notifyDeviceIdReady(String deviceId) {
        if (StringUtils.isEmpty(deviceId))
            new ErrorReporter().report(new DeviceIdErrorReport(deviceId));

        ArrayList<DeviceIdListener> tempListeners = new ArrayList<>(listeners);

        while (!tempListeners.isEmpty())
            tempListeners.remove(0).onDeviceIdReady(deviceId);
    }

    /**
     * Carries two parameters for ErrorReporter: a fixed error message and the id that was found
     * empty.
     */
    private static class DeviceIdErrorReport extends  ErrorReport {

        private final HashMap<String, String> params = new HashMap<>();

        public DeviceIdErrorReport(String deviceId) {
            params.put("error", "Device id is null");
            params.put("deviceId", deviceId);
        }

        @Override
        public HashMap<String, String> getParams() {
            return params;
        }
    }
}
