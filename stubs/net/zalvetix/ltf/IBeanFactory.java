// Stand-in for LTF's bean factory interface.
package net.zalvetix.ltf;

public interface IBeanFactory {
	Object getBean(String name);
}
