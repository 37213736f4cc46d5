/*
 * Facelet factory that wraps the one built by the facelet view handler and may resolve a URI to an
 * engine-specific URL. When the global bean-factory service is a map, it derives an engine key and
 * fetches that engine's IBeanFactory. It then asks the factory for an IURLCreator bean and loads
 * the facelet from the created URL. If any step yields nothing, loading falls back to
 * parent.getFacelet(uri).
 */
package net.zalvetix.net.ltf.client.ltf.jsf.dependencies;

import com.sun.facelets.Facelet;
import com.sun.facelets.FaceletException;
import com.sun.facelets.FaceletFactory;
import com.sun.facelets.impl.DefaultFaceletFactory;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

import javax.el.ELException;
import javax.faces.FacesException;

import net.zalvetix.ltf.ApplicationGlobals;
import net.zalvetix.ltf.IBeanFactory;
import net.zalvetix.net.ltf.base.engine.IURLCreator;

class EngineFaceletFactoryWrapper extends FaceletFactory {
	private FaceletFactory parent;

	public EngineFaceletFactoryWrapper(FaceletFactory parent) {
		this.parent = parent;
	}

	public FaceletFactory getParent() {
		return parent;
	}

	@Override
	public Facelet getFacelet(String uri) throws IOException, FaceletException, FacesException, ELException {
		Object bfService = ApplicationGlobals.getApplicationGlobals().getBeanFactoryService();
		// This cast runs on every call, so a parent that is not a DefaultFaceletFactory throws
		// ClassCastException even when no engine lookup follows.
		com.sun.facelets.impl.DefaultFaceletFactory defaultFactory = (DefaultFaceletFactory) parent;
		
		if(bfService!=null && bfService instanceof Map){
			String engineKey = getEngineHashFromUrl(uri);
			if(engineKey==null)return defaultFactory.getFacelet(uri);
		
			Object bf = ((Map)bfService).get(engineKey);
			if(bf!=null && bf instanceof IBeanFactory){
				// The URL creator bean is requested under the same key that selected the engine's
				// bean factory.
				Object urlCreator = ((IBeanFactory)bf).getBean(engineKey);
				if(urlCreator!=null && urlCreator instanceof IURLCreator){
					URL url = ((IURLCreator)urlCreator).createUrl(uri);
					return defaultFactory.getFacelet(url);
				}
			}
	}
		return (parent.getFacelet(uri));
	}

	// no engine key is derived from the uri, so lookups always fall back to the default factory
	private static String getEngineHashFromUrl(String uri) {
		return null;
	}
	
}
