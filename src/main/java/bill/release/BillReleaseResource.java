/*
 * Response type that adds a billsToRelease string array to a ChangeResponse of ResourceChange
 * entries.
 */
package bill.release;

import com.google.gson.annotations.SerializedName;

import response.ChangeResponse;

public class BillReleaseResource extends ChangeResponse<ResourceChange> {

  @SerializedName("billsToRelease") private String[] billsToRelease;


  public final String[] getBillsToRelease() {
    return billsToRelease;
  }
}
