/*
 * Holds the data for a QR code row, which setContent can replace; the line is non-textual, and
 * copy keeps both the data and the style flags.
 */
package app.print.line;

import com.google.gson.annotations.SerializedName;

public class QrCodeLine extends BillLine2 {

    @SerializedName("qrCode")
    private String qrCode;

    public QrCodeLine(String qrCode) {
        this.qrCode = qrCode;
    }

    @Override
    public boolean isTextual()
    {
        return false;
    }

    @Override
    public BillLine2 copy() {
        BillLine2 line = new QrCodeLine(qrCode);
        line.copyStyleFrom(this);
        return line;
    }

    @Override
    public String getContent()
    {
        return qrCode;
    }

    @Override
    public void setContent(String content)
    {
        qrCode = content;
    }
}
