// Stand-in for the server context object of the in-memory metadata server.
package com.ralnoro.metadata.remote;

public class ServerContext extends DeployedComponent
{
}
