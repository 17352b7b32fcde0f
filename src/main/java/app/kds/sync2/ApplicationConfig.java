package app.kds.sync2;

/**
 * The application configuration handed to the version upgrader; it declares no members.
 */
public interface ApplicationConfig {
}
