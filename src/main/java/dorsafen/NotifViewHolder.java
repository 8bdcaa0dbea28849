package dorsafen;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The passed view group is both the holder's item view and rootView.
 */
public abstract class NotifViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public NotifViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
        this.rootView = viewGroup;
    }

    /**
     * Shows the item in the row; a switch row's click goes to the listener's fragment.
     */
    public abstract void onBindViewHolder(NotifItem item, NotifClickListener clickListener);
}
