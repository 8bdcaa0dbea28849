package actions

import android.view.View
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity

/**
 * Click action on the article pager, chosen by its kind: 9 is the error state's retry, which
 * removes the error and loads the intent's articles again.
 */
class ActivityAction(
    private val activity: ArticlePagerActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            9 -> {
                activity.spotlightController.hide()
                activity.loadFromIntent()
            }
        }
    }
}
