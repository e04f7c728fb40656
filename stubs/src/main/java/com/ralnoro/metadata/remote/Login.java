// Stand-in for the login object of the in-memory metadata server.
package com.ralnoro.metadata.remote;

public class Login extends Root
{
}
