// Stand-in for the promotion framework's base of import listeners.
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.logical.TransportableTypeInterface;

public abstract class AbstractImportListener
{
	private TransportableTypeInterface m_type;

	/** Creates a listener for the given transportable type. */
	public AbstractImportListener(TransportableTypeInterface type)
	{
		m_type = type;
	}

	/** Returns the transportable type of this listener. */
	public TransportableTypeInterface getTypeInterface()
	{
		return m_type;
	}

	/** Shows a status line, here on standard output. */
	public void fireDisplayMessage(String message)
	{
		System.out.println(message);
	}
}
