// Stand-in for the promotion framework's transportable type.
package com.ralnoro.metadata.logical;

public interface TransportableTypeInterface
{
	/** Returns the type's name for display, such as Library. */
	String getDisplayType();
}
