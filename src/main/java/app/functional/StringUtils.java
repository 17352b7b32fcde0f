/*
 * Static, stateless string helpers for null and empty checks, case changes, short labels, Polish
 * diacritics, and splitting text into parts or two lines. Many helpers split the input with
 * split("") and test each one-character piece against an ASCII letter regex, so a non-ASCII letter
 * such as 'ą' counts as a non-letter there. The helpers that call isEmpty first hand null or empty
 * input back unchanged.
 */
package app.functional;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;


public final class StringUtils {
  public static boolean checked;

  /**
   * Case-insensitive substring test that tries every start offset with regionMatches, from the
   * last possible one down to 0. An empty searchStr is found in any non-null str, and a null on
   * either side gives false.
   */
  public static boolean containsIgnoreCase(String str, String searchStr) {
    if (str != null && searchStr != null) {
      int sz = searchStr.length();
      if (sz == 0) {
        return true;
      } else {
        // z is the last offset where searchStr still fits; a longer searchStr makes z negative, so
        // the loop never runs and the result is false.
        int z = str.length() - sz;
        for (int i = z; i >= 0; --i) {
          if (str.regionMatches(true, i, searchStr, 0, sz)) {
            return true;
          }
        }
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * Turns capitals into lowercase with an underscore before each one except the first capital met,
   * e.g. "myTitleText" gives "mytitle_text".
   */
  public static String convertToResourceName(String raw) {
    if (isEmpty(raw)) {
      return raw;
    } else {
      StringBuilder output = new StringBuilder();
      String[] split = raw.split("");
      // Stays true until the first capital is met, so that capital gets no underscore.
      boolean checked = true;
      int length = split.length;

      for (int i = 0; i < length; ++i) {
        String s = split[i];
        if (Pattern.matches(".*[A-Z]+.*", s)) {
          if (!checked) {
            output.append("_" + s.toLowerCase());
          } else {
            output.append(s.toLowerCase());
          }

          checked = false;
        } else {
          output.append(s);
        }
      }

      return output.toString();
    }
  }

  /**
   * Builds up to four marks. A single word gives its first four characters ("Kitchen" gives
   * "Kitc"); several words give the first letter of up to four non-empty words ("Hot Main Course"
   * gives "HMC"); null gives "".
   */
  public static String createLabel(String source) {
    if (source == null) {
      return "";
    } else {
      String[] split = source.split(" ");
      if (split.length == 1) {
        return source.substring(0, Math.min(4, source.length()));
      } else {
        StringBuilder builder = new StringBuilder();
        int len = 0;

        for (int i = 0; i < split.length && len < 4; ++i) {
          // Double spaces leave empty pieces after split; they are skipped and do not count toward
          // the four.
          if (split[i].length() != 0) {
            builder.append(split[i], 0, 1);
            ++len;
          }
        }

        return builder.toString();
      }
    }
  }

  /**
   * One word gives its first character ("Kitchen" gives "K"); otherwise the result is the first
   * letters of the first two pieces ("Hot Main Course" gives "HM").
   */
  public static String createTwoMarkLabel(String source) {
    if (source == null) {
      return "";
    } else {
      String[] split = source.split(" ");
      if (split.length == 1) {
        return source.substring(0, Math.min(1, source.length()));
      } else {
        StringBuilder builder = new StringBuilder();
        int len = 0;

        // i < 2 limits the scan to the first two pieces, so "A  B" splits into "A", "" and "B",
        // the empty piece is skipped, and the result is just "A".
        for (int i = 0; i < split.length && i < 2 && len < 2; ++i) {
          if (split[i].length() != 0) {
            builder.append(split[i], 0, 1);
            ++len;
          }
        }

        return builder.toString();
      }
    }
  }

  /**
   * Null-safe case-insensitive equality: two nulls are equal, and a null never equals a non-null.
   */
  public static boolean equalsIgnoreCase(String a, String b) {
    if (a == null && b != null || b == null && a != null) {
      return false;
    } else {
      return a == null ? true : a.equalsIgnoreCase(b);
    }
  }

  /**
   * Keeps only ASCII letters, e.g. "Ząb 12" gives "Zb"; null gives null and "" gives "".
   */
  public static String filterOnlyLetter(String source) {
    if (source == null) {
      return null;
    } else {
      String tmp = "";
      String[] spl = source.split("");
      int length = spl.length;

      for (int i = 0; i < length; ++i) {
        String s = spl[i];
        if (Pattern.matches(".*[a-zA-Z]+.*", s)) {
          tmp = tmp + s;
        }
      }

      return tmp;
    }
  }

  /**
   * Joins the items with no separator; the list itself must not be null.
   */
  public static String flatten(List<String> list) {
    StringBuilder builder = new StringBuilder();
    Iterator<String> iterator = list.iterator();

    while (iterator.hasNext()) {
      String s = iterator.next();
      builder.append(s);
    }

    return builder.toString();
  }

  /**
   * NFD splits a letter such as 'ą' into a base letter plus a combining mark, so stripping marks
   * changes the text and the result is true; any decomposable letter, such as 'é', also gives
   * true. 'ł' and 'Ł' have no decomposition, so they are checked on their own.
   */
  public static boolean hasAnyPolishDiacritics(String text) {
    String normalized = Normalizer.normalize(text, Normalizer.Form.NFD);
    return !normalized.replaceAll("\\p{InCombiningDiacriticalMarks}+", "").equals(normalized) || normalized.contains("ł") || normalized.contains("Ł");
  }

  /**
   * True only if every character is an ASCII capital, so "ABC" is true and "AB C" is false. An
   * empty string splits into one empty piece that fails the regex, so it gives false.
   */
  public static boolean isAllUpperCase(String text) {
    String[] split = text.split("");
    int length = split.length;

    for (int i = 0; i < length; ++i) {
      String s = split[i];
      if (!Pattern.matches(".*[A-Z]+.*", s)) {
        return false;
      }
    }

    return true;
  }

  public static boolean isEmpty(CharSequence cs) {
    return cs == null || cs.length() == 0;
  }

  public static boolean isNotEmpty(CharSequence cs) {
    return !isEmpty(cs);
  }

  /**
   * Same scan as isAllUpperCase, but any ASCII letter passes; empty text gives false and null text
   * throws.
   */
  public static boolean isOnlyLetter(String source) {
    String[] spl = source.split("");
    int length = spl.length;

    for (int i = 0; i < length; ++i) {
      String s = spl[i];
      if (!Pattern.matches(".*[a-zA-Z]+.*", s)) {
        return false;
      }
    }

    return true;
  }

  public static boolean isOnlyUpperCaseLetter(String source) {
    return isAllUpperCase(source) && isOnlyLetter(source);
  }

  /**
   * Only digit characters pass, so a sign or decimal point fails. Character.isDigit also accepts
   * non-ASCII digits, and an empty string gives true because the loop never runs.
   */
  public static boolean isPositiveNumeric(String text) {
    char[] chars = text.toCharArray();
    int length = chars.length;

    for (int i = 0; i < length; ++i) {
      char c = chars[i];
      if (!Character.isDigit(c)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Lowercases only the first ASCII letter, wherever it sits, e.g. "12Abc" gives "12abc"; every
   * other character is copied unchanged.
   */
  public static String lowerFirstCase(String text) {
    if (isEmpty(text)) {
      return text;
    } else {
      StringBuilder output = new StringBuilder();
      String[] split = text.split("");
      boolean checked = true;
      int length = split.length;

      for (int i = 0; i < length; ++i) {
        String s = split[i];
        if (checked && Pattern.matches(".*[a-zA-Z]+.*", s)) {
          checked = false;
          output.append(s.toLowerCase());
        } else {
          output.append(s);
        }
      }

      return output.toString();
    }
  }

  /**
   * Keeps ASCII letters, digits, underscore and hyphen, e.g. "Ząb-1 x" gives "Zb-1x".
   */
  public static String removeAllSpecialCharacters(String source) {
    return source == null ? null : source.replaceAll("[^a-zA-Z0-9_-]", "");
  }

  /**
   * Maps each listed Polish letter to a plain letter through a nested switch; any other character
   * is copied unchanged, and null gives null.
   */
  public static String removePolishDiacritics(String source) {
    if (source == null) {
      return null;
    } else {
      StringBuilder output = new StringBuilder();
      char[] chars = source.toCharArray();
      int length = chars.length;

      for (int i = 0; i < length; ++i) {
        char c = chars[i];
        switch (c) {
          case 'Ś':
            output.append('S');
            break;
          case 'ź':
          case 'ż':
            output.append('z');
            break;
          case 'Ń':
            output.append('N');
            break;
          default:
            switch (c) {
              case 'ó':
                output.append('o');
                break;
              case 'Ó':
                output.append('O');
                break;
              case 'ę':
              case 'Ɩ':
                output.append('e');
                break;
              case 'Ę':
                output.append('E');
                break;
              case 'ń':
                output.append('n');
                break;
              case 'Ł':
                output.append('L');
                break;
              case 'ł':
                output.append('l');
                break;
              case 'ś':
                output.append('s');
                break;
              case 'Ą':
                output.append('A');
                break;
              case 'ą':
                output.append('a');
                break;
              case 'Ć':
                output.append('C');
                break;
              case 'ć':
                output.append('c');
                break;
              case 'Ź':
              case 'Ż':
                output.append('Z');
                break;
              default:
                output.append(c);
            }
        }
      }

      return output.toString();
    }
  }

  /**
   * Drops only leading ' ' characters, not tabs or other whitespace; a string of spaces becomes
   * "".
   */
  public static String removeSpaceFromStartIfAny(String source) {
    if (source == null) {
      return null;
    } else {
      while (source.length() > 0 && source.charAt(0) == ' ') {
        source = source.substring(1);
      }

      return source;
    }
  }

  /**
   * A times value of zero or less gives "".
   */
  public static String repeat(String text, int times) {
    StringBuilder builder = new StringBuilder();

    for (int i = 0; i < times; ++i) {
      builder.append(text);
    }

    return builder.toString();
  }

  /**
   * Cuts source into chunks of maxLen characters with a shorter last chunk, e.g. "abcdefg" with 3
   * gives "abc", "def", "g". An empty source gives an empty list, and maxLen must be above zero
   * for i to advance.
   */
  public static List<String> splitToParts(String source, int maxLen) {
    List<String> parts = new ArrayList<>();

    for (int i = 0; i < source.length(); i += maxLen) {
      parts.add(source.substring(i, Math.min(source.length(), i + maxLen)));
    }

    return parts;
  }

  /**
   * Replaces the space nearest the middle with a line break, e.g. "ab cd efgh" has center 5,
   * before 2 and after 5; since 5 - 2 > 5 - 5, after wins and the result is "ab cd\nefgh". Text
   * with no space comes back unchanged, and null gives "".
   */
  public static String splitToTwoLines(String source) {
    if (source == null) {
      return "";
    } else {
      StringBuilder builder = new StringBuilder();
      int center = source.length() / 2;
      int before = source.substring(0, center).lastIndexOf(" ");
      int after = source.substring(center).indexOf(" ");
      // indexOf ran on the second half only, so center is added to turn it into a full-string
      // position, while -1 is kept to mean no space.
      after = after == -1 ? after : after + center;
      if (after == -1 && before == -1) {
        return source;
      } else {
        // break at the space closest to the middle
        int fin;
        // On equal distance the space before the middle wins; after is chosen only when no space
        // lies before it or when after is strictly closer.
        if (before == -1 || after != -1 && center - before > after - center) {
          fin = after;
        } else {
          fin = before;
        }

        // The character at fin is the chosen space, and skipping it with fin + 1 drops it from the
        // output.
        builder.append(source, 0, fin).append("\n").append(source.substring(fin + 1));
        return builder.toString();
      }
    }
  }

  /**
   * Case-insensitive prefix test; a null originText gives false, but text must not be null.
   */
  public static boolean startWith(String originText, String text) {
    if (originText == null) {
      return false;
    } else {
      originText = originText.toLowerCase();
      text = text.toLowerCase();
      return originText.startsWith(text);
    }
  }

  /**
   * Returns at most length characters; length must not be negative.
   */
  public static String trimToLength(String source, int length) {
    int len = source.length() <= length ? source.length() : length;
    return source.substring(0, len);
  }

  public static String upperCase(String source) {
    return source == null ? null : source.toUpperCase();
  }

  /**
   * Uppercases only the first ASCII letter, e.g. "1abc" gives "1Abc".
   */
  public static String upperFirstCase(String text) {
    if (isEmpty(text)) {
      return text;
    } else {
      StringBuilder output = new StringBuilder();
      String[] split = text.split("");
      boolean checked = true;
      int length = split.length;

      for (int i = 0; i < length; ++i) {
        String s = split[i];
        if (checked && Pattern.matches(".*[a-zA-Z]+.*", s)) {
          checked = false;
          output.append(s.toUpperCase());
        } else {
          output.append(s);
        }
      }

      return output.toString();
    }
  }

  /**
   * Uppercases the first ASCII letter and lowercases every other piece, including those before it,
   * e.g. "hELLO wORLD" gives "Hello world".
   */
  public static String upperFirstCaseAndLowerRest(String text) {
    if (isEmpty(text)) {
      return text;
    } else {
      StringBuilder output = new StringBuilder();
      String[] split = text.split("");
      boolean checked = true;
      int length = split.length;

      for (int i = 0; i < length; ++i) {
        String s = split[i];
        if (checked && Pattern.matches(".*[a-zA-Z]+.*", s)) {
          checked = false;
          output.append(s.toUpperCase());
        } else {
          output.append(s.toLowerCase());
        }
      }

      return output.toString();
    }
  }
}
