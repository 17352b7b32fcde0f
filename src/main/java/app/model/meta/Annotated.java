/*
 * Container that also exposes its annotation arguments.
 */
package app.model.meta;

import annotations.AnnotationArguments;

public interface Annotated extends Container {
    AnnotationArguments getAnnotationArguments();
}
