// The host's part of an import, as the promotion framework does it: builds a package and a target in the
// in-memory metadata servers, runs the listener's phases in order and prints what came of each.
package com.ralnoro.metadata.logical.library.example;

import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.library.LibraryImportListener;
import com.ralnoro.metadata.promotion.ConnectionPoint;
import com.ralnoro.metadata.promotion.ConnectionPointInterface;
import com.ralnoro.metadata.promotion.ImportItem;
import com.ralnoro.metadata.promotion.ImportOperation;
import com.ralnoro.metadata.promotion.Log;
import com.ralnoro.metadata.promotion.SubstitutionInterface;
import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.SASLibrary;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Drives a LibraryImportListener in the order the tests use: initialize and
 * analyzeObjectsToImport, then updateConnectionPoints, updateObjects and importContent once the
 * target libraries exist and the items carry their target IDs. Between analysis and the updates,
 * main edits one substitution as a user would and writes the target libraries as the generic
 * import would.
 */
public class LibraryImportExample
{
	/**
	 * Serves as both the source and the target repository of the operation, and as the repository
	 * of every object the create helper makes.
	 */
	private static final String REPOSITORY = "A5EXAMPL";

	/** Imports two libraries of a 9.1 package into a target. */
	public static void main(String[] args) throws Exception
	{
		MdFactory packageServer = new MdFactory();
		MdFactory target = new MdFactory();
		// Promotion type 1 with version 9100 is the case in which the tests expect analysis to
		// produce DirPath and FilePath substitutions, which the loop below prints and edits.
		ImportOperation operation = new ImportOperation(packageServer, target, REPOSITORY, REPOSITORY, 1, 9100, new Log(System.out, false));
		TransportableTypeInterface type = () -> "Library";
		LibraryImportListener listener = new LibraryImportListener(type);
		// Registered before initialize, as in the tests; the operation's getConnectionType lookups
		// rely on these types.
		operation.addConnectionTypes(listener.getConnectionTypes());
		// The XML library's File objects point into this folder, so importContent writes the map
		// and XML file here and the end of main lists them.
		File folder = Files.createTempDirectory("library-content").toFile();

		// The package: a BASE library with a directory, and an XML library with a map, an XML file and their content.
		SASLibrary base = (SASLibrary) create(packageServer, "Sales", "SASLibrary", "Engine", "BASE");
		base.getUsingPackages().add(create(packageServer, "Path", "Directory", "DirectoryName", "/data/sales"));
		SASLibrary xml = (SASLibrary) create(packageServer, "Orders", "SASLibrary", "Engine", "XML");
		String[] roles = { "XMLLibraryMap", "XMLLibraryFile" };
		for (int i = 0; i < roles.length; i++) {
			String path = new File(folder, "orders." + (i == 0 ? "map" : "xml")).getPath();
			xml.getUsingPackages().add(create(packageServer, path, "File", "FileName", path, "TextRole", roles[i]));
		}
		// Content is keyed by the package library's ID, which is also the item's ID because
		// createImportItem gets xml.getId(), and by a marker for the map or the XML file.
		operation.getContentHandler().addContent(xml.getId(), "###MAP_FILE###", "<SXLEMAP version=\"2.1\"/>".getBytes());
		operation.getContentHandler().addContent(xml.getId(), "###XML_FILE###", "<ORDERS><ORDER ID=\"1\"/></ORDERS>".getBytes());

		// The target: a login, an application server context and the prototypes.
		create(target, "Demo login", "Login", "UserID", "demo");
		// Kept because the target XML library is deployed to it; the tests expect no content to be
		// written for an XML library without a deployed context.
		Root context = create(target, "AppContext", "ServerContext");
		// A prototype whose Engine property defaults to BASE, which the tests expect a BASE
		// library to receive.
		create(target, "Base library", "Prototype", "MetadataType", "SASLibrary").getAssociation("PrototypeProperties").add(
				create(target, "Engine", "Property", "PropertyName", "Engine", "DefaultValue", "BASE"));
		// Found by this name as the fallback for an engine that no other prototype matches, which
		// is how the XML library gets one; the printout after updateObjects reads each library's
		// first prototype.
		create(target, "Library.Generic.Prototype.Name.xmlKey.txt", "Prototype", "MetadataType", "SASLibrary");

		ImportItem baseItem = (ImportItem) listener.createImportItem(base.getName(), base.getId(), type);
		// At version 9100, analysis turns this point into DirPath[1]=/data/sales and deactivates
		// it, taking DirPath[1].ApplicationServer, here AppContext, from the first ServerContext
		// point of the application-server class.
		baseItem.getConnectionPoints().add(new ConnectionPoint("/data/sales", "Directory", "Directory[@DirectoryName='/data/sales']"));
		baseItem.getConnectionPoints().add(new ConnectionPoint("AppContext", "ServerContext", "ServerContext[@Name='AppContext'][@ClassIdentifier='SAS Application Server']"));
		baseItem.getConnectionPoints().add(new ConnectionPoint("demo", "Login", "Login[@UserID='demo']"));
		// Has no connection points; its FilePath[1] and FilePath[2] come from the map and XML File
		// objects it uses.
		ImportItem xmlItem = (ImportItem) listener.createImportItem(xml.getName(), xml.getId(), type);
		operation.addItem("Library", baseItem);
		operation.addItem("Library", xmlItem);
		List items = operation.getPromotionItems("Library");

		listener.initialize(operation);
		System.out.println("analyzeObjectsToImport: " + listener.analyzeObjectsToImport(operation, items));
		for (int i = 0; i < items.size(); i++) {
			Iterator iter = ((ImportItem) items.get(i)).getSubstitutions().iterator();
			while (iter.hasNext()) {
				SubstitutionInterface substitution = (SubstitutionInterface) iter.next();
				System.out.println("  " + items.get(i) + " " + substitution.getSubstitutionType().getSubstitutionTypeName() + " = " + substitution.getTargetValue());
				// The user gives the BASE library a new path in the wizard.
				if (items.get(i) == baseItem && substitution.getSubstitutionType().getSubstitutionTypeName().equals("DirPath[1]")) {
					substitution.setTargetValue("/data/sales2");
					System.out.println("  " + baseItem + " DirPath[1] set to /data/sales2");
				}
			}
		}

		// What the generic import writes: the libraries, the XML one deployed with its files.
		SASLibrary baseTarget = (SASLibrary) create(target, "Sales", "SASLibrary", "Engine", "BASE");
		SASLibrary xmlTarget = (SASLibrary) create(target, "Orders", "SASLibrary", "Engine", "XML");
		xmlTarget.getDeployedComponents().add(context);
		Iterator iter = xml.getUsingPackages().iterator();
		while (iter.hasNext()) {
			Root file = (Root) iter.next();
			xmlTarget.getUsingPackages().add(create(target, file.getName(), "File", "FileName", file.getAttribute("FileName"), "TextRole", file.getAttribute("TextRole")));
		}
		// Set only after analysis, since the update phases act on the library that each item's
		// target ID names.
		baseItem.setTargetID(baseTarget.getId());
		xmlItem.setTargetID(xmlTarget.getId());

		List connections = new ArrayList();
		// The list receives only points resolved in the target; the tests expect the result 8 when
		// some point stays unresolved.
		System.out.println("updateConnectionPoints: " + listener.updateConnectionPoints(operation, items, connections));
		iter = connections.iterator();
		while (iter.hasNext()) {
			ConnectionPointInterface connection = (ConnectionPointInterface) iter.next();
			System.out.println("  " + connection.getMetadataType() + " " + connection.getName() + " -> " + connection.getTargetID());
		}

		System.out.println("updateObjects: " + listener.updateObjects(operation, items));
		SASLibrary[] libraries = { baseTarget, xmlTarget };
		for (int i = 0; i < libraries.length; i++) {
			iter = libraries[i].getUsingPackages().iterator();
			while (iter.hasNext()) {
				Root root = (Root) iter.next();
				System.out.println("  " + libraries[i].getName() + " uses " + root.getCMetadataType() + " " + root.getAttributes());
			}
			System.out.println("  " + libraries[i].getName() + " prototype: " + ((Root) libraries[i].getUsingPrototypes().get(0)).getName());
		}

		System.out.println("importContent: " + listener.importContent(operation, items));
		File[] files = folder.listFiles();
		// listFiles gives no fixed order, so sorting keeps the printout stable: orders.map before
		// orders.xml.
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			System.out.println("  wrote " + files[i] + " (" + files[i].length() + " bytes)");
		}
	}

	/**
	 * The attributes come in name-value pairs; an odd count makes attributes[i + 1] run past the
	 * end of the array.
	 */
	private static Root create(MdFactory server, String name, String type, String... attributes)
	{
		Root root = server.createComplexMetadataObject(null, name, type, REPOSITORY);
		for (int i = 0; i < attributes.length; i += 2) {
			root.setAttribute(attributes[i], attributes[i + 1]);
		}
		return root;
	}
}
