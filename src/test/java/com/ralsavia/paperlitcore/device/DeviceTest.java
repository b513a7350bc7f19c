/*
 * Robolectric tests for the device-id code and its neighbours in the core module. The tests cover
 * how DeviceIdManager creates, keeps and migrates an id, how DeviceIdStorage mirrors it to
 * internal and external storage, the two DeviceCipher keys, the DeviceInfoJson report and an
 * ArticleCacheState reset. The tests share state through the DeviceIdManager, RalsaviaReader and
 * ArticleCacheState singletons and the app's SharedPreferences. Each test therefore arranges
 * preferences and storage first, then calls load() to act as a new app start.
 */
package com.ralsavia.paperlitcore.device;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import com.ralsavia.paperlitcore.api.DeviceInfoJson;
import com.ralsavia.paperlitcore.cache.ArticleCacheState;
import com.ralsavia.paperlitcore.cache.CacheEntry;
import com.ralsavia.paperlitcore.crypto.DeviceCipher;
import com.ralsavia.reader.RalsaviaReader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * Robolectric's application for the test; both the preference helpers and DeviceIdStorage are
     * built on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private DeviceIdManager ids() {
        return DeviceIdManager.getInstance();
    }

    /**
     * Re-runs id loading against the reader's own properties, so a test can change the stored
     * sources and see which one load picks.
     */
    private void load() {
        ids().loadDeviceId(RalsaviaReader.getInstance().getProperties());
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Clears the whole preferences file before writing, so only the id key remains; commit()
     * writes at once, so the next load() sees it.
     */
    private void store(String name, String id) {
        prefs(name).edit().clear().putString("prefs_device_id", id).commit();
    }

    @Test
    public void freshInstallGeneratesIdKeptOnLaterStart() {
        String id = ids().getStoredDeviceId();
        // "A-" followed by 36 hex digits and dashes, the length of a UUID string.
        assertTrue(id, id.matches("^A-[0-9a-f-]{36}$"));
        // The id is also published into the reader properties under "deviceId", which
        // DeviceInfoJson and other readers use.
        assertEquals(id, RalsaviaReader.getInstance().getProperties().getString("deviceId"));
        String[] got = new String[1];
        // The id is already known, so registering calls onDeviceIdReady right away, within
        // registerListener; got[0] is checked with no wait.
        ids().registerListener(new DeviceIdManager.DeviceIdListener() {
            public void onDeviceIdReady(String deviceId) { got[0] = deviceId; }
            public void onDeviceIdChanged(boolean loaded, String a, String b) { }
        });
        assertEquals(id, got[0]);
        // A later start with unchanged preferences must not make a new id.
        load();
        assertEquals(id, ids().getStoredDeviceId());
    }

    @Test
    public void legacyExternalAndInternalBranches() throws Exception {
        // With the current preferences file empty, load falls back to the legacy
        // "pputilities_prefs" file, takes its id and removes the key there (next asserts).
        prefs("deviceidmanager_prefskey").edit().clear().commit();
        store("pputilities_prefs", "legacy-id");
        load();
        assertEquals("legacy-id", ids().getStoredDeviceId());
        assertNull(prefs("pputilities_prefs").getString("prefs_device_id", null));

        // Write permission plus mounted media turn on the external copy of the id.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DeviceIdStorage storage = new DeviceIdStorage(app);
        load();
        assertEquals("legacy-id", storage.readExternalId());
        // Current preferences empty again and the legacy key already gone, so the id can come only
        // from the external copy.
        prefs("deviceidmanager_prefskey").edit().clear().commit();
        load();
        assertEquals("legacy-id", ids().getStoredDeviceId());
        // An id in the current preferences wins over the external copy and overwrites it.
        store("deviceidmanager_prefskey", "new-id");
        load();
        assertEquals("new-id", storage.readExternalId());

        // With media unmounted, load writes only the internal copy, so the external one keeps
        // "new-id".
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        store("deviceidmanager_prefskey", "internal-id");
        load();
        assertEquals("internal-id", storage.readInternalId());
        assertEquals("new-id", storage.readExternalId());
    }

    /**
     * Each key must decrypt only what it encrypted; a wrong key gives null rather than an
     * exception.
     */
    @Test
    public void cipherRoundTripsAndRejectsWrongKey() {
        String value = "secret value";
        byte[] byModel = DeviceCipher.encryptWithModelKey(value);
        byte[] byId = DeviceCipher.encryptWithDeviceId(app, value);
        assertEquals(value, DeviceCipher.decryptWithModelKey(byModel));
        assertEquals(value, DeviceCipher.decryptWithDeviceId(app, byId));
        assertNull(DeviceCipher.decryptWithDeviceId(app, byModel));
        assertNull(DeviceCipher.decryptWithModelKey(byId));
    }

    @Test
    public void deviceInfoJsonReportsDeviceAndApp() throws Exception {
        // The report is built from the same reader properties that load() fills, so "UUID" equals
        // the stored id.
        JSONObject info = new DeviceInfoJson(RalsaviaReader.getInstance().getProperties()).getDeviceInfo();
        assertEquals(ids().getStoredDeviceId(), info.getString("UUID"));
        assertEquals(Build.MODEL, info.getString("DeviceType"));
        assertEquals("Android", info.getString("OS"));
        assertEquals(Build.VERSION.RELEASE, info.getString("OS Version"));
        assertEquals("1.0", info.getString("App Version"));
    }

    @Test
    public void cacheStateResetRestoresEmptyState() {
        ArticleCacheState state = ArticleCacheState.getInstance();
        // Articles and feeds get the same map and media a copy, so the checks hold whether reset
        // clears maps in place or replaces them.
        Map<String, CacheEntry> entries = new HashMap<>();
        entries.put("k", new CacheEntry.Builder().setKey("k").setValue("v").build());
        state.setLoaded(true);
        state.setStale(true);
        state.setArticles(entries);
        state.setFeeds(entries);
        state.setMedia(new HashMap<>(entries));
        state.reset();
        assertFalse(state.isLoaded());
        assertFalse(state.isStale());
        assertTrue(state.getArticles().isEmpty());
        assertTrue(state.getFeeds().isEmpty());
        assertTrue(state.getMedia().isEmpty());
    }
}
