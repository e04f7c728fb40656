// Stand-in for the workspace server's connection error.
package com.ralnoro.workspace;

public class WsAppServerFailException extends Exception
{
}
