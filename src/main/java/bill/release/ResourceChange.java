/*
 * Pair of a resource type and a change date, both held as strings and mapped by Gson to the
 * resourceType and changeDate keys.
 */
package bill.release;

import com.google.gson.annotations.SerializedName;

public class ResourceChange {

  @SerializedName("resourceType") private final String resourceType;
  /**
   * The date stays raw text and is neither parsed nor format-checked here.
   */
  @SerializedName("changeDate") private final String changeDate;


  //region constructor

  public ResourceChange(final String resourceType, final String changeDate) {
    this.resourceType = resourceType;
    this.changeDate = changeDate;
  }

  //endregion


  public final String getChangeDate() {
    return changeDate;
  }

  public final String getResourceType() {
    return resourceType;
  }
}
