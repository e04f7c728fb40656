// Stand-in for a metadata server, holding its objects in memory.
package com.ralnoro.metadata.remote;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MdFactory
{
	private Map m_objects = new LinkedHashMap();

	/** Creates a store of this server. */
	public MdObjectStore createObjectStore(Object parent, String name)
	{
		return new MdObjectStore(this);
	}

	/** Returns the query helper of this server. */
	public OMIUtil getOMIUtil()
	{
		return new OMIUtil(this);
	}

	/** Creates and keeps an object of the type, a plain Root for a type with no class here. */
	public Root createComplexMetadataObject(MdObjectStore store, String name, String type, String repositoryID)
	{
		Root root;
		try {
			root = (Root) Class.forName(Root.class.getPackage().getName() + "." + type).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			root = new Root();
		}
		root.m_factory = this;
		root.m_type = type;
		root.m_repositoryID = repositoryID;
		root.m_id = repositoryID + "." + (m_objects.size() + 1);
		root.setAttribute("Name", name);
		m_objects.put(root.getId(), root);
		return root;
	}

	/** Returns the object with the ID, or null. */
	public Root getObject(String id)
	{
		return (Root) m_objects.get(id);
	}

	/** Returns the objects of the type, or every object for null. */
	public List getObjects(String type)
	{
		List list = new ArrayList();
		Iterator iter = m_objects.values().iterator();
		while (iter.hasNext()) {
			Root root = (Root) iter.next();
			if (type == null || type.equals(root.getCMetadataType())) {
				list.add(root);
			}
		}
		return list;
	}
}
