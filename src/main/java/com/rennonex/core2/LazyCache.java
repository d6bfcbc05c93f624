/*
 * Subclasses supply the two factory methods and the index, convert and combine operations. Each
 * getter calls a factory only while its cache field is null, so a factory that returns null runs
 * again on every request.
 */
package com.rennonex.core2;

/*
 * Lazily creates two objects and caches them after the first request.
 */
public abstract class LazyCache{
	private Object firstCache, secondCache;
	public abstract int[] getIndices();
	protected abstract Object createFirst();
	protected abstract Object createSecond();
	public abstract Object convert(Object column, boolean copy);
	public abstract Object combine(Object remove, Object add, int front, int back);

	public Object getFirst(){
		if(firstCache==null){
			this.firstCache = createSecond();
		}
		return this.firstCache;
	}

	public Object getSecond(){
		if(this.secondCache==null){
			this.secondCache = createFirst();
		}
		return this.secondCache;
	}
}
