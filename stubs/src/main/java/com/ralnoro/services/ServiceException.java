// Stand-in for the services' error.
package com.ralnoro.services;

public class ServiceException extends Exception
{
	/** Creates the exception with its message. */
	public ServiceException(String message)
	{
		super(message);
	}
}
