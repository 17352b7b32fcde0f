/*
 * Declares an abstract base that adds no members beyond implementing ArpTables.
 */
package app.sidesheet;

public abstract class EdgeHelperBase implements ArpTables {
}
