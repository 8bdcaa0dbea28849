/*
 * Tells RecyclerView's list differ whether two notification rows are the same entry and whether
 * their shown state changed. Opt-in rows are matched by push code and title rows by titleRes; two
 * rows of different kinds are never the same.
 */
package dorsafen;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;


public final class NotifDiffCallback extends DiffUtil.ItemCallback {
    /**
     * For opt-in rows only the three flags decide the content, and the optIn itself is not
     * compared. Title rows compare only titleRes.
     */
    @Override
    public final boolean areContentsTheSame(Object oldObject, Object newObject) {
        NotifItem oldItem = (NotifItem) oldObject;
        NotifItem newItem = (NotifItem) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if ((oldItem instanceof NotifItem2) && (newItem instanceof NotifItem2)) {
            NotifItem2 oldNotification = (NotifItem2) oldItem;
            NotifItem2 newNotification = (NotifItem2) newItem;
            if (oldNotification.isMain != newNotification.isMain || oldNotification.isEnabled != newNotification.isEnabled || oldNotification.isOn != newNotification.isOn) {
                return false;
            }
        } else {
            if (!(oldItem instanceof TitleItem) || !(newItem instanceof TitleItem)) {
                return false;
            }
            if (((TitleItem) oldItem).titleRes != ((TitleItem) newItem).titleRes) {
                return false;
            }
        }
        return true;
    }

    /**
     * Two opt-in rows with equal push codes, two null codes included, are the same entry even when
     * their flags differ, so a flag change is reported as a content change of that entry.
     */
    @Override
    public final boolean areItemsTheSame(Object oldObject, Object newObject) {
        NotifItem oldItem = (NotifItem) oldObject;
        NotifItem newItem = (NotifItem) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if ((oldItem instanceof NotifItem2) && (newItem instanceof NotifItem2)) {
            return Intrinsics.areEqual(((NotifItem2) oldItem).optIn.getPushCode(), ((NotifItem2) newItem).optIn.getPushCode());
        }
        if ((oldItem instanceof TitleItem) && (newItem instanceof TitleItem) && ((TitleItem) oldItem).titleRes == ((TitleItem) newItem).titleRes) {
            return true;
        }
        return false;
    }
}
