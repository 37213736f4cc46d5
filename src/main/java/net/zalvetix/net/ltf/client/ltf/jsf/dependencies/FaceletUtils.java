/*
 * Installs EngineAjaxViewHandlerWrapper as the current JSF application's view handler, and exposes
 * the handler wrapped by an ajax4jsf ViewHandlerWrapper. Both calls need a current FacesContext on
 * the calling thread.
 */
package net.zalvetix.net.ltf.client.ltf.jsf.dependencies;

import clframe.GEEngineUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.faces.application.ViewHandler;
import javax.faces.context.FacesContext;

import org.ajax4jsf.application.ViewHandlerWrapper;

public class FaceletUtils {

	public static void setViewHandler() 
	{
		synchronized (GEEngineUtils.class) {
			ViewHandler prev = getViewHandler();
			// Matching on the class name means a repeated call keeps an already installed wrapper
			// instead of nesting another one.
			if(prev.getClass().getCanonicalName().contains("EngineAjaxViewHandlerWrapper"))return;
			FacesContext.getCurrentInstance().getApplication().setViewHandler(new EngineAjaxViewHandlerWrapper(prev));
		}
	}
	
	private static ViewHandler getViewHandler()
	{
		synchronized (GEEngineUtils.class) {
			// Java monitors are reentrant, so setViewHandler can call this while already holding
			// the same lock.
			return getViewHandlerNoSync();
		}
	}
	private static ViewHandler getViewHandlerNoSync() 
	{
		return FacesContext.getCurrentInstance().getApplication().getViewHandler();
	}

	public static ViewHandler extractViewHandler() throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		ViewHandler handler = getViewHandler();
		if(handler instanceof ViewHandlerWrapper) 
		{
			// Returns the handler the current wrapper delegates to, or null when the current
			// handler is not a ViewHandlerWrapper.
			Method getHandlerMethod = ViewHandlerWrapper.class.getDeclaredMethod("getHandler");
			return (ViewHandler) getHandlerMethod.invoke(handler);
		}
		return null;
	}

}
