/*
 * Wraps articles in display variants that each turn into the ViewItem rows of one zone. A caller
 * asks a variant whether it `isValid`, then calls `toZoneViewItem` with the zone's text,
 * background and separator colors plus whether it is the zone's last element. Variants holding one
 * article build a single row from it. Variants holding an array build one or more rows from all of
 * its articles in array order. Each variant is parcelled by its own `writeToParcel` and read back
 * by its companion `CREATOR` in exactly the same field order.
 */
package com.quarilor.android.domain.models.display

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.quarilor.android.R
import com.quarilor.android.domain.models.Article
import app.ui.verticalSeparatorColor
import utils.isSameDay
import utils.parseDate
import app.article.ArticleFolderViewItem
import app.article.ArticleHeroViewItem
import app.article.ArticleHorodateHeaderViewItem
import app.article.ArticleHorodateViewItem
import app.article.ArticleItem
import app.article.ArticleMSliderViewItem
import app.article.ArticleMViewItem
import app.article.ArticleSViewItem
import app.article.ArticleSliderItem
import app.article.ArticleSpeakingSliderViewItem
import app.article.ArticleXlViewItem
import app.article.ArticleXsViewItem
import app.article.ArticleXxlViewItem
import app.article.SpeakingSliderItem
import app.article.ViewItem
import java.util.Date

/**
 * Each variant fixes a layout, its own validity rule and its parcel format. A `when` over
 * `ArticleDisplay` can therefore be exhaustive without an else branch.
 */
sealed class ArticleDisplay : Element() {

    /**
     * Rows keep the given article order and nothing is sorted here, so a day header appears only
     * where two consecutive dated articles fall on different days.
     */
    data class ArticleHorodate(val articles: Array<Article>) : ArticleDisplay() {

        /**
         * An empty array is invalid; if it were rendered anyway the loop would not run and an
         * empty list would come back.
         */
        override fun isValid() = articles.isNotEmpty()

        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean
        ): ArrayList<ViewItem> {
            val arrayViewItem = arrayListOf<ViewItem>()
            // Holds the date of the article that opened the current header group; it stays null
            // until some article has a date that parses.
            var previousDate: Date? = null
            articles.forEach {
                // An article whose date does not parse still gets its row below, but it never
                // opens a group nor moves `previousDate`.
                var date = it.lastUpdateDate.parseDate()
                // A header is added before the first dated article and whenever the day changes
                if (previousDate == null) {
                    // If the first articles have unparseable dates they get no header, and the
                    // first article with a parseable date opens the first header instead.
                    date?.let { currentDate ->
                        arrayViewItem.add(
                            ArticleHorodateHeaderViewItem(
                                it.articleHorodateDisplay.second,
                                textColor,
                                bgColor,
                                separatorColor
                            )
                        )
                        // From here on every later dated article is compared against this one.
                        previousDate = currentDate
                    }
                } else if (date != null && !date.isSameDay(previousDate)) {
                    // Trace for articles dated D1 10:00, D1 08:00, D2: header, row, row, header,
                    // row.
                    arrayViewItem.add(
                        ArticleHorodateHeaderViewItem(
                            it.articleHorodateDisplay.second,
                            textColor,
                            bgColor,
                            separatorColor
                        )
                    )
                    // Resetting here means the next header only appears when the day changes
                    // again, not on every article.
                    previousDate = date
                }

                // The row takes the first value of `articleHorodateDisplay` while headers take the
                // second; the row is added after any header so the header sits above it.
                arrayViewItem.add(
                    ArticleHorodateViewItem(
                        it,
                        it.articleHorodateDisplay.first,
                        it.title,
                        false,
                        it.isSubMode,
                        textColor,
                        bgColor,
                        separatorColor
                    )
                )
            }

            return arrayViewItem
        }

        /**
         * Reads the count written first by `writeToParcel`, then that many articles; any change to
         * one side must be mirrored on the other.
         */
        companion object CREATOR : Parcelable.Creator<ArticleHorodate> {
            override fun createFromParcel(parcel: Parcel): ArticleHorodate {
                val size = parcel.readInt()
                // The `Array` initializer runs for index 0 upward, so articles are rebuilt in the
                // order they were written.
                val array = Array(size) { Article.CREATOR.createFromParcel(parcel) }
                return ArticleHorodate(array)
            }

            /**
             * Required by `Parcelable.Creator`; the slots are filled later by the framework.
             */
            override fun newArray(size: Int): Array<ArticleHorodate?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The generated data-class `equals` compares `Array` properties by reference, so this
         * override compares element by element instead. Two instances built from separate arrays
         * with equal articles are then equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ArticleHorodate

            if (!articles.contentEquals(other.articles)) return false

            return true
        }

        /**
         * Uses content hashing so that instances which are equal by `contentEquals` also share a
         * hash.
         */
        override fun hashCode(): Int {
            return articles.contentHashCode()
        }

        /**
         * Layout is an int count followed by each article's own parcel data.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(articles.size)
            articles.forEach { it.writeToParcel(parcel, flags) }
        }

        /**
         * 0 means the parcel holds no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Puts every article into one row rather than one row per article.
     */
    data class Folder(val articles: Array<Article>) : ArticleDisplay() {

        override fun isValid() = articles.isNotEmpty()

        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean
        ): ArrayList<ViewItem> {
            // The article array and its `ArticleItem` list are passed together; they have the same
            // size and order because the list is mapped from the array.
            return arrayListOf(
                ArticleFolderViewItem(
                    articles,
                    articles.map { ArticleItem(it, it.isSubMode) },
                    bgColor,
                    separatorColor
                )
            )
        }

        /**
         * Same count-then-articles layout as `writeToParcel` below.
         */
        companion object CREATOR : Parcelable.Creator<Folder> {
            override fun createFromParcel(parcel: Parcel): Folder {
                val size = parcel.readInt()
                val array = Array(size) { Article.CREATOR.createFromParcel(parcel) }
                return Folder(array)
            }

            override fun newArray(size: Int): Array<Folder?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Content comparison, as the generated `equals` would only compare the array reference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Folder

            if (!articles.contentEquals(other.articles)) return false

            return true
        }

        override fun hashCode(): Int {
            return articles.contentHashCode()
        }

        /**
         * A count prefix is required because `createFromParcel` sizes the array from it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(articles.size)
            articles.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Single large article row with title, lead, sub flag and rubric tag.
     */
    data class Hero(val article: Article) : ArticleDisplay() {

        /**
         * A title that is empty or made only of whitespace makes the element invalid.
         */
        override fun isValid() = !article.title.isBlank()

        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean
        ): ArrayList<ViewItem> {
            // The rubric tag title and target are null when the article has no mainHierarchy. Hero
            // and Xxl are the only single-article variants that also pass the lead.
            return arrayListOf(
                ArticleHeroViewItem(
                    article = article,
                    title = article.title,
                    subtitle = article.lead,
                    textColor = textColor,
                    bgColor = bgColor,
                    separatorColor = separatorColor,
                    hasLiveTag = false,
                    hasSubTag = article.isSubMode,
                    rubricTagTitle = article.mainHierarchy?.title,
                    rubricTagTarget = article.mainHierarchy?.path,
                )
            )
        }

        /**
         * No count prefix: the parcel holds exactly one article, matching `writeToParcel`.
         */
        companion object CREATOR : Parcelable.Creator<Hero> {
            override fun createFromParcel(parcel: Parcel): Hero {
                return Hero(Article.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Hero?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            article.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Single article row without a lead; the live tag is never shown.
     */
    data class Xl(val article: Article) : ArticleDisplay() {

        /**
         * Same rule as the other single-article variants: the title must contain a non-whitespace
         * character.
         */
        override fun isValid() = !article.title.isBlank()

        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean
        ): ArrayList<ViewItem> {
            return arrayListOf(
                ArticleXlViewItem(
                    article = article,
                    title = article.title,
                    textColor = textColor,
                    bgColor = bgColor,
                    separatorColor = separatorColor,
                    hasLiveTag = false,
                    hasSubTag = article.isSubMode,
                    rubricTagTitle = article.mainHierarchy?.title,
                    rubricTagTarget = article.mainHierarchy?.path
                )
            )
        }

        /**
         * Reads the one article that `writeToParcel` wrote.
         */
        companion object CREATOR : Parcelable.Creator<Xl> {
            override fun createFromParcel(parcel: Parcel): Xl {
                return Xl(Article.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Xl?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            article.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Lays articles out two per row, so the array length decides the row count: 6 articles give 3
     * rows.
     */
    data class M(val articles: Array<Article>) : ArticleDisplay() {

        /**
         * Only even counts pass, and zero passes too and renders no rows. An odd count must be
         * rejected before `toZoneViewItem`, because the last step would read `articles[i + 1]`
         * past the end.
         */
        override fun isValid() = articles.size % 2 == 0

        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean
        ): ArrayList<ViewItem> {
            val arrayViewItem = arrayListOf<ViewItem>()

            // Articles are shown side by side, two per row
            (0 until articles.size step 2).forEach { i ->
                val isLastPair = i + 1 == articles.size - 1
                // `isLastPair` holds only for the final pair, e.g. size 4: i=0 gives 1==3 false,
                // i=2 gives 3==3 true. The horizontal separator uses `isLast && isLastPair`, so
                // only the zone's last row is treated as last, while the vertical separator always
                // passes false.
                arrayViewItem.add(
                    ArticleMViewItem(
                        articles = articles[i] to articles[i + 1],
                        titles = articles[i].title to articles[i + 1].title,
                        textColor = textColor,
                        bgColor = bgColor,
                        separatorColorVertical = context.verticalSeparatorColor(bgColor, false),
                        separatorColor = context.verticalSeparatorColor(bgColor, isLast && isLastPair),
                        hasLiveTag = false to false,
                        hasSubTag = articles[i].isSubMode to articles[i + 1].isSubMode,
                        rubricTagTitle = articles[i].mainHierarchy?.title to articles[i + 1].mainHierarchy?.title,
                        rubricTagTarget = articles[i].mainHierarchy?.path to articles[i + 1].mainHierarchy?.path
                    )
                )
            }
            return arrayViewItem
        }

        /**
         * Count-prefixed article list, in lockstep with `writeToParcel`.
         */
        companion object CREATOR : Parcelable.Creator<M> {
            override fun createFromParcel(parcel: Parcel): M {
                val size = parcel.readInt()
                val array = Array(size) { Article.CREATOR.createFromParcel(parcel) }
                return M(array)
            }

            override fun newArray(size: Int): Array<M?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Element-wise comparison of the pair source array.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as M

            if (!articles.contentEquals(other.articles)) return false

            return true
        }

        override fun hashCode(): Int {
            return articles.contentHashCode()
        }

        /**
         * The count comes first, as `createFromParcel` needs it before reading any article.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(articles.size)
            articles.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * One small article row; the fields match `Xl` and `Xs`, only the view item type differs.
     */
    data class S(val article: Article) : ArticleDisplay() {

        /**
         * Blank titles are rejected here as in the other single-article variants.
         */
        override fun isValid() = !article.title.isBlank()

        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean
        ): ArrayList<ViewItem> {
            return arrayListOf(
                ArticleSViewItem(
                    article = article,
                    title = article.title,
                    textColor = textColor,
                    bgColor = bgColor,
                    separatorColor = separatorColor,
                    hasLiveTag = false,
                    hasSubTag = article.isSubMode,
                    rubricTagTitle = article.mainHierarchy?.title,
                    rubricTagTarget = article.mainHierarchy?.path
                )
            )
        }

        /**
         * Expects a single article with no count in front.
         */
        companion object CREATOR : Parcelable.Creator<S> {
            override fun createFromParcel(parcel: Parcel): S {
                return S(Article.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<S?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            article.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Compact single article row; the live tag is always false.
     */
    data class Xs(val article: Article) : ArticleDisplay() {

        /**
         * Invalid when the title has no non-whitespace character.
         */
        override fun isValid() = !article.title.isBlank()

        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean
        ): ArrayList<ViewItem> {
            return arrayListOf(
                ArticleXsViewItem(
                    article = article,
                    title = article.title,
                    textColor = textColor,
                    bgColor = bgColor,
                    separatorColor = separatorColor,
                    hasLiveTag = false,
                    hasSubTag = article.isSubMode,
                    rubricTagTitle = article.mainHierarchy?.title,
                    rubricTagTarget = article.mainHierarchy?.path
                )
            )
        }

        /**
         * Single-article parcel, read in the order written.
         */
        companion object CREATOR : Parcelable.Creator<Xs> {
            override fun createFromParcel(parcel: Parcel): Xs {
                return Xs(Article.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Xs?> {
                return arrayOfNulls(size)
            }
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            article.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Single article row that also shows the lead as subtitle.
     */
    data class Xxl(val article: Article) : ArticleDisplay() {

        /**
         * A blank title invalidates the element even if a lead is present.
         */
        override fun isValid() = !article.title.isBlank()

        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean
        ): ArrayList<ViewItem> {
            return arrayListOf(
                ArticleXxlViewItem(
                    article = article,
                    title = article.title,
                    subtitle = article.lead,
                    textColor = textColor,
                    bgColor = bgColor,
                    separatorColor = separatorColor,
                    hasLiveTag = false,
                    hasSubTag = article.isSubMode,
                    rubricTagTitle = article.mainHierarchy?.title,
                    rubricTagTarget = article.mainHierarchy?.path
                )
            )
        }

        /**
         * Reads back the one article written by `writeToParcel`.
         */
        companion object CREATOR : Parcelable.Creator<Xxl> {
            override fun createFromParcel(parcel: Parcel): Xxl {
                return Xxl(Article.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Xxl?> {
                return arrayOfNulls(size)
            }
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            article.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Horizontal slider of articles, each shown with an author line.
     */
    data class Speaking(val articles: Array<Article>) : ArticleDisplay() {

        /**
         * Needs at least one article to render a slider.
         */
        override fun isValid() = articles.isNotEmpty()

        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean
        ): ArrayList<ViewItem> {
            // One row holds the raw array and the slider items mapped from it in the same order.
            return arrayListOf(
                ArticleSpeakingSliderViewItem(
                    articles,
                    articles.map {
                        // Only the first author is used. With no author the text is empty and
                        // hasAuthor is false.
                        val author = it.authors.firstOrNull()
                        // The author line is formatted from a string resource with the author's
                        // first name and last name as its two arguments.
                        SpeakingSliderItem(
                            article = it,
                            title = it.title,
                            authorSubtitle = author?.let {
                                context.getString(
                                    R.string.speaking_author_edito,
                                    it.firstName,
                                    it.lastName
                                )
                            }.orEmpty(),
                            hasAuthor = author != null,
                            textColor = textColor,
                            hasSubTag = it.isSubMode
                        )
                    },
                    textColor,
                    bgColor,
                    separatorColor
                )
            )
        }

        /**
         * Count followed by articles, like the other array variants.
         */
        companion object CREATOR : Parcelable.Creator<Speaking> {
            override fun createFromParcel(parcel: Parcel): Speaking {
                val size = parcel.readInt()
                val array = Array(size) { Article.CREATOR.createFromParcel(parcel) }
                return Speaking(array)
            }

            override fun newArray(size: Int): Array<Speaking?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Compares article contents rather than array identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Speaking

            if (!articles.contentEquals(other.articles)) return false

            return true
        }

        override fun hashCode(): Int {
            return articles.contentHashCode()
        }

        /**
         * Layout read back by `CREATOR.createFromParcel`.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(articles.size)
            articles.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Horizontal slider of medium article cards built from the whole array.
     */
    data class MSlider(val articles: Array<Article>) : ArticleDisplay() {

        /**
         * An empty array yields no slider.
         */
        override fun isValid() = articles.isNotEmpty()

        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean
        ): ArrayList<ViewItem> {
            return arrayListOf(
                ArticleMSliderViewItem(
                    articles = articles,
                    items = articles.map {
                        // Positional arguments: article, title, text color, sub flag, then rubric
                        // title and path, which are null without `mainHierarchy`.
                        ArticleSliderItem(
                            it,
                            it.title,
                            textColor,
                            it.isSubMode,
                            it.mainHierarchy?.title,
                            it.mainHierarchy?.path
                        )
                    },
                    textColor = textColor,
                    bgColor = bgColor,
                    separatorColor = separatorColor
                )
            )
        }

        /**
         * Rebuilds the array from the leading count and the articles that follow it.
         */
        companion object CREATOR : Parcelable.Creator<MSlider> {
            override fun createFromParcel(parcel: Parcel): MSlider {
                val size = parcel.readInt()
                val array = Array(size) { Article.CREATOR.createFromParcel(parcel) }
                return MSlider(array)
            }

            override fun newArray(size: Int): Array<MSlider?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Equality by article contents, kept consistent with `hashCode`.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as MSlider

            if (!articles.contentEquals(other.articles)) return false

            return true
        }

        override fun hashCode(): Int {
            return articles.contentHashCode()
        }

        /**
         * Writes the count first so the creator can size the array.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(articles.size)
            articles.forEach { it.writeToParcel(parcel, flags) }
        }

        /**
         * No file descriptors are written, so no content flags are set.
         */
        override fun describeContents(): Int {
            return 0
        }
    }
}
