/*
 * Ajax view handler that wraps the current JSF handler. Through reflection on ajax4jsf's private
 * _handler field, it replaces the handler held inside parent with an EngineFaceletViewHandler
 * built around the old one. As a result, facelets get loaded through EngineFaceletFactoryWrapper,
 * and the overrides forward straight to parent.
 */
package net.zalvetix.net.ltf.client.ltf.jsf.dependencies;

import java.io.IOException;
import java.lang.reflect.Field;

import javax.faces.FacesException;
import javax.faces.application.ViewHandler;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

class EngineAjaxViewHandlerWrapper extends org.ajax4jsf.application.AjaxViewHandler {

	private ViewHandler parent;
	
	EngineAjaxViewHandlerWrapper(ViewHandler parent) {
		super(parent);
		this.parent = parent;
		// swap the handler wrapped by the parent for one that builds engine-aware facelet factories
		Field field;
		try {
			field = org.ajax4jsf.application.ViewHandlerWrapper.class.getDeclaredField("_handler");
			field.setAccessible(true);
			try {
				// The old inner handler is cast to FaceletViewHandler, and a handler of another
				// type throws ClassCastException.
				field.set(parent, new EngineFaceletViewHandler((com.sun.facelets.FaceletViewHandler)field.get(parent)));
			} catch (IllegalArgumentException | IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (NoSuchFieldException | SecurityException e) {
			e.printStackTrace();
			// A missing _handler field aborts construction, but a failure while reading or setting
			// the field is only printed, leaving parent unchanged.
			throw new RuntimeException(e);
		}
	}

	@Override
	public String getResourceURL(FacesContext context, String url) {
		// Forwards to parent, whose inner handler is now the engine-aware one.
		return parent.getResourceURL(context, url);
	}

	@Override
	public UIViewRoot createView(FacesContext facesContext, String viewId) {
		return parent.createView(facesContext, viewId);
	}

	@Override
	public void writeState(FacesContext context) throws IOException {
		parent.writeState(context);
	}

	@Override
	public void renderView(FacesContext context, UIViewRoot root)
			throws IOException, FacesException {
		parent.renderView(context, root);
	}

}
