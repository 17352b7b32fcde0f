package api.client;

import android.accounts.Account;

/** Gives access to an {@link Account}. */
public interface AccountProvider {
  /** Returns the {@link Account}. */
  Account getAccount();
}
