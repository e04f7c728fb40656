// Stand-in for the promotion framework's connection point.
package com.ralnoro.metadata.promotion;

import java.util.ArrayList;
import java.util.List;

public class ConnectionPoint implements ConnectionPointInterface
{
	private String m_name;
	private String m_metadataType;
	private String m_search;
	private List m_searchList = new ArrayList();
	private String m_targetID;
	private boolean m_active = true;

	/** Creates an active connection point found by the given search string. */
	public ConnectionPoint(String name, String metadataType, String search)
	{
		m_name = name;
		m_metadataType = metadataType;
		m_search = search;
		m_searchList.add(search);
	}

	public String getName() { return m_name; }

	public String getMetadataType() { return m_metadataType; }

	public String getSourceSearchString() { return m_search; }

	public List getSourceSearchList() { return m_searchList; }

	public String getTargetID() { return m_targetID; }

	public void setTargetID(String targetID) { m_targetID = targetID; }

	/** Returns whether the user resolves this connection point. */
	public boolean isActive() { return m_active; }

	/** Sets whether the user resolves this connection point. */
	public void setActive(boolean active) { m_active = active; }
}
