package events;

import eventbus.EventBusEvent;

/**
 * Posted to the running data sync service; it then sends the terminal info to the server.
 */
public class SyncAppEvent implements EventBusEvent {
}
