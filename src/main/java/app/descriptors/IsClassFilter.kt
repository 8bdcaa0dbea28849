/*
 * Accepts a type node only when it is a MarkedType instance.
 */
package app.descriptors

import markers.MarkedType
import types.TypeNode

private object IsClassFilter : (TypeNode) -> Boolean {
    override fun invoke(type: TypeNode): Boolean = type is MarkedType
}
