/*
 * Models one news article. readFromJson fills the fields and the nested picture, video, encart,
 * diaporama and infography lists from a feed object, writeToJson writes the same keys back, and
 * the Parcel constructor and writeToParcel carry an article between Android components. Display
 * helpers derive the title, category label, lead text and formatted dates from raw HTML strings
 * and millisecond timestamps, and playGalleryOrVideo picks which media screen to open. The static
 * date formats are shared by every instance.
 */
package com.quarilor.android.objects;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.util.JsonWriter;
import android.util.Log;

import com.quarilor.android.activities.GalleryActivity;
import com.quarilor.android.activities.GalleryWebActivity;
import com.quarilor.android.tools.HtmlParser;
import com.quarilor.android.tools.Utils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Article implements Parcelable {

    public static final String LOG_TAG = Article.class.getSimpleName();
    /**
     * Shared formatters in the device's default locale: FORMAT_DATE_FROM parses incoming
     * year-month-day hours:minutes:seconds timestamps, and the others only format mDateUpdate or
     * mDateCreate for display and for getFormattedDateXiti.
     */
    public static final DateFormat FORMAT_DATE_FROM = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final DateFormat FORMAT_DATE_DAY = new SimpleDateFormat("EEEE dd MMMM", Locale.getDefault());
    public static final DateFormat FORMAT_DATE_HOUR = new SimpleDateFormat("HH':'mm", Locale.getDefault());
    public static final DateFormat FORMAT_DATE_DETAIL = new SimpleDateFormat("dd MMMM yyyy 'à' HH'h'mm", Locale.getDefault());
    public static final DateFormat FORMAT_DATE_DETAIL_WITHOUT_HOUR = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
    public static final DateFormat FORMAT_DATE_XITI = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * Factory Android uses to rebuild articles through the Parcel constructor.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    public long mId = 0;
    /**
     * Both dates are epoch milliseconds, set through setDateLong and formatted by the
     * getFormattedDate methods.
     */
    public long mDateUpdate = 0;
    public long mDateCreate = 0;
    /**
     * Raw feed strings kept as received; mTitle, mSurTitle, mChapo and mText may hold HTML that
     * the getters strip.
     */
    public String mRub;
    public String mFormat;
    public String mTitle;
    public String mSurTitle;
    public String mChapo;
    public String mText;
    public String mSignature;
    public String mFree;
    public String mSource;
    public String mEdition;
    public String mRubMore;
    public String mUrl;

    /**
     * Comment count, and a flag where 1 means comments are open.
     */
    public int mReactNb = 0;
    public int mReactOpen = 0;

    /**
     * Main picture, read from the same JSON object as the article itself.
     */
    public Picture mPicture = new Picture();
    /**
     * Each list is cleared before readFromJson refills it, so a second read replaces content
     * instead of appending.
     */
    public List<Picture> mPicturesList = new ArrayList<>();
    public List<Video> mVideosList = new ArrayList<>();
    public List<Encart> mEncartsList = new ArrayList<>();
    public List<DiaporamaEmbed> mDiaporamaEmbedList = new ArrayList<>();
    public List<InfographyEmbed> mInfographyEmbedList = new ArrayList<>();

    /**
     * Local read state, carried in the parcel but not in the JSON form.
     */
    public boolean mIsRead = false;

    public Article() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value. The diaporama and infography lists are not part of the
     * parcel and stay empty in a copy made this way.
     */
    public Article(Parcel in) {
        mId = in.readLong();
        mRub = in.readString();
        mFormat = in.readString();
        mDateUpdate = in.readLong();
        mDateCreate = in.readLong();
        mTitle = in.readString();
        mSurTitle = in.readString();
        mChapo = in.readString();
        mText = in.readString();
        mReactNb = in.readInt();
        mReactOpen = in.readInt();
        mSignature = in.readString();
        mFree = in.readString();
        mSource = in.readString();
        mEdition = in.readString();
        mRubMore = in.readString();
        mUrl = in.readString();

        mPicture = Picture.CREATOR.createFromParcel(in);
        in.readTypedList(mPicturesList, Picture.CREATOR);
        in.readTypedList(mVideosList, Video.CREATOR);
        in.readTypedList(mEncartsList, Encart.CREATOR);

        mIsRead = in.readInt() == 1;
    }

    /**
     * Turns a feed date into epoch milliseconds. A value without a colon is taken as milliseconds
     * already, so "1500" gives 1500, and a non-numeric one gives the current time; a value with a
     * colon is parsed with FORMAT_DATE_FROM.
     */
    public long setDateLong(String date) {
        if (date.indexOf(":") == -1) {
            try {
                return Long.valueOf(date);
            } catch (NumberFormatException e) {
                return System.currentTimeMillis();
            }
        } else if (date != null && !date.equals("")) {
            long currentTime = System.currentTimeMillis();
            try {
                // Control characters are removed before parsing; if parsing still fails, the
                // current time already held in currentTime is returned.
                currentTime = FORMAT_DATE_FROM.parse(date.replaceAll("\\p{Cntrl}", "")).getTime();
            } catch (ParseException e) {
            }
            return currentTime;
        }

        return System.currentTimeMillis();
    }

    /**
     * True only when getTitleCategory finds non-blank span text.
     */
    public boolean hasCategory() {
        return getTitleCategory() != null && !getTitleCategory().trim().equals("");
    }

    public boolean hasInfography() {
        return !mInfographyEmbedList.isEmpty();
    }

    public boolean hasImage() {
        return mPicture.hasImage();
    }

    public boolean hasSurtitle() {
        return mSurTitle != null && !mSurTitle.equals("");
    }

    public boolean hasChapo() {
        return mChapo != null && !mChapo.equals("");
    }

    /**
     * Format checks compare mFormat to fixed feed values; isSoir accepts any format that starts
     * with "soir".
     */
    public boolean isVideo() {
        return mFormat.equals("video");
    }

    public boolean isDiapo() {
        return mFormat.equals("diapo");
    }

    public boolean isRead() {
        return mIsRead;
    }

    public boolean isPubliInfo() {
        return mFormat.equals("publiinfo-mb");
    }

    public boolean isSoir() {
        return mFormat.startsWith("soir");
    }

    /**
     * Title with its span part removed by HtmlParser; that span text is exposed separately by
     * getTitleCategory.
     */
    public String getTitle() {
        return HtmlParser.removeField(mTitle, "span");
    }

    /**
     * Takes the span text from the title, falls back to the surtitle's span, and returns an empty
     * string when neither has one.
     */
    public String getTitleCategory() {
        String content = HtmlParser.getTextValue(mTitle, "span");
        if(content == null) {
            content = HtmlParser.getTextValue(mSurTitle, "span");
        }
        if(content == null) {
            return "";
        }
        else {
            // A single trailing period is dropped, so "Sport." becomes "Sport".
            return content.endsWith(".") ? content.substring(0, content.length() -1) : content;
        }
    }

    public String getSurTitle() {
        return HtmlParser.removeField(mSurTitle, "span");
    }

    /**
     * Uses the chapo as plain text when present; otherwise the p text HtmlParser finds in the
     * body, or the whole body with HTML removed when that lookup yields null.
     */
    public String getChapo() {
        if (hasChapo()) {
            return Html.fromHtml(mChapo).toString();
        } else {
            String chapo = HtmlParser.getTextValue(mText, "p");

            return chapo != null ? chapo : Html.fromHtml(mText).toString();
        }
    }

    public String getFormattedDatePublishedDay() {
        return FORMAT_DATE_DAY.format(new Date(mDateUpdate));
    }

    public String getFormattedDatePublished() {
        return FORMAT_DATE_HOUR.format(new Date(mDateUpdate));
    }

    public String getFormattedDateCreated() {
        return FORMAT_DATE_HOUR.format(new Date(mDateCreate));
    }

    /**
     * Shows the time only when the hour is not midnight: an update at 00:00 prints just day, month
     * and year, while any other time adds hours and minutes.
     */
    public String getFormattedDateDetail() {
        return !(getFormattedDatePublished().equals("00:00") || getFormattedDatePublished().equals("24:00")) ?
                FORMAT_DATE_DETAIL.format(new Date(mDateUpdate)) : FORMAT_DATE_DETAIL_WITHOUT_HOUR.format(new Date(mDateUpdate));
    }

    public String getFormattedDateWithoutHourDetail() {
        return FORMAT_DATE_DETAIL_WITHOUT_HOUR.format(new Date(mDateUpdate));
    }

    public String getFormattedDateXiti() {
        return FORMAT_DATE_XITI.format(new Date(mDateUpdate));
    }

    /**
     * Returns the getChapo result unchanged.
     */
    public String getSmallText() {
        String smallText = getChapo();
        return smallText;
    }

    /**
     * Opens media in a fixed priority: the first video embed for video-format articles, the
     * article page in a browser when infographies exist, the picture gallery, the first diaporama
     * embed, and finally a one-picture gallery of the main image. A video article with no videos
     * opens nothing and does not fall through.
     */
    public void playGalleryOrVideo(Activity activity, String rub, String siteSection, String storyId) {
        if (isVideo()) {
            if (!mVideosList.isEmpty()) {
                Utils.openLink(activity, mVideosList.get(0).getEmbedUrl(), rub, siteSection, storyId, true);
            }
        } else if(hasInfography()) {
            if(!mInfographyEmbedList.isEmpty()) {
                Utils.launchArticleInBrowser(activity, mUrl);
            }
        } else if (!mPicturesList.isEmpty()) {
            GalleryActivity.displayGalleryActivity(activity, mPicturesList);

        } else if (!mDiaporamaEmbedList.isEmpty()) {
            GalleryWebActivity.displayGalleryEmbedActivity(activity, mDiaporamaEmbedList.get(0), true);

        } else {
            if (mPicture != null && mPicture.hasImage()) {
                List<Picture> pictureList = new ArrayList<>();
                pictureList.add(mPicture);
                GalleryActivity.displayGalleryActivity(activity, pictureList);
            }
        }
    }

    /**
     * Prefers the main picture's URL, then the first video's vignette, and returns null when
     * neither exists.
     */
    public String getVideoPictureUrl() {
        if (mPicture.hasImage()) {
            return mPicture.getImageUrl();

        } else {
            if (!mVideosList.isEmpty()) {
                return mVideosList.get(0).mVignette;
            }
            return null;
        }
    }

    /**
     * Returns null for positions past the end of the gallery; a negative position throws.
     */
    public String getPictureUrl(int position) {
        if (position >= mPicturesList.size()) {
            return null;
        }
        return mPicturesList.get(position).getImageUrl();
    }

    /**
     * Comments are shown only when reagir_ouvert was exactly 1.
     */
    public boolean displayComments() {
        return mReactOpen == 1;
    }

    /**
     * mFree holds gratuit as text: "true" marks a free article, "premium" a premium one, and any
     * other value is neither.
     */
    public boolean isFree() {
        return mFree.equals("true");
    }

    public boolean isPremium() {
        return mFree.equals("premium");
    }

    /**
     * Computes 100 - 10000 / length over the combined chapo and body length: 400 characters give
     * 100 - 25 = 75, and 1000 give 90. A zero length is replaced by 100, avoiding a division by
     * zero and returning 0.
     */
    public int getPercentFull() {
        int length = mChapo.length() + mText.length();

        return 100 - (10000 / (length <= 0 ? 100 : length));
    }

    /**
     * Replaces the article's content from a feed object; a null object leaves it untouched.
     * Missing string keys become empty strings and missing numbers 0, the defaults of org.json's
     * opt getters.
     */
    public void readFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        mId = jsonObject.optLong("article_id");
        mRub = jsonObject.optString("article_rub");
        mFormat = jsonObject.optString("article_format");
        mDateUpdate = setDateLong(jsonObject.optString("date_update"));
        mDateCreate = setDateLong(jsonObject.optString("date_create"));
        mTitle = jsonObject.optString("titre");
        mSurTitle = jsonObject.optString("surtitre");
        mChapo = jsonObject.optString("chapo");
        mText = jsonObject.optString("texte");
        mReactNb = jsonObject.optInt("reagir_nb", 0);
        mReactOpen = jsonObject.optInt("reagir_ouvert", 0);
        mSignature = jsonObject.optString("signature");
        // gratuit defaults to "false", so a missing key reads as not free.
        mFree = jsonObject.optString("gratuit", "false");
        mSource = jsonObject.optString("source");
        mEdition = jsonObject.optString("edition");
        mRubMore  = jsonObject.optString("article_rub_more");
        mUrl = jsonObject.optString("url");

        // The main picture reads its own keys from the top-level article object.
        mPicture.readFromJson(jsonObject);

        mPicturesList.clear();
        // Gallery images sit one level deeper, under diaporama.images; a missing or wrongly typed
        // node leaves the list empty, and entries that are not objects are skipped.
        Object object = jsonObject.opt("diaporama");
        if (object != null && object instanceof JSONObject) {
            object = ((JSONObject) object).opt("images");
            if (object != null && object instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) object;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                    if (jsonObject2 != null) {
                        Picture picture = new Picture();
                        picture.readFromJson(jsonObject2);
                        mPicturesList.add(picture);
                    }
                }
            }
        }

        mVideosList.clear();
        // The remaining lists are flat arrays of objects, filled the same way.
        object = jsonObject.opt("videos");
        if (object != null && object instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) object;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                if (jsonObject2 != null) {
                    Video video = new Video();
                    video.readFromJson(jsonObject2);
                    mVideosList.add(video);
                    Log.d(LOG_TAG, "video mTitle / mEmbed : " + mTitle + " / " + mSurTitle + " / " + video.mEmbed);
                }
            }
        }

        mEncartsList.clear();
        object = jsonObject.opt("encarts");
        if (object != null && object instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) object;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                if (jsonObject2 != null) {
                    Encart encart = new Encart();
                    encart.readFromJson(jsonObject2);
                    mEncartsList.add(encart);
                }
            }
        }

        mDiaporamaEmbedList.clear();
        object = jsonObject.opt("diaporamas_embed");
        if (object != null && object instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) object;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                if (jsonObject2 != null) {
                    DiaporamaEmbed diaporamaEmbed = new DiaporamaEmbed();
                    diaporamaEmbed.readFromJson(jsonObject2);
                    mDiaporamaEmbedList.add(diaporamaEmbed);
                }
            }
        }

        mInfographyEmbedList.clear();
        object = jsonObject.opt("infographies_embed");
        if (object != null && object instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) object;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                if (jsonObject2 != null) {
                    InfographyEmbed infographyEmbed = new InfographyEmbed();
                    infographyEmbed.readFromJson(jsonObject2);
                    mInfographyEmbedList.add(infographyEmbed);
                }
            }
        }
    }

    /**
     * Writes the keys readFromJson reads, so a written article reads back; dates go out as
     * milliseconds, which setDateLong accepts through its no-colon branch. The writer must be
     * positioned where a value is expected, since this opens and closes its own object.
     */
    public void writeToJson(JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject()
                .name("article_id").value(mId)
                .name("article_rub").value(mRub)
                .name("article_format").value(mFormat)
                .name("date_update").value(mDateUpdate)
                .name("date_create").value(mDateCreate)
                .name("titre").value(mTitle)
                .name("surtitre").value(mSurTitle)
                .name("chapo").value(mChapo)
                .name("texte").value(mText)
                .name("reagir_nb").value(mReactNb)
                .name("reagir_ouvert").value(mReactOpen)
                .name("signature").value(mSignature)
                .name("gratuit").value(mFree)
                .name("source").value(mSource)
                .name("edition").value(mEdition)
                .name("article_rub_more").value(mRubMore)
                .name("url").value(mUrl);

        // Main picture fields go straight into the article object, matching how readFromJson reads
        // them.
        mPicture.writeToJson(jsonWriter);

        // Gallery
        jsonWriter.name("diaporama").beginObject().name("images").beginArray();
        // Each gallery picture gets its own object here, giving the diaporama.images shape that
        // readFromJson expects.
        for (Picture picture : mPicturesList) {
            jsonWriter.beginObject();
            picture.writeToJson(jsonWriter);
            jsonWriter.endObject();
        }
        jsonWriter.endArray().endObject();

        // Videos
        jsonWriter.name("videos").beginArray();
        for (Video video : mVideosList) {
            video.writeToJson(jsonWriter);
        }
        jsonWriter.endArray();

        // Encarts
        jsonWriter.name("encarts").beginArray();
        for (Encart encart : mEncartsList) {
            encart.writeToJson(jsonWriter);
        }
        jsonWriter.endArray();

        // Diaporamas embed
        jsonWriter.name("diaporamas_embed").beginArray();
        for (DiaporamaEmbed diaporamaEmbed : mDiaporamaEmbedList) {
            diaporamaEmbed.writeToJson(jsonWriter);
        }
        jsonWriter.endArray();

        // Infographies embed
        jsonWriter.name("infographies_embed").beginArray();
        for (InfographyEmbed infographyEmbed : mInfographyEmbedList) {
            infographyEmbed.writeToJson(jsonWriter);
        }
        jsonWriter.endArray();

        jsonWriter.endObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the parcel layout the Parcel constructor reads.
        dest.writeLong(mId);
        dest.writeString(mRub);
        dest.writeString(mFormat);
        dest.writeLong(mDateUpdate);
        dest.writeLong(mDateCreate);
        dest.writeString(mTitle);
        dest.writeString(mSurTitle);
        dest.writeString(mChapo);
        dest.writeString(mText);
        dest.writeInt(mReactNb);
        dest.writeInt(mReactOpen);
        dest.writeString(mSignature);
        dest.writeString(mFree);
        dest.writeString(mSource);
        dest.writeString(mEdition);
        dest.writeString(mRubMore);
        dest.writeString(mUrl);

        mPicture.writeToParcel(dest, flags);
        dest.writeTypedList(mPicturesList);
        dest.writeTypedList(mVideosList);
        dest.writeTypedList(mEncartsList);

        // Read flag written as 1 or 0.
        dest.writeInt(mIsRead ? 1 : 0);
    }
}
