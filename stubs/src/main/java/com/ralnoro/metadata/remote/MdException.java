// Stand-in for the metadata server's error.
package com.ralnoro.metadata.remote;

public class MdException extends Exception
{
	/** Creates the exception with its message. */
	public MdException(String message)
	{
		super(message);
	}
}
