/*
 * Wraps RSA with PKCS#1 v1.5 padding for byte arrays, taking keys as Base64 text: public keys as
 * X.509 and private keys as PKCS#8. Each method decodes its key, builds it through an RSA
 * KeyFactory and runs a fresh Cipher from the provider named "BC", so no state is kept between
 * calls. Data encrypted with one key of a pair is decrypted with the other.
 */
package com.dortatia.dortatia.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {
    private static String RSA = "RSA";

    /**
     * Output length equals the key's modulus in bytes, and with PKCS#1 v1.5 padding the input may
     * be at most that minus 11, e.g. 245 bytes for a 2048-bit key, or doFinal throws.
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey)
            throws Exception {
        // The key is Base64-encoded X.509 SubjectPublicKeyInfo
        byte[] keyBytes = Base64.decode(publicKey,Base64.DEFAULT);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        RSAPublicKey keyPublic = (RSAPublicKey) keyFactory
                .generatePublic(x509KeySpec);
        // Throws NoSuchProviderException unless a provider named "BC" is registered.
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding","BC");
        cipher.init(Cipher.ENCRYPT_MODE, keyPublic);
        return cipher.doFinal(data);
    }

    /**
     * Its output is meant for decryptByPublicKey with the matching public key.
     */
    public static byte[] encryptByPrivateKey(byte[] data, String privateKey)
            throws Exception {
        // The key is Base64-encoded PKCS#8 PrivateKeyInfo
        byte[] keyBytes = Base64.decode(privateKey,Base64.DEFAULT);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        RSAPrivateKey keyPrivate = (RSAPrivateKey) keyFactory
                .generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding","BC");
        cipher.init(Cipher.ENCRYPT_MODE, keyPrivate);
        return cipher.doFinal(data);
    }

    public static byte[] decryptByPrivateKey(byte[] data, String privateKey)
            throws Exception {
        // The key is Base64-encoded PKCS#8 PrivateKeyInfo
        byte[] keyBytes = Base64.decode(privateKey,Base64.DEFAULT);

        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        RSAPrivateKey keyPrivate = (RSAPrivateKey) keyFactory
                .generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding","BC");
        cipher.init(Cipher.DECRYPT_MODE, keyPrivate);
        return cipher.doFinal(data);
    }

    /**
     * Takes the key first and the data second, the reverse of the other three methods.
     */
    public static byte[] decryptByPublicKey(String publicKey, byte[] data)
            throws Exception {
        // The key is Base64-encoded X.509 SubjectPublicKeyInfo
        byte[] keyBytes = Base64.decode(publicKey,Base64.DEFAULT);

        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        RSAPublicKey keyPublic = (RSAPublicKey) keyFactory
                .generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding","BC");
        cipher.init(Cipher.DECRYPT_MODE, keyPublic);
        return cipher.doFinal(data);
    }

}
