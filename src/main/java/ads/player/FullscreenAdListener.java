/*
 * Acts only when the player's current ad element is an AdType2. State 0 puts the controls into
 * fullscreen, swaps the expand and collapse buttons for VPAID, and for non-interstitials unmutes
 * and reports expand events. State 1 undoes this and reports a collapse only if the controls were
 * expanded. State 2 reports a skip for an interstitial that has not completed, when skipping is
 * enabled or an MRAID dialog is showing.
 */
package ads.player;

import android.view.View;

import ad.mediation2.AdData;
import ad.mediation2.AdType2;
import ads.TrackingEvent;
import widget.PannableView;

/**
 *  Reacts to fullscreen state changes of the player.
 */
public final class FullscreenAdListener implements ResultCallback {

	public final AdContainer player;
	public final AdView adView;

	public FullscreenAdListener(AdContainer player, AdView adView) {
		this.player = player;
		this.adView = adView;
	}

	@Override
	public final void onResult( AdStateChange fullscreenState) {
		AdData ad = this.player.adView.getCurrentAdElement();
		boolean interstitial = (this.player.isInterstitial);

		if (ad instanceof AdType2) {
			switch (fullscreenState.newState) {
				case 0: // entered fullscreen

					this.player.videoControls.setFullscreenMode(true);

					if(this.player.isVpaid){
						this.player.expandButton.setVisibility(View.GONE);
						this.player.collapseButton.setVisibility(View.VISIBLE);
					}

					if(!(this.player.isInterstitial)){
						if(this.player.isVpaid){
							this.player.videoControls.setVisibility(View.GONE);
						}else{
							// Only non-VPAID, non-interstitial players are marked expanded here,
							// and state 1 checks that mark before it reports a collapse.
							this.player.videoControls.setExpanded(true);
						}
					}

					this.player.updateReplayIconVisibility();

					if (!interstitial) {
						this.player.setMuted(false, true);
						this.player.adView.reportEvent(9);// track player expand
						if(this.player.trackingListener!=null) {
							this.player.trackingListener.track(TrackingEvent.FULLSCREEN);
							this.player.trackingListener.track(TrackingEvent.PLAYER_EXPAND);
						}
						if (((AdType2)ad).pannable) {
							// The cast assumes a pannable ad's surface view is a PannableView; any
							// other view type throws ClassCastException.
							PannableView container = (PannableView) this.player.surfaceView;
							container.setPanEnabled(true);
						}
					}
					break;
				case 1: // exited fullscreen
					if (!interstitial) {
						this.player.setMuted(true, true);
						// Collapse events are tracked only after an expand, so leaving fullscreen
						// without one being recorded reports nothing.
						if (this.player.videoControls.expanded) {
							this.player.adView.reportEvent(10);// track player collapse
							if(this.player.trackingListener!=null) {
								this.player.trackingListener.track(TrackingEvent.EXIT_FULLSCREEN);
								this.player.trackingListener.track(TrackingEvent.PLAYER_COLLAPSE);
							}
							if (((AdType2)ad).pannable) {
								PannableView container = (PannableView) this.player.surfaceView;
								container.setPanEnabled(false);
							}
						}
					}

					this.player.videoControls.setFullscreenMode(false);

					if(this.player.isVpaid){
						this.player.expandButton.setVisibility(View.VISIBLE);
						this.player.collapseButton.setVisibility(View.GONE);
					}

					this.player.updateReplayIconVisibility();
					// The expanded mark is cleared last, after the collapse check above has read
					// it.
					this.player.videoControls.setExpanded(false);
					break;
				case 2:
					if (this.player.hasReportedComplete) {
						synchronized (this.player) {
							if (this.player.lastEndState != null) {
								this.player.adView.getClass();
							}
						}
					} else if (interstitial && (this.player.videoControls.skipEnabled || this.adView.getMRAIDController().dialog!=null && this.adView.getMRAIDController().dialog.isShowing())) {
						this.player.adView.reportEvent(8);// track player skip
						if(this.player.trackingListener!=null) {
							this.player.trackingListener.track(TrackingEvent.SKIP);
						}
					}
					break;
			}
		}
	}
}
