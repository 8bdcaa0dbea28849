package follow

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.quarilor.android.R

/**
 * The two looks of a FollowButton: its text colour, fill, stroke and label.
 */
sealed class FollowButtonState(
    @ColorRes val textColor: Int,
    @ColorRes val fillColor: Int,
    @ColorRes val strokeColor: Int,
    @StringRes val text: Int,
) {
    object Followed : FollowButtonState(R.color.white, R.color.black, R.color.black, R.string.follow_button_followed)

    object NotFollowed : FollowButtonState(R.color.black, R.color.white, R.color.black, R.string.follow_button_follow)
}
