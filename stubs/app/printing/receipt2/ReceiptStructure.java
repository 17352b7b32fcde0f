// Stand-in: the fiscal receipt layout of the Elzab printer protocol, whose vendor library is not
// available here. The kitchen printouts never build one.
package app.printing.receipt2;

public class ReceiptStructure {
}
