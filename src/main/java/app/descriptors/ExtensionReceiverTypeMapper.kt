/*
 * Reads a function descriptor's extension receiver type, throwing when that receiver is absent.
 */
package app.descriptors

import declarations.FunctionDescriptor
import types.TypeRef

private object ExtensionReceiverTypeMapper : (FunctionDescriptor) -> TypeRef {
    override fun invoke(descriptor: FunctionDescriptor): TypeRef = descriptor.extensionReceiverParameter!!.type
}
