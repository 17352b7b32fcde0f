/*
 * Matcher node that tests one expected character and always builds a Next that points at its
 * parent. On a hit, the Next carries the input character and true; on a miss, it carries the
 * expected matchChar and false. Either way, the character is also passed as a boxed extra value.
 */
package app.parse;

import charmatch.CharMatcher;
import charmatch.Next;

import app.kotlin.KotlinArrays;

public final class CharBranchNode extends CharMatcher {
    public final char matchChar;

    public CharBranchNode(CharMatcher parent, char matchChar) {
        super(parent);
        this.matchChar = matchChar;
    }

    @Override
    public Next match(char c) {
        CharMatcher match = parent;
        if (matchChar == c) {
            KotlinArrays.checkNotNull(match);
            // Unlike CharNode, this node passes the matched character as the fourth argument
            // instead of null.
            return new Next(match, c, true, Character.valueOf(c));
        }
        KotlinArrays.checkNotNull(match);
        return new Next(match, matchChar, false, Character.valueOf(matchChar));
    }

    @Override
    public String toString() {
        // toString wraps the character in braces, which tells a branch node apart from a plain
        // CharNode in printed chains.
        return "{" + matchChar + "} -> " + String.valueOf((parent == null ? "null" : parent));
    }
}
