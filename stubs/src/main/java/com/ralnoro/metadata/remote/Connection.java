// Stand-in for the connection object of the in-memory metadata server.
package com.ralnoro.metadata.remote;

public class Connection extends Root
{
}
