/*
 * Compiles a bracketed input-mask pattern into a tree of CharMatcher nodes and runs caret-carrying
 * text through it. The constructor first rejects nested brackets and cuts the pattern into literal
 * runs and bracket blocks. It then splits blocks that mix kinds of characters, rewrites each block
 * and passes a string built from them to Compiler.compile, keeping the root. extract walks the
 * text from that root, moving one node per match and recording the formatted text and the adjusted
 * caret.
 */
package inputmask;

import L9.k_2;
import L9.n_2;

import caret.CaretStringIterator;

import com.eldevex.common_ui.view.widget.inputMask.helper.Compiler;

import f8.q_2;

import charmatch.CaretString;
import charmatch.CharMatcher;
import charmatch.Next;

import app.parse.CharBranchNode;
import app.parse.CharNode;
import app.parse.EndNode;
import parse.LiteralNode;

import app.reflect.Errors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class InputMask {

  public static final Companion Factory = new Companion();

  public static final class Companion {
  }

  // Follows the parent chain until an end node (true) or a character node (false) is reached
  public static boolean reachesEnd(CharMatcher node) {
    if (node instanceof EndNode)
      return true;
    if (node instanceof CharBranchNode)
      return false;
    if (node instanceof CharNode)
      return false;
    if (node instanceof LiteralNode)
      return false;
    // Other node kinds decide nothing themselves, so the answer comes from the parent.
    var parent = node.parent;
    return reachesEnd(parent);

  }

  /**
   * Returned by extract; holds the formatted text with its caret.
   */
  public static final class MaskResult {

    public final CaretString cursor;

    public MaskResult(CaretString cursor, String extractedValue) {
      this.cursor = cursor;
    }

  }

  /**
   * Set once by the constructor; every extract call starts from it.
   */
  public final CharMatcher rootNode;

  public static final Map<String, InputMask> cache = new HashMap();

  public InputMask(String pattern) {
    try {
      char[] rs = pattern.toCharArray();
      int uncompleted = 0;
      int uncompleted2 = 0;
      // A second opening bracket of the same kind before a close throws FormatError, so "[00["
      // fails. Square and curly brackets are tracked separately.
      for (char ch : rs) {
        if ('[' == ch) {
          if (uncompleted != 0) {
            throw new Compiler.FormatError();
          }
          uncompleted = 1;
        }
        if (']' == ch) {
          uncompleted = 0;
        }
        if ('{' == ch) {
          if (uncompleted2 != 0) {
            throw new Compiler.FormatError();
          }
          uncompleted2 = 1;
        }
        if ('}' == ch) {
          uncompleted2 = 0;
        }
      }
      ArrayList output = new ArrayList();
      String rs2 = "";
      String tmp = rs2;
      char[] rs3 = pattern.toCharArray();
      // Cuts the pattern into tokens: runs of text outside brackets, and each block with its
      // brackets. Example: "+7 [000]{-}" yields "+7 ", "[000]" and "{-}".
      for (char ch2 : rs3) {
        if ('[' == ch2 || '{' == ch2) {
          if (tmp.length() > 0) {
            output.add(tmp);
          }
          tmp = rs2;
        }
        tmp = tmp + ch2;
        if (']' != ch2) {
          if ('}' != ch2) {
            continue;
          }
        }
        output.add(tmp);
        tmp = rs2;
      }
      // Keeps whatever text is still in tmp after the last character.
      if (tmp.length() != 0) {
        output.add(tmp);
      }
      ArrayList tmp2 = new ArrayList();
      Iterator iterator2 = output.iterator();
      while (iterator2.hasNext()) {
        String op = (String) iterator2.next();
        if (k_2.U(op, "[", false)) {
          // Split a bracket block where characters of different kinds (0/9, A/a, -/_) meet
          String buffer = "";
          int length = op.length();
          for (int i = 0; i < length; i++) {
            char c = op.charAt(i);
            // Because of the break, characters after the closing ']' are never read, and the final
            // part is added only when ']' is reached.
            if (c == '[') {
              buffer = buffer + c;
            } else if (c == ']') {
              tmp2.add(buffer + c);
              break;
            } else if ((c == '0' || c == '9')
                    && (n_2.W(buffer, "A")
                    || n_2.W(buffer, "a")
                    || n_2.W(buffer, "-")
                    || n_2.W(buffer, "_"))) {
              tmp2.add(buffer + "]");
              buffer = "[" + c;
            } else if ((c == 'A' || c == 'a')
                    && (n_2.W(buffer, "0")
                    || n_2.W(buffer, "9")
                    || n_2.W(buffer, "-")
                    || n_2.W(buffer, "_"))) {
              tmp2.add(buffer + "]");
              buffer = "[" + c;
            } else if ((c == '-' || c == '_')
                    && (n_2.W(buffer, "0")
                    || n_2.W(buffer, "9")
                    || n_2.W(buffer, "A")
                    || n_2.W(buffer, "a"))) {
              tmp2.add(buffer + "]");
              buffer = "[" + c;
            } else {
              buffer = buffer + c;
            }
          }
        } else {
          // Tokens not taken by the branch above are copied unchanged.
          tmp2.add(op);
        }
      }
      ArrayList op2 = new ArrayList();
      Iterator iterator3 = tmp2.iterator();
      while (iterator3.hasNext()) {
        String str = (String) iterator3.next();
        if (k_2.U(str, "[", false)) {
          if (n_2.W(str, "0") || n_2.W(str, "9")) {
            char[] rs4 = k_2.S(k_2.S(str, "[", ""), "]", "").toCharArray();
            str = Errors.concat("[", q_2.B(f8.k_2.F(rs4), "", null, null, null, 62), "]");
          } else if (n_2.W(str, "a") || n_2.W(str, "A")) {
            char[] rs5 = k_2.S(k_2.S(str, "[", ""), "]", "").toCharArray();
            str = Errors.concat("[", q_2.B(f8.k_2.F(rs5), "", null, null, null, 62), "]");
          } else {
            String rs6 = k_2.S(k_2.S(k_2.S(k_2.S(str, "[", ""), "]", ""), "_", "A"), "-", "a");
            char[] chars = rs6.toCharArray();
            str =
                    k_2.S(
                            k_2.S(
                                    "[" + q_2.B(f8.k_2.F(chars), "", null, null, null, 62) + "]",
                                    "A",
                                    "_"),
                            "a",
                            "-");
          }
        }
        op2.add(str);
      }
      String cons = q_2.B(op2, "", null, null, null, 62);
      // Any throwable from the passes above or from compilation reaches the catch below.
      this.rootNode = Compiler.compile(cons, false, false);
    } catch (Throwable thrown) {
      // sneakyThrow never returns. Writing it as a throw tells the compiler that the final
      // rootNode is never left unassigned, and checked throwables stay undeclared.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Gives each character to the current node's match and follows the returned state. A match
   * appends its inserted character to the formatted text and its value to s. If the match passes,
   * the next character is read; otherwise the same character is tried again on the new node. A
   * character no node accepts is dropped.
   */
  public final MaskResult extract(CaretString str) {
    String s = "";
    String cur = "";
    int curPos = str.caretPosition;
    CaretStringIterator it = new CaretStringIterator(str);
    boolean hasNext = it.beforeCaret();
    Character currentChar = it.next();
    CharMatcher node = rootNode;
    while (currentChar != null) {
      Next result = node.match(currentChar);
      if (result != null) {
        Character insertedChar = result.insert;
        node = result.state;
        cur = cur + String.valueOf(insertedChar == null ? "" : insertedChar);
        Object object = result.value;
        if (object == null) {
          object = "";
        }
        s = s + object;
        if (result.pass) {
          hasNext = it.beforeCaret();
          currentChar = it.next();
        } else if (hasNext && insertedChar != null) {
          curPos++;
        }
      } else if (it.beforeCaret()) {
        curPos--;
        hasNext = it.beforeCaret();
        currentChar = it.next();
      } else {
        hasNext = it.beforeCaret();
        currentChar = it.next();
      }
    }

    // The caret starts at the input's position and is shifted by the insertions and drops above.
    CaretString rs = new CaretString(cur, curPos);
    reachesEnd(node);
    return new MaskResult(rs, s);
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased, so the cast is unchecked at run time and the original throwable is rethrown as
    // is, while callers infer an unchecked T.
    throw (T) thrown;
  }
}
