// Stand-in for the library object of the in-memory metadata server.
package com.ralnoro.metadata.remote;

import java.util.List;

public class SASLibrary extends Root
{
	/** Returns the packages (directories, files, schemas) the library uses. */
	public List getUsingPackages() { return getAssociation("UsingPackages"); }

	/** Returns the library's prototypes. */
	public List getUsingPrototypes() { return getAssociation("UsingPrototype"); }

	/** Returns the library's properties. */
	public List getProperties() { return getAssociation("Properties"); }

	/** Returns the components the library is deployed to. */
	public List getDeployedComponents() { return getAssociation("DeployedComponents"); }

	/** Returns the library's engine. */
	public String getEngine() { return getAttribute("Engine"); }
}
