/*
 * Builds TaskService from an ErrorListener, two DispatchingExecutor queues and the event bus. The
 * two executor providers share one type, so the component must supply them as separate bindings,
 * and only their order tells the primary queue from the secondary. get() resolves all four
 * providers, and taskService creates a new TaskService on each call.
 */
package app.di;

import app.kds.sync2.ErrorListener;
import app.p2p.executor.DispatchingExecutor;
import eventbus.EventBusService;

import com.eldevex.kds.data.service.TaskService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TaskServiceFactory implements Factory<TaskService> {
    public final AppModule module;
    /**
     * taskDaoProvider yields an ErrorListener.
     */
    public final Provider<ErrorListener> taskDaoProvider;
    public final Provider<DispatchingExecutor> primaryQueueProvider;
    /**
     * Same type as primaryQueueProvider. Passing the two providers to create in swapped order
     * still compiles, and the queues are then silently swapped.
     */
    public final Provider<DispatchingExecutor> secondaryQueueProvider;
    public final Provider<EventBusService> eventBusProvider;

    public TaskServiceFactory(AppModule module, Provider<ErrorListener> taskDaoProvider,
                              Provider<DispatchingExecutor> primaryQueueProvider,
                              Provider<DispatchingExecutor> secondaryQueueProvider, Provider<EventBusService> eventBusProvider) {
        this.module = module;
        this.taskDaoProvider = taskDaoProvider;
        this.primaryQueueProvider = primaryQueueProvider;
        this.secondaryQueueProvider = secondaryQueueProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static TaskServiceFactory create(AppModule module,
                                            Provider<ErrorListener> taskDaoProvider,
                                            Provider<DispatchingExecutor> primaryQueueProvider,
                                            Provider<DispatchingExecutor> secondaryQueueProvider, Provider<EventBusService> eventBusProvider) {
        return new TaskServiceFactory(module, taskDaoProvider, primaryQueueProvider,
                secondaryQueueProvider, eventBusProvider);
    }

    public static TaskService taskService(AppModule instance, ErrorListener taskDao,
                                          DispatchingExecutor primaryQueue, DispatchingExecutor secondaryQueue, EventBusService eventBus) {
        // TaskService receives the queues primary first and secondary second, matching this
        // method's parameter order.
        return new TaskService(taskDao, primaryQueue, secondaryQueue, eventBus);
    }

    @Override
    public TaskService get() {
        return taskService(module, taskDaoProvider.get(), primaryQueueProvider.get(),
                secondaryQueueProvider.get(), eventBusProvider.get());
    }
}
