// Stand-in: the frame codec of the Elzab printer protocol, whose vendor library is not available
// here. It reads an answer laid out like PrinterRequest's frames: STX, the request number, fields
// separated by TAB, ETX; a field starting with "?" carries the printer's error code.
package codec;

import app.printing.receipt2.PrinterResponse;

import java.nio.charset.Charset;
import java.util.List;

public class PosnetCodec {

    private static final Charset CHARSET = Charset.forName("windows-1250");

    /**
     * The frame as text, with the control bytes shown as <STX>, <TAB> and <ETX>, for logs.
     */
    public static String encode(byte[] bytes) {
        return new String(bytes, CHARSET).replace("\u0002", "<STX>").replace("\t", "<TAB>").replace("\u0003", "<ETX>");
    }

    public String bytesToString(byte[] bytes) {
        return encode(bytes);
    }

    public PrinterResponse parseResponse(List<Byte> bytes) {
        byte[] frame = new byte[bytes.size()];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = bytes.get(i);
        }
        String text = new String(frame, CHARSET).replace("\u0002", "").replace("\u0003", "");
        String[] fields = text.split("\t");
        PrinterResponse response = new PrinterResponse();
        try {
            response.id = Integer.parseInt(fields[0].trim());
        } catch (NumberFormatException e) {
            response.id = -1;
        }
        for (String field : fields) {
            if (field.startsWith("?")) {
                try {
                    response.errorCode = Integer.parseInt(field.substring(1).trim());
                } catch (NumberFormatException e) {
                    response.errorCode = -1;
                }
            }
        }
        return response;
    }
}
