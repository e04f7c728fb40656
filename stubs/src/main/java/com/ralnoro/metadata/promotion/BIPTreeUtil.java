// Stand-in for the promotion framework's folder path helper.
package com.ralnoro.metadata.promotion;

import java.util.Iterator;
import java.util.List;

public class BIPTreeUtil
{
	/** Joins the folder names as \A\B; "" for none. */
	public static String pathToString(List path)
	{
		StringBuffer buffer = new StringBuffer();
		Iterator iter = path.iterator();
		while (iter.hasNext()) {
			buffer.append('\\').append(iter.next());
		}
		return buffer.toString();
	}
}
