package directions

/**
 * The companion of a screen's generated navigation directions; [kind] tells the screens apart
 * (LoginNavActions, SignupNavActions).
 */
class DirectionsCompanion(@JvmField val kind: Int, @JvmField val flags: Int)
