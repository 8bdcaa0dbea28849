/*
 * Navigation action that carries an array of suggestions to the search destination. The action id
 * is fixed from a resource at construction, and getArguments packs the array under the key
 * "suggestions", so the receiving side must read that key. Equality, hashing and text depend only
 * on the suggestions array.
 */
package app.spotlight;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.quarilor.android.R;
import com.quarilor.android.domain.models.display.SuggestionDisplay;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import app.dispatch.TextBuilder;

public final class ActionToSearchFragment implements NavDirections {
    public final SuggestionDisplay[] suggestions;

    public final int actionId;

    public ActionToSearchFragment(SuggestionDisplay[] suggestions) {
        this.suggestions = suggestions;
        this.actionId = R.id.action_to_searchFragment;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ActionToSearchFragment)) {
            return false;
        } else {
            ActionToSearchFragment that = (ActionToSearchFragment) other;
            // Arrays compare by reference here, so two actions holding equal contents in different
            // arrays are unequal.
            return !Intrinsics.areEqual(this.suggestions, that.suggestions) ? false : true;
        }
    }

    public int getActionId() {
        return this.actionId;
    }

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The cast succeeds only if the array's runtime type is assignable to Parcelable[].
        bundle.putParcelableArray("suggestions", (Parcelable[]) this.suggestions);
        return bundle;
    }

    public int hashCode() {
        return Arrays.hashCode(this.suggestions);
    }

    public String toString() {
        return TextBuilder.concat("ActionToSearchFragment(suggestions=", Arrays.toString(this.suggestions), ")");
    }
}
