package data.parcel

/**
 * Kind of an element addon, matched on the addon's "type". The keys are the types of the article
 * metadata each kind becomes. ArticleMapper relies on this order (image, gallery, embedded, then
 * unknown).
 */
enum class AddonKind(@JvmField val key: String) {
    IMAGE("image"),
    GALLERY("gallery"),
    EMBEDDED("embedded"),
    UNKNOWN(""),
}
