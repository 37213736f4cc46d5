// Stand-in for LTF's application globals.
package net.zalvetix.ltf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.zalvetix.ltf.businessmodels.municipalities.Municipality;

public class ApplicationGlobals {
	private static final ApplicationGlobals globals = new ApplicationGlobals();
	private final Map<String, DataBaseInfo> dbInfo = new LinkedHashMap<String, DataBaseInfo>();
	private final List<Municipality> municipalities = new ArrayList<Municipality>();
	private IBeanFactoryService beanFactoryService;

	public static ApplicationGlobals getApplicationGlobals() { return globals; }
	public Map<String, DataBaseInfo> getDbInfo() { return dbInfo; }
	public List<Municipality> getMunicipalities() { return municipalities; }
	public IBeanFactoryService getBeanFactoryService() { return beanFactoryService; }
	public void setBeanFactoryService(IBeanFactoryService beanFactoryService) { this.beanFactoryService = beanFactoryService; }
}
