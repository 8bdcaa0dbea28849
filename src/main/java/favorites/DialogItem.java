/*
 * Message asking for the favorites dialog. The constructor fixes the type to
 * FavoriteDialogType.INSTANCE and no argument can change it, so all DialogItem instances are equal
 * to each other and share one hash code.
 */
package favorites;

import com.quarilor.android.presentation.common.fragment.CustomDialog;
import com.quarilor.android.presentation.common.fragment.FavoriteDialogType;

import kotlin.jvm.internal.Intrinsics;

public final class DialogItem extends UiMessage {
    public final CustomDialog.Type dialogType;

    public DialogItem() {
        super();
        this.dialogType = FavoriteDialogType.INSTANCE;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof DialogItem)) {
            return false;
        } else {
            DialogItem other = (DialogItem)object;
            return Intrinsics.areEqual(this.dialogType, other.dialogType);
        }
    }

    @Override
    public int hashCode() {
        return this.dialogType.hashCode();
    }

    @Override
    public String toString() {
        return "Dialog(dialogType=" + this.dialogType + ")";
    }
}
