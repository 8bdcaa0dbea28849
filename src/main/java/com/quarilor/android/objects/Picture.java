package com.quarilor.android.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.JsonWriter;

import com.quarilor.android.application.Constant;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Contains an image and its corresponding legend
 *
 */
public class Picture implements Parcelable {
    public static final String LOG_TAG = Picture.class.getSimpleName();

    /**
     * Tablet's url image
     */
    public String mImage;

    /**
     * Smartphone's url image
     */
    public String mImageMob;

    /**
     * Legend (caption) of the image
     */
    public String mLegend;

    /**
     * Author of the picture
     */
    public String mCredit;

    public Picture() {
    }

    /**
     * Retrieves the good url image according to the type of the device
     * @return the image's url according to the type of the device
     */
    public String getImageUrl() {
        // The same IS_TABLET branch picks the field in both getImageUrl and hasImage, so they
        // always check and return the same field.
        if (Constant.IS_TABLET) {
            return getImageUrlTablet();
        } else {
            return getImageUrlSmartphone();
        }
    }

    /**
     * Returns the smartphone url image
     * @return the smartphone's url image
     */
    private String getImageUrlSmartphone() {
        if(mImageMob.startsWith("http")) {
            return mImageMob;
        }
        return "https://www.newspaper.example/images/" + mImageMob;
    }

    /**
     * Returns the tablet url image
     * @return the tablet's url image
     */
    private String getImageUrlTablet() {
        if(mImage.startsWith("http")) {
            return mImage;
        }
        return "https://www.newspaper.example/images/" + mImage;
    }

    /**
     * Returns if this object contains an image
     * @return true if there is an image inside this object, false otherwise
     */
    public boolean hasImage() {
        if (Constant.IS_TABLET) {
            return hasImageTablet();
        } else {
            return hasImageSmartphone();
        }
    }

    /**
     * Appends the credit in parentheses only when it is non-empty, e.g. legend "Harbour" with
     * credit "Staff" gives "Harbour (Staff)".
     */
    public String getLegend(){
        String legende = mLegend;
        if(!TextUtils.isEmpty(mCredit)){
            legende += " (" + mCredit + ")";
        }
        return legende;
    }
    /**
     * Checks if the smartphone's url image actually exists
     * @return true if the smartphone's url image exists, false otherwise
     */
    private boolean hasImageSmartphone() {
        return mImageMob != null && !mImageMob.equals("");
    }

    /**
     * Checks if the tablet's url image actually exists
     * @return true if the tablet's url image exists, false otherwise
     */
    private boolean hasImageTablet() {
        return mImage != null && !mImage.equals("");
    }

    /**
     * Fills this object with the content of a json object
     * @param jPicture the json object containing the picture's and legend's url of the image
     */
    public void readFromJson(JSONObject jPicture) {
        // optString stores "" for missing keys, so hasImage reports no image rather than failing
        // on null.
        if (jPicture == null) return;

        mImage = jPicture.optString("image");
        mImageMob = jPicture.optString("image_mob");
        mLegend = jPicture.optString("legende");
        mCredit = jPicture.optString("credit");
    }

    /**
     * Writes the fields of this object into the json writer
     * @param jw the json writer which will contain this object
     * @throws IOException if an error occurred while writing the json object
     */
    public void writeToJson(JsonWriter jw) throws IOException {
        // Writes only name/value pairs, so the caller must open and close the enclosing object.
        // The keys match readFromJson.
        jw.name("image").value(mImage)
                .name("image_mob").value(mImageMob)
                .name("legende").value(mLegend)
                .name("credit").value(mCredit);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order must match Picture(Parcel): image, mobile image, legend, credit.
        out.writeString(mImage);
        out.writeString(mImageMob);
        out.writeString(mLegend);
        out.writeString(mCredit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        public Picture createFromParcel(Parcel in) {
            return new Picture(in);
        }

        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };

    public Picture(Parcel in) {
        mImage = in.readString();
        mImageMob = in.readString();
        mLegend = in.readString();
        mCredit = in.readString();
    }
}
