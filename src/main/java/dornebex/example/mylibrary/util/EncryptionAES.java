/*
 * Encrypts text with AES in CBC mode under a fixed key and IV, and returns the ciphertext as
 * Base64 with '+', '/' and '=' swapped for '-', '_' and '.'. Decrypt reverses each step in the
 * opposite order. Both directions derive the key and IV the same way, and the two derivations must
 * stay identical or decryption fails.
 */
package dornebex.example.mylibrary.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionAES {

    private static final String secretKey = "YOUR_AES_KEY";// 密钥
    /**
     * Used as the CBC IV; AES needs exactly 16 IV bytes, otherwise cipher.init throws.
     */
    private static final String vector = "AES_IV_PLACEHOLD";// 偏移量

    /*
     * 加密
     */
    public static String Encrypt(String plaintext) throws Exception{
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        byte[] keySource = secretKey.getBytes("utf-8");
        // A 20-byte key source keeps only its first 16 bytes; a 10-byte one gets six trailing zero
        // bytes.
        byte[] keyBytes = new byte[16];
        // key is truncated or zero-padded to 16 bytes
        System.arraycopy(keySource, 0, keyBytes, 0, keySource.length > keyBytes.length ? keyBytes.length : keySource.length);

        SecretKeySpec keyspec = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivspec = new IvParameterSpec(vector.getBytes());

        cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
        // PKCS7 padding always adds at least one byte and rounds up to the next 16-byte block, so
        // 5 bytes of text become 16 bytes and 16 become 32.
        byte[] encrypted = cipher.doFinal(plaintext.getBytes("utf-8"));
        return toBase64(encrypted);
    }
    private static String toBase64(byte[] bytes){
        if (bytes==null){
            return null;
        }
        // 16 ciphertext bytes give 24 Base64 characters ending in "==", which come out as "..".
        return new String(Base64.encode(bytes, Base64.NO_WRAP)).replace('+', '-').replace('/', '_').replace('=','.');
    }
    private static byte[] Base64ToByte(String string){
        byte[] result = null;
        if (string!=null){
            string = string.replace('-', '+').replace('_', '/').replace('.','=');
            try {
                result = Base64.decode(string.getBytes("utf-8"), Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /*
     * 解密
     */
    public static String Decrypt(String encrypted) throws Exception{
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

        byte[] encryptedBytes = Base64ToByte(encrypted);

        byte[] keySource = secretKey.getBytes("utf-8");
        byte[] keyBytes = new byte[16];
        // Must derive the same 16 bytes as Encrypt, or doFinal fails on the padding check.
        System.arraycopy(keySource, 0, keyBytes, 0, keySource.length > keyBytes.length ? keyBytes.length : keySource.length);
        SecretKeySpec keyspec = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivspec = new IvParameterSpec(vector.getBytes());

        cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

        byte[] original = cipher.doFinal(encryptedBytes);

        return new String(original);
    }
}
