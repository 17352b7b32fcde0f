package app.kds.sync2;

import com.eldevex.kds.domain.model.FileEntry;

import callback.Callback;

public interface RequestHandler {
  /**
   * Requests resolve to one of three Command variants. RangeCommand does not enforce that start is
   * not after end.
   */
  abstract static class Command {
    public static final class TextCommand extends Command {
      public String text;
    }

    public static final class RangeCommand extends Command {
      public long start;
      public long end;
    }

    public static final class EmptyCommand extends Command {
      // Nothing
    }
  }

  void handle(String category);

  void request(FileEntry fileEntry, Callback<Command> callback);
}
