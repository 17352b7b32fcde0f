/*
 * Holds a barcode payload that, unlike BarcodeLine, is final and cannot be replaced, since
 * setContent keeps the base no-op. It reports itself as non-textual through its own override
 * rather than the base type check, and equality needs the same class, flags and barcode.
 */
package app.print.line;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class FixedBarcodeLine extends BillLine2 {

        @SerializedName("barcode")
        private final String barcode;

        public FixedBarcodeLine(String barcode) {
            this.barcode = barcode;
        }

        @Override
        public boolean isTextual() {
            return false;
        }

        @Override
        public BillLine2 copy() {
            // The copy shares the same immutable payload string.
            BillLine2 line = new FixedBarcodeLine(barcode);
            line.copyStyleFrom(this);
            return line;
        }

        @Override
        public String getContent()
        {
            return barcode;
        }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        FixedBarcodeLine that = (FixedBarcodeLine) o;
        return Objects.equals(barcode, that.barcode);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), barcode);
    }
}
