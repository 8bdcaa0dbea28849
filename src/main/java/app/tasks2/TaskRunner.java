/*
 * Runnable that dispatches on kind to one of several small jobs, with argument as the int
 * parameter and target as the object acted on. The jobs are: a suspension notice, a delayed
 * package-info fetch with retries, window visibility forwarding, focus-change handling, scrolling
 * or selecting a position, a player seek, and by default an ad playback progress poll. The fetch
 * and the poll repeat themselves, either by submitting a fresh runner to the collector's executor
 * or by re-posting this instance on the handler. State between runs therefore lives in the target,
 * not in the runner.
 */
package app.tasks2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;

import com.google.android.gms.internal.ads.af1;
import com.google.android.gms.internal.ads.bs;
import com.google.android.gms.internal.ads.j6_2;
import com.google.android.gms.internal.ads.os;
import com.google.android.gms.internal.ads.u7_2;
import com.google.android.gms.internal.ads.wr;
import com.google.android.gms.internal.ads.xr;
import com.google.android.gms.internal.ads.ye1;
import com.google.android.gms.internal.ads.yl0;
import com.google.android.material.datepicker.p_2;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.endscreen.DynamicPlayerComponent;
import ads.playback.PlayerCallback;
import playercontrols.PlayerEventHandler;
import ads.player.CoroutineContext;
import ads.player.PlayerBridge;
import ads.player.ProgressTimerTask;

import media.control.SeekController;

import media.player.Period;
import media.player.PlaybackInfo;
import media.player.PlayerCore;
import media.player.Timeline;
import media.player.VideoPlayer;

import media.source.PeriodId;

import media.util.TimeUtil;

import ui.views.PagedView;

/// TaskRunner - Runnable que executa uma de várias tasks, escolhida pelo tipo.
public final class TaskRunner implements Runnable {

    /**
     * Kinds 0 to 7 have their own cases; any other value runs the playback progress poll.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: the value passed to onSuspended, the attempt number, a
     * visibility value, a focus-change type, a list position, a seek position, or the poll
     * interval in ms.
     */
    public final int argument;


    public final Object target;

    /**
     * Note the parameter order here: argument comes before kind.
     */
    public TaskRunner(Object target, int argumentCode, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argumentCode;
    }

    /**
     * Kind 1 only: j is the attempt number, which also sets the delay in seconds before that
     * attempt starts.
     */
    public TaskRunner(u7_2 collector, int j) {
        this.kind = 1;
        this.target = collector;
        this.argument = j;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ActionDeniedMarker actionDeniedMarker = (ActionDeniedMarker) this.target;
                actionDeniedMarker.onSuspended(this.argument);
                return;
            case 1:
                u7_2 collector = (u7_2) this.target;
                int i = this.argument;
                // Attempt n first sleeps n seconds, so attempt 0 runs at once and attempt 3 waits
                // 3000 ms; an interrupt only cuts the wait short.
                if (i > 0) {
                    try {
                        Thread.sleep(i * 1000);
                    } catch (InterruptedException e) {
                    }
                }
                j6_2 result = null;
                try {
                    // The app's own version code is turned into a string and passed to the loader
                    // along with its context and package name.
                    PackageInfo packageInfo = collector.a.getPackageManager().getPackageInfo(collector.a.getPackageName(), 0);
                    Context context = collector.a;
                    String packageName = context.getPackageName();
                    String num = Integer.toString(packageInfo.versionCode);
                    yl0 loader = new yl0(context, packageName, num);
                    j6_2 polled = null;
                    try {
                        // Waits up to 5000 ms for a value on the loader's queue e; a timeout or
                        // interrupt leaves polled null, and yl0.a() supplies the value instead.
                        polled = (j6_2) ((LinkedBlockingQueue) loader.e).poll(5000, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e2) {
                    }
                    if (polled == null) {
                        polled = yl0.a();
                    }
                    result = polled;
                } catch (Throwable th) {
                    result = null;
                }
                // Stored on every attempt, even an incomplete one, so j holds the latest attempt's
                // result.
                collector.j = result;
                // Retries when the result is null or any of the checks on its fields fails. Only
                // attempts 0 to 3 may schedule another one, so at most five attempts run in total.
                if (this.argument < 4 && (result == null || !result.f0() || result.u0().equals("0000000000000000000000000000000000000000000000000000000000000000") || !result.g0() || !result.s0().y() || result.s0().v() == -2)) {
                    u7_2 collector2 = (u7_2) this.target;
                    int i2 = this.argument + 1;
                    // Schedules again only while the collector's n flag is set; the next runner
                    // goes to executor b and sleeps argument+1 seconds first.
                    if (collector2.n) {
                        Future submit = collector2.b.submit(new TaskRunner(collector2, i2));
                        if (i2 == 0) {
                            collector2.k = submit;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Forwards the visibility value only when a listener is set; otherwise the value
                // is dropped.
                xr listener = ((wr) this.target).p;
                if (listener != null) {
                    ((bs) listener).onWindowVisibilityChanged(this.argument);
                    return;
                }
                return;
            case 3:
                // Same forwarding as kind 2, but reads the listener from field f of an os target.
                xr listener2 = ((os) this.target).f;
                if (listener2 != null) {
                    ((bs) listener2).onWindowVisibilityChanged(this.argument);
                    return;
                }
                return;
            case 4:
                af1 focusTarget = ((ye1) this.target).b;
                int i3 = this.argument;
                // -2 calls b(0) then c(2), and -3 calls only c(3). -1 calls b(-1) then a(), and 1
                // calls c(1) then b(1). Any other value is only logged as an unknown focus change.
                if (i3 == -3 || i3 == -2) {
                    if (i3 != -2) {
                        focusTarget.c(3);
                        return;
                    } else {
                        focusTarget.b(0);
                        focusTarget.c(2);
                        return;
                    }
                } else if (i3 == -1) {
                    focusTarget.b(-1);
                    focusTarget.a();
                    return;
                } else if (i3 != 1) {
                    androidx.fragment.app.e_2.z("Unknown focus change type: ", i3, "AudioFocusManager");
                    return;
                } else {
                    focusTarget.c(1);
                    focusTarget.b(1);
                    return;
                }
            case 5:
                final int adapterPosition = this.argument;
                final p_2 picker = (p_2) this.target;
                picker.H.smoothScrollToPosition(adapterPosition);
                return;
            case 6:
                final int adapterPosition2 = this.argument;
                final PagedView pagedView = (PagedView) this.target;
                pagedView.selectPosition(adapterPosition2);
                return;
            case 7:
                // Both the context check and the seek run under playerLock, so other code that
                // takes this lock cannot change coroutineContext between the null check and its
                // use.
                synchronized (((PlayerBridge) this.target).owner.playerLock) {
                    if (((PlayerBridge) this.target).owner.coroutineContext != null) {
                        final CoroutineContext coroutineContext = ((PlayerBridge) this.target).owner.coroutineContext;
                        final long n = this.argument;
                        final SeekController seeker = coroutineContext.seeker;
                        // Stays on the current item and moves to position argument, widened to
                        // long.
                        seeker.seekTo(seeker.getCurrentIndex(), n);
                        synchronized (((PlayerBridge) this.target).owner.timerLock) {
                            if (((PlayerBridge) this.target).owner.progressTimer != null) {
                                final ProgressTimerTask progressTimer = ((PlayerBridge) this.target).owner.progressTimer;
                                // Both timer marks are set back to -1 after the seek, so the timer
                                // keeps no times from before the jump.
                                progressTimer.lastTime = -1L;
                                progressTimer.startTime = -1L;
                            }
                        }
                    }
                }
                break;
            // Progress poll, re-posted every argument ms. startTime holds the last position seen,
            // duration the next quartile mark, and bufferedPercent the number of marks passed.
            default: {
                final PlayerEventHandler eventHandler = (PlayerEventHandler) this.target;
                final VideoPlayer player = eventHandler.player;
                final int time = this.argument;
                // With no player, or no movement since the last tick, the runner only re-posts
                // itself and reports nothing.
                if (player != null && eventHandler.startTime != player.getCurrentPosition()) {
                    final VideoPlayer current = eventHandler.player;
                    if (current != null) {
                        long position = eventHandler.startTime = current.getCurrentPosition();
                        // The first moving tick past position 0 while buffering and not yet
                        // prepared sends the impression and the started event with the media
                        // duration. It then sets prepared so that these fire only once.
                        if (eventHandler.buffering && !eventHandler.prepared && position > 0L) {
                            PlayerCallback callback = eventHandler.callback;
                            if (callback != null) {
                                ((tv.teads.sdk.core.e_2) ((DynamicPlayerComponent) callback).controller).b_4
                                        .c(tv.teads.sdk.core.e_2.c("notifyCreativeImpression()"));
                            }
                            PlayerCallback startCallback = eventHandler.callback;
                            if (startCallback != null) {
                                current.checkThread();
                                PlayerCore core = current.core;
                                // Duração em ms do anúncio em reprodução ou da janela atual
                                long durationMs;
                                if (core.isPlayingAd()) {
                                    PlaybackInfo playbackInfo = core.playbackInfo;
                                    PeriodId periodId = playbackInfo.periodId;
                                    Object periodUid = periodId.periodUid;
                                    Timeline timeline = playbackInfo.timeline;
                                    Period period = core.period;
                                    timeline.getPeriodByUid(periodUid, period);
                                    durationMs = TimeUtil.usToMs(period.getAdDurationUs(periodId.adGroupIndex, periodId.adIndexInGroup));
                                } else {
                                    Timeline timeline = core.playbackInfo.timeline;
                                    // An empty timeline yields -9223372036854775807 instead of a
                                    // real duration.
                                    durationMs = timeline.isEmpty() ? -9223372036854775807L : TimeUtil.usToMs(timeline.getWindow(core.getCurrentWindowIndex(), core.window).durationUs);
                                }
                                ((tv.teads.sdk.core.e_2) ((DynamicPlayerComponent) startCallback).controller).b_4
                                        .c(tv.teads.sdk.core.e_2.c("notifyPlayerStarted(" + durationMs + ")"));
                            }
                            eventHandler.prepared = true;
                        }
                        // A mark of 0 means none is set yet, so the first one becomes a quarter of
                        // the duration; 20000 ms gives 5000.
                        if (0L == eventHandler.duration) {
                            current.checkThread();
                            PlayerCore core = current.core;
                            long durationMs;
                            if (core.isPlayingAd()) {
                                PlaybackInfo playbackInfo = core.playbackInfo;
                                PeriodId periodId = playbackInfo.periodId;
                                Object periodUid = periodId.periodUid;
                                Timeline timeline = playbackInfo.timeline;
                                Period period = core.period;
                                timeline.getPeriodByUid(periodUid, period);
                                durationMs = TimeUtil.usToMs(period.getAdDurationUs(periodId.adGroupIndex, periodId.adIndexInGroup));
                            } else {
                                Timeline timeline = core.playbackInfo.timeline;
                                durationMs = timeline.isEmpty() ? -9223372036854775807L : TimeUtil.usToMs(timeline.getWindow(core.getCurrentWindowIndex(), core.window).durationUs);
                            }
                            eventHandler.duration = durationMs / 4;
                        }
                        long currentPosition = current.getCurrentPosition();
                        long quarterMark = eventHandler.duration;
                        // Each crossing counts one more quartile and raises the mark by another
                        // quarter, so with 20000 ms the marks go 5000, 10000, 15000, 20000.
                        if (currentPosition > quarterMark) {
                            eventHandler.bufferedPercent++;
                            current.checkThread();
                            PlayerCore core = current.core;
                            long durationMs;
                            if (core.isPlayingAd()) {
                                PlaybackInfo playbackInfo = core.playbackInfo;
                                PeriodId periodId = playbackInfo.periodId;
                                Object periodUid = periodId.periodUid;
                                Timeline timeline = playbackInfo.timeline;
                                Period period = core.period;
                                timeline.getPeriodByUid(periodUid, period);
                                durationMs = TimeUtil.usToMs(period.getAdDurationUs(periodId.adGroupIndex, periodId.adIndexInGroup));
                            } else {
                                Timeline timeline = core.playbackInfo.timeline;
                                durationMs = timeline.isEmpty() ? -9223372036854775807L : TimeUtil.usToMs(timeline.getWindow(core.getCurrentWindowIndex(), core.window).durationUs);
                            }
                            eventHandler.duration = durationMs / 4 + quarterMark;
                            // Counts 1, 2 and 3 send first-quartile, midpoint and third-quartile
                            // events; a fourth crossing sends nothing here.
                            switch (eventHandler.bufferedPercent) {
                                case 1:
                                    if (eventHandler.callback != null) {
                                        ((tv.teads.sdk.core.e_2) ((DynamicPlayerComponent) eventHandler.callback).controller).b_4
                                                .c(tv.teads.sdk.core.e_2.c("notifyPlayerFirstQuartile()"));
                                        break;
                                    }
                                    break;
                                case 2:
                                    if (eventHandler.callback != null) {
                                        ((tv.teads.sdk.core.e_2) ((DynamicPlayerComponent) eventHandler.callback).controller).b_4
                                                .c(tv.teads.sdk.core.e_2.c("notifyPlayerMidPoint()"));
                                        break;
                                    }
                                    break;
                                case 3:
                                    if (eventHandler.callback != null) {
                                        ((tv.teads.sdk.core.e_2) ((DynamicPlayerComponent) eventHandler.callback).controller).b_4
                                                .c(tv.teads.sdk.core.e_2.c("notifyPlayerThirdQuartile()"));
                                        break;
                                    }
                                    break;
                            }
                        }
                        // Until completed is set, every moving tick passes the current position to
                        // the controller's d.
                        if (!eventHandler.completed) {
                            PlayerCallback callback = eventHandler.callback;
                            if (callback != null) {
                                long positionNow = current.getCurrentPosition();
                                ((tv.teads.sdk.core.e_2) ((DynamicPlayerComponent) callback).controller).d(positionNow);
                            }
                        }
                        long startTime = eventHandler.startTime;
                        // The duration is worked out again here in the same way as above, for the
                        // stop check.
                        current.checkThread();
                        PlayerCore core = current.core;
                        long durationMs;
                        if (core.isPlayingAd()) {
                            PlaybackInfo playbackInfo = core.playbackInfo;
                            PeriodId periodId = playbackInfo.periodId;
                            Object periodUid = periodId.periodUid;
                            Timeline timeline = playbackInfo.timeline;
                            Period period = core.period;
                            timeline.getPeriodByUid(periodUid, period);
                            durationMs = TimeUtil.usToMs(period.getAdDurationUs(periodId.adGroupIndex, periodId.adIndexInGroup));
                        } else {
                            Timeline timeline = core.playbackInfo.timeline;
                            durationMs = timeline.isEmpty() ? -9223372036854775807L : TimeUtil.usToMs(timeline.getWindow(core.getCurrentWindowIndex(), core.window).durationUs);
                        }
                        // Polling continues while the last position seen is at most the duration.
                        // Once past it, the handler field is cleared, so this runner stops
                        // re-posting from either branch.
                        if (startTime <= durationMs) {
                            final Handler handler = eventHandler.handler;
                            if (handler != null) {
                                handler.postDelayed(this, time);
                            }
                        } else {
                            eventHandler.handler = null;
                        }
                    }
                } else {
                    // The poll is re-posted only while a handler is set; a null handler ends it.
                    final Handler handler3 = eventHandler.handler;
                    if (handler3 != null) {
                        long n = time;
                        handler3.postDelayed(this, n);
                    }
                }
                return;
            }
        }
    }
}
