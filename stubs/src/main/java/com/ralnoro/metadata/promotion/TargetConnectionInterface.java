// Stand-in for the promotion framework's target side of a connection mapping.
package com.ralnoro.metadata.promotion;

public interface TargetConnectionInterface
{
	/** Returns the target object's ID, or null. */
	String getTargetID();
}
