/*
 * Marks a bill line with no payload: getContent returns null, isTextual is false, and copy keeps
 * only the style flags.
 */
package app.print.line;

public final class CleanLine extends BillLine2 {

    @Override
    public boolean isTextual() {
        return false;
    }

    @Override
    public String toString()
    {
        return "\n|CLEAN LINE " + super.toString();
    }

    @Override
    public BillLine2 copy()
    {
        BillLine2 line = new CleanLine();
        line.copyStyleFrom(this);
        return line;
    }

    @Override
    public String getContent()
    {
        return null;
    }

}
