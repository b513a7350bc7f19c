// Stand-in for the reader SDK's browser parameters (outside code, not in this project): what the
// in-app browser is told of the page it opens.
package com.ralsavia.reader.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenBrowserLocalParams implements Parcelable {
    public static final Creator<OpenBrowserLocalParams> CREATOR = new Creator<OpenBrowserLocalParams>() {
        @Override
        public OpenBrowserLocalParams createFromParcel(Parcel parcel) {
            OpenBrowserLocalParams params = new OpenBrowserLocalParams(parcel.readString(), parcel.readString());
            params.articleId = parcel.readString();
            params.mediaIndex = parcel.readInt();
            return params;
        }

        @Override
        public OpenBrowserLocalParams[] newArray(int size) {
            return new OpenBrowserLocalParams[size];
        }
    };

    private final String prefKey;
    private final String type;
    private String articleId;
    private int mediaIndex;

    public OpenBrowserLocalParams(String prefKey, String type) {
        this.prefKey = prefKey;
        this.type = type;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setMediaIndex(int mediaIndex) {
        this.mediaIndex = mediaIndex;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(prefKey);
        parcel.writeString(type);
        parcel.writeString(articleId);
        parcel.writeInt(mediaIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
