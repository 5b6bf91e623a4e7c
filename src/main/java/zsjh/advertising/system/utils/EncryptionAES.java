/*
 * Encrypts and decrypts strings with AES in CBC mode, using a fixed key and IV, and carries the
 * ciphertext as Base64 with '+', '/' and '=' swapped for '-', '_' and '.'. Decrypt accepts only
 * text produced by that same substitution.
 */
package zsjh.advertising.system.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionAES {
    //数据加密算法
    private static final String secretKey = "YOUR_SECRET_KEY";
    private static final String vector = "AES_IV_PLACEHOLD";

    public static String Encrypt(String input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // Key bytes are cut or zero-padded to 16, giving AES-128: a 20-byte key keeps its first 16
        // bytes, and a 10-byte key gets 6 zero bytes at the end.
        byte[] raw = secretKey.getBytes("utf-8");
        byte[] rs = new byte[16];

        int left = raw.length > rs.length ? rs.length : raw.length;

        System.arraycopy(raw, 0, rs, 0, left);

        SecretKeySpec skeySpec = new SecretKeySpec(rs, "AES");

        // The IV uses the platform charset and must come to exactly 16 bytes, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(vector.getBytes()));

        byte[] encrypted = cipher.doFinal(input.getBytes("utf-8"));

        return toBase64(encrypted);
    }



    private static String toBase64(byte[] buffer) {
        // Returns null for null input; NO_WRAP keeps the result on one line.
        return buffer != null ? new String(Base64.encode(buffer, Base64.NO_WRAP)).replace('+', '-').replace('/', '_')
                .replace('=', '.') : null;
    }
    
    private static byte[] Base64ToByte(String buffer) {
        if (buffer != null) {
            // Reverses the character swap made by toBase64 before decoding; null input gives null.
            buffer = buffer.replace('-', '+').replace('_', '/').replace('.', '=');
            try {
                return Base64.decode(buffer.getBytes("utf-8"), Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String Decrypt(String input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        byte[] rawinput = Base64ToByte(input);
        byte[] raw = secretKey.getBytes("utf-8");
        byte[] rs = new byte[16];

        int left = raw.length > rs.length ? rs.length : raw.length;

        System.arraycopy(raw, 0, rs, 0, left);

        SecretKeySpec skeySpec = new SecretKeySpec(rs, "AES");

        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(vector.getBytes()));

        byte[] decrypted =  cipher.doFinal(rawinput);
                
        // Uses the platform default charset, which on Android is UTF-8 and so matches the encoding
        // used in Encrypt.
        return new String(decrypted);
    }
}
