/*
 * Builds a JSON object of device details by copying five DeviceProperties values under new output
 * keys. The constructor starts from an empty object and getDeviceInfo fills it and returns the
 * result.
 */
package com.ralsavia.paperlitcore.api;

import com.ralsavia.reader.DeviceProperties;
import com.ralsavia.reader.util.JsonBuilder;
import com.ralsavia.reader.util.debug.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoJson extends JsonBuilder<DeviceInfoJson> {

    private DeviceProperties reader;

    public DeviceInfoJson(DeviceProperties reader) {
        super();
        this.reader = reader;
        this.setJson("{}");
    }

    /**
     * A failure is logged and that key is left out, so the returned object can hold fewer than
     * five keys.
     */
    private void putDeviceField(final String outKey, final String readerKey) {
        try {
            this.put(outKey, reader.getString(readerKey));
        } catch (JSONException e) {
            Logger.error("Exception filling device data for key [" + outKey + "]: " + e.getMessage());
        }
    }

    /**
     * Each call writes the same five keys again into the same builder; it does not start from a
     * fresh object.
     */
    public JSONObject getDeviceInfo() {
        this.putDeviceField("UUID", "deviceId");
        this.putDeviceField("DeviceType", "model");
        this.putDeviceField("OS", "systemName");
        this.putDeviceField("OS Version", "systemVersion");
        this.putDeviceField("App Version", "bundleVersion");

        return this.toJson();
    }

}
