/*
 * Encrypts text with a fixed RSA public key stored as base64. Each call rebuilds the key and the
 * cipher, so no state is kept between calls.
 */
package com.dorravo.feiba.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts passwords with the server's RSA public key (X.509, base64), PKCS#1 v1.5 padding; the
 * result is base64 text.
 */
public class RSAClientUtil {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDRol3c97t8KuSUb4axs7mBG+o9TVl2JExkfLELAdbA+VurIc8rwttPFW+znMA+Is7cBk/5eCBg1mKoqcB8pb5ZJ+RqZfNTrTyEw0fh6/AwWH80tN2Q8eYVHOvJcqwb7wuUrUWF4vJrUOQ2KBRunj59l2h7BoE1U6eA3ZljG/RZRwIDAQAB";

    public static String encrypt(String text) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 caps the plaintext at the key length in bytes minus 11, so longer UTF-8
        // input makes doFinal throw. NO_WRAP keeps the base64 output on a single line with no line
        // breaks.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
    }
}
