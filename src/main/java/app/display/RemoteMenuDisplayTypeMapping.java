/*
 * Maps each RemoteMenuDisplayType ordinal to a switch case number from 1 to 3. A constant missing
 * at run time leaves its entry at 0, which sends a switch to its default branch.
 */
package app.display;

import com.quarilor.android.domain.models.display.RemoteMenuDisplayType;

public abstract class RemoteMenuDisplayTypeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[RemoteMenuDisplayType.values().length];
      try {
         mapping[RemoteMenuDisplayType.MAIN_MENU.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[RemoteMenuDisplayType.QUICK_ACTIONS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[RemoteMenuDisplayType.UNKNOWN.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
