/*
 * Accepts a type node whose constructor's declaration matches KnownNames.specialName, and rejects
 * nodes with no declaration.
 */
package app.descriptors

import names.KnownNames
import resolve.DescriptorNames
import types.TypeNode

private object IsSpecialFunctionFilter : (TypeNode) -> Boolean {
    override fun invoke(type: TypeNode): Boolean {
        val functionDescriptor = type.typeConstructor().declaration() ?: return false
        // The short-name comparison runs first, so the full-name lookup happens only on a likely
        // match.
        return functionDescriptor.name == KnownNames.specialName.shortName() &&
                DescriptorNames.fullName(functionDescriptor) == KnownNames.specialName
    }
}
