/*
 * Video holds four strings for one video and moves them between org.json objects, Android
 * JsonWriter output and Parcels. readFromJson and writeToJson use the same four keys, so data
 * written by one can be read back by the other. The Parcel constructor reads the fields in the
 * order writeToParcel writes them. getEmbedUrl pulls the iframe src out of the embed HTML.
 */
package com.quarilor.android.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonWriter;

import com.quarilor.android.tools.HtmlParser;

import java.io.IOException;

import org.json.JSONObject;

public class Video implements Parcelable {
  public static final String LOG_TAG = Video.class.getSimpleName();

  public String mTitle;
  public String mEmbed;
  public String mId;
  public String mVignette;

  public Video() {}

  /**
   * Retourne l'url de la vidéo selon l'embed et attr : "iframe src"
   */
  public String getEmbedUrl() {
    String url = HtmlParser.getAttrValue(mEmbed, "iframe", "src");
    if (url.startsWith("//")) {
      url = "https:" + url;
    }
    return url;
  }

  /**********
   * PARSING
   **********/

  public void readFromJson(JSONObject jsonObject) {
    // A null object leaves every field as it was.
    if (jsonObject == null)
      return;

    // optString yields an empty string for an absent key, so a missing field becomes "" rather
    // than null.
    this.mTitle = jsonObject.optString("video_titre");
    this.mEmbed = jsonObject.optString("video_embed");
    this.mId = jsonObject.optString("video_id");
    this.mVignette = jsonObject.optString("video_vignette");
  }

  public void writeToJson(JsonWriter writer) throws IOException {
    writer.beginObject()
        .name("video_titre").value( this.mTitle)
        .name("video_embed").value(this.mEmbed)
        .name("video_id").value(this.mId)
        .name("video_vignette").value(this.mVignette);
    writer.endObject();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.mTitle);
    dest.writeString(this.mEmbed);
    dest.writeString(this.mId);
    dest.writeString(this.mVignette);
  }

  /**
   * Must read in the order writeToParcel writes, or the fields end up swapped.
   */
  public Video(Parcel in) {
    this.mTitle = in.readString();
    this.mEmbed = in.readString();
    this.mId = in.readString();
    this.mVignette = in.readString();
  }
  
  public static final Creator<Video> CREATOR = new Creator<Video>() {
    @Override
    public Video createFromParcel(Parcel in) {
      return new Video(in);
    }

    @Override
    public Video[] newArray(int size) {
      return new Video[size];
    }
  };
}
