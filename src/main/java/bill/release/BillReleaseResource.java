package bill.release;

import json.JsonName;

import response.ChangeResponse;

public class BillReleaseResource extends ChangeResponse<ResourceChange> {

  /**
   * The getter returns this array itself, so callers share it and can change it.
   */
  @JsonName("billsToRelease") private String[] billsToRelease;


  public final String[] getBillsToRelease() {
    return billsToRelease;
  }
}
