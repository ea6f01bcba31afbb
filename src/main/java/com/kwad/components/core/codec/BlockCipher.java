/*
 * Encrypts a 64-bit value into a Base64 string and back with a 32-round cipher over four 16-bit
 * words, keyed by an int array. encrypt runs encryptBlocks, which applies rule A for rounds 0–7
 * and 16–23 and rule B for rounds 8–15 and 24–31, then packs the result big-endian into 8 bytes.
 * decrypt requires exactly 8 decoded bytes and runs decryptBlocks, which walks the rounds from 31
 * down to 0 with the matching inverse rules. Every round's 16-bit mixing reads the shared
 * adContainer.sBox table and four key entries chosen by the round index.
 */
package com.kwad.components.core.codec;

import com.Oo.o.Oo.NativeDecoder;

import java.nio.ByteBuffer;

public final class BlockCipher {

    /**
     * Round keys: indexes are taken modulo 10, so entries 0 to 9 are read and the array needs at
     * least 10 of them.
     */
    private final int[] keys;

    private BlockCipher(int[] ks) {
        keys = ks;
    }

    public static BlockCipher create(int[] ks) {
        return new BlockCipher(ks);
    }

    /**
     * Mirrors the encryptBlocks schedule backwards: rounds 31–24 use rule B, 23–16 rule A, 15–8
     * rule B and 7–0 rule A, each round passing its own index so the counter and key choice match
     * the forward round.
     */
    private static long decryptBlocks(long message, int[] keys) {
        int i = 32 - 1;   // 31
        long block = message;

        while (i > 32 - 9) {   // i: 31 -> 24
            block = decryptRoundB(i, keys, block);
            i -= 1;
        }
        while (i > 32 - 17) {   // i: 23 -> 16
            block = decryptRoundA(i, keys, block);
            i -= 1;
        }
        while (i > 32 - 25) {   // i: 15 -> 8
            block = decryptRoundB(i, keys, block);
            i -= 1;
        }
        while (i >= 0) {   // i: 7 -> 0
            block = decryptRoundA(i, keys, block);
            i -= 1;
        }

        return block;
    }

    /**
     * For words (a, b, c, d) made by encryptRoundA, b holds the mixed first word, so
     * mixBackward(b) restores it; c and d move back up one slot, and the fourth word is rebuilt as
     * a ^ b ^ (i + 1), removing the mix and the counter that rule A folded in.
     */
    private static long decryptRoundA(int i, int[] keys, long block) {
        long N_2 = block >> 32 & 0xffff;
        long K_1_1 = block >>> 48;
        long L = block >> 16 & 0xffff;
        long R = block & 0xffff;

        long F = mixBackward(i, keys, N_2);
        block = F << 48 | L << 32 | R << 16 | ((i + 1) ^ K_1_1 ^ N_2);

        return block;
    }

    /**
     * For words (a, b, c, d) made by encryptRoundB, mixBackward(b) gives the old first word F, the
     * old second word is c ^ F ^ (i + 1), d returns to the third slot and a, which held the old
     * fourth word, goes back to the bottom.
     */
    private static long decryptRoundB(int i, int[] keys, long block) {
        long N_2 = block >> 32 & 0xffff;
        long L2 = block >> 16 & 0xffff;
        long R2 = block & 0xffff;
        long K_1_2 = block >>> 48;

        long F = mixBackward(i, keys, N_2);
        block = ((i + 1) ^ F ^ L2) << 32 | F << 48 | R2 << 16 | K_1_2;

        return block;
    }

    /**
     * Undoes the four mixForward steps in reverse order with the round's keys 3, 2, 1, 0; this
     * restores the input as long as sBox entries stay below 256, so the two bytes never spill into
     * each other.
     */
    private static long mixBackward(int i, int[] keys, long N) {
        int sBox[] = adContainer.sBox;
        // The cast binds before >>>, so this is the high byte of the 16-bit word.
        int n_1 = (int) N >>> 8;
        int n_0 = (int) N & 0xff;

        int key_3 = keys[(i * 4 + 3) % 10];   // k3
        int key_2 = keys[(i * 4 + 2) % 10];   // k2
        int key_1 = keys[(i * 4 + 1) % 10];   // k1
        int key_0 = keys[i * 4 % 10];   // k0

        n_0 ^= sBox[n_1 ^ key_3];
        n_1 ^= sBox[n_0 ^ key_2];
        n_0 ^= sBox[n_1 ^ key_1];
        n_1 ^= sBox[n_0 ^ key_0];

        return (long) n_1 << 8 | n_0;
    }

    /**
     * Word layout is w1 = bits 63–48 down to w4 = bits 15–0; the counter mixed into each round is
     * round + 1, so it runs from 1 to 32.
     */
    private static long encryptBlocks(long message, int[] keys) {
        long block = message;
        int i = 0;   // 0

        while (i < 8) {   // i: 0 -> 7
            block = encryptRoundA(i, keys, block);
            i += 1;
        }
        while (i < 16) {   // i: 8 -> 15
            block = encryptRoundB(i, keys, block);
            i += 1;
        }
        while (i < 24) {   // i: 16 -> 23
            block = encryptRoundA(i, keys, block);
            i += 1;
        }
        while (i < 32) {   // i: 24 -> 31
            block = encryptRoundB(i, keys, block);
            i += 1;
        }

        return block;
    }

    /**
     * encryption round
     * 0 <= round <= 31
     *
     * @param round 0 <= round <= 31
     * @param keys  list of 10 int integers
     * @param block 64-bit block
     * @return the block after this round
     */
    private static long encryptRoundA(int round, int[] keys, long block) {
        // Rule A turns (w1, w2, w3, w4) into (w4 ^ G ^ counter, G, w2, w3), where G =
        // mixForward(w1); the words are assembled into K_0_1 below.
        long K_1_2 = block >>> 48;

        long F = mixForward(round, keys, K_1_2);
        long N1 = block >> 32 & 0xffff;
        long R1 = block >> 16 & 0xffff;

        long K_0_1 = (block & 0xffff) ^ F ^ (round + 1);

        // Computes the same G as F a second time; it becomes the second word.
        long L_1_1 = mixForward(round, keys, K_1_2);

        L_1_1 <<= 32;

        K_0_1 <<= 48;

        N1 <<= 16;

        K_0_1 |= L_1_1;
        K_0_1 |= N1;

        K_0_1 |= R1;

        block = K_0_1;

        return block;
    }

    /**
     * Rule B turns (w1, w2, w3, w4) into (w4, G(w1), w1 ^ w2 ^ counter, w3); for example, index 8
     * uses counter 9.
     */
    private static long encryptRoundB(int index, int[] keys, long block) {
        long K_1_2 = block >>> 48;
        long N1 = block >> 32 & 0xffff;
        long K_2_1 = K_1_2 ^ N1 ^ (index + 1);

        long R1 = block & 0xffff;
        long F = mixForward(index, keys, K_1_2);
        long L_2_1 = block >> 16 & 0xffff;

        block = R1 << 48 | F << 32 | K_2_1 << 16 | L_2_1;

        return block;
    }

    /**
     * Keyed 16-bit permutation: four steps each XOR one byte with sBox[other byte ^ key], so n ^
     * key must stay inside the table. Key slots are (4 * index + j) mod 10: index 2 reads keys 8,
     * 9, 0, 1 and index 3 reads keys 2, 3, 4, 5, so the 10 keys cycle through the rounds.
     */
    private static long mixForward(int index, int[] keys, long N) {
        int[] sBox = adContainer.sBox;

        int n_1 = (int) (N & 0xff); // 8 / 8
        int n_0 = (int) (N >>> 8);  // 8 / 8

        int key_0 = keys[index * 4 % 10];
        int key_1 = keys[(index * 4 + 1) % 10];
        int key_2 = keys[(index * 4 + 2) % 10];
        int key_3 = keys[(index * 4 + 3) % 10];

        n_0 ^= sBox[n_1 ^ key_0];
        n_1 ^= sBox[n_0 ^ key_1];
        n_0 ^= sBox[n_1 ^ key_2];
        n_1 ^= sBox[n_0 ^ key_3];

        return (long) n_0 << 8 | n_1;
    }

    /**
     * Accepts only strings that Base64-decode to exactly 8 bytes; anything else, including a null
     * decode, throws a RuntimeException whose message ends with the input. The 8 bytes are read
     * big-endian as the cipher block.
     */
    public final long decrypt(String encrypt) {
        byte[] array = com.kwad.sdk.core.security.Base64Helper.getDecoder().decode(encrypt);
        if (array == null || array.length != (long)8) {
            throw new RuntimeException(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 129)).append(encrypt).toString());
        }

        return decryptBlocks(
                ByteBuffer.wrap(array).getLong(),
                this.keys
        );
    }

    public final String encrypt(long message) {
        long blocks = encryptBlocks(message, keys);

        // The result is always 8 big-endian bytes, the same layout decrypt reads back.
        final byte[] array = ByteBuffer.allocate(8).putLong(blocks).array();
        return com.kwad.sdk.core.security.Base64Helper.getEncoder().encodeToString(array);
    }
}
