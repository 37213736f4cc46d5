package net.zalvetix.net.ltf.base.engine;

import java.net.URL;

/** An engine bean that tells where an engine's facelet for a view uri lives. */
public interface IURLCreator {
	/**
	 * Its result is compiled by the default facelet factory in place of the uri.
	 */
	URL createUrl(String uri);
}
