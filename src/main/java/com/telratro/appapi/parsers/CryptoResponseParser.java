package com.telratro.appapi.parsers;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads a response of two Base64 lines: the SHA256withRSA signature of the encrypted data, then
 * the data, encrypted with AES/CBC/PKCS5Padding. Returns the decrypted text.
 */
public class CryptoResponseParser {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final SecretKeySpec aesKey;
    private final IvParameterSpec aesIv;
    private final BigInteger rsaModulus;
    private final BigInteger rsaExponent;

    public CryptoResponseParser(String aesKey, String aesIv, String rsaModulus, String rsaExponent) {
        this.aesKey = new SecretKeySpec(aesKey.getBytes(UTF8), "AES");
        this.aesIv = new IvParameterSpec(aesIv.getBytes(UTF8));
        this.rsaModulus = new BigInteger(rsaModulus, 16);
        this.rsaExponent = new BigInteger(rsaExponent, 16);
    }

    public String parse(String response) throws GeneralSecurityException {
        String[] lines = response.trim().split("\n");
        if (lines.length != 2) {
            throw new SignatureException("Not a signed response");
        }

        byte[] signature = Base64.decode(lines[0], Base64.DEFAULT);
        byte[] data = Base64.decode(lines[1], Base64.DEFAULT);

        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new RSAPublicKeySpec(rsaModulus, rsaExponent));
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(publicKey);
        verifier.update(data);
        if (!verifier.verify(signature)) {
            throw new SignatureException("Bad signature");
        }

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, aesKey, aesIv);
        return new String(cipher.doFinal(data), UTF8);
    }

}
