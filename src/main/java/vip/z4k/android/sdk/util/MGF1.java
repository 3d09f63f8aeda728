/*
 * Expands a seed into a mask of any requested length. It hashes the seed followed by a 4-byte
 * counter, concatenates the digests, and truncates the last one.
 */
package vip.z4k.android.sdk.util;

import java.security.MessageDigest;

public class MGF1 {

    /**
     * Reused and reset across calls, so one instance must not serve two threads at once.
     */
    private MessageDigest digest;

    public MGF1(MessageDigest digest) {

        this.digest = digest;

    }

    /*

     * 计算掩码

     */

    public byte[] generateMask(byte[] seed, int length) {

        byte[] mask = new byte[length];

        byte[] intByte = new byte[4];

        int hLen = digest.getDigestLength();

        int counter = 0;

        digest.reset();

        // With a 20-byte digest and length 64, counters 0 to 2 fill 60 bytes and counter 3
        // supplies the last 4; a length of 0 returns an empty array.
        while (counter < (length / hLen)) {

            I2OSP(counter, intByte);

            digest.update(seed);

            digest.update(intByte);

            // digest() also resets the digest, so each block hashes only the seed and its counter.
            System.arraycopy(digest.digest(), 0, mask, counter * hLen, hLen);

            counter++;

        }

        if (counter * hLen < length) {

            I2OSP(counter, intByte);

            digest.update(seed);

            digest.update(intByte);

            System.arraycopy(digest.digest(), 0, mask, counter * hLen,

                    mask.length - counter * hLen);

        }

        return mask;

    }

    /*

     * int 转化为 byte[]

     */

    private void I2OSP(int a, byte[] buf) {

        // Writes the counter big-endian, most significant byte first.
        buf[0] = (byte) (a >>> 24);

        buf[1] = (byte) (a >>> 16);

        buf[2] = (byte) (a >>> 8);

        buf[3] = (byte) (a >>> 0);

    }

}
