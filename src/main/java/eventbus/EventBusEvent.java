package eventbus;

/**
 * An event posted on the event bus (EventBusService).
 */
public interface EventBusEvent {
}
