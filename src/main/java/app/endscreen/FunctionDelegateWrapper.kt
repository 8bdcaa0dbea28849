package app.endscreen

import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a [CurrentFrameFunction] to [FrameProvider]; equality and hash follow the wrapped function.
 */
internal class FunctionDelegateWrapper(@JvmField val delegate: CurrentFrameFunction) : FrameProvider, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Equal to any FrameProvider adapter whose delegate equals this one, so two wrappers of
        // one function compare equal.
        return other is FrameProvider && other is FunctionAdapter && delegate == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return delegate
    }

    /**
     * Kept consistent with equals.
     */
    override fun hashCode(): Int {
        return delegate.hashCode()
    }
}
