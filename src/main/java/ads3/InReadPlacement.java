/*
 * One prefix string, logPrefix, plays several parts here. It is the tag on PlayCore log lines, the
 * message of the JsonIOException thrown by construct(), the placement name in requestAd's tag, and
 * the last fragment of the string built by buildTargeting$default. The constructor decides its
 * content: the Context one stores a device targeting fragment, and the single-String one stores a
 * process identity line. The logging helpers all go through formatMessage. requestAd answers only
 * by posting a listener callback to the main thread.
 */
package ads3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.quarilor.android.R;
import com.quarilor.android.data.entities.models.HierarchyAdsTargeting;
import com.quarilor.android.data.entities.models.configuration.AdsServer;
import com.quarilor.android.data.entities.models.configuration.InterstitialServer;
import com.quarilor.android.data.entities.models.configuration.SmartServer;
import com.quarilor.android.domain.models.Article;
import com.quarilor.android.domain.models.Configuration;
import com.quarilor.android.domain.models.Hierarchy;

import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;

import adconfig.AdsConfigMapper;
import adrequest.RequestDelegate;
import callbacks.ListenerNotifier;
import data.parcel.AdsTargeting;
import app.dispatch.TextBuilder;

import tv.teads.sdk.AdRequestSettings;
import tv.teads.sdk.InReadAdBaseListener;
import tv.teads.sdk.InReadAdPlacement;
import tv.teads.sdk.utils.logger.TeadsLog;

public final class InReadPlacement implements ObjectConstructor, InReadAdPlacement {
    public String logPrefix;

    public InReadPlacement(int variant) {
    }

    /**
     * Formats with Locale.US so numbers do not change with the device locale. When pattern and
     * arguments don't match, as with "%d items" and the argument "x", the error is logged, and the
     * raw pattern is kept with the arguments appended, giving "%d items [x]". Only then is prefix
     * joined on with " : ".
     */
    public static String formatMessage(String prefix, String message, Object... args) {
        // With no args the message is used as is, so a stray "%" in it is never parsed.
        if (args.length > 0) {
            try {
                message = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format ".concat(message), e);
                message = message + " [" + TextUtils.join(", ", args) + "]";
            }
        }
        return TextBuilder.join(prefix, " : ", message);
    }

    public final void logDebug(String message, Object... args) {
        // Level 3 is Log.DEBUG; the other helpers test 4 (INFO), 5 (WARN) and 6 (ERROR). A
        // suppressed level skips formatting entirely.
        if (Log.isLoggable("PlayCore", 3)) {
            Log.d("PlayCore", formatMessage(this.logPrefix, message, args));
        }
    }

    public final void logError(String message, Object... args) {
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", formatMessage(this.logPrefix, message, args));
        }
    }

    public final void logException(Exception exception, String message, Object... args) {
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", formatMessage(this.logPrefix, message, args), exception);
        }
    }

    public final int logInfo(String message, Object... args) {
        if (Log.isLoggable("PlayCore", 4)) {
            return Log.i("PlayCore", formatMessage(this.logPrefix, message, args));
        }
        return 0;
    }

    public final void logWarning(String message, Object... args) {
        if (Log.isLoggable("PlayCore", 5)) {
            Log.w("PlayCore", formatMessage(this.logPrefix, message, args));
        }
    }

    @Override
    public final Object construct() {
        // Always throws; as an ObjectConstructor it reports logPrefix as the JsonIOException
        // message instead of building anything.
        throw new JsonIOException(this.logPrefix);
    }

    /**
     * Joins up to four pieces left to right with AdsConfigMapper.combine: the configuration's ads
     * targeting, a pos fragment, the article's targeting (or the hierarchy's), and finally the
     * given placement's logPrefix. Only mask bits 2, 4 and 8 are tested, so configuration is taken
     * exactly as passed. Null pieces are handed to combine unchanged.
     */
    public static String buildTargeting$default(InReadPlacement inReadPlacement, Configuration configuration, Hierarchy hierarchy, Article article, boolean interstitialAd, int mask) {
        String pos;
        String gamTargeting;
        AdsServer ads;
        AdsTargeting gamAdsTargeting;
        SmartServer smart;
        InterstitialServer navigation;
        InterstitialServer interstitial;
        // Set bits of mask put the optional parameters back to their defaults.
        if ((mask & 2) != 0) {
            hierarchy = null;
        }
        if ((mask & 4) != 0) {
            article = null;
        }
        if ((mask & 8) != 0) {
            interstitialAd = false;
        }
        if (configuration != null && (ads = configuration.getAds()) != null && (gamAdsTargeting = ads.getTargeting()) != null) {
            gamTargeting = gamAdsTargeting.toTargetingString();
        } else {
            gamTargeting = null;
        }
        if (configuration != null && (ads = configuration.getAds()) != null) {
            smart = ads.smart;
        } else {
            smart = null;
        }
        // interstitialAd selects smart.interstitial's pos, otherwise the navigation
        // interstitial's; any null along either chain leaves pos null.
        if (interstitialAd) {
            if (smart != null && (interstitial = smart.interstitial) != null) {
                pos = interstitial.pos;
            } else {
                pos = null;
            }
        } else {
            if (smart != null && (navigation = smart.getInterstitialNavigation()) != null) {
                pos = navigation.pos;
            } else {
                pos = null;
            }
        }
        if (pos != null) {
            pos = TextBuilder.concat("pos=", pos, ";");
        }
        AdsTargeting adsTargeting = null;
        // Article targeting wins; the hierarchy is consulted only when article is null.
        if (article != null) {
            adsTargeting = article.getAdsTargeting();
        } else if (hierarchy != null) {
            HierarchyAdsTargeting hierarchyAdsTargeting = hierarchy.getAdsTargeting();
            if (hierarchyAdsTargeting != null) {
                adsTargeting = hierarchyAdsTargeting.hierarchy;
            }
        }
        return AdsConfigMapper.combine(AdsConfigMapper.combine(AdsConfigMapper.combine(gamTargeting, pos), adsTargeting != null ? adsTargeting.toTargetingString() : null), inReadPlacement.logPrefix);
    }

    @Override
    public final UUID requestAd(AdRequestSettings adRequestSettings, InReadAdBaseListener inReadBaseListener) {
        return requestAd(adRequestSettings, inReadBaseListener, null);
    }

    public InReadPlacement(String logPrefix, int variant) {
        this.logPrefix = logPrefix;
    }

    public InReadPlacement(String suffix) {
        // For suffix "x", uid 10050 and pid 1234 this gives "UID: [10050]  PID: [1234] x"; concat
        // applies to the last literal before the + chain, which yields the same text.
        this.logPrefix = "UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] ".concat(suffix);
    }

    @Override
    public final UUID requestAd(AdRequestSettings adRequestSettings, InReadAdBaseListener inReadBaseListener, RequestDelegate delegate) {
        // The random id is returned at once, before the posted notification runs on the main
        // looper.
        UUID adRequestIdentifier = UUID.randomUUID();
        InReadPlacement inReadPlacement = this;
        String placement = inReadPlacement.logPrefix;
        if (placement == null) {
            placement = "disabled";
        }
        String tag = "inReadPlacement-".concat(placement);
        TeadsLog.d("AdPlacement", tag);
        // The notifier gets the listener, the tag and code 6; NativePlacement posts the same
        // notifier class with code 7.
        new Handler(Looper.getMainLooper()).post(new ListenerNotifier(inReadBaseListener, tag, 6));
        return adRequestIdentifier;
    }

    public InReadPlacement(Context context) {
        // R.bool.isTablet picks the device fragment stored as logPrefix, which
        // buildTargeting$default later appends last.
        boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
        String deviceTag;
        if (isTablet) {
            deviceTag = "tg_device=tablette;";
        } else {
            if (isTablet) {
                throw new NoWhenBranchMatchedException();
            } else {
                deviceTag = "tg_device=smartphone;";
            }
        }
        this.logPrefix = deviceTag;
    }
}
