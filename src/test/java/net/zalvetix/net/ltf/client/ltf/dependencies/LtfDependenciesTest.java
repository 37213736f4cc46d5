/*
 * Checks LtfDependencies against the stubbed LTF singletons: database order and which database is
 * opened, the municipality id fallback, adding and removing engine bean factories, and user
 * machine info gathered from registered HTTP sessions. The globals are one static instance, so
 * resetGlobals clears them before each test. The GEEngineUtils name set and the session registry
 * are static too and are never cleared, so their entries outlive the test that added them.
 */
package net.zalvetix.net.ltf.client.ltf.dependencies;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import clframe.GEEngineUtils;

import java.sql.Connection;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;

import net.zalvetix.ltf.ApplicationGlobals;
import net.zalvetix.ltf.DataBaseInfo;
import net.zalvetix.ltf.IBeanFactory;
import net.zalvetix.ltf.SessionDataBean;
import net.zalvetix.ltf.businessmodels.municipalities.Municipality;
import net.zalvetix.ltf.commands.users.UserMachineInfo;
import net.zalvetix.ltf.security.ApplicationSessionManager;

import org.junit.Before;
import org.junit.Test;

public class LtfDependenciesTest {
	private final ApplicationGlobals globals = ApplicationGlobals.getApplicationGlobals();

	@Before
	public void resetGlobals() {
		globals.getDbInfo().clear();
		globals.getMunicipalities().clear();
		globals.setBeanFactoryService(null);
	}

	@Test
	public void databasesComeInOrderAndTheFirstIsOpened() throws Exception {
		DataBaseInfo first = new DataBaseInfo("jdbc:h2:mem:first", "sa", "");
		DataBaseInfo second = new DataBaseInfo("jdbc:h2:mem:second", "sa", "");
		globals.getDbInfo().put("first", first);
		globals.getDbInfo().put("second", second);
		// The stub keeps dbInfo in a LinkedHashMap, so first, second is the insertion order
		// expected back.
		assertEquals(Arrays.asList(first, second), LtfDependencies.getDataBaseInfoFromLtf());
		try (Connection connection = LtfDependencies.getConnectionFactoryFromLtf().getConnection()) {
			assertEquals(first.getUrl(), connection.getMetaData().getURL());
		}
	}

	@Test
	public void municipalityIdIsTheFirstOnesOrMinusOne() {
		// With no municipalities -1 is expected; after 7 and 9 are added, the first added, 7, is
		// expected.
		assertEquals(-1L, LtfDependencies.getMunicipalityId());
		globals.getMunicipalities().add(new Municipality(7));
		globals.getMunicipalities().add(new Municipality(9));
		assertEquals(7L, LtfDependencies.getMunicipalityId());
	}

	@Test
	public void engineBeanFactoriesAreRegisteredFoundAndRemoved() {
		IBeanFactory a = mock(IBeanFactory.class), b = mock(IBeanFactory.class);
		LtfDependencies.setBeanFactoryToApplicationGlobals("a", engineMap("a", a));
		// Each call passes a separate one-entry map, yet a is still found afterwards, so
		// registering b is expected to keep a's factory.
		LtfDependencies.setBeanFactoryToApplicationGlobals("b", engineMap("b", b));
		assertSame(a, LtfDependencies.getBeanFactory("a"));
		assertSame(b, LtfDependencies.getBeanFactory("b"));
		LtfDependencies.removeBeanFactory("a");
		assertNull(LtfDependencies.getBeanFactory("a"));
		assertSame(b, LtfDependencies.getBeanFactory("b"));
		LtfDependencies.removeBeanFactory("b");
		// Removing the last factory is expected to clear the service from the globals, not leave
		// an empty map behind.
		assertNull(globals.getBeanFactoryService());
		assertNull(LtfDependencies.getBeanFactory("b"));
		assertThrows(NullPointerException.class, () -> LtfDependencies.setBeanFactoryToApplicationGlobals("c", null));
		GEEngineUtils.getEngineNames().add("a");
		assertTrue(LtfDependencies.getEngineNames().contains("a"));
	}

	@Test
	public void usersInfoComesFromSessionsWithAUser() throws Exception {
		session("s1", user("5"), "pc-1");
		session("s2", user("5"), null);
		session("s3", null, "pc-3");
		// Of the four sessions, only s1 and s2 carry a user id, both "5". s3 has no session bean
		// and s4 a bean with a null id, and the single map entry expected shows both are skipped.
		session("s4", user(null), "pc-4");
		Map<Long, List<UserMachineInfo>> users = LtfDependencies.getUsersInfoFromApplicationSessions();
		assertEquals(1, users.size());
		List<UserMachineInfo> infos = users.get(5L);
		assertEquals(2, infos.size());
		// Infos are expected in session registration order, s1 then s2, and a null userinfo
		// attribute is kept as a null machine info.
		assertEquals("pc-1", infos.get(0).getMachineInfo());
		assertNull(infos.get(1).getMachineInfo());
	}

	private static EngineBeanFactoryServiceMap engineMap(String engineName, IBeanFactory factory) {
		EngineBeanFactoryServiceMap map = new EngineBeanFactoryServiceMap();
		map.put(engineName, factory);
		return map;
	}

	private static SessionDataBean user(String userId) {
		SessionDataBean bean = new SessionDataBean();
		bean.setUserId(userId);
		return bean;
	}

	/**
	 * Fires sessionCreated as a container would, which puts the mock into the static registry
	 * keyed by its id.
	 */
	private static void session(String id, SessionDataBean bean, String userinfo) {
		HttpSession session = mock(HttpSession.class);
		when(session.getId()).thenReturn(id);
		when(session.getAttribute("sessionDataBean")).thenReturn(bean);
		when(session.getAttribute("userinfo")).thenReturn(userinfo);
		new ApplicationSessionManager().sessionCreated(new HttpSessionEvent(session));
	}
}
