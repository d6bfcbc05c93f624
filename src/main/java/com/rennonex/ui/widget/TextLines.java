package com.rennonex.ui.widget;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import com.rennonex.core.log.Check;

/**
 * A TextLines instance contains a list of strings. The lines are read from a stream
 * using readLines().
 */
public class TextLines
{
	private final Vector lines = new Vector();

	TextLines()
	{
	}

	/** Returns the number of lines in this TextLines instance. */
	public int getLineCount()
	{
		return lines.size();
	}

	/** Returns a line of this TextLines instance. If the index is out of bounds, an assert is
	 * triggered and an empty string is returned. */
	public String getLine(int lineNbr)
	{
		if (lineNbr >= lines.size()) 
		{
			Check.check(false, "wrong line number " + lineNbr);
			return "";
		}

		return (String) lines.get(lineNbr);
	}
    
    /**
     * Reads all lines from the given stream, replacing the previous ones.
     * Each line is trimmed and control characters are replaced by spaces.
     * 
     * @param istream the stream to read the lines from
     * @throws IOException
     */
	void readLines(InputStream istream) throws IOException 
	{
        lines.clear();
        LineReader reader = new LineReader( istream );
        String textLine;        
        
		// trim() already drops control characters at both ends of a line. The loop below only
		// turns inner ones into spaces.
		while ((textLine = reader.readLine()) != null)
		{
			textLine = textLine.trim();
			
			int length = textLine.length();
						
			// Each replacement swaps one char for one char, so the length computed above stays
			// valid throughout the loop.
			for (int i = 0; i < length; i++)
			{
				if (textLine.charAt(i) < ' ')
					textLine = textLine.substring(0, i) + " " + textLine.substring(i + 1);
			}
			
            lines.add( textLine );
		}
        
        reader.close();
	}

}
