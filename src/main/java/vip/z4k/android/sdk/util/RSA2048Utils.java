/*
 * Encrypts data with an RSA public key supplied as a Base64 string. It pads the data by hand in an
 * OAEP layout, then applies raw RSA. encode decodes the key, builds the padded block with
 * OAEPWithSHA512AndMGF1Padding, and runs it through a NoPadding cipher. setPublicKey must be
 * called first to fill the static key.
 */
package vip.z4k.android.sdk.util;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密
 */
public class RSA2048Utils {
    public static final String ALGORITHM = "RSA";

    private static byte[] OAEPWithSHA512AndMGF1Padding(byte[] plain, RSAPublicKey key) throws Exception {
        //encode
        byte[] lHash = SHAUtils.encrypt("", "SHA-512");
        // For a 2048-bit modulus (256 bytes) and a 64-byte SHA-512 label hash, PS is 126 minus
        // plain.length bytes. Inputs over 126 bytes give a negative size and throw
        // NegativeArraySizeException.
        byte[] PS = new byte[key.getModulus().bitLength() / 8 - plain.length - lHash.length * 2 - 2];
        for (int i = 0; i < PS.length; i++) {
            PS[i] = (byte) 0x00;
        }
        // DB holds lHash, PS, a 0x01 separator and the message: 64 + PS + 1 + plain = 191 bytes
        // for a 2048-bit key.
        byte[] DB = new byte[key.getModulus().bitLength() / 8 - lHash.length - 1];
        System.arraycopy(lHash, 0, DB, 0, lHash.length);
        System.arraycopy(PS, 0, DB, lHash.length, PS.length);
        DB[lHash.length + PS.length] = 0x01;
        System.arraycopy(plain, 0, DB, lHash.length + PS.length + 1, plain.length);
        byte[] seed = new byte[lHash.length];
        new SecureRandom().nextBytes(seed);
        // Both masks come from MGF1 over SHA-1, while the label hash uses SHA-512.
        MGF1 mgf = new MGF1(MessageDigest.getInstance("SHA-1"));
        byte[] dbMask = mgf.generateMask(seed, key.getModulus().bitLength() / 8 - lHash.length - 1);
        byte[] maskedDB = xor(DB, dbMask);
        byte[] seedMask = mgf.generateMask(maskedDB, lHash.length);
        byte[] maskedSeed = xor(seed, seedMask);
        // The leading zero byte keeps the block's integer value below the modulus, which raw RSA
        // requires.
        byte[] EM = new byte[key.getModulus().bitLength() / 8];
        EM[0] = 0;
        System.arraycopy(maskedSeed, 0, EM, 1, maskedSeed.length);
        System.arraycopy(maskedDB, 0, EM, 1 + maskedSeed.length, maskedDB.length);
        return EM;
    }

    private static byte[] xor(byte[] a, byte[] b) {
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            out[i] = (byte) (a[i] ^ b[i]);
        }
        return out;
    }

    /**
     * Raw RSA, because the padding is applied before doFinal.
     */
    private static String RSA_TRANSFORMATION = "RSA/ECB/NoPadding";

    /**
     * <p>
     * 公钥加密
     * </p>
     *
     * @param data 源数据
     * @return 加密后的数据
     * @throws Exception 异常
     */
    public static byte[] encode(byte[] data) throws Exception {
        java.security.spec.X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(Base64Utils.getFromBASE64(key));
        KeyFactory kf = KeyFactory.getInstance(ALGORITHM);
        RSAPublicKey keyPublic = (RSAPublicKey) kf.generatePublic(x509KeySpec);

        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keyPublic);
        // The padded block is exactly the modulus length, so doFinal yields one ciphertext of that
        // size: 256 bytes for a 2048-bit key.
        byte[] datas = OAEPWithSHA512AndMGF1Padding(data, keyPublic);
        data = cipher.doFinal(datas);

        return data;
    }

    public static void setPublicKey(String publicKey)
    {
        key = publicKey;
    }

    public static String key;
}
