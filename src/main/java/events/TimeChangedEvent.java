package events;

import eventbus.EventBusEvent;

/**
 * Posted when the device time, date or timezone is changed by hand (GoPOSKDSApplication's
 * TimeChangeReceiver).
 */
public class TimeChangedEvent implements EventBusEvent {
}
