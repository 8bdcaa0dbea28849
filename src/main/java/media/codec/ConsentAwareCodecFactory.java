/*
 * Serves two roles: it builds and initializes codec adapters from a codec request using two thread
 * suppliers, and it checks ad consent by parsing a consent string and reading consent flags from
 * the default SharedPreferences. The untyped fields carry different things depending on the
 * constructor that ran: thread suppliers from the first, a Float and an integration mode from the
 * second, and the consent string with its parsed TCF version from the third. createCodec casts
 * both fields to ValueSupplier, so only instances from the first constructor can create codecs.
 */
package media.codec;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.preference.PreferenceManager;

import com.smartadserver.android.coresdk.util.gppstring.SCSGppString.WrongCMPImplementationException;

import integration.IntegrationMode;

import java.io.IOException;
import java.util.Locale;

import id.SdkLogger;

import supplier.ValueSupplier;

import tcf.TcfVersion;

import trace.TraceUtil;

/** Creates {@link MediaCodec} instances. */
public final class ConsentAwareCodecFactory implements CodecFactory {

	/**
	 * Holds the async thread supplier, the Float given to the second constructor, or the raw
	 * consent string, depending on the constructor.
	 */
	public final Object asyncThreadFactory;
	/**
	 * Handed to every adapter as a flag; the consent-string constructor clears it for an empty
	 * string, a character outside the allowed set, or an unknown version.
	 */
	public boolean enabled;
	public final boolean gppDerived;
	/**
	 * Not final because the consent-string constructor first stores the unknown version and may
	 * later replace it with the parsed one.
	 */
	public Object queueingThreadFactory;

	/** Creates a factory that provides {@link AsyncCodecAdapter} instances. */
	public ConsentAwareCodecFactory(final int trackId, final boolean needsReconfigureWorkaround, final boolean gppDerived) {
		// Kind 0 names threads for the async adapter and kind 1 for the queueing thread, both
		// tagged with trackId.
		this.asyncThreadFactory = new HandlerThreadFactory(trackId, 0);
		this.queueingThreadFactory = new HandlerThreadFactory(trackId, 1);
		this.enabled = needsReconfigureWorkaround;
		this.gppDerived = gppDerived;
	}

	public ConsentAwareCodecFactory(final boolean needsReconfigureWorkaround, final Float asyncThreadFactory, final boolean gppDerived) {
		queueingThreadFactory = IntegrationMode.STANDALONE;
		this.enabled = needsReconfigureWorkaround;
		this.asyncThreadFactory = asyncThreadFactory;
		this.gppDerived = gppDerived;
	}

	public ConsentAwareCodecFactory(final String consentString, final boolean gppDerived) {
		this.enabled = true;
		this.gppDerived = gppDerived;
		this.queueingThreadFactory = TcfVersion.TCF_VERSION_UNKNOWN;
		// The string is lowercased before validation, so uppercase letters pass; the first
		// disallowed character logs one warning and ends the scan.
		final char[] charArray = consentString.toLowerCase(Locale.ROOT).toCharArray();
		for (int length = charArray.length, i = 0; i < length; ++i) {
			if (!"abcdefghijklmnopqrstuvwxyz0123456789-_.".contains("" + charArray[i])) {
				SdkLogger.getInstance().logWarning("TCF string \"" + consentString + "\"  is invalid and will not be sent! An valid IAB consent string must be encoded in base64url without padding.");
				this.enabled = false;
				break;
			}
		}
		TcfVersion queueingThreadFactory = null;
		// Checked after the loop, which does nothing for an empty string; clearing enabled here
		// also keeps the index-0 read below from running.
		if (consentString.length() == 0) {
			this.enabled = false;
		}
		this.asyncThreadFactory = consentString;
		// The version letter is read in its original case, so 'A', a lowercase 'c' (99 - 65 = 34)
		// or any other letter falls to unknown.
		if (this.enabled) {
			// The first character encodes the TCF version ('B' = 1, 'C' = 2)
			switch (consentString.toCharArray()[0] - 65) {
			default: {
				queueingThreadFactory = TcfVersion.TCF_VERSION_UNKNOWN;
				break;
			}
			case 2: {
				queueingThreadFactory = TcfVersion.TCF_VERSION_2;
				break;
			}
			case 1: {
				queueingThreadFactory = TcfVersion.TCF_VERSION_1;
				break;
			}
			case 0: {
				queueingThreadFactory = TcfVersion.TCF_VERSION_UNKNOWN;
				break;
			}
			}
			this.queueingThreadFactory = queueingThreadFactory;
			// An unknown version disables the factory even when every character passed validation.
			if (queueingThreadFactory == TcfVersion.TCF_VERSION_UNKNOWN) {
				this.enabled = false;
			}
		}
	}

	/**
	 * Checks if we have received values granting the required consents:
	 * - Vendor Consent character at index 44 set to "1"
	 * - Purpose Consent 1,2,4,7 and 10 set to "1"
	 *
	 * @return true only if we have the above combination
	 * @throws WrongCMPImplementationException if a GPP-derived key is missing or unreadable
	 */
	public boolean checkConsentStrings(final SharedPreferences sharedPreferences, final String key, final String vendorKey) throws WrongCMPImplementationException {
		final boolean noConsent = false;
		String vendorConsents;
		try {
			// Any exception while reading, such as a value stored under another type, is treated
			// like a missing key.
			vendorConsents = sharedPreferences.getString(vendorKey, (String)null);
		}
		catch (Exception ex) {
			vendorConsents = null;
		}
		// Only GPP-derived data treats a missing key as an error; otherwise null flows on and the
		// first charAt fails inside the try, giving false.
		if (vendorConsents == null && gppDerived) {
			throw new WrongCMPImplementationException("This TCFEU2 String is coming from a GPP String, but the key " + vendorKey + " is either missing from SharedPreferences or invalid");
		}
		String purposeConsents;
		try {
			purposeConsents = sharedPreferences.getString(key, (String)null);
		}
		catch (Exception ex2) {
			purposeConsents = null;
		}
		if (purposeConsents == null && gppDerived) {
			throw new WrongCMPImplementationException("This TCFEU2 String is coming from a GPP String, but the key " + key + " is either missing from SharedPreferences or invalid");
		}
		try {
			// Purposes 1, 2, 4, 7 and 10 are the zero-based indices 0, 1, 3, 6 and 9; for example
			// "1101001001" grants them while "1111110111" fails at index 6. A vendor string under
			// 45 characters or a purpose string under 10 throws and returns false.
			int vendorGranted;
			if (vendorConsents.charAt(44) == '1') {
				vendorGranted = 1;
			}
			else {
				vendorGranted = 0;
			}
			boolean purposesGranted = noConsent;
			if (purposeConsents.charAt(0) == '1') {
				purposesGranted = noConsent;
				if (purposeConsents.charAt(1) == '1') {
					purposesGranted = noConsent;
					if (purposeConsents.charAt(3) == '1') {
						purposesGranted = noConsent;
						if (purposeConsents.charAt(6) == '1') {
							purposesGranted = purposeConsents.charAt(9) == '1' || noConsent;
						}
					}
				}
			}
			boolean granted = noConsent;
			if (vendorGranted != 0) {
				granted = noConsent;
				if (purposesGranted) {
					granted = true;
				}
			}
			return granted;
		}
		catch (Exception ex3) {
			return false;
		}
	}

	@Override
	public final AsyncCodecAdapter createCodec(final CodecRequest codecRequest) throws IOException {
		// Precondition: the request's codecInfo must be a CodecInfo, or the cast throws before any
		// codec is created.
		final String codecName = ((CodecInfo) codecRequest.codecInfo).name;
		AsyncCodecAdapter asyncCodecAdapter = null;
		MediaCodec mediaCodec = null;
		try {
			final String value = String.valueOf(codecName);
			// Section label is "createCodec:" plus the name; a null name becomes the text "null"
			// through String.valueOf.
			TraceUtil.beginSection(value.length() != 0 ? "createCodec:".concat(value) : new String("createCodec:"));
			mediaCodec = MediaCodec.createByCodecName(codecName);
			// Each call pulls fresh threads from both suppliers, so no two adapters share a
			// thread.
			asyncCodecAdapter = new AsyncCodecAdapter(mediaCodec, (HandlerThread) ((ValueSupplier)asyncThreadFactory).get(), (HandlerThread) ((ValueSupplier)queueingThreadFactory).get(), enabled, gppDerived);
			// The trace section closes before initialize, so only creation and adapter
			// construction are timed.
			TraceUtil.endSection();
			AsyncCodecAdapter.initialize(asyncCodecAdapter, (MediaFormat) codecRequest.mediaFormat, (Surface) codecRequest.surface, (MediaCrypto) codecRequest.crypto, codecRequest.flags);
			return asyncCodecAdapter;
		}
		catch (Exception ex) {
			// Releases whatever was made before the failure, the adapter if it exists, otherwise
			// the bare codec if createByCodecName returned, then rethrows the original exception.
			if (asyncCodecAdapter == null) {
				if (mediaCodec != null) {
					mediaCodec.release();
				}
			}
			else {
				asyncCodecAdapter.release();
			}
			throw ex;
		}
	}

	public final boolean hasConsent(final Context context) throws WrongCMPImplementationException {
		final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// GPP-derived data skips the gdprApplies check entirely and reads the GPP-prefixed keys.
		if (gppDerived) {
			return checkConsentStrings(defaultSharedPreferences, "IABGPP_TCFEU2_PurposesConsent", "IABGPP_TCFEU2_VendorConsent");
		}
		int gdprApplies;
		try {
			gdprApplies = defaultSharedPreferences.getInt("IABTCF_gdprApplies", -1);
		}
		catch (Exception ex) {
			gdprApplies = -1;
		}
		// A missing or unreadable gdprApplies (-1), or any value other than 1, returns true
		// without reading consent strings; only 1 requires the vendor and purpose checks.
		return gdprApplies != 1 || checkConsentStrings(defaultSharedPreferences, "IABTCF_PurposeConsents", "IABTCF_VendorConsents");
	}
}
