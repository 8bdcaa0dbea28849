/*
 * Builds a BlockArticleHorodateHeaderBinding from a layout whose root is a FrameLayout with one
 * required text view, date.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.databinding.BlockArticleHorodateHeaderBinding
import com.quarilor.android.R
import com.quarilor.android.R.id as Id

object BlockArticleHorodateHeaderInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, BlockArticleHorodateHeaderBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): BlockArticleHorodateHeaderBinding {
        val root = p1.inflate(R.layout.block_article_horodate_header, p2, false)
        // Attaching happens by hand after inflation, so a true third argument with a null parent
        // fails at the !! with a NullPointerException.
        if (p3) {
            p2!!.addView(root)
        }
        val layout = root as FrameLayout
        val date = ViewBindings.findChildViewById<AppCompatTextView>(root, Id.date)
        if (date == null) {
            val resourceName = root.resources.getResourceName(Id.date)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root FrameLayout fills both of the first two constructor slots.
        return BlockArticleHorodateHeaderBinding(layout, layout, date)
    }
}
