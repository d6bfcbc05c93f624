package com.rennonex.input.event;

import java.util.Comparator;

/**
 * Object comparator for two HandlerRegistrations, ordering by ascending priority.
 */
class PriorityComparator implements Comparator {

	public PriorityComparator()	{
	}

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Object o1, Object o2)
	{
		HandlerRegistration cr1 = (HandlerRegistration) o1;
		HandlerRegistration cr2 = (HandlerRegistration) o2;
		// Smaller priority sorts first: 1 against 5 gives -4.
		return cr1.priority - cr2.priority;
	}
}
