package api.client;

public abstract class ResultHolderBase<R extends ResultHolder> {
  /** Called once a result has been delivered. */
  public interface ResultCallback {
    /**
     * Takes no arguments, so it only signals that delivery happened.
     */
    void onResult();
  }
}
