/*
 * Holds one editable text line of a printed bill plus the style flags from BillLine2. getContent
 * and setContent read and write the text field, copy rebuilds the line and then carries over its
 * style, and equality needs the same class, flags and text.
 */
package app.print.line;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ArrowTextLine extends BillLine2 {

    @SerializedName("text")
    private String text;
    
    public ArrowTextLine(String text) {
        this.text = text;
    }

    @Override
    public BillLine2 copy() {
        BillLine2 line =  new ArrowTextLine(text);
        line.copyStyleFrom(this);
        return line;
    }

    @Override
    public String getContent()
    {
        return text;
    }

    @Override
    public void setContent(String content)
    {
        text = content;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ArrowTextLine line1 = (ArrowTextLine) o;
        return Objects.equals(text, line1.text);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), text);
    }

    @Override
    public String toString()
    {
        // Bold text "Sum" prints as "\n|<-->Sum| Bold|".
        return "\n|<-->" + text + super.toString();
    }
}
