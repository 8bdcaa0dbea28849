/*
 * Runnable that calls start on the wrapped codec when run. Kind 0 and every other kind reach the
 * same start call, so kind never changes the outcome.
 */
package media.codec;

import android.media.MediaCodec;

public final class CodecStarter implements Runnable {
	public final MediaCodec codec;
	public final int kind;

	public CodecStarter(final MediaCodec codec, final int kind) {
		this.kind = kind;
		this.codec = codec;
	}

	@Override
	public final void run() {
		final int kind = this.kind;
		final MediaCodec codec = this.codec;
		switch (kind) {
		case 0:
			codec.start();
			return;
		default:
			codec.start();
		}
	}
}
