package logging.okhttp;

import okhttp3.internal.platform.c_2;

import app.kotlin.KotlinArrays;

public final class OkHttpLogger implements LoggingInterceptor.Logger {

  @Override
  public final void log(final String message) {
    KotlinArrays.checkParameter(message, "message");
    // Every message is sent with the fixed value 4 and no throwable.
    c_2.a.j(message, 4, null);
  }
}
