package media.codec;

import android.media.MediaCodec;
import android.os.HandlerThread;

import dispatch.ConsentRevokedState;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

import lang.CaseUtil;

import sync.ConditionLatch;

import util.ExpandUtils;

/** Hands codec input work to a handler running on a separate thread. */
public final class CodecQueueingThread {
	public static final Object poolLock = new Object();
	public static final ArrayDeque<CryptoInfoHolder> pendingInfoPool = new ArrayDeque<>();
	public final MediaCodec codec;
	public final ConditionLatch conditionVariable;
	public ConsentRevokedState handler;
	public final boolean needsSyncWorkaround;
	public final AtomicReference<RuntimeException> pendingError;
	public boolean started;
	public final HandlerThread thread;

	public CodecQueueingThread(final MediaCodec mediaCodec, final HandlerThread handlerThread, final boolean forceSync) {
		final ConditionLatch conditionVariable = new ConditionLatch(2);
		codec = mediaCodec;
		thread = handlerThread;
		this.conditionVariable = conditionVariable;
		pendingError = new AtomicReference<RuntimeException>();
		boolean needsSyncWorkaround = true;
		// Unless forced, the workaround is only used on Samsung and Motorola devices
		if (!forceSync) {
			final String manufacturer = CaseUtil.toLowerInvariant(ExpandUtils.MANUFACTURER);
			if (!manufacturer.contains("samsung") && !manufacturer.contains("motorola")) {
				needsSyncWorkaround = false;
			}
		}
		this.needsSyncWorkaround = needsSyncWorkaround;
	}

	public static void returnToPool(final CryptoInfoHolder info) {
		// ArrayDeque has no locking of its own; every pool access must hold this monitor.
		synchronized (pendingInfoPool) {
			pendingInfoPool.add(info);
		}
	}

	/**
	 * Flushes this instance to a clean state.
	 *
	 * @throws RuntimeException An error left pending by work on the queueing thread.
	 */
	public final void flush() {
		// Before start there is nothing to flush and no pending error is reported.
		if (started) {
			try {
				// Queued work is dropped first so none of it runs after the flush.
				handler.removeCallbacksAndMessages((Object) null);
				// Post a flush message and wait until the queueing thread has handled it
				conditionVariable.close();
				handler.obtainMessage(2).sendToTarget();
				conditionVariable.block();
				// getAndSet clears the error, so each failure is thrown by only one flush.
				final RuntimeException error = pendingError.getAndSet(null);
				if (error == null) {
					return;
				}
				throw error;
			}
			catch (InterruptedException ex) {
				// Restores the interrupt flag before wrapping, so callers can still see the
				// interruption.
				Thread.currentThread().interrupt();
				throw new IllegalStateException(ex);
			}
		}
	}
}
