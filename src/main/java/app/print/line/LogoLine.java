/*
 * Represents a logo row of a bill whose only data is the final printOnlyLocalLogoImage flag,
 * exposed through its getter and kept by copy together with the style flags.
 */
package app.print.line;

import com.google.gson.annotations.SerializedName;

public class LogoLine extends BillLine2 {

    @SerializedName("printOnlyLocalLogoImage")
    private final boolean printOnlyLocalLogoImage;

    public LogoLine(boolean printOnlyLocalLogoImage)
    {
        this.printOnlyLocalLogoImage = printOnlyLocalLogoImage;
    }

    @Override
    public BillLine2 copy()
    {
        BillLine2 line = new LogoLine(printOnlyLocalLogoImage);
        line.copyStyleFrom(this);
        return line;
    }

    @Override
    public String getContent()
    {
        // Returns an empty string rather than null, since the row has no text.
        return "";
    }

    public boolean getPrintOnlyLocalLogoImage()
    {
        return printOnlyLocalLogoImage;
    }

}
