// Stand-in for the table object of the in-memory metadata server.
package com.ralnoro.metadata.remote;

import java.util.List;

public class PhysicalTable extends Root
{
	/** Returns the packages that hold the table, worked out from their Tables. */
	public List getTablePackages(boolean fetch) { return getInverse("Tables"); }
}
