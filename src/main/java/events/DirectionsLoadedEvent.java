package events;

import eventbus.EventBusEvent;

/**
 * Posted when the direction storage has loaded the KDS application, its directions and the visible
 * direction list.
 */
public class DirectionsLoadedEvent implements EventBusEvent {
}
