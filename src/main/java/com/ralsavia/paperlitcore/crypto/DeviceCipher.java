/*
 * Encrypts and decrypts strings with AES, using a key derived either from the device's build
 * strings or from the stored device id. Plain text is Base64-encoded before encryption and the
 * cipher output is Base64-encoded again, so encryption returns ASCII bytes and decryption undoes
 * both layers. Errors produce null rather than an exception. Data decrypts only with the same key
 * source it was encrypted with, and the model key is tied to the Build values of the device it
 * runs on.
 */
package com.ralsavia.paperlitcore.crypto;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.firebase.client.utilities.Base64;
import com.ralsavia.paperlitcore.device.DeviceIdManager;
import com.ralsavia.reader.util.HashUtils;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class DeviceCipher {

    /*
     * Keys derive either from the device model info or from the stored device id.
     */

    public static byte[] encryptWithModelKey(String value) {
        SecretKey secretKey = deriveKey(getDeviceModelInfo());
        return encryptBytes(value, secretKey);
    }

    public static String decryptWithModelKey(byte[] cipherText) {
        SecretKey secretKey = deriveKey(getDeviceModelInfo());
        return decryptToString(cipherText, secretKey);
    }

    /**
     * The key comes from the stored device id, so DeviceIdManager.init must have run before this
     * is called.
     */
    public static byte[] encryptWithDeviceId(Context c, String value) {
        SecretKey secretKey = deriveKey(DeviceIdManager.getInstance().getStoredDeviceId());
        return encryptBytes(value, secretKey);
    }

    /**
     * Steps: value bytes in the platform default charset, then Base64 text, then AES encryption
     * with the provider's default mode and padding for "AES", then Base64 again. On any exception
     * the stack trace is printed and null is returned.
     */
    private static byte[] encryptBytes(String value, SecretKey secretKey) {
        try {
            String plainText = Base64.encodeBytes(value.getBytes(), Base64.NO_OPTIONS);
            Cipher cipher = Cipher.getInstance("AES"); //$NON-NLS-1$
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            String cipherText = Base64.encodeBytes(cipher.doFinal(plainText.getBytes()), Base64.NO_OPTIONS);

            return cipherText.getBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String decryptWithDeviceId(Context c, byte[] cipherText) {
        SecretKey secretKey = deriveKey(DeviceIdManager.getInstance().getStoredDeviceId());
        return decryptToString(cipherText, secretKey);
    }

    /**
     * Reverses encryptBytes: the input bytes are read as Base64 text and decoded, then decrypted,
     * and the decrypted bytes are themselves Base64 text that decodes to the original value. A
     * wrong key or damaged input usually fails in doFinal and is logged, returning null.
     */
    private static String decryptToString(byte[] cipherText, SecretKey secretKey) {
        try {
            Cipher cipher = Cipher.getInstance("AES"); //$NON-NLS-1$
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] enc = Base64.decode(new String(cipherText), Base64.NO_OPTIONS);
            final String encryptedString = new String(cipher.doFinal(enc));

            return new String(Base64.decode(encryptedString, Base64.NO_OPTIONS));
        } catch (Exception e) {
            Log.e("Encript", "AES decryption error: " + e.getMessage());
            return null;
        }
    }

    /**
     * The four Build strings are joined without separators.
     */
    private static String getDeviceModelInfo() {
        return Build.BRAND + Build.BOARD + Build.DEVICE + Build.MODEL;
    }

    /**
     * Key material is the hash of the key text followed by the salt array in Arrays.toString form,
     * for example "[1, 2, 3]". The first 16 bytes of the hash string form a 128-bit AES key, and
     * SecretKeySpec throws if fewer than 16 bytes are available. A null key string still produces
     * a key, built from the text "null".
     */
    private static SecretKey deriveKey(String key) {
        String salt = Arrays.toString(HashUtils.getSalt());

        byte[] secretKey = HashUtils.hash(key + salt).getBytes();
        return new SecretKeySpec(secretKey, 0, 16, "AES"); //$NON-NLS-1$
    }
}
