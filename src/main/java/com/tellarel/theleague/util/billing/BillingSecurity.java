package com.tellarel.theleague.util.billing;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import timber.log.Timber;

/**
 * Checks that a purchase's JSON was signed by the store with the app's billing key
 * (SHA1withRSA over the JSON, the key and signature in Base64).
 */
public class BillingSecurity {
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * The store's public key for this app. It is not part of this source (the older
     * LeaguePurchaseHelper holds it encoded), so here it is empty and no signature verifies.
     */
    public static String getPublicKey() {
        return "";
    }

    /**
     * False when the key, data or signature is missing or malformed, or the signature does not
     * match the data.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            Timber.w("BillingSecurity purchase verification failed: missing data");
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
            verifier.initVerify(key);
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Timber.w(e, "BillingSecurity purchase verification failed");
            return false;
        }
    }
}
