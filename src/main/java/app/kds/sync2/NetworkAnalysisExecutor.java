package app.kds.sync2;

/**
 * Runs the network analysis checks.
 */
public interface NetworkAnalysisExecutor {
  void runChecks();
}
