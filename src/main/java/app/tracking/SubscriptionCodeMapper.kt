/*
 * Maps a subscription to its code, or to an empty string when the code is null.
 */
package app.tracking

import com.quarilor.android.data.entities.models.UserServer

object SubscriptionCodeMapper : (UserServer.Subscription) -> String {
    override fun invoke(subscription: UserServer.Subscription): String = subscription.code ?: ""
}
