// Stand-in for the text library's message helper.
package com.ralnoro.text;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class Message
{
	/** Formats the bundle's pattern of the key with the arguments. */
	public static String format(ResourceBundle bundle, String key, Object... args)
	{
		return MessageFormat.format(bundle.getString(key), args);
	}
}
