package data.parcel

import com.quarilor.android.data.entities.models.HierarchyServer

/**
 * What a load shows, which decides the layout fetched for its hierarchy: the layout of an article
 * page or the layout of a rubric page. [layoutType] is the kind of layout the server files it
 * under, and the hierarchy names the layout of each kind.
 */
enum class LoadAction(val layoutType: String) {
    ARTICLE("zones_elt_mobile") {
        override fun layoutPath(hierarchy: HierarchyServer): String? =
            hierarchy.layouts?.zonesEltMobile ?: hierarchy.meta?.zonesEltMobile
    },
    RUBRIC("zones_hier_mobile") {
        override fun layoutPath(hierarchy: HierarchyServer): String? =
            hierarchy.layouts?.zonesHierMobile ?: hierarchy.meta?.zonesHierMobile
    },
    ;

    abstract fun layoutPath(hierarchy: HierarchyServer): String?
}
