package media.codec;

import android.media.MediaCodec;

/**
 * Parameters of one queued input buffer together with its {@link MediaCodec.CryptoInfo}; instances
 * are pooled for reuse.
 */
public final class CryptoInfoHolder {
	public final MediaCodec.CryptoInfo cryptoInfo;
	public int flags;
	public int index;
	public int offset;
	public long presentationTimeUs;
	public int size;

	public CryptoInfoHolder() {
		// Created once per holder, so a pooled holder reuses the same CryptoInfo.
		cryptoInfo = new MediaCodec.CryptoInfo();
	}
}
