package connectionstate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback of a printer drop-down: called with the key of the picked entry.
 */
public interface ConnectionStateLambda<T> extends Function1<T, Unit> {
}
