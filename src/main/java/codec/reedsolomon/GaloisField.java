/*
 * Builds exponent and logarithm tables for a binary Galois field from its primitive polynomial and
 * size, and multiplies nonzero elements by adding their logarithms. field256 is the instance kept
 * in a static field. Each field also makes its zero polynomial for GenericGFPoly.
 */
package codec.reedsolomon;

public final class GaloisField {
    public static final GaloisField field256;
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final int primitive;
    public final int size;
    public final GenericGFPoly zero;

    static {
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        field256 = new GaloisField(285, 256, 0);
        new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // Each step doubles x and reduces it by the primitive once it leaves the field. For size
        // 16 and primitive 19 the table starts 1, 2, 4, 8, and then 16 becomes (16 ^ 19) & 15 = 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Stops at size - 2 so the last exp entry, which wraps back to 1 for a primitive
        // polynomial, does not overwrite logTable[1] = 0. logTable[0] stays 0.
        for (int i2 = 0; i2 < size - 1; i2++) {
            this.logTable[this.expTable[i2]] = i2;
        }
        this.zero = new GenericGFPoly(this, new int[]{0});
    }

    public final int multiply(int a, int b) {
        // Zero has no logarithm, so it is handled before the table lookup.
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents add modulo size - 1. In the size-16 table above, 3 is a^4 and 4 is a^2, so
        // multiply(3, 4) = expTable[6] = 12.
        return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }
}
