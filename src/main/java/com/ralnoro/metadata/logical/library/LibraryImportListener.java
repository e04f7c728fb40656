/*
 * Imports library metadata objects by taking part in each phase of a promotion import: analysis,
 * connection update, object update and content import. During analysis it records which physical
 * tables the target schemas of updated libraries hold. For packages below version 9200 it also
 * turns directory connection points and XML file packages into numbered substitution properties.
 * The object update then rebuilds paths from those substitutions, picks a using prototype,
 * rewrites the MAPPATH property for one engine, splits shared schemas and reattaches the cached
 * tables. Content import queues XML library streams per server context and writes each server's
 * list through one application server connection. initialize must run first, because it creates
 * the table cache that the analysis and update steps read.
 */
package com.ralnoro.metadata.logical.library;

import com.ralnoro.iom.SAS.IBinaryStream;
import com.ralnoro.iom.SAS.IFileService;
import com.ralnoro.iom.SAS.IFileref;
import com.ralnoro.iom.SAS.StreamOpenMode;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.UtilMisc;
import com.ralnoro.metadata.logical.server.OtherServerConnectionType;
import com.ralnoro.metadata.promotion.AbstractImportListener;
import com.ralnoro.metadata.promotion.BIPTreeUtil;
import com.ralnoro.metadata.promotion.ConnectionPoint;
import com.ralnoro.metadata.promotion.ConnectionPointInterface;
import com.ralnoro.metadata.promotion.ConnectionTypeInterface;
import com.ralnoro.metadata.promotion.ConnectionValidatorInterface;
import com.ralnoro.metadata.promotion.ContentHandlerInterface;
import com.ralnoro.metadata.promotion.ContentHelper;
import com.ralnoro.metadata.promotion.ExportItemInterface;
import com.ralnoro.metadata.promotion.ExportOperationInterface;
import com.ralnoro.metadata.promotion.ImportItemInterface;
import com.ralnoro.metadata.promotion.ImportNameValidatorInterface;
import com.ralnoro.metadata.promotion.ImportOperationInterface;
import com.ralnoro.metadata.promotion.Log;
import com.ralnoro.metadata.promotion.MetadataPromotionException;
import com.ralnoro.metadata.promotion.PromotionUtil;
import com.ralnoro.metadata.promotion.SourceConnectionInterface;
import com.ralnoro.metadata.promotion.StatusMessageUtil;
import com.ralnoro.metadata.promotion.SubstitutionInterface;
import com.ralnoro.metadata.promotion.TargetConnectionInterface;
import com.ralnoro.metadata.promotion.visuals.PromotionOptionsInterface;
import com.ralnoro.metadata.remote.Connection;
import com.ralnoro.metadata.remote.DatabaseSchema;
import com.ralnoro.metadata.remote.DeployedComponent;
import com.ralnoro.metadata.remote.Directory;
import com.ralnoro.metadata.remote.File;
import com.ralnoro.metadata.remote.Login;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.PhysicalTable;
import com.ralnoro.metadata.remote.Property;
import com.ralnoro.metadata.remote.Prototype;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.SASClientConnection;
import com.ralnoro.metadata.remote.SASLibrary;
import com.ralnoro.metadata.remote.ServerComponent;
import com.ralnoro.metadata.remote.ServerContext;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.TransportException;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.text.Message;
import com.ralnoro.util.UsageVersion;
import com.ralnoro.workspace.MessageUtil;
import com.ralnoro.workspace.WsAppServer;
import com.ralnoro.workspace.WsAppServerFailException;
import com.ralnoro.workspace.mgmt.visuals.PrototypeUtil;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

import org.omg.CORBA.StringHolder;

public class LibraryImportListener extends AbstractImportListener implements PromotionOptionsInterface
{
	/**
	 * Prefixes of the substitution property names built in analyzeObjectsToImport, as in
	 * "DirPath[1]" or "FilePath[2]". updateObjects tells the two kinds apart by checking which
	 * prefix a substitution type name starts with.
	 */
	public static final String PROPERTY_SUFFIX_DIRPATH	= "DirPath";
	public static final String PROPERTY_SUFFIX_FILEPATH	= "FilePath";

	/**
	 * Usage version stamped, in encoded form, on each Directory that updateObjects creates or
	 * finds on an imported library.
	 */
	public static final UsageVersion CURRENT_VERSION = new UsageVersion (1, 0);
	
	/**
	 * Content waiting to be written, keyed by server context, with a list of LibraryContentObject
	 * values per server. It is rebuilt empty on each importContent call and filled through
	 * getContentListForServer.
	 */
	private Map m_mapContentInfo = null;
	/**
	 * Tables found on target schemas before an update, keyed by library id, then by schema name,
	 * holding a set of physical table ids. It stays null until initialize runs.
	 */
	private Map _tableCache = null;

    /**
     * Creates a listener for the given transportable type.
     * 
     * @param typeHandler
     */
	public LibraryImportListener( TransportableTypeInterface typeHandler )
	{
		super( typeHandler );
	}
	
    /**
     * Replaces the table cache with an empty insertion-ordered map, so each import operation
     * starts without tables cached by an earlier one. analyzeUpdatedLibrary and updateObjects both
     * dereference the cache, so they need this call first.
     */
    public void initialize (ImportOperationInterface operation) {
        _tableCache = new LinkedHashMap(10);
    }
    
    /**
     * Builds a new one-element array on each call, holding a fresh
     * LibraryOtherServerConnectionValidator.
     */
    public ConnectionValidatorInterface[] getConnectionValidatorInterfaces( )
    {
        ConnectionValidatorInterface[] validators = new ConnectionValidatorInterface[1];
        validators[0] = new LibraryOtherServerConnectionValidator( );
        
        return validators;
    }
    
    /**
     * The three connection types this import takes part in: application server, other server and
     * library connections. updateConnectionPoints looks up the other-server type to resolve client
     * connection points.
     */
    public Class[] getConnectionTypes( )
    {
        return new Class[] { com.ralnoro.metadata.logical.server.AppServerConnectionType.class,
                             com.ralnoro.metadata.logical.server.OtherServerConnectionType.class,
                             com.ralnoro.metadata.logical.library.LibraryConnectionType.class
        };
    }

    /**
     * Directory path and file path substitution types, which pair with the DirPath and FilePath
     * properties this listener creates for older packages.
     */
    public Class[] getSubstitutionTypes( )
    {
        return new Class[] { com.ralnoro.metadata.logical.server.DirectoryPathSubstitutionType.class,
                             com.ralnoro.metadata.logical.server.FilePathSubstitutionType.class
        };
    }
    
    /**
     * Gets an instance of the validator used for metadata object names.
     * @return an instance of com.ralnoro.metadata.promotion.ImportNameValidatorInterface.
     */
    public ImportNameValidatorInterface getNameValidatorInterface() {
        return new LibraryNameValidator();
    }
    
    /**
     * Walks the import items in order and posts a status message for each; only promotion type 1
     * is analyzed, and any other type returns 0 at once. Items in import state 2 first have their
     * target tables cached. For package versions below 9200 it then reads each library's using
     * packages and connection points and creates numbered substitutions: FilePath[n] for XML
     * library files and maps, DirPath[n] for directory points, and DirPath[n].ApplicationServer
     * when an application server is known. It always returns 0.
     */
    public int analyzeObjectsToImport(ImportOperationInterface operation, List importItems) throws MetadataPromotionException
	{
    	int iRC = 0;
    	
    	if (operation.getPromotionType() != 1) {
            return iRC;
        }

    	int iiIndex = 0;
    	while( iiIndex < importItems.size() )
    	{
    		ImportItemInterface iif = (ImportItemInterface)importItems.get( iiIndex );
    		String name = iif.getName();
    		
			// The position passed is one-based, so the item at index 2 of five is passed as 3 and
			// 5.
			this.fireDisplayMessage( StatusMessageUtil.createAnalyzingMessage( iif.getTypeInterface(), name, (iiIndex + 1), importItems.size() ) );
			
			// Import state 2 is the case that updateObjects also tests before reattaching tables.
			// Caching now captures the target's tables before updateObjects changes that library.
			if( iif.getImportState() == 2 ) {
				analyzeUpdatedLibrary( operation, iif );
			}
			
	    	// If version is 9.1 or older, then we need to have an import substitution for the library path.
			if(operation.getPackageFileVersion() < 9200)
			{
		    	// pull off the substitutions and create promote substitutions off of them
		    	String strTree = "<Template><SASLibrary>" + 
		    		" <DeployedComponents> <ServerContext Name =\"\"/> </DeployedComponents>" + 
		    		"<UsingPackages> <File FileName=\"\" TextRole=\"\"/> <Directory Name=\"\" /> </UsingPackages>" +
		    		" </SASLibrary> </Template>";
		    		
			
				// The template asks for the library's deployed server contexts and its file and
				// directory packages. The result is keyed by object id, and the entry for this
				// library maps "UsingPackages" to a list of attribute maps that carry
				// "MetadataObjectType" and the requested attributes.
				Map objectMap = operation.getAssociationsForObject(iif, strTree);
				Map libMap = (Map) objectMap.get(iif.getID());
				
				if (libMap != null){
					// Numbering restarts at 1 for every item, giving FilePath[1], FilePath[2] and
					// so on. Only files whose TextRole is XMLLibraryFile or XMLLibraryMap, in any
					// letter case, take a number, so skipped files leave no gaps.
					int fileSubIndex = 1;
					List usingPackagesFileList = (List) libMap.get("UsingPackages");
					if(usingPackagesFileList != null)  
					{
						// create import substitution properties for each directory/file
						Iterator iterUsingPackages = usingPackagesFileList.iterator();

						while(iterUsingPackages.hasNext())
						{
							Map mapUsingPackage = (Map) iterUsingPackages.next();
							String metadataType = (String) mapUsingPackage.get("MetadataObjectType");
							if("File".equals(metadataType))
							{
								String textRole = (String)mapUsingPackage.get("TextRole");
								String fileName = (String)mapUsingPackage.get("FileName");
								if ("XMLLibraryFile".equalsIgnoreCase(textRole) || "XMLLibraryMap".equalsIgnoreCase(textRole))
								{
									operation.getPropertiesManager().createSubstitutionProperty( 
										iif,
										PROPERTY_SUFFIX_FILEPATH+"["+fileSubIndex+"]", 
										fileName);
									fileSubIndex++;
								}
							}
						}
					}
					
					List connectionPoints = iif.getConnectionPoints();
					Iterator cpIter = connectionPoints.iterator();
					// First pass: find the ServerContext connection point whose ClassIdentifier
					// attribute equals the application server class tested below. Its Name becomes
					// the server attached to every directory substitution of this item; the first
					// match wins, and null means no server substitution is made.
					String appServerName = null;
					while( cpIter.hasNext() )
					{
						ConnectionPointInterface cp = (ConnectionPointInterface)cpIter.next();
						if (!cp.getMetadataType().equalsIgnoreCase("ServerContext")) {
							continue;
						}
						String serverName = PromotionUtil.getAttrValue(cp.getSourceSearchString(), "Name");
						String classid = PromotionUtil.getAttrValue(cp.getSourceSearchString(), "ClassIdentifier");
						if ("SAS Application Server".equalsIgnoreCase(classid)) {
							appServerName = serverName;
							break;
						}
					}
					

					// Second pass over the same points: each Directory point is marked inactive
					// and its DirectoryName becomes DirPath[n]. Example: two directory points and
					// an application server named X give DirPath[1],
					// DirPath[1].ApplicationServer=X, DirPath[2] and
					// DirPath[2].ApplicationServer=X.
					int dirSubIndex = 1;
					cpIter = connectionPoints.iterator();
					while( cpIter.hasNext() )
					{
						ConnectionPointInterface cp = (ConnectionPointInterface)cpIter.next();
						if (cp.getMetadataType().equalsIgnoreCase("Directory")) {
							
							((ConnectionPoint)cp).setActive(false);
							String path = PromotionUtil.getAttrValue(cp.getSourceSearchString(), "DirectoryName");
							operation.getPropertiesManager().createSubstitutionProperty( 
									iif,
									PROPERTY_SUFFIX_DIRPATH+"["+dirSubIndex+"]", 
									path);
							

							if (appServerName != null) {
								operation.getPropertiesManager().createSubstitutionProperty( 
										iif,
										PROPERTY_SUFFIX_DIRPATH+"["+dirSubIndex+"].ApplicationServer", 
										appServerName);
							}

							dirSubIndex++;
						}
					}
				}
				else {
					// A missing entry for the item's id is only logged at debug level; that item
					// gets no substitutions and analysis moves on.
					operation.getLogger().debug("The map for " + name + " was unexpectedly null.");
				}
			}
			iiIndex++;
    	}
    	
    	return iRC;
	}

    /**
     * Caches the physical tables associated with the schemas of the target library
     * so that the associations can be restored after the update.
     * @param operation
     * @param importItem
     * @throws MetadataPromotionException
     */
    private void analyzeUpdatedLibrary(ImportOperationInterface operation, ImportItemInterface importItem) throws MetadataPromotionException
    {
    	// Uses a store of its own rather than the operation's store, so the objects read here are
    	// released in the finally block on every path. A failure of dispose is itself wrapped in
    	// MetadataPromotionException.
    	MdObjectStore store = null;
    	
        try
        {
        	// An item without a target id has no existing library to inspect, so it returns before
        	// any store is created.
        	if( importItem.getTargetID( ) == null ) {
        		return;
        	}
        	
    		store = operation.getMetadataFactory().createObjectStore( null, "PartialPromotion:LibraryImportStore" );
    		
			int flags = 268;
			
			// The template reads the library's using packages and, for each schema among them, its
			// tables; the flags are passed to the retrieval call as they stand.
			SASLibrary library = (SASLibrary)operation.getMetadataFactory().getOMIUtil().getMetadataAllDepths(
													store, 
													"SASLibrary",
													importItem.getTargetID(),
													null, 
													null, 
													"<TEMPLATES><SASLibrary><UsingPackages/></SASLibrary><DatabaseSchema><Tables/></DatabaseSchema></TEMPLATES>", 
													flags);
    		
            if (library == null) {
                return;
            }
            
            // Only DatabaseSchema packages, and within them only PhysicalTable members, count.
            // Table ids go into an insertion-ordered set, so duplicates collapse, and two schemas
            // with the same name merge into one set: ids {a,b} and {b,c} become {a,b,c}.
            List packages = library.getUsingPackages();
            if (!packages.isEmpty()) {
            	Map schemaMap = new HashMap(1);
            	Iterator iter = packages.iterator();
            	while (iter.hasNext()) {
            		Root root = (Root) iter.next();
            		if (root instanceof DatabaseSchema) {
            			DatabaseSchema schema = (DatabaseSchema)root;
            			List tables = schema.getTables();
            			if (!tables.isEmpty()) {
            				Set tableSet = new LinkedHashSet();
            				Iterator iter2 = tables.iterator();
            				while (iter2.hasNext()) {
            					Root tableRoot = (Root) iter2.next();
            					if (tableRoot instanceof PhysicalTable) {
            						PhysicalTable table = (PhysicalTable) tableRoot;
            						tableSet.add(table.getId());
            					}
            				}
            				if (!tableSet.isEmpty()) {
                                if ( operation.getLogger().isDebugEnabled() ) {
                                    operation.getLogger().debug("Caching " 
                                            + tableSet.size() + " table(s) associated to the library \""
                                            + importItem.toString() + "\".");
                                }
            					String name = schema.getName();
            					if (schemaMap.containsKey(name)) {
            						Set set = (Set) schemaMap.get(name);
            						set.addAll(tableSet);
            					} else {
            						schemaMap.put(schema.getName(), tableSet);
            					}
            				}
            			}
            		}
            	}
            	// Nothing is cached when no schema held a physical table, so updateObjects later
            	// finds no key for this library and skips updateTableAssociations.
            	if (schemaMap.size() > 0) {
            		// keyed by library id, then by schema name
            		_tableCache.put(library.getId(), schemaMap);
            	}
            }
        }
        catch( Exception e )
        {
            // Every exception from reading the target, checked or unchecked, is wrapped, so the
            // caller sees only MetadataPromotionException.
            throw new MetadataPromotionException( e );
        }
        finally 
        {
            try {
                if (store != null) {
                    store.dispose();
                }
            } catch (RemoteException re) {
                throw new MetadataPromotionException(re);
            }
        }
    }

    /**
     * Library items are created as LibraryImportItem. updateObjects, importContent and
     * createContentObjects cast every item they receive to that class.
     */
    public ImportItemInterface createImportItem (String name, String id, TransportableTypeInterface type) {
        return new LibraryImportItem(name, id, type);
    }

    /**
     * Scans every connection point held by the operation's connection manager, not the objects
     * list, and appends each one it resolves to the caller's connections list. Login points
     * resolve to the first login found by their source search string. Client connection points
     * resolve through the other-server connection mapping to a client connection on the mapped
     * target server. Returns 0, or 8 after a missing client connection or a metadata read error; a
     * remote failure is thrown instead.
     */
    public int updateConnectionPoints(ImportOperationInterface operation, List objects, List connections) throws MetadataPromotionException
	{
	    int iRC = 0;
	    
		try {
			List lConnectionPoints = operation.getConnectionManager().getConnections();
			
			Iterator iterConnections = lConnectionPoints.iterator();
			
			while (iterConnections.hasNext()) {
				ConnectionPointInterface connPoint = (ConnectionPointInterface) iterConnections.next();
				if("Login".equals(connPoint.getMetadataType())) {
					// The source search string is placed unchanged inside the search attribute of
					// an XMLSelect element. It must therefore already be a valid search expression
					// with no bare double quote.
					String searchCriteria = "<XMLSelect search=\"" + connPoint.getSourceSearchString() + "\"/>";
					int flags = 8576;
					List loginList = operation.getMetadataFactory().getOMIUtil().getMetadataObjectsSubset(
										operation.getStore(),
										operation.getRepositoryID(),
										"Login", flags, searchCriteria);
					
					//there will only be one object in the list at most
					if (!loginList.isEmpty()) {
						// Only the first match is used; with no match the point stays unresolved
						// and is not added.
						Login loginObj = (Login) loginList.get(0);
						
						//set FQID and add to promote
						connPoint.setTargetID(loginObj.getFQID());
						connections.add(connPoint);
					}
				}
				else if("SASClientConnection".equals(connPoint.getMetadataType()))
				{
					// Stays empty when the search string has no @Name=' marker. Then only a source
					// connection with an empty display name can match.
					String srcServerName = "";
					
					// parse the source server name out of the XPointer search string
					String searchAttribute = connPoint.getSourceSearchString();
					// The marker "@Name='" is seven characters long, so the name starts at index+7
					// and ends at the next "']". Example: in "ServerComponent[@Name='Srv1']" the
					// index is 16, and characters 23 to 26 give "Srv1".
					int index = searchAttribute.indexOf("@Name=\'");
					if (index > -1)
						srcServerName = searchAttribute.substring((index+7), searchAttribute.indexOf("']",(index+7)));
				
					// look for the target connector for source server
					ConnectionTypeInterface type = operation.getConnectionType(OtherServerConnectionType.getTypeClassName());
					
					// Without an other-server connection type in this operation, the client
					// connection point is skipped and rc is left unchanged.
					if (type == null)
						continue;
					
					Map connectionMap = type.getConnectionMapping();
					Iterator iter = connectionMap.keySet().iterator();
					
					while (iter.hasNext()) {
						SourceConnectionInterface sourceConnection = (SourceConnectionInterface) iter.next();
						TargetConnectionInterface targetConnection = (TargetConnectionInterface) connectionMap.get(sourceConnection);
						
						// Every mapping entry whose source display name equals the parsed name is
						// processed, not just the first. An entry with no target, or with a target
						// that has no id, is skipped.
						if (sourceConnection.getDisplayName().equals(srcServerName) && targetConnection != null) {
							String targetID = targetConnection.getTargetID();
							if(targetID == null) 
								continue;
							
							// look for SASClientConnection contained by server (target)
							String		strType;
							String		strSelect;
							strType		= "ServerComponent";
							strSelect	= "<Templates><ServerComponent><SourceConnections/></ServerComponent></Templates>";
							int flags = 8584;

							// Reads the mapped target server together with its source connections,
							// which are then searched for the first client connection.
							ServerComponent server = (ServerComponent) operation.getMetadataFactory().getOMIUtil().getMetadataAllDepths(operation.getStore(),
																strType, 
																targetID, 
																null, 
																null, 
																strSelect, 
																flags);

							// search the source connections to find a SASClientConnection to add to the update list
							List sccList = server.getSourceConnections();
							boolean foundSasCc = false;
							
							Iterator iter2 = sccList.iterator();
							while (iter2.hasNext()) {
								Connection c = (Connection) iter2.next();
								if (c instanceof SASClientConnection) {
									connPoint.setTargetID(c.getFQID());
									connections.add(connPoint);
									
									foundSasCc = true;
									break;
								}
							}
							
							// A mapped server with no client connection is logged as an error and
							// sets rc to 8, but the scan continues over the remaining points.
							if (!foundSasCc) {
								String sMessage = UtilMisc.getMessage(RB.getStringResource("LibraryImportListener.NoSasClientConnectionLog.txt"), server.getName());
								operation.getLogger().error(sMessage);

								iRC = 8;
							}
						}
					}
				}
			}
		} catch( MdException mde )
        {
            // Metadata errors go to MessageUtil for display rather than being thrown, and end the
            // scan with rc 8. Points already appended to connections stay there.
            MessageUtil.displayMetadataExceptionMessage( mde, "Reading" );

            iRC = 8;
        }
		catch( RemoteException re )
		{
            iRC = 8;
			throw new MetadataPromotionException( re );
		}
		
		return iRC;
	}

	/**
     * Goes through all the objects and sets the UsingPackages and UsingPrototype tags.
     * @param operation the import operation being processed.
     * @param objects ArrayList list of objects currently being imported or updated.
     * @throws MetadataPromotionException if there is an error updating the object.
     * @return 0 on success, or 4 if warnings were logged.
     */
    public int updateObjects(ImportOperationInterface operation, List objects) throws MetadataPromotionException
	{
        // rc gathers warnings with a bitwise or, such as 4 for a missing prototype, and takes the
        // larger of itself and the table reattachment result. It therefore ends at 0 or 4; remote,
        // metadata and service failures are thrown instead.
        int rc = 0;
		SASLibrary	sasLib;
		
		String strTemplate;
		// The template reads the library's using packages, using prototype and properties, plus
		// the packages that use each of its schemas. The shared-schema check further down depends
		// on that last part.
		strTemplate	= "<TEMPLATES><SASLibrary><UsingPackages/><UsingPrototype/><Properties/></SASLibrary><DatabaseSchema><UsedByPackages/></DatabaseSchema></TEMPLATES>";
        
		
        int flags = 16652;

        
        try
		{
			Iterator it1 = objects.iterator( );
			
			while( it1.hasNext( ) )
			{
				// Each item's target library is read into the operation's store, and the changes
				// below are saved through updatedMetadataAll on that same store.
				LibraryImportItem libItem = (LibraryImportItem)it1.next( );
			    sasLib = (SASLibrary)operation.getMetadataFactory().getOMIUtil().getMetadataAllDepths( operation.getStore( ), "SASLibrary", libItem.getTargetID( ), null, null, strTemplate, flags );
			    
			    // For packages older than 9.2 the paths come from the substitution properties created during analysis.
			    // Directory is a substitutable value
			    if(operation.getPackageFileVersion() < 9200) {
			    	List subList = libItem.getSubstitutions( );
			    	
			    	// Substitutions are applied only when the target library has no using packages
			    	// yet, so a library that already has paths gets no extra ones here. Each
			    	// DirPath[n] adds a Directory with role LibraryPath and the current usage
			    	// version, and each FilePath[n] adds a File. The substitution's target value
			    	// becomes the directory path or the file name.
			    	if ( (subList != null) && (!subList.isEmpty()) && (sasLib.getUsingPackages().isEmpty()) ) {
			    		for( int index = 0; index < subList.size( ); ++index )
			    		{
			    			SubstitutionInterface s = (SubstitutionInterface) subList.get( index );
			    			
			    			// The substitution names come from analyzeObjectsToImport,
			    			// "DirPath[n]" and "FilePath[n]", so a prefix match picks the kind;
			    			// "DirPath[n].ApplicationServer" names the server of a path, not a
			    			// path, so it creates no Directory.
			    			if( (s.getSubstitutionType( ).getSubstitutionTypeName( )).startsWith(PROPERTY_SUFFIX_DIRPATH ) && !(s.getSubstitutionType( ).getSubstitutionTypeName( )).endsWith(".ApplicationServer")) {
			    				Directory directory = (Directory)operation.getStore( ).getFactory( ).createComplexMetadataObject( 
			    						operation.getStore( ), "Path", "Directory", sasLib.getRepositoryID( ) ); 
			    				directory.setDirectoryName( s.getTargetValue( ) );
			    				directory.setDirectoryRole( "LibraryPath" );
			    				directory.setUsageVersion(CURRENT_VERSION.encode());
			    				sasLib.getUsingPackages( ).add( directory );
			    				operation.getStore( ).updatedMetadataAll( );
			    			}
			    			else if( (s.getSubstitutionType( ).getSubstitutionTypeName( )).startsWith(PROPERTY_SUFFIX_FILEPATH )) {
			    		    	File file = (File)operation.getStore( ).getFactory( ).createComplexMetadataObject( operation.getStore( ), "XML File", "File", sasLib.getRepositoryID( ) );
			    		    	file.setFileName( s.getTargetValue( ) );
			    				sasLib.getUsingPackages( ).add( file );
			    				operation.getStore( ).updatedMetadataAll( );
			    			}
			    		}
			    	}
				}
			    else {
			    	//on version >= 9.2, simply update directory version number on the library
			    	List usingPackages = sasLib.getUsingPackages( );
			    	Iterator iter = usingPackages.iterator();
			    	while (iter.hasNext()) {
						Object obj = iter.next();
						if (obj instanceof Directory) {
							Directory directory = (Directory) obj;
							directory.setUsageVersion(CURRENT_VERSION.encode());
							operation.getStore().updatedMetadataAll();
						}
					}
			    }
			    
			    // ************************ 	Set the Using Prototype	************************************
			    List lConnectionPoints = libItem.getConnectionPoints();
			    // A connection point of type Prototype takes priority, and the prototype is then
			    // looked up by that point's name in the foundation repository. Only without such a
			    // point is it chosen by the library's engine, which in turn falls back to a
			    // generic prototype.
			    ConnectionPointInterface prototype = null;
			    Prototype usingPrototype;
			    
			    //Look for the prototype connection point.
			    Iterator iter = lConnectionPoints.iterator();
			    while (iter.hasNext()) {
			    	ConnectionPointInterface connPoint = (ConnectionPointInterface) iter.next();
			    	if ("Prototype".equals(connPoint.getMetadataType())) {
			    		prototype = connPoint;
			    		break;
			    	}
			    }
			    //if there is a connection point for the prototype object, retrieve it
			    //and make it the using prototype.
			    if (prototype != null) {
			    	usingPrototype = retrievePrototypeByName(operation, prototype.getName());
			    }
			    //otherwise, try to retrieve the prototype by engine.
			    else {
			    	usingPrototype = retrievePrototypeByEngine(operation, lConnectionPoints, sasLib.getEngine());
			    }
			    
			    // A missing prototype is a warning, not an error: the library stays without a
			    // using prototype and bit 4 is set in rc.
			    if (usingPrototype != null) {
			    	sasLib.getUsingPrototypes( ).add(usingPrototype);
			    	operation.getStore().updatedMetadataAll();
			    }
			    // Prototype not found - write Warning.
			    else {
			    	operation.getLogger().warn(UtilMisc.getMessage(RB.getStringResource("LibraryImportListener.UsingPrototypeNotFound.txt"), sasLib.getEngine()));
			    	rc = rc | 4;
			    }

			    // For this engine the MAPPATH property is rewritten. The old value, stripped of
			    // quotes, is kept when something exists at that path on the target. Otherwise, if
			    // it differs from the library's own source path, the target path of a promoted
			    // relational information map with that source path is used. If it equals the
			    // library's source path, the library's target path is used. When nothing matches,
			    // the library's target path is the fallback.
			    if ("SASIOIME".equalsIgnoreCase(sasLib.getEngine())) { 
			    	/*
			    	 * Make sure that MAPPATH points to the promoted information map.
			    	 */
			    	
			    	List propertyList = sasLib.getProperties();
			    	Iterator iter1 = propertyList.iterator();
			    	while (iter1.hasNext()) {
			    		Property prop = (Property) iter1.next();
			    		if (prop.getPropertyName().trim().equalsIgnoreCase("MAPPATH")) 
			    		{
			    			String oldMapPath = mapPathToCanonicalPath(prop.getDefaultValue());
			    			String mapPath = "";
			    			
			    			//check to see if the old mappath can be resolved to a target path.
			    			String libSrcPath = BIPTreeUtil.pathToString(libItem.getSourcePath());
			    			// The path is looked up with a "(Folder)" type qualifier appended. A
			    			// null result from getObjectFromPath means nothing was found at that
			    			// path on the target.
			    			String sPathWithType = oldMapPath + "(Folder)";
			    			PathUrl pathUrl = PathUrl.newPathUrlFromAbsolutePath(operation.getServer(), sPathWithType);
		                    MetadataInterface metadataObject = PromotionUtil.getObjectFromPath(operation.getServer(), pathUrl);
		                    
		                    //if the map path is found in the target, use it.
		                    if (metadataObject != null) {
		                    	mapPath = oldMapPath;
		                    }
		                    //If the map path is not found in the target, and was not found
		                    //in the source path of the library either, see if we can substitute a 
		                    //promoted information map.
		                    else if (!oldMapPath.equals(libSrcPath)) {
		                    	//Get all promoted maps
				            	List mapList = operation.getPromotionItems( "InformationMap.Relational" );
				            	//And look for one whose source path matches the old map path.
				            	Iterator mapIter = mapList.iterator( );

								while( mapIter.hasNext() )
								{
				            		ImportItemInterface mapIif = (ImportItemInterface) mapIter.next( );
				            		String s = BIPTreeUtil.pathToString(mapIif.getSourcePath());
				            		if (oldMapPath.equals(s)) {
				            			mapPath = BIPTreeUtil.pathToString(mapIif.getTargetPath());
				            			break;
				            		}
				            	}
		                    }
		                    //If the old map path is the path of the library itself
		                    //then use the promotion target path.
			            	else {
		                    	mapPath = BIPTreeUtil.pathToString(libItem.getTargetPath());
		                    }
			            	
			            	//fallback to the default strategy of using the promotion target path
			            	if (mapPath.equals("")) {
			            		mapPath = BIPTreeUtil.pathToString(libItem.getTargetPath());
			            	}

			            	
							// A changed path is logged at info level with the library name and the
							// new path; an unchanged path is written back without a message.
							if (!mapPath.equals(oldMapPath)) {
								operation.getLogger().info(UtilMisc.getMessage(RB.getStringResource("LibraryImportListener.MapPathUpdate.txt"), sasLib.getName(), mapPath));
							}
							
			            	// The stored value is always quoted: an empty path becomes two
			            	// double-quote characters, and /Shared/Maps becomes "/Shared/Maps". A
			            	// quote is added only on a side that lacks one.
			            	if (mapPath.equals(""))
			            		mapPath = "\"\"";
			            	else {
			            		if (!mapPath.startsWith("\""))
			            			mapPath = "\"" + mapPath;
			            		if (!mapPath.endsWith("\""))
			            			mapPath += "\"";
			            	}	            	

			            	
			    			prop.setDefaultValue(mapPath);
			    			operation.getStore( ).updatedMetadataAll( );
			    			// Only the first MAPPATH property is rewritten, matched after trimming
			    			// and ignoring letter case.
			    			break;
			    		}
			    	}
			    }


			    // Checks whether older packages bring a schema that several libraries use. Each
			    // such schema referenced by more than one library is replaced, for this library
			    // only, by a new schema with the same name and schema name. The new schema is
			    // attached to the first deployed component of the old one, if there is one, and a
			    // warning names the library. Example: a schema used by two libraries and one other
			    // object is copied; one library plus one other object leaves it shared.
			    if(operation.getPackageFileVersion() < 9200) {
			        List upList = sasLib.getUsingPackages();
			    	
			    	//Get UsingPackages-> DatabaseSchema:UsedByPackages - check to see if the DatabaseSchema is shared with another library
			    	Iterator iter1 = upList.iterator();
			    	while (iter1.hasNext()) {
			    		Root root = (Root) iter1.next();
			    		if (root instanceof DatabaseSchema) {
			    			DatabaseSchema schema = (DatabaseSchema) root;
			    			List objList = schema.getUsedByPackages();
			    			// With at most one user the schema cannot be shared by two libraries,
			    			// so the scan of its users is skipped.
			    			if (objList == null || objList.size() <= 1)
			    				continue;
			    			
			    			List schemaLibList = new ArrayList();
			    			
			    			for (int j = 0; j < objList.size(); j++) {
			    				Root obj = (Root) objList.get(j);
			    				if (obj.getCMetadataType().equals("SASLibrary")) {
			    					schemaLibList.add(obj);
			    				}
			    			}
			    			
			    			// We have a shared DatabaseSchema
			    			if (schemaLibList != null && schemaLibList.size() > 1) {
			    				DatabaseSchema newSchema = (DatabaseSchema) operation.getMetadataFactory().createComplexMetadataObject(
			    						operation.getStore( ), 
			    						schema.getName(), 
			    						"DatabaseSchema", 
			    						sasLib.getRepositoryID() );
			    				
			    				newSchema.setSchemaName( schema.getSchemaName( ) );
			    				
			    				List dcList = schema.getDeployedComponents(true);
			    				if (dcList != null && dcList.size() >= 1) {
			    					// need to create association and reference a DeployedComponent
			    					// Just grab the first one
			    					DeployedComponent dc = (DeployedComponent) dcList.get(0);
			    					newSchema.getDeployedComponents().add(dc);
			    				}
			    				
			    				sasLib.getUsingPackages().remove(schema);
			    				sasLib.getUsingPackages().add(newSchema);
			    				operation.getStore( ).updatedMetadataAll( );
			    				
			    				operation.getLogger().warn(UtilMisc.getMessage(RB.getStringResource("LibraryImportListener.SharedTables.txt"), 
			    						sasLib.getName()) );
			    			}
			    		}
			    	}
			    }

			    // Reattachment runs only for items in import state 2 whose library id was cached
			    // during analysis, that is, updated libraries whose target schemas held physical
			    // tables.
			    if (libItem.getImportState() == 2 && _tableCache.containsKey(sasLib.getId())) {
	            	int irc = updateTableAssociations (operation, libItem, sasLib);
	            	if (irc > rc) {
	            	    rc = irc;
	            	}
	            }

			}
		}
		catch (RemoteException e) {
			throw new MetadataPromotionException(e);
		} 
		catch (MdException me) {
			throw new MetadataPromotionException(me);
		} 
		catch (ServiceException se) {
			throw new MetadataPromotionException(se);
		}
		
		return rc;
	}
    
    /**
     * For the one engine tested first, the prototype comes from a ServerComponent connection
     * point. A search list where the first identifier tested appears after its first character
     * selects that server class identifier; otherwise the second one is used. Each such point
     * overwrites the result, so the last one decides. Other engines are matched on the Engine
     * prototype property in the foundation repository. If neither finds one, the prototype named
     * by the generic key is tried, which may still return null.
     */
    public Prototype retrievePrototypeByEngine (ImportOperationInterface operation, List connPoints, String engine) throws RemoteException, MdException {
        Prototype usingPrototype = null;
        if ("DB2".equalsIgnoreCase(engine)) {
            Iterator iter = connPoints.iterator();
            while (iter.hasNext()) {
                ConnectionPointInterface connPoint = (ConnectionPointInterface) iter.next();
                if("ServerComponent".equals(connPoint.getMetadataType())) {
                    String classId = null;
                    if (connPoint.getSourceSearchList().toString().indexOf("DB2UNXPC") > 0) {
                        classId = "DB2UNXPC";
                    }
                    else {
                        classId = "DB2OS390";
                    }
                    
                    usingPrototype = PrototypeUtil.getPrototypeByIdentifier(operation.getMetadataFactory(), "Extensions", 
                            "ServerClassIdentifier", 
                            classId, 
                            operation.getFoundationRepositoryID(), 
                            "SASLibrary", 
                            null, 
                            operation.getStore());
                }
            }
        }
        else {
            usingPrototype = PrototypeUtil.getPrototypeByIdentifier(operation.getMetadataFactory(), "PrototypeProperties", 
                    "Engine", engine, 
                    operation.getFoundationRepositoryID(), 
                    "SASLibrary", 
                    null, 
                    operation.getStore());
        }
        // If there was no Prototype found by engine name then retrieve
        // the default "generic" prototype.
        if (usingPrototype == null) {
            usingPrototype = retrievePrototypeByName(operation, "Library.Generic.Prototype.Name.xmlKey.txt");
        }

        return usingPrototype;
    }
    
    /**
     * Builds an XMLSELECT that matches objects whose Name equals name exactly. The name is
     * inserted as it stands, so it must not contain a single quote. Returns the first Prototype
     * found in the foundation repository, or null when the list is empty.
     */
    private Prototype retrievePrototypeByName(ImportOperationInterface operation, String name) throws RemoteException, MdException {
        int flags = 392;
        
        String select = "<XMLSELECT search = \"*[@Name='" + name + "']\"/>";
        List prototypeList = operation.getMetadataFactory().getOMIUtil().getMetadataObjectsSubset(
                operation.getStore(),
                operation.getFoundationRepositoryID(),
                "Prototype", 
                flags,
                select);
        
        Prototype usingPrototype;
        if (prototypeList.size() >= 1 ) {
            usingPrototype = (Prototype) prototypeList.get(0);
        }
        else {
            usingPrototype = null;
        }
        return usingPrototype;
    }
    
    /**
     * Makes sure that the imported library is associated with the tables that were originally 
     * associated with the library before the update was executed.
     * @param operation the current import operation in progress.
     * @param libItem the import item of the currently imported library.
     * @param sasLib the currently imported library.
     * @return 0 for positive result, 4 otherwise.
     */
    private int updateTableAssociations(ImportOperationInterface operation, LibraryImportItem libItem, SASLibrary sasLib) {
        // Assumes the cache holds this library id, which updateObjects checks before calling. For
        // each cached schema name it looks through the library's current using packages for a
        // DatabaseSchema of that name, then reads each cached table id. A table is added to that
        // schema only when it belongs to no package now; tables attached elsewhere, or no longer
        // found, are left alone.
        int rc = 0;
        try {
            Map schemaMap = (Map) _tableCache.get(sasLib.getId());
            
            Iterator iter = schemaMap.keySet().iterator();
            
            while (iter.hasNext()) {
                String originalSchemaName = (String) iter.next();
                
                List usingPackages = sasLib.getUsingPackages();
                Iterator schemaIter = usingPackages.iterator();
                
                while (schemaIter.hasNext()) {
                    boolean updateSchema = false;
                    Root schema = (Root) schemaIter.next();
                    
                    if (schema instanceof DatabaseSchema && originalSchemaName.equals(schema.getName())) {
                        Set originalTables = (Set) schemaMap.get(originalSchemaName);
                        Iterator tableIter = originalTables.iterator();
                        while (tableIter.hasNext()) {
                            String tableID = (String) tableIter.next();
                            
                            PhysicalTable table = (PhysicalTable) operation.getMetadataFactory().getOMIUtil().getMetadataAllDepths(
                                                                operation.getStore(), 
                                                                "PhysicalTable", 
                                                                tableID, 
                                                                null, 
                                                                null, 
                                                                "", 
                                                                8);
                            
                            if (table == null)
                                continue;
                            
                            List tablePackages = table.getTablePackages(true);
                            if (tablePackages.isEmpty()) {
                                //associate the physical table to the library's schema
                                ((DatabaseSchema)schema).getTables().add(table);
                                updateSchema = true;
                            }
                        }
                    }
                    
                    // Each schema that received at least one table is saved on its own. A schema
                    // whose cached tables are all attached elsewhere causes no write.
                    if (updateSchema) {
                        if ( operation.getLogger().isDebugEnabled() ) {
                            operation.getLogger().debug("Preserving tables association for the library \"" 
                                    + libItem.toString() + "\".");
                        }
                        schema.updateMetadataAll();
                    }
                }
            }
        }
        catch (Exception e) {
            // Any failure, even after some schemas were already saved, turns into a warning naming
            // the library and rc 4, instead of stopping the import.
            String msg = Message.format(RB.getResources(), "LibraryImportListener.AttachTables.fmt.txt", 
                    libItem.toString(), e.getLocalizedMessage());
            operation.getLogger().warn(msg);
            rc = 4;
        }
        return rc;
    }

	/**
     * As part of updating the MAPPATH property, this method converts a mappath of the 
     * form: "\Map Folder\Map Subfolder\Map Name" to canonical form: \Map Folder\Map Subfolder\Map Name.
     * @param oldMapPath the old mappath
     * @return String the canonical form of the mappath.
     */
    String mapPathToCanonicalPath(String oldMapPath) {
        // A null value becomes "/", and every double quote is removed wherever it appears.
        // Decrementing i after a deletion re-examines the character that moved into that position,
        // so adjacent quotes all go: two quotes followed by /A become /A.
        StringBuffer temp;
        if (oldMapPath == null) {
            temp = new StringBuffer("/");
        }
        else {
            temp = new StringBuffer(oldMapPath);
        }
        for (int i = 0; i < temp.length(); i++) {
            if (temp.charAt(i) == '\"') {
                temp.deleteCharAt(i);
                i--;
            }
        }
        return temp.toString();
    }
	
    /**
     * Skipped entirely for promotion type 2. The first pass queues, per server context, the
     * content streams of every item that has binary content and whose target library engine is
     * XML. The second pass writes each server context's queue through writeContentToServer. The
     * result combines 8 from a library read error, by bitwise or, with the largest write result.
     */
    public int importContent(ImportOperationInterface operation, List objects) throws TransportException, IOException
	{
        ContentHandlerInterface contentHandler = operation.getContentHandler();
        Log importLogger = operation.getLogger( );
        
        int iRC = 0;
        if (operation.getPromotionType() == 2) {
            return iRC;
        }

        // A fresh map on each call, so content queued by an earlier import is not written again.
        m_mapContentInfo = new HashMap( );
        
        // Create Content Objects for all Libraries with XML Content
        Iterator iterLibs = objects.iterator( );
        while( iterLibs.hasNext( ) )
        {
        	LibraryImportItem libImportItem = (LibraryImportItem)iterLibs.next( );
        	// First get the binary content to see if there is any to import
        	Map mapContentStreams = contentHandler.getBinaryContent(libImportItem.getID( ));
        	// Libraries with no binary content in the package are passed over without a status
        	// message.
        	if( mapContentStreams.isEmpty( ) ) {
        		continue;
        	}
        	
        	fireDisplayMessage( UtilMisc.getMessage(RB.getStringResource("LibraryExportListener.StatusIndicator.txt"), libImportItem.getName( )) );

        	String engine;
        	try {
        		// The engine is read from the target library; only libraries whose engine equals
        		// XML, ignoring case, have content queued.
        		engine = operation.getMetadataFactory().getOMIUtil().getMetadataSimple(
        				"SASLibrary", 
        				libImportItem.getTargetID(), 
        				"Engine");
        		
        		if (engine.equalsIgnoreCase("XML")) {
        			createContentObjects( operation, libImportItem, mapContentStreams, importLogger );
        		}
        	} catch (MdException mde) {
        		importLogger.error(UtilMisc.getMessage(RB.getStringResource("LibraryImportListener.ErrorRetrievingLibrary.txt"), mde.getMessage()));
        		iRC |= 8;
        	}

        }

        // Now import content to each server one at a time
        Iterator iterSCs = m_mapContentInfo.keySet( ).iterator( );
        while( iterSCs.hasNext( ) )
        {
        	// Keys are the ServerContext objects stored by getContentListForServer, so each server
        	// gets a single connection for all its files.
        	ServerContext mdSC = (ServerContext)iterSCs.next( );
            List lContentInfo = (List)m_mapContentInfo.get( mdSC );
            if( (lContentInfo != null) && (!lContentInfo.isEmpty( )) ) {
            	fireDisplayMessage( RB.getStringResource("LibraryImportListener.WritingContent.txt"));
            	int iTempRC = writeContentToServer( mdSC, lContentInfo, operation, importLogger );
            	if (iTempRC > iRC)
            		iRC = iTempRC;
            }
        }
        
        return iRC;
	}

    /**
     * Returns the list queued for a server, creating and storing an empty one on first use, so
     * files for the same server context accumulate in one list.
     */
    private List getContentListForServer( ServerContext mdSC )
    {
        List lContentInfo = (List)m_mapContentInfo.get( mdSC );
        if( lContentInfo == null )
        {
                lContentInfo = new ArrayList();
                m_mapContentInfo.put( mdSC, lContentInfo );
        }
        return lContentInfo;
    }
    
	/**
	 * 
	 * Retrieve all of the ContentObjects from the package and create corresponding LibraryContentObjects
	 * to store in m_mapContentInfo.
	 * 
	 * @param operation
	 * @param importItem
	 * @param mapContentStreams
	 * @param importLogger
	 * @throws RemoteException
	 * @throws MdException if the library can't be read; importContent logs it and flags the import with 8.
	 */
	private void createContentObjects( ImportOperationInterface operation, 
										ImportItemInterface importItem, 
										Map mapContentStreams, 
										Log importLogger ) throws java.rmi.RemoteException, MdException
	{
		int					iOptions;
		List				files;
		List				lContentInfo;
		InputStream			inStream;

		String				strPackageTemplate;
		LibraryImportItem	libImportItem;

		lContentInfo	= null;
		inStream		= null;
	    libImportItem	= (LibraryImportItem) importItem;
		
		// Log statement to keep track of files being deployed
		importLogger.info(UtilMisc.getMessage(RB.getStringResource("Common.ImpExpLogObj.fmt.txt" ),getTypeInterface( ).getDisplayType(),libImportItem.toString(),libImportItem.getTargetID( )));
						
		iOptions			= 268;
		strPackageTemplate	= "<Templates><SASLibrary><DeployedComponents/><UsingPackages/></SASLibrary></Templates>";
				
		SASLibrary sasLib;
		// Re-reads the library with its deployed components and using packages. When several
		// server contexts are deployed, the loop keeps the last one, and all of this library's
		// content goes to that server.
		sasLib	= (SASLibrary)operation.getMetadataFactory().getOMIUtil().getMetadataAllDepths( operation.getStore( ), "SASLibrary", libImportItem.getTargetID( ), null, null, strPackageTemplate, iOptions );
		ServerContext libServer = null;
		List serverContextList	= sasLib.getDeployedComponents( );
		Iterator iterServerContext = serverContextList.iterator( );
		while( iterServerContext.hasNext( ) )
		{
			DeployedComponent dc =(DeployedComponent) iterServerContext.next( );
			if( dc instanceof ServerContext ) {
				libServer = (ServerContext) dc;
			}
		}
		// Without a server context the library's content is not queued at all: the method returns,
		// and the package streams for it go unused.
		if( libServer == null )
		{
	          if ( importLogger.isDebugEnabled() )
	          {
	            importLogger.debug( "No ServerContext found on Library " + sasLib.getFQID( ) + " : " + sasLib.getName( )
	                                +  "\n Using default application server. " );
	          }
	          return;
		}
			
		files = sasLib.getUsingPackages( );
		
		for( int i = 0; i < files.size( ); i++ )
		{		  
			// Every UsingPackages entry is cast to File; a library of engine XML is expected
			// to use only File packages here, and any other package type would raise a
			// ClassCastException, which importContent's MdException handler does not catch.
			File libFile = (File)files.get( i );
			String role = libFile.getTextRole( );


			
			// Map files are imported in any case; other files need m_bIncludeContent on the item.
			// When that is off, each file gets a debug note, the map included.
			if( !libImportItem.m_bIncludeContent) {
			    String contentNotImported = "Optional content \"{0}\" not imported for library \"{1}\"";
			    importLogger.debug(contentNotImported,libFile.getFileName( ),sasLib.getName( ));
			}

			
			if((role.equalsIgnoreCase( "XMLLibraryMap" ) || (libImportItem.m_bIncludeContent)) )
			{
			  
				// Streams are chosen by role, not by file name: a map file takes the stream under
				// the map key, and any other file the stream under the XML key. The package's file
				// name becomes the path the content is written to on the server.
				inStream = (InputStream)mapContentStreams.get( role.equalsIgnoreCase( "XMLLibraryMap" ) ? "###MAP_FILE###" : "###XML_FILE###" );
				
				if( inStream != null )
				{
					lContentInfo = getContentListForServer( libServer );
				    lContentInfo.add( new LibraryContentObject( inStream, libFile.getFileName( ), sasLib.getName()));
				}
				else {
				      importLogger.debug( "No content stream found for " + libFile.getFileName( ) );
				}
			}
		}
	}
    
    /**
     * Opens one application server connection for the context and writes each queued stream to the
     * file path stored with it. A failure on one file sets 8 and moves on to the next file, while
     * a failure to open the connection sets 8 for the whole list. The connection is disposed in
     * finally, whether or not the writes succeeded.
     */
    private int writeContentToServer( ServerContext mdSC, List lContentInfo, 
    									ImportOperationInterface operation, 
    									Log importLogger ) throws java.rmi.RemoteException
    {
            int iRC = 0;

            WsAppServer appServer = null;
            try
            {
                    appServer	= ContentHelper.openAppServerConnection( operation, mdSC );
    			    ContentHandlerInterface contentHandler = operation.getContentHandler();
    			    
                    Iterator iterContentInfo = lContentInfo.iterator( );
                    while( iterContentInfo.hasNext( ) )
                    {
                            LibraryContentObject libContentObj = (LibraryContentObject)iterContentInfo.next( );

                            InputStream inStream = libContentObj.m_inStream;
                            try
                            {
                            	// Log statement to keep track of files being deployed
                            	importLogger.info(UtilMisc.getMessage(RB.getStringResource("Common.ImpExpLogObj2.fmt.txt"), getTypeInterface( ).getDisplayType( ), libContentObj.m_name));

                                IFileService fileService	= appServer.getWorkspace( ).FileService( );
                                try
                                {
                                        // Assigns a temporary fileref named TEMPREF to the target
                                        // path on disk and opens it for writing; the content
                                        // handler then copies the package stream into it.
                                        IFileref fileRef	= fileService.AssignFileref( "TEMPREF", "DISK", libContentObj.m_path, "", new StringHolder( ) );
                                        IBinaryStream outStream	= fileRef.OpenBinaryStream( StreamOpenMode.StreamOpenModeForWriting );

                                        contentHandler.writeToBinaryStream( inStream, outStream );
                                }
                                finally
                                {
                                        // Deassigning in finally frees the TEMPREF name even when
                                        // the write fails, so the next file in the list can assign
                                        // it again.
                                        fileService.DeassignFileref( "TEMPREF" );
                                }
                            }
                            catch( Exception e )
                            {
                                iRC = 8;
                                importLogger.error( UtilMisc.getMessage( RB.getStringResource( "LibraryExportListener.ImportContentError.txt" ), mdSC.getName( ), e.getMessage( ) ) );
                            }
                    }
            }
            catch( WsAppServerFailException e )
            {
                    iRC = 8;
                    importLogger.error( UtilMisc.getMessage( RB.getStringResource( "LibraryExportListener.ServerError.txt" ), mdSC.getName( ), e.getMessage( ) ) );
            }
            finally
            {
                    if( appServer != null ) {
                            appServer.dispose( );
                    }
            }

            return iRC;
    }

	/**
	 * Holds one queued content stream, the server path it is written to, and the library name used
	 * in the log line. It is built in createContentObjects and consumed in writeContentToServer.
	 */
	private static class LibraryContentObject
	{
		InputStream	m_inStream;
		String		m_path;
		String		m_name;
		
		LibraryContentObject(InputStream inStream, String path, String name) {
			m_inStream	= inStream;
			m_name		= name;
			m_path		= path;
		}
	}
	
	/**
	 * Created on the first request for import options and reused afterward, so its promotion type
	 * is fixed by that first call.
	 */
	LibraryOptionsPanel m_optionsPanel;
	
  /**
   * Returns null because library has no export options.
   * @see com.ralnoro.metadata.promotion.visuals.PromotionOptionsInterface#getOptionsPanel()
   */
  public JPanel getOptionsPanel(ExportItemInterface[] items, ExportOperationInterface handler) {
      return null;
  }

  /**
   * Returns a properly configured options panel and caches for reuse. 
   * @see com.ralnoro.metadata.promotion.visuals.PromotionOptionsInterface#getOptionsPanel()
   */
  public JPanel getOptionsPanel(ImportItemInterface[] items, ImportOperationInterface handler) {
      if (m_optionsPanel == null) {
          m_optionsPanel = new LibraryOptionsPanel(handler.getPromotionType());
      }
      
      // Each call repopulates the cached panel from the current items and operation before
      // returning it.
      m_optionsPanel.populateImportOptions(items, handler);
      
      return m_optionsPanel;
  }

	/**
	 * saves the settings on the options panel.
	 */
  public void saveSettings() {
      // Nothing is saved when no import options panel was ever requested.
      if (m_optionsPanel != null) {
          m_optionsPanel.saveSettings();
      }
  }
}
