/*
 * Holds constant int arrays, each created once when the class loads and each keeping its entries
 * in a fixed order. Some entries are literal integers and others are R.attr references, and the
 * same literal can appear in more than one array. The class is abstract, so it cannot be
 * instantiated itself, and its arrays are reached through the static fields.
 */
package app.dialog;

import com.quarilor.android.R;

public abstract class StyleableIds {
    public static final int compoundAttrs[] = new int[]{
            16842904,
            16843087,
            2130904645
    };
    public static final int viewAttrs[] = new int[]{
            16842753,
            16842766,
            16843088,
            16843296,
            16843364,
            2130903625,
            2130903626
    };
    public static final int checkableAttrs[] = new int[]{
            R.attr.followState
    };
    public static final int textAttrs[] = new int[]{
            16842804,
            16842904,
            16843087,
            R.attr.loadingButtonBackgroundColor
    };
    /**
     * Three entries, all R.attr references. The position of each entry is set only by this
     * initializer.
     */
    public static final int paddingAttrs[] = new int[]{
            R.attr.rippleFillColor,
            R.attr.rippleCornerRadius,
            R.attr.rippleStrokeColor
    };
    public static final int marginAttrs[] = new int[]{
            R.attr.roundedBackgroundColor,
            R.attr.roundedCornerRadius
    };
    public static final int cardAttrs[] = new int[]{
            2130903137,
            2130903138,
            2130903808
    };
    public static final int badgeAttrs[] = new int[]{
            2130904414
    };
    public static final int chipAttrs[] = new int[]{
            2130904422
    };
    public static final int customToolbar[] = new int[]{
            R.attr.toolbarTitleColor,
            R.attr.toolbarTitle,
            R.attr.customToolbarStyle
    };
    /**
     * Seven entries, all R.attr references. Their positions are fixed by this initializer, so
     * inserting or reordering an entry shifts the position of every entry after it.
     */
    public static final int customFormField[] = new int[]{
            R.attr.formFieldLabel,
            R.attr.formFieldEnabled,
            R.attr.formFieldHint,
            R.attr.formFieldPrivateInputType,
            R.attr.formFieldInputType,
            R.attr.formFieldBlockSpaces,
            R.attr.formFieldOnlyLetters
    };
}
