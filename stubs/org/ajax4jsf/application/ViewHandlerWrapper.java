// Stand-in for RichFaces 3 a4j's view handler wrapper.
package org.ajax4jsf.application;

import java.io.IOException;
import java.util.Locale;

import javax.faces.FacesException;
import javax.faces.application.ViewHandler;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

public class ViewHandlerWrapper extends ViewHandler {
	private ViewHandler _handler;

	public ViewHandlerWrapper(ViewHandler handler) { _handler = handler; }
	public ViewHandler getHandler() { return _handler; }

	public Locale calculateLocale(FacesContext context) { return _handler.calculateLocale(context); }
	public String calculateRenderKitId(FacesContext context) { return _handler.calculateRenderKitId(context); }
	public UIViewRoot createView(FacesContext context, String viewId) { return _handler.createView(context, viewId); }
	public String getActionURL(FacesContext context, String viewId) { return _handler.getActionURL(context, viewId); }
	public String getResourceURL(FacesContext context, String path) { return _handler.getResourceURL(context, path); }
	public void renderView(FacesContext context, UIViewRoot root) throws IOException, FacesException { _handler.renderView(context, root); }
	public UIViewRoot restoreView(FacesContext context, String viewId) { return _handler.restoreView(context, viewId); }
	public void writeState(FacesContext context) throws IOException { _handler.writeState(context); }
}
