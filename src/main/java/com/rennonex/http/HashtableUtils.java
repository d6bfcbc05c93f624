/*
 * Builds Hashtables from flat key/value arrays or from maps, dropping or replacing nulls, since
 * Hashtable rejects null keys and values.
 */
package com.rennonex.http;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HashtableUtils
{
	public static Hashtable createHashtable( Object[] keyValue )
	{
		return fillHashtable( new Hashtable(), keyValue );
	}


	/**
	 * Reads alternating key and value slots, e.g. {"a", 1, "b", null} stores only a=1; returns h
	 * itself.
	 */
	public static Hashtable fillHashtable( Hashtable h, Object[] keyValue )
	{

		if ( h == null || keyValue== null )
			return h;

		for( int i = 0; i < keyValue.length; i+=2 )
		{
			String key = (String)keyValue[i];
			Object value = keyValue[i+1];

			if( null != key && null != value )
				h.put( key, value );
		}

		return h;
	}




	/**
	 * Converts java.util.Map to java.util.Hashtable
	 * @param map
	 * @return The Hashtable.
	 */
	public static Hashtable convertMap( Map map )
	{
		Hashtable result = null;
		Random random = null;

		if( map != null )
		{
			Iterator i = map.keySet().iterator();

			while( i.hasNext() )
			{
				Object k = i.next();
				Object v = map.get( k );

				// Skips entries whose key and value are both null; the table is made lazily, so an
				// empty map gives null.
				if ( k != null || v != null )
				{
					if( result == null )
						result = new Hashtable();

					if( k == null )
					{
						if( random == null )
							random = new Random();

						k = String.format( "%s%d", "unknown", random.nextInt() );
					}

					if( v == null )
						v = "unknown";
					else if( v instanceof List )
					{
						List l = (List)v;
						if( l.isEmpty() )
							v = "unknown";
						else if( l.size() == 1 )
							v = l.get( 0 );
					}

					result.put( k, v );
				}
			}
		}

		return result;
	}
}
