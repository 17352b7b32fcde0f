// Stand-in: the request frame of the Elzab printer protocol, whose vendor library is not
// available here. build() lays the request out as STX, a request number, the command and its
// arguments separated by TAB, and ETX, in Windows-1250; the request number is the key the answer
// is read back with.
package app.printing.receipt2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class PrinterRequest {

    private static int lastKey = 0;

    public String command;
    public final List<String> arguments = new ArrayList<>();
    /**
     * The same list as arguments, under the name the receipt converter uses.
     */
    public final List<String> parameters = arguments;
    public byte[] data;
    public int responseKey;

    public void build() {
        synchronized (PrinterRequest.class) {
            lastKey = lastKey % 9999 + 1;
            this.responseKey = lastKey;
        }
        Charset charset = Charset.forName("windows-1250");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        byte[] head = (this.responseKey + "\t" + this.command).getBytes(charset);
        out.write(head, 0, head.length);
        for (String argument : this.arguments) {
            byte[] bytes = ("\t" + argument).getBytes(charset);
            out.write(bytes, 0, bytes.length);
        }
        out.write(3);
        this.data = out.toByteArray();
    }

    public String getCommandText() {
        return this.command;
    }

    public byte[] getRequestBytes() {
        return this.data;
    }
}
