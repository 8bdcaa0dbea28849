/*
 * Title row item holding a fixed string resource and a 28-unit spacing converted by toPx;
 * equality, hashing and toString use only those two values.
 */
package dorsafen

import dimens.toPx

import com.quarilor.android.R

internal class TitleItem : NotifItem {
	@JvmField val titleRes = R.string.account_notification_favorite_title
	val extraSpace = 28.toPx()

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TitleItem) return false

		if (titleRes != other.titleRes) return false
		if (extraSpace != other.extraSpace) return false

		return true
	}
	override fun hashCode(): Int {
		var result = titleRes
		result = 31 * result + extraSpace
		return result
	}
	override fun toString(): String = "Title(titleRes=$titleRes, extraSpace=$extraSpace)"
}
