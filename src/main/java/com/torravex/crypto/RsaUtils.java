/*
 * Turns RSA work into calls that take and return strings. createKeyMap builds a 1024-bit pair in a
 * map that publicKeyOf and privateKeyOf read back. The four encrypt and decrypt methods and sign
 * and verify rebuild their key from text on every call through toPublicKey or toPrivateKey, so
 * nothing is kept between calls. Encryption runs through the shared crypt loop. A bad key surfaces
 * as IllegalArgumentException, and a cipher or signature failure surfaces as
 * IllegalStateException.
 */
package com.torravex.crypto;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA helpers. Keys travel as Base64 text (X.509 for public, PKCS#8 for private keys), cipher text
 * and signatures as Base64 text, plain text as UTF-8. Long input is handled block by block.
 */
public class RsaUtils {

    private static final String ALGORITHM = "RSA";
    /**
     * ECB mode encrypts each block on its own, which is what lets crypt cut long input into
     * separate blocks and join the results.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final String SIGNATURE_ALGORITHM = "SHA256withRSA";
    /**
     * These two names are the only map keys the getters read, so a map not built by createKeyMap
     * must use them; a missing entry makes getEncoded fail with a NullPointerException.
     */
    private static final String PUBLIC_KEY = "RSAPublicKey";
    private static final String PRIVATE_KEY = "RSAPrivateKey";
    /**
     * A 1024-bit modulus is 128 bytes, so crypt encrypts 117-byte chunks and decrypts 128-byte
     * chunks.
     */
    private static final int KEY_SIZE = 1024;

    /** Generates a new key pair, stored under the keys read by publicKeyOf and privateKeyOf. */
    public static Map<String, Object> createKeyMap() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(ALGORITHM);
        generator.initialize(KEY_SIZE);
        KeyPair pair = generator.generateKeyPair();
        Map<String, Object> keyMap = new HashMap<String, Object>(2);
        keyMap.put(PUBLIC_KEY, pair.getPublic());
        keyMap.put(PRIVATE_KEY, pair.getPrivate());
        return keyMap;
    }

    public static String publicKeyOf(Map<String, Object> keyMap) {
        return Base64Codec.encode(((Key) keyMap.get(PUBLIC_KEY)).getEncoded());
    }

    public static String privateKeyOf(Map<String, Object> keyMap) {
        return Base64Codec.encode(((Key) keyMap.get(PRIVATE_KEY)).getEncoded());
    }

    /**
     * The output is a whole number of 128-byte blocks before Base64, for example 200 UTF-8 bytes
     * give two blocks, 256 bytes. decryptWithPrivate reverses it.
     */
    public static String encryptWithPublic(String data, String publicKey) {
        return Base64Codec.encode(crypt(Cipher.ENCRYPT_MODE, toPublicKey(publicKey), data.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * decryptWithPublic reverses it.
     */
    public static String encryptWithPrivate(String data, String privateKey) {
        return Base64Codec.encode(crypt(Cipher.ENCRYPT_MODE, toPrivateKey(privateKey), data.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decryptWithPrivate(String data, String privateKey) {
        // UTF-8 decoding happens only after every block is joined, so a multi-byte character cut
        // at a 117-byte boundary is restored whole.
        return new String(crypt(Cipher.DECRYPT_MODE, toPrivateKey(privateKey), Base64Codec.decode(data)), StandardCharsets.UTF_8);
    }

    public static String decryptWithPublic(String data, String publicKey) {
        return new String(crypt(Cipher.DECRYPT_MODE, toPublicKey(publicKey), Base64Codec.decode(data)), StandardCharsets.UTF_8);
    }

    /** Signs the Base64-decoded data with the private key. */
    public static String sign(String data, String privateKey) {
        try {
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(toPrivateKey(privateKey));
            signature.update(Base64Codec.decode(data));
            return Base64Codec.encode(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when sign is the signature of the Base64-decoded data under the public key. */
    public static boolean verify(String data, String publicKey, String sign) {
        try {
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initVerify(toPublicKey(publicKey));
            signature.update(Base64Codec.decode(data));
            // A signature that does not match returns false; one that cannot be parsed may throw
            // and then becomes IllegalStateException.
            return signature.verify(Base64Codec.decode(sign));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static PublicKey toPublicKey(String key) {
        try {
            // The KeyFactory lookup and key parsing run again on every call.
            return KeyFactory.getInstance(ALGORITHM).generatePublic(
                    new X509EncodedKeySpec(Base64Codec.decode(key)));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static PrivateKey toPrivateKey(String key) {
        try {
            return KeyFactory.getInstance(ALGORITHM).generatePrivate(
                    new PKCS8EncodedKeySpec(Base64Codec.decode(key)));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** PKCS#1 padding takes 11 bytes of each block when encrypting; blocks are key-sized. */
    private static byte[] crypt(int mode, Key key, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, key);
            // Rounds the bit length up to whole bytes: (1024 + 7) / 8 = 128, and a 1023-bit
            // modulus also gives 128.
            int keyBytes = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
            // With a 128-byte key, PKCS#1 padding leaves 128 - 11 = 117 input bytes per encrypted
            // block.
            int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A 300-byte input is cut at offsets 0, 117 and 234 into 117, 117 and 66 bytes and
            // comes out as 384 bytes. A zero-length input skips the loop and gives an empty array.
            for (int offset = 0; offset < input.length; offset += block) {
                // When decrypting, an input whose length is not a multiple of the key size leaves
                // a short last chunk, and its doFinal failure becomes IllegalStateException.
                out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
