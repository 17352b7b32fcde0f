package messages;

import eventbus.EventBusEvent;

/**
 * Posted on the event bus (EventBusService) after the bill view models changed; the home counters and
 * the bill-line screen reload on it.
 */
public final class BillsUpdatedEvent implements EventBusEvent {
}
