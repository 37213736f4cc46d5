// Stand-in for LTF's database info.
package net.zalvetix.ltf;

public class DataBaseInfo {
	private final String url, user, password;

	public DataBaseInfo(String url, String user, String password) {
		this.url = url;
		this.user = user;
		this.password = password;
	}
	public String getUrl() { return url; }
	public String getUser() { return user; }
	public String getPassword() { return password; }
}
