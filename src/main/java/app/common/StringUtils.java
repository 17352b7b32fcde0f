/*
 * Static string helpers: case-insensitive substring search, a short label built from a phrase, a
 * check for accented or Polish letters, and emptiness tests. Each method stands alone, and all of
 * them except hasAnyPolishDiacritics accept null without throwing.
 */
package app.common;

import java.text.Normalizer;

public final class StringUtils {

	/**
	 * Sprawdza czy dana fraza zawiera podany tekst
	 */
	public static boolean containsIgnoreCase(String toFind, String find) {
		if(toFind == null || find == null) {
			return false;
		}
		final int length = find.length();
		if(length == 0) {
			return true; // empty string is contained
		}
		// When find is longer than toFind, max is negative, the loop never runs and the result is
		// false. The scan goes from the last possible start down to 0; for example, with toFind
		// "Abc" and find "BC", max is 1 and regionMatches at index 1 succeeds because case is
		// ignored.
		final int max = toFind.length() - length;

		for(int i = max; i >= 0; i--) {
			if(toFind.regionMatches(true, i, find, 0, length)) {
				return true;
			}
		}

		return false;
	}

	public static String createLabel(String phrase) {
		if(phrase == null) {
			return "";
		}

		// split drops trailing empty strings, so "Pizza " yields one word and takes the first
		// branch, and "" also yields one word and returns "".
		String[] words = phrase.split(" ");

		if(words.length == 1) {
			// One word gives its first four characters, or the whole word if it is shorter; for
			// example, "Cappuccino" gives "Capp".
			return phrase.substring(0, Math.min(4, phrase.length()));
		}

		StringBuilder label = new StringBuilder();
		int i = 0;
		int letters = 0;
		// Several words give the first letter of each non-empty word, up to four letters; double
		// spaces produce empty words that are skipped, so "Big  Cheese Burger" gives "BCB".
		while(i < words.length && letters < 4) {
			if(words[i].length() == 0) {
				//nothing to do
			}
			else {
				label.append(words[i].substring(0, 1));
				++letters;
			}
			++i;
		}

		return label.toString();
	}

	public static boolean hasAnyPolishDiacritics(String source) {
		// NFD splits a letter like ą into a and a combining mark, so removing the marks changes
		// the string only if such letters exist; letters such as é count too. ł and Ł have no
		// decomposition and are checked explicitly. A null source makes Normalizer.normalize throw
		// NullPointerException.
		String normalized = Normalizer.normalize(source, Normalizer.Form.NFD);

		return !normalized.replaceAll("\\p{InCombiningDiacriticalMarks}+", "").equals(normalized)
				|| normalized.contains("ł") || normalized.contains("Ł");
	}

	/**
	 * @return True if the input is null or 0-length string.
	 */
	public static boolean isEmpty(CharSequence str) {
		if(str == null || str.length() == 0) {
			return true;
		}

		return false;
	}

	public static boolean isNotEmpty(CharSequence str) {
			return !isEmpty(str);
	}
}
