// Stand-in for io.didomi.sdk.exceptions.DidomiNotReadyException of the Didomi consent SDK: thrown
// by calls made before the SDK is initialized.
package io.didomi.sdk.exceptions

class DidomiNotReadyException : Exception("Didomi SDK is not ready")
