/*
 * Pairs an optional key with the custom property's data type.
 */
package io.fenteno.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An omitted data_type decodes as string.
 */
@Serializable
data  class  PLYConfigurationCustomProperty(
    val key:String? = null,
    @SerialName("data_type") val dataType: PLYCustomPropertyDataType? = PLYCustomPropertyDataType.string
)
