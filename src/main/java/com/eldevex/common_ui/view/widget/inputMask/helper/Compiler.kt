/*
 * Turns a mask string into a linked chain of CharMatcher nodes, one node per non-bracket
 * character, ending in an EndNode. compile handles the first character and recurses on the rest,
 * so each node wraps the already compiled tail, and recursion depth grows with mask length. Two
 * flags carry the current mode. Outside brackets, characters become literal CharNodes. Inside [ ]
 * they become placeholder nodes, and inside { } they become CharBranchNodes.
 */
package com.eldevex.common_ui.view.widget.inputMask.helper

import app.parse.CharBranchNode
import app.parse.CharNode
import app.parse.EndNode
import app.parse.OptionalNode
import app.parse.RequiredNode
import charmatch.CharMatcher

internal object Compiler {
    class FormatError: Exception()

    fun compile(
        mask: String,
        placeholdersOperating: Boolean = false,
        inBranchOperating: Boolean = false
    ): CharMatcher {
        /**
         * An empty remainder ends the chain, so an empty mask compiles to a lone EndNode.
         */
        if (mask.isEmpty())
            return EndNode(null)

        val char = mask.first()
        // Brackets open and close placeholder and branch blocks
        if ('[' == char)
            return compile(mask.drop(1), placeholdersOperating = true)
        if ('{' == char)
            return compile(mask.drop(1), inBranchOperating = true)
        /**
         * Closing brackets call compile with default arguments, which resets both flags. An
         * opening bracket also clears the other mode's flag, and an unmatched closer is simply
         * dropped.
         */
        if (']' == char)
            return compile(mask.drop(1))
        if ('}' == char)
            return compile(mask.drop(1))

        /**
         * Example: "+7 [00]" gives CharNode('+') → CharNode('7') → CharNode(' ') → Numeric
         * RequiredNode → Numeric RequiredNode → EndNode. Inside brackets, any character other than
         * 0, A, _, 9, a or - throws FormatError.
         */
        if (placeholdersOperating) {
            return when (char) {
                '0' -> RequiredNode(
                    compile(mask.drop(1), placeholdersOperating = true),
                    RequiredNode.Kind.Numeric
                )
                'A' -> RequiredNode(
                    compile(mask.drop(1), placeholdersOperating = true),
                    RequiredNode.Kind.Literal
                )
                '_' -> RequiredNode(
                    compile(mask.drop(1), placeholdersOperating = true),
                    RequiredNode.Kind.AlphaNumeric
                )
                '9' -> OptionalNode(
                    compile(mask.drop(1), placeholdersOperating = true),
                    OptionalNode.Kind.Numeric
                )
                'a' -> OptionalNode(
                    compile(mask.drop(1), placeholdersOperating = true),
                    OptionalNode.Kind.Literal
                )
                '-' -> OptionalNode(
                    compile(mask.drop(1), placeholdersOperating = true),
                    OptionalNode.Kind.AlphaNumeric
                )
                else -> throw FormatError()
            }
        } else if (inBranchOperating) {
            // Each character up to the next '}' becomes a CharBranchNode, and the branch flag is
            // passed down so that the following characters stay in branch mode.
            val next = compile(mask.drop(1), placeholdersOperating, inBranchOperating = true)
            return CharBranchNode(next, char)
        } else {
            return CharNode(
                compile(mask.drop(1), placeholdersOperating, inBranchOperating = false),
                char
            )
        }
    }
}
