/*
 * Returns a function descriptor's return type, throwing when that type is null.
 */
package app.descriptors

import declarations.FunctionDescriptor
import types.TypeRef

private object ReturnTypeMapper : (FunctionDescriptor) -> TypeRef {
    override fun invoke(descriptor: FunctionDescriptor): TypeRef = descriptor.returnType!!
}
