/*
 * Pairs a string with an integer caret position, compared by value.
 */
package charmatch

data class CaretString(val string: String, val caretPosition: Int)
