/*
 * Shows a full-screen, swipeable pager of article images with a close button, drawn edge to edge
 * behind the system bars. onCreate builds the view binding by hand, takes the image list and start
 * index from the intent first and saved state second, and installs the adapter. Taps on an image
 * toggle the system bars and the adapter's visibility flag together. Back and close both run
 * prepareExit, then finish with a fade-out.
 */
package com.quarilor.android.presentation.ui.article

import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.article.ImageItem
import app.article.pager.ArticleImagesAdapter
import app.article.pager.ArticleImagesContract
import app.article.pager.ArticleImagesPreDrawListener
import app.databinding.LiveTagBinding
import app.util.WindowTransitionHelper
import com.quarilor.android.R
import dimens.toPx
import util.setCircularBackground

class ArticleImagesActivity :
    AppCompatActivity(),
    ArticleImagesContract {

    lateinit var binding: LiveTagBinding
    /**
     * Set back to true by prepareExit; cleared whenever the pager receives window insets.
     */
    var fadeOutEnabled: Boolean = true
    var transitionRunning: Boolean = true

    /**
     * Runs before finish so the adapter and the window both show the system bars again during the
     * exit animation.
     */
    override fun prepareExit() {
        fadeOutEnabled = true
        ((binding.subTag as ViewPager2).adapter as? ArticleImagesAdapter)?.run {
            setSystemBarsVisible(fadeOutEnabled)
        }
        WindowTransitionHelper.updateSystemBars(this, true, binding.root as CoordinatorLayout)
    }

    override fun onImageClicked() {
        val adapter = (binding.subTag as ViewPager2).adapter as? ArticleImagesAdapter ?: return
        // The new state is the inverse of the adapter's flag, so window and adapter stay in step:
        // bars shown becomes hidden, and the next tap shows them again.
        val visible = !adapter.systemBarsVisible
        WindowCompat.getInsetsController(window, binding.root).run {
            if (visible) show(WindowInsetsCompat.Type.systemBars()) else hide(WindowInsetsCompat.Type.systemBars())
        }
        adapter.setSystemBarsVisible(visible)
    }

    override fun onBackPressed() {
        prepareExit()
        finish()
        // Must follow finish so this pair of animations applies to the closing transition.
        overridePendingTransition(R.anim.dummy, R.anim.fade_out)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val w = window
        // Content draws behind the system bars; the insets listener at the end of onCreate
        // consumes them instead.
        WindowCompat.setDecorFitsSystemWindows(w, false)

        // Restore the previous transition running state
        transitionRunning = savedInstanceState?.getBoolean("save.transition.running.key", true) ?: true

        val view = layoutInflater.inflate(R.layout.activity_article_images, null, false)
        val closeButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.close_button)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.close_button))
            )
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.image_list_recyclerview)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.image_list_recyclerview))
            )
        val layout = view as CoordinatorLayout
        // A missing close button or pager throws a NullPointerException naming the resource,
        // before any content view is set.
        binding = LiveTagBinding(layout, closeButton, pager, 0)
        setContentView(layout)
        // The intent's list takes precedence over the saved one
        val imageList = intent.getParcelableArrayExtra("arg.article.image.list")?.toImageItemArray()
            ?: savedInstanceState?.getParcelableArray("arg.article.image.list")?.toImageItemArray().orEmpty()
        // Null when there is no saved state; with a bundle, a missing key yields 0.
        val selectedIndex = savedInstanceState?.run {
            getInt("arg.article.current.image.index")
        }
        val currentIndex = intent.getIntExtra("arg.article.current.image.index", -1)
        // An intent index of 3 starts at page 3; without it, the saved index is used, and with
        // neither the start page is 0.
        val startIndex = if (currentIndex != -1) {
            currentIndex
        } else {
            selectedIndex ?: DEFAULT_INDEX
        }

        (binding.subTag as ViewPager2).run {
            // currentPosition is set before setCurrentItem, so the adapter already knows the start
            // page when the pager jumps to it.
            adapter = ArticleImagesAdapter(
                imageList,
                this@ArticleImagesActivity
            ).also { it.currentPosition = startIndex }
            setCurrentItem(startIndex, false)
        }
        (binding.liveTag as ImageButton).run {
            setCircularBackground(-16777216, 5.toPx(), true)
            setOnClickListener {
                onBackPressed()
            }
        }
        (binding.subTag as ViewPager2).viewTreeObserver.addOnPreDrawListener(
            ArticleImagesPreDrawListener(
                this
            )
        )

        // Saved state records false from here on, so a recreated activity restores false.
        transitionRunning = false

        // Returning CONSUMED stops the insets from reaching the pager's children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.subTag as ViewPager2) { _, _ ->
            fadeOutEnabled = false
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the launch index from the intent, defaulting to 0, not the page currently shown.
        outState.putInt(
            "arg.article.current.image.index",
            intent.getIntExtra("arg.article.current.image.index", 0)
        )
        outState.putParcelableArray(
            "arg.article.image.list",
            intent.getParcelableArrayExtra("arg.article.image.list")
        )
        // Save the current transition running state
        outState.putBoolean("save.transition.running.key", transitionRunning)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/**
 * Drops any element that is not an ImageItem; an array with no matches yields an empty result.
 */
private fun Array<out Parcelable>.toImageItemArray(): Array<ImageItem> =
    filterIsInstance<ImageItem>().toTypedArray()
