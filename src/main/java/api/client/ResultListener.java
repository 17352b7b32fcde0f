package api.client;

/** Called once a result has been delivered. */
public interface ResultListener<R extends ResultHolder> {
  /**
   * Nothing is passed in; R only bounds the result type.
   */
  void onResult();
}
