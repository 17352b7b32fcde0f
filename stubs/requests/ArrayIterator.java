// Stand-in: the text-line requests of the Elzab printer protocol, whose vendor library is not
// available here. A text line goes out as the non-fiscal print command "RNP" with the text and
// one flag field for its layout (C centre, H double height, W double width, D both, B bold).
package requests;

import app.printing.receipt2.PrinterRequest;

public class ArrayIterator {

    public static PrinterRequest createTextRequest(String text, boolean center, boolean doubleHeight, boolean doubleWidth, boolean doubleHeightAndWidth, boolean bold) {
        StringBuilder flags = new StringBuilder();
        if (center) {
            flags.append('C');
        }
        if (doubleHeight) {
            flags.append('H');
        }
        if (doubleWidth) {
            flags.append('W');
        }
        if (doubleHeightAndWidth) {
            flags.append('D');
        }
        if (bold) {
            flags.append('B');
        }
        PrinterRequest request = new PrinterRequest();
        request.command = "RNP";
        request.arguments.add("T" + text);
        request.arguments.add("F" + flags);
        request.build();
        return request;
    }
}
