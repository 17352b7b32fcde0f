/*
 * Holds an editable text line of a bill with the inherited style flags. getContent and setContent
 * read and write the text, copy rebuilds the line and then takes over its style, and equality
 * needs the same class, flags and text.
 */
package app.print.line;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class TextLine extends BillLine2 {

    @SerializedName("text")
    private String text;

    public TextLine(String text) {
        this.text = text;
    }

    @Override
    public BillLine2 copy() {
        BillLine2 line =  new TextLine(text);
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
        TextLine textLine = (TextLine) o;
        return Objects.equals(text, textLine.text);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), text);
    }

    @Override
    public String toString()
    {
        // Text "Total" with center set prints as "\n|Total| Center|".
        return "\n|" + text + super.toString();
    }
}
