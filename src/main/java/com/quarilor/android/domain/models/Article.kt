/*
 * Article is a Room entity stored in the "articles" table that can also be passed through an
 * Android Parcel. Its computed properties turn the raw publication and update date strings into
 * display text with French labels, and its metadata helpers choose which media item and image URL
 * to show in detail and listing views. The Parcelable part is written by hand: writeToParcel and
 * CREATOR.createFromParcel must read and write the same fields in the same order. Lists go in as a
 * count followed by the items, and nullable objects go in as a 0/1 flag followed by the object.
 */
package com.quarilor.android.domain.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarilor.android.data.entities.models.LabelType
import data.parcel.AdsTargeting
import java.util.Date
import java.util.GregorianCalendar
import utils.formatDate
import utils.formatLabelledDate
import utils.isToday
import utils.parseDate
import kotlinx.parcelize.parcelableCreator

@Entity(tableName = Article.tableName)
data class Article(
    val uid: String,
    @PrimaryKey val id: Int,
    val type: ArticleType,
    val metadata: List<ArticleMetadata>,
    val title: String,
    val lead: String,
    val url: String,
    val publicationDate: String,
    val lastUpdateDate: String,
    val authors: List<Authors>,
    val keywords: List<Keyword>,
    val accessMode: Int,
    val mainHierarchy: Hierarchy?,
    val hierarchies: List<Hierarchy>,
    val htmlContent: String,
    val htmlSubscribeContent: String,
    val profile: ArticleProfile,
    val adsTargeting: AdsTargeting?,
    val analyticsTargeting: AdsTargeting?,
    val accessConditions: List<String>,
    @ColumnInfo(defaultValue = "") val byline: String
) : Parcelable {

    /**
     * A blank url yields null. Otherwise host and url are joined with no separator added, so url
     * must supply its own leading slash.
     */
    fun fullArticleUrl(host: String): String? {
        return if (url.isBlank()) {
            null
        } else {
            "https://$host$url"
        }
    }
    /**
     * Gives the publication label alone when the two dates are equal, fall in the same minute, or
     * the update is earlier than publication. Otherwise it gives "publication | update".
     * Unparseable dates drop out of the text.
     */
    val articleDateDisplay: String get() {
        val pubDate = publicationDate.parseDate()
        val updateDate = lastUpdateDate.parseDate()
        // When both dates fail to parse they compare equal, so this branch is taken and the result
        // ends up as "".
        val isPublicationDisplay = if (pubDate == updateDate) {
            true
        } else {
            // Despite its name, the check compares year through minute, so it matches within the
            // same minute, not the same hour.
            val isSameHour = if (updateDate == null) {
                false
            } else {
                try {
                    val cnow = GregorianCalendar().apply { time = updateDate }
                    // A missing publication date is replaced by the current time for this
                    // comparison only.
                    val cpubdate = GregorianCalendar().apply { time = pubDate ?: Date() }
                    cnow.get(GregorianCalendar.YEAR) == cpubdate.get(GregorianCalendar.YEAR) &&
                        cnow.get(GregorianCalendar.MONTH) == cpubdate.get(GregorianCalendar.MONTH) &&
                        cnow.get(GregorianCalendar.DAY_OF_MONTH) == cpubdate.get(GregorianCalendar.DAY_OF_MONTH) &&
                        cnow.get(GregorianCalendar.HOUR_OF_DAY) == cpubdate.get(GregorianCalendar.HOUR_OF_DAY) &&
                        cnow.get(GregorianCalendar.MINUTE) == cpubdate.get(GregorianCalendar.MINUTE)
                } catch (ex: Exception) {
                    false
                }
            }

            // Null dates count as 0 ms. With no update date and a valid publication date, 0 <
            // pubTime holds and only the publication label is shown. With no publication date, the
            // combined branch shows just the update label.
            isSameHour || (updateDate?.time ?: 0) < (pubDate?.time ?: 0)
        }
        return if (isPublicationDisplay) {
            // A null pubDate makes this branch null, and the trailing elvis turns the result into
            // "".
            pubDate?.let { it.formatLabelledDate("Publié", it.isToday()) }
        } else {
            // The " | " separator is added only when a publication part exists.
            val pub = if (pubDate == null) {
                ""
            } else {
                "${pubDate.formatLabelledDate("Publié", pubDate.isToday())} | "
            }
            val update = if (updateDate == null) {
                ""
            } else {
                updateDate.formatLabelledDate("Modifié", updateDate.isToday())
            }
            "$pub$update"
        } ?: ""
    }
    /**
     * Builds the pair (time, dateLabel) from lastUpdateDate alone. For example, an update made
     * today at 14:05 gives ("14h05", "Aujourd'hui"). An unparseable date gives ("", "").
     */
    val articleHorodateDisplay: Pair<String, String> get() {
        val updateDate = lastUpdateDate.parseDate()
        val time: String = if (updateDate == null) "" else updateDate.formatDate("HH'h'mm")
        val date: String = if (updateDate == null) {
            ""
        } else {
            when {
                updateDate.isToday() -> "Aujourd'hui"
                else -> {
                    // Only year, month and day are compared, so any time on the previous calendar
                    // day counts as yesterday. A future update date never matches.
                    val isYesteday =
                        try {
                            // shifted by one day so that month and year boundaries are handled
                            val cupdated = GregorianCalendar().apply {
                                this.time = updateDate
                                add(GregorianCalendar.DAY_OF_MONTH, 1)
                            }
                            val cnow = GregorianCalendar().apply { this.time = Date() }
                            cupdated.get(GregorianCalendar.YEAR) == cnow.get(GregorianCalendar.YEAR) &&
                                cupdated.get(GregorianCalendar.MONTH) == cnow.get(GregorianCalendar.MONTH) &&
                                cupdated.get(GregorianCalendar.DAY_OF_MONTH) == cnow.get(GregorianCalendar.DAY_OF_MONTH)
                        } catch (ex: Exception) {
                            false
                        }
                    if (isYesteday) {
                        "Hier"
                    } else {
                        // Any date older than yesterday, and any future date, falls through to the
                        // full day, month-name and year format.
                        updateDate.formatDate("dd MMMM yyyy")
                    }
                }
            }
        }
        return Pair(time, date)
    }

    val isSubMode: Boolean get() = accessMode == 3

    fun getFirstDetailsMetadata(): ArticleMetadata? {
        // Returns the first metadata entry carrying a MAIN_MEDIA label, or null if there is none.
        return metadata.firstOrNull { it.labels.any { it == LabelType.MAIN_MEDIA } }
    }

    /**
     * Prefers an entry labelled MEDIA_LIST and falls back to the detail choice, so it returns null
     * only when neither label appears.
     */
    fun getFirstListingMetadata(): ArticleMetadata? {
        return metadata.firstOrNull { it.labels.any { it == LabelType.MEDIA_LIST } }
            ?: metadata.firstOrNull { it.labels.any { it == LabelType.MAIN_MEDIA } }
    }
    /**
     * An EmbeddedHtml item returns its own image without needing config. Every other type needs
     * config.media, otherwise the result is null. A Gallery passes its first image id (null if the
     * gallery is empty), an Image passes its id, and other types pass "". lastUpdateDate is handed
     * to getImageUrl along with the requested size.
     */
    fun getListingImageUrl(context: Context, imageWidth: Int, imageHeight: Int, config: Configuration?): String? {
        return getFirstListingMetadata()?.let {
            when (it) {
                is EmbeddedHtml -> it.image
                else -> {
                    config?.media?.let { media ->
                        media.getImageUrl(
                            context,
                            when (it) {
                                is Gallery -> it.images.firstOrNull()?.id
                                is Image -> it.id
                                else -> ""
                            },
                            lastUpdateDate,
                            imageWidth,
                            imageHeight
                        )
                    }
                }
            }
        }
    }

    /**
     * No file descriptors are written, so 0 is returned.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the order or encoding here must be mirrored in createFromParcel, or every
     * field after the change is misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(uid)
            writeInt(id)
            writeString(type.name)
            writeInt(metadata.size)
            // Metadata entries are written with writeParcelable, which includes the class name so
            // that subclasses can be restored. Authors, keywords and hierarchies are written as
            // raw bodies, so the reader must know their types.
            metadata.forEach { writeParcelable(it, flags) }
            writeString(title)
            writeString(lead)
            writeString(url)
            writeString(publicationDate)
            writeString(lastUpdateDate)
            writeInt(authors.size)
            authors.forEach { it.writeToParcel(out, flags) }
            writeInt(keywords.size)
            keywords.forEach { it.writeToParcel(out, flags) }
            writeInt(accessMode)
            if (mainHierarchy == null) {
                // A 0/1 presence flag precedes the optional hierarchy. The same scheme is used for
                // both targeting objects below.
                writeInt(0)
            } else {
                writeInt(1)
                mainHierarchy.writeToParcel(out, flags)
            }
            writeInt(hierarchies.size)
            hierarchies.forEach { it.writeToParcel(out, flags) }
            writeString(htmlContent)
            writeString(htmlSubscribeContent)
            writeParcelable(profile, flags)
            if (adsTargeting == null) {
                writeInt(0)
            } else {
                writeInt(1)
                adsTargeting.writeToParcel(out, flags)
            }
            if (analyticsTargeting == null) {
                writeInt(0)
            } else {
                writeInt(1)
                analyticsTargeting.writeToParcel(out, flags)
            }
            // Read back with createStringArrayList.
            writeStringList(accessConditions)
            writeString(byline)
        }
    }

    companion object {
        const val tableName = "articles"

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Article> = object : Parcelable.Creator<Article> {
            // The !! operators and ArticleType.valueOf throw if a string is missing or a type name
            // is unknown, so a parcel from a mismatched writer fails instead of producing a
            // partial Article.
            override fun createFromParcel(input: Parcel): Article {
                return Article(
                    input.readString()!!,
                    input.readInt(),
                    ArticleType.valueOf(input.readString()!!),
                    mutableListOf<ArticleMetadata>().apply {
                        repeat(input.readInt()) {
                            // The class loader of Article is used to resolve the concrete metadata
                            // subclass named in the parcel.
                            this.add(input.readParcelable(Article::class.java.classLoader)!!)
                        }
                    },
                    input.readString()!!,
                    input.readString()!!,
                    input.readString()!!,
                    input.readString()!!,
                    input.readString()!!,
                    mutableListOf<Authors>().apply {
                        repeat(input.readInt()) {
                            // Each raw Authors body is read with that type's creator, matching the
                            // raw writeToParcel calls used on the writing side.
                            this.add(parcelableCreator<Authors>().createFromParcel(input))
                        }
                    },
                    mutableListOf<Keyword>().apply {
                        repeat(input.readInt()) {
                            this.add(parcelableCreator<Keyword>().createFromParcel(input))
                        }
                    },
                    input.readInt(),
                    if (input.readInt() == 0) null else Hierarchy.CREATOR.createFromParcel(input),
                    mutableListOf<Hierarchy>().apply {
                        repeat(input.readInt()) {
                            this.add(Hierarchy.CREATOR.createFromParcel(input))
                        }
                    },
                    input.readString()!!,
                    input.readString()!!,
                    input.readParcelable(Article::class.java.classLoader)!!,
                    if (input.readInt() == 0) null else AdsTargeting.CREATOR.createFromParcel(input),
                    if (input.readInt() == 0) null else AdsTargeting.CREATOR.createFromParcel(input),
                    input.createStringArrayList()!!,
                    input.readString()!!
                )
            }

            // Produces the null-filled array that the Parcelable contract requires.
            override fun newArray(size: Int): Array<Article?> {
                return arrayOfNulls(size)
            }
        }
    }
}
