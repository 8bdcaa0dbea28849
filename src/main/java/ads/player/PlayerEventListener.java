package ads.player;

import video.AdContainer;

import com.google.android.exoplayer2.ExoPlaybackException;

import ad.mediation2.AdType2;
import ads.TrackingEvent;
import logs.LogProvider;
import vast.VastCreative;

import java.util.List;

public final class PlayerEventListener implements l2.w0_2 {

    public final AdContainer player;
    public final l2.g1_2 exoPlayer;

    public PlayerEventListener(AdContainer adContainer, l2.g1_2 exoPlayer) {
        this.player = adContainer;
        this.exoPlayer = exoPlayer;
    }

    @Override
    public final void B() {
    }

    @Override
    public final void E(boolean z) {
    }

    @Override
    public final void F(List list) {
    }

    @Override
    public final void G(n3.d1_2 groups, e4.r_2 selections) {
    }

    @Override
    public final void H(l2.s0_2 state) {
    }

    @Override
    public final void I(ExoPlaybackException exoPlaybackException) {
        String str;
        int defaultInt = AdContainer.DEFAULT_INT;
        // Codes are matched group by group: each switch's default falls into the next group's
        // switch. For example, 2003 misses the 1000s switch and matches
        // ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE in the 2000s one.
        switch (exoPlaybackException.a) {
            case 1000:
                str = "ERROR_CODE_UNSPECIFIED";
                break;
            case 1001:
                str = "ERROR_CODE_REMOTE_ERROR";
                break;
            case 1002:
                str = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                break;
            case 1003:
                str = "ERROR_CODE_TIMEOUT";
                break;
            case 1004:
                str = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                break;
            default:
                switch (exoPlaybackException.a) {
                    case 2000:
                        str = "ERROR_CODE_IO_UNSPECIFIED";
                        break;
                    case 2001:
                        str = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                        break;
                    case 2002:
                        str = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                        break;
                    case 2003:
                        str = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                        break;
                    case 2004:
                        str = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                        break;
                    case 2005:
                        str = "ERROR_CODE_IO_FILE_NOT_FOUND";
                        break;
                    case 2006:
                        str = "ERROR_CODE_IO_NO_PERMISSION";
                        break;
                    case 2007:
                        str = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                        break;
                    case 2008:
                        str = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                        break;
                    default:
                        switch (exoPlaybackException.a) {
                            case 3001:
                                str = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                                break;
                            case 3002:
                                str = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                                break;
                            case 3003:
                                str = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                                break;
                            case 3004:
                                str = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                                break;
                            default:
                                switch (exoPlaybackException.a) {
                                    case 4001:
                                        str = "ERROR_CODE_DECODER_INIT_FAILED";
                                        break;
                                    case 4002:
                                        str = "ERROR_CODE_DECODER_QUERY_FAILED";
                                        break;
                                    case 4003:
                                        str = "ERROR_CODE_DECODING_FAILED";
                                        break;
                                    case 4004:
                                        str = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                                        break;
                                    case 4005:
                                        str = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                                        break;
                                    default:
                                        switch (exoPlaybackException.a) {
                                            case 5001:
                                                str = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                                                break;
                                            case 5002:
                                                str = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                                                break;
                                            default:
                                                switch (exoPlaybackException.a) {
                                                    case 6000:
                                                        str = "ERROR_CODE_DRM_UNSPECIFIED";
                                                        break;
                                                    case 6001:
                                                        str = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                                                        break;
                                                    case 6002:
                                                        str = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                                                        break;
                                                    case 6003:
                                                        str = "ERROR_CODE_DRM_CONTENT_ERROR";
                                                        break;
                                                    case 6004:
                                                        str = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                                                        break;
                                                    case 6005:
                                                        str = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                                                        break;
                                                    case 6006:
                                                        str = "ERROR_CODE_DRM_SYSTEM_ERROR";
                                                        break;
                                                    case 6007:
                                                        str = "ERROR_CODE_DRM_DEVICE_REVOKED";
                                                        break;
                                                    case 6008:
                                                        str = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                                                        break;
                                                    default:
                                                        // Reached only when no group matched: 1000005 is
                                                        // named a custom error code, while gaps such as
                                                        // 2009, 7000, 0 or negative codes are named invalid.
                                                        if (exoPlaybackException.a >= 1000000) {
                                                            str = "custom error code";
                                                        } else {
                                                            str = "invalid error code";
                                                        }
                                                        break;
                                                }
                                        }
                                }
                        }
                }
        }
        // The name only feeds this log line; the stored exception keeps the numeric code.
        LogProvider.getLogger().logTagged("l1", "SimpleExoPlayer onPlayerError: ".concat(str));
        ExoPlayerHolder holder = this.player.exoPlayerHolder;
        // The error is stored before any wake-up, so a thread woken on playerLock finds it already
        // set.
        holder.error = exoPlaybackException;
        // The waiter is woken only when e() returns 0; otherwise the error is only recorded on the
        // holder.
        if (holder.exoPlayer.e() == 0L) {
            // notify must run while holding playerLock's monitor, or it throws
            // IllegalMonitorStateException.
            synchronized (this.player.playerLock) {
                this.player.playerLock.notify();
            }
        }
    }

    @Override
    public final void J(l2.i0_2 metadata) {
    }

    @Override
    public final void K(e3.b metadata) {
    }

    @Override
    public final void M(l2.u0_2 commands) {
    }

    @Override
    public final void S(int value) {
    }

    @Override
    public final void T(l2.g0_2 item, int reason) {
    }

    @Override
    public final void U() {
    }

    @Override
    public final void Y() {
    }

    @Override
    public final void Z(l2.x0_2 oldPosition, l2.x0_2 newPosition, int reason) {
    }

    @Override
    public final void a(boolean z) {
    }

    @Override
    public final void b(int value) {
    }

    @Override
    public final void e(boolean z) {
    }

    @Override
    public final void f() {
    }

    @Override
    public final void f0() {
    }

    @Override
    public final void g(int value, boolean z) {
    }

    @Override
    public final void h(float volume) {
    }

    @Override
    public final void i(int value) {
    }

    @Override
    public final void i0() {
    }

    @Override
    public final void l() {
    }

    @Override
    public final void m() {
    }

    @Override
    public final void n() {
    }

    @Override
    public final void o(h4.r_2 size) {
    }

    @Override
    public final void q(List list) {
    }

    /**
     * Receives the player state and playWhenReady; state 3 prepares the ad once and state 4 may
     * complete it, while other states do nothing.
     */
    @Override
    public final void r(int state, boolean playWhenReady) {
        // Holding playerLock for the whole callback makes the prepared flag and the notify atomic
        // for any thread waiting on the same lock, and serialises this callback with the error
        // path.
        synchronized (this.player.playerLock) {
            ExoPlayerHolder holder = this.player.exoPlayerHolder;
            // While no holder is assigned, state changes are ignored.
            if (holder != null) {
                // The prepared flag makes state 3 act only once; later ready states skip all of
                // the load steps below.
                if (state == 3 && !holder.prepared) {
                    holder.prepared = true;
                    // The woken thread cannot continue until this block exits, so by then the
                    // duration, tracking and load report are already in place.
                    this.player.playerLock.notify();
                    // The long from q() is cast to int, which keeps only the low 32 bits for
                    // values beyond the int range.
                    this.player.adElement.duration = (int) this.exoPlayer.q();
                    AdContainer adContainer = this.player;
                    // Assigned before LOADED is tracked, so that call has a listener; it replaces
                    // any listener set earlier.
                    adContainer.trackingListener = AdContainer.buildTrackingEvents(adContainer, false);
                    this.player.trackingListener.track(TrackingEvent.LOADED);
                    if (this.player.isInterstitial) {
                        // Only interstitials take the initial mute state here, and it is applied
                        // to both the controls and the player so they agree.
                        final boolean isInitiallyMuted = AdContainer.isInitiallyMuted(this.player);
                        this.player.videoControls.setMuted(isInitiallyMuted);
                        this.player.setMuted(isInitiallyMuted, false);
                    }
                    // Reads q() again, through the holder's player rather than the exoPlayer
                    // field, and passes it on as an int.
                    int videoDuration = (int) this.player.exoPlayerHolder.exoPlayer.q();
                    this.player.applyVideoDuration(videoDuration);
                    // Worked case: with no VAST creative, sourceType is 1 and the initiator is -1;
                    // a creative whose initiatorType is 3 gives sourceType 2 and 3L.
                    int sourceType = 1;
                    AdType2 adElement = this.player.adElement;
                    final VastCreative creative = adElement.creative;
                    long trackingInitiatorType;
                    if (creative != null) {
                        sourceType = 2;
                        trackingInitiatorType = (long) creative.initiatorType;
                    } else {
                        trackingInitiatorType = -1;
                    }
                    // q() is passed here as the raw long, not the int stored in duration.
                    this.player.adLoadCallback.reportAdLoaded(adElement, 1, sourceType, adElement.placementId, trackingInitiatorType, this.player.videoWidth, this.player.videoHeight, this.exoPlayer.q(), this.player.adElement.extraData);
                } else if (holder.playbackStarted && state == 4 && playWhenReady) {
                    AdContainer.handlePlaybackComplete(this.player);
                    this.player.adView.getNativeVideoStateListener();
                }
            }
        }
    }

    @Override
    public final void x(int width, int height) {
    }
}
