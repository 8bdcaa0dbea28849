// Stand-in for the paywall SDK's io.fenteno.common.md5 string extension (SDK not served by the registry).
@file:JvmName("Md5Kt")
package io.fenteno.common

import java.security.MessageDigest

/** Lower-case hex MD5 of the UTF-8 bytes. */
fun String.md5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
