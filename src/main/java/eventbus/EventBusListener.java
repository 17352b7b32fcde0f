package eventbus;

/**
 * Receives the events it subscribed for on the event bus (time.Clock).
 */
public interface EventBusListener {

    void onEvent(EventBusEvent event);
}
