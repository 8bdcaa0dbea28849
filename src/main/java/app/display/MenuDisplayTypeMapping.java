/*
 * Maps each MenuDisplayType ordinal to a switch case number from 1 to 4. When a constant is
 * missing at run time, the catch skips it, so its entry stays 0 and a switch on it takes the
 * default branch.
 */
package app.display;

import com.quarilor.android.domain.models.display.MenuDisplayType;

public abstract class MenuDisplayTypeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[MenuDisplayType.values().length];
      try {
         mapping[MenuDisplayType.CARDS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[MenuDisplayType.SERVICES.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[MenuDisplayType.TWO_COLUMNS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[MenuDisplayType.UNKNOWN.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
