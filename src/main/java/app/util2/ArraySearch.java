package app.util2;

import app.kotlin.KotlinArrays;

public final class ArraySearch {
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final int[] EMPTY_INTS = new int[0];

    /**
     * Searches the first size elements, which must be sorted ascending. It returns the index of a
     * match, or ~insertionPoint when the key is absent: for [1, 3, 5], key 4 gives ~2 = -3, and
     * size 0 gives -1. With duplicates, any matching index may come back.
     */
    public static final int binarySearchInts(final int[] array, final int size, final int key) {
        KotlinArrays.checkNotNullParameter(array, "array");

        int low = 0;
        int high = size - 1;

        while (low <= high) {
            // The unsigned shift keeps mid correct even when low + high overflows int.
            int mid = (low + high) >>> 1; // calculate the middle index

            int midValue = array[mid];
            if (midValue < key) { // key is in the right half of the array
                low = mid + 1;
            } else if (midValue > key) { // key is in the left half of the array
                high = mid - 1;
            } else {
                return mid; // found the key, return the index as is
            }
        }
        return ~low; // encode insertion point if key not found
    }

    /**
     * Same contract as binarySearchInts, for long values.
     */
    public static final int binarySearchLongs(final long[] array, final int size, final long key) {
        KotlinArrays.checkNotNullParameter(array, "array");

        int low = 0;
        int high = size - 1;

        while (low <= high) {
            int mid = (low + high) >>> 1; // calculate the middle index

            long midValue = array[mid];
            if (midValue < key) { // key is in the right half of the array
                low = mid + 1;
            } else if (midValue > key) { // key is in the left half of the array
                high = mid - 1;
            } else {
                return mid; // found the key, return the index as is
            }
        }
        return ~low; // encode insertion point if key not found
    }
}
