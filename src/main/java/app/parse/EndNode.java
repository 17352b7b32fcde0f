/*
 * Terminal matcher: match returns null for every input character, and the node prints as EOL.
 */
package app.parse;

import charmatch.CharMatcher;
import charmatch.Next;

public final class EndNode extends CharMatcher {
    public EndNode(CharMatcher matcher) {
        super(matcher);
    }

    @Override
    public Next match(char input) {
        return null;
    }

    @Override
    public String toString() {
        return "EOL";
    }
}
