package event;

import eventbus.EventBusEvent;

/**
 * Posted when the session is no longer valid; a screen that receives it returns to login.
 */
public class SessionExpiredEvent implements EventBusEvent {
}
