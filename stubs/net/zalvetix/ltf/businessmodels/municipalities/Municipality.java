// Stand-in for LTF's municipality business model.
package net.zalvetix.ltf.businessmodels.municipalities;

public class Municipality {
	private final long id;

	public Municipality(long id) { this.id = id; }
	public long getId() { return id; }
}
