/*
 * Static helpers that read and update shared state in the ApplicationGlobals singleton: database
 * connection info, the municipality id, per-engine bean factories and per-user session data. The
 * bean-factory service kept in the globals also serves as a map from engine name to IBeanFactory
 * when it implements Map. Registering, removing and looking up factories all lock on
 * ApplicationGlobals.class, so they see one consistent service.
 */
package net.zalvetix.net.ltf.client.ltf.dependencies;

import clframe.GEEngineUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpSession;

import net.zalvetix.ltf.ApplicationGlobals;
import net.zalvetix.ltf.DataBaseInfo;
import net.zalvetix.ltf.IBeanFactory;
import net.zalvetix.ltf.IBeanFactoryService;
import net.zalvetix.ltf.SessionDataBean;
import net.zalvetix.ltf.businessmodels.municipalities.Municipality;
import net.zalvetix.ltf.commands.users.UserMachineInfo;
import net.zalvetix.ltf.db.common.interfaces.IConnectionFactory;
import net.zalvetix.ltf.security.ApplicationSessionManager;
import net.zalvetix.ltf.update.register.dao.DataSourceServiceConnectionFactory;

public class LtfDependencies {
	public static IConnectionFactory getConnectionFactoryFromLtf(){
		// Uses the first value in the iteration order of the globals' database-info map; with no
		// entries, get(0) throws IndexOutOfBoundsException.
		return new DataSourceServiceConnectionFactory(getDataBaseInfoFromLtf().get(0));
	}
	public static List<DataBaseInfo> getDataBaseInfoFromLtf(){
		List<DataBaseInfo> list = new ArrayList<DataBaseInfo>();
		// The values go into a new list, so adding to or removing from the result does not change
		// the globals' map.
		Iterator<DataBaseInfo> iterator = ApplicationGlobals.getApplicationGlobals().getDbInfo().values().iterator();
		while(iterator.hasNext()){
			list.add(iterator.next());
		}
		return list;
	}
	public static long getMunicipalityId(){
		List<Municipality> municipalities = ApplicationGlobals.getApplicationGlobals().getMunicipalities();
		// Returns the id of the first municipality, or -1 as a sentinel when the list is null or
		// empty.
		if(municipalities!=null && municipalities.size()>=1)return municipalities.get(0).getId();
		return -1L;
	}
	/**
	 * The first call installs the given service itself as the global service. Later calls copy
	 * only the factory stored under engineName into the existing map. Example: engine "a"
	 * registers S1, so S1 becomes global; engine "b" then registers S2, so S1.put("b",
	 * S2.get("b")).
	 */
	public static void setBeanFactoryToApplicationGlobals(String engineName,EngineBeanFactoryServiceMap service)
	{
		
		synchronized (ApplicationGlobals.class) {
			if(service==null)throw new NullPointerException();
			ApplicationGlobals globals = ApplicationGlobals.getApplicationGlobals();
			
			IBeanFactoryService bf = globals.getBeanFactoryService();
			if(bf==null)
			{bf = service;
			globals.setBeanFactoryService(bf);}
			
			if(bf instanceof Map)
			{
				Map<String, IBeanFactory> map = (Map<String, IBeanFactory>)bf;
				// When the global service is the argument itself, its entries are already present,
				// so nothing is copied.
				if(bf!=service)
					map.put(engineName, service.get(engineName));
			}
		}
	}
	
	public static void removeBeanFactory(String engineName)
	{
		synchronized (ApplicationGlobals.class) {
			ApplicationGlobals globals = ApplicationGlobals.getApplicationGlobals();
			IBeanFactoryService bf = globals.getBeanFactoryService();
			if(bf instanceof Map)
			{
				Map<?, ?> beanFactories = (Map)bf;
				beanFactories.remove(engineName);
				// Once the last factory is removed the service is cleared, so the next
				// registration installs its own argument as the new service.
				if(beanFactories.isEmpty())
				{
					globals.setBeanFactoryService(null);
				}
			}
		}
	}
	
	public static IBeanFactory getBeanFactory(String engineName){
		synchronized (ApplicationGlobals.class) {
			ApplicationGlobals globals = ApplicationGlobals.getApplicationGlobals();
			IBeanFactoryService bfService = globals.getBeanFactoryService();
			if(bfService instanceof Map)
			{
				// Returns null when no map service exists or no factory is registered for the
				// engine.
				return ((Map<String, IBeanFactory>)bfService).get(engineName);
			}
			return null;
		}
	}
	/**
	 * Groups the tracked sessions by numeric user id, with one UserMachineInfo per session, so a
	 * user with two sessions maps to a list of two.
	 */
	public static Map<Long, List<UserMachineInfo>> getUsersInfoFromApplicationSessions() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, ClassNotFoundException
	{
		Map<Long, List<UserMachineInfo>> res = new HashMap<Long, List<UserMachineInfo>>();
		for(String sessionKey : ApplicationSessionManager.getSessionKeyList()){
			HttpSession session = ApplicationSessionManager.getSession(sessionKey);
			Object sessionDataBean = getSessionAttribute(session, "sessionDataBean");
			// Sessions without a SessionDataBean, or whose bean has no user id, are skipped.
			if(sessionDataBean==null || !(sessionDataBean instanceof SessionDataBean))continue;
			SessionDataBean sb = (SessionDataBean)sessionDataBean;
			String userId = sb.getUserId();
			if(userId==null)continue;
			// A non-numeric user id makes Long.valueOf throw NumberFormatException, which ends the
			// whole scan.
			Long uId = Long.valueOf(userId);
			List<UserMachineInfo> ulist = res.get(uId);
			if(ulist==null){
				ulist = new ArrayList<UserMachineInfo>();
				res.put(uId, ulist);
			}
			Object info = getSessionAttribute(session, "userinfo");
			// The userinfo attribute is stored as its toString text, or null when absent.
			ulist.add(new UserMachineInfo(uId,(info==null ? null : info.toString())));
		}
		return res;
	}
	
	public static Set<String> getEngineNames()
	{
		return GEEngineUtils.getEngineNames();
	}
    private static Object getSessionAttribute(HttpSession s,String attrName) { return s.getAttribute(attrName); }
    
}
