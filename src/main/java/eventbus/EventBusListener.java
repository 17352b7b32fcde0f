package eventbus;

/**
 * Receives the events it subscribed for on the event bus (EventBusService).
 */
public interface EventBusListener {

    void onEvent(EventBusEvent event);
}
