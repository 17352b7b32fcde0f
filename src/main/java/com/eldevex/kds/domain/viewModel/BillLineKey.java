/*
 * Header row that GroupedLinesConsumer places in a bill's item list before the lines of one map
 * entry. rank holds the entry's key, and the three flags record how that entry relates to the
 * bill's actual course.
 */
package com.eldevex.kds.domain.viewModel;

public final class BillLineKey extends DiffItem {

    public int rank;
    public boolean enabled;
    public boolean closed;
    public boolean urgent;

    @Override
    public boolean hasSameValue(DiffItem object) {
        if (this == object) return true;
        if (object == null || BillLineKey.class != object.getClass()) return false;
        BillLineKey key = (BillLineKey) object;
        return this.rank == key.rank;
    }

    @Override
    public boolean isEqualTo(DiffItem key) {
        if (this == key) {
            return true;
        }
        if (key == null || BillLineKey.class != key.getClass()) {
            return false;
        }
        BillLineKey that = (BillLineKey) key;
        if (this.rank != that.rank) {
            return false;
        }
        if (this.closed != that.closed) {
            return false;
        }
        if (this.urgent != that.urgent) {
            return false;
        }
        return this.enabled == that.enabled;
    }

    @Override
    public boolean isSameItem(DiffItem key) {
        if (key == null || BillLineKey.class != key.getClass()) return false;
        BillLineKey target = (BillLineKey) key;
        if (this.rank != target.rank) return false;
        if (this.closed != target.closed) return false;
        if (this.urgent != target.urgent) return false;
        return this.enabled == target.enabled;
    }

    @Override
    public boolean isSameContent(DiffItem key) {
        if (key == null || BillLineKey.class != key.getClass()) return false;
        BillLineKey other = (BillLineKey) key;
        if (this.rank != other.rank) return false;
        if (this.closed != other.closed) return false;
        if (this.urgent != other.urgent) return false;
        return this.enabled == other.enabled;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || BillLineKey.class != object.getClass()) return false;
        BillLineKey key = (BillLineKey) object;

        return this.rank == key.rank && this.enabled == key.enabled;
    }
}
