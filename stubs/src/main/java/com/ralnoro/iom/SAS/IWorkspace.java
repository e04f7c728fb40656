// Stand-in for the workspace server's workspace, on this machine.
package com.ralnoro.iom.SAS;

public class IWorkspace
{
	private IFileService m_fileService = new IFileService();

	/** Returns the workspace's file service. */
	public IFileService FileService() { return m_fileService; }
}
