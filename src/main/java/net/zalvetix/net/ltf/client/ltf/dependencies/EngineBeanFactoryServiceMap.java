package net.zalvetix.net.ltf.client.ltf.dependencies;

import java.util.HashMap;

import net.zalvetix.ltf.IBeanFactory;
import net.zalvetix.ltf.IBeanFactoryService;

/** An engine's bean factories by engine name, installed as LTF's bean factory service. */
public class EngineBeanFactoryServiceMap extends HashMap<String, IBeanFactory> implements IBeanFactoryService {
}
