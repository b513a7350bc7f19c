/*
 * A toolbar button built from JSON (enabled flag, title, URL and icon URL) that can be passed in a
 * Parcel. The parcel holds the four fields in a fixed order, and readFromParcel rebuilds a JSON
 * object from them before loading it.
 */
package com.ralsavia.paperlitcore.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsavia.reader.util.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolbarCommand
extends JsonModel<ToolbarCommand>
implements Parcelable {
    public static final Parcelable.Creator<ToolbarCommand> CREATOR = new Parcelable.Creator<ToolbarCommand>(){

        @Override
        public ToolbarCommand createFromParcel(Parcel parcel) {
            return new ToolbarCommand(parcel);
        }

        @Override
        public ToolbarCommand[] newArray(int size) {
            return new ToolbarCommand[size];
        }
    };

    public ToolbarCommand() {
    }

    public ToolbarCommand(Parcel parcel) {
        this.readFromParcel(parcel);
    }

    /**
     * Reads in the order writeToParcel writes: one byte for enabled, then title, URL and icon URL.
     * Changing the order on one side only would swap fields. A null string from the parcel leaves
     * that key out of the object, because JSONObject.put removes the mapping for a null value.
     */
    private void readFromParcel(Parcel parcel) {
        try {
            JSONObject object = new JSONObject();
            object.put("isEnabled", parcel.readByte() != 0);
            object.put("title", parcel.readString());
            object.put("url", parcel.readString());
            object.put("iconUrl", parcel.readString());
            this.fromJson(object.toString());
        }
        catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIconUrl() {
        return this.getString("iconUrl");
    }

    public String getTitle() {
        return this.getString("title");
    }

    public String getUrl() {
        return this.getString("url");
    }

    /**
     * Same rule as for menu items: the model must be loaded and "isEnabled" present and true; an
     * absent value means false.
     */
    @Override
    public boolean isEnabled() {
        boolean result = this.isLoaded();
        if (result) {
            Boolean value = (Boolean)this.getValue("isEnabled");
            result = false;
            if (value != null) {
                result = value;
            }
            return result;
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Any state other than enabled, including a missing "isEnabled", is written as 0.
        parcel.writeByte((byte)(this.isEnabled() ? 1 : 0));
        parcel.writeString(this.getTitle());
        parcel.writeString(this.getUrl());
        parcel.writeString(this.getIconUrl());
    }

}
