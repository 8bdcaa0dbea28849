package app.tracking

/**
 * Copies [source] into [target], turning nested maps into "parent_child" keys; [prefix] is the
 * parent key, empty at the top level.
 */
internal fun flattenInto(prefix: String, source: Map<*, *>, target: MutableMap<String?, Any?>) {
    for ((key, value) in source) {
        val name = if (prefix.isEmpty()) key.toString() else prefix + "_" + key
        if (value is Map<*, *>) {
            flattenInto(name, value, target)
        } else {
            target[name] = value
        }
    }
}
