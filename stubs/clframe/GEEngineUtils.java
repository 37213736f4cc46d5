// Stand-in for the GE engine framework's engine names.
package clframe;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class GEEngineUtils {
	private static final Set<String> engineNames = Collections.synchronizedSet(new LinkedHashSet<String>());

	public static Set<String> getEngineNames() { return engineNames; }
}
