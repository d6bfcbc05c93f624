package com.rennonex.slot.client;

import com.rennonex.core2.IntArray;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core2.StringArray;
import java.util.Vector;

/** Decodes 'v' data strings into name/value pairs that are stored in a {@link SpinState2} object. */
public final class PairListParser extends ParameterHandler
{
	private final SpinState2 target;
	private final Vector names;
	private final Vector values;

	public PairListParser(SpinState2 target)
	{
		this.target = target;
		names = new Vector();
		values = new Vector();
	}

	@Override
	public void setValue(String k)
	{
		// Element 0 is the key itself. After it, odd indices are names and even indices are
		// integer values. Example: "v,a,1,b,2" gives names [a, b] and values [1, 2].
		String[] eval = MiscUtil.splitOn(k, ",", true);

		for (int i = 1; i < eval.length; i++)
		{
			//first key must be a String, value an integer, in pairs
			if (i % 2 == 1)
				names.addElement(eval[i]);
			else
				values.addElement(new Integer(IntParser.parseInt(eval[i])));
		}
	}

	@Override
	public String[] getValues()
	{
		return new String[] { "v" };
	}

	@Override
	public void onStart()
	{
		// Both vectors are reused across runs, so they are emptied at the start and again after
		// handing them over.
		names.setSize(0);
		values.setSize(0);
	}

	@Override
	public void onStop()
	{
		target.setLabels(StringArray.fromVector(names));
		names.setSize(0);
		target.setExtraValues(IntArray.fromVector(values));
		values.setSize(0);
	}
}
