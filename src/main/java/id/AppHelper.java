/*
 * Groups several unrelated static helpers and a set of callback methods whose behavior depends on
 * the int field getInstance. The static helpers multiply an int array, attach a click listener to
 * a view once per hash code, and route suggested events either to a local logger or to a request.
 * One helper builds a Play Billing client entirely through looked-up methods, stores it in h_2.u
 * and then starts its connection. On the instance side, the class hands ParcelFileDescriptor and
 * AssetFileDescriptor data to media APIs, reports every log level as loggable and returns config
 * for the current s_2.b() value. getInstance() keeps one shared instance of kind 0, which
 * SdkLogger uses as its log filter.
 */
package id;


import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;

import b0.i_2;

import b1.f_2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.PurchaseHistoryRecord;

import d1.h_2;
import d1.l_2;

import h0.i0_2;
import h0.n_2;
import h0.x;
import h0.y;

import j1.e_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import k0.f0_2;

import app.dispatch3.a0_2;
import app.dispatch3.p_2;

import org.json.JSONException;
import org.json.JSONObject;


import app.ads.display.s_2;

import x0.k_2;

public final class AppHelper implements LogFilter, f0.a_2, y, n_2, f0_2 {
    /**
     * Shared instance, created with kind 0 on the first getInstance() call.
     */
    public static AppHelper instance;
    /**
     * Holds the kind despite its name. x() treats 9 specially and every other value alike, and the
     * constructors set 0, 6, 12, a mapped value or the value given.
     */
    public int getInstance;

    public AppHelper(int n) {
        super();
        this.getInstance = n;
    }

    /**
     * Folds the array by multiplication from left to right, e.g. {2, 3, 4} gives 2, then 6, then
     * 24. An empty array throws UnsupportedOperationException, a single element is returned
     * unchanged, and products beyond int range wrap as Java int arithmetic does.
     */
    public static final int multiplyAll(int[] values) {
        int ignored = g1.a_2.d;
        if ((values.length == 0 ? 1 : 0) != 0) {
            throw new UnsupportedOperationException("Empty array can't be reduced.");
        }
        int product = values[0];
        int lastIndex = values.length - 1;
        // Skips the loop for a one-element array, where lastIndex is 0.
        if (1 <= lastIndex) {
            int index = 1;
            while (true) {
                product *= values[index];
                if (index == lastIndex) {
                    break;
                }
                index++;
            }
        }
        return product;
    }

    /**
     * Attaches at most one e_2 listener per host view hash code. The hash code is added to e_2.e
     * even when attaching threw, so a failed view is not tried again, and two views with the same
     * hash code share a single attempt.
     */
    public static void attachClickListener(View hostView, View rootView, String activityName) {
        Field listenerInfoField;
        int hashCode = hostView.hashCode();
        if (!e_2.e.contains(hashCode)) {
            WeakReference<?> ignored = f_2.a;
            e_2 clickListener = new e_2(hostView, rootView, activityName);
            try {
                Field clickListenerField = null;
                try {
                    // Looks up the View's private listener holder and its click listener field by
                    // name. If either lookup fails, the public setter is used instead.
                    listenerInfoField = Class.forName("android.view.View").getDeclaredField("mListenerInfo");
                    try {
                        clickListenerField = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnClickListener");
                    } catch (ClassNotFoundException | NoSuchFieldException e) {
                    }
                } catch (ClassNotFoundException | NoSuchFieldException e) {
                    listenerInfoField = null;
                }
                if (listenerInfoField != null && clickListenerField != null) {
                    listenerInfoField.setAccessible(true);
                    clickListenerField.setAccessible(true);
                    Object listenerInfo = null;
                    try {
                        listenerInfoField.setAccessible(true);
                        listenerInfo = listenerInfoField.get(hostView);
                    } catch (IllegalAccessException e) {
                    }
                    // A view that has never had a listener has no holder object yet, so the public
                    // setter creates one. Otherwise the stored click listener field is overwritten
                    // directly.
                    if (listenerInfo == null) {
                        hostView.setOnClickListener(clickListener);
                    } else {
                        clickListenerField.set(listenerInfo, clickListener);
                    }
                } else {
                    hostView.setOnClickListener(clickListener);
                }
            } catch (Exception e) {
            }
            e_2.e.add(hashCode);
        }
    }

    /**
     * The SkuDetailsParams lookup runs once per process: l_2.h marks it done and l_2.g caches the
     * result, so a failed first lookup makes every later call return at once. After that the
     * method resolves the billing classes and methods, builds a client, wraps everything in a new
     * h_2 stored as h_2.u, and calls startConnection with a proxy listener.
     */
    public static void initBilling(Context context) {
        l_2 skuDetailsWrapper;
        Object billingClient = null;
        AtomicBoolean initialized = l_2.h;
        if (initialized.get()) {
            skuDetailsWrapper = l_2.g;
        } else {
            Class<?> paramsClass = null;
            try {
                paramsClass = Class.forName("com.android.billingclient.api.SkuDetailsParams");
            } catch (ClassNotFoundException e) {
            }
            Class<?> paramsBuilderClass = null;
            try {
                paramsBuilderClass = Class.forName("com.android.billingclient.api.SkuDetailsParams$Builder");
            } catch (ClassNotFoundException e) {
            }
            if (paramsClass != null && paramsBuilderClass != null) {
                Method newBuilderMethod = com.bumptech.glide.d_2.g(paramsClass, "newBuilder");
                Method setTypeMethod = com.bumptech.glide.d_2.g(paramsBuilderClass, "setType", String.class);
                Method setSkusListMethod = com.bumptech.glide.d_2.g(paramsBuilderClass, "setSkusList", List.class);
                Method buildMethod = com.bumptech.glide.d_2.g(paramsBuilderClass, "build");
                if (newBuilderMethod != null && setTypeMethod != null && setSkusListMethod != null && buildMethod != null) {
                    l_2.g = new l_2(paramsClass, paramsBuilderClass, newBuilderMethod, setTypeMethod, setSkusListMethod, buildMethod);
                }
            }
            initialized.set(true);
            skuDetailsWrapper = l_2.g;
        }
        if (skuDetailsWrapper == null) {
            return;
        }
        Class<?> billingClientClass = BillingClient.class;
        Class<?> purchaseClass = Purchase.class;
        Class<?> purchasesResultClass = null;
        try {
            purchasesResultClass = Class.forName("com.android.billingclient.api.Purchase$PurchasesResult");
        } catch (ClassNotFoundException e) {
        }
        Class<?> skuDetailsClass = SkuDetails.class;
        Class<?> purchaseHistoryRecordClass = PurchaseHistoryRecord.class;
        Class<?> skuDetailsResponseListenerClass = null;
        try {
            skuDetailsResponseListenerClass = Class.forName("com.android.billingclient.api.SkuDetailsResponseListener");
        } catch (ClassNotFoundException e) {
        }
        Class<?> purchaseHistoryResponseListenerClass = PurchaseHistoryResponseListener.class;
        // Any missing class ends setup with no client and leaves h_2.u unassigned.
        if (billingClientClass == null || purchasesResultClass == null || purchaseClass == null || skuDetailsClass == null || skuDetailsResponseListenerClass == null || purchaseHistoryRecordClass == null || purchaseHistoryResponseListenerClass == null) {
            return;
        }
        Method queryPurchasesMethod = com.bumptech.glide.d_2.g(billingClientClass, "queryPurchases", String.class);
        Method getPurchasesListMethod = com.bumptech.glide.d_2.g(purchasesResultClass, "getPurchasesList");
        Method purchaseJsonMethod = com.bumptech.glide.d_2.g(purchaseClass, "getOriginalJson");
        Method skuDetailsJsonMethod = com.bumptech.glide.d_2.g(skuDetailsClass, "getOriginalJson");
        Method historyRecordJsonMethod = com.bumptech.glide.d_2.g(purchaseHistoryRecordClass, "getOriginalJson");
        Method querySkuDetailsMethod = com.bumptech.glide.d_2.g(billingClientClass, "querySkuDetailsAsync", skuDetailsWrapper.a, skuDetailsResponseListenerClass);
        Method queryPurchaseHistoryMethod = com.bumptech.glide.d_2.g(billingClientClass, "queryPurchaseHistoryAsync", String.class, purchaseHistoryResponseListenerClass);
        if (queryPurchasesMethod == null || getPurchasesListMethod == null || purchaseJsonMethod == null || skuDetailsJsonMethod == null || historyRecordJsonMethod == null || querySkuDetailsMethod == null || queryPurchaseHistoryMethod == null) {
            return;
        }
        Class<?> builderClass = BillingClient.Builder.class;
        Class<?> purchasesUpdatedListenerClass = PurchasesUpdatedListener.class;
        if (builderClass != null && purchasesUpdatedListenerClass != null) {
            Method newBuilderMethod = com.bumptech.glide.d_2.g(billingClientClass, "newBuilder", Context.class);
            Method enablePendingPurchasesMethod = com.bumptech.glide.d_2.g(builderClass, "enablePendingPurchases");
            Method setListenerMethod = com.bumptech.glide.d_2.g(builderClass, "setListener", purchasesUpdatedListenerClass);
            Method buildMethod = com.bumptech.glide.d_2.g(builderClass, "build");
            if (newBuilderMethod != null && enablePendingPurchasesMethod != null && setListenerMethod != null && buildMethod != null) {
                // The builder chain is newBuilder(context), setListener, enablePendingPurchases
                // and build. The first null result leaves billingClient null, and the method
                // returns before h_2.u is set.
                Object builder = com.bumptech.glide.d_2.l(billingClientClass, null, newBuilderMethod, context);
                if (builder != null) {
                    // The purchases listener is a dynamic proxy whose calls go to a d1.f_2 handler
                    // built with 1. The connection listener further down uses one built with 0.
                    Object builderWithListener = com.bumptech.glide.d_2.l(builderClass, builder, setListenerMethod, Proxy.newProxyInstance(purchasesUpdatedListenerClass.getClassLoader(), new Class[]{purchasesUpdatedListenerClass}, new d1.f_2(1)));
                    if (builderWithListener != null) {
                        Object pendingBuilder = com.bumptech.glide.d_2.l(builderClass, builderWithListener, enablePendingPurchasesMethod);
                        if (pendingBuilder != null) {
                            billingClient = com.bumptech.glide.d_2.l(builderClass, pendingBuilder, buildMethod);
                        } else {
                            billingClient = null;
                        }
                    } else {
                        billingClient = null;
                    }
                }
            } else {
                billingClient = null;
            }
        } else {
            billingClient = null;
        }
        if (billingClient == null) {
            return;
        }
        // h_2.u is set before startConnection is looked up, so it stays set even if that lookup
        // fails and no connection is started.
        h_2.u = new h_2(context, billingClient, billingClientClass, purchasesResultClass, purchaseClass, skuDetailsClass, purchaseHistoryRecordClass, skuDetailsResponseListenerClass, purchaseHistoryResponseListenerClass, queryPurchasesMethod, getPurchasesListMethod, purchaseJsonMethod, skuDetailsJsonMethod, historyRecordJsonMethod, querySkuDetailsMethod, queryPurchaseHistoryMethod, skuDetailsWrapper);
        Class<?> stateListenerClass = BillingClientStateListener.class;
        if (stateListenerClass == null) {
            return;
        }
        Method startConnectionMethod = com.bumptech.glide.d_2.g(billingClientClass, "startConnection", stateListenerClass);
        if (startConnectionMethod == null) {
            return;
        }
        com.bumptech.glide.d_2.l(billingClientClass, billingClient, startConnectionMethod, Proxy.newProxyInstance(stateListenerClass.getClassLoader(), new Class[]{stateListenerClass}, new d1.f_2(0)));
    }

    /**
     * Synchronized so that concurrent first calls create only one kind 0 instance.
     */
    public static synchronized AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper(0);
        }
        return instance;
    }

    /**
     * Events in j1.c_2.b are logged locally with the suggested-event markers, and the method
     * returns. Otherwise, events in j1.c_2.c are sent with their features as metadata. Events in
     * neither set are dropped.
     */
    public static void logSuggestedEvent(String eventName, String buttonText, float[] dense) {
        if (j1.c_2.b.contains(eventName)) {
            Context context = s_2.a();
            k_2 logger = new k_2(context, null);
            Bundle bundle = new Bundle();
            bundle.putString("_is_suggested_event", "1");
            bundle.putString("_button_text", buttonText);
            logger.a(bundle, eventName);
            return;
        }
        if (j1.c_2.c.contains(eventName)) {
            Bundle bundle = new Bundle();
            // A JSONException while building the metadata abandons the send and logs nothing.
            try {
                bundle.putString("event_name", eventName);
                JSONObject metadata = new JSONObject();
                StringBuilder builder = new StringBuilder();
                // Joins the features with a trailing comma, e.g. {0.5f, 1.0f} becomes "0.5,1.0,".
                for (float value : dense) {
                    builder.append(value);
                    builder.append(",");
                }
                metadata.put("dense", builder.toString());
                metadata.put("button_text", buttonText);
                bundle.putString("metadata", metadata.toString());
                String ignored = w0.y.j;
                Object[] formatArgs = {s_2.b()};
                // The path is the s_2.b() value followed by /suggested_events. Locale.US keeps the
                // formatting the same under any device locale.
                String path = String.format(Locale.US, "%s/suggested_events", Arrays.copyOf(formatArgs, formatArgs.length));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "java.lang.String.format(locale, format, *args)");
                // The bundle is assigned to the request's field d before c() is called.
                w0.y request = u8.d_2.u(null, path, null, null);
                request.d = bundle;
                request.c();
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Declares ParcelFileDescriptor as the data type that e and h work with.
     */
    @Override
    public final Class a() {
        return ParcelFileDescriptor.class;
    }

    /**
     * Does nothing with either the signature or the callback.
     */
    @Override
    public final void b(i_2 signature, d0.k_2 callback) {
    }

    /**
     * Accepts every level. An SdkLogger using this as its filter therefore prints all INFO,
     * WARNING and ERROR messages, and its DEBUG output depends only on its own flag.
     */
    @Override
    public final boolean isLoggable(LogLevel logLevel) {
        return true;
    }

    /**
     * Returns null for any signature.
     */
    @Override
    public final File d(i_2 signature) {
        return null;
    }

    /**
     * Closes a descriptor such as one opened by h. data must be a ParcelFileDescriptor, or the
     * cast throws.
     */
    @Override
    public final void e(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    /**
     * Opens the file read-only, since 268435456 is the value of
     * ParcelFileDescriptor.MODE_READ_ONLY. A missing file throws FileNotFoundException.
     */
    @Override
    public final Object h(File file) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, 268435456);
    }

    /**
     * Passes the descriptor together with its start offset and length, because an
     * AssetFileDescriptor can describe a region inside a larger file. Using the whole descriptor
     * would read bytes outside that region.
     */
    @Override
    public final void i(MediaExtractor mediaExtractor, Object data) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) data;
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    /**
     * Synchronized. Returns the settings stored for the current s_2.b() value, or p_2.d.g() when
     * none are available.
     */
    public final synchronized p_2 getConfig() {
        a0_2 ignored = a0_2.a;
        l1.y settings = a0_2.b(s_2.b());
        if (settings == null) {
            return p_2.d.g();
        }
        return settings.e;
    }

    /**
     * Uses the same offset-and-length handling as i, here for metadata retrieval.
     */
    @Override
    public final void m(MediaMetadataRetriever mediaMetadataRetriever, Object data) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) data;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    /**
     * Chooses the loader by kind. Kind 9 wraps a com.bumptech.glide.c_2 built from this instance
     * with 3, and every other kind wraps the factory's Uri-to-InputStream loader.
     */
    @Override
    public final x x(h0.f0_2 multiFactory) {
        switch (this.getInstance) {
            case 9:
                return new h0.e_2(new com.bumptech.glide.c_2(this, 3), 0);
            default:
                return new i0_2(multiFactory.b(Uri.class, InputStream.class), 0);
        }
    }

    /**
     * For example, 4 and 20 are kept, while 0, 7 and 30 become 1. The second argument is not read.
     */
    public AppHelper(int kind, int ignored) {
        // kinds other than 2-5 and 17-29 fall back to 1
        this((kind >= 2 && kind <= 5) || (kind >= 17 && kind <= 29) ? kind : 1);
    }

    /**
     * Checks the payment counts without keeping them. getInt throws JSONException when
     * commitmentPaymentsCount is missing or not numeric, while optInt never throws. The kind is
     * fixed at 6.
     */
    public AppHelper(JSONObject object) throws JSONException {
        this.getInstance = 6;
        object.getInt("commitmentPaymentsCount");
        object.optInt("subsequentCommitmentPaymentsCount");
    }

    /**
     * Kind 12, which x() handles like every kind other than 9.
     */
    public AppHelper() {
        this(12);
    }
}
