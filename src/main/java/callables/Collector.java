/*
 * Names a Reducer over T whose third type maps EditableEntity subtypes to Long sets.
 */
package callables;

import app.entity.EditableEntity;
import app.functional.Reducer;

import java.util.Map;
import java.util.Set;

public interface Collector<T> extends Reducer<T, T, Map<? extends EditableEntity, Set<Long>>> {}
