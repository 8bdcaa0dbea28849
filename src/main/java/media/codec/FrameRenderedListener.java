/*
 * Receives a codec's rendered-frame notification and routes it to a frame callback, with kind
 * choosing the concrete types: kinds 0 and 1 pair the async and synchronous adapters with one
 * renderer package, kind 2 and any other kind do the same with a second package. Every branch
 * takes one of two paths by platform level: below API 30 the timestamp is posted to the callback's
 * handler, otherwise the renderer is updated directly on the calling thread. The adapter is only
 * null-checked and otherwise unused.
 */
package media.codec;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.ExoPlaybackException;

import teadsutil.TeadsUtils;

import util.ExpandUtils;

/** Forwards rendered-frame notifications of a codec to the matching frame callback. */
public final class FrameRenderedListener
    implements MediaCodec.OnFrameRenderedListener {
  /**
   * Picks one of four branches; any value other than 0, 1 or 2 goes to the default branch.
   */
  public final int kind;
  public final Object target;
  public final Handler.Callback callback;

  public FrameRenderedListener(final Object target, final Handler.Callback callback, final int kind) {
    this.kind = kind;
    this.target = target;
    this.callback = callback;
  }

  @Override
  public final void onFrameRendered(final MediaCodec codec, final long presentationTimeUs,
      final long nanoTime) {
    final int kind = this.kind;
    final Handler.Callback callback = this.callback;
    final Object target = this.target;
    switch (kind) {
    case 0: {
      final AsyncCodecAdapter adapter = (AsyncCodecAdapter) target;
      final video.FrameCallback frameCallback = (video.FrameCallback) callback;
      // These getClass calls act only as null checks, throwing NullPointerException for a missing
      // adapter or callback.
      adapter.getClass();
      frameCallback.getClass();
      // Before API 30 the frame is handed over through the callback's handler
      if (ExpandUtils.SDK_INT < 30) {
        final Handler handler = frameCallback.handler;
        // The 64-bit timestamp is split into two ints: 5,000,000,000 µs gives arg1 = 1 (high 32
        // bits) and arg2 = 705,032,704 (low 32 bits); front-of-queue posting puts it ahead of
        // pending messages.
        handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
      }
      else {
        final video.VideoRenderer renderer = frameCallback.renderer;
        // A callback that is no longer the renderer's tunneling callback is ignored, so frames
        // from a replaced callback are dropped.
        if (frameCallback == renderer.tunnelingFrameCallback) {
          // Long.MAX_VALUE marks end of stream and only sets the flag; no frame work is done for
          // it.
          if (presentationTimeUs == Long.MAX_VALUE) {
            renderer.pendingOutputEndOfStream = true;
          }
          else {
            try {
              // Applies the output format for this timestamp, then the size and first-frame
              // notifications, then the per-buffer update, the steps used for a processed output
              // buffer.
              renderer.updateOutputFormatForTime(presentationTimeUs);
              renderer.maybeNotifyVideoSizeChanged();
              // getClass here only null-checks the counters.
              renderer.decoderCounters.getClass();
              renderer.maybeNotifyRenderedFirstFrame();
              renderer.onProcessedOutputBuffer(presentationTimeUs);
            }
            catch (ExoPlaybackException exception) {
              // onFrameRendered cannot throw a checked exception, so the failure is kept on the
              // renderer instead of propagating.
              renderer.pendingPlaybackException = exception;
            }
          }
        }
      }
      return;
    }
    // Same steps as kind 0, but the target is the synchronous adapter.
    case 1: {
      final SynchronousCodecAdapter adapter = (SynchronousCodecAdapter) target;
      final video.FrameCallback frameCallback = (video.FrameCallback) callback;
      adapter.getClass();
      frameCallback.getClass();
      if (ExpandUtils.SDK_INT < 30) {
        final Handler handler = frameCallback.handler;
        // A receiver must rebuild the time as ((long) arg1 << 32) | (arg2 & 0xFFFFFFFFL), since
        // arg2 alone may be negative.
        handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
      }
      else {
        final video.VideoRenderer renderer = frameCallback.renderer;
        if (frameCallback == renderer.tunnelingFrameCallback) {
          if (presentationTimeUs == Long.MAX_VALUE) {
            renderer.pendingOutputEndOfStream = true;
          }
          else {
            try {
              renderer.updateOutputFormatForTime(presentationTimeUs);
              renderer.maybeNotifyVideoSizeChanged();
              renderer.decoderCounters.getClass();
              renderer.maybeNotifyRenderedFirstFrame();
              renderer.onProcessedOutputBuffer(presentationTimeUs);
            }
            catch (ExoPlaybackException exception) {
              renderer.pendingPlaybackException = exception;
            }
          }
        }
      }
      return;
    }
    // Mirrors kind 0 with the second package's callback, renderer and exception types.
    case 2: {
      final media.codec.AsyncCodecAdapter adapter = (media.codec.AsyncCodecAdapter) target;
      final teadsvideo.FrameCallback frameCallback = (teadsvideo.FrameCallback) callback;
      adapter.getClass();
      frameCallback.getClass();
      // Platform level comes from that package's utility class, not the one used by kinds 0 and 1.
      if (TeadsUtils.SDK_INT < 30) {
        final Handler handler = frameCallback.handler;
        handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
      }
      else {
        final teadsvideo.VideoRenderer renderer = frameCallback.renderer;
        if (frameCallback == renderer.tunnelingFrameCallback) {
          if (presentationTimeUs == Long.MAX_VALUE) {
            renderer.pendingOutputEndOfStream = true;
          }
          else {
            try {
              renderer.updateOutputFormatForTime(presentationTimeUs);
              renderer.maybeNotifyVideoSizeChanged();
              renderer.decoderCounters.getClass();
              renderer.maybeNotifyRenderedFirstFrame();
              renderer.onProcessedOutputBuffer(presentationTimeUs);
            }
            catch (tv.teads.android.exoplayer2.ExoPlaybackException exception) {
              renderer.pendingPlaybackException = exception;
            }
          }
        }
      }
      return;
    }
    // Every kind other than 0, 1 and 2 lands here: the synchronous adapter with the second
    // package's types.
    default: {
      final media.codec.SynchronousCodecAdapter adapter = (media.codec.SynchronousCodecAdapter) target;
      final teadsvideo.FrameCallback frameCallback = (teadsvideo.FrameCallback) callback;
      adapter.getClass();
      frameCallback.getClass();
      if (TeadsUtils.SDK_INT < 30) {
        final Handler handler = frameCallback.handler;
        handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
      }
      else {
        final teadsvideo.VideoRenderer renderer = frameCallback.renderer;
        // As in the other branches, only the renderer's current tunneling callback triggers
        // processing.
        if (frameCallback == renderer.tunnelingFrameCallback) {
          if (presentationTimeUs == Long.MAX_VALUE) {
            renderer.pendingOutputEndOfStream = true;
          }
          else {
            try {
              renderer.updateOutputFormatForTime(presentationTimeUs);
              renderer.maybeNotifyVideoSizeChanged();
              renderer.decoderCounters.getClass();
              renderer.maybeNotifyRenderedFirstFrame();
              renderer.onProcessedOutputBuffer(presentationTimeUs);
            }
            catch (tv.teads.android.exoplayer2.ExoPlaybackException exception) {
              renderer.pendingPlaybackException = exception;
            }
          }
        }
      }
      return;
    }
    }
  }
}
