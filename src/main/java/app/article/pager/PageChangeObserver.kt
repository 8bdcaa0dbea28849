package app.article.pager

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to a LiveData observer; instances compare by the wrapped function
class PageChangeObserver(
    private val kind: Int,
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Equality follows the wrapped function, so a separate instance wrapping the same function
     * counts as the same observer when removing.
     */
    override fun equals(other: Any?): Boolean =
        function == if (other is Observer<*> && other is FunctionAdapter) other.getFunctionDelegate() else false
    override fun hashCode(): Int = function.hashCode()
    override fun onChanged(value: Any?) = function(value)
}
