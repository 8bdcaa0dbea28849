/*
 * Verifies a purchase's signed JSON against its Base64 signature using SHA1withRSA and a Base64
 * X.509-encoded RSA public key. Any empty input, and any exception in decoding or verifying, gives
 * false rather than an error.
 */
package com.quarilor.android.tools;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a Play purchase: its JSON must carry a SHA1withRSA signature made with the app's key.
 */
public class Security {

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // An empty or null key, data or signature is rejected before anything is decoded.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The bytes verified are the data string encoded in the platform's default charset.
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
