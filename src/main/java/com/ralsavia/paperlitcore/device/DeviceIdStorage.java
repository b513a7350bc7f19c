/*
 * Stores the device id as UTF-8 text in two files: one named deviceid in the app's files
 * directory, and a hidden one at the root of external storage named after the package. Reads throw
 * IOException; writes catch it, log a warning and report false, which writeInternalId does not
 * pass on. None of the methods checks storage state or permission; isExternalStorageAvailable is a
 * separate query.
 */
package com.ralsavia.paperlitcore.device;

import android.app.Application;
import android.os.Environment;

import com.ralsavia.reader.util.debug.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Copies of the device id in files: one private to the app, one on external storage that outlives
 * a reinstall.
 */
public class DeviceIdStorage {
    private final Application application;

    public DeviceIdStorage(Application application) {
        this.application = application;
    }

    public boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public boolean hasExternalId() {
        return getExternalFile().exists();
    }

    public String readExternalId() throws IOException {
        return read(getExternalFile());
    }

    /**
     * @return null when the app has no copy of its own.
     */
    public String readInternalId() throws IOException {
        File file = getInternalFile();
        // Checking first turns a missing file into null, where readExternalId would throw instead.
        return file.exists() ? read(file) : null;
    }

    /**
     * @return true when the id was written.
     */
    public boolean writeExternalId(String deviceId) {
        return write(getExternalFile(), deviceId);
    }

    public void writeInternalId(String deviceId) {
        write(getInternalFile(), deviceId);
    }

    private File getExternalFile() {
        // The leading dot hides the file; a package a.b gives .a.b.deviceid.
        return new File(Environment.getExternalStorageDirectory(), "." + application.getPackageName() + ".deviceid");
    }

    private File getInternalFile() {
        return new File(application.getFilesDir(), "deviceid");
    }

    private static String read(File file) throws IOException {
        // The bytes are taken whole, so a trailing newline in the file becomes part of the id.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static boolean write(File file, String deviceId) {
        try {
            Files.write(file.toPath(), deviceId.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException exception) {
            Logger.warning("DeviceIdStorage - cannot write " + file + ": " + exception.getMessage());
            return false;
        }
    }
}
