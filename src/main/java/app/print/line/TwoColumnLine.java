/*
 * Models a bill row with a left and a right string plus optional fill strings for each side, all
 * in public fields. The constructor rejects null for either side, content is the two sides joined
 * without a separator, and copy, equality and hashing cover all four strings along with the style
 * flags.
 */
package app.print.line;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class TwoColumnLine extends BillLine2 {

    @SerializedName("Left")
    public String Left;

    @SerializedName("Right")
    public String Right;

    @SerializedName("leftFullfill")
    public String leftFullfill;
    
    @SerializedName("rightFullfill")
    public String rightFullfill;

    public TwoColumnLine(String left, String right) {
        if(left == null || right == null) throw new RuntimeException("Null value, left:" + left + " right:" + right);
        this.Left = left;
        this.Right = right;
    }

    @Override
    public boolean isTextual() {
        return false;
    }

    @Override
    public BillLine2 copy() {
        // Going through the constructor repeats the null check, so a copy fails if Left or Right
        // was set to null after construction.
        TwoColumnLine line = new TwoColumnLine(Left, Right);
        line.leftFullfill = leftFullfill;
        line.rightFullfill = rightFullfill;
        line.copyStyleFrom(this);
        return line;
    }

    @Override
    public String getContent()
    {
        // "Total" and "12.00" give "Total12.00"; the fill strings are not included.
        return Left + Right;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TwoColumnLine that = (TwoColumnLine) o;
        return Objects.equals(Left, that.Left) && Objects.equals(Right, that.Right) && Objects.equals(leftFullfill, that.leftFullfill) && Objects.equals(rightFullfill, that.rightFullfill);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), Left, Right, leftFullfill, rightFullfill);
    }

    @Override
    public String toString() {
        return "\n|" + Left + "<-->" + Right + super.toString();
    }
}
