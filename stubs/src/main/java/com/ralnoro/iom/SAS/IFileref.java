// Stand-in for the workspace server's fileref, a file on this machine's disk.
package com.ralnoro.iom.SAS;

import java.io.FileOutputStream;
import java.io.IOException;

public class IFileref
{
	private String m_path;

	IFileref(String path)
	{
		m_path = path;
	}

	/** Opens the file; a path whose folder does not exist fails. */
	public IBinaryStream OpenBinaryStream(StreamOpenMode mode) throws IOException
	{
		return new IBinaryStream(new FileOutputStream(m_path));
	}
}
