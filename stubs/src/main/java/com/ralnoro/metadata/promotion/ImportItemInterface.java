// Stand-in for the promotion framework's view of one object being imported.
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.logical.TransportableTypeInterface;

import java.util.List;

public interface ImportItemInterface
{
	/** Returns the object's name. */
	String getName();

	/** Returns the object's ID in the package. */
	String getID();

	/** Returns the object's transportable type. */
	TransportableTypeInterface getTypeInterface();

	/** Returns the import state; 2 updates an existing target object. */
	int getImportState();

	/** Returns the ID of the object in the target, or null. */
	String getTargetID();

	/** Returns the object's connection points. */
	List getConnectionPoints();

	/** Returns the object's substitutions. */
	List getSubstitutions();

	/** Returns the folder names of the object's source path. */
	List getSourcePath();

	/** Returns the folder names of the object's target path. */
	List getTargetPath();
}
