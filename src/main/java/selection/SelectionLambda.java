package selection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback of a status drop-down: called with the key of the picked entry.
 */
public interface SelectionLambda<T> extends Function1<T, Unit> {
}
