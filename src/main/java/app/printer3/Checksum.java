/*
 * XORs every input byte into a start value of 0xFF, giving a one-byte checksum.
 */
package app.printer3;

public final class Checksum {

   public static byte calculate(byte[] bytes) {
      byte result = (byte) 255;

      for (byte b : bytes) {
         result = (byte) (result ^ b);
      }

      return result;
   }
}
