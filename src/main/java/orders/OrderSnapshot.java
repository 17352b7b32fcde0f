/*
 * Gson-mapped order record whose fields are all final and set by the constructor; it reports its
 * update time and its id through Dated.
 */
package orders;

import app.dto.Dated;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public final class OrderSnapshot implements Dated {
   public final ArrayList items;
   @SerializedName("name")
   public final String name;
   @SerializedName("updatedAt")
   public final Date date;
   @SerializedName("id")
   public final long orderId;
   /**
    * Some JSON keys differ from the field names: note reads "directionId", paid reads "deleted",
    * cancelled reads "printOrderNumber" and urgent reads "trackStatusPreparation".
    */
   @SerializedName("directionId")
   public final String note;
   /**
    * serverTime and version have no annotation, so Gson uses their field names as keys.
    */
   public final long serverTime;
   public final long version;
   @SerializedName("deleted")
   public final boolean paid;
   @SerializedName("printOrderNumber")
   public final boolean cancelled;
   @SerializedName("trackStatusPreparation")
   public final boolean urgent;

   public OrderSnapshot(long orderId, long serverTime, long version, String name, String note, boolean paid, Date date, ArrayList items, boolean cancelled, boolean urgent) {
      this.orderId = orderId;
      this.serverTime = serverTime;
      this.version = version;
      this.name = name;
      this.note = note;
      this.paid = paid;
      this.date = date;
      this.items = items;
      this.cancelled = cancelled;
      this.urgent = urgent;
   }

   @Override
   public Date getUpdatedAt() {
      return date;
   }

   /**
    * The id as a decimal string; orderId 42 gives "42".
    */
   @Override
   public String getUniqueId() {
      return String.valueOf(orderId);
   }
}
