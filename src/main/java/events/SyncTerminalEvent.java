package events;

import eventbus.EventBusEvent;

/**
 * Posted to the running data sync service; it then refreshes the server time difference.
 */
public class SyncTerminalEvent implements EventBusEvent {
}
