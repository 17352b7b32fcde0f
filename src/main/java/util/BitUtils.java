package util;

/**
 * Bit helpers for printer command bytes. Bit 0 is the lowest bit.
 */
public class BitUtils {
    public static boolean isBitPositive(byte value, int bit) {
        return ((value >> bit) & 1) == 1;
    }

    /** Builds a byte from its bits, the first argument being bit 0 (the lowest). */
    public static byte createByte(boolean b0, boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, boolean b6, boolean b7) {
        boolean[] bits = {b0, b1, b2, b3, b4, b5, b6, b7};
        int value = 0;
        for (int i = 0; i < bits.length; i++) {
            if (bits[i]) {
                value |= 1 << i;
            }
        }
        return (byte) value;
    }

    /** The bytes of a followed by those of b. */
    public static byte[] sum(byte[] a, byte[] b) {
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }
}
