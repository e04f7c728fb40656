// Stand-in for the database schema object of the in-memory metadata server.
package com.ralnoro.metadata.remote;

import java.util.List;

public class DatabaseSchema extends Root
{
	/** Returns the schema's tables. */
	public List getTables() { return getAssociation("Tables"); }

	/** Returns the objects that use the schema, worked out from their UsingPackages. */
	public List getUsedByPackages() { return getInverse("UsingPackages"); }

	/** Returns the schema name. */
	public String getSchemaName() { return getAttribute("SchemaName"); }

	/** Sets the schema name. */
	public void setSchemaName(String name) { setAttribute("SchemaName", name); }

	/** Returns the components the schema is deployed to. */
	public List getDeployedComponents() { return getAssociation("DeployedComponents"); }

	/** Returns the components the schema is deployed to. */
	public List getDeployedComponents(boolean fetch) { return getDeployedComponents(); }
}
