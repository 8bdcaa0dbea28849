/*
 * Wraps one Moshi instance and provides the JSON conversions used for Room columns: parsing a
 * HierarchyServer from text and writing AdsTargeting to text.
 */
package data.database;

import com.quarilor.android.data.entities.models.HierarchyServer;

import data.parcel.AdsTargeting;
import com.squareup.moshi.Moshi;
import json.JsonConverter;
import json.JsonUtils;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class MoshiConverters {

    /**
     * Adapters read this field directly to serialize lists and objects, so all JSON columns share
     * its configuration.
     */
    public final Moshi moshi;

    public MoshiConverters(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.moshi = moshi;
    }

    public final HierarchyServer toHierarchyServer(String value) throws IOException {
        return JsonConverter.parseObject(this.moshi, value, HierarchyServer.class);
    }

    public final String adsTargetingToJson(AdsTargeting adsServer) {
        Intrinsics.checkNotNullParameter(adsServer, "adsServer");
        return JsonUtils.toJson(this.moshi, adsServer, AdsTargeting.class);
    }
}
