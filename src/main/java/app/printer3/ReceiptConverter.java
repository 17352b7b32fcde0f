/*
 * Turns receipt lines into printer frames of at most 38 characters each, building one
 * CommandBuilder frame per printed row. Each convert method returns the frame for its own line.
 * Text longer than 38 characters is first cut into 38-character frames, which queueOverflow hands
 * to addLine before the method returns its own frame. Barcodes are rejected with
 * PrinterDriverNotSupportedException.
 */
package app.printer3;

import com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter;
import com.eldevex.printer.domain.exception.PrinterDriverNotSupportedException;

import padding.TextPadding;
import app.print.line.ArrowTextLine;
import app.print.line.BarcodeLine;
import app.print.line.BillLine2;
import app.print.line.CleanLine;
import app.print.line.DividerLine;
import app.print.line.FatDividerLine;
import app.print.line.FixedBarcodeLine;
import app.print.line.PrefixLine;
import app.print.line.QrCodeLine;
import app.print.line.RawTextLine;
import app.print.line.TextLine;
import app.print.line.TwoColumnLine;
import app.printer3.MazoviaEncoder.CommandBuilder;
import app.print.text.LineSplitter;

import java.util.Arrays;
import java.util.List;

public final class ReceiptConverter extends AbstractPrinterTextConverter {
   private static final String lineNumber = "0";
   private static final String formNumber = "200";

   /**
    * lineSpace goes straight to the base class; the 38-character width used below is fixed in this
    * class, not taken from that value.
    */
   public ReceiptConverter(int lineSpace) {
      super(lineSpace);
   }

   @Override
   public Object convertCompactBarcode(FixedBarcodeLine line) {
      throw new PrinterDriverNotSupportedException();
   }

   @Override
   public Object convertBarcode(BarcodeLine line) {
      throw new PrinterDriverNotSupportedException();
   }

   /**
    * queueOverflow cuts the content first, so only the last piece, at most 38 characters long, is
    * padded on the left to 38.
    */
   @Override
   public Object convertRightAlignedText(ArrowTextLine l) {
      CommandBuilder p = new CommandBuilder();
      p.setText(TextPadding.padLeft(queueOverflow(l.getContent()), 38, " "));
      return p.build().bytes;
   }

   @Override
   public Object convertQrCode(QrCodeLine line) {
      return null;
   }

   /**
    * A frame with conf "1;200;0;0", command "$w" and no text; no carriage return is added because
    * setText is not used.
    */
   @Override
   public Object convertFooter() {
      CommandBuilder p = new CommandBuilder();
      p.conf = "1;200;0;0";
      p.command = "$w";
      return p.build().bytes;
   }

   /**
    * Same bare "$w" frame as the footer, with conf "0;200;".
    */
   @Override
   public Object convertHeader() {
      CommandBuilder p = new CommandBuilder();
      p.conf = "0;200;";
      p.command = "$w";
      return p.build().bytes;
   }

   @Override
   public Object convertBlankLine(CleanLine blankLine) {
      CommandBuilder p = new CommandBuilder();
      p.setText(EmarUtils.getString(" ", 38));
      return p.build().bytes;
   }

   @Override
   public Object convertDashLine(DividerLine dashLine) {
      CommandBuilder p = new CommandBuilder();
      p.setText(EmarUtils.getString(dashLine.fillMark, 38));
      return p.build().bytes;
   }

   /**
    * After queueOverflow the label has at most 38 characters, so the dash count, 38 minus its
    * length, is never negative. "Drinks" gets 32 dashes and a 38-character label gets none;
    * replacing '\0' in a fresh char array yields exactly that many dashes.
    */
   @Override
   public Object convertTextWithRule(PrefixLine textWithRuleLine) {
      CommandBuilder p = new CommandBuilder();

      String label = queueOverflow(textWithRuleLine.getContent());
      p.setText(label + new String(new char[38 - label.length()]).replace('\0', '-'));
      return p.build().bytes;
   }

   @Override
   public Object convertDoubleLine(FatDividerLine doubleLine) {
      CommandBuilder p = new CommandBuilder();
      p.setText(EmarUtils.getString("=", 38));
      return p.build().bytes;
   }

   /**
    * When both sides fit in 38, spaces fill the gap: Left "Tea" and Right "4.50" get 31 spaces
    * between them. Otherwise Left alone is queued as its own frame through addLine, without being
    * cut. The returned frame then holds Right padded on the left to 38.
    */
   @Override
   public Object convertLeftRight(TwoColumnLine leftRightLine) {
      if (leftRightLine.Right.length() + leftRightLine.Left.length() <= 38) {
         char[] blanks = new char[38 - leftRightLine.Right.length() - leftRightLine.Left.length()];
         Arrays.fill(blanks, ' ');
         String middle = new String(blanks);
         String out2Print = leftRightLine.Left + middle + leftRightLine.Right ;

         CommandBuilder p = new CommandBuilder();
         p.setText(out2Print);
         return p.build().bytes;
      }

      // more than single line
      CommandBuilder part1 = new CommandBuilder();
      part1.setText(leftRightLine.Left);
      addLine(part1.build().bytes);
      ArrowTextLine t = new ArrowTextLine(leftRightLine.Right);

      CommandBuilder part2 = new CommandBuilder();
      part2.setText(TextPadding.padLeft(t.getContent(), 38, " "));
      return part2.build().bytes;
   }

   @Override
   public int getLineWidth(BillLine2 line) {
      return IGNORE_ABSTRACT_FORMATTING; // disable basic formatting
   }

   /**
    * Splits the text with LineSplitter and queues every piece as its own centered frame through
    * addLine; this method returns nothing, so all of its output goes through addLine.
    */
   @Override
   public void convertCenteredLines(RawTextLine line) {
      List<String> parts = LineSplitter.convert(line.text);
      for (String part : parts) {
         TextLine l = new TextLine(part);
         l.isCenter = true;
         addLine(formatLine(l, part));
      }
   }

   @Override
   public Object convertText(TextLine l) {
      return this.formatLine(l, l.getContent());
   }

   /**
    * A line of exactly 38 characters is left as it is. Centered text gets (38 - length) / 2 spaces
    * on each side, so an odd gap leaves the row one short: "Hello" gets 16 spaces per side, 37
    * characters in all. Left-aligned text is padded on the right to 38. Longer lines are cut by
    * queueOverflow first, and the remaining piece is then centered or padded.
    */
   public byte[] formatLine(TextLine l, String line) {
      if (l.isCenter) {
         if (line.length() < 38) {
            String spaces = EmarUtils.getString(" ", (38 - line.length()) / 2);
            line = spaces + line + spaces;
         } else if (line.length() > 38) {
            // Cuts are made every 38 characters, and the remainder is centered.
            line = queueOverflow(line);
            String spaces = EmarUtils.getString(" ", (38 - line.length()) / 2);
            line = spaces + line + spaces;
         }
      } else if (line.length() < 38) {
         line = new StringBuilder().append(line).append(EmarUtils.getString(" ", 38 - line.length())).toString();
      } else if (line.length() > 38) {
         line = queueOverflow(line);
         line = new StringBuilder().append(line).append(EmarUtils.getString(" ", 38 - line.length())).toString();
      }

      CommandBuilder p = new CommandBuilder();
      p.setText(line);
      return p.build().bytes;
   }

   /**
    * Queues each leading 38-character slice as its own frame and returns what is left, at most 38
    * characters: 90 characters queue two frames and return the last 14.
    */
   private String queueOverflow(String text) {
      while (text.length() > 38) {
         CommandBuilder part = new CommandBuilder();
         part.setText(text.substring(0, 38));
         addLine(part.build().bytes);
         text = text.substring(38);
      }
      return text;
   }


}
