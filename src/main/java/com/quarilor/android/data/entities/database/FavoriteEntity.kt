/*
 * Defines the row of the favorites table, which Moshi also serializes and Android parcels. type is
 * not stored; it is recomputed from path on every read. writeToParcel writes fields in the exact
 * order that the shared ModelCreator must read them back.
 */
package com.quarilor.android.data.entities.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.quarilor.android.data.entities.models.HierarchyServer
import app.helpers.SharedHelpers
import parcel.creators.ModelCreator
import app.model.FavoriteSourceType
import com.squareup.moshi.JsonClass

@Entity(tableName = "favorites")
@JsonClass(generateAdapter = true)
data class FavoriteEntity(
    @JvmField val path: String,
    @JvmField val label: String,
    @JvmField var isFavorite: Boolean,
    @JvmField val originalHierarchy: HierarchyServer? = null,
) : Parcelable {
    // The first two location kinds are local, the third thematic, the fourth unknown.
    val type: FavoriteSourceType
        get() =
            when (SharedHelpers.classifyLocation(path).ordinal) {
                // The mapping relies on the declaration order of the enum returned by
                // classifyLocation, so reordering its constants silently changes every favorite's
                // type.
                0, 1 -> FavoriteSourceType.LOCAL
                2 -> FavoriteSourceType.THEMATIC
                3 -> FavoriteSourceType.UNKNOWN
                else -> throw NoWhenBranchMatchedException()
            }

    companion object {
        // Shared creator; 8 selects this model.
        @JvmField val CREATOR: Parcelable.Creator<FavoriteEntity> = ModelCreator(8) as Parcelable.Creator<FavoriteEntity>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(label)
        // The boolean is written as 1/0, and the hierarchy follows a 1/0 presence flag, so a
        // reader must check that flag before reading hierarchy fields.
        out.writeInt(if (isFavorite) 1 else 0)
        originalHierarchy?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }
}
