/*
 * Shared callback types for the loaders; with NET the only source, every load reports it.
 */
package tsou.lib.common;

import tsou.lib.bean.AsyncResult;

public class Async {

	public enum LoadedFrom {
		NET
	}

	/** Called on the main thread once a load has ended. */
	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T result, LoadedFrom loadedFrom);
	}
}
