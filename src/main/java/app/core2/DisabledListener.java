/*
 * Watches a service registry's state and, whenever the new state is false, calls activate on the
 * object its controller supplies.
 */
package app.core2;

public final class DisabledListener implements ServiceRegistry.StateListener {
    public final ServiceRegistry registry;

    public DisabledListener(ServiceRegistry serviceRegistry) {
        this.registry = serviceRegistry;
    }

    @Override
    public final void onStateChanged(boolean state) {
        if (!state) {
            this.registry.controller.get().activate();
        }
    }
}
