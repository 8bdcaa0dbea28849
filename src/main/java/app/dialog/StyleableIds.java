package app.dialog;

/**
 * Every array lists its ids in ascending order, as obtainStyledAttributes expects. Keep that order
 * when adding ids, because readers index the results by position.
 */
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
            2130903670
    };
    public static final int textAttrs[] = new int[]{
            16842804,
            16842904,
            16843087,
            2130903132
    };
    public static final int paddingAttrs[] = new int[]{
            2130904293,
            2130904294,
            2130904295
    };
    public static final int marginAttrs[] = new int[]{
            2130904299,
            2130904300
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
}
