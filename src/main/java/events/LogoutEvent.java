package events;

import eventbus.EventBusEvent;

/**
 * Posted by the session controller when the user logs out, before the session is torn down.
 */
public class LogoutEvent implements EventBusEvent {
}
