// Stand-in for io.didomi.sdk.functionalinterfaces.DidomiCallable of the Didomi consent SDK: the
// callback given to Didomi.onReady.
package io.didomi.sdk.functionalinterfaces

fun interface DidomiCallable {
    fun call()
}
