/*
 * Stores the app configuration as a Room row in the "configuration" table and hand-writes its
 * Parcelable form. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them: id, media, webView, paywallsSettings, ads, defaultFavoritesList, links, then push opt-ins.
 * Each nullable member is preceded by an int flag, where 0 means null and 1 means a value follows.
 * CREATOR builds instances through the parcel constructor.
 */
package com.quarilor.android.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarilor.android.data.entities.models.configuration.AdsServer
import com.quarilor.android.data.entities.models.configuration.Links
import com.quarilor.android.data.entities.models.configuration.PaywallsSettings
import com.quarilor.android.data.entities.models.configuration.WebViewServer
import kotlinx.parcelize.parcelableCreator

/**
 * The table name must stay equal to the companion's tableName constant.
 */
@Entity(tableName = "configuration")
data class Configuration(
    @PrimaryKey
    val id: Int = 1,
    @Embedded
    val media: Media,
    @Embedded
    val webView: WebViewServer?,
    val paywallsSettings: PaywallsSettings?,
    val ads: AdsServer,
    val defaultFavoritesList: DefaultFavoritesList,
    val links: Links?,
    val availablePushOptins: List<PushOptIn>,
) : Parcelable, MobileModel {
    /**
     * Reads must stay in step with writeToParcel, because a parcel has no field names and any
     * change in order or count shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        Media.CREATOR.createFromParcel(parcel),
        parcel.let {
            // A 0 flag means writeToParcel found null and wrote nothing more for this field.
            if (it.readInt() == 0) {
                null
            } else {
                WebViewServer.CREATOR.createFromParcel(it)
            }
        },
        parcel.let {
            if (it.readInt() == 0) {
                null
            } else {
                PaywallsSettings.CREATOR.createFromParcel(it)
            }
        },
        parcelableCreator<AdsServer>().createFromParcel(parcel),
        DefaultFavoritesList(parcel),
        parcel.let {
            if (it.readInt() == 0) {
                null
            } else {
                parcelableCreator<Links>().createFromParcel(it)
            }
        },
        // The list is stored as its size followed by each element
        List(parcel.readInt()) { parcelableCreator<PushOptIn>().createFromParcel(parcel) }
    )

    /**
     * Each nullable field writes a 0 or 1 flag first, so the reader knows whether a value follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        media.writeToParcel(parcel, flags)
        if (webView == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            webView.writeToParcel(parcel, flags)
        }
        if (paywallsSettings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paywallsSettings.writeToParcel(parcel, flags)
        }
        ads.writeToParcel(parcel, flags)
        defaultFavoritesList.writeToParcel(parcel, flags)
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            links.writeToParcel(parcel, flags)
        }
        // With two opt-ins, the int 2 is written first and then both records, so the reader's
        // List(size) makes exactly two reads.
        parcel.writeInt(availablePushOptins.size)
        availablePushOptins.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 reports that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val tableName: String = "configuration"
        /**
         * JvmField exposes CREATOR as a static Java field, where Android's Parcelable lookup
         * expects to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Configuration> = object : Parcelable.Creator<Configuration> {
            override fun createFromParcel(parcel: Parcel): Configuration {
                return Configuration(parcel)
            }

            override fun newArray(size: Int): Array<Configuration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
