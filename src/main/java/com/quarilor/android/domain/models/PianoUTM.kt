/*
 * Collects UTM parameters by name and turns them into a map keyed by each parameter's
 * pianoParametersName entries. feed finds the matching PianoUtmParameter subclass, gives a new
 * instance the value and appends it. generatePianoData flattens the list into the map and then
 * empties it, so each fed value is reported once.
 */
package com.quarilor.android.domain.models

import kotlin.reflect.full.createInstance


data class PianoUTM(var parameters: MutableList<PianoUtmParameter> = mutableListOf()) {
    sealed class PianoUtmParameter(
        val parameterName: String,
        val pianoParametersName: List<String>,
        var value: String = ""
    ) {
        /**
         * createInstance needs each subclass to have a no-argument constructor; the result is a
         * new instance, not the one checked, or null for a name none of them uses.
         */
        companion object {
            // Instantiates each subclass to find the one whose parameter name matches.
            fun getFromName(name: String) =
                PianoUtmParameter::class.sealedSubclasses
                    .find { it.createInstance().parameterName == name }
                    ?.createInstance()
        }

        class UtmSource : PianoUtmParameter(
            parameterName = "utm_source",
            pianoParametersName = listOf("utm_source", "src_campaign_group")
        )

        class UtmMedium : PianoUtmParameter(
            parameterName = "utm_medium",
            pianoParametersName = listOf("src_medium", "utm_medium", "src_utm_medium")
        )

        class UtmCampaign : PianoUtmParameter(
            parameterName = "utm_campaign",
            pianoParametersName = listOf("utm_campaign", "src_campaign")
        )

        class UtmTerm : PianoUtmParameter(
            parameterName = "utm_term",
            pianoParametersName = listOf("utm_term", "src_utm_term")
        )

        class UtmContent : PianoUtmParameter(
            parameterName = "utm_content",
            pianoParametersName = listOf("utm_content", "src_utm_content")
        )
    }

    /**
     * A blank name or value is ignored; an unrecognised name makes checkNotNull throw
     * IllegalStateException, and feeding one name twice adds two entries.
     */
    fun feed(parameterName: String, parameterValue: String): Unit =
        run<Unit> {
            takeUnless {
                parameterName.isNullOrBlank() || parameterValue.isNullOrBlank()
            }?.run {
                parameters.add(
                    checkNotNull(PianoUtmParameter.getFromName(parameterName)).apply {
                        value = parameterValue
                    }
                )
            }
        }

    /**
     * Example: after feed("utm_term", "shoes") the map is {utm_term=shoes, src_utm_term=shoes};
     * when two entries share keys, the later one wins.
     */
    fun generatePianoData(): Map<String, String> = mutableMapOf<String, String>().apply {
        parameters.forEach { utmParameter ->
            utmParameter.pianoParametersName.forEach { pianoParameter ->
                put(pianoParameter, utmParameter.value)
            }
        }
    }.also {
        // Replaces the list, so a second call without new feed calls returns an empty map.
        parameters = mutableListOf()
    }

}
