/*
 * Opens a named source for reading one byte at a time. The constructor first treats the name as a
 * URL and, if it is not a well-formed URL, opens it as a local file path. Whichever stream opened
 * is wrapped in a BufferedInputStream. readByte pulls single bytes through that buffer and counts
 * them, and close releases it. Failures to open, read or close are printed as stack traces rather
 * than thrown.
 */
package com.rennonex.arms.recording.core.io.file;

import com.rennonex.recording.arms.core.io.Stream;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class FileRecordInputStream implements Stream
{
/*-----------------------------------------------------------------------------------------------------------------*/

	private static final Logger LOG = Check.getChannel("dev.arms");

/*-----------------------------------------------------------------------------------------------------------------*/

	private final InputStream stream;

	/**
	 * Counts only bytes actually returned by readByte; an end-of-stream result of -1 does not
	 * increment it.
	 */
	private int bytesRead = 0;

	private final String fileName;

/*-----------------------------------------------------------------------------------------------------------------*/

    public FileRecordInputStream(String fileName)
	{
		this.fileName = fileName;
		InputStream stream2 = null;
        try
		{
            // A name without a protocol, such as data.rec, throws MalformedURLException here and
            // is then opened as a file path in the catch block.
            URL url = new URL(fileName); // MalformedURLException
			if(LOG.logVerbose)
			{
				LOG.info("Streaming file from " + url);
			}
			stream2 = url.openStream(); // IOException
        }
        catch (MalformedURLException e)
		{
            try
			{
				stream2 = new FileInputStream(fileName);
				if(LOG.logVerbose)
				{
					LOG.info("'" + fileName + "' is filename");
				}
            }
			catch (FileNotFoundException e1)
			{
                e1.printStackTrace();
            }
        }
		catch (IOException e)
		{
            e.printStackTrace();
        }
		// Buffering lets each single-byte read in readByte be served from memory instead of one
		// read on the underlying stream per byte.
		this.stream = new BufferedInputStream(stream2);
	}

/*-----------------------------------------------------------------------------------------------------------------*/

	@Override
	public void close()
	{
		if (stream != null)
		{
			try
			{
				this.stream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public int readByte()
	{
		// -1 is returned at end of stream and also when the read throws, because the IOException
		// is only printed.
		int ret = -1;
		if (stream != null)
		{
			try
			{
				 ret = this.stream.read();
				 if(ret != -1)
				 {
					 bytesRead++;
				 }
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return ret;
	}

	@Override
	public String toString()
	{
		return "RecordFileInputStream " + fileName;
	}
}
