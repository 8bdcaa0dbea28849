package app.display;

import com.quarilor.android.domain.models.ArticleType;
import data.parcel.AddonKind;
import kotlin.enums.EnumEntries;

public abstract class ArticleTypeMapping {
    /**
     * $0 is indexed by ArticleType ordinal (ARTICLE 1 through ARTICLE_LIVE 5). $1 is indexed by
     * AddonKind ordinal (0 to 3 give 1 to 4). Unset slots stay 0.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] is = new int[ArticleType.values().length];
        try {
            is[ArticleType.ARTICLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ArticleType.ARTICLE_PUB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ArticleType.ARTICLE_LEG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ArticleType.ARTICLE_FOL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ArticleType.ARTICLE_LIVE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = is;
        // Ordinals are inlined; the static field read keeps the enum class initialized.
        int[] is1 = new int[AddonKind.values().length];
        try {
            EnumEntries entries = AddonKind.getEntries();
            // Fixed indexes rely on AddonKind's declaration order, so reordering its
            // constants changes which variant gets which case.
            is1[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EnumEntries entries = AddonKind.getEntries();
            is1[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            EnumEntries entries = AddonKind.getEntries();
            is1[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            EnumEntries entries = AddonKind.getEntries();
            is1[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = is1;
    }

    public ArticleTypeMapping() {
        super();
    }
}
