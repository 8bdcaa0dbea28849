/*
 * Describes a reader block that shows the current edition's cover image with a written-out date.
 * The image URL is built by substituting the date and edition code into a template, and
 * toZoneViewItem packs the URL, date text and colors into a single ReaderViewItem.
 */
package com.quarilor.android.domain.models.display

import android.content.Context

import app.article.ReaderViewItem
import app.article.ViewItem

import kotlinx.parcelize.Parcelize
import utils.formatDate

import java.util.Date

@Parcelize
data class ReaderDisplay(
    private val imageTemplateUrl: String,
    private val editionCode: String
) : Element() {

    /**
     * Set once at construction and not reassigned in this class, so both editionText and imageUrl
     * use the same fixed day.
     */
    private var currentDate = Date()

    val editionText: String
        get() = currentDate.formatDate("EEEE d MMMM yyyy")

    /**
     * Both template and edition code must be non-blank.
     */
    override fun isValid(): Boolean =
        !imageTemplateUrl.isBlank() && !editionCode.isBlank()

    /**
     * This is recomputed on every read, using the compact yyyyMMdd date, not the editionText
     * format.
     */
    val imageUrl: String
        get() = imageTemplateUrl.replace(datePlaceHolder, currentDate.formatDate("yyyyMMdd"))
            .replace(editionCodePlaceHolder, editionCode)

    override fun toZoneViewItem(
        context: Context,
        textColor: Int,
        bgColor: Int,
        separatorColor: Int,
        isLast: Boolean
    ): ArrayList<ViewItem> = arrayListOf(
        ReaderViewItem(
            imageUrl,
            textColor,
            editionText,
            bgColor,
            separatorColor
        )
    )

    private companion object {
        // These are literal tokens. String.replace swaps every occurrence in the template.
        const val datePlaceHolder = "<date>"
        const val editionCodePlaceHolder = "<editionCode>"
    }
}
