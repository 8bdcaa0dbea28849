package common

import events.MainEvent

/**
 * Shared event keys. hideBars asks MainActivity to hide its bars (the counterpart of
 * MainEventType.showBars).
 */
object CommonKeys {
    @JvmField
    val hideBars: MainEvent = object : MainEvent {
        override fun toString(): String = "hideBars"
    }
}
