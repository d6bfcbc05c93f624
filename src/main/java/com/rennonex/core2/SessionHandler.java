/*
 * Contract for a session object that takes a cache, completion and pair listeners and a Hashtable
 * of parameters, can be started, stopped, reset and closed, and exposes data, result, error, state
 * and string key-value entries.
 */
package com.rennonex.core2;

import java.util.Hashtable;

public interface SessionHandler {

	public void setCache(LazyCache inCache);
	public void setCompletionListener(Completable inCompletable);
	public void setPairListener(PairListener inListener);
	public void setParams(Hashtable inProperties);

	public void start();
	public void stop();

	public void setResult(Object inState);
	public boolean isReady();
	public void setData(Object inData);

	public void reset();
	public void clear();

	public Object getState();

	public void flush();

	public Object getData();
	public Object getResult();
	public Object getError();

	public void setValue(String key, String value);
	public boolean hasKey(String key);

	public void close();
}
