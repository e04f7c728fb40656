// Stand-in for the deployed component object of the in-memory metadata server.
package com.ralnoro.metadata.remote;

public class DeployedComponent extends Root
{
}
