/*
 * Bundles a section's hierarchy, its zones, an optional main menu, ad display and pager,
 * server-side entities and navigation colours into one Parcelable value. It is packed by hand:
 * writeToParcel lays fields down in a fixed order, and Creator.createFromParcel reads them back in
 * exactly that order. Each nullable field is preceded by an int flag and the zone list by its
 * size. hasNextPage is derived from the pager on each read.
 */
package com.quarilor.android.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.quarilor.android.data.entities.models.HierarchyServer
import com.quarilor.android.data.entities.models.LayoutServer
import com.quarilor.android.data.entities.models.PagerServer
import com.quarilor.android.domain.models.display.RemoteMenuDisplay
import com.quarilor.android.domain.models.display.TaboolaAdDisplay
import com.quarilor.android.domain.models.display.Zone
import kotlinx.parcelize.parcelableCreator

data class Rubric(
    val hierarchy: Hierarchy,
    var knownZone: Zone? = null,
    val zones: ArrayList<Zone>,
    var mainMenu: RemoteMenuDisplay.MainMenu? = null,
    var taboolaAdDisplay: TaboolaAdDisplay? = null,
    var hierarchyServer: HierarchyServer,
    var layoutServer: LayoutServer,
    var pagerServer: PagerServer? = null,
    val navBackgroundColor: String,
    val navTextColor: String
) : Parcelable {

    /**
     * Reports false when no pager is set; otherwise it asks the pager on each access.
     */
    val hasNextPage: Boolean
        get() = pagerServer?.hasNextPage() ?: false

    // Each nullable field is preceded by an int flag: 0 = absent, 1 = present.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // This write order is the wire format that Creator reads back, so adding, removing or
        // reordering a field here needs the same change in createFromParcel or every later read is
        // misaligned.
        hierarchy.writeToParcel(out, flags)
        val zone = knownZone
        if (zone == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            zone.writeToParcel(out, flags)
        }
        // The size goes first so the reader knows how many zones to read: three zones write 3 and
        // then three zone payloads, while an empty list writes only 0.
        out.writeInt(zones.size)
        for (item in zones) item.writeToParcel(out, flags)
        val menu = mainMenu
        if (menu == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            menu.writeToParcel(out, flags)
        }
        val display = taboolaAdDisplay
        if (display == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            display.writeToParcel(out, flags)
        }
        hierarchyServer.writeToParcel(out, flags)
        layoutServer.writeToParcel(out, flags)
        val pager = pagerServer
        if (pager == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pager.writeToParcel(out, flags)
        }
        // The colours go last, and Creator reads them as non-null with !!.
        out.writeString(navBackgroundColor)
        out.writeString(navTextColor)
    }
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Rubric> {
        override fun createFromParcel(parcelIn: Parcel): Rubric {
            val hierarchy = Hierarchy.CREATOR.createFromParcel(parcelIn)
            // The flag is always consumed; on 0 no zone bytes follow, so the next read is the zone
            // count.
            val knownZone = if (parcelIn.readInt() == 0) null else Zone.CREATOR.createFromParcel(parcelIn)
            val count = parcelIn.readInt()
            // The list is created with the read count as its capacity, and the loop then reads
            // exactly that many zones.
            val zones = ArrayList<Zone>(count)
            repeat(count) {
                zones.add(Zone.CREATOR.createFromParcel(parcelIn))
            }
            val mainMenu = if (parcelIn.readInt() == 0) null
            else parcelableCreator<RemoteMenuDisplay.MainMenu>().createFromParcel(parcelIn)
            val taboolaAdDisplay = if (parcelIn.readInt() == 0) null
            else TaboolaAdDisplay.CREATOR.createFromParcel(parcelIn)
            val hierarchyServer = parcelableCreator<HierarchyServer>().createFromParcel(parcelIn)
            val layoutServer = parcelableCreator<LayoutServer>().createFromParcel(parcelIn)
            val pagerServer = if (parcelIn.readInt() == 0) null else parcelableCreator<PagerServer>().createFromParcel(parcelIn)
            // The two colour strings are read inside this call, and Kotlin evaluates arguments in
            // the order they are written, so the background is read before the text colour, as
            // they were written.
            return Rubric(
                hierarchy = hierarchy,
                knownZone = knownZone,
                zones = zones,
                mainMenu = mainMenu,
                taboolaAdDisplay = taboolaAdDisplay,
                hierarchyServer = hierarchyServer,
                layoutServer = layoutServer,
                pagerServer = pagerServer,
                navBackgroundColor = parcelIn.readString()!!,
                navTextColor = parcelIn.readString()!!
            )
        }

        /**
         * Needed by Parcelable.Creator for array unparcelling; the array holds only nulls.
         */
        override fun newArray(size: Int) = arrayOfNulls<Rubric?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rubric> = Creator()
    }
}
