/*
 * The two static methods do all the encryption; BaseActivity also calls decrypt directly with
 * PREFS_KEY on values it reads itself. The instance and SecureEditor only pair those methods with
 * one preferences file and one key. A stored value is the Base64 of the 16-byte IV followed by the
 * cipher text, and decrypt splits it back at byte 16. Booleans travel as the text "true" or
 * "false".
 */
package app.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Preferences whose keys are plain and whose values are stored encrypted with the given key
 * (AES-CBC under the key's SHA-256, a random IV before the cipher text, Base64).
 */
public final class StringCipher {
    private final SharedPreferences preferences;
    private final String key;

    public StringCipher(Context context, String prefsName, String key) {
        this.preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.key = key;
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        String value = preferences.getString(name, null);
        // A missing name gives defaultValue without decrypting. A value that decrypts to anything
        // but "true" (in any case) gives false, and one that fails to decrypt throws
        // IllegalStateException.
        return value == null ? defaultValue : Boolean.parseBoolean(decrypt(key, value));
    }

    public static String encrypt(String key, String text) {
        try {
            byte[] iv = new byte[16];
            // A fresh IV on each call makes two encryptions of the same text differ, so stored
            // values can't be compared for equality.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // copyOf pads the IV with zeros to the full length, then arraycopy fills that tail
            // with the cipher text. For example, a 5-byte text pads to 16 cipher bytes, making 32
            // bytes in all and 44 Base64 characters.
            byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text that encrypt made with the same key; an empty text stays empty. */
    public static String decrypt(String key, String encrypted) {
        // Null or empty input is returned as is, without touching the cipher.
        if (TextUtils.isEmpty(encrypted)) {
            return encrypted;
        }
        try {
            byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, 16));
            // Input shorter than 16 bytes makes the length negative, and doFinal throws
            // IllegalArgumentException, which is reported the same way as a wrong key or bad
            // Base64.
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("value was not encrypted with this key", e);
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        // SHA-256 gives 32 bytes, so AES always runs with a 256-bit key whatever the key text's
        // length, and the same key text always gives the same secret.
        byte[] secret = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(secret, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    /** Puts values encrypted under their plain names. */
    public final class SecureEditor {
        /**
         * Each SecureEditor holds one Editor, so puts collect until commit writes them together.
         */
        private final SharedPreferences.Editor editor = preferences.edit();

        public SecureEditor putBoolean(String name, boolean value) {
            return putString(name, String.valueOf(value));
        }

        public SecureEditor putString(String name, String value) {
            // A null value throws NullPointerException inside encrypt, at text.getBytes.
            editor.putString(name, encrypt(key, value));
            return this;
        }

        public boolean commit() {
            // commit writes synchronously and returns whether the write succeeded.
            return editor.commit();
        }
    }
}
