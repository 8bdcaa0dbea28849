package app.tracking

/**
 * Vendors whose consent the app applies itself, with their id in the consent SDK's vendor list.
 */
enum class AuthContext(@JvmField val vendorId: String) {
    BATCH("batch"),
    PIANO("piano"),
    FIREBASE("firebase"),
    FACEBOOK("facebook"),
}
