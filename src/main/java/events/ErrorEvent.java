package events;

import eventbus.EventBusEvent;

/**
 * Posted when a background job fails; listeners check the type of error.
 */
public class ErrorEvent implements EventBusEvent {
    public final Throwable error;

    public ErrorEvent(Throwable error) {
        this.error = error;
    }
}
