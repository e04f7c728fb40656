// Stand-in for the promotion framework's plain import item.
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.logical.TransportableTypeInterface;

import java.util.ArrayList;
import java.util.List;

public class ImportItem implements ImportItemInterface
{
	private String m_name;
	private String m_id;
	private String m_targetID;
	private TransportableTypeInterface m_type;
	private int m_importState;
	private List m_connectionPoints = new ArrayList();
	private List m_substitutions = new ArrayList();
	private List m_sourcePath = new ArrayList();
	private List m_targetPath = new ArrayList();

	/** Creates an item for the package object of the given name and ID. */
	public ImportItem(String name, String id, TransportableTypeInterface type)
	{
		m_name = name;
		m_id = id;
		m_type = type;
	}

	public String getName() { return m_name; }

	public String getID() { return m_id; }

	public TransportableTypeInterface getTypeInterface() { return m_type; }

	public int getImportState() { return m_importState; }

	/** Sets the import state. */
	public void setImportState(int importState) { m_importState = importState; }

	public String getTargetID() { return m_targetID; }

	/** Sets the ID of the object in the target. */
	public void setTargetID(String targetID) { m_targetID = targetID; }

	public List getConnectionPoints() { return m_connectionPoints; }

	public List getSubstitutions() { return m_substitutions; }

	public List getSourcePath() { return m_sourcePath; }

	public List getTargetPath() { return m_targetPath; }

	public String toString() { return m_name; }
}
