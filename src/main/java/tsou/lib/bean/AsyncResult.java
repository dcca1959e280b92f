/*
 * Holder the loader fills; after a failed load, list is null.
 */
package tsou.lib.bean;

import java.util.List;

/** A loaded list, with msg naming the channel id that was asked for. */
public class AsyncResult<T> {

	public enum ResultType {
		SUCCESS, FAILED
	}

	public List<T> list;
	public String msg;
}
