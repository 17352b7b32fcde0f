/*
 * Abstract character matcher with a parent link; subclasses return a Next for each character.
 */
package charmatch;

public abstract class CharMatcher {

    public final CharMatcher parent;

    public CharMatcher(CharMatcher parent) {
        this.parent = parent;
    }

    public abstract Next match(char c2);

    @Override
    public abstract String toString();

}
