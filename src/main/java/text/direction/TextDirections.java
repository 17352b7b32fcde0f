/*
 * Decides whether text should be treated as right-to-left. Four shared FixedDirection heuristics
 * pair an optional scanning algorithm with a fixed fallback answer. ltr and rtl have no algorithm
 * and return their fallback without reading the text. The two firstStrong variants scan with
 * FirstStrongAlgorithm and use the fallback only when the scan finds no deciding character.
 */
package text.direction;

public final class TextDirections {
    public static final FixedDirection ltr;
    public static final FixedDirection rtl;
    public static final FixedDirection firstStrongLtr;
    public static final FixedDirection firstStrongRtl;

    public static final class FirstStrongAlgorithm implements DirectionAlgorithm {
        public static final FirstStrongAlgorithm INSTANCE = new FirstStrongAlgorithm();

        @Override
        public final int determine(CharSequence text, int size) {
            // Result codes: 0 means right-to-left, 1 means left-to-right, and 2 means undecided.
            // The loop runs only while the result is 2, so the first deciding character wins.
            int result = 2;
            for (int i = 0; i < size && result == 2; i++) {
                byte dir = Character.getDirectionality(text.charAt(i));
                // Directionality 0 yields 1, and 1 and 2 yield 0. 14 and 15 break out of the inner
                // switch to yield 1, and 16 and 17 yield 0. Any other value leaves 2, and scanning
                // continues. For "123 abc", the digits and the space leave 2, and 'a' decides 1.
                if (dir != 0) {
                    switch (dir) {
                        case 1:
                        case 2:
                            result = 0;
                            continue;
                        default:
                            switch (dir) {
                                case 14:
                                case 15:
                                    break;
                                case 16:
                                case 17:
                                    result = 0;
                                    continue;
                                default:
                                    result = 2;
                                    continue;
                            }
                    }
                    // Reached only through the break for directionality 14 and 15.
                    result = 1;
                } else {
                    result = 1;
                }
            }
            return result;
        }
    }

    public interface DirectionAlgorithm {
        int determine(CharSequence text, int length);
    }

    public abstract static class DirectionHeuristic {
        public final DirectionAlgorithm algorithm;

        public DirectionHeuristic(DirectionAlgorithm algorithm) {
            this.algorithm = algorithm;
        }

        public final boolean isRtl(CharSequence text, int size) {
            // size must lie between 0 and text.length(), and only the first size characters are
            // scanned; size 5 on a 3-character text throws.
            if (text == null || size < 0 || text.length() - size < 0) {
                throw new IllegalArgumentException();
            } else if (this.algorithm == null) {
                // With no algorithm, the fixed answer is returned without reading the text.
                return this.defaultResult();
            } else {
                switch (this.algorithm.determine(text, size)) {
                    case 0:
                        return true;
                    case 1:
                        return false;
                    default:
                        // An undecided scan, such as all digits or a size of 0, falls back to the
                        // fixed answer.
                        return this.defaultResult();
                }
            }
        }

        public abstract boolean defaultResult();
    }

    public static final class FixedDirection extends DirectionHeuristic {
        public final boolean fixedResult;

        public FixedDirection(DirectionAlgorithm algorithm, boolean fixedResult) {
            super(algorithm);
            this.fixedResult = fixedResult;
        }

        @Override
        public final boolean defaultResult() {
            return this.fixedResult;
        }
    }

    static {
        FirstStrongAlgorithm firstStrongAlgorithm = FirstStrongAlgorithm.INSTANCE;
        ltr = new FixedDirection(null, false);
        rtl = new FixedDirection(null, true);
        // These differ only in the fallback: firstStrongLtr answers false and firstStrongRtl
        // answers true when nothing decides.
        firstStrongLtr = new FixedDirection(firstStrongAlgorithm, false);
        firstStrongRtl = new FixedDirection(firstStrongAlgorithm, true);
    }
}
