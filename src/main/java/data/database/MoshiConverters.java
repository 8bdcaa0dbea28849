package data.database;

import com.quarilor.android.data.entities.models.HierarchyServer;

import data.parcel.AdsTargeting;
import fe.m0_2;
import la.c_2;

import java.io.IOException;

public final class MoshiConverters {

    public final m0_2 moshi;

    public MoshiConverters(m0_2 moshi) {
        c_2.u(moshi, "moshi");
        this.moshi = moshi;
    }

    /**
     * Declares IOException, so malformed stored JSON surfaces to the caller.
     */
    public final HierarchyServer parseHierarchy(String value) throws IOException {
        return (HierarchyServer) c_2.g(this.moshi, value, HierarchyServer.class);
    }

    /**
     * Used for both the adsTargeting and analyticsTargeting article columns.
     */
    public final String adsTargetingToJson(AdsTargeting adsServer) {
        c_2.u(adsServer, "adsServer");
        return c_2.e(this.moshi, adsServer, AdsTargeting.class);
    }
}
