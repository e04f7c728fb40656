// Stand-in for the metadata server's query helper; templates and flags do not narrow what is returned.
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OMIUtil
{
	private static final Pattern ATTRIBUTE = Pattern.compile("@(\\w+)\\s*=\\s*'([^']*)'");

	private MdFactory m_factory;

	OMIUtil(MdFactory factory)
	{
		m_factory = factory;
	}

	/** Returns the object of the type and ID, or null. */
	public Root getMetadataAllDepths(MdObjectStore store, String type, String id, String ns, String options, String template, int flags) throws RemoteException, MdException
	{
		Root root = m_factory.getObject(id);
		return root != null && root.getCMetadataType().equals(type) ? root : null;
	}

	/** Returns the objects of the type in the repository whose attributes equal every @Attr='value' of the select. */
	public List getMetadataObjectsSubset(MdObjectStore store, String repositoryID, String type, int flags, String select) throws RemoteException, MdException
	{
		List list = new ArrayList();
		Iterator iter = m_factory.getObjects(type).iterator();
		while (iter.hasNext()) {
			Root root = (Root) iter.next();
			boolean match = root.getRepositoryID().equals(repositoryID);
			Matcher matcher = ATTRIBUTE.matcher(select);
			while (match && matcher.find()) {
				match = root.getAttribute(matcher.group(1)).equals(matcher.group(2));
			}
			if (match) {
				list.add(root);
			}
		}
		return list;
	}

	/** Returns an attribute of the object of the type and ID. */
	public String getMetadataSimple(String type, String id, String attribute) throws MdException
	{
		Root root = m_factory.getObject(id);
		if (root == null || !root.getCMetadataType().equals(type)) {
			throw new MdException("No " + type + " with ID " + id);
		}
		return root.getAttribute(attribute);
	}
}
