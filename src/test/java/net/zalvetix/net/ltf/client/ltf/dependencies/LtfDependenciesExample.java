/*
 * Plays LTF's side for two engines and prints what LtfDependencies reads back. It sets up two
 * in-memory H2 databases in insertion order, two municipalities, and for each engine name a
 * one-entry bean factory map handed to setBeanFactoryToApplicationGlobals. The last loop runs
 * twice and drops the maps factory after the first pass, so the second pass looks up an engine
 * whose name is still listed but whose factory is gone.
 */
package net.zalvetix.net.ltf.client.ltf.dependencies;

import clframe.GEEngineUtils;

import java.sql.Connection;

import net.zalvetix.ltf.ApplicationGlobals;
import net.zalvetix.ltf.DataBaseInfo;
import net.zalvetix.ltf.IBeanFactory;
import net.zalvetix.ltf.businessmodels.municipalities.Municipality;

/** Does LTF's part for two engines, then prints what the library reads from LTF. */
public class LtfDependenciesExample {
	public static void main(String[] args) throws Exception {
		ApplicationGlobals globals = ApplicationGlobals.getApplicationGlobals();
		globals.getDbInfo().put("main", new DataBaseInfo("jdbc:h2:mem:ltf", "sa", ""));
		globals.getDbInfo().put("archive", new DataBaseInfo("jdbc:h2:mem:archive", "sa", ""));
		globals.getMunicipalities().add(new Municipality(101));
		globals.getMunicipalities().add(new Municipality(102));
		for (String engine : new String[] { "maps", "reports" }) {
			GEEngineUtils.getEngineNames().add(engine);
			EngineBeanFactoryServiceMap service = new EngineBeanFactoryServiceMap();
			// Beans are plain strings, so getBean("urlCreator") on the maps factory gives "maps
			// bean urlCreator".
			service.put(engine, name -> engine + " bean " + name);
			LtfDependencies.setBeanFactoryToApplicationGlobals(engine, service);
		}
		for (DataBaseInfo info : LtfDependencies.getDataBaseInfoFromLtf())
			System.out.println("database: " + info.getUrl());
		try (Connection connection = LtfDependencies.getConnectionFactoryFromLtf().getConnection()) {
			System.out.println("connected to: " + connection.getMetaData().getURL());
		}
		System.out.println("municipality id: " + LtfDependencies.getMunicipalityId());
		System.out.println("engines: " + LtfDependencies.getEngineNames());
		for (int i = 0; i < 2; i++) {
			for (String engine : GEEngineUtils.getEngineNames()) {
				IBeanFactory factory = LtfDependencies.getBeanFactory(engine);
				// A null factory, which the test expects after removal, prints "no bean factory"
				// instead of failing.
				System.out.println(engine + ": " + (factory == null ? "no bean factory" : factory.getBean("urlCreator")));
			}
			LtfDependencies.removeBeanFactory("maps");
		}
	}
}
