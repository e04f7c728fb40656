// Stand-in for the promotion framework's connection type base, holding the user's source-to-target mapping.
package com.ralnoro.metadata.promotion;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConnectionType implements ConnectionTypeInterface
{
	private Map m_mapping = new LinkedHashMap();

	public Map getConnectionMapping() { return m_mapping; }
}
