package events;

import eventbus.EventBusEvent;

/**
 * Posted when a setting the terminal data or the sync set-up depends on is saved.
 */
public class TerminalDataChangedEvent implements EventBusEvent {
}
