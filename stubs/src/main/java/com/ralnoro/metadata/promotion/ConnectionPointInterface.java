// Stand-in for the promotion framework's connection point: a reference that must be resolved in the target.
package com.ralnoro.metadata.promotion;

import java.util.List;

public interface ConnectionPointInterface
{
	/** Returns the name of the referenced object. */
	String getName();

	/** Returns the metadata type of the referenced object. */
	String getMetadataType();

	/** Returns the search string that finds the object in the source, such as Login[@UserID='x']. */
	String getSourceSearchString();

	/** Returns the source search strings. */
	List getSourceSearchList();

	/** Returns the ID of the object in the target, or null. */
	String getTargetID();

	/** Sets the ID of the object in the target. */
	void setTargetID(String targetID);
}
