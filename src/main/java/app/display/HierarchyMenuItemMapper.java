/*
 * Builds a HIERARCHY menu item from a server hierarchy, or returns null when its title or path is
 * null or blank, with colours resolved through the given Context.
 */
package app.display;

import android.content.Context;

import com.quarilor.android.data.entities.models.HierarchyServer;
import com.quarilor.android.data.entities.models.MetaServer;
import com.quarilor.android.domain.models.MenuItem;

import app.ui.ColorFormat;

public abstract class HierarchyMenuItemMapper {
   public static MenuItem toMenuItem(HierarchyServer hierarchy, Context context) {
      String label = hierarchy.title;
      boolean hasLabel = label != null && !kotlin.text.StringsKt.isBlank(label);
      String link = hierarchy.path;
      boolean valid = hasLabel && link != null && !kotlin.text.StringsKt.isBlank(link);
      MenuItem item = null;
      // The style is looked up from a null string, so every item gets whatever that lookup returns
      // for no input.
      MenuItem.OptionStyle optionStyle = MenuItem.OptionStyle.Companion.getOptionStyleByString(null);
      if (valid) {
         MenuItem.Type menuItemType = MenuItem.Type.HIERARCHY;
         // The colours are resolved and formatted on each call, so the context must be able to
         // resolve these colour resources.
         String bgColor = ColorFormat.toHex(context.getColor(com.quarilor.android.R.color.white));
         String selectedTextColor = ColorFormat.toHex(context.getColor(com.quarilor.android.R.color.black));
         MetaServer meta = hierarchy.meta;
         String img = meta != null ? meta.getImageTopics() : null;
         item = new MenuItem(label, link, menuItemType, bgColor, selectedTextColor, optionStyle, img, hierarchy.updatedAt);
      }
      return item;
   }
}
