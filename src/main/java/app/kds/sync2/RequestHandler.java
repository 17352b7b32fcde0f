/*
 * Declares subscribing a consumer to a file entry and unsubscribing by entity class name; the
 * consumer receives Command values that hold text, a start and end range, or nothing.
 */
package app.kds.sync2;

import com.eldevex.kds.domain.model.FileEntry;

import io.reactivex.functions.Consumer;

public interface RequestHandler {
  /**
   * The fields of the command subclasses are public and mutable, and they start as null or zero
   * until they are set.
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

  void unsubscribe(String entityClassName);

  void subscribe(FileEntry fileEntry, Consumer<Command> callback);
}
