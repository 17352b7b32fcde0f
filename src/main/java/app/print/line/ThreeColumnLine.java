/*
 * Lays out a bill row as a left string plus two right-aligned columns whose widths are given at
 * construction. The center and right values are padded or cut to their widths once, in the
 * constructor, so the getters return fixed-width text and getContent joins the three parts with
 * single spaces.
 */
package app.print.line;

import com.google.gson.annotations.SerializedName;

public class ThreeColumnLine extends BillLine2 {

    @SerializedName("left")
    private final String left;

    @SerializedName("center")
    private final String center;

    @SerializedName("right")
    private final String right;

    @SerializedName("centerSize")
    private final int centerSize;

    @SerializedName("rightSize")
    private final int rightSize;
    
    public ThreeColumnLine(String left, String center, String right, int centerSize, int rightSize) {

        this.left = left;
        this.center = pad(center, centerSize);
        this.right = pad(right, rightSize);

        this.centerSize = centerSize;
        this.rightSize = rightSize;
    }

    /**
     * Left-pads with spaces to exactly pad characters and cuts longer input at the end: pad("12",
     * 5) is "   12", pad("abcdef", 3) is "abc", and null becomes pad spaces. A negative width
     * makes substring throw.
     */
    public static String pad(String input, int pad) {
        StringBuilder builder = new StringBuilder();
        if (input == null) input = "";

        // cut longer than width
        if (input.length() > pad)
            return input.substring(0, pad);

        // pad if shorter than width
        for (int k = 0; k < pad - input.length(); k++)
            builder.append(" ");
        return builder.append(input).toString();
    }

    @Override
    public BillLine2 copy() {
        // Re-padding leaves the stored values as they are, because a string already of the given
        // width passes through pad unchanged.
        BillLine2 line = new ThreeColumnLine(left, center, right, centerSize, rightSize);
        line.copyStyleFrom(this);
        return line;
    }

    @Override
    public String getContent()
    {
        return left + " " + center + " " + right;
    }

    public String getCenter()
    {
        return center;
    }

    public int getCenterSize()
    {
        return centerSize;
    }

    public String getLeft()
    {
        return left;
    }

    public String getRight()
    {
        return right;
    }

    public int getRightSize()
    {
        return rightSize;
    }
}
