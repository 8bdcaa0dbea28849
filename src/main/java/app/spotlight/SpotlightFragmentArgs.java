/*
 * Holds the spotlight screen's navigation arguments in typed form. fromBundle reads them from a
 * Bundle and applies a default for each missing key. equals, hashCode and toString all cover the
 * same seven fields.
 */
package app.spotlight;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;
import app.dispatch.TextBuilder;

public final class SpotlightFragmentArgs implements NavArgs {
    public final int articleId;
    public final int backgroundColorId;
    public final boolean hasMainBar;
    public final boolean isMain;
    public final String layoutType;
    public final String path;
    public final String title;

    public SpotlightFragmentArgs(int articleId, int backgroundColorId, String title, String path, String layoutType, boolean isMain, boolean hasMainBar) {
        this.isMain = isMain;
        this.title = title;
        this.path = path;
        this.layoutType = layoutType;
        this.articleId = articleId;
        this.backgroundColorId = backgroundColorId;
        this.hasMainBar = hasMainBar;
    }

    public static final SpotlightFragmentArgs fromBundle(Bundle bundle) {
        boolean isMain;
        boolean hasMainBar;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any value is read from the bundle.
        bundle.setClassLoader(SpotlightFragmentArgs.class.getClassLoader());
        // A missing isMain key counts as true, and the same default applies to hasMainBar below.
        if (bundle.containsKey("isMain")) {
            isMain = bundle.getBoolean("isMain");
        } else {
            isMain = true;
        }
        // title and layoutType default to null, and path defaults to a fixed string. If a key is
        // present but holds null, the result is null, even for path.
        String title = bundle.containsKey("title") ? bundle.getString("title") : null;
        String path = bundle.containsKey("path") ? bundle.getString("path") : "tb:www0f:pandore:app:edt-tfr:menu";
        String layoutType = bundle.containsKey("layoutType") ? bundle.getString("layoutType") : null;
        // A missing articleId or backgroundColorId becomes -1.
        int articleId = bundle.containsKey("articleId") ? bundle.getInt("articleId") : -1;
        int backgroundColorId = bundle.containsKey("backgroundColorId") ? bundle.getInt("backgroundColorId") : -1;
        if (bundle.containsKey("hasMainBar")) {
            hasMainBar = bundle.getBoolean("hasMainBar");
        } else {
            hasMainBar = true;
        }
        // The constructor takes articleId and backgroundColorId first, not in field order, so
        // arguments must be passed by position with care.
        return new SpotlightFragmentArgs(articleId, backgroundColorId, title, path, layoutType, isMain, hasMainBar);
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once without comparing fields.
        if (this != obj) {
            if (!(obj instanceof SpotlightFragmentArgs)) {
                return false;
            }
            SpotlightFragmentArgs other = (SpotlightFragmentArgs) obj;
            // The strings are compared in a null-safe way, so two null titles are equal.
            if (this.isMain != other.isMain || !Intrinsics.areEqual(this.title, other.title) || !Intrinsics.areEqual(this.path, other.path) || !Intrinsics.areEqual(this.layoutType, other.layoutType) || this.articleId != other.articleId || this.backgroundColorId != other.backgroundColorId || this.hasMainBar != other.hasMainBar) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with a multiplier of 31, in the order isMain, title, path, layoutType,
        // articleId, backgroundColorId and hasMainBar. Booleans count as 1 or 0 and null strings
        // as 0. With isMain true, all strings null, both ids -1 and hasMainBar true, the steps are
        // 31, then 961, then 29791, and the result is 887502690.
        int mainBarHash = 1;
        int mainHash = (this.isMain ? 1 : 0) * 31;
        String title = this.title;
        int layoutTypeHash = 0;
        int titleHash;
        if (title == null) {
            titleHash = 0;
        } else {
            titleHash = title.hashCode();
        }
        int withTitle = (mainHash + titleHash) * 31;
        String path = this.path;
        int pathHash;
        if (path == null) {
            pathHash = 0;
        } else {
            pathHash = path.hashCode();
        }
        int withPath = (withTitle + pathHash) * 31;
        String layoutType = this.layoutType;
        if (layoutType != null) {
            layoutTypeHash = layoutType.hashCode();
        }
        int withIds = (((((withPath + layoutTypeHash) * 31) + this.articleId) * 31) + this.backgroundColorId) * 31;
        if (!this.hasMainBar) {
            mainBarHash = 0;
        }
        return withIds + mainBarHash;
    }

    @Override
    public final String toString() {
        // The text lists the fields in the same order that equals compares them, and hasMainBar
        // and the closing parenthesis go to appendValue.
        return TextBuilder.appendValue(new StringBuilder("SpotlightFragmentArgs(isMain=").append(this.isMain).append(", title=").append(this.title)
                .append(", path=").append(this.path).append(", layoutType=").append(this.layoutType).append(", articleId=").append(this.articleId)
                .append(", backgroundColorId=").append(this.backgroundColorId).append(", hasMainBar="), this.hasMainBar, ")");
    }
}
