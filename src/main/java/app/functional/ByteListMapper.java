package app.functional;

import java.util.List;

/** Turns byte lists into arrays. */
public final class ByteListMapper {
  private ByteListMapper() {
  }

  public static byte[] mapListToArray(List<Byte> bytes) {
    byte[] array = new byte[bytes.size()];
    for (int i = 0; i < array.length; i++) {
      array[i] = bytes.get(i);
    }
    return array;
  }
}
