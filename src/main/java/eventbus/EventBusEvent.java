package eventbus;

/**
 * An event posted on the event bus (time.Clock).
 */
public interface EventBusEvent {
}
