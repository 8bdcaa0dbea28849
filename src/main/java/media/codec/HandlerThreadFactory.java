/*
 * Supplies a new, unstarted HandlerThread on each get call, named by the adapter's label helper
 * from a fixed prefix and the id.
 */
package media.codec;

import android.os.HandlerThread;

import supplier.ValueSupplier;

/** A factory for {@link HandlerThread HandlerThreads}. */
public final class HandlerThreadFactory implements ValueSupplier {
	public final int id;
	public final int kind;

	public HandlerThreadFactory(final int id, final int kind) {
		this.kind = kind;
		this.id = id;
	}

	@Override
	public final HandlerThread get() {
		final int kind = this.kind;
		final int id = this.id;
		// Kinds 0 and 2 get the async-adapter prefix; kind 1 and every other value, for example 5,
		// get the queueing-thread prefix.
		switch (kind) {
		default: {
			return new HandlerThread(media.codec.AsyncCodecAdapter.createThreadLabel(id, "ExoPlayer:MediaCodecQueueingThread:"));
		}
		case 1: {
			return new HandlerThread(AsyncCodecAdapter.createThreadLabel(id, "ExoPlayer:MediaCodecQueueingThread:"));
		}
		case 0: {
			return new HandlerThread(AsyncCodecAdapter.createThreadLabel(id, "ExoPlayer:MediaCodecAsyncAdapter:"));
		}
		case 2: {
			return new HandlerThread(media.codec.AsyncCodecAdapter.createThreadLabel(id, "ExoPlayer:MediaCodecAsyncAdapter:"));
		}
		}
	}
}
