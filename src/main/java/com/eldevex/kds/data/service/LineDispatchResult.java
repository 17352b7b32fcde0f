/*
 * Holds a line id as the result of dispatching a bill line.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.domain.model.BillLine;

public final class LineDispatchResult {
	public Long lineId;

	public static LineDispatchResult dispatchResult(Long e) {
		LineDispatchResult res = new LineDispatchResult();
		res.lineId = e;
		return res;
	}

	/**
	 * The result holds only the line's remote id, passed through the Long overload.
	 */
	public static LineDispatchResult dispatchResult(boolean dispatched, BillLine billLine) {
		return dispatchResult(billLine.getRemoteId());
	}

}
