// Stand-in for the utility library's usage version.
package com.ralnoro.util;

public class UsageVersion
{
	private int m_major;
	private int m_minor;

	/** Creates the version major.minor. */
	public UsageVersion(int major, int minor)
	{
		m_major = major;
		m_minor = minor;
	}

	/** Returns the version as one number. */
	public int encode()
	{
		return m_major * 1000000 + m_minor;
	}
}
