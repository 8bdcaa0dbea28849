/*
 * Banner form of the ad view. The constructor creates its RemoteDataSource load handler and
 * registers a BannerAdListener, so every state change also reaches measurement. Adding and
 * removing child views is deferred to the main thread through ViewAttachRunnable, and the parallax
 * and refresh setters pass straight through to the base class.
 */
package ads.player;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.mediation2.AdType;
import app.measurement2.RemoteDataSource;

/**
 *  An {@link AdView} for banner ads.
 */
public final class BannerAdView extends AdView {

	public BannerListener bannerListener;

	/**
	 *  Creates a banner ad view with the specified context.
	 */
	public BannerAdView(Context context) {
		super(context);
		this.loadHandler = new RemoteDataSource(this, 18);

		this.addStateCallback(new BannerAdListener( this));
	}

	@Override
	public final synchronized void markCompleted() {
		this.completed = true;
	}

	@Override
	public final void addAdView( View v) {

		if (v != null) {
			  // Null views are ignored; the add runs later on the main thread, so the view is not
			  // yet a child when this method returns.
			  this.runOnMainThread(false, new ViewAttachRunnable( this, v, 0));
		}
	}

	@Override
	public final void removeAdView( View v) {
		if(v != null) {
			// Removal is deferred the same way; the runnable checks membership before removing, so
			// removing a view that was never added does nothing.
			runOnMainThread(false, new ViewAttachRunnable( this, v, 1));
		}
	}

   @Override
    public final synchronized void reportEvent( int mode) {
        super.reportEvent( mode);
    }

	/**
	 *  Returns the current banner listener that is registered with the banner
	 *  view.
	 */
	@Nullable
    public BannerListener getBannerListener() {
		return this.bannerListener;
	}

    @Override
    @NonNull
    public AdType getExpectedFormatType() {
        return AdType.BANNER;
    }

	/**
	 *  Registers the specified banner listener with the banner view.
	 */
	public synchronized void setBannerListener(@Nullable BannerListener listener) {
		this.bannerListener = listener;
	}

    @Override
    public void setParallaxMarginBottom(int value) {
        super.setParallaxMarginBottom(value);
    }

    @Override
    public void setParallaxMarginTop(int value) {
        super.setParallaxMarginTop(value);
    }

    @Override
    public void setParallaxOffset(int offset ) {
        super.setParallaxOffset( offset);
    }

	public void setRefreshInterval(int value) {
		super.setRefreshIntervalImpl(value);
	}
}
