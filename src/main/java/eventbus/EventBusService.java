package eventbus;

/**
 * The application's event bus (implemented by com.eldevex.kds.data.service.EventBus). Listeners
 * subscribe per event class; onMainThread chooses the thread they are called on.
 */
public interface EventBusService {

    void clear();

    <T extends EventBusEvent> void subscribe(Class<T> cls, boolean onMainThread, EventBusListener eventBusListener);

    void publishEvent(EventBusEvent eventBusEvent);

    void unsubscribe(EventBusListener eventBusListener);
}
