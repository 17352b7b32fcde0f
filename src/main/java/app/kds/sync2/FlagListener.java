package app.kds.sync2;

/**
 * Called with the flag's new enabled state.
 */
public interface FlagListener {
  void onChanged(boolean enabled);
}
