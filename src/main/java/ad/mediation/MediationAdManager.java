/*
 * Walks a list of mediation ad creatives against one shared time budget and checks each one's
 * format against the format the placement expects. For each creative whose format matches, it
 * tries to build the adapter class named by the creative's suffix through reflection. A format
 * mismatch or a failed build is recorded in errorsByAdapter and reported, either through a lazily
 * created AdCallbackExecutor or as an AdLogger entry. errorsByAdapter is replaced at the start of
 * each call, while errorReporter is kept across calls. The method logs the collected errors at the
 * end and returns null.
 */
package ad.mediation;

import app.dispatch.TextBuilder;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.parcel.AdCallbackExecutor;

import ad.mediation2.AdCreative;
import ad.mediation2.AdData;
import ad.mediation2.AdType;
import ad.mediation2.PlacementKey;

import ads.player.AdView;

import logging.LogEntry;
import logging.LogLevel;

import adlog.AdLogger;

import smartdisplay.SmartDisplayConfig;

import errorinfo.AdErrorInfo;

import logs.LogProvider;

public abstract class MediationAdManager {
    public final AdView adView;
    /**
     * Created on the first error and then reused by every later call, so it is never reset here.
     */
    public AdCallbackExecutor errorReporter = null;
    /**
     * Maps an adapter key (the creative's prefix, or its suffix when the prefix is empty) to the
     * error text for the latest load only.
     */
    public HashMap<String, String> errorsByAdapter = null;

    public MediationAdManager(Context context, AdView adView) {
        this.adView = adView;
    }

    /**
     * The value j is a time budget in milliseconds that is added to the current time to form one
     * deadline shared by all creatives. The values j2 and j3 go into the mediation info as
     * inventoryId and adCallDate, and i goes in as networkId.
     */
    public final AdCreative loadMediationAds(AdCreative[] adCreativeArr, long j, long j2, long j3, int i, AdType adType, PlacementKey placementKey) {
        // This map is reset here, so errors from an earlier call do not mix with errors from this
        // one.
        this.errorsByAdapter = new HashMap<>();
        long currentTimeMillis = System.currentTimeMillis() + j;
        // This map holds parameters shared across creatives: the view size and the GDPR values.
        // Each matching creative overwrites the GDPR values, so the last one wins.
        HashMap hashMap = new HashMap();
        AdView adView = this.adView;
        if (adView != null) {
            // The view size is stored as a string through concatenation with an empty string.
            hashMap.put("adViewHeight", "" + adView.getHeight());
            hashMap.put("adViewWidth", "" + adView.getWidth());
        }
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < adCreativeArr.length; i2++) {
            // This is the time left before the deadline, clamped to 0 once the deadline has passed
            // so no negative timeout is logged.
            long max = Math.max(0L, currentTimeMillis - System.currentTimeMillis());
            // the last adapter gets all the remaining time
            long splitTimeout = i2 == adCreativeArr.length - 1 ? max : (long) (max * 1.0f);
            AdCreative adCreative = adCreativeArr[i2];
            // The bidder name of the view's current ad element overwrites the name on each
            // creative, so any error that follows carries that bidder.
            if (adView != null) {
                AdData currentAdElement = adView.getCurrentAdElement();
                if (currentAdElement != null) {
                    adCreative.bidderName = currentAdElement.bidderName;
                }
            }
            HashMap hashMap2 = adCreative.params;
            // A null parameter map is replaced by an empty one, so the lookups below return null
            // instead of throwing.
            HashMap hashMap3 = hashMap2 == null ? new HashMap() : hashMap2;
            String simpleName = adCreative.suffix;
            String str = adCreative.prefix;
            if (str == null || str.length() == 0) {
                str = simpleName;
            }
            AdType creativeType = adCreative.adType;
            // A creative with the wrong format is skipped. It is recorded under its key and
            // reported with code 4, and its adapter is never built.
            if (creativeType != adType) {
                String errorMsg = "The format type for the " + adCreative.prefix + " mediation Ad is " + creativeType + " whereas " + adType + " is expected by the placement";
                this.errorsByAdapter.put(str, errorMsg);
                if (this.errorReporter == null) {
                    this.errorReporter = new AdCallbackExecutor(2);
                }
                this.errorReporter.reportError(new Exception(errorMsg), adType, adCreative, 4, null);
            } else {
                String mediationInfo = (String) hashMap3.get("placementInfo");
                hashMap.put("gdprapplies", hashMap3.get("gdprapplies"));
                hashMap.put("gdprconsent", hashMap3.get("gdprconsent"));
                LogProvider.getLogger().logTagged("SASMediationAdManager", "splitTimeout for mediation SDK Adapter " + simpleName + ":" + splitTimeout + " remaining time:" + max);
                // The extra-parameters key is present only when a placement key is given, and its
                // value is null.
                if (placementKey != null) {
                    hashMap.put("mediationExtraParameters", null);
                }
                try {
                    // The suffix must be a fully qualified class name with a public no-argument
                    // constructor. A missing class, a missing constructor, an exception thrown by
                    // the constructor or an exception thrown by the check all land in the catch
                    // below.
                    TextBuilder.check(Class.forName(simpleName).getConstructor(new Class[0]).newInstance(new Object[0]));
                } catch (Exception e) {
                    LogProvider.getLogger().logTagged("SASMediationAdManager", simpleName + " class can not be instantiated");
                    this.errorsByAdapter.put(str, e.toString());
                    if (this.errorReporter == null) {
                        this.errorReporter = new AdCallbackExecutor(2);
                    }
                    AdCallbackExecutor adCallbackExecutor2 = this.errorReporter;
                    Throwable error = new Exception(e.toString());
                    adCallbackExecutor2.getClass();
                    String bidderName = adCreative.bidderName;
                    // An exception with no message is reported with an empty string rather than
                    // null.
                    String message = error.getMessage() != null ? error.getMessage() : "";
                    AdErrorInfo errorInfo = new AdErrorInfo(message, bidderName, null, null, 0);
                    ArrayList errorInfos = new ArrayList();
                    errorInfos.add(errorInfo);
                    // createEntry may return null, and in that case nothing is reported to the
                    // logger.
                    LogEntry logEntry = AdLogger.getInstance().createEntry("Ad mediation error", LogLevel.ERROR, "ad_mediation_error", SmartDisplayConfig.getInstance().baseUrl, errorInfos);
                    if (logEntry != null) {
                        // A null placement key or ad type passed to this method falls back to the
                        // executor's own placement and ad type.
                        AdLogger.getInstance().report(logEntry, placementKey == null ? (PlacementKey) adCallbackExecutor2.placement : placementKey, adType == null ? (AdType) adCallbackExecutor2.adType : adType, adCreative, 4, adCallbackExecutor2.rank, adCallbackExecutor2.position);
                    }
                }
            }
        }
        if (arrayList.size() > 0) {
            // When the JSON build fails, the catch swaps in an empty object so the info line below
            // can still be logged.
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("inventoryId", j2);
                jSONObject.put("adCallDate", j3);
                JSONArray jSONArray = new JSONArray();
                Iterator it = arrayList.iterator();
                if (it.hasNext()) {
                    TextBuilder.check(it.next());
                    JSONObject jSONObject2 = new JSONObject();
                    throw null;
                }
                jSONObject.put("mediation", jSONArray);
                JSONObject jSONObject3 = new JSONObject();
                jSONObject3.put("sdkversion", 3076);
                jSONObject3.put("networkId", i);
                jSONObject.put("sas", jSONObject3);
            } catch (JSONException e2) {
                e2.printStackTrace();
                jSONObject = new JSONObject();
            }
            try {
                // The argument 1 sets the indentation for pretty printing, and a failure here is
                // only printed.
                LogProvider.getLogger().logInfo("Smart - Mediation Infos :" + jSONObject.toString(1));
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
        // The full error map is logged whether or not any adapter failed.
        LogProvider.getLogger().logTagged("SASMediationAdManager", "Mediation SDK errors " + this.errorsByAdapter);
        return null;
    }
}
