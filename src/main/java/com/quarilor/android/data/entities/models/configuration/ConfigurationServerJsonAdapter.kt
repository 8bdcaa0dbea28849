/*
 * Converts ConfigurationServer to and from JSON with Moshi, using the same scheme as
 * AdsServerJsonAdapter but for nine properties. Each property gets an adapter from Moshi when the
 * adapter is built. fromJson records the keys it sees in a nine-bit mask. It calls the plain
 * constructor only when all nine keys appear, and otherwise calls the synthetic defaults
 * constructor cached in constructorRef. Nested objects such as ads are parsed by the adapter Moshi
 * returns for their class, so AdsServer parsing runs inside this one.
 */
package com.quarilor.android.data.entities.models.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types as PermissionUtils

class ConfigurationServerJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConfigurationServer>() {
    /**
     * This order fixes the when branches and the mask bits: "ads" clears bit 0, and so on through
     * "availablePushOptins", which clears bit 8.
     */
    private val options: Options = Options.of(
        "ads", "defaultFavoritesChoicesList", "id", "medias", "toolbar",
        "webView", "paywalls", "links", "availablePushOptins"
    )

    private val nullableAdsServerAdapter: JsonAdapter<AdsServer?> = moshi.adapter(
        AdsServer::class.java,
        emptySet(), "ads"
    )
    private val nullableDefaultFavoritesChoicesListServerAdapter:
            JsonAdapter<DefaultFavoritesChoicesListServer?> = moshi.adapter(
        DefaultFavoritesChoicesListServer::class.java,
        emptySet(), "defaultFavoritesChoicesList"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )
    private val nullableMediasServerAdapter: JsonAdapter<MediasServer?> = moshi.adapter(
        MediasServer::class.java, emptySet(),
        "medias"
    )
    private val nullableToolbarServerAdapter: JsonAdapter<ToolbarServer?> = moshi.adapter(
        ToolbarServer::class.java,
        emptySet(), "toolbar"
    )
    private val nullableWebViewServerAdapter: JsonAdapter<WebViewServer?> = moshi.adapter(
        WebViewServer::class.java,
        emptySet(), "webView"
    )
    private val nullablePaywallsSettingsAdapter:
            JsonAdapter<PaywallsSettings?> = moshi.adapter(
        PaywallsSettings::class.java,
        emptySet(), "paywalls"
    )
    private val nullableLinksAdapter: JsonAdapter<Links?> = moshi.adapter(
        Links::class.java, emptySet(),
        "links"
    )
    /**
     * PermissionUtils.newParameterizedType builds List<PushOptInServer>, so Moshi knows the
     * element type; List::class.java alone would lose it to erasure.
     */
    private val nullableListOfPushOptInServerAdapter:
            JsonAdapter<List<PushOptInServer>?> = moshi.adapter(
        PermissionUtils.newParameterizedType(
            List::class.java, PushOptInServer::class.java
        ),
        emptySet(), "availablePushOptins"
    )

    @Volatile
    private var constructorRef: Constructor<ConfigurationServer>? = null

    /**
     * 41 is the exact length of "GeneratedJsonAdapter(ConfigurationServer)": 21 + 19 + 1
     * characters.
     */
    override fun toString(): String = buildString(capacity = 41) {
        append("GeneratedJsonAdapter(").append("ConfigurationServer").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfigurationServer {
        var ads: AdsServer? = null
        var defaultFavoritesChoicesList: DefaultFavoritesChoicesListServer? = null
        var id: String? = null
        var medias: MediasServer? = null
        var toolbar: ToolbarServer? = null
        var webView: WebViewServer? = null
        var paywalls: PaywallsSettings? = null
        var links: Links? = null
        var availablePushOptins: List<PushOptInServer>? = null
        // All bits are set at the start, and each key read clears its bit, so leftover set bits
        // mark absent keys. A key sent as JSON null still counts as present, and a repeated key
        // keeps its last value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ads = nullableAdsServerAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    defaultFavoritesChoicesList =
                        nullableDefaultFavoritesChoicesListServerAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    medias = nullableMediasServerAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    toolbar = nullableToolbarServerAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    webView = nullableWebViewServerAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    paywalls = nullablePaywallsSettingsAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    links = nullableLinksAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    availablePushOptins =
                        nullableListOfPushOptInServerAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their whole value, so extra fields do
                    // not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are nine ones, one per property. For example, a payload with only id and links
        // clears bits 2 and 7, which leaves bits 0, 1, 3, 4, 5, 6 and 8 set, so the test fails and
        // the reflective path runs.
        if (mask0 == 0b111111111.inv()) {
            return ConfigurationServer(
                ads = ads,
                defaultFavoritesChoicesList = defaultFavoritesChoicesList,
                id = id,
                medias = medias,
                toolbar = toolbar,
                webView = webView,
                paywalls = paywalls,
                links = links,
                availablePushOptins = availablePushOptins
            )
        } else {
            // List is passed as the raw class because the parameter type is erased; the trailing
            // int and marker match Kotlin's synthetic defaults constructor signature.
            val localConstructor: Constructor<ConfigurationServer> =
                this.constructorRef
                    ?: ConfigurationServer::class.java.getDeclaredConstructor(
                        AdsServer::class.java,
                        DefaultFavoritesChoicesListServer::class.java, String::class.java,
                        MediasServer::class.java, ToolbarServer::class.java,
                        WebViewServer::class.java, PaywallsSettings::class.java,
                        Links::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            // mask0 follows the nine values, so its set bits select the declared defaults, which
            // are all null here; the marker argument is null.
            return localConstructor.newInstance(
                ads,
                defaultFavoritesChoicesList,
                id,
                medias,
                toolbar,
                webView,
                paywalls,
                links,
                availablePushOptins,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws rather than writing JSON null, and nullSafe() wraps the adapter for
     * that. Names are written in options order, and each value goes to its adapter even when null.
     */
    override fun toJson(writer: JsonWriter, value: ConfigurationServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ads")
        nullableAdsServerAdapter.toJson(writer, value.ads)
        writer.name("defaultFavoritesChoicesList")
        nullableDefaultFavoritesChoicesListServerAdapter
            .toJson(writer, value.defaultFavoritesChoicesList)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("medias")
        nullableMediasServerAdapter.toJson(writer, value.medias)
        writer.name("toolbar")
        nullableToolbarServerAdapter.toJson(writer, value.toolbar)
        writer.name("webView")
        nullableWebViewServerAdapter.toJson(writer, value.webView)
        writer.name("paywalls")
        nullablePaywallsSettingsAdapter.toJson(writer, value.paywalls)
        writer.name("links")
        nullableLinksAdapter.toJson(writer, value.links)
        writer.name("availablePushOptins")
        nullableListOfPushOptInServerAdapter.toJson(writer, value.availablePushOptins)
        writer.endObject()
    }
}
