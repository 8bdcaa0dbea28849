/*
 * Converts a flat JSON object of targeting keys into an AdsTargeting that sorts values into four
 * maps by kind, and writes those maps back out as a single object. fromJson routes each key by the
 * token it peeks. Strings and whole numbers go to the scalar maps, arrays go to one of the two
 * list maps, and other values are consumed and dropped. readIntOrNull is the number parser for
 * both scalars and array elements. toJson writes strings, then string lists, then ints, then int
 * lists, so output key order follows the map kind, not the input order.
 */
package com.quarilor.android.data.Adapters

import data.parcel.AdsTargeting
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class TargetingAdapter : JsonAdapter<AdsTargeting>() {
    @FromJson
    override fun fromJson(reader: JsonReader): AdsTargeting {
        // A repeated key overwrites the earlier entry in the same map. If it repeats with a
        // different kind, such as "a":"x" and then "a":1, it ends up in two maps.
        val stringValues = mutableMapOf<String, String>()
        val intValues = mutableMapOf<String, Int>()
        val stringListValues = mutableMapOf<String, List<String>>()
        val intListValues = mutableMapOf<String, List<Int>>()

        reader.beginObject()
        while (reader.hasNext()) {
            val key = reader.nextName()
            when (reader.peek()) {
                JsonReader.Token.STRING -> stringValues[key] = reader.nextString()
                // Fractional numbers and values outside the Int range are dropped on their own.
                JsonReader.Token.NUMBER -> readIntOrNull(reader)?.let { intValues[key] = it }
                // A mixed array keeps its strings and drops the rest. For example, ["a", 1, true]
                // stores ["a"] in stringListValues: the 1 is discarded and the boolean is skipped.
                JsonReader.Token.BEGIN_ARRAY -> {
                    val strings = mutableListOf<String>()
                    val ints = mutableListOf<Int>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        when (reader.peek()) {
                            JsonReader.Token.STRING -> strings.add(reader.nextString())
                            JsonReader.Token.NUMBER -> readIntOrNull(reader)?.let { ints.add(it) }
                            else -> reader.skipValue()
                        }
                    }
                    reader.endArray()
                    // An empty array, or one with no strings or ints, stores nothing for its key.
                    if (strings.isNotEmpty()) {
                        stringListValues[key] = strings
                    } else if (ints.isNotEmpty()) {
                        intListValues[key] = ints
                    }
                }
                JsonReader.Token.NAME -> reader.skipName()
                // These values are consumed whole so that the reader is positioned on the next
                // name.
                JsonReader.Token.BEGIN_OBJECT, JsonReader.Token.BOOLEAN, JsonReader.Token.NULL -> reader.skipValue()
                else -> {
                }
            }
        }
        reader.endObject()

        return AdsTargeting(
            stringValues = stringValues,
            intValues = intValues,
            stringListValues = stringListValues,
            intListValues = intListValues
        )
    }

    @ToJson
    override fun toJson(writer: JsonWriter, targeting: AdsTargeting?) {
        writer.beginObject()

        // Ajouter les valeurs simples (String)
        targeting?.stringValues?.forEach { (key, value) ->
            writer.name(key).value(value)
        }

        // Ajouter les listes de String
        targeting?.stringListValues?.forEach { (key, values) ->
            writer.name(key)
            writer.beginArray()
            values.forEach { value ->
                writer.value(value)
            }
            writer.endArray()
        }

        // Ajouter les valeurs simples (Int)
        targeting?.intValues?.forEach { (key, value) ->
            writer.name(key).value(value)
        }

        // Ajouter les listes d'Int
        targeting?.intListValues?.forEach { (key, values) ->
            writer.name(key)
            writer.beginArray()
            values.forEach { value ->
                writer.value(value)
            }
            writer.endArray()
        }

        writer.endObject()
    }

    private fun readIntOrNull(reader: JsonReader): Int? {
        val text = reader.nextString()
        return text.toIntOrNull()
            ?: text.toDoubleOrNull()?.let { d -> d.toInt().takeIf { it.toDouble() == d } }
    }

}
