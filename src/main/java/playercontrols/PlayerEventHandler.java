/*
 * Base player listener that turns player events into calls on a DynamicPlayerComponent and its
 * listener, and leaves release to subclasses. prepare installs mediaSource as the player's only
 * source, guarded by the prepared flag. The state callback i then handles the first ready state
 * (tracking, bridge, duration, volume) and the first ended state (position and completion notice).
 * O maps a playback error code to an ErrorType, reports it and releases. onTouch turns a down/up
 * pair with no large move into a click report, and every report casts callbacks to
 * DynamicPlayerComponent.
 */
package playercontrols;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.dispatch2.ActionDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import mk.d0_2;
import mk.j0_2;
import mk.q_2;

import nj.b1_2;
import nj.c1_2;
import nj.g1_2;
import nj.m0_2;
import nj.m1_2;
import nj.n0_2;
import nj.r1_2;
import nj.t0_2;
import nj.t1_2;
import nj.t_2;
import nj.u_2;
import nj.v1_2;
import nj.w0_2;
import nj.w_2;
import nj.x0_2;
import nj.y;
import nj.z0_2;

import app.endscreen.DynamicPlayerComponent;
import app.endscreen.PlayerComponent;

import tv.teads.android.exoplayer2.ExoPlaybackException;
import tv.teads.android.exoplayer2.IllegalSeekPositionException;
import tv.teads.sdk.engine.bridges.PlayerBridge;
import tv.teads.sdk.utils.logger.TeadsLog;

import wh.RunnableAdapter;

import wl.ErrorType;
import wl.PlayerError;

import xk.s_2;

import zk.v_2;

public abstract class PlayerEventHandler implements FrameSource, b1_2, View.OnTouchListener {
    public d0_2 mediaSource;
    public float volume;
    public long startTime;
    public long pauseTime;
    public long elapsedTime;
    public int playbackState;
    public boolean released;
    public m1_2 player;
    public float aspectRatio;
    public ViewGroup container;
    public Handler handler;
    public boolean started;
    /**
     * Latch so the ready steps in i run once, even if state 3 is reported again.
     */
    public boolean readyNotified;
    public boolean paused;
    public boolean attached;
    /**
     * Set by prepare only after the source has been handed over; it stays false when player or
     * mediaSource is null, so a later prepare can still run.
     */
    public boolean prepared;
    /**
     * Latch so completion is reported once; nothing in this class sets it back to false.
     */
    public boolean completed;
    /**
     * Together with touchX and touchY this holds onTouch's pending tap; only a large move clears
     * it, not the up event.
     */
    public boolean touchStarted;
    public float touchX;
    public float touchY;
    public Context context;
    public final NamedValue namedValue;
    public PlayerCallbacks callbacks;
    public boolean muted;

    public PlayerEventHandler(Context mContext, NamedValue namedValue, PlayerCallbacks callbacks) {
        context = mContext;
        this.namedValue = namedValue;
        this.callbacks = callbacks;
        // Starting muted means the first ready state sets the player's volume to zero and also
        // overwrites the stored volume with zero.
        muted = true;
    }

    /**
     * Listener callbacks with empty bodies are ignored; among the listener methods only O and i
     * react to player events.
     */
    @Override
    public final void B() {}

    @Override
    public final void E(boolean enabled) {}

    @Override
    public final void F() {}

    @Override
    public final void G() {}

    @Override
    public final void H(v1_2 tracksInfo) {}

    @Override
    public final void I(m0_2 mediaItem, int reason) {}

    @Override
    public final void L() {}

    @Override
    public final void O(ExoPlaybackException e) {
        // Reads callbacks once into a local so the null check and the use see the same reference.
        PlayerCallbacks callbacks = this.callbacks;
        if (callbacks != null) {
            String message = e.getMessage();
            // The cast throws ClassCastException for any other PlayerCallbacks implementation.
            PlayerComponent component = (DynamicPlayerComponent) callbacks;
            // Map the player error code ranges to the reported error type
            ErrorType type = ErrorType.MEDIA_FILE_DISPLAYING_ERROR;
            // Trace: 3003 and 4001–4005 keep MEDIA_FILE_DISPLAYING_ERROR, 1000–1003 give
            // MEDIA_FILE_TIMEOUT, 2000–2008 give MEDIA_FILE_NOT_FOUND, and anything else, such as
            // 3001 or 2009, gives UNDEFINED_ERROR.
            int code = e.a;
            if (code != 3003) {
                if (1000 > code || 1003 < code) {
                    if (2000 > code || 2008 < code) {
                        if (4001 > code || 4005 < code) {
                            type = ErrorType.UNDEFINED_ERROR;
                        }
                    } else {
                        type = ErrorType.MEDIA_FILE_NOT_FOUND;
                    }
                } else {
                    type = ErrorType.MEDIA_FILE_TIMEOUT;
                }
            }
            // A null exception message is replaced by the text "null message", and the component's
            // asset id ties the error to its asset.
            PlayerError error = new PlayerError(type, message == null ? "null message" : message, component.asset.id);
            tv.teads.sdk.core.e_2 adCore = (tv.teads.sdk.core.e_2) component.listener;
            // The error is wrapped in an ActionDispatcher and a RunnableAdapter and handed to
            // adCore.i.M rather than delivered directly.
            ActionDispatcher dispatcher = new ActionDispatcher(29, adCore, error);
            RunnableAdapter adapter = new RunnableAdapter(1, dispatcher);
            adCore.i.M(false, true, adapter);
        }
        // release() runs even when callbacks is null, so every playback error leads to release.
        release();
    }

    @Override
    public final void Q(z0_2 metadata) {}

    @Override
    public final void T(c1_2 oldPosition, c1_2 newPosition, int reason) {}

    @Override
    public final void W(ek.b metadata) {}

    @Override
    public final void X(x0_2 playbackParameters) {}

    @Override
    public final void a(boolean enabled) {}

    @Override
    public final void b(int reason) {}

    @Override
    public final void b0(n0_2 mediaMetadata) {}

    @Override
    public final void c0(mk.m0_2 trackGroupArray, s_2 trackSelectionArray) {}

    /**
     * Does nothing when player or mediaSource is null or prepared is already true; otherwise it
     * replaces the holders with mediaSource alone, sends the new setup to the handler, and moves a
     * playback info still in state 1 on to 2 or 4.
     */
    public final void prepare() {
        m1_2 player = this.player;
        if (player != null && !this.prepared) {
            d0_2 source = mediaSource;
            if (source != null) {
                player.x();
                u_2 playerImpl = player.d;
                // A singleton list, so the loop below creates exactly one holder.
                List sources = Collections.singletonList(source);
                playerImpl.r();
                playerImpl.getCurrentPosition();
                playerImpl.q++;
                ArrayList holders = playerImpl.k;
                // Every existing holder is removed, and the shuffle indices are then compacted to
                // match.
                if (!holders.isEmpty()) {
                    int size = holders.size();
                    for (int index = size - 1; index >= 0; index--) {
                        holders.remove(index);
                    }
                    j0_2 shuffleOrder = playerImpl.u;
                    int removedCount = size + 0;
                    int[] indices = shuffleOrder.b;
                    // Assumes indices has at least size entries; with fewer, the array length is
                    // negative and NegativeArraySizeException is thrown.
                    int[] remainingIndices = new int[indices.length - removedCount];
                    int skipped = 0;
                    // Indices below size pointed at removed holders and are dropped, the other
                    // non-negative ones shift down by removedCount, and negative ones are kept.
                    // Example: indices {1, 0, 3} with size 2 drop 1 and 0 and store 3 - 2 = 1 at
                    // position 0.
                    for (int position = 0; position < indices.length; position++) {
                        int value = indices[position];
                        if (value >= 0 && value < size) {
                            skipped++;
                        } else {
                            int target = position - skipped;
                            if (value >= 0) {
                                value -= removedCount;
                            }
                            remainingIndices[target] = value;
                        }
                    }
                    // The new order's Random is seeded from the old generator, so its sequence
                    // follows from the old one's state.
                    playerImpl.u = new j0_2(remainingIndices, new Random(shuffleOrder.a.nextLong()));
                }
                ArrayList newHolders = new ArrayList<>();
                for (int index = 0; index < sources.size(); index++) {
                    t0_2 holder = new t0_2((mk.a_2) sources.get(index), playerImpl.l);
                    newHolders.add(holder);
                    // holders is empty at this point, so each entry is appended at the same index
                    // as its holder in newHolders.
                    holders.add(index + 0, new t_2(holder.b, holder.a.n));
                }
                // The shuffle order is extended by the number of new holders before the timeline
                // is built from holders and that order.
                j0_2 newShuffleOrder = playerImpl.u = playerImpl.u.a(newHolders.size());
                g1_2 timeline = new g1_2(holders, newShuffleOrder);
                boolean emptyTimeline = timeline.q();
                int windowCount = timeline.d;
                // A non-empty timeline with a negative window count is rejected with
                // IllegalSeekPositionException.
                if (!emptyTimeline && -1 >= windowCount) {
                    throw new IllegalSeekPositionException();
                }
                int firstWindow = timeline.a(false);
                w0_2 playbackInfo = playerImpl.v(playerImpl.y, timeline, playerImpl.s(timeline, firstWindow, -9223372036854775807L));
                int state = playbackInfo.e;
                // State 1 and a firstWindow of -1 keep the state as it is. Otherwise a first
                // window inside a non-empty timeline gives 2, and anything else gives 4. Example:
                // state 3, firstWindow 0, windowCount 1 becomes 2.
                if (firstWindow != -1 && state != 1) {
                    if (!timeline.q() && firstWindow < windowCount) {
                        state = 2;
                    } else {
                        state = 4;
                    }
                }
                w0_2 newPlaybackInfo = playbackInfo.f(state);
                long startPosition = v_2.w(-9223372036854775807L);
                j0_2 currentShuffleOrder = playerImpl.u;
                y internalPlayer = playerImpl.g;
                // Message 17 carries the new holders, the shuffle order, the first window and the
                // start position to handler h before the local playback info is updated.
                internalPlayer.h.a(17, new w_2(newHolders, currentShuffleOrder, firstWindow, startPosition)).a();
                // periodChanged is true only when the period uid differs and the previous
                // timeline's q() is false.
                boolean periodChanged = !playerImpl.y.b.a.equals(newPlaybackInfo.b.a) && !playerImpl.y.a.q();
                long positionUs = playerImpl.q(newPlaybackInfo);
                int bufferingState = 2;
                playerImpl.w(newPlaybackInfo, 0, 1, false, periodChanged, 4, positionUs, -1);
                // Set only after the handover, so a throw above leaves prepared false and prepare
                // can run again.
                this.prepared = true;
                player.x();
                boolean playWhenReady = player.q();
                int playerCommand = player.h.l(2, playWhenReady);
                // The second argument is 2 when playWhenReady holds and the command from
                // player.h.l is not 1; otherwise it is 1.
                player.w(playerCommand, playWhenReady && playerCommand != 1 ? 2 : 1, playWhenReady);
                w0_2 currentInfo = playerImpl.y;
                // Only a playback info still in state 1 is cleared with e(null), set to 4 for an
                // empty timeline or 2 otherwise, and followed by message 0 to the handler.
                if (currentInfo.e == 1) {
                    w0_2 clearedInfo = currentInfo.e(null);
                    w0_2 preparingInfo = clearedInfo.f(clearedInfo.a.q() ? 4 : bufferingState);
                    playerImpl.q++;
                    zk.t_2 playbackHandler = internalPlayer.h;
                    zk.s_2 message = zk.t_2.b();
                    message.a = playbackHandler.a.obtainMessage(0);
                    message.a();
                    playerImpl.w(preparingInfo, 1, 1, false, false, 5, -9223372036854775807L, -1);
                }
            }
        }
    }

    @Override
    public final void d0(t1_2 timeline, int reason) {}

    @Override
    public final void e(boolean enabled) {}

    @Override
    public final void f() {}

    @Override
    public final void g(int value, boolean enabled) {}

    @Override
    public final void h(float value) {}

    /**
     * The first state 3 runs the ready steps and the first state 4 runs the completion steps;
     * every state, repeats included, is logged.
     */
    @Override
    public final void i(int state) {
        if (state != 3) {
            // The current position goes to the listener before notifyPlayerCompleted is sent; with
            // no player, only the completion notice is sent.
            if (state == 4 && !completed) {
                completed = true;
                m1_2 player = this.player;
                if (player != null) {
                    PlayerCallbacks callbacks = this.callbacks;
                    if (callbacks != null) {
                        long currentPosition = player.getCurrentPosition();
                        ((tv.teads.sdk.core.e_2) ((DynamicPlayerComponent) callbacks).listener).d(currentPosition);
                    }
                }
                PlayerCallbacks callbacks = this.callbacks;
                if (callbacks != null) {
                    ((tv.teads.sdk.core.e_2) ((DynamicPlayerComponent) callbacks).listener).b_4.c(tv.teads.sdk.core.e_2.c("notifyPlayerCompleted()"));
                }
            }
        } else if (!readyNotified) {
            readyNotified = true;
            PlayerCallbacks callbacks = this.callbacks;
            if (callbacks != null) {
                DynamicPlayerComponent component = (DynamicPlayerComponent) callbacks;
                // Marks "p21" on the ad data's tracker before the bridge receives this component
                // as its player control.
                component.adData.tracker.mark("p21");
                tv.teads.sdk.core.e_2 adCore = (tv.teads.sdk.core.e_2) component.listener;
                PlayerBridge bridge = adCore.e;
                // The bridge may be absent; the task is posted through adCore.i.M either way.
                if (bridge != null) {
                    bridge.setPlayerControl(component);
                }
                tv.teads.sdk.core.c_2 task = new tv.teads.sdk.core.c_2(adCore, 2);
                RunnableAdapter adapter = new RunnableAdapter(1, task);
                adCore.i.M(false, true, adapter);
            }
            m1_2 player = this.player;
            if (player != null) {
                PlayerCallbacks playerCallbacks = this.callbacks;
                if (playerCallbacks != null) {
                    player.x();
                    u_2 playerImpl = player.d;
                    long duration;
                    // Duration comes from the current period when playerImpl.a() is true and from
                    // the current timeline window otherwise; when the timeline's q() is true,
                    // -9223372036854775807L is stored instead.
                    if (playerImpl.a()) {
                        w0_2 playbackInfo = playerImpl.y;
                        q_2 periodId = playbackInfo.b;
                        Object periodUid = periodId.a;
                        t1_2 timeline = playbackInfo.a;
                        r1_2 period = playerImpl.j;
                        timeline.h(periodUid, period);
                        duration = v_2.C(period.a(periodId.b, periodId.c));
                    } else {
                        t1_2 timeline = playerImpl.y.a;
                        duration = timeline.q() ? -9223372036854775807L : v_2.C(timeline.n(playerImpl.h(), playerImpl.a).n);
                    }
                    // The progress bar divides positions by this duration when drawing; with no
                    // progress bar, the value is dropped.
                    ProgressBarView progressBar = ((DynamicPlayerComponent) playerCallbacks).progressBar;
                    if (progressBar != null) {
                        progressBar.state.duration = duration;
                    }
                }
                // Muted playback sets the player's volume to 0 and overwrites the stored volume,
                // so an earlier value is lost; otherwise the stored volume is applied.
                if (muted) {
                    player.v(0.0F);
                    volume = 0.0F;
                } else {
                    player.v(volume);
                }
            }
        }
        TeadsLog.d("TeadsExoPlayer", "Player state change : " + state);
    }

    @Override
    public final void l() {}

    @Override
    public final void m() {}

    @Override
    public final void n() {}

    /**
     * Returns true on down so the rest of the gesture is delivered. On up it reports the asset id
     * to the listener when a tap is pending and a player exists; in other cases it returns false.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Masks off the pointer index bits so 0, 1 and 2 match down, up and move.
        int action = event.getAction() & 0xff;
        if (action != 0) {
            if (action != 1) {
                // A move beyond the slop cancels the pending click
                if (action == 2 && touchStarted && (Math.abs(touchX - event.getX()) > 10.0F || Math.abs(touchY - event.getY()) > 10.0F)) {
                    touchStarted = false;
                }
            } else if (touchStarted && player != null) {
                PlayerCallbacks callbacks = this.callbacks;
                if (callbacks != null) {
                    PlayerComponent component = (DynamicPlayerComponent) callbacks;
                    int assetId = component.asset.id;
                    ((tv.teads.sdk.core.e_2) component.listener).a(assetId);
                }
                return true;
            }
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        touchStarted = true;
        return true;
    }

    @Override
    public final void q(List cues) {}

    @Override
    public final void r(int value, boolean enabled) {}

    @Override
    public final void x(int width, int height) {}

    /**
     * Subclasses free the player here; O calls this after every playback error.
     */
    public abstract void release();
}
