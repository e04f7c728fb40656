// Stand-in for a metadata object of the in-memory metadata server.
package com.ralnoro.metadata.remote;

import com.ralnoro.services.information.metadata.MetadataInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Root implements MetadataInterface
{
	MdFactory m_factory;
	String m_id;
	String m_type;
	String m_repositoryID;
	private Map m_attributes = new HashMap();
	private Map m_associations = new HashMap();

	/** Returns the object's ID. */
	public String getId() { return m_id; }

	/** Returns the object's ID qualified by its type. */
	public String getFQID() { return "OMSOBJ:" + m_type + "/" + m_id; }

	/** Returns the object's metadata type. */
	public String getCMetadataType() { return m_type; }

	/** Returns the ID of the object's repository. */
	public String getRepositoryID() { return m_repositoryID; }

	/** Returns the object's name. */
	public String getName() { return getAttribute("Name"); }

	/** Returns an attribute; one never set reads as "". */
	public String getAttribute(String name)
	{
		String value = (String) m_attributes.get(name);
		return value == null ? "" : value;
	}

	/** Sets an attribute. */
	public void setAttribute(String name, String value) { m_attributes.put(name, value); }

	/** Returns the attributes by name. */
	public Map getAttributes() { return m_attributes; }

	/** Returns the live list of an association. */
	public List getAssociation(String name)
	{
		List list = (List) m_associations.get(name);
		if (list == null) {
			list = new CopyOnWriteArrayList();
			m_associations.put(name, list);
		}
		return list;
	}

	/** Returns the association lists by name. */
	public Map getAssociations() { return m_associations; }

	/** Sends the object's changes; the object lives in the server already. */
	public void updateMetadataAll() { }

	/** Returns the objects of the server that hold this object in the association. */
	List getInverse(String association)
	{
		List list = new ArrayList();
		Iterator iter = m_factory.getObjects(null).iterator();
		while (iter.hasNext()) {
			Root root = (Root) iter.next();
			if (root.getAssociation(association).contains(this)) {
				list.add(root);
			}
		}
		return list;
	}
}
