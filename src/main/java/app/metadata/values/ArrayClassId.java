/*
 * Immutable value pairing a class id with an array nesting depth; equals, hashCode and toString
 * all combine both fields.
 */
package app.metadata.values;

import kotlin.jvm.internal.Intrinsics;

public final class ArrayClassId {
    public final j9.b_2 classId;
    public final int arrayDepth;

    public ArrayClassId(j9.b_2 classId, int arrayDepth) {
        this.classId = classId;
        this.arrayDepth = arrayDepth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArrayClassId)) {
            return false;
        }
        ArrayClassId arrayClassId = (ArrayClassId) obj;
        return Intrinsics.areEqual(this.classId, arrayClassId.classId) && this.arrayDepth == arrayClassId.arrayDepth;
    }

    @Override
    public final int hashCode() {
        // Folds the depth into the class id hash with the usual multiplier 31; for example, class
        // hash 7 and depth 2 give 7 * 31 + 2 = 219.
        return (this.classId.hashCode() * 31) + this.arrayDepth;
    }

    @Override
    public final String toString() {
        // Wraps the class id in one kotlin/Array<...> pair per level: depth 2 and an id printing
        // as X give kotlin/Array<kotlin/Array<X>>, while depth 0 prints the id alone.
        StringBuilder builder = new StringBuilder();
        int i = 0;
        for (int j = 0; j < this.arrayDepth; j++) {
            builder.append("kotlin/Array<");
        }
        builder.append(this.classId);
        int depth = this.arrayDepth;
        while (i < depth) {
            builder.append(">");
            i++;
        }
        return builder.toString();
    }
}
