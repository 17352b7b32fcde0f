package app.animation;

import U2.q_2;

import com.eldevex.common_ui.view.layout.LinesLayout;
import com.eldevex.printer.domain.dto.printerState.torveren.TorverenPrinterError;

public final class IdMatchFilter implements q_2 {
    public final int kind;
    public final int value;

    /**
     * The constructor takes value first and then kind, the reverse of the field order.
     */
    public IdMatchFilter(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean apply_2(Object input) {
        // Kind 0 expects a LinesLayout line. Every other kind treats the input as a
        // TorverenPrinterError, so a mismatched input throws ClassCastException.
        switch (kind) {
            case 0: {
                LinesLayout.LineSet.Line item = (LinesLayout.LineSet.Line) input;
                return LinesLayout.LineMatcher.matches(value, item);
            }
            default: {
                TorverenPrinterError error = (TorverenPrinterError) input;
                return TorverenPrinterError.hasStateValue(value, error);
            }
        }
    }
}
