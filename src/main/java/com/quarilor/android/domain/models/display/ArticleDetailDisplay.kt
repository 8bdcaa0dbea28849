/*
 * Turns article detail data into list rows: a header with title, authors, date and main media, an
 * HTML body, and a footer of hierarchy tags. Each of the three subclasses checks its own required
 * data in isValid and builds exactly one ViewItem in toZoneViewItem. Colors come from the
 * ArticleProfile and are resolved against the Context inside each subclass, so the textColor,
 * bgColor and separatorColor arguments are shadowed; only the Footer reads the passed bgColor, for
 * one check. The classes are Parcelize data classes, so their properties must stay parcelable.
 */
package com.quarilor.android.domain.models.display

import android.content.Context
import android.graphics.Color

import app.article.ArticleDetailContentViewItem
import app.article.ArticleDetailFooterViewItem
import app.article.ArticleDetailHeaderViewItem
import app.article.AuthorItem
import app.article.ImageItem
import app.article.QuickActionItem
import app.article.ViewItem

import app.ui.ColorFormat

import com.quarilor.android.R
import com.quarilor.android.data.entities.models.LabelType
import com.quarilor.android.domain.models.ArticleMetadata
import com.quarilor.android.domain.models.ArticleProfile
import com.quarilor.android.domain.models.ArticleType
import com.quarilor.android.domain.models.Authors
import com.quarilor.android.domain.models.EmbeddedHtml
import com.quarilor.android.domain.models.FontSize
import com.quarilor.android.domain.models.Gallery
import com.quarilor.android.domain.models.Hierarchy
import com.quarilor.android.domain.models.Image
import com.quarilor.android.domain.models.MenuItem

import app.ui.ContextColors

import kotlinx.parcelize.Parcelize

/**
 * Sealed so that only Header, Content and Footer can be article detail zones.
 */
sealed class ArticleDetailDisplay : Element() {
    @Parcelize
    data class Header(
        val profile: ArticleProfile,
        val mainHierarchy: Hierarchy?,
        val title: String,
        val subtitle: String,
        val date: String,
        val authors: List<Authors>,
        val metadata: List<ArticleMetadata>,
        val isSubMode: Boolean,
        val userHasAccess: Boolean = false,
        val byline: String,
        val webViewFontSize: FontSize,
        val lastUpdate: String?
    ): ArticleDetailDisplay()
    {

        /**
         * isBlank also treats whitespace-only titles as empty, so a title of "   " makes the
         * header invalid.
         */
        override fun isValid(): Boolean = !title.isBlank()

        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean
        ): ArrayList<ViewItem> {
            // Date and legend colors come from the profile resources, not from the textColor
            // argument.
            val dateTxtColorRes = ContextColors.resolveColor(profile.dateTextColor, context)
            val legendTextColorRes = ContextColors.resolveColor(profile.legendTextColor, context)

            // Falls back in order: the profile override, then the main hierarchy title, then an
            // empty string when there is no hierarchy.
            val mainTagLabel = profile.mainTagOverride ?: mainHierarchy?.title ?: ""

            // Null when there is no main hierarchy; when present, the menu item always gets a
            // white background and black text, whatever the profile.
            val mainHierInfo = mainHierarchy?.let {
                MenuItem(
                    label = it.title, target = it.path,
                    type = MenuItem.Type.getMenuItemTypeByString(it.type),
                    backgroundColor = ColorFormat.toHex(Color.WHITE),
                    textColor = ColorFormat.toHex(Color.BLACK),
                    optionStyle = MenuItem.OptionStyle.UNKNOWN,
                    lastUpdate = lastUpdate,
                )
            }

            // Authors are added first and the byline last, so the byline always ends the list.
            val headerText = mutableListOf<AuthorItem>()

            // Authors are skipped for Infographie
            if (profile != ArticleProfile.Infographie) {
                // Each author becomes one entry named "firstName lastName", joined with a single
                // space.
                this.authors?.forEach {
                    headerText.add(
                        AuthorItem(
                            imageId = it.image,
                            authorName = "${it.firstName} ${it.lastName}",
                            role = it.role
                        )
                    )
                }
            }

            // The byline is added even for Infographie, with no image and an empty role.
            if (!byline.isBlank()) {
                headerText.add(
                    AuthorItem(
                        imageId = null,
                        authorName = byline,
                        role = ""
                    )
                )
            }

            // Infographie shows no date, so it gets an empty string here.
            val dateOrEmpty = if (profile == ArticleProfile.Infographie) {
                ""
            } else {
                date ?: ""
            }

            // Only the first metadata entry labelled MAIN_MEDIA is used; any later ones are
            // ignored. If none matches, imageItems stays null and the header gets an empty list.
            val gallery = metadata.firstOrNull { it.labels.any { label -> label == LabelType.MAIN_MEDIA } }
            var imageItems: List<ImageItem>? = null

            gallery?.let {
                // Only Image, Gallery and EmbeddedHtml produce items; any other metadata type
                // leaves imageItems null.
                when (it) {
                    is Image -> {
                        // A single image is always marked alone at index 0, and its subtitle is
                        // used as is.
                        imageItems = listOf(
                            ImageItem(
                                iconRes = profile.iconDetail,
                                textColor = legendTextColorRes,
                                textAlpha = profile.legendTextAlpha,
                                imageIndex = 0,
                                imageId = it.id ?: "",
                                subtitle = it.subtitle,
                                isAlone = true,
                                lastUpdate = lastUpdate ?: mainHierarchy?.updatedAt,
                            )
                        )
                    }
                    is Gallery -> {
                        // The subtitle joins legend and credits with one space: legend "Sunset"
                        // and credits "Photo credit" give "Sunset Photo credit", a null legend
                        // gives only the credits, and both null give "". A gallery of zero or one
                        // image marks its item as alone.
                        imageItems = it.images.mapIndexed { index, image ->
                            ImageItem(
                                iconRes = profile.iconDetail,
                                textColor = legendTextColorRes,
                                textAlpha = profile.legendTextAlpha,
                                imageIndex = index,
                                imageId = image.id ?: "",
                                subtitle = ((image.legend?.let { "$it " }) ?: "") + (image.credits ?: ""),
                                isAlone = it.images.size <= 1,
                                lastUpdate = lastUpdate ?: mainHierarchy?.updatedAt,
                            )
                        }
                    }
                    is EmbeddedHtml -> imageItems = listOf(
                        ImageItem(
                            iconRes = profile.iconDetail,
                            textColor = legendTextColorRes,
                            textAlpha = profile.legendTextAlpha,
                            imageIndex = 0,
                            imageId = "",
                            subtitle = "",
                            isAlone = true,
                            url = it.image,
                            lastUpdate = lastUpdate ?: mainHierarchy?.updatedAt,
                        )
                    )
                }
            }

            // The HTML is passed only when the main media is EmbeddedHtml and is null otherwise.
            // The profile text color is used both as the text color and as the separator color.
            return arrayListOf(
                ArticleDetailHeaderViewItem(
                    this,
                    mainTagLabel,
                    mainHierInfo,
                    title,
                    subtitle,
                    dateOrEmpty,
                    dateTxtColorRes,
                    profile.dateTextAlpha,
                    headerText,
                    imageItems ?: emptyList(),
                    (gallery as? EmbeddedHtml)?.html,
                    this.isSubMode,
                    this.userHasAccess,
                    this.webViewFontSize,
                    ContextColors.resolveColor(profile.textColor, context),
                    ContextColors.resolveColor(profile.backgroundColor, context),
                    ContextColors.resolveColor(profile.textColor, context),
                )
            )
        }
    }

    /**
     * Holds the article body HTML plus the access and ad flags that its view item needs.
     */
    @Parcelize
    data class Content(
        val profile: ArticleProfile,
        val articleType: ArticleType,
        val isSubMode: Boolean,
        val htmlContent: String,
        val teadsPid: Int?,
        val articleUrl: String?,
        val userHasAccess: Boolean,
        val isLoggedIn: Boolean,
        val canShowTeads: Boolean,
        val webViewFontSize: FontSize
    ) : ArticleDetailDisplay() {

        /**
         * A body that is empty or only whitespace makes this zone invalid.
         */
        override fun isValid(): Boolean = !htmlContent.isBlank()

        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean
        ): ArrayList<ViewItem> {
            // Copies the properties into locals in the exact order of the
            // ArticleDetailContentViewItem constructor arguments.
            val htmlData = htmlContent
            val profile = profile
            val type = articleType
            val isSubMode = isSubMode
            val teadsPid = teadsPid
            val articleUrl = articleUrl
            val hasAccess = userHasAccess
            val isLoggedIn = isLoggedIn
            val canShowTeads = canShowTeads

            // These locals shadow the parameters of the same names, so the colors passed in are
            // ignored and the profile colors are used.
            val textColor = ContextColors.resolveColor(profile.textColor, context)
            val bgColor = ContextColors.resolveColor(profile.backgroundColor, context)
            val separatorColor = ContextColors.resolveColor(profile.textColor, context)

            return arrayListOf(
                ArticleDetailContentViewItem(
                    htmlData, profile, type, isSubMode, teadsPid, articleUrl, hasAccess, isLoggedIn,
                    canShowTeads, webViewFontSize, textColor, bgColor, separatorColor
                )
            )
        }
    }

    /**
     * Shows the article's hierarchies as tappable tags at the end of the article.
     */
    @Parcelize
    data class Footer(
        val profile: ArticleProfile,
        val hierarchies: List<Hierarchy>
    ) : ArticleDetailDisplay()
    {

        /**
         * A footer with no hierarchies is invalid, which is also the case where the tag list would
         * be empty.
         */
        override fun isValid(): Boolean = hierarchies.isNotEmpty()

        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean
        ): ArrayList<ViewItem> {
            // The footer shows at most five tags.
            val mtTag = 5

            // With 8 hierarchies, limit is 5 and the first five are kept. With 3, all three are
            // kept. With 0, limit is 0 and the list is empty.
            val limit = mtTag.coerceAtMost(hierarchies.size)
            val hierarchy: List<QuickActionItem> = if (limit >= 1) {
                hierarchies.subList(0,limit).map {
                    // Unlike the ViewItem colors below, these colors are raw resource ids and are
                    // not resolved. When the zone background passed in is Color.WHITE and the
                    // profile background is R.color.white, the tag fill becomes R.color.blueLight,
                    // so a white tag does not sit on a white zone.
                    QuickActionItem(
                        it.title,
                        it.path,
                        MenuItem.Type.HIERARCHY,
                        if (bgColor == Color.WHITE && profile.backgroundColor == R.color.white)
                            R.color.blueLight
                        else
                            profile.backgroundColor,
                        profile.textColor,
                        profile.tagStrokeColor,
                        0)
                }
            } else emptyList()

            // From here on, the parameters are shadowed by the profile colors, so the bgColor
            // check above is the only place that reads the passed-in value.
            val textColor = ContextColors.resolveColor(profile.textColor, context)
            val bgColor = ContextColors.resolveColor(profile.backgroundColor, context)
            val separatorColor = ContextColors.resolveColor(profile.textColor, context)

            return arrayListOf(
                ArticleDetailFooterViewItem(
                    hierarchy,
                    textColor,
                    bgColor,
                    separatorColor
                )
            )
        }
    }
}
