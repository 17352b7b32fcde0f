/*
 * Declares one accessor through which an object exposes its Long id.
 */
package app.convert;

public interface Identified {
    Long getId();
}
