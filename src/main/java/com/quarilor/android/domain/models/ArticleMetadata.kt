/*
 * Sealed Parcelable base whose subclasses supply a type string and labels.
 */
package com.quarilor.android.domain.models

import android.os.Parcelable

import com.quarilor.android.data.entities.models.LabelType

sealed class ArticleMetadata (
    open val type: String,
    open val labels: List<LabelType>
) : Parcelable {
}
