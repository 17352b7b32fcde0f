package epson;

/**
 * An Epson link that can check that the device answers as the given printer model.
 */
public interface ProbingPrinterConnection {

    void probe(int model, int timeout);
}
