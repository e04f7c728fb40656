/*
 * Tests LibraryImportListener phase by phase against two in-memory MdFactory servers, one holding
 * the package and one the target, with the operation's log captured so messages can be asserted.
 * Each test first calls operation(), which builds an ImportOperation for a promotion type and
 * version, registers the listener's connection types and initializes the listener. It then adds
 * items under the Library group through item() and calls one phase. The listener and its type live
 * for the whole test, and a test may call operation() again to rerun a phase with other settings.
 * The remaining helpers build target objects and turn substitutions and using packages into
 * strings for short assertions.
 */
package com.ralnoro.metadata.logical.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.server.OtherServerConnectionType;
import com.ralnoro.metadata.promotion.ConnectionPoint;
import com.ralnoro.metadata.promotion.ConnectionValidatorInterface;
import com.ralnoro.metadata.promotion.ExportItemInterface;
import com.ralnoro.metadata.promotion.ImportItem;
import com.ralnoro.metadata.promotion.ImportItemInterface;
import com.ralnoro.metadata.promotion.ImportNameValidatorInterface;
import com.ralnoro.metadata.promotion.ImportOperation;
import com.ralnoro.metadata.promotion.Log;
import com.ralnoro.metadata.promotion.SourceConnectionInterface;
import com.ralnoro.metadata.promotion.SubstitutionInterface;
import com.ralnoro.metadata.promotion.TargetConnectionInterface;
import com.ralnoro.metadata.remote.DatabaseSchema;
import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.metadata.remote.Property;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.SASLibrary;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LibraryImportListenerTest
{
	private static final String REPOSITORY = "A5TEST";
	/**
	 * Appended to ServerContext paths; analysis takes the ApplicationServer value only from
	 * contexts with this class identifier.
	 */
	private static final String APP_SERVER = "[@ClassIdentifier='SAS Application Server']";

	/**
	 * A fresh folder for each test, removed afterwards; the XML libraries' File objects point into
	 * it, so importContent's writes can be listed.
	 */
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	private MdFactory m_package = new MdFactory();
	private MdFactory m_target = new MdFactory();
	/**
	 * Filled through an autoflushing PrintStream, so a test can search it for ERROR and WARN lines
	 * right after a phase returns.
	 */
	private ByteArrayOutputStream m_log = new ByteArrayOutputStream();
	private TransportableTypeInterface m_type = () -> "Library";
	private LibraryImportListener m_listener = new LibraryImportListener(m_type);
	/**
	 * Set by operation(); a second call drops the earlier operation and its items, and the name
	 * validator test never sets it.
	 */
	private ImportOperation m_operation;

	@Test
	public void analyzeMakesPathSubstitutionsBefore92() throws Exception
	{
		operation(1, 9100);
		SASLibrary library = (SASLibrary) create(m_package, "SASLibrary");
		String[] roles = { "XMLLibraryMap", "Other", "XMLLibraryFile" };
		for (int i = 0; i < roles.length; i++) {
			library.getUsingPackages().add(create(m_package, "File", "FileName", "f" + i, "TextRole", roles[i]));
		}
		ImportItem item = item(library, null);
		ConnectionPoint dir1 = new ConnectionPoint("d1", "Directory", "Directory[@DirectoryName='/d1']");
		ConnectionPoint dir2 = new ConnectionPoint("d2", "Directory", "Directory[@DirectoryName='/d2']");
		item.getConnectionPoints().addAll(Arrays.asList(
				new ConnectionPoint("c0", "ServerContext", "ServerContext[@Name='Other'][@ClassIdentifier='Other']"), dir1,
				new ConnectionPoint("c1", "ServerContext", "ServerContext[@Name='App1']" + APP_SERVER),
				new ConnectionPoint("c2", "ServerContext", "ServerContext[@Name='App2']" + APP_SERVER), dir2));

		// Worked example: f0 (XMLLibraryMap) becomes FilePath[1], f1 (role Other) is skipped and
		// f2 (XMLLibraryFile) becomes FilePath[2]; the directory points give DirPath[1] and
		// DirPath[2] in order, and both ApplicationServer values are App1 because c0 has another
		// class and c1 is the first application-server context, ahead of c2.
		assertEquals(0, m_listener.analyzeObjectsToImport(m_operation, items()));
		assertEquals("[FilePath[1]=f0, FilePath[2]=f2, DirPath[1]=/d1, DirPath[1].ApplicationServer=App1, DirPath[2]=/d2, "
				+ "DirPath[2].ApplicationServer=App1]", substitutions(item));
		// Analysis also deactivates each directory point it turned into a substitution.
		assertFalse(dir1.isActive() || dir2.isActive());
	}

	@Test
	public void analyzeMakesNothingFrom92OrForOtherPromotionTypes() throws Exception
	{
		SASLibrary library = (SASLibrary) create(m_package, "SASLibrary");
		library.getUsingPackages().add(create(m_package, "File", "FileName", "f", "TextRole", "XMLLibraryMap"));
		int[][] cases = { { 1, 9200 }, { 2, 9100 } };
		for (int i = 0; i < cases.length; i++) {
			// A new operation for each case, with the same library but a new item; neither version
			// 9200 nor promotion type 2 yields substitutions, and the directory point stays
			// active.
			operation(cases[i][0], cases[i][1]);
			ImportItem item = item(library, null);
			ConnectionPoint dir = new ConnectionPoint("d", "Directory", "Directory[@DirectoryName='/d']");
			item.getConnectionPoints().add(dir);
			assertEquals(0, m_listener.analyzeObjectsToImport(m_operation, items()));
			assertEquals("[]", substitutions(item));
			assertTrue(dir.isActive());
		}
	}

	@Test
	public void updateConnectionPointsResolvesLoginsAndClientConnections() throws Exception
	{
		operation(1, 9100);
		create(m_target, "Login", "UserID", "u1");
		Root login = create(m_target, "Login", "UserID", "u2");
		Root withClient = mapServer("S1", "T1", true);
		mapServer("S2", "T2", false);
		ImportItem item = item(create(m_package, "SASLibrary"), null);
		ConnectionPoint loginPoint = new ConnectionPoint("u2", "Login", "Login[@UserID='u2']");
		ConnectionPoint client1 = new ConnectionPoint("S1", "SASClientConnection", "ServerComponent[@Name='S1']");
		ConnectionPoint client2 = new ConnectionPoint("S2", "SASClientConnection", "ServerComponent[@Name='S2']");
		item.getConnectionPoints().addAll(Arrays.asList(loginPoint, client1, client2));
		List connections = new ArrayList();

		// The result 8 comes with client2 left unresolved; only the resolved points are added to
		// connections, in item order.
		assertEquals(8, m_listener.updateConnectionPoints(m_operation, items(), connections));
		assertEquals(Arrays.asList(loginPoint, client1), connections);
		// u2 is matched by UserID even though u1 was created first.
		assertEquals(login.getFQID(), loginPoint.getTargetID());
		// The target is the FQID of the SASClientConnection, which is at index 1 after the plain
		// Connection that mapServer adds first.
		assertEquals(((Root) withClient.getAssociation("SourceConnections").get(1)).getFQID(), client1.getTargetID());
		assertNull(client2.getTargetID());
		assertTrue(m_log.toString().contains("ERROR The server \"T2\" has no SASClientConnection."));
	}

	@Test
	public void updateObjectsMakesPathsBefore92AndSetsTheUsageVersionFrom92() throws Exception
	{
		operation(1, 9100);
		// With the fallback prototype present, updateObjects finds a prototype and returns 0;
		// without one, the prototype test expects 4 and a warning.
		prototype("Library.Generic.Prototype.Name.xmlKey.txt");
		SASLibrary library = (SASLibrary) create(m_target, "SASLibrary");
		SASLibrary withPackages = (SASLibrary) create(m_target, "SASLibrary");
		Root directory = create(m_target, "Directory");
		withPackages.getUsingPackages().add(directory);
		ImportItem[] items = { item(create(m_package, "SASLibrary"), library), item(create(m_package, "SASLibrary"), withPackages) };
		for (int i = 0; i < items.length; i++) {
			// DirPath[1] is created first, so getSubstitutions().get(0) below is that
			// substitution, and its target value /new replaces /old.
			m_operation.createSubstitutionProperty(items[i], "DirPath[1]", "/old");
			m_operation.createSubstitutionProperty(items[i], "DirPath[1].ApplicationServer", "App");
			m_operation.createSubstitutionProperty(items[i], "FilePath[1]", "/f.xml");
			((SubstitutionInterface) items[i].getSubstitutions().get(0)).setTargetValue("/new");
		}

		assertEquals(0, m_listener.updateObjects(m_operation, items()));
		// At version 9100 the library with no using packages gains a Directory built from the
		// edited value, with role LibraryPath and UsageVersion 1000000, plus a File for
		// FilePath[1]; the ApplicationServer substitution adds no object, and the library that
		// already had a Directory is left unchanged.
		assertEquals("[Directory /new LibraryPath 1000000, File /f.xml]", packages(library));
		assertEquals(Arrays.asList(directory), withPackages.getUsingPackages());

		// A new operation at 9200 with only withPackages as target adds no objects but sets
		// UsageVersion on the Directory the library already uses.
		operation(1, 9200);
		item(create(m_package, "SASLibrary"), withPackages);
		assertEquals(0, m_listener.updateObjects(m_operation, items()));
		assertEquals("1000000", directory.getAttribute("UsageVersion"));
	}

	@Test
	public void updateObjectsFindsThePrototype() throws Exception
	{
		operation(1, 9200);
		Root[] prototypes = { prototype("Named"),
				prototype("Base", "PrototypeProperties", "Property", "PropertyName", "Engine", "DefaultValue", "base"),
				prototype("Unx", "Extensions", "Extension", "Name", "ServerClassIdentifier", "Value", "DB2UNXPC"),
				prototype("Os390", "Extensions", "Extension", "Name", "ServerClassIdentifier", "Value", "DB2OS390"),
				prototype("Library.Generic.Prototype.Name.xmlKey.txt") };
		// Expected per index: 0 takes Named through its Prototype connection point despite the
		// BASE engine; 1 takes Base, whose Engine default "base" matches BASE regardless of case;
		// 2, with a DB2UNXPC server, takes Unx; 3, with a server of class DB2, takes Os390; 4,
		// ODBC, matches nothing and takes the prototype with the generic name.
		String[] engines = { "BASE", "BASE", "DB2", "DB2", "ODBC" };
		String[] servers = { null, null, "ServerComponent[@ClassIdentifier='DB2UNXPC']", "ServerComponent[@ClassIdentifier='DB2']", null };
		SASLibrary[] libraries = new SASLibrary[engines.length];
		for (int i = 0; i < engines.length; i++) {
			libraries[i] = (SASLibrary) create(m_target, "SASLibrary", "Engine", engines[i]);
			ImportItem item = item(create(m_package, "SASLibrary"), libraries[i]);
			if (servers[i] != null) {
				item.getConnectionPoints().add(new ConnectionPoint("db2", "ServerComponent", servers[i]));
			}
		}
		((ImportItem) items().get(0)).getConnectionPoints().add(new ConnectionPoint("Named", "Prototype", "Prototype[@Name='Named']"));

		assertEquals(0, m_listener.updateObjects(m_operation, items()));
		for (int i = 0; i < engines.length; i++) {
			assertEquals(Arrays.asList(prototypes[i]), libraries[i].getUsingPrototypes());
		}

		// With the fallback renamed, ODBC finds no prototype, so a run with that library alone
		// returns 4 and logs a warning.
		prototypes[4].setAttribute("Name", "Other");
		operation(1, 9200);
		item(create(m_package, "SASLibrary"), libraries[4]);
		assertEquals(4, m_listener.updateObjects(m_operation, items()));
		assertTrue(m_log.toString().contains("WARN No prototype was found for the engine \"ODBC\"."));
	}

	@Test
	public void updateObjectsPointsTheMapPathAtTheMap() throws Exception
	{
		operation(1, 9200);
		Root maps = create(m_target, "Tree", "Name", "Maps");
		// Placing Sub under Maps makes \Maps\Sub a path that exists in the target tree.
		create(m_target, "Tree", "Name", "Sub").getAssociation("ParentTree").add(maps);
		// A relational information map item whose source path \Old moves to \New\Maps in the
		// target.
		ImportItem map = new ImportItem("Map", "map", m_type);
		map.getSourcePath().add("Old");
		map.getTargetPath().addAll(Arrays.asList("New", "Maps"));
		m_operation.addItem("InformationMap.Relational", map);
		// Worked example of MAPPATH rewriting: "\Maps\Sub" exists in the target and is kept; \Old
		// matches the map item's source path and becomes "\New\Maps"; \Lib is the library's own
		// source path and becomes "\Target"; \Gone matches nothing and also falls back to
		// "\Target". Each rewritten value comes out quoted.
		String[] mapPaths = { "\"\\Maps\\Sub\"", "\\Old", "\\Lib", "\\Gone" };
		Property[] properties = new Property[mapPaths.length];
		for (int i = 0; i < mapPaths.length; i++) {
			SASLibrary library = (SASLibrary) create(m_target, "SASLibrary", "Engine", "SASIOIME");
			properties[i] = (Property) create(m_target, "Property", "PropertyName", "MAPPATH", "DefaultValue", mapPaths[i]);
			library.getProperties().add(properties[i]);
			ImportItem item = item(create(m_package, "SASLibrary"), library);
			item.getSourcePath().add("Lib");
			item.getTargetPath().add("Target");
		}

		m_listener.updateObjects(m_operation, items());
		String[] expected = { "\"\\Maps\\Sub\"", "\"\\New\\Maps\"", "\"\\Target\"", "\"\\Target\"" };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], properties[i].getDefaultValue());
		}
	}

	@Test
	public void updateObjectsCopiesASharedSchema() throws Exception
	{
		operation(1, 9100);
		DatabaseSchema schema = (DatabaseSchema) create(m_target, "DatabaseSchema", "Name", "S", "SchemaName", "dbo");
		Root context = create(m_target, "ServerContext");
		schema.getDeployedComponents().add(context);
		SASLibrary other = (SASLibrary) create(m_target, "SASLibrary");
		SASLibrary library = (SASLibrary) create(m_target, "SASLibrary", "Name", "Lib");
		other.getUsingPackages().add(schema);
		// The schema is now shared by two libraries; updateObjects gives Lib a copy with the same
		// Name, SchemaName and deployed context, leaves other on the original, and logs a warning.
		library.getUsingPackages().add(schema);
		item(create(m_package, "SASLibrary"), library);

		m_listener.updateObjects(m_operation, items());
		DatabaseSchema copy = (DatabaseSchema) library.getUsingPackages().get(0);
		assertNotSame(schema, copy);
		assertEquals("S dbo", copy.getName() + " " + copy.getSchemaName());
		assertEquals(Arrays.asList(context), copy.getDeployedComponents());
		assertEquals(Arrays.asList(schema), other.getUsingPackages());
		assertTrue(m_log.toString().contains("WARN Library \"Lib\" shared its database schema"));
	}

	@Test
	public void updateObjectsGivesAnUpdatedLibraryItsTablesBack() throws Exception
	{
		operation(1, 9200);
		SASLibrary library = (SASLibrary) create(m_target, "SASLibrary");
		DatabaseSchema schema = (DatabaseSchema) create(m_target, "DatabaseSchema", "Name", "S");
		Root table = create(m_target, "PhysicalTable");
		schema.getTables().add(table);
		library.getUsingPackages().add(schema);
		// Import state 2 and the analysis call both come before the replacement below, while the
		// table is still reachable through the library's schema.
		item(create(m_package, "SASLibrary"), library).setImportState(2);
		m_listener.analyzeObjectsToImport(m_operation, items());
		// The generic import replaces the library's schema by the package's.
		library.getUsingPackages().remove(schema);
		schema.getTables().clear();
		DatabaseSchema imported = (DatabaseSchema) create(m_target, "DatabaseSchema", "Name", "S");
		library.getUsingPackages().add(imported);

		m_listener.updateObjects(m_operation, items());
		// The table ends up under the imported schema, which has the same name S.
		assertEquals(Arrays.asList(table), imported.getTables());
	}

	@Test
	public void importContentWritesTheXmlLibrariesFiles() throws Exception
	{
		operation(1, 9200);
		Root context = create(m_target, "ServerContext");
		// Worked example: a is written in full; b excludes content yet its map is still written;
		// c's map lies in a missing subfolder, so that write fails and is logged while c.xml is
		// written; d has engine BASE and e has no deployed context, so nothing is written for
		// either.
		xmlLibrary("XML", context, "a.map", "a.xml");
		xmlLibrary("XML", context, "b.map", "b.xml").m_bIncludeContent = false;
		xmlLibrary("XML", context, "missing/c.map", "c.xml");
		xmlLibrary("BASE", context, "d.map", "d.xml");
		xmlLibrary("XML", null, "e.map", "e.xml");

		// 8 comes with the failed write, and each written file holds the bytes registered for its
		// marker.
		assertEquals(8, m_listener.importContent(m_operation, items()));
		String[] written = m_folder.getRoot().list();
		Arrays.sort(written);
		assertEquals("[a.map, a.xml, b.map, c.xml]", Arrays.toString(written));
		assertEquals("content of a.xml", new String(Files.readAllBytes(new File(m_folder.getRoot(), "a.xml").toPath())));
		assertTrue(m_log.toString().contains("ERROR Content could not be written"));
	}

	@Test
	public void importContentWritesNothingForPromotionType2() throws Exception
	{
		operation(2, 9200);
		xmlLibrary("XML", create(m_target, "ServerContext"), "a.map", "a.xml");
		// Promotion type 2 writes nothing and returns 0, the same type for which the options panel
		// disables its box.
		assertEquals(0, m_listener.importContent(m_operation, items()));
		assertEquals(0, m_folder.getRoot().list().length);
	}

	@Test
	public void optionsPanelSavesItsBoxIntoTheItems() throws Exception
	{
		operation(1, 9200);
		LibraryImportItem[] items = { (LibraryImportItem) item(create(m_package, "SASLibrary"), null),
				(LibraryImportItem) item(create(m_package, "SASLibrary"), null) };
		items[1].m_bIncludeContent = false;
		// items[1] excludes content, so the box, the panel's first component, starts unticked.
		JCheckBox box = (JCheckBox) m_listener.getOptionsPanel(items, m_operation).getComponent(0);
		assertFalse(box.isSelected());
		// saveSettings copies the unticked box into each kept item, so items[0] now excludes
		// content too.
		m_listener.saveSettings();
		assertFalse(items[0].m_bIncludeContent);
		// An empty array of export items with no operation gives no panel.
		assertNull(m_listener.getOptionsPanel(new ExportItemInterface[0], null));
	}

	@Test
	public void nameValidatorRefusesBlankNamesAndFolderSeparators()
	{
		ImportNameValidatorInterface validator = m_listener.getNameValidatorInterface();
		assertNull(validator.validate("Sales"));
		String[] refused = { " ", "A/B", "A\\B" };
		for (int i = 0; i < refused.length; i++) {
			assertNotNull(refused[i], validator.validate(refused[i]));
		}
	}

	@Test
	public void otherServerValidatorNamesATargetServerWithoutClientConnection() throws Exception
	{
		operation(1, 9200);
		// The first validator is the other-server one; mappings added by mapServer pile up in the
		// same operation, so the second check sees both T1 and T2 and names T2.
		ConnectionValidatorInterface validator = m_listener.getConnectionValidatorInterfaces()[0];
		mapServer("S1", "T1", true);
		assertNull(validator.validate(m_operation));
		mapServer("S2", "T2", false);
		assertEquals("The server \"T2\" has no SASClientConnection.", validator.validate(m_operation));
	}

	/**
	 * Connection types are registered before initialize, and mapServer later reaches the
	 * other-server type through getConnectionType.
	 */
	private void operation(int promotionType, int version) throws Exception
	{
		m_operation = new ImportOperation(m_package, m_target, REPOSITORY, REPOSITORY, promotionType, version, new Log(new PrintStream(m_log, true), false));
		m_operation.addConnectionTypes(m_listener.getConnectionTypes());
		m_listener.initialize(m_operation);
	}

	private Root create(MdFactory server, String type, String... attributes)
	{
		// The type doubles as the object's name; the attributes come in name-value pairs.
		Root root = server.createComplexMetadataObject(null, type, type, REPOSITORY);
		for (int i = 0; i < attributes.length; i += 2) {
			root.setAttribute(attributes[i], attributes[i + 1]);
		}
		return root;
	}

	private ImportItem item(Root packageLibrary, Root targetLibrary)
	{
		// Registers the item under the Library group that items() reads back; a null target
		// library leaves the target ID null.
		ImportItem item = (ImportItem) m_listener.createImportItem(packageLibrary.getName(), packageLibrary.getId(), m_type);
		item.setTargetID(targetLibrary == null ? null : targetLibrary.getId());
		m_operation.addItem("Library", item);
		return item;
	}

	private List items()
	{
		return m_operation.getPromotionItems("Library");
	}

	private Root prototype(String name, String... identifier)
	{
		// identifier is either empty or an association name, an object type and two name-value
		// pairs, since copyOfRange takes exactly entries 2 to 5.
		Root prototype = create(m_target, "Prototype", "Name", name, "MetadataType", "SASLibrary");
		if (identifier.length > 0) {
			prototype.getAssociation(identifier[0]).add(create(m_target, identifier[1], Arrays.copyOfRange(identifier, 2, 6)));
		}
		return prototype;
	}

	private Root mapServer(String source, String name, boolean withClient)
	{
		// The mapping runs from a source with the given name to the server's ID, and it needs the
		// connection types that operation() registered.
		Root server = create(m_target, "ServerComponent", "Name", name);
		server.getAssociation("SourceConnections").add(create(m_target, "Connection"));
		if (withClient) {
			server.getAssociation("SourceConnections").add(create(m_target, "SASClientConnection"));
		}
		m_operation.getConnectionType(OtherServerConnectionType.getTypeClassName()).getConnectionMapping().put(
				(SourceConnectionInterface) () -> source, (TargetConnectionInterface) () -> server.getId());
		return server;
	}

	private LibraryImportItem xmlLibrary(String engine, Root context, String map, String xml)
	{
		SASLibrary library = (SASLibrary) create(m_target, "SASLibrary", "Engine", engine);
		if (context != null) {
			library.getDeployedComponents().add(context);
		}
		String[] names = { map, xml };
		String[] roles = { "XMLLibraryMap", "XMLLibraryFile" };
		LibraryImportItem item = (LibraryImportItem) item(create(m_package, "SASLibrary"), library);
		for (int i = 0; i < names.length; i++) {
			// Each File path lies in the temporary folder, and its bytes are registered under the
			// item's ID with the map or XML-file marker, so importContent has content to write.
			library.getUsingPackages().add(create(m_target, "File", "FileName", new File(m_folder.getRoot(), names[i]).getPath(), "TextRole", roles[i]));
			m_operation.getContentHandler().addContent(item.getID(), i == 0 ? "###MAP_FILE###" : "###XML_FILE###", ("content of " + names[i]).getBytes());
		}
		return item;
	}

	private String substitutions(ImportItem item)
	{
		List list = new ArrayList();
		Iterator iter = item.getSubstitutions().iterator();
		while (iter.hasNext()) {
			SubstitutionInterface substitution = (SubstitutionInterface) iter.next();
			// Renders each substitution as name=value in list order, the form of the analysis
			// expectations.
			list.add(substitution.getSubstitutionType().getSubstitutionTypeName() + "=" + substitution.getTargetValue());
		}
		return list.toString();
	}

	private String packages(SASLibrary library)
	{
		List list = new ArrayList();
		Iterator iter = library.getUsingPackages().iterator();
		while (iter.hasNext()) {
			Root root = (Root) iter.next();
			// Joins the metadata type, DirectoryName, FileName, DirectoryRole and UsageVersion and
			// trims the result, giving entries such as "Directory /new LibraryPath 1000000" and
			// "File /f.xml".
			list.add((root.getCMetadataType() + " " + root.getAttribute("DirectoryName") + root.getAttribute("FileName") + " "
					+ root.getAttribute("DirectoryRole") + " " + root.getAttribute("UsageVersion")).trim());
		}
		return list.toString();
	}
}
