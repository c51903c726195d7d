/*
 * Decodes text written in a 91-character alphabet back into bytes. Every two alphabet characters
 * form one value that adds 13 or 14 bits to a bit buffer. Whole bytes are written out as the
 * buffer fills. A lone last character adds its leftover bits as one final byte.
 */
package xyz.valrovel.ld.util;

import java.io.ByteArrayOutputStream;

public class Base64Codec {

    public static final byte[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!#$%&()*+,./:;<=>?@[]^_`{|}~\"".getBytes();
    private static final int ALPHABET_LENGTH = ALPHABET.length;

    private static final byte[] DECODE_TABLE = new byte[256];

    static {
        for (int i=0; i<256; i++) {
            DECODE_TABLE[i] = -1;
        }

        // Each alphabet entry maps to its index; every other slot stays -1, so ASCII characters
        // outside the alphabet are skipped by decode.
        for (int i=0; i<ALPHABET_LENGTH; i++) {
            DECODE_TABLE[ALPHABET[i]] = (byte) i;
        }
    }

    // Each pair of alphabet characters carries 13 or 14 bits of output
    public static byte[] decode(byte[] input) {
        int outputLength = Math.round(input.length / 1.2297f);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(outputLength);

        int word = -1;
        int buffer = 0;
        int bits = 0;

        for (int i=0; i<input.length; i++) {
            if (DECODE_TABLE[input[i]] != -1) {
                if (word == -1) {
                    word = DECODE_TABLE[input[i]];
                } else {
                    // The second character is the high digit. For example, indices 1 then 0 give 1
                    // + 0 * 91 = 1. Its low 13 bits are not above 88, so 14 bits are kept, one
                    // byte of value 1 is written, and 6 bits remain.
                    word += DECODE_TABLE[input[i]] * ALPHABET_LENGTH;
                    buffer |= word << bits;
                    bits += (word & 8191) > 88 ? 13 : 14;

                    do {
                        outputStream.write((byte) buffer);
                        buffer >>= 8;
                        bits -= 8;
                    } while (bits > 7);

                    word = -1;
                }
            }
        }

        if (word != -1) {
            outputStream.write((byte) (buffer | word << bits));
        }

        return outputStream.toByteArray();
    }
}
