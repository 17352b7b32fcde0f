/*
 * Marks a divider row with no payload: content is null, it is non-textual, and copy carries over
 * only the style flags.
 */
package app.print.line;

public final class FatDividerLine extends BillLine2 {

    @Override
    public boolean isTextual() {
        return false;
    }

    @Override
    public String toString()
    {
        return "\n|FAT DIVIDER " + super.toString();
    }

    @Override
    public BillLine2 copy()
    {
        BillLine2 line = new FatDividerLine();
        line.copyStyleFrom(this);
        return line;
    }

    @Override
    public String getContent()
    {
        return null;
    }

}
