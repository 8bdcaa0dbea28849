@file:JvmName("AppUtils")

package util

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.quarilor.android.domain.models.FontSize
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.BitmapImageViewTarget
import android.graphics.Bitmap
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.quarilor.android.R

/**
 * Loads an image URL into the view with Glide. placeholder shows the grey placeholder while
 * loading, circleCrop crops to a circle, lowPriority queues the request behind the others and
 * fitCenter keeps the whole image inside the view.
 */
fun ImageView.loadImage(
    url: String?,
    placeholder: Boolean = false,
    circleCrop: Boolean = false,
    lowPriority: Boolean = false,
    fitCenter: Boolean = false,
) {
    val request = Glide.with(context).load(url)
    if (placeholder) request.placeholder(R.color.greyLight)
    if (lowPriority) request.priority(Priority.LOW)
    if (fitCenter) request.fitCenter()
    if (circleCrop) {
        request.asBitmap().into(object : BitmapImageViewTarget(this) {
            override fun setResource(resource: Bitmap?) {
                view.setImageDrawable(
                    RoundedBitmapDrawableFactory.create(view.resources, resource).apply { isCircular = true },
                )
            }
        })
    } else {
        request.into(this)
    }
}

/** Shows the profile icon, or hides the view when the article profile has none. */
fun ImageView.loadIcon(@DrawableRes icon: Int?) {
    if (icon == null) {
        visibility = View.GONE
    } else {
        setImageResource(icon)
        visibility = View.VISIBLE
    }
}

/**
 * Sets a rounded rectangle of the colour as background, with an optional border; ripple adds a
 * touch ripple over it for clickable views.
 */
fun View.applyBackground(
    @ColorInt color: Int,
    radius: Float = 0f,
    ripple: Boolean = false,
    @ColorInt borderColor: Int? = null,
) {
    val shape = GradientDrawable().apply {
        setColor(color)
        cornerRadius = radius
        if (borderColor != null) setStroke(resources.getDimensionPixelSize(R.dimen.separator_size), borderColor)
    }
    background = if (ripple) {
        RippleDrawable(ColorStateList.valueOf(Color.argb(31, 0, 0, 0)), shape, null)
    } else {
        shape
    }
}

/** Sets a circle of the colour as background, with padding inside it when padded is true. */
fun View.setCircularBackground(@ColorInt color: Int, padding: Int, padded: Boolean) {
    background = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }
    if (padded) setPadding(padding, padding, padding, padding)
}

/** Inflates a binding with the inflater into the parent without attaching it. */
fun <T : ViewBinding> viewBinding(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> T,
    inflater: LayoutInflater,
    parent: ViewGroup,
): T = inflate(inflater, parent, false)

/** The colour value of this colour resource. */
@ColorInt
fun @receiver:ColorRes Int.toColor(context: Context): Int = ContextCompat.getColor(context, this)

/**
 * The colour written in the string (e.g. "#FF0000"), or the default colour resource when the
 * string is null, blank or not a colour.
 */
@ColorInt
fun Context.colorOrDefault(@ColorRes defaultColor: Int, color: String?): Int {
    if (!color.isNullOrBlank()) {
        try {
            return Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            // not a colour: the default applies
        }
    }
    return ContextCompat.getColor(this, defaultColor)
}

/** Clips the view to a rounded rectangle of the radius. */
fun View.setCornerRadius(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = radius > 0f
}

/** Rounds the card's corners to the radius. */
fun CardView.radiusF(radius: Float) {
    this.radius = radius
}

/** Rounds only the two top corners (e.g. of a bottom sheet), clipping the view. */
fun View.applyCornerRadii(topLeft: Float, topRight: Float) {
    val background = background
    if (background is GradientDrawable) {
        background.mutate()
        background.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, 0f, 0f, 0f, 0f)
    } else {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The rectangle runs past the bottom edge so only the top corners show rounded.
                val radius = maxOf(topLeft, topRight)
                outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
            }
        }
        clipToOutline = true
    }
}

/** Tints the image with the colour. */
fun ImageView.tintWithColor(@ColorInt color: Int) {
    setColorFilter(color, PorterDuff.Mode.SRC_IN)
}

/**
 * Scales the text for the reader's font size setting, from the size the view had when first
 * scaled.
 */
fun TextView.setFontSize(fontSize: FontSize) {
    val base = (getTag(R.id.font_size_base) as? Float) ?: textSize.also { setTag(R.id.font_size_base, it) }
    val factor = when (fontSize) {
        FontSize.SMALL -> 0.875f
        FontSize.MEDIUM -> 1f
        FontSize.LARGE -> 1.125f
    }
    setTextSize(TypedValue.COMPLEX_UNIT_PX, base * factor)
}

/** Dark status bar icons when light is true (light content behind the status bar). */
fun Activity.applyLightStatus(light: Boolean, view: View) {
    WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = light
}

/** Collects the flow while the fragment's view is at least started. */
fun <T> Fragment.collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { action(it) }
        }
    }
}
