/*
 * Defines the shared shape of a bill line: nine style flags serialized by Gson under the given
 * names, plus abstract content access and copying that each line kind fills in. Subclass copy
 * methods build a new instance from their own payload and then call copyStyleFrom, so the copy
 * keeps the flags. Subclasses that override equals and hashCode call these versions first and then
 * add their own fields.
 */
package app.print.line;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public abstract class BillLine2 {

    @SerializedName("isBold")
    public boolean isBold;
    @SerializedName("isUnderline")
    public boolean isUnderline;
    @SerializedName("isReversed")
    public boolean isReversed;
    @SerializedName("isDoubleHeight")
    public boolean isDoubleHeight;
    @SerializedName("isDoubleWidth")
    public boolean isDoubleWidth;
    @SerializedName("isDoubleHeightAndWidth")
    public boolean isDoubleHeightAndWidth;
    @SerializedName("isExtraDoubleHeightAndWidth")
    public boolean isExtraDoubleHeightAndWidth;
    @SerializedName("isCenter")
    public boolean isCenter;
    @SerializedName("isStrikethrough")
    public boolean isStrikethrough;

    /**
     * Metoda robi nieprzezroczyste kopie.
     */
    public abstract BillLine2 copy();

    /**
     * Returns the payload to print; CleanLine and FatDividerLine return null and LogoLine an empty
     * string.
     */
    public abstract String getContent();

    /**
     * Ignores the new value by default, so only kinds that override it, such as text, arrow text,
     * barcode and QR lines, can have their payload changed.
     */
    public void setContent(String content)
    {
        //Nie zawsze można zmienić content
    }

    /**
     * True unless the line is a BarcodeLine or a subclass of it; other non-text kinds override
     * this to return false.
     */
    public boolean isTextual() {
        return !(this instanceof BarcodeLine);
    }

    /**
     * Overwrites the nine flags of this line with those of other and leaves the payload untouched;
     * being final, subclasses cannot change which flags are transferred.
     */
    public final void copyStyleFrom(BillLine2 other)
    {
        this.isBold = other.isBold;
        this.isUnderline = other.isUnderline;
        this.isCenter = other.isCenter;
        this.isDoubleHeight = other.isDoubleHeight;
        this.isDoubleWidth = other.isDoubleWidth;
        this.isDoubleHeightAndWidth = other.isDoubleHeightAndWidth;
        this.isExtraDoubleHeightAndWidth = other.isExtraDoubleHeightAndWidth;
        this.isReversed = other.isReversed;
        this.isStrikethrough = other.isStrikethrough;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Comparing runtime classes keeps lines of different kinds unequal even when all their
        // flags match.
        if (o == null || getClass() != o.getClass()) return false;
        BillLine2 billLine2 = (BillLine2) o;
        return isBold == billLine2.isBold &&
                isUnderline == billLine2.isUnderline &&
                isReversed == billLine2.isReversed &&
                isDoubleHeight == billLine2.isDoubleHeight &&
                isDoubleWidth == billLine2.isDoubleWidth &&
                isDoubleHeightAndWidth == billLine2.isDoubleHeightAndWidth &&
                isExtraDoubleHeightAndWidth == billLine2.isExtraDoubleHeightAndWidth &&
                isStrikethrough == billLine2.isStrikethrough &&
                isCenter == billLine2.isCenter;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(isBold, isUnderline, isReversed, isDoubleHeight, isDoubleWidth,
                isDoubleHeightAndWidth, isExtraDoubleHeightAndWidth, isCenter, isStrikethrough);
    }

    @Override
    public String toString() {
        // Appends one "| Name" tag per set flag and a closing "|": bold and center give "| Bold|
        // Center|", and no flags give just "|".
        String result = "";
        if (isBold) {
            result += "| Bold";
        }
        if (isUnderline) {
            result += "| Underline";
        }
        if (isReversed) {
            result += "| Reversed";
        }
        if (isDoubleHeight) {
            result += "| DoubleHeight";
        }
        if (isDoubleWidth) {
            result += "| DoubleWidth";
        }
        if (isDoubleHeightAndWidth) {
            result += "| DoubleHeightAndWidth";
        }
        if (isExtraDoubleHeightAndWidth) {
            result += "| isExtraDoubleHeightAndWidth";
        }
        if (isCenter) {
            result += "| Center";
        }
        if (isStrikethrough) {
            result += "| Strikethrough";
        }
        result += "|";
        return result;
    }
}
