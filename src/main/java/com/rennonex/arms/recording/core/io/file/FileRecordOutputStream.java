/*
 * Writes raw byte arrays to a file through a BufferedOutputStream, truncating any existing file
 * when it is opened by name. send writes each array and adds its length to a running byte total.
 * flush both flushes and closes the stream, so it is the last step of writing. Write errors are
 * printed rather than thrown, but a missing or unopenable file surfaces as FileNotFoundException
 * from the name-only constructor.
 */
package com.rennonex.arms.recording.core.io.file;

import com.rennonex.recording.arms.core.io.Writer;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileRecordOutputStream implements Writer
{
/*-----------------------------------------------------------------------------------------------------------------*/

	private OutputStream out;

	private int bytesWritten = 0;

	private final String fileName;


	/**
	 * Set to false in the constructor and not changed in this class, so send leaves data in the
	 * buffer until flush.
	 */
	private boolean flushOnWrite;

/*-----------------------------------------------------------------------------------------------------------------*/

    public FileRecordOutputStream(String fileName) throws FileNotFoundException
	{
		// openFile runs before the delegated constructor, so a file that cannot be created fails
		// construction instead of being printed.
		this(fileName, openFile(fileName));
	}

	public FileRecordOutputStream(String name, FileOutputStream outputStream)
	{
		this.fileName = name;
		flushOnWrite = false;
		this.out = new BufferedOutputStream(outputStream);

	}

/*-----------------------------------------------------------------------------------------------------------------*/

	private static FileOutputStream openFile(String fileName) throws FileNotFoundException
	{
		// false selects overwrite rather than append, so an existing file is truncated to zero
		// length.
		return new FileOutputStream(fileName, false);
	}

	@Override
	public void flush()
	{
		if (out != null)
		{
			try
			{
				this.out.flush();
				// Closing after the flush releases the file handle, so no further data should be
				// sent through this writer.
				this.out.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void send(byte[] data)
	{
		if (out != null)
		{
			try
			{
				this.out.write(data);
				if(flushOnWrite)
				{
					this.out.flush();
				}
				// Counted only after write returns; if it throws, the increment is skipped.
				this.bytesWritten+= data.length;
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public String toString()
	{
		return "RecordFileOutputStream " + fileName;
	}
}
