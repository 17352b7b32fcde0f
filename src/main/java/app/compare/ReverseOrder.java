/*
 * Orders two values descending by swapping the compareTo receiver. reversed() returns the shared
 * NaturalOrder singleton, so reversing twice gets back to the original order.
 */
package app.compare;

import java.util.Comparator;

import app.kotlin.KotlinArrays;

public final class ReverseOrder implements Comparator {
    public static final ReverseOrder instance = new ReverseOrder();

    @Override
    public int compare(Object t, Object t1) {
        Comparable comparableObject = (Comparable) t;
        Comparable comparableObject1 = (Comparable) t1;
        KotlinArrays.checkParameter(comparableObject, "a");
        KotlinArrays.checkParameter(comparableObject1, "b");
        // The second argument is the receiver here, so compare(1, 2) becomes 2.compareTo(1), which
        // is positive, and larger values sort first.
        return comparableObject1.compareTo(comparableObject);
    }

    @Override
    public Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrder.instance;
    }
}
