package app.qrcode;

/** <p>This enum encapsulates the four error correction levels.</p> */
public enum ErrorCorrectionLevel {

    /**
     * Bits values differ from declaration order, so ordinal() never equals getBits() here.
     */
    L(0x01),
    M(0x00),
    Q(0x03),
    H(0x02);

    // Levels indexed by their bits value.
    private static final ErrorCorrectionLevel[] FOR_BITS = {M, L, H, Q};

    private final int bits;

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    /**
     * @return the bits representation of the object
     */
    public final int getBits() {
        return bits;
    }

}
