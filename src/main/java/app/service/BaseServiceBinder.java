package app.service;

/**
 * Bazowy binder aplikacji
 *
 */
public abstract class BaseServiceBinder extends binder.BinderBase {

}
