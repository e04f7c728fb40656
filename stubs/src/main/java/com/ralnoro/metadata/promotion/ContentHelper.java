// Stand-in for the promotion framework's connection to the application server that receives content.
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.remote.ServerContext;
import com.ralnoro.workspace.WsAppServer;
import com.ralnoro.workspace.WsAppServerFailException;

public class ContentHelper
{
	/** Opens a connection to the workspace server of the given context. */
	public static WsAppServer openAppServerConnection(ImportOperationInterface operation, ServerContext context) throws WsAppServerFailException
	{
		return new WsAppServer();
	}
}
