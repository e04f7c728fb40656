package com.ralnoro.metadata.logical.library;

import com.ralnoro.metadata.logical.UtilMisc;
import com.ralnoro.metadata.logical.server.OtherServerConnectionType;
import com.ralnoro.metadata.promotion.ConnectionTypeInterface;
import com.ralnoro.metadata.promotion.ConnectionValidatorInterface;
import com.ralnoro.metadata.promotion.ImportOperationInterface;
import com.ralnoro.metadata.promotion.MetadataPromotionException;
import com.ralnoro.metadata.promotion.TargetConnectionInterface;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.SASClientConnection;
import com.ralnoro.metadata.remote.ServerComponent;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Checks that every target server mapped for the libraries' other servers has a SASClientConnection.
 */
public class LibraryOtherServerConnectionValidator implements ConnectionValidatorInterface
{
	/**
	 * Validates the other-server mapping of an operation.
	 * @param operation
	 * @return null when every target fits, else the message naming the first target server without a SASClientConnection.
	 * @throws MetadataPromotionException if the target can't be read.
	 */
	public String validate(ImportOperationInterface operation) throws MetadataPromotionException
	{
		// Without an other-server connection type there is no mapping to check.
		ConnectionTypeInterface type = operation.getConnectionType(OtherServerConnectionType.getTypeClassName());
		if (type == null) {
			return null;
		}
		try {
			Iterator iter = type.getConnectionMapping().values().iterator();
			while (iter.hasNext()) {
				TargetConnectionInterface targetConnection = (TargetConnectionInterface) iter.next();
				// Sources mapped to no target are skipped rather than reported.
				if (targetConnection == null || targetConnection.getTargetID() == null) {
					continue;
				}
				ServerComponent server = (ServerComponent) operation.getMetadataFactory().getOMIUtil().getMetadataAllDepths(operation.getStore(),
						"ServerComponent", targetConnection.getTargetID(), null, null,
						"<Templates><ServerComponent><SourceConnections/></ServerComponent></Templates>", 8584);
				boolean foundSasCc = false;
				Iterator iter2 = server.getSourceConnections().iterator();
				while (iter2.hasNext()) {
					if (iter2.next() instanceof SASClientConnection) {
						foundSasCc = true;
					}
				}
				if (!foundSasCc) {
					// Returns at the first failing server, so which one is named follows the
					// mapping's iteration order.
					return UtilMisc.getMessage(RB.getStringResource("LibraryImportListener.NoSasClientConnectionLog.txt"), server.getName());
				}
			}
		}
		catch (MdException mde) {
			// Both lookup failures are wrapped so callers handle one exception type.
			throw new MetadataPromotionException(mde);
		}
		catch (RemoteException re) {
			throw new MetadataPromotionException(re);
		}
		return null;
	}
}
