// Stand-in for the promotion framework's import operation.
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.metadata.remote.MdObjectStore;

import java.util.List;
import java.util.Map;

public interface ImportOperationInterface
{
	/** Returns the promotion type. */
	int getPromotionType();

	/** Returns the version of the package file, such as 9100. */
	int getPackageFileVersion();

	/** Returns {item ID: {association name: List of attribute Maps}} for the associations the template names. */
	Map getAssociationsForObject(ImportItemInterface item, String template);

	/** Returns the manager of substitution properties. */
	PropertiesManager getPropertiesManager();

	/** Returns the manager of connection points. */
	ConnectionManager getConnectionManager();

	/** Returns the items added under the given type name. */
	List getPromotionItems(String typeName);

	/** Returns the connection type of the given class name, or null. */
	ConnectionTypeInterface getConnectionType(String className);

	/** Returns the store of the target. */
	MdObjectStore getStore();

	/** Returns the target's metadata factory. */
	MdFactory getMetadataFactory();

	/** Returns the target server. */
	MdFactory getServer();

	/** Returns the target repository's ID. */
	String getRepositoryID();

	/** Returns the foundation repository's ID. */
	String getFoundationRepositoryID();

	/** Returns the import log. */
	Log getLogger();

	/** Returns the handler of the package's content. */
	ContentHandlerInterface getContentHandler();

	/** Creates substitution properties. */
	interface PropertiesManager
	{
		/** Adds a substitution of the given name and source value to the item. */
		void createSubstitutionProperty(ImportItemInterface item, String name, String value);
	}

	/** Lists connection points. */
	interface ConnectionManager
	{
		/** Returns every connection point of the operation's items. */
		List getConnections();
	}
}
