// Stand-in for RichFaces 3 a4j's view handler.
package org.ajax4jsf.application;

import javax.faces.application.ViewHandler;

public class AjaxViewHandler extends ViewHandlerWrapper {
	public AjaxViewHandler(ViewHandler parent) { super(parent); }
}
