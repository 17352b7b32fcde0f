package release;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What changed at the location since a date: the changed data kinds, and the orders to release.
 */
public class OrdersToRelease {

  @SerializedName("changed_types")
  private List<String> changedTypes;

  public final List<String> getChangedTypes() {
    return changedTypes;
  }
}
