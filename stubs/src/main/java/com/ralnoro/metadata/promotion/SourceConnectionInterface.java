// Stand-in for the promotion framework's source side of a connection mapping.
package com.ralnoro.metadata.promotion;

public interface SourceConnectionInterface
{
	/** Returns the source object's display name. */
	String getDisplayName();
}
