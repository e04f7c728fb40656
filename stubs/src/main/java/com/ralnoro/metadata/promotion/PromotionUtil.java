// Stand-in for the promotion framework's helpers on search strings and folder paths.
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PathUrl;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PromotionUtil
{
	/** Returns the value of [@attr='value'] in the search string, or null. */
	public static String getAttrValue(String search, String attr)
	{
		Matcher matcher = Pattern.compile("@" + Pattern.quote(attr) + "\\s*=\\s*'([^']*)'").matcher(search);
		return matcher.find() ? matcher.group(1) : null;
	}

	/** Returns the server's folder (a Tree) at the path, or null. */
	public static MetadataInterface getObjectFromPath(MdFactory server, PathUrl pathUrl)
	{
		if (!"Folder".equals(pathUrl.getType())) {
			return null;
		}
		Iterator iter = server.getObjects("Tree").iterator();
		while (iter.hasNext()) {
			Root tree = (Root) iter.next();
			if (treePath(tree).equals(pathUrl.getPath())) {
				return tree;
			}
		}
		return null;
	}

	private static String treePath(Root tree)
	{
		List parents = tree.getAssociation("ParentTree");
		return (parents.isEmpty() ? "" : treePath((Root) parents.get(0))) + "\\" + tree.getName();
	}
}
