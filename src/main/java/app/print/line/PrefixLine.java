/*
 * Holds a fixed prefix string as the payload of a bill line, set once in the constructor and
 * returned as content. It is non-textual, its content cannot be replaced, and equality requires
 * the same class, style flags and prefix.
 */
package app.print.line;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PrefixLine extends BillLine2 {

    @SerializedName("prefix")
    private final  String prefix;

    /**
     * The argument becomes the prefix unchanged, null included.
     */
    public PrefixLine(String textual) {
        this.prefix = textual;
    }

    @Override
    public boolean isTextual() {
        return false;
    }

    @Override
    public BillLine2 copy() {
        BillLine2 line = new PrefixLine(prefix);
        line.copyStyleFrom(this);
        return line;
    }

    @Override
    public String getContent()
    {
        return prefix;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        PrefixLine that = (PrefixLine) o;
        return Objects.equals(prefix, that.prefix);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), prefix);
    }

}
