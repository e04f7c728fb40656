// Stand-in for the promotion framework's content handler, holding the package's content in memory.
package com.ralnoro.metadata.promotion;

import com.ralnoro.iom.SAS.IBinaryStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ContentHandler implements ContentHandlerInterface
{
	private Map m_content = new HashMap();

	/** Adds the named content of an item to the package. */
	public void addContent(String id, String name, byte[] bytes)
	{
		Map content = (Map) m_content.get(id);
		if (content == null) {
			content = new HashMap();
			m_content.put(id, content);
		}
		content.put(name, bytes);
	}

	public Map getBinaryContent(String id)
	{
		Map streams = new HashMap();
		Map content = (Map) m_content.get(id);
		if (content != null) {
			Iterator iter = content.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				streams.put(entry.getKey(), new ByteArrayInputStream((byte[]) entry.getValue()));
			}
		}
		return streams;
	}

	public void writeToBinaryStream(InputStream in, IBinaryStream out) throws IOException
	{
		try {
			out.Write(in.readAllBytes());
		} finally {
			out.Close();
		}
	}
}
