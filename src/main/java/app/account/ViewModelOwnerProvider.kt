/*
 * Calls the producer and shapes its result by id. Ids 0 to 6 cast the result to
 * ViewModelStoreOwner, 7 unwraps a gh.a_2 through h, and 8 passes an Iterable to ze.r_2.H1. Any
 * other id casts to List and returns an empty list if the producer throws
 * SSLPeerUnverifiedException.
 */
package app.account

import androidx.lifecycle.ViewModelStoreOwner
import javax.net.ssl.SSLPeerUnverifiedException

class ViewModelOwnerProvider(
    private val id: Int,
    private val ownerProducer: Function0<*>
) : Function0<Any> {

    override fun invoke(): Any =
        when (id) {
            0, 1, 2, 3, 4, 5, 6 -> owner()
            7 -> {
                val value = ownerProducer() as gh.n_2
                if (value is gh.a_2) value.h() else value
            }
            8 -> ze.r_2.H1(ownerProducer() as Iterable<*>)
            else -> {
                try {
                    ownerProducer() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any>()
                }
            }
        }

    private fun owner(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
