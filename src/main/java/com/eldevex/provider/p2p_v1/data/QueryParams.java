/*
 * Raw map of query parameters for GET requests. Values may be null, as happens when a request has
 * no dateFrom.
 */
package com.eldevex.provider.p2p_v1.data;

import java.util.HashMap;

public final class QueryParams extends HashMap {
}
