/*
 * Holds the search screen's navigation arguments and rebuilds them from a Bundle, where the
 * suggestions array must be present and non-null or an IllegalArgumentException is thrown.
 */
package search.presentation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quarilor.android.domain.models.display.SuggestionDisplay

data class SearchFragmentArgs(
    val suggestions: Array<SuggestionDisplay>
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            // Setting the class loader lets the bundle unparcel the SuggestionDisplay elements.
            bundle.setClassLoader(SearchFragmentArgs::class.java.classLoader)
            val __suggestions: Array<SuggestionDisplay>
            if (bundle.containsKey("suggestions")) {
                val suggestions = bundle.getParcelableArray("suggestions")
                if (suggestions != null) {
                    // Each element is cast to SuggestionDisplay, so an element of any other type
                    // throws ClassCastException.
                    __suggestions = suggestions.map { it as SuggestionDisplay }.toTypedArray()
                } else {
                    throw IllegalArgumentException("Argument \"suggestions\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"suggestions\" is missing and does not have an android:defaultValue")
            }
            return SearchFragmentArgs(__suggestions)
        }
    }
}
