/*
 * Matcher node for one fixed character. Its follow-on matcher arrives as child and is stored
 * through the superclass. match builds a Next that points at it: the input character and true on a
 * hit, or the expected character and false on a miss, with no extra value.
 */
package app.parse;

import charmatch.CharMatcher;
import charmatch.Next;

import app.kotlin.KotlinArrays;

public final class CharNode extends CharMatcher {
    public final char matchChar;

    public CharNode(CharMatcher child, char matchChar) {
        super(child);
        // The check comes after super(child) because Java requires the superclass constructor call
        // first.
        KotlinArrays.checkParameter(child, "child");
        this.matchChar = matchChar;
    }

    @Override
    public Next match(char c) {
        CharMatcher match = parent;
        if (matchChar == c) {
            KotlinArrays.checkNotNull(match);
            return new Next(match, c, true, null);
        }
        KotlinArrays.checkNotNull(match);
        return new Next(match, matchChar, false, null);
    }

    @Override
    public String toString() {
        return matchChar + " -> " + String.valueOf((parent == null ? "null" : parent));
    }
}
