/*
 * Describes a divider row of a bill built from a fill mark, which is fixed at construction and
 * doubles as its content. It counts as non-textual, and equality and hashing add the fill mark to
 * the inherited style flags.
 */
package app.print.line;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DividerLine extends BillLine2 {

    @SerializedName("fillMark")
    public final String fillMark;

    /**
     * Defaults the fill mark to a single hyphen.
     */
    public DividerLine() {
        fillMark = "-";
    }

    public DividerLine(String fillMark) {
        this.fillMark = fillMark;
    }

    @Override
    public boolean isTextual() {
        return false;
    }

    @Override
    public String toString() {
        // A default divider with no flags prints as "\n|DIVIDER -|".
        return "\n|DIVIDER " + fillMark + super.toString();
    }

    @Override
    public BillLine2 copy() {
        BillLine2 line = new DividerLine(fillMark);
        line.copyStyleFrom(this);
        return line;
    }

    @Override
    public String getContent()
    {
        return fillMark;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DividerLine that = (DividerLine) o;
        return Objects.equals(fillMark, that.fillMark);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), fillMark);
    }
}
