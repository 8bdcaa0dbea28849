/*
 * Describes a zone with optional args, a two-level list of blocks, an id, a name, a type and a
 * list of condition strings, each mapped from the JSON key of the same name, and flattens the zone
 * into a Parcel. Values are written in declaration order, with an int flag of 0 or 1 before each
 * of the two nested values, so whatever reads the Parcel must consume them in that same order.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcel
import android.os.Parcelable
import data.parcel.ParcelHelpers
import data.parcel.ServerModelCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneServer(
    @Json(name = "args")
    val args: ArgsServer? = null,
    @Json(name = "blocks")
    val blocks: List<List<BlockServer>>? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "condition")
    val condition: List<String>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // A lone 0 flag stands for a null args; a 1 is followed by the ArgsServer's own parcel
            // data.
            if (args == null) {
                writeInt(0)
            } else {
                writeInt(1)
                args.writeToParcel(out, flags)
            }
            if (blocks == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The outer list size is written first. Each inner list then goes through
                // ParcelHelpers.writeSizeAndIterate, and its items are written without a null flag
                // of their own.
                writeInt(blocks.size)
                for (obj in blocks) {
                    val it = ParcelHelpers.writeSizeAndIterate(obj, out)
                    while (it.hasNext()) {
                        val item = it.next() as BlockServer
                        item.writeToParcel(out, flags)
                    }
                }
            }
            writeString(id)
            writeString(name)
            writeString(type)
            // writeStringList handles a null condition itself, so no flag precedes it.
            writeStringList(condition)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZoneServer> = ServerModelCreator(15)
    }
}
