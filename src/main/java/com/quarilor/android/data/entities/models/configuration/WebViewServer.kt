/*
 * Carries base and template URLs plus a template string, and renders HTML by filling that template
 * with content and a JSON context of font size and colors; all three strings go to a Parcel in
 * declaration order, each nullable and written without a flag.
 */
package com.quarilor.android.data.entities.models.configuration

import app.article.ArticleDetailContentViewItem
import app.article.ViewItem
import android.os.Parcel
import android.os.Parcelable
import com.quarilor.android.domain.models.FontSize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.parcel.ParcelFactory
import ri.toHexColor

@JsonClass(generateAdapter = true)
data class WebViewServer(
    @Json(name = "baseUrl")
    @JvmField val baseUrl: String? = null,
    @Json(name = "templateUrl")
    @JvmField val templateUrl: String? = null,
    @JvmField var template: String? = null
) : Parcelable {

    fun renderHtml(html: String, zoneViewItem: ViewItem, webViewFontSize: FontSize): String {
        // Article detail items use their second colors and add type, profile and accessMode, which
        // is 3 in sub mode and 0 otherwise; any other item sends only font size and its base
        // colors.
        val context = if (zoneViewItem is ArticleDetailContentViewItem) {
            """{
            "fontSize": "${webViewFontSize.key}",
            "bgColor": "#${zoneViewItem.bgColor2.toHexColor().trim()}",
            "fgColor": "#${zoneViewItem.textColor2.toHexColor().trim()}",
            "element": {
                "type": "${zoneViewItem.articleType.jsonKey}",
                "profile": "${zoneViewItem.articleProfile.jsonKey}",
                "accessMode": ${if (zoneViewItem.isSubMode) 3 else 0}
            }
        }"""
        } else {
            """{
            "fontSize": "${webViewFontSize.key}",
            "bgColor": "#${zoneViewItem.bgColor.toHexColor().trim()}",
            "fgColor": "#${zoneViewItem.textColor.toHexColor().trim()}"
        }"""
        }
        // A null template returns html unchanged; content is inserted before the context, so any
        // context placeholder inside html is replaced too.
        return template?.replace("{{ELEMENT_CONTENT}}", html)
            ?.replace("{{WEBVIEW_CONTEXT}}", context) ?: html
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(baseUrl)
            writeString(templateUrl)
            writeString(template)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewServer> = ParcelFactory(2) as Parcelable.Creator<WebViewServer>
    }
}
