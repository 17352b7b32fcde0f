/*
 * Carries the barcode payload of a bill line together with the inherited style flags, and is the
 * type that the base isTextual check excludes by instanceof. setContent can replace the payload,
 * and copy rebuilds the line with the same payload before taking over the style flags.
 */
package app.print.line;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class BarcodeLine extends BillLine2 {

    @SerializedName("barcode")
    private String barcode;

    public BarcodeLine(String barcode) {
        this.barcode = barcode;
    }

    @Override
    public BillLine2 copy() {
        BillLine2 line = new BarcodeLine(barcode);
        line.copyStyleFrom(this);
        return line;
    }

    @Override
    public String getContent()
    {
        return barcode;
    }

    @Override
    public void setContent(String content)
    {
        barcode = content;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        BarcodeLine that = (BarcodeLine) o;
        return Objects.equals(barcode, that.barcode);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), barcode);
    }
}
