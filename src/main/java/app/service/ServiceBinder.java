package app.service;

/**
 * Binder aplikacji
 */
public class ServiceBinder extends BaseServiceBinder {


}
