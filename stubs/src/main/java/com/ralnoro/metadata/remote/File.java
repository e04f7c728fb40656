// Stand-in for the file object of the in-memory metadata server.
package com.ralnoro.metadata.remote;

public class File extends Root
{
	/** Returns the file's path. */
	public String getFileName() { return getAttribute("FileName"); }

	/** Sets the file's path. */
	public void setFileName(String name) { setAttribute("FileName", name); }

	/** Returns the file's role, such as XMLLibraryMap. */
	public String getTextRole() { return getAttribute("TextRole"); }
}
