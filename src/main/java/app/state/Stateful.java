/*
 * Contract for objects that report active and enabled flags and can refresh.
 */
package app.state;

public interface Stateful {
    boolean isActive();

    void refresh();

    boolean isEnabled();
}
