/*
 * An empty Dated implementation that adds no fields or methods of its own.
 */
package app.model2;

import app.dto.Dated;

public final class DateStamped implements Dated {
}
