/*
 * Turns a QR code line into the ESC/POS bytes that print it centred: an ESC a command to centre,
 * the GS ( k commands that store the UTF-8 content and print the symbol, then an ESC a command
 * back to left alignment. The GS ( k part is first built as a hex string and then packed two
 * digits per byte.
 */
package escpos;

import app.functional.FluentCollections;
import app.print.line.QrCodeLine;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class QrCodeLineConverter extends EscPosConverter {
    @Override
    public List<Byte> convertQrCode(QrCodeLine qrCode) {
        String content = qrCode.getContent();

        List<Byte> bytes = new ArrayList<>();

        // ESC a 1: center
        bytes.addAll(FluentCollections.asList(new Byte[]{0x1b, 0x61, 0x01}));

        StringBuilder builder = new StringBuilder();

        byte[] data = content.getBytes(StandardCharsets.UTF_8);

        int length = data.length;

        Byte[] qrBytes;

        if (length == 0) {
            qrBytes = null;
        } else {
            // Content longer than 65535 UTF-8 bytes is cut to that many bytes before encoding.
            if (length > 65535) {
                length = 65535;
            }

            // GS ( k commands of the QR code symbol, written as hex
            builder.append("1d286b040031410000");
            builder.append("1d286b03003143".concat(String.format("%02x", 6)));
            builder.append("1d286b03003145".concat(String.format("%02x", 48)));

            int storeLength = length + 3;

            // The store command's length is the data plus three header bytes, written low byte
            // first: "abc" gives 6, so the bytes 06 00.
            builder.append("1d286b".concat(String.format("%02x%02x315030", storeLength & 0xff, storeLength >> 8 & 0xff)));

            for (int i = 0; i < length; i++) {
                // A negative byte still gives two hex digits, because Formatter treats a Byte as
                // unsigned for %x.
                builder.append(String.format("%02x", data[i]));
            }

            String hex = builder.append("1d286b0300315130").toString();

            int hexLength = hex.length();

            qrBytes = new Byte[hexLength / 2];

            for (int i = 0; i < hexLength; i += 2) {
                // Each pair of hex digits becomes one byte, so "1d" becomes 0x1d and the array is
                // half the string's length.
                qrBytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
            }
        }

        bytes.addAll(FluentCollections.asList(qrBytes));

        // ESC a 0: left
        bytes.addAll(FluentCollections.asList(new Byte[]{0x1b, 0x61, 0x00}));

        return bytes;
    }

    public QrCodeLineConverter(final EscPosLineConverter printer, final Charset charset, final boolean isSupportImageRasterBitImage) {
        super(printer, charset, isSupportImageRasterBitImage);
    }
}
