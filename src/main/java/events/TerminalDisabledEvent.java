package events;

import eventbus.EventBusEvent;

/**
 * Published when the server reports this terminal as disabled; the bill-line screen shows its own
 * text for it.
 */
public class TerminalDisabledEvent implements EventBusEvent {
}
