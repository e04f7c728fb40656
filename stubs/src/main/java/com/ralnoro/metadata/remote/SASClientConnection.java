// Stand-in for the client connection object of the in-memory metadata server.
package com.ralnoro.metadata.remote;

public class SASClientConnection extends Connection
{
}
