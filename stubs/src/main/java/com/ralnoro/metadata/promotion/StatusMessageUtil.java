// Stand-in for the promotion framework's status lines.
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.logical.TransportableTypeInterface;

public class StatusMessageUtil
{
	/** Returns a line such as: Analyzing Library "X" (1 of 3). */
	public static String createAnalyzingMessage(TransportableTypeInterface type, String name, int index, int count)
	{
		return "Analyzing " + type.getDisplayType() + " \"" + name + "\" (" + index + " of " + count + ")";
	}
}
