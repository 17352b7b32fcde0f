/*
 * Printer settings value object, plus test factories that build one fixed configuration. The
 * no-argument and four-argument test overloads call the six-argument one, which checks printHeader
 * and passes the other flags through; the two-argument overload builds its config directly. Every
 * factory result has uid "printerUid", 42 copies, zero margins and STANDARD paper cut. All fields
 * except copies are final.
 */
package app.printer;

import app.functional.Stream;
import model4.EmptyValue;
import printer.PrintMode;
import printer.PrinterDefaults;
import printout.Preset;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class PrinterConfig implements Serializable {
  public final String printerUid;
  /**
   * copies is the only non-final field, so it can be changed after construction.
   */
  public Integer copies;
  public final boolean autoCut;
  public final int leftMargin;
  public final int topMargin;
  public final boolean enabled;
  public final PaperCutType printMode;
  /**
   * These are boxed Booleans: printFooter can be null when built through the four- or six-argument
   * test overloads, since only printHeader is null-checked.
   */
  public final Boolean printHeader;
  public final Boolean printFooter;

  public PrinterConfig(String printerUid,
      EmptyValue emptyValue,
      Integer copies,
      boolean autoCut, int leftMargin, int topMargin, boolean enabled, PaperCutType printMode,
      int emptyValue1, Boolean printHeader,
      Boolean printFooter) {
    this.printerUid = printerUid;
    this.copies = copies;
    this.autoCut = autoCut;
    this.leftMargin = leftMargin;
    this.topMargin = topMargin;
    this.enabled = enabled;
    this.printMode = printMode;
    this.printHeader = printHeader;
    this.printFooter = printFooter;
  }

  public static PrinterConfig test() {
    PrinterDefaults tables = PrinterDefaults.Default();
    Boolean printHeader = Boolean.TRUE;
    // The footer takes the same value as the header, so both print flags are TRUE.
    Boolean printFooter = printHeader;
    return test(tables, printHeader, printFooter, true, true, true);
  }

  public static PrinterConfig test(Boolean printHeader, Boolean printFooter, boolean autoCut,
      boolean enabled) {
    PrinterDefaults tables = PrinterDefaults.Default();
    return test(tables, printHeader, printFooter, autoCut, enabled, true);
  }

  public static PrinterConfig test(PrinterDefaults tables, Boolean printHeader, Boolean printFooter,
      boolean autoCut,
      boolean enabled, boolean emptyValue) {
    // Throws NullPointerException if printHeader is null; printFooter is not checked.
    Objects.requireNonNull(printHeader);
    List emptyLines = Collections.EMPTY_LIST;
    Stream.asList(new String[]{"Linia dodatkowa 1", "Linia dodatkowa 2"});
    Preset option = Preset.AA;
    PrintMode frequency = PrintMode.EVERY_PRINTOUT;
    // the passed header/footer flags are used as given
    return new PrinterConfig("printerUid",
        new EmptyValue(),
        42,
        autoCut,
        0,
        0,
        enabled,
        PaperCutType.STANDARD,
        252,
        printHeader,
        printFooter);
  }

  /**
   * 42 copies, zero margins, enabled, STANDARD, header and footer on, and autoCut as passed.
   */
  public static PrinterConfig test(PrinterDefaults tables, boolean autoCut) {
    Stream.asList(new String[]{});
    Stream.asList(new String[]{"Linia dodatkowa 1", "Linia dodatkowa 2"});
    Preset option = Preset.AA;
    PrintMode frequency = PrintMode.EVERY_PRINTOUT;
    return new PrinterConfig("printerUid",
        new EmptyValue(),
        42, autoCut, 0, 0, true, PaperCutType.STANDARD, 252, Boolean.TRUE, Boolean.TRUE);
  }
}
