/*
 * Collects a method's parameter and return types as strings, each paired with an optional
 * ActionAllowedMarker whose descriptors are keyed by position.
 */
package app.descriptors

import jvm.JvmType
import rubrics.RubricRepository

class MethodDescriptorBuilder(rubricRepository: RubricRepository, val ownerName: String) {
    val parameters = ArrayList<Pair<String, ActionAllowedMarker?>>()
    /**
     * Stays "V" with no marker until one of the setters overwrites it.
     */
    var returnType: Pair<String, ActionAllowedMarker?> = "V" to null

    // A parameter declared without descriptors gets no marker.
    fun addParameter(type: String, vararg descriptors: TypeDescriptor) {
        // Keys are positions, so descriptors (b, b, a) become {0=b, 1=b, 2=a}.
        val indexed = descriptors.withIndex().associate { (index, desc) -> index to desc }
        parameters.add(type to indexed.takeIf { descriptors.isNotEmpty() }?.let { ActionAllowedMarker(it) })
    }

    fun setReturnTypeFromDesc(type: JvmType) {
        returnType = type.desc to null
    }

    fun setReturnType(type: String, vararg descriptors: TypeDescriptor) {
        val indexed = descriptors.withIndex().associate { (index, desc) -> index to desc }
        // Unlike addParameter, this always attaches a marker, even an empty one when no
        // descriptors are passed.
        returnType = type to ActionAllowedMarker(indexed)
    }
}
