package librarys.entity.member;

import java.io.Serializable;

/** The game role the player is on: its server and role id. */
public class MemberRole implements Serializable {
	private String serverCode;
	private String roleId;

	public MemberRole(String serverCode, String roleId) {
		this.serverCode = serverCode;
		this.roleId = roleId;
	}

	public String getServerCode() {
		return serverCode;
	}

	public String getRoleId() {
		return roleId;
	}
}
