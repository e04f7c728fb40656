// Stand-in for the promotion framework's import operation, over two in-memory metadata servers.
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Root;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImportOperation implements ImportOperationInterface, ImportOperationInterface.PropertiesManager, ImportOperationInterface.ConnectionManager
{
	private MdFactory m_package;
	private MdFactory m_target;
	private MdObjectStore m_store;
	private String m_repositoryID;
	private String m_foundationRepositoryID;
	private int m_promotionType;
	private int m_packageFileVersion;
	private Log m_logger;
	private ContentHandler m_contentHandler = new ContentHandler();
	private Map m_items = new LinkedHashMap();
	private Map m_connectionTypes = new HashMap();

	/** Creates an operation that imports from the package server into the target server. */
	public ImportOperation(MdFactory packageServer, MdFactory target, String repositoryID, String foundationRepositoryID,
			int promotionType, int packageFileVersion, Log logger)
	{
		m_package = packageServer;
		m_target = target;
		m_store = target.createObjectStore(null, "ImportOperation");
		m_repositoryID = repositoryID;
		m_foundationRepositoryID = foundationRepositoryID;
		m_promotionType = promotionType;
		m_packageFileVersion = packageFileVersion;
		m_logger = logger;
	}

	/** Creates one instance of each connection type class. */
	public void addConnectionTypes(Class[] types) throws ReflectiveOperationException
	{
		for (int i = 0; i < types.length; i++) {
			m_connectionTypes.put(types[i].getName(), types[i].getDeclaredConstructor().newInstance());
		}
	}

	/** Adds an item under its type name. */
	public void addItem(String typeName, ImportItemInterface item)
	{
		List items = (List) m_items.get(typeName);
		if (items == null) {
			items = new ArrayList();
			m_items.put(typeName, items);
		}
		items.add(item);
	}

	public List getPromotionItems(String typeName)
	{
		List items = (List) m_items.get(typeName);
		return items == null ? new ArrayList() : items;
	}

	public ConnectionTypeInterface getConnectionType(String className)
	{
		return (ConnectionTypeInterface) m_connectionTypes.get(className);
	}

	public List getConnections()
	{
		List connections = new ArrayList();
		Iterator iter = m_items.values().iterator();
		while (iter.hasNext()) {
			Iterator items = ((List) iter.next()).iterator();
			while (items.hasNext()) {
				connections.addAll(((ImportItemInterface) items.next()).getConnectionPoints());
			}
		}
		return connections;
	}

	public void createSubstitutionProperty(ImportItemInterface item, String name, String value)
	{
		item.getSubstitutions().add(new Substitution(name, value));
	}

	public Map getAssociationsForObject(ImportItemInterface item, String template)
	{
		Map result = new HashMap();
		Root root = m_package.getObject(item.getID());
		if (root == null) {
			return result;
		}
		Map associations = new HashMap();
		Iterator iter = root.getAssociations().keySet().iterator();
		while (iter.hasNext()) {
			String name = (String) iter.next();
			if (!template.matches("(?s).*<" + name + "[\\s/>].*")) {
				continue;
			}
			List maps = new ArrayList();
			Iterator objects = root.getAssociation(name).iterator();
			while (objects.hasNext()) {
				Root object = (Root) objects.next();
				Map map = new HashMap(object.getAttributes());
				map.put("MetadataObjectType", object.getCMetadataType());
				maps.add(map);
			}
			associations.put(name, maps);
		}
		result.put(item.getID(), associations);
		return result;
	}

	public PropertiesManager getPropertiesManager() { return this; }

	public ConnectionManager getConnectionManager() { return this; }

	public int getPromotionType() { return m_promotionType; }

	public int getPackageFileVersion() { return m_packageFileVersion; }

	public MdObjectStore getStore() { return m_store; }

	public MdFactory getMetadataFactory() { return m_target; }

	public MdFactory getServer() { return m_target; }

	public String getRepositoryID() { return m_repositoryID; }

	public String getFoundationRepositoryID() { return m_foundationRepositoryID; }

	public Log getLogger() { return m_logger; }

	public ContentHandler getContentHandler() { return m_contentHandler; }
}
