package app.di;

/**
 * The application module the app/di factories take. Like DataModule it has no fields or methods;
 * the factories only pass it through.
 */
public final class AppModule
{
}
