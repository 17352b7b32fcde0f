/*
 * Declares one accessor through which an object exposes its text label.
 */
package app.convert;

public interface Labeled {
    String getLabel();
}
