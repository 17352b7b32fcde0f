/*
 * Wraps a list of Release requirements; Reader.read builds a table from a TableSpec and reuses one
 * shared EMPTY instance for empty lists.
 */
package versioning;

import lists.DefaultPageSize;
import app.kotlin.KotlinArrays;
import metadata.Release;
import metadata.TableSpec;

import java.util.List;

public final class VersionRequirementTable {
    public static final VersionRequirementTable EMPTY = new VersionRequirementTable(DefaultPageSize.EMPTY);
    public final List<Release> requirements;

    public static final class Reader {
        public static VersionRequirementTable read(TableSpec table) {
            KotlinArrays.checkNotNullParameter(table, "table");
            // Every empty requirement list yields the same EMPTY object; a non-empty list is
            // stored as is, not copied, so later changes to it show through the table.
            if (table.requirementList.size() == 0) {
                return EMPTY;
            }
            List<Release> requirementList = table.requirementList;
            KotlinArrays.checkNotNullExpressionValue(requirementList, "getRequirementList(...)");
            return new VersionRequirementTable(requirementList);
        }
    }

    public VersionRequirementTable(List<Release> releaseList) {
        this.requirements = releaseList;
    }
}
