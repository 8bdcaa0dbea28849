// Stand-in for the paywall SDK's io.fenteno.models.PLYCustomPropertyDataType (SDK not served by the
// registry): the data type of a custom property (io.fenteno.models.PLYConfigurationCustomProperty).
package io.fenteno.models

@Suppress("EnumEntryName")
enum class PLYCustomPropertyDataType { string }
