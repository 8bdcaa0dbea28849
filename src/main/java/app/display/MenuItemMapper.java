/*
 * Turns the items in a block's arguments into menu items, and each item gets the caller's
 * updatedAt. A null block, arguments or item list gives null, while a list whose items are all
 * skipped gives an empty list, so callers must tell these two results apart. Missing colours fall
 * back to fixed values.
 */
package app.display;

import com.quarilor.android.data.entities.models.ArgsServer;
import com.quarilor.android.data.entities.models.BlockServer;
import com.quarilor.android.data.entities.models.ExtraServer;
import com.quarilor.android.data.entities.models.ItemServer;
import com.quarilor.android.domain.models.MenuItem;

import java.util.ArrayList;
import java.util.List;

import app.ui.ColorFormat;

public abstract class MenuItemMapper {
   public static ArrayList toMenuItems(BlockServer block, String updatedAt) {
      ArrayList menuItems = null;
      if (block != null) {
         ArgsServer args = block.args;
         if (args != null) {
            List items = args.items;
            if (items != null) {
               menuItems = new ArrayList<>();
               for (ItemServer item : (Iterable<ItemServer>) items) {
                  // The type and style are resolved before the title check, even for items that
                  // are then skipped.
                  MenuItem.Type type = MenuItem.Type.Companion.getMenuItemTypeByString(item.getType());
                  MenuItem.OptionStyle optionStyle = MenuItem.OptionStyle.Companion.getOptionStyleByString(item.getOptionStyle());
                  String titleData = item.getLabel();
                  MenuItem menuItem;
                  // Items without a visible title are skipped
                  if (titleData != null && !kotlin.text.StringsKt.isBlank(titleData)) {
                     String title = item.getLabel();
                     String link = item.getTarget();
                     ExtraServer extra = item.getExtra();
                     String backgroundColor;
                     if (extra == null || (backgroundColor = extra.backgroundColor) == null) {
                        // The fallback colour ints are formatted through ColorFormat, while colour
                        // strings from the extra are used as given.
                        backgroundColor = ColorFormat.toHex(-1);
                     }
                     String selectedTextColor;
                     if (extra == null || (selectedTextColor = extra.textColor) == null) {
                        selectedTextColor = ColorFormat.toHex(-16777216);
                     }
                     // The image stays null when there is no extra or the extra has no image.
                     String image = extra != null ? extra.image : null;
                     menuItem = new MenuItem(title, link, type, backgroundColor, selectedTextColor, optionStyle, image, updatedAt);
                  } else {
                     menuItem = null;
                  }
                  if (menuItem != null) {
                     menuItems.add(menuItem);
                  }
               }
            }
         }
      }

      return menuItems;
   }
}
