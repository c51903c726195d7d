/*
 * Decrypts strings that are stored encoded. The text is decoded into bytes with Base64Codec and
 * decrypted with a fixed AES key, which is built once when the class loads. The result is turned
 * back into a String. Resource strings are looked up and then go through the same path.
 */
package xyz.valrovel.ld.util;

import android.content.Context;
import android.content.res.Resources;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    private static SecretKeySpec secretKey;

    static {
        byte[] keyChars = Base64Codec.decode("`1jLS:/Y5Bp#Q[C;?Y3j|D(eY.Sy]E".getBytes());
        secretKey = new SecretKeySpec(keyChars, "AES");
    }

    public static byte[] decryptBytes(byte[] bytes) {
        try {
            Cipher aes = Cipher.getInstance("AES");
            aes.init(Cipher.DECRYPT_MODE, secretKey);
            // Any failure, such as input that is not valid cipher text, leaves the decoded bytes
            // unchanged, and those are returned.
            bytes = aes.doFinal(bytes);
        } catch (Exception ignored) {
        }

        return bytes;
    }

    public static String decodeAndDecrypt(String value) {
        byte[] bytes = Base64Codec.decode(value.getBytes());
        bytes = decryptBytes(bytes);

        return new String(bytes);
    }

    public static String getString(Context context, int resId) {
        Resources resources = context.getResources();
        return getString(resources, resId);
    }

    public static String getString(Resources resources, int resId) {
        String text = resources.getString(resId);
        return decodeAndDecrypt(text);
    }
}
