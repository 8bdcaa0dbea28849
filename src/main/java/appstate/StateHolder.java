package appstate;

/** The type of SharedHelpers.holder; nothing in the app reads it through members. */
public final class StateHolder {
}
