/*
 * Network payload for one event: id, name and optional properties.
 */
package io.fenteno.network

import androidx.annotation.Keep
import io.fenteno.models.PLYEventProperties
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal class EventApi(
    val id: String,
    val name: String,
    val properties: PLYEventProperties? = null,
)
