/*
 * Mutable, serializable holder that splits bill lines into pending, sent and failed lists, plus
 * the last line handled and an error.
 */
package com.eldevex.kds.domain.model;

import java.io.Serializable;
import java.util.List;

public final class BillLineBatch implements Serializable {
    public List<BillLine> pendingLines;
    public List<BillLine> sentLines;
    public BillLine lastLine;
    public Exception error;
    public List<BillLine> failedLines;
}
