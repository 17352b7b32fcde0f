package peripheral;

import java.util.List;

/**
 * A device link that sends a command and returns the bytes the device answers.
 */
public interface ResponseReader {

  List<Byte> readResponse(List<Byte> command);
}
