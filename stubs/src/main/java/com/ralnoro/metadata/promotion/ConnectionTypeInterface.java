// Stand-in for the promotion framework's connection type.
package com.ralnoro.metadata.promotion;

import java.util.Map;

public interface ConnectionTypeInterface
{
	/** Returns the Map of SourceConnectionInterface to TargetConnectionInterface. */
	Map getConnectionMapping();
}
