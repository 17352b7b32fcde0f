/*
 * Composes two Condition objects into one. Each is applied in turn to the same QueryBuilder, and
 * the builder's d field is read after each. A subclass then joins the two captured values through
 * builder.r in Disjunction or builder.s in Conjunction.
 */
package app.tasks;

import io.objectbox.query.QueryBuilder;

/**
 * Applies two conditions and then combines their builder handles.
 */
public abstract class CombinedCondition<T> extends Condition<T> {
    public final Condition<T> cond1;
    public final Condition<T> cond2;

    public CombinedCondition(Condition<T> cond1, Condition<T> cond2) {
        this.cond1 = cond1;
        this.cond2 = cond2;
    }

    @Override
    public final void apply(QueryBuilder<T> builder) {
        cond1.apply(builder);
        // Read immediately after cond1 so it captures the value cond1 left behind. Reading it
        // later would return the value from cond2 instead.
        long cond1Close = builder.d;

        cond2.apply(builder);
        long cond2Close = builder.d;

        // Because cond1 is always applied first, its value reaches idx1 and cond2's reaches idx2.
        // Swapping the two apply calls would swap the arguments.
        applyRange(builder, cond1Close, cond2Close);
    }

    /** Use builder.r(idx1, idx2) or builder.s(idx1, idx2). */
    public abstract void applyRange(QueryBuilder<T> builder, long idx1, long idx2);

    public static final class Disjunction<T> extends CombinedCondition<T> {
        public Disjunction(Condition cond1, Condition cond2) {
            super(cond1, cond2);
        }

        @Override
        public void applyRange(QueryBuilder<T> builder, long idx1, long idx2) {
            builder.r(idx1, idx2);
        }
    }

    public static final class Conjunction<T> extends CombinedCondition<T> {
        public Conjunction(Condition cond1, Condition cond2) {
            super(cond1, cond2);
        }

        @Override
        public void applyRange(QueryBuilder<T> builder, long idx1, long idx2) {
            builder.s(idx1, idx2);
        }
    }
}
