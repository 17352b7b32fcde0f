/*
 * Named type that also exposes a raw ArrayList of parameters.
 */
package app.model.meta;

import java.util.ArrayList;

public interface NamedWithList extends Named {
    ArrayList getParameters();
}
