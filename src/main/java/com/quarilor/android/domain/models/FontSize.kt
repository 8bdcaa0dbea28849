/*
 * Lists the three font sizes, each paired with its own lowercase string key.
 */
package com.quarilor.android.domain.models

enum class FontSize(val key: String) {
    SMALL("small"),
    MEDIUM("medium"),
    LARGE("large")
}
