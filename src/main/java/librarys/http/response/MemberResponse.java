/*
 * Fills a Member from the reply's top-level JSON rather than from a result object.
 */
package librarys.http.response;

import org.json.JSONObject;
import librarys.entity.member.Member;
import librarys.utils.JsonBeans;

/** The player's member record. */
public class MemberResponse extends BaseResponse<Member> {

	@Override
	protected Member paresData(JSONObject json) {
		return JsonBeans.fill(new Member(), json);
	}
}
