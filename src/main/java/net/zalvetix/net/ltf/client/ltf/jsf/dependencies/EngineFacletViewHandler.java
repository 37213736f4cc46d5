package net.zalvetix.net.ltf.client.ltf.jsf.dependencies;

import com.sun.facelets.FaceletFactory;
import com.sun.facelets.FaceletViewHandler;

class EngineFacletViewHandler extends FaceletViewHandler {

	public EngineFacletViewHandler(FaceletViewHandler parent) {
		super(parent);
	}
	@Override
	protected FaceletFactory createFaceletFactory(com.sun.facelets.compiler.Compiler c) {
		return new EngineFacletFactoryWrapper(super.createFaceletFactory(c));
	}
	
	
}
