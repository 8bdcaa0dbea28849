/*
 * One holder class serves five layouts. Each constructor stores its concrete binding as a plain
 * `ViewBinding` and records a fixed `viewType` from 0 to 4. `bind` switches on `viewType`, casts
 * the binding back to the type that constructor stored and fills it only when the item is the
 * matching `ItemBase` subtype. An item of another type leaves the views as they were. Whatever
 * creates these holders must pick the constructor that matches the view type it uses, or the cast
 * in `bind` fails.
 */
package app.ui.listeners

import androidx.core.view.isVisible
import dimens.screenWidth
import dimens.toPx
import androidx.viewbinding.ViewBinding
import com.quarilor.android.R
import app.databinding.ArticleDetailAuthorItemBinding
import app.databinding.ArticleHeaderBinding
import app.databinding.ArticleSpeakingBinding
import app.databinding.AvatarBinding
import app.databinding.ConstraintRootBinding2
import util.loadImage
import util.loadIcon
import util.setCornerRadius
import app.binding.FeedItemListener
import app.article.ArticleItem
import app.article.ArticleSliderItem
import app.article.AuthorItem
import app.article.ItemBase
import app.article.SpeakingSliderItem
import app.ui.ContextColors

class MultiItemViewHolder : BaseItemViewHolder {

    /**
     * Set together with `binding` in every constructor; this pairing is what makes each cast in
     * `bind` succeed.
     */
    val viewType: Int
    val binding: ViewBinding

    companion object {
        /**
         * Only the avatar layout uses this named constant; the literals 1 to 4 in the other
         * constructors must match the branches of `bind`.
         */
        const val defaultViewType = 0
    }

    constructor(b: AvatarBinding)
            : super(b.root) {
        this.viewType = defaultViewType
        this.binding = b
    }

    constructor(b: ArticleHeaderBinding)
            : super(b.root) {
        this.viewType = 1
        this.binding = b
    }

    constructor(b: ArticleDetailAuthorItemBinding)
            : super(b.root) {
        this.viewType = 2
        this.binding = b
    }

    constructor(b: ArticleSpeakingBinding)
            : super(b.root) {
        this.viewType = 3
        this.binding = b
    }

    constructor(b: ConstraintRootBinding2)
            : super(b.root) {
        this.viewType = 4
        this.binding = b
    }

    override fun bind(item: ItemBase, clickListener: FeedItemListener) {
        when (viewType) {
            0 -> {
                if (item is ArticleItem) {
                    val binding = this.binding as AvatarBinding
                    val root = binding.root
                    // The params are changed and then assigned back to `layoutParams`, which makes
                    // the view request a new layout; changing the fields alone would not. The
                    // height comes from a dimension resource in pixels.
                    root.layoutParams = root.layoutParams.also {
                        it.height = ContextColors.dimenPx(
                            R.dimen.block_folder_item_height,
                            root.context
                        )
                    }

                    val image = binding.image
                    image.loadImage(item.imageUrl)

                    val tags = binding.tags
                    val hasLiveTag = item.hasLiveTag
                    tags.liveTag.isVisible = hasLiveTag
                    val hasSubTag = item.hasSubTag
                    tags.subTag.isVisible = hasSubTag
                    // The tag container shows when at least one tag does. For example, live `true`
                    // and sub `false` shows the container and the live tag and hides the sub tag.
                    tags.root.isVisible = hasLiveTag || hasSubTag

                    root.setCornerRadius(10f.toPx())
                    root.setOnClickListener {
                        clickListener.onItemClick(item)
                    }
                }
            }
            1 -> {
                if (item is ArticleSliderItem) {
                    // Header slider layout: the image, a coloured title, the size, the tags and
                    // the profile icon all come from the `ArticleSliderItem`.
                    val binding = this.binding as ArticleHeaderBinding
                    binding.image.loadImage(item.imageUrl)

                    val title = item.title

                    with(binding.title) {
                        text = title
                        setTextColor(item.textColor)
                    }

                    val root = binding.root
                    // The width is a fixed dimension, while the height is taken per item from
                    // `item.height`, so header cards in one list can differ in height.
                    root.layoutParams = root.layoutParams.also {
                        it.width = ContextColors.dimenPx(
                            R.dimen.block_m_slider_item_image_width,
                            root.context
                        )

                        it.height = item.height
                    }

                    val tags = binding.specialTags
                    val hasLiveTag = item.hasLiveTag
                    tags.liveTag.isVisible = hasLiveTag
                    val hasSubTag = item.hasSubTag
                    tags.subTag.isVisible = hasSubTag
                    tags.root.isVisible = hasLiveTag || hasSubTag

                    // The rubric tag is always hidden in this layout, whatever the item holds.
                    binding.rubricTag.isVisible = false

                    // The radius is set to 0 on every bind, so these cards keep square corners.
                    root.setCornerRadius(0f)
                    root.setOnClickListener {
                        clickListener.onItemClick(item)
                    }

                    // The small icon comes from the profile of the item's article.
                    binding.profileIcon.loadIcon(item.article.profile.iconXS)
                }
            }
            2 -> {
                if (item is AuthorItem) {
                    val binding = this.binding as ArticleDetailAuthorItemBinding
                    binding.authorImage.loadImage(item.imageUrl, false,true)

                    val authorName = item.authorName

                    // A blank name hides the view but is still assigned as its text; the role
                    // below is handled the same way.
                    binding.authorName.isVisible = !authorName.isBlank()
                    binding.authorName.text = authorName

                    val role = item.role

                    binding.authorRole.isVisible = !role.isBlank()
                    binding.authorRole.text = role
                }
            }
            3 -> {
                if (item is SpeakingSliderItem) {
                    val binding = this.binding as ArticleSpeakingBinding

                    // A null or blank URL hides both the image and its quote marks; `loadImage` is
                    // still called with that URL just below.
                    val imageIsAvailable = !item.imageUrl.isNullOrBlank()

                    binding.image.isVisible = imageIsAvailable
                    binding.imageQuotes.isVisible = imageIsAvailable

                    binding.image.loadImage(item.imageUrl, true,true)

                    val authorIsAvailable = item.hasAuthor

                    // The author line shows `authorSubtitle` only when `hasAuthor` is true;
                    // otherwise it is hidden and its old text is left in place.
                    with(binding.author) {
                        if (authorIsAvailable) {
                            isVisible = true
                            text = item.authorSubtitle
                        } else {
                            isVisible = false
                        }
                    }

                    binding.title.text = item.title

                    val root = binding.root
                    root.layoutParams = root.layoutParams.also {
                        // Width is the screen width minus an offset dimension, and height is a fixed
                        // dimension.
                        it.width = screenWidth() - ContextColors.dimenPx(
                                R.dimen.block_speaking_slider_card_image_width_offset,
                                root.context
                            )
                        it.height = ContextColors.dimenPx(
                                R.dimen.block_speaking_slider_card_image_height,
                                root.context
                            )
                    }

                   // This layout shows only the sub tag, with no live tag and no tag container.
                   binding.subTag.isVisible = item.hasSubTag

                    root.setCornerRadius(0f)

                    root.setOnClickListener {
                        clickListener.onItemClick(item)
                    }
                }
            }
            else -> {
                (this.binding as ConstraintRootBinding2).root.setOnClickListener {
                    // Any other viewType, which means the ConstraintRootBinding2 layout (the "add"
                    // item of your place), opens the customization on click.
                    clickListener.onCrossZoning()
                }
            }
        }
    }
}
