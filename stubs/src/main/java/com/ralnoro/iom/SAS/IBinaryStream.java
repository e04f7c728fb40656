// Stand-in for the workspace server's binary stream.
package com.ralnoro.iom.SAS;

import java.io.IOException;
import java.io.OutputStream;

public class IBinaryStream
{
	private OutputStream m_out;

	IBinaryStream(OutputStream out)
	{
		m_out = out;
	}

	/** Writes the bytes. */
	public void Write(byte[] bytes) throws IOException { m_out.write(bytes); }

	/** Closes the stream. */
	public void Close() throws IOException { m_out.close(); }
}
