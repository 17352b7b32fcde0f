/*
 * Wraps text fixed at construction in a public final field; it counts as textual, and copy keeps
 * the text and style flags.
 */
package app.print.line;

public final class RawTextLine extends BillLine2 {

    public final String text;

    public RawTextLine(String text) {
        this.text = text;
    }

    @Override
    public BillLine2 copy() {
        BillLine2 line = new RawTextLine(text);
        line.copyStyleFrom(this);
        return line;
    }

    @Override
    public String getContent()
    {
        return text;
    }

}
