// Stand-in for LTF's user machine info.
package net.zalvetix.ltf.commands.users;

public class UserMachineInfo {
	private final Long userId;
	private final String machineInfo;

	public UserMachineInfo(Long userId, String machineInfo) {
		this.userId = userId;
		this.machineInfo = machineInfo;
	}
	public Long getUserId() { return userId; }
	public String getMachineInfo() { return machineInfo; }
}
