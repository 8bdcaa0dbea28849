/*
 * Fills a MethodDescriptorBuilder with one of six fixed signatures, using the two names as type
 * strings and three shared descriptors from BatchManager.
 */
package app.descriptors

// Declares the parameter and return type qualifiers of one predefined signature, picked by variant.
private class FunctionSignatureBuilder(
    private val primaryName: String,
    private val secondaryName: String,
    private val variant: Int
) : (MethodDescriptorBuilder) -> Unit {
    override fun invoke(builder: MethodDescriptorBuilder) {
        // The three descriptors are read on each invocation, so every variant sees BatchManager's
        // current values.
        val b = BatchManager.typeB
        val a = BatchManager.typeA
        val c = BatchManager.typeC
        // Variants 0 to 3 add parameters and then set a return type, and the builder keeps
        // parameters in call order.
        when (variant) {
            0 -> {
                builder.addParameter(primaryName, b)
                builder.addParameter(secondaryName, b, b, a, a)
                builder.setReturnType(primaryName, a)
            }
            1 -> {
                builder.addParameter(primaryName, b)
                builder.addParameter(secondaryName, b, b, b)
                builder.setReturnType(primaryName, b)
            }
            2 -> {
                builder.addParameter(primaryName, b)
                builder.addParameter(secondaryName, b, b, c, a)
                builder.setReturnType(primaryName, a)
            }
            3 -> {
                builder.addParameter(primaryName, b)
                // Adding primaryName a second time yields a separate parameter entry, because the
                // builder keeps a list rather than a map.
                builder.addParameter(primaryName, c)
                builder.addParameter(secondaryName, b, c, c, a)
                builder.setReturnType(primaryName, a)
            }
            4 -> {
                builder.addParameter(primaryName, c)
                builder.setReturnType(secondaryName, b, c)
            }
            else -> {
                builder.addParameter(primaryName, a)
                builder.setReturnType(secondaryName, b, c)
            }
        }
    }
}
