package listeners

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.quarilor.android.presentation.ui.search.SearchFragment
import kotlinx.coroutines.launch
import search.presentation.SearchDebouncer

/**
 * Text watcher of the search field (kind 1, the only kind in use): each change cancels the
 * pending search and schedules a new one through SearchDebouncer, so only the text typed last is
 * searched.
 */
class FragmentTextWatcher(
    private val fragment: SearchFragment,
    private val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString() ?: ""
        fragment.job?.cancel()
        fragment.job = fragment.lifecycleScope.launch {
            SearchDebouncer(fragment, query)(this)
        }
    }
}
