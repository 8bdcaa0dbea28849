package data.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * Targeting key/values of an ad or analytics request, kept in four maps by value kind. JSON goes
 * through TargetingAdapter, which flattens one object into these maps.
 */
data class AdsTargeting(
    val stringValues: Map<String, String>,
    val intValues: Map<String, Int>,
    val stringListValues: Map<String, List<String>>,
    val intListValues: Map<String, List<Int>>,
) : Parcelable {

    /**
     * Builds the "key=value;" string the ad calls take, one segment per value: a list gives its
     * key once per item. Strings come first, then ints, then string lists and int lists.
     */
    fun toTargetingString(): String = buildString {
        stringValues.forEach { (key, value) -> append(key).append('=').append(value).append(';') }
        intValues.forEach { (key, value) -> append(key).append('=').append(value).append(';') }
        stringListValues.forEach { (key, values) ->
            values.forEach { append(key).append('=').append(it).append(';') }
        }
        intListValues.forEach { (key, values) ->
            values.forEach { append(key).append('=').append(it).append(';') }
        }
    }

    /** The values as one map of analytics parameters, lists as lists. */
    fun toParams(): Map<String, Any?> = stringValues + intValues + stringListValues + intListValues

    override fun describeContents(): Int = 0

    /**
     * ServerModelCreator(13) reads the maps back in this order. No map has a null flag: each is
     * its size followed by its entries.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(stringValues.size)
        for ((key, value) in stringValues) {
            out.writeString(key)
            out.writeString(value)
        }
        out.writeInt(intValues.size)
        for ((key, value) in intValues) {
            out.writeString(key)
            out.writeInt(value)
        }
        out.writeInt(stringListValues.size)
        for ((key, value) in stringListValues) {
            out.writeString(key)
            out.writeStringList(value)
        }
        out.writeInt(intListValues.size)
        for ((key, value) in intListValues) {
            out.writeString(key)
            out.writeInt(value.size)
            for (item in value) {
                out.writeInt(item)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsTargeting> = ServerModelCreator(13)
    }
}
