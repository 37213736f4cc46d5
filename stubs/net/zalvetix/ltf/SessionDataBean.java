// Stand-in for LTF's session bean.
package net.zalvetix.ltf;

public class SessionDataBean {
	private String userId;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
}
