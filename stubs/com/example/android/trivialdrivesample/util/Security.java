/*
 * Stand-in for the copied billing helper's signature check (part of the billing stand-in; see README):
 * the base64 signature of the purchase JSON verified with SHA1withRSA under the base64 X.509
 * RSA public key. Any missing or bad input fails.
 */
package com.example.android.trivialdrivesample.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class Security {

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            // A key that fails to decode or parse gives false here; the sample's Security throws
            // IllegalArgumentException instead.
            Log.w("IabSecurity", "purchase not verified: " + e);
            return false;
        }
    }
}
