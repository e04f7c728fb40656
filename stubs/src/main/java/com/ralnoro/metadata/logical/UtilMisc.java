// Stand-in for the framework's message helper.
package com.ralnoro.metadata.logical;

import java.text.MessageFormat;

public class UtilMisc
{
	/** Formats a MessageFormat pattern with the arguments. */
	public static String getMessage(String pattern, Object... args)
	{
		return MessageFormat.format(pattern, args);
	}
}
