/*
 * Turns a list of push opt-ins into the rows of the notification settings screen. buildItems puts
 * a main row first and the non-favorite opt-ins after it. A title row followed by the favorites
 * comes last, only when there are favorites, and input order is kept inside each group.
 */
package dorsafen;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.quarilor.android.R;
import com.quarilor.android.domain.models.PushOptIn;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;



public final class NotifItemsBuilder {
    public final Context context;

    public NotifItemsBuilder(Context context) {
        this.context = context;
    }

    /**
     * The main row takes isOn from the system setting, and every other row is enabled only when
     * notifications are enabled. For example, three opt-ins with one favorite give five rows:
     * main, two regular, title, favorite. An empty list gives only the main row.
     */
    public final ArrayList<NotifItem> buildItems(List pushOptIns, boolean notificationsEnabled) {
        Intrinsics.checkNotNullParameter(pushOptIns, "pushOptIns");
        String string = this.context.getString(R.string.account_notification_main_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Mask 8 clears isOn at construction; isOn and isEnabled are then set directly.
        NotifItem2 mainItem = new NotifItem2(new PushOptIn(string, "", false, false), true, false, false, 8);
        mainItem.isOn = notificationsEnabled;
        mainItem.isEnabled = true;
        Collection regularOptIns = new ArrayList();
        for (Object next : pushOptIns) {
            if (!((PushOptIn) next).isFavoritePushOptin()) {
                regularOptIns.add(next);
            }
        }
        Iterable regularIterable = regularOptIns;
        Collection regularItems = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(regularIterable, 10));
        Iterator it = regularIterable.iterator();
        while (it.hasNext()) {
            PushOptIn pushOptIn = (PushOptIn) it.next();
            // Mask 2 keeps isMain false, and the row's on state comes from the opt-in itself.
            regularItems.add(new NotifItem2(pushOptIn, false, notificationsEnabled, pushOptIn.isOn(), 2));
        }
        ArrayList favoriteOptIns = new ArrayList();
        for (Object next : pushOptIns) {
            if (((PushOptIn) next).isFavoritePushOptin()) {
                favoriteOptIns.add(next);
            }
        }
        Iterable<PushOptIn> favoriteIterable = favoriteOptIns;
        Collection favoriteItems = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(favoriteIterable, 10));
        for (PushOptIn favoriteOptIn : favoriteIterable) {
            favoriteItems.add(new NotifItem2(favoriteOptIn, false, notificationsEnabled, favoriteOptIn.isOn(), 2));
        }
        ArrayList items = new ArrayList();
        items.add(mainItem);
        items.addAll(regularItems);
        if (!favoriteItems.isEmpty()) {
            items.add(new TitleItem());
            items.addAll(favoriteItems);
        }
        return items;
    }
}
