// Stand-in for the workspace's prototype lookup.
package com.ralnoro.workspace.mgmt.visuals;

import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Prototype;
import com.ralnoro.metadata.remote.Root;

import java.rmi.RemoteException;
import java.util.Iterator;

public class PrototypeUtil
{
	/**
	 * Returns the first Prototype of the repository for the metadata type that holds, in the association,
	 * an object whose Name or PropertyName is name and whose Value or DefaultValue is value; else null.
	 */
	public static Prototype getPrototypeByIdentifier(MdFactory factory, String association, String name, String value,
			String repositoryID, String metadataType, String options, MdObjectStore store) throws RemoteException, MdException
	{
		Iterator iter = factory.getOMIUtil().getMetadataObjectsSubset(store, repositoryID, "Prototype", 0,
				"<XMLSELECT search=\"*[@MetadataType='" + metadataType + "']\"/>").iterator();
		while (iter.hasNext()) {
			Prototype prototype = (Prototype) iter.next();
			Iterator objects = prototype.getAssociation(association).iterator();
			while (objects.hasNext()) {
				Root object = (Root) objects.next();
				if ((name.equals(object.getName()) || name.equals(object.getAttribute("PropertyName")))
						&& (value.equalsIgnoreCase(object.getAttribute("Value")) || value.equalsIgnoreCase(object.getAttribute("DefaultValue")))) {
					return prototype;
				}
			}
		}
		return null;
	}
}
