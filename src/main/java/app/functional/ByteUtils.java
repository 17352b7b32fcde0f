package app.functional;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Byte to text helpers for printer and device I/O. */
public final class ByteUtils {
  private ByteUtils() {
  }

  /** The one character of this byte (ISO-8859-1). */
  public static String getStringFromByte(byte value) {
    return new String(new byte[] {value}, StandardCharsets.ISO_8859_1);
  }

  public static String getStringFromBytes(byte[] bytes, Charset charset) {
    return new String(bytes, charset);
  }

  /** The bytes of the list as text (ISO-8859-1). */
  public static String getStringFromBytesList(List<Byte> bytes) {
    byte[] array = new byte[bytes.size()];
    for (int i = 0; i < array.length; i++) {
      array[i] = bytes.get(i);
    }
    return new String(array, StandardCharsets.ISO_8859_1);
  }
}
