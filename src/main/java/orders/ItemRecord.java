/*
 * Holds one order item's id, label, quantity, position and comment, each set once by the
 * constructor and read through public final fields.
 */
package orders;

public final class ItemRecord {
   public final long itemId;
   public final String label;
   public final int quantity;
   public final int position;
   public final String comment;

   public ItemRecord(long itemId, String label, int quantity, int position, String comment) {
      this.itemId = itemId;
      this.label = label;
      this.quantity = quantity;
      this.position = position;
      this.comment = comment;
   }
}
