// Stand-in for the prototype object of the in-memory metadata server.
package com.ralnoro.metadata.remote;

public class Prototype extends Root
{
}
