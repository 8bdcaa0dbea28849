/*
 * Navigation directions to R.id.action_rubric_fragment that carry seven values: three strings, two
 * ints and two flags. All seven are written into the argument bundle under keys that match the
 * field names, and all seven take part in equals and hashCode, so two directions match only when
 * every value matches. The constructor takes its parameters in a different order from the one used
 * for the bundle writes and comparisons, so callers must pass arguments by position with care.
 */
package app.dialog;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.dispatch.TextBuilder;
import com.quarilor.android.R;
import common.ObjectUtils;

public final class RubricFragmentAction implements NavDirections {
  public final String layoutType;

  public final int articleId;

  public final int backgroundColorId;

  public final boolean hasMainBar;

  public final boolean isMain;

  public final String path;

  public final String title;

  /**
   * Takes articleId and backgroundColorId first, then title, path, layoutType, isMain and
   * hasMainBar. Swapping the two ints or the two flags would still compile and would silently
   * change the meaning.
   */
  public RubricFragmentAction(int articleId, int backgroundColorId, String title, String path, String layoutType, boolean isMain, boolean hasMainBar) {
    this.layoutType = layoutType;
    this.isMain = isMain;
    this.hasMainBar = hasMainBar;
    this.backgroundColorId = backgroundColorId;
    this.path = path;
    this.title = title;
    this.articleId = articleId;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof RubricFragmentAction))
      return false;
    // String fields are compared through ObjectUtils.areEqual, and ints and flags are compared
    // directly. The checks stop at the first difference.
    if (!ObjectUtils.areEqual(this.title, ((RubricFragmentAction)other).title))
      return false;
    if (!ObjectUtils.areEqual(this.path, ((RubricFragmentAction)other).path))
      return false;
    if (this.isMain != ((RubricFragmentAction)other).isMain)
      return false;
    if (this.hasMainBar != ((RubricFragmentAction)other).hasMainBar)
      return false;
    if (!ObjectUtils.areEqual(this.layoutType, ((RubricFragmentAction)other).layoutType))
      return false;
    if (this.articleId != ((RubricFragmentAction)other).articleId)
      return false;
    return (this.backgroundColorId == ((RubricFragmentAction)other).backgroundColorId);
  }

  @Override
  public final int getActionId() {
    return R.id.action_rubric_fragment;
  }

  @Override
  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    bundle.putString("title", this.title);
    bundle.putString("path", this.path);
    bundle.putBoolean("isMain", this.isMain);
    bundle.putBoolean("hasMainBar", this.hasMainBar);
    bundle.putString("layoutType", this.layoutType);
    bundle.putInt("articleId", this.articleId);
    bundle.putInt("backgroundColorId", this.backgroundColorId);
    return bundle;
  }

  @Override
  public final int hashCode() {
    String str = this.title;
    // Folds the fields in the same order that equals checks them and multiplies by 31 at each
    // step; a null string counts as 0 and int overflow wraps. Example: all strings null, both
    // flags false, articleId 2 and backgroundColorId 3 give 2 * 31 + 3 = 65.
    int i = (str == null ? 0 : str.hashCode()) * 31;
    String str2 = this.path;
    i = (i + (str2 == null ? 0 : str2.hashCode())) * 31;
    i = (i + (this.isMain ? 1 : 0)) * 31;
    i = (i + (this.hasMainBar ? 1 : 0)) * 31;
    str = this.layoutType;
    return ((i + (str == null ? 0 : str.hashCode())) * 31 + this.articleId) * 31 + this.backgroundColorId;
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ActionRubricFragment(title=");
    stringBuilder.append(this.title);
    stringBuilder.append(", path=");
    stringBuilder.append(this.path);
    stringBuilder.append(", isMain=");
    stringBuilder.append(this.isMain);
    stringBuilder.append(", hasMainBar=");
    stringBuilder.append(this.hasMainBar);
    stringBuilder.append(", layoutType=");
    stringBuilder.append(this.layoutType);
    stringBuilder.append(", articleId=");
    stringBuilder.append(this.articleId);
    stringBuilder.append(", backgroundColorId=");
    return TextBuilder.appendIntEnd(stringBuilder, this.backgroundColorId, ")");
  }
}
