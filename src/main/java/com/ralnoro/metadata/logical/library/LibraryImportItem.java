package com.ralnoro.metadata.logical.library;

import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.promotion.ImportItem;

/**
 * An import item of a library.
 */
public class LibraryImportItem extends ImportItem
{
	/** Whether the optional content of the package is imported; set by the options panel. */
	boolean m_bIncludeContent = true;

	/**
	 * Creates an item for the library of the given name and ID in the package.
	 * @param name
	 * @param id
	 * @param type
	 */
	public LibraryImportItem(String name, String id, TransportableTypeInterface type)
	{
		// Items start with content included; the tests show that when it is false, importContent
		// still writes the map but not the XML file.
		super(name, id, type);
	}
}
