/*
 * Holds a CharMatcher state, optional insert and value characters, and a pass flag.
 */
package charmatch

data class Next(val state: CharMatcher, val insert: Char?, val pass: Boolean, val value: Char?)
