// Stand-in for the workspace's error dialog, here standard error.
package com.ralnoro.workspace;

import com.ralnoro.metadata.remote.MdException;

public class MessageUtil
{
	/** Shows the metadata error of the action. */
	public static void displayMetadataExceptionMessage(MdException e, String action)
	{
		System.err.println(action + ": " + e.getMessage());
	}
}
