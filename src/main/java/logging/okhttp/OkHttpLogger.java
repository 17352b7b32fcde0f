/*
 * Passes each HttpLoggingInterceptor message, after a non-null parameter check, to the OkHttp
 * Platform logger at level 4 with no throwable.
 */
package logging.okhttp;

import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

import app.kotlin.KotlinArrays;

public final class OkHttpLogger implements HttpLoggingInterceptor.Logger {

  @Override
  public final void log(final String message) {
    KotlinArrays.checkParameter(message, "message");
    Platform.Companion.get().log(message, 4, null);
  }
}
