// Stand-in for a connection to the workspace server, here this machine's disk.
package com.ralnoro.workspace;

import com.ralnoro.iom.SAS.IWorkspace;

public class WsAppServer
{
	private IWorkspace m_workspace = new IWorkspace();

	/** Returns the server's workspace. */
	public IWorkspace getWorkspace() { return m_workspace; }

	/** Releases the connection. */
	public void dispose() { }
}
