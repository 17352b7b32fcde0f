/*
 * Holds a fixed column and row and compares by both values, so instances can serve as keys in hash
 * maps and sets.
 */
package app.convert;

public final class GridPosition {
    public final int column;
    public final int row;
    
    public GridPosition(int column, int row) {
        this.column = column;
        this.row = row;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }
        final GridPosition other = (GridPosition) obj;
        return this.row == other.row && this.column == other.column;
    }

    @Override
    public final int hashCode() {
        // (column 2, row 1) hashes to 33, and so does (column 33, row 0); equals still tells them
        // apart.
        return row * 31 + column;
    }

    // The third argument is ignored.
    public GridPosition(int column, int row, int ignored) {
        this.column = column;
        this.row = row;
    }
}
