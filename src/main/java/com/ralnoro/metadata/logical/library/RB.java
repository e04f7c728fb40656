package com.ralnoro.metadata.logical.library;

import java.util.ResourceBundle;

/**
 * The messages of the library listeners.
 */
public class RB
{
	/**
	 * Loaded once when the class loads; a missing bundle makes every use of RB fail.
	 */
	private static final ResourceBundle m_resources = ResourceBundle.getBundle("com.ralnoro.metadata.logical.library.LibraryResources");

	/**
	 * Gets the message of a key.
	 * @param key
	 * @return the message.
	 */
	public static String getStringResource(String key)
	{
		// A missing key throws MissingResourceException rather than giving null.
		return m_resources.getString(key);
	}

	/**
	 * Gets the bundle of the messages.
	 * @return the bundle.
	 */
	public static ResourceBundle getResources()
	{
		return m_resources;
	}
}
