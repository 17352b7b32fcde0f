/*
 * A Response whose data payload is a list of T.
 */
package api;

import java.util.List;

public final class ListResponse<T> extends Response<List<T>> {

}
