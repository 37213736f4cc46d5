// Stand-in for LTF's bean factory service type.
package net.zalvetix.ltf;

public interface IBeanFactoryService {
}
