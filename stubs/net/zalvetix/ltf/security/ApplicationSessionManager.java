// Stand-in for LTF's registry of live HTTP sessions, a session listener.
package net.zalvetix.ltf.security;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class ApplicationSessionManager implements HttpSessionListener {
	private static final Map<String, HttpSession> sessions = Collections.synchronizedMap(new LinkedHashMap<String, HttpSession>());

	public static List<String> getSessionKeyList() { return new ArrayList<String>(sessions.keySet()); }
	public static HttpSession getSession(String key) { return sessions.get(key); }

	public void sessionCreated(HttpSessionEvent se) { sessions.put(se.getSession().getId(), se.getSession()); }
	public void sessionDestroyed(HttpSessionEvent se) { sessions.remove(se.getSession().getId()); }
}
