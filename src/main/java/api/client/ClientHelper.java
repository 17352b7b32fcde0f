/*
 * Deprecated holder for two marker interfaces that extend ConnectionCallbacks and FailureListener
 * without adding any methods of their own.
 */
package api.client;

import callbacks.ConnectionCallbacks;
import callbacks.FailureListener;

import java.util.Collections;
import java.util.WeakHashMap;

@Deprecated
public abstract class ClientHelper {
  static {
    Collections.newSetFromMap(new WeakHashMap<>());
  }

  @Deprecated
  public interface DeprecatedCallbacks extends ConnectionCallbacks {}

  @Deprecated
  public interface DeprecatedClient extends FailureListener {}

}
