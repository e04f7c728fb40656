// Stand-in for the promotion framework's access to the content stored in a package.
package com.ralnoro.metadata.promotion;

import com.ralnoro.iom.SAS.IBinaryStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public interface ContentHandlerInterface
{
	/** Returns fresh streams of the item's content by content name; empty when there is none. */
	Map getBinaryContent(String id);

	/** Copies every byte of the input into the binary stream and closes it. */
	void writeToBinaryStream(InputStream in, IBinaryStream out) throws IOException;
}
