/*
 * Checks FaceletUtils against a mocked JSF request. The request's application holds a real
 * ajax4jsf chain, an AjaxViewHandler around a FaceletViewHandler, and its external context reads
 * resources from the test classpath. The tests expect setViewHandler to install the engine
 * handlers only once, and the engine facelet factory to load pages through the external context.
 */
package net.zalvetix.net.ltf.client.ltf.jsf.dependencies;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.sun.facelets.FaceletFactory;
import com.sun.facelets.FaceletViewHandler;
import com.sun.facelets.compiler.SAXCompiler;

import javax.faces.application.Application;
import javax.faces.application.ViewHandler;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.ajax4jsf.application.AjaxViewHandler;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class FaceletUtilsTest {
	private final FacesContext context = mock(FacesContext.class);
	private final Application application = mock(Application.class);
	private final ExternalContext external = mock(ExternalContext.class);
	private final AjaxViewHandler ajax = new AjaxViewHandler(new FaceletViewHandler(mock(ViewHandler.class)));

	/**
	 * setCurrentInstance is protected, so this never-instantiated subclass exposes it to the
	 * tests.
	 */
	private static abstract class Current extends FacesContext {
		static void set(FacesContext context) { setCurrentInstance(context); }
	}

	@Before
	public void currentRequest() throws Exception {
		when(context.getApplication()).thenReturn(application);
		when(context.getExternalContext()).thenReturn(external);
		when(external.getResource(anyString())).thenAnswer(call -> getClass().getResource(call.getArgument(0)));
		when(application.getViewHandler()).thenReturn(ajax);
		Current.set(context);
	}

	@After
	public void endRequest() {
		// The current FacesContext is held per thread, so it is cleared to keep the mock out of
		// later tests.
		Current.set(null);
	}

	@Test
	public void setViewHandlerInstallsTheEngineHandlersOnce() throws Exception {
		FaceletUtils.setViewHandler();
		ArgumentCaptor<ViewHandler> set = ArgumentCaptor.forClass(ViewHandler.class);
		verify(application).setViewHandler(set.capture());
		assertTrue(set.getValue() instanceof EngineAjaxViewHandlerWrapper);
		assertTrue(ajax.getHandler() instanceof EngineFaceletViewHandler);
		when(application.getViewHandler()).thenReturn(set.getValue());
		assertSame(ajax, FaceletUtils.extractViewHandler());
		FaceletUtils.setViewHandler();
		// verify defaults to exactly once, so this fails if the second setViewHandler installed
		// another wrapper.
		verify(application).setViewHandler(any());
		when(application.getViewHandler()).thenReturn(ajax.getHandler());
		// When the application reports the inner engine handler rather than an Ajax chain, no Ajax
		// handler is found.
		assertNull(FaceletUtils.extractViewHandler());
	}

	@Test
	public void engineFaceletFactoryCompilesPagesThroughTheDefaultFactory() throws Exception {
		FaceletUtils.setViewHandler();
		FaceletFactory factory = ((EngineFaceletViewHandler) ajax.getHandler()).createFaceletFactory(new SAXCompiler());
		assertTrue(factory instanceof EngineFaceletFactoryWrapper);
		// The leading slash makes getResource search from the classpath root, and the facelet's
		// toString is expected to give its uri.
		assertEquals("/page.xhtml", factory.getFacelet("/page.xhtml").toString());
		verify(external).getResource("/page.xhtml");
	}
}
