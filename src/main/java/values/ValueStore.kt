package values

/** A shared holder of values; AppHelpers keeps one as AppHelpers.valueStore. */
class ValueStore
