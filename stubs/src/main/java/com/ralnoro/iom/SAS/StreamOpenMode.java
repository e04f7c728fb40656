// Stand-in for the workspace server's stream modes.
package com.ralnoro.iom.SAS;

public enum StreamOpenMode
{
	/** Opens a stream for writing. */
	StreamOpenModeForWriting
}
