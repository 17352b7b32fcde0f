package api.client;

import com.google.android.gms.common.api.Status;

/** A result that carries a {@link Status}. */
public interface ResultHolder {
  /** Returns the Status of this result. */
  Status getStatus();
}
