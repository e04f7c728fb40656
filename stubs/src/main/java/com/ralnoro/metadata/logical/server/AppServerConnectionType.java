// Stand-in for the framework's connection type of application servers.
package com.ralnoro.metadata.logical.server;

import com.ralnoro.metadata.promotion.ConnectionType;

public class AppServerConnectionType extends ConnectionType
{
}
