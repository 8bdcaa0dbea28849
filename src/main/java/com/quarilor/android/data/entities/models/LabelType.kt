/*
 * Enumerates three label kinds in ordinal order: MEDIA_LIST, MAIN_MEDIA, UNKNOWN.
 */
package com.quarilor.android.data.entities.models

enum class LabelType {
    MEDIA_LIST, MAIN_MEDIA, UNKNOWN
}
