package app.ui

import android.content.Context
import android.text.TextPaint
import backdoor.BackdoorFragment
import com.quarilor.android.R
import com.quarilor.android.presentation.ui.account.AccountFragment
import app.ui.ContextColors
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.ceil

class MultiLambda(private val captured: Any?, private val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            1 -> {
                // Height of the title block aligned on its first and last baselines.
                val height = (first as Number).toInt()
                val paint = second as TextPaint
                val context = captured as Context
                val firstBaseline = ContextColors.dimensionPixelSize(R.dimen.block_s_title_first_baseline, context)
                val lastBaseline = ContextColors.dimensionPixelSize(R.dimen.block_s_title_last_baseline, context)
                val top = ceil(height - abs(paint.ascent()) + firstBaseline).toInt()
                ceil(top - abs(paint.descent()) + lastBaseline).toInt()
            }
            2 -> {
                val username = first as String
                val password = second as String
                // The backdoor dialog opens only for the hidden credentials.
                if (username == "<BACKDOOR_USERNAME>" && password == "<BACKDOOR_PASSWORD>") {
                    BackdoorFragment().show((captured as AccountFragment).parentFragmentManager, "backdoor")
                }
                Unit
            }
            // The shrunk build merged other classes' lambdas into this one (a background task,
            // an interstitial reset and the flow collector's context check); none of them is
            // created by the app, so only the kinds above are kept.
            else -> throw IllegalStateException("MultiLambda kind $kind")
        }
    }
}
