/*
 * Describes how each kind of article is drawn, as a sealed set of parcelable singleton profiles.
 * Each profile carries colour and drawable resource ids, optional icons, an optional main tag text
 * and the key matched against incoming data. Subclasses override only the constructor defaults
 * they need, so any colour left unset falls back to black text on white. getByJsonKey picks a
 * profile first from the article type and then from the key.
 */
package com.quarilor.android.domain.models

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.quarilor.android.R
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ArticleProfile(
    @ColorRes val textColor: Int = R.color.black,
    @ColorRes val backgroundColor: Int = R.color.white,
    @ColorRes val tagStrokeColor: Int = R.color.black,
    @ColorRes val dateTextColor: Int = R.color.greySecondDark,
    val dateTextAlpha: Float = 1.0f,
    @ColorRes val legendTextColor: Int = R.color.greySecondMedium,
    val legendTextAlpha: Float = 1.0f,
    @DrawableRes val iconL: Int? = null,
    @DrawableRes val iconXS: Int? = null,
    @DrawableRes val iconDetail: Int? = null,
    val mainTagOverride: String? = null,
    val jsonKey: String = "",
) : Parcelable {
    companion object {
        /**
         * The type is checked before the key, so ARTICLE_PUB yields Infographie whatever the key
         * is. A null or unmatched key yields Normal; for example "diapo" gives Diaporama, but
         * "diaporama" gives Normal.
         */
        fun getByJsonKey(
            jsonKey: String? = null,
            type: ArticleType? = null,
        ): ArticleProfile = when {
            type == ArticleType.ARTICLE_PUB -> Infographie
            jsonKey == Normal.jsonKey -> Normal
            jsonKey == Video.jsonKey -> Video
            jsonKey == Diaporama.jsonKey -> Diaporama
            jsonKey == Infographie.jsonKey -> Infographie
            jsonKey == Audio.jsonKey -> Audio
            jsonKey == Direct.jsonKey -> Direct
            else -> Normal
        }
    }

    @Parcelize
    object Normal : ArticleProfile(jsonKey = "normal")

    @Parcelize
    object Video : ArticleProfile(
        iconL = R.drawable.ic_article_profile_video_l,
        iconXS = R.drawable.ic_article_profile_video_xs,
        jsonKey = "video",
    )

    @Parcelize
    object Audio : ArticleProfile(
        iconL = R.drawable.ic_article_profile_audio_l,
        iconXS = R.drawable.ic_article_profile_audio_xs,
        jsonKey = "audio",
    )

    /**
     * Diaporama is the only profile that sets iconDetail.
     */
    @Parcelize
    object Diaporama : ArticleProfile(
        iconL = R.drawable.ic_article_profile_diaporama_l,
        iconXS = R.drawable.ic_article_profile_diaporama_xs,
        iconDetail = R.drawable.ic_article_profile_diaporama_detail,
        jsonKey = "diapo",
    )

    /**
     * Infographie is the only profile that sets mainTagOverride and the only one with a non-white
     * background.
     */
    @Parcelize
    object Infographie : ArticleProfile(
        textColor = R.color.black,
        backgroundColor = R.color.greyLight,
        mainTagOverride = "EXAMPLE MEDIA PARTNER",
        jsonKey = "info",
    )

    @Parcelize
    object Direct : ArticleProfile(
        textColor = R.color.black,
        backgroundColor = R.color.white,
        jsonKey = "direct",
    )
}
