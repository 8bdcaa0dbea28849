/*
 * Base for ad components that render an asset into a MediaView. attachView registers the view with
 * the parent component, clears it, and then lets the subclass fill it through bindView. release is
 * left for subclasses to free what they created.
 */
package app.endscreen;

import android.content.Context;

import java.util.ArrayList;

import assets.AdAsset;

import logging.LoggerSet;

import tv.teads.sdk.core.components.AssetComponent;
import tv.teads.sdk.renderer.MediaView;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAdComponent extends AssetComponent {
    public final AdAsset asset;
    public final tv.teads.sdk.core.f_2 adCore;
    public final Context context;
    public final ArrayList items;
    public final LoggerSet loggers;

    public BaseAdComponent(AdAsset asset, tv.teads.sdk.core.f_2 adCoreInput, Context context, LoggerSet loggerSet) {
        super(asset, adCoreInput);
        Intrinsics.checkNotNullParameter(adCoreInput, "adCoreInput");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loggerSet, "loggers");
        this.asset = asset;
        this.adCore = adCoreInput;
        this.context = context;
        this.loggers = loggerSet;
        this.items = new ArrayList();
    }

    public void attachView(MediaView mediaView) {
        super.attach$sdk_prodRelease(mediaView);
        // Clearing before bindView keeps repeated attaches from stacking children in the same
        // view.
        mediaView.removeAllViews();
        bindView(mediaView);
    }

    public abstract void bindView(MediaView mediaView);

    public abstract void release();
}
