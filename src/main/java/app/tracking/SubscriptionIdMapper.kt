/*
 * Maps a subscription to its pack, or "" when pack is null.
 */
package app.tracking

import com.quarilor.android.data.entities.models.UserServer

internal object SubscriptionIdMapper : (UserServer.Subscription) -> String {
    override fun invoke(subscription: UserServer.Subscription) = subscription.pack.orEmpty()
}
