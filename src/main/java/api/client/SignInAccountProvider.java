package api.client;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** Gives access to a {@link GoogleSignInAccount}. */
public interface SignInAccountProvider {
  /**
   * Returns the sign-in account this provider gives access to.
   */
  GoogleSignInAccount getSignInAccount();
}
