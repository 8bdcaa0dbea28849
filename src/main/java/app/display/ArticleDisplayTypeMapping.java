/*
 * Builds a table from ArticleDisplayType ordinals to case numbers 1 to 10, so code can switch on a
 * display type by looking up its ordinal here. The table is filled once, when the class
 * initializes.
 */
package app.display;

import com.quarilor.android.domain.models.display.ArticleDisplayType;

public abstract class ArticleDisplayTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by the enum's runtime constant count. A constant not listed keeps
        // slot 0. A listed constant that is missing at runtime is skipped by its NoSuchFieldError
        // catch, so a lookup gives 0 instead of failing. For example, HERO maps to 1 and HORODATE
        // to 10.
        int[] is = new int[ArticleDisplayType.values().length];
        try {
            is[ArticleDisplayType.HERO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ArticleDisplayType.XXL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ArticleDisplayType.XL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ArticleDisplayType.S.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ArticleDisplayType.XS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ArticleDisplayType.M.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ArticleDisplayType.M_SLIDER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ArticleDisplayType.FOLDER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ArticleDisplayType.SPEAKING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ArticleDisplayType.HORODATE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = is;
    }

    public ArticleDisplayTypeMapping() {
        super();
    }
}
