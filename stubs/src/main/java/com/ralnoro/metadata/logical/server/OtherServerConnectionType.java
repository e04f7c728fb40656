// Stand-in for the framework's connection type of other servers.
package com.ralnoro.metadata.logical.server;

import com.ralnoro.metadata.promotion.ConnectionType;

public class OtherServerConnectionType extends ConnectionType
{
	/** Returns the class name that the import operation keys this type by. */
	public static String getTypeClassName()
	{
		return OtherServerConnectionType.class.getName();
	}
}
