// Stand-in for the directory object of the in-memory metadata server.
package com.ralnoro.metadata.remote;

public class Directory extends Root
{
	/** Sets the directory's path. */
	public void setDirectoryName(String name) { setAttribute("DirectoryName", name); }

	/** Sets the directory's role. */
	public void setDirectoryRole(String role) { setAttribute("DirectoryRole", role); }

	/** Sets the encoded usage version. */
	public void setUsageVersion(int version) { setAttribute("UsageVersion", String.valueOf(version)); }
}
