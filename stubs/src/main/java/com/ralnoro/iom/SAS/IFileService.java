// Stand-in for the workspace server's file service, on this machine's disk.
package com.ralnoro.iom.SAS;

import org.omg.CORBA.StringHolder;

public class IFileService
{
	/** Assigns a fileref name to the path of a file on this machine. */
	public IFileref AssignFileref(String name, String engine, String path, String options, StringHolder assignedName)
	{
		assignedName.value = name;
		return new IFileref(path);
	}

	/** Releases a fileref name; the fileref holds nothing open of its own. */
	public void DeassignFileref(String name)
	{
	}
}
