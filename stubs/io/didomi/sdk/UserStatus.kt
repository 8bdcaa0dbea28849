// Stand-in for io.didomi.sdk.UserStatus of the Didomi consent SDK: only the vendor consent part
// the app reads (vendors.globalConsent.enabled).
package io.didomi.sdk

class UserStatus(val vendors: Vendors) {
    class Vendors(val globalConsent: Ids)
    class Ids(val enabled: Set<String>, val disabled: Set<String>)
}
