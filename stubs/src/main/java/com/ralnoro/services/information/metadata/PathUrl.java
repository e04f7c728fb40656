// Stand-in for the services' path of an object, such as \A\B(Folder).
package com.ralnoro.services.information.metadata;

import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.services.ServiceException;

public class PathUrl
{
	private String m_path;
	private String m_type;

	private PathUrl(String path, String type)
	{
		m_path = path;
		m_type = type;
	}

	/** Reads a path of the form \A\B(Type). */
	public static PathUrl newPathUrlFromAbsolutePath(MdFactory server, String path) throws ServiceException
	{
		int index = path.lastIndexOf('(');
		if (index < 0 || !path.endsWith(")")) {
			throw new ServiceException("No type in the path " + path);
		}
		return new PathUrl(path.substring(0, index), path.substring(index + 1, path.length() - 1));
	}

	/** Returns the path, such as \A\B. */
	public String getPath() { return m_path; }

	/** Returns the type, such as Folder. */
	public String getType() { return m_type; }
}
