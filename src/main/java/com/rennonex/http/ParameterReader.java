package com.rennonex.http;

import com.rennonex.core2.ErrorState;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Class for easy access to JSON objects.
 * The {@link ErrorState ErrorState} status field is used to store the ParameterReaders current state.
 * After each access operation to one of the getters it can be inspected for errors.
 *
 */
public class ParameterReader
{

	/**
	 * A storage of ParameterReaders current state.
	 */
	public ErrorState status;
	/**
	 * the data object wrapped in this hashtable.
	 */
	private Hashtable data;

	public ParameterReader()
	{
		status = new ErrorState();
	}

	public ParameterReader( Hashtable data_ )
	{
		this();
		status.setPolicy( 0 );
		setData( data_ );
	}

	/**
	 * Sets an error status if there is no data object.
	 */
	private void validateData()
	{
		if( status.isStrictOrOk() )
		{
			if( data == null )
			{
				status.setStatus( 1, "Context object is null" );
			}
		}
	}

	/**
	 * 
	 * @return type dependend default <br />
	 * 	if present: associated value.
	 */
	private String getStringValue( String key, String default_ )
	{
		Object val = getValueOrDefault( key, default_ );

		if( status.isStrictOrOk() && val instanceof String )
			return (String)val;
		else
			return "";
	}

	private Integer getIntegerValue( String key, Integer default_ )
	{
		Object val = getObjectValue( key, default_ );

		if( status.isStrictOrOk() && val instanceof Integer )
			return (Integer)val;
		else
			return Integer.valueOf( 0 );
	}

	/**
	 * Get value object from data object.
	 * @param key 
	 * @param default_
	 * @return actual value if existing, default value otherwise. <br />
	 * 		if default value is not present and no value associated with key an error is raised.
	 */
	private Object getValueOrDefault( String key, Object default_ )
	{
		Object val = null;
		if( status.isStrictOrOk() )
		{
			if ( data.containsKey( key ) )
			{
				val = data.get( key );
			}
			else if( default_ != null )
			{
				val = default_;
			}
			else
			{
				reportMissingKey( key );
			}
		}

		return val;
	}

	/**
	 * Wrapper for {@link #getValueOrDefault(String, Object) getValueOrDefault()}<br />
	 * 
	 * @param key tells the method which entry to seek for.
	 * @param default_ The default value returned, if the requested entry is not there.
	 * @return double
	 */
	public double getDouble( String key, Double default_ )
	{
		validateData();

		Object val = getValueOrDefault( key, default_ );

		if( status.isStrictOrOk() && val instanceof Double )
			return ((Double)val).doubleValue();
		else
			return 0d;
	}

	/**
	 * Wrapper for {@link #getValueOrDefault(String, Object) getValueOrDefault()}<br />
	 * 
	 * @param key tells the method which entry to seek for.
	 * @param default_ The default value returned, if the requested entry is not there.
	 * @return int
	 */
	public int getInt( String key, int default__ )
	{
		return getInt( key, new Integer( default__ ) );
	}

	/**
	 * Wrapper for {@link #getValueOrDefault(String, Object) getValueOrDefault()}<br />
	 * 
	 * @param key tells the method which entry to seek for.
	 * @param default_ The default value returned, if the requested entry is not there.
	 * @return int
	 */
	public int getInt( String key, Integer default_ )
	{
		validateData();

		Object val = getObjectValue( key, default_ );

		if( status.isStrictOrOk() && val instanceof Integer )
			return ((Integer)val).intValue();
		else
			return 0;
	}

	/**
	 * Wrapper for {@link #getValueOrDefault(String, Object) getValueOrDefault()}<br />
	 * 
	 * @param key tells the method which entry to seek for.
	 * @param default_ The default value returned, if the requested entry is not there.
	 */
	public long getLong( String key, Long default_ )
	{
		validateData();

		Object val = getLongValue( key, default_ );

		if( status.isStrictOrOk() && val instanceof Long )
			return ((Long)val).longValue();
		else
			return 0l;
	}

	/**
	 * Wrapper for {@link #getValueOrDefault(String, Object) getValueOrDefault()}<br />
	 * This method first seeks for Objects of type {@link Integer}, if none is found, it seeks for Objects of type {@link Double}<br />
	 * 
	 * @param key tells the method which entry to seek for.
	 * @param default_ The default value returned, if the requested entry is not there.
	 * @return An Integer value wrapped by an object type.
	 */
	protected Object getObjectValue( String key, Object default_ )
	{
		Object r = null;

		if( status.isStrictOrOk() )
		{
			Object obj = getValueOrDefault( key, default_ );
			if( obj instanceof Integer )
			{
				r = (Integer)obj;
			}
			else if( obj instanceof Double )
			{
				r = new Integer( ((Double)obj).intValue() );
			}
			else
			{
				status.setStatus( 1, "No Integer or Double provided for key '" + key + "'" );
			}
		}

		return r;
	}

	/**
	 * Wrapper for {@link #getValueOrDefault(String, Object) getValueOrDefault()}<br />
	 * 
	 * @param key tells the method which entry to seek for.
	 * @param default_ The default value returned, if the requested entry is not there.
	 * @return A String value.
	 */
	public String getString( String key, String default_ )
	{
		validateData();

		String r;
		if ( !isMissing( key ) )
		{
			r = getStringValue( key, default_ );
		}
		else
		{
			r = default_;
		}

		return r;
	}

	/**
	 * Wrapper for {@link #getValueOrDefault(String, Object) getValueOrDefault()}<br />
	 * Afterwards the wrapper does set internal data pointer to returned object.
	 * 
	 * @param key tells the method which entry to seek for.
	 * @return Hashtable
	 */
	protected Hashtable getHashtableChecked( String key )
	{
		Hashtable h = getHashtable( key, null );
		if( h != null )
		{
			setData( h );
		}
		return h;
	}

	/**
	 * Wrapper for {@link #getValueOrDefault(String, Object) getValueOrDefault()}<br />
	 * Wrapper for {@link #getHashtable(String) getHashtable()}<br />
	 * 
	 * @param key tells the method which entry to seek for.
	 * @param default_ returned if requested value is not present.
	 * @return Hashtable
	 */
	public Hashtable getHashtable( String key, Hashtable default_ )
	{
		validateData();

		if ( !isMissing( key ) )
		{
			return getHashtable2( key, default_ );
		}
		else
		{
			return default_;
		}
	}

	public Vector getVector( String key, Vector default_ )
	{
		validateData();

		if ( !isMissing( key ) )
		{
			return getVector2( key, default_ );
		}
		else
		{
			return default_;
		}
	}

	/**
	 * Initialise a ParameterReader with data and error policy
	 * @param data_
	 * @param policy_
	 */
	public void initialize( Hashtable data_, int policy_ )
	{
		status.setPolicy( policy_ );
		if( status.isStrictOrOk() )
		{
			data = data_;
		}
	}

	/**
	 * Wrapper for {@link #getValueOrDefault(String, Object) getValueOrDefault()}<br />
	 * 
	 * @param key tells the method which entry to seek for.
	 * @param d The default value returned, if the requested entry is not there.
	 * @return boolean
	 */
	public boolean getBoolean( String key, Boolean d )
	{
		validateData();

		Object val = getValueOrDefault( key, d );

		if( status.isStrictOrOk() && val instanceof Boolean )
			return ((Boolean)val).booleanValue();
		else
			return false;
	}

	/**
	 * Wrapper for {@link #getValueOrDefault(String, Object) getValueOrDefault()}<br />
	 * 
	 * @param key tells the method which entry to seek for.
	 * @param default_ The default value returned, if the requested entry is not there.
	 * @return long
	 */
	public long getLong( String key, int default_ )
	{
		return getLong( key, new Long( default_ ) );
	}

	public Integer getInteger( String key, Integer d )
	{
		validateData();

		if ( !isMissing( key ) )
		{
			return getIntegerValue( key, d );
		}
		else
		{
			return d;
		}
	}

	/**
	 * Wrapper for {@link #getValueOrDefault(String, Object) getValueOrDefault()}<br />
	 * This method first seeks for Objects of type {@link Long}, if none is found, it seeks for Objects of type {@link Double}<br />
	 * 
	 * @param key tells the method which entry to seek for.
	 * @param default_ The default value returned, if the requested entry is not there.
	 * @return A Long value wrapped by an object type
	 */
	protected Object getLongValue( String key, Object default_ )
	{
		Object r = null;

		if( status.isStrictOrOk() )
		{
			Object obj = getValueOrDefault( key, default_ );
			if( obj instanceof Long )
			{
				r = (Long)obj;
			}
			else if( obj instanceof Double )
			{
				r = new Long( ((Double)obj).longValue() );
			}
			else
			{
				status.setStatus( 1, "No Double or Long provided for key '" + key + "'" );
			}
		}

		return r;
	}

	/**
	 * Wrapper for {@link #getValueOrDefault(String, Object) getValueOrDefault()}<br />
	 * 
	 * @param key tells the method which entry to seek for.
	 * @param default_ The default value returned, if the requested entry is not there.
	 * @return A Hashtable value.
	 */
	public Hashtable getHashtable2( String key, Hashtable default_ )
	{
		Hashtable result = new Hashtable();

		Object v = getValueOrDefault( key, default_ );

		if( status.isStrictOrOk() && v instanceof Hashtable )
		{
			result = (Hashtable)v;
		}

		return result;
	}

	/**
	 * Wrapper for {@link #getValueOrDefault(String, Object) getValueOrDefault()}<br />
	 * 
	 * @param key tells the method which entry to seek for.
	 * @param default_ The default value returned, if the requested entry is not there.
	 * @return A Vector value.
	 */
	public Vector getVector2( String key, Vector default_ )
	{
		Vector result = new Vector();

		Object v = getValueOrDefault( key, default_ );

		if( status.isStrictOrOk() && v instanceof Vector )
		{
			result = (Vector)v;
		}

		return result;
	}

	/**
	 * Wrapper for {@link #getValueOrDefault(String, Object) getValueOrDefault()}<br />
	 * 
	 * @param key tells the method which entry to seek for.
	 * @return true if there is no value associated with key.
	 */
	protected boolean isMissing( String key )
	{
		validateData();

		return !status.isStrictOrOk() || !data.containsKey( key );
	}

	/**
	 * Raises an {@link ErrorState ErrorState} and uses key to display a message.
	 * @param key
	 */
	protected void reportMissingKey( String key )
	{
		status.setStatus( 1, "No default value provided for key '" + key + "' (or wrong type)" );
	}

	/**
	 * A setter for the internal data object.
	 * @param data_ The Jsondata wrapped by this here.
	 */
	protected void setData( Hashtable data_ )
	{
		// sets the policy
		status.setPolicy( 0 );
		if( status.isStrictOrOk() )
		{
			data = data_;
		}
	}

	public boolean getBoolean( String key )
	{
		return getBoolean( key, (Boolean)null );
	}


	public int getInt( String key )
	{
		return getInt( key, (Integer)null );
	}

	public Integer getInteger( String key )
	{
		validateData();
		return getIntegerValue( key, null );
	}

	public long getLong( String key )
	{
		return getLong( key, (Long)null );
	}

	public double getDouble( String key )
	{
		return getDouble( key, (Double)null );
	}

	public String getString( String key )
	{
		validateData();
		return getStringValue( key, null );
	}

	public Vector getVector( String key )
	{
		validateData();
		return getVector2( key, null );
	}

	public Hashtable getHashtable( String key )
	{
		validateData();
		return getHashtable2( key, null );
	}

}
