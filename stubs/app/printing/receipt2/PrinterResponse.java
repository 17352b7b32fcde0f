// Stand-in: the answer frame of the Elzab printer protocol, whose vendor library is not available
// here. id is the request number the answer belongs to; errorCode is set when the printer reports
// an error, and null otherwise.
package app.printing.receipt2;

public class PrinterResponse {

    public int id;
    public Integer errorCode;
}
