package app.util

import com.quarilor.android.data.entities.models.UserServer

/**
 * Orders the user's topics by their "order" value; topics without one come last. [kind] is kept
 * from the callers; 3 is the topic order.
 */
class TopicComparator(private val kind: Int) : Comparator<UserServer.Preferences.Topic?> {
    override fun compare(a: UserServer.Preferences.Topic?, b: UserServer.Preferences.Topic?): Int =
        compareValues(a?.order ?: Int.MAX_VALUE, b?.order ?: Int.MAX_VALUE)
}
