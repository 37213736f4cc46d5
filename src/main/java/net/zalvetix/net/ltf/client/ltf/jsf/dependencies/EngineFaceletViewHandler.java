/*
 * Facelet view handler that keeps the wrapped handler's behaviour but wraps each facelet factory
 * it creates in EngineFaceletFactoryWrapper.
 */
package net.zalvetix.net.ltf.client.ltf.jsf.dependencies;

import com.sun.facelets.FaceletFactory;
import com.sun.facelets.FaceletViewHandler;

class EngineFaceletViewHandler extends FaceletViewHandler {

	public EngineFaceletViewHandler(FaceletViewHandler parent) {
		super(parent);
	}
	@Override
	protected FaceletFactory createFaceletFactory(com.sun.facelets.compiler.Compiler c) {
		return new EngineFaceletFactoryWrapper(super.createFaceletFactory(c));
	}
	
	
}
