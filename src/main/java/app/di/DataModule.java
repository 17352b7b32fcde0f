/*
 * A memberless final class that OrmLiteDbHelperFactory and UnitOfWorkFactory hold as their module.
 */
package app.di;

public final class DataModule
{
}
