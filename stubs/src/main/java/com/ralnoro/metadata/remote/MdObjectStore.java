// Stand-in for a store of a metadata server; the objects live in the server already.
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

public class MdObjectStore
{
	private MdFactory m_factory;

	MdObjectStore(MdFactory factory)
	{
		m_factory = factory;
	}

	/** Returns the server of this store. */
	public MdFactory getFactory() { return m_factory; }

	/** Sends the store's changes; nothing is left to send. */
	public void updatedMetadataAll() { }

	/** Releases the store. */
	public void dispose() throws RemoteException { }
}
