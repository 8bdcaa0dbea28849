/*
 * Picks a subscription tier from a user's profile by matching profile strings against each
 * constant's jsonKey.
 */
package com.quarilor.android.domain.models

import com.quarilor.android.data.entities.models.UserServer

enum class SubscriptionType(val jsonKey: String? = null) {
    NONE(null),
    INITIAL("initial"),
    PREMIUM("premium"),
    PRINT("print"),
    PRO("pro");
    companion object {
        private const val par = "par"
        /**
         * A null user or a non-subscriber gives NONE. Otherwise subscriberType wins, then
         * subscriptionType, and a subscriber matching neither gets PREMIUM; for example, unknown
         * subscriberType with subscriptionType "pro" gives PRO.
         */
        fun get(user: UserServer?): SubscriptionType {
            val profile = user?.profile
            if (profile?.isSubscriber != true) return NONE
            var type1 = values().firstOrNull { it.jsonKey == profile.subscriberType }
                ?: NONE
            val type2 = values().firstOrNull { it.jsonKey == profile.subscriptionType }
                ?: NONE
            if (type1 == NONE) {
                type1 = if (type2 != NONE) {
                    type2
                } else if (profile.isSubscriber == true) {
                    PREMIUM
                } else {
                    NONE
                }
            }
            return type1
        }
    }
}
