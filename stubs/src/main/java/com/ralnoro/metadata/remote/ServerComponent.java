// Stand-in for the server object of the in-memory metadata server.
package com.ralnoro.metadata.remote;

import java.util.List;

public class ServerComponent extends DeployedComponent
{
	/** Returns the connections to the server. */
	public List getSourceConnections() { return getAssociation("SourceConnections"); }
}
