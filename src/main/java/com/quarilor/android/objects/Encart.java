/*
 * Holds a text insert's title, body and signature, and converts them between an org.json object,
 * an Android JsonWriter stream and a Parcel. readFromJson and writeToJson share the keys "titre",
 * "texte" and "signature", so output written here reads back into the same fields.
 */
package com.quarilor.android.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonWriter;

import java.io.IOException;

import org.json.JSONObject;

public class Encart implements Parcelable {

    public static final String LOG_TAG = Encart.class.getSimpleName();

    public String mTitle;
    public String mText;
    public String mSignature;

    public Encart() {

    }

    /**
     * A null object changes nothing; any missing key becomes "" rather than null.
     */
    public void readFromJson(JSONObject json) {
        if (json == null) return;
        mTitle = json.optString("titre");
        mText = json.optString("texte");
        mSignature = json.optString("signature");
    }

    /**
     * Null fields are emitted as JSON null literals.
     */
    public void writeToJson(JsonWriter json) throws IOException {
        json.beginObject()
                .name("titre").value(mTitle)
                .name("texte").value(mText)
                .name("signature").value(mSignature);
        json.endObject();
    }

    public static final Creator<Encart> CREATOR = new Creator<Encart>() {
        public Encart createFromParcel(Parcel in) {
            return new Encart(in);
        }
        public Encart[] newArray(int size) {
            return new Encart[size];
        }
    };
    public int describeContents() {
        return 0;
    }
    /**
     * Field order here must match the Parcel constructor: title, text, signature.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mText);
        dest.writeString(mSignature);
    }

    public Encart(Parcel in) {
        mTitle = in.readString();
        mText = in.readString();
        mSignature = in.readString();
    }
}
