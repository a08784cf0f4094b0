// Part of the stand-in server (see StubServer): the SOAP methods the app calls, each doing its work
// over the Store. A result is text, a row (field -> value, written as an object), a list of rows,
// null (an empty reply) or VOID (no Result element). CM_AppIsAllowEnabled, the licence check,
// always answers false.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Each reply is worked out from the argument map alone, by reading or changing the shared Store
 * tables; a method name no case here matches falls through to Games.call, which either handles it
 * or throws Unknown.
 */
class Services {

	/**
	 * A bare Object with no state: it can stand for a result only as this exact instance, so no
	 * text, row or list built by a case can be taken for it.
	 */
	static final Object VOID = new Object();

	/**
	 * Unchecked, so call needs no throws clause; Games.call throws it with the method name as
	 * message when neither switch knows the name.
	 */
	static class Unknown extends RuntimeException {
		Unknown(String method) {
			super(method);
		}
	}

	/**
	 * The same Store is handed to Games.call, which locks on the Store itself, while call below
	 * locks on this Services object.
	 */
	final Store db;

	Services(Store db) {
		this.db = db;
	}

	/**
	 * Runs one method at a time per Services object. A missing argument is null from a.get; most
	 * fields are copied through nz so they are stored as "", but some cases compare or parse the
	 * raw value.
	 */
	synchronized Object call(String method, Map<String, String> a) {
		switch (method) {
		// ---- licence and accounts (CommunityIOSHelperV11, Service1)
		case "CM_AppIsAllowEnabled":
			return "false";
		// Same password check as UserLogin, but the reply is JSON text whose Data field is itself
		// a JSON string with escaped quotes: for uId 5 and uType 2 it reads
		// {"IsSuccess":true,"Data":"{\"uId\":\"5\",\"uType\":\"2\"}"}.
		case "UserLoginV11": {
			Map<String, Object> user = login(a);
			if (user == null) {
				return "{\"IsSuccess\":false,\"Data\":\"\"}";
			}
			return "{\"IsSuccess\":true,\"Data\":\"{\\\"uId\\\":\\\"" + user.get("uId") + "\\\",\\\"uType\\\":\\\""
					+ user.get("uType") + "\\\"}\"}";
		}
		case "UserLogin": {
			Map<String, Object> user = login(a);
			return user == null ? null : pick(user, "uId", "LoginName", "uType");
		}
		case "checkUserName":
			return Store.find(db.users, "LoginName", a.get("username")) != null ? "1" : "0";
		// An empty or taken name answers "0". The user row is found again by the uId of the row
		// addStudent returns, and the profile fields are copied onto it, absent ones as "". An
		// empty realname falls back to the login name.
		case "registered": {
			if (empty(a.get("username")) || Store.find(db.users, "LoginName", a.get("username")) != null) {
				return "0";
			}
			Map<String, Object> s = db.addStudent(a.get("username"), a.get("password"),
					empty(a.get("realname")) ? a.get("username") : a.get("realname"));
			Map<String, Object> user = Store.find(db.users, "uId", s.get("uId"));
			for (String f : new String[] { "email", "sex", "birthday", "provinces", "town", "phone", "qq", "macdress" }) {
				user.put(f, nz(a.get(f)));
			}
			return "1";
		}
		// An empty or missing MAC answers "0" without searching, so users registered without
		// macdress, which registered stores as "", never match.
		case "is_not_registered": {
			Map<String, Object> user = empty(a.get("macdress")) ? null : Store.find(db.users, "macdress", a.get("macdress"));
			return user == null ? "0" : user.get("LoginName");
		}
		// Answers the new stuId, or "0" for a taken name. A non-empty tcId adds a
		// favourite-teacher row directly, without the teacher and duplicate checks
		// AddFamousTeacher makes.
		case "AddStudentWithLoginName": {
			if (Store.find(db.users, "LoginName", a.get("LoginName")) != null) {
				return "0";
			}
			Map<String, Object> s = db.addStudent(a.get("LoginName"), a.get("Password"), a.get("stuName"));
			if (!empty(a.get("tcId"))) {
				db.famous.add(Store.row("stuId", s.get("stuId"), "tcId", a.get("tcId")));
			}
			return s.get("stuId");
		}
		case "GetStudentByUId": {
			Map<String, Object> s = Store.find(db.students, "uId", a.get("uId"));
			return s == null ? null : pick(s, "uId", "stuId", "stuName");
		}
		// Teacher fields are given under the student field names stuId and stuName, so the reply
		// has the same shape as GetStudentByUId.
		case "GetTeacherByUId": {
			Map<String, Object> t = Store.find(db.teachers, "uId", a.get("uId"));
			return t == null ? null : Store.row("uId", t.get("uId"), "stuId", t.get("tcId"), "stuName", t.get("tcName"));
		}
		// "true" only when the student exists and its row was removed from students; rows in other
		// tables that refer to it, such as famous or statistics, stay.
		case "DeleteStudentByStuId": {
			Map<String, Object> s = db.student(a.get("stuId"));
			return String.valueOf(s != null && db.students.remove(s));
		}
		// ---- teachers
		case "FuzzyQueryTeacher": {
			List<Object> list = new ArrayList<Object>();
			String key = nz(a.get("Tel"));
			for (Map<String, Object> t : db.teachers) {
				if (((String) t.get("Tel")).contains(key) || ((String) t.get("LoginName")).contains(key)
						|| ((String) t.get("tcName")).contains(key)) {
					list.add(pick(t, "tcId", "LoginName", "tcName"));
				}
			}
			return list;
		}
		// Lists teachers whose tcType is not "0"; haveStu is "1" only when the student already has
		// the teacher as a favourite, and an unknown student gives "0" everywhere.
		case "QueryTeacherButNoNormal": {
			Map<String, Object> s = db.student(a.get("stuId"));
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> t : db.teachers) {
				if (!"0".equals(t.get("tcType"))) {
					Map<String, Object> row = pick(t, "tcId", "tcName", "tcType");
					row.put("haveStu", s != null && favourite(s, (String) t.get("tcId")) != null ? "1" : "0");
					list.add(row);
				}
			}
			return list;
		}
		// "false" for an unknown student, an unknown teacher or a pair already stored, so this
		// path never adds the same pair twice.
		case "AddFamousTeacher": {
			Map<String, Object> s = db.student(a.get("stuId"));
			if (s == null || Store.find(db.teachers, "tcId", a.get("tcId")) == null
					|| favourite(s, a.get("tcId")) != null) {
				return "false";
			}
			db.famous.add(Store.row("stuId", s.get("stuId"), "tcId", a.get("tcId")));
			return "true";
		}
		case "DeleteFamousTeacherByFtId": {
			Map<String, Object> s = db.student(a.get("stuId"));
			Map<String, Object> f = s == null ? null : favourite(s, a.get("tcId"));
			return String.valueOf(f != null && db.famous.remove(f));
		}
		// ---- play records and the teachers' comments on them
		case "AddStatisticsInfoV11":
		// Both names share one body. Field keys are case-sensitive, so "Mac" and "mac" are two
		// separate fields. A new record starts unanswered, with an empty tcId and RecordType "0".
		case "AddStatisticsInfo": {
			Map<String, Object> s = db.student(a.get("stuId"));
			if (s == null) {
				return "false";
			}
			Map<String, Object> r = Store.row("Statistics_id", Store.id());
			for (String f : new String[] { "User_id", "MusicName", "MaxCombo", "ErrorCount", "Accuracy", "Music_id",
					"examorpratices", "midi", "param", "MusicType_id", "score", "Mac", "YMDTime", "sType", "bookname",
					"totalHours", "mac", "ip" }) {
				r.put(f, nz(a.get(f)));
			}
			r.put("stuId", s.get("stuId"));
			r.put("IsReply", "false");
			r.put("CreateDate", Store.now());
			r.put("tcId", "");
			r.put("RecordType", "0");
			r.put("uploadDate", Store.now());
			db.statistics.add(r);
			return "true";
		}
		// Both filter the student's records with sameDay on YMDTime; QueryStatisticsInfo answers
		// the rows, QueryStatisticsInfoOfDay only their count as text. An unknown student gives an
		// empty list or "0".
		case "QueryStatisticsInfo":
		case "QueryStatisticsInfoOfDay": {
			Map<String, Object> s = db.student(a.get("stuId"));
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> r : s == null ? Collections.<Map<String, Object>>emptyList()
					: Store.all(db.statistics, "stuId", s.get("stuId"))) {
				if (sameDay((String) r.get("YMDTime"), a.get("time"))) {
					list.add(pick(r, "Statistics_id", "User_id", "MusicName", "MaxCombo", "ErrorCount", "Accuracy",
							"Music_id", "midi", "param", "score", "stuId", "IsReply", "examorpratices"));
				}
			}
			return method.equals("QueryStatisticsInfo") ? list : String.valueOf(list.size());
		}
		case "GetStatisticsInfoByStatistics_id": {
			Map<String, Object> r = Store.find(db.statistics, "Statistics_id", a.get("Statistics_id"));
			return r == null ? null : pick(r, "User_id", "MusicName", "Accuracy", "YMDTime", "Music_id",
					"examorpratices", "midi", "param", "score", "stuId", "IsReply", "CreateDate", "tcId", "RecordType",
					"sType", "uploadDate");
		}
		// Marks the record answered by this teacher. The comment row copies stuId from the record,
		// which forStudent and this case's queries match on, and stores the teacher's uId as both
		// tcUId and uId.
		case "AddStatisticsInfoReply": {
			// the teacher's side: a comment on a play record
			Map<String, Object> r = Store.find(db.statistics, "Statistics_id", a.get("Statistics_id"));
			Map<String, Object> t = Store.find(db.teachers, "tcId", a.get("tcId"));
			if (r == null || t == null) {
				return "false";
			}
			r.put("IsReply", "true");
			r.put("tcId", t.get("tcId"));
			db.statisticsReplies.add(Store.row("sirId", Store.id(), "Statistics_id", r.get("Statistics_id"),
					"sirContent", nz(a.get("sirContent")), "isHaveVoice", bool(a.get("isHaveVoice")),
					"sirVoiceAddr", nz(a.get("sirVoiceAddr")), "sirReplyTime", Store.now(), "tcId", t.get("tcId"),
					"sirCreateDate", Store.now(), "sirIsDeleted", "false", "sirVersion", "1",
					"tcName", t.get("tcName"), "sirPhotoAddr", nz(a.get("sirPhotoAddr")),
					"isHavePhoto", bool(a.get("isHavePhoto")), "srTitle", nz(a.get("srTitle")), "IsReply", "false",
					"stuId", r.get("stuId"), "tcUId", t.get("uId"), "uId", t.get("uId"), "isRead", "false"));
			return "true";
		}
		// Matches time against YMDTime by exact text, unlike sameDay: a day written without
		// leading zeros does not match one stored with them.
		case "QueryStatisticsInfoReplyByTime": {
			Map<String, Object> s = db.student(a.get("stuId"));
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> sir : s == null ? Collections.<Map<String, Object>>emptyList()
					: Store.all(db.statisticsReplies, "stuId", s.get("stuId"))) {
				Map<String, Object> r = Store.find(db.statistics, "Statistics_id", sir.get("Statistics_id"));
				if (r != null && nz(a.get("time")).equals(r.get("YMDTime"))) {
					list.add(pick(sir, "sirId", "Statistics_id", "sirContent", "isHaveVoice", "sirVoiceAddr",
							"sirReplyTime", "tcId", "sirCreateDate", "sirIsDeleted", "sirVersion", "tcName"));
				}
			}
			return list;
		}
		// Newest first, then cut to the requested page.
		case "QueryStatisticsInfoReplyRemindsByStuIdV10":
			return page(forStudent(db.statisticsReplies, a.get("stuId")), a, "Statistics_id", "sirId", "isHaveVoice",
					"sirVoiceAddr", "sirReplyTime", "tcId", "sirCreateDate", "sirIsDeleted", "sirPhotoAddr",
					"isHavePhoto", "srTitle", "IsReply", "stuId", "tcUId", "sirContent", "tcName");
		case "GetStatisticsInfoReplyBySirId": {
			Map<String, Object> sir = Store.find(db.statisticsReplies, "sirId", a.get("sirId"));
			return sir == null ? null : pick(sir, "sirId", "sirContent", "isHaveVoice", "sirVoiceAddr", "sirPhotoAddr",
					"isHavePhoto", "srTitle", "tcName", "uId", "sirReplyTime");
		}
		// Sets IsReply on the teacher's comment; sender and receiver names are looked up through
		// db.nameOf.
		case "AddReplyStatisticsInfoReply": {
			Map<String, Object> sir = Store.find(db.statisticsReplies, "sirId", a.get("sirId"));
			if (sir == null) {
				return "false";
			}
			sir.put("IsReply", "true");
			db.statisticsReplyReplies.add(Store.row("rsirId", Store.id(), "sirId", sir.get("sirId"),
					"senderId", nz(a.get("senderId")), "receiverId", nz(a.get("receiverId")),
					"SenderName", db.nameOf(a.get("senderId")), "ReceiverName", db.nameOf(a.get("receiverId")),
					"SendTime", Store.now(), "rsirContent", nz(a.get("rsirContent")),
					"rsirIsHaveVoice", bool(a.get("rsirIsHaveVoice")), "rsirVoiceAddr", nz(a.get("rsirVoiceAddr")),
					"rsirIsHavePhoto", bool(a.get("rsirIsHavePhoto")), "rsirTitle", nz(a.get("rsirTitle")),
					"IsDeleted", "false", "CreateDate", Store.now(), "rsirPhotoAddr", nz(a.get("rsirPhotoAddr")),
					"isRead", "false"));
			return "true";
		}
		// Both names share one body: sirId is taken from the argument, or else from the row with
		// the given rsirId; when neither resolves, sirId is null.
		case "QueryReplyStatisticsInfoReplyBySirId":
		case "QueryReplyStatisticsInfoReplyByRsirId": {
			String sirId = a.get("sirId");
			if (sirId == null) {
				Map<String, Object> rsir = Store.find(db.statisticsReplyReplies, "rsirId", a.get("rsirId"));
				sirId = rsir == null ? null : (String) rsir.get("sirId");
			}
			return list(Store.all(db.statisticsReplyReplies, "sirId", sirId), "rsirId", "sirId", "senderId",
					"receiverId", "SenderName", "ReceiverName", "SendTime", "rsirContent", "rsirIsHaveVoice",
					"rsirVoiceAddr", "rsirIsHavePhoto", "rsirTitle", "IsDeleted", "CreateDate", "rsirPhotoAddr");
		}
		// "1" when a row with that rsirId exists and is now marked read, "0" otherwise.
		case "SetReplyStatisticsInfoReplyIsRead":
			return markRead(db.statisticsReplyReplies, "rsirId", a.get("rsirId"), a.get("uId"));
		// Counts unread rows whose receiverId is the student's stuId or uId.
		case "GetStatisticsInfoReplyRemindsCountByStuId":
			return String.valueOf(unread(db.statisticsReplyReplies, a.get("stuId")));
		// ---- class and homework reviews and the replies to them
		case "AddClassReply":
		// kind is "1" only when crTitle is exactly "作业"; QueryClassReplyOneRemindsByStuIdV10 lists
		// those and QueryClassReplyRemindsByStuIdV10 the rest. An empty addtime is replaced by the
		// current time, and that one value is used for both crAddTime and crCreateDate.
		case "AddClassReplyV10": {
			// the teacher's side; homework reviews are those with crTitle "作业" (kind "1")
			Map<String, Object> s = db.student(a.get("stuId"));
			Map<String, Object> t = Store.find(db.teachers, "tcId", a.get("tcId"));
			if (s == null || t == null) {
				return "false";
			}
			String time = empty(a.get("addtime")) ? Store.now() : a.get("addtime");
			db.classReplies.add(Store.row("crId", Store.id(), "tcId", t.get("tcId"), "stuId", s.get("stuId"),
					"crScore", nz(a.get("crScore")), "crContent", nz(a.get("crContent")),
					"isHaveVoice", bool(a.get("isHaveVoice")), "crVoiceAddr", nz(a.get("crVoiceAddr")),
					"crAddTime", time, "crCreateDate", time, "crIsDeleted", "false",
					"crPhotoAddr", nz(a.get("crPhotoAddr")), "isHavePhoto", bool(a.get("isHavePhoto")),
					"crTitle", nz(a.get("crTitle")), "tcName", t.get("tcName"), "uId", t.get("uId"),
					"kind", "作业".equals(a.get("crTitle")) ? "1" : "0"));
			return "true";
		}
		// Only kind "0" reviews, newest first, one page.
		case "QueryClassReplyRemindsByStuIdV10":
			return page(kind(forStudent(db.classReplies, a.get("stuId")), "0"), a, "crId", "tcId", "stuId", "crScore",
					"crContent", "isHaveVoice", "crVoiceAddr", "crAddTime", "crCreateDate", "crIsDeleted",
					"crPhotoAddr", "isHavePhoto", "crTitle", "tcName", "uId");
		case "QueryClassReplyOneRemindsByStuIdV10":
			return page(kind(forStudent(db.classReplies, a.get("stuId")), "1"), a, "crId", "tcId", "stuId", "crScore",
					"crContent", "isHaveVoice", "crVoiceAddr", "crCreateDate", "crPhotoAddr", "isHavePhoto", "crTitle",
					"uId", "tcName");
		// All kinds and the full list, without paging.
		case "QueryClassReplyRemindsByStuId":
			return list(forStudent(db.classReplies, a.get("stuId")), "crId", "tcId", "crScore", "crContent",
					"isHaveVoice", "crVoiceAddr", "crAddTime", "crPhotoAddr", "isHavePhoto", "crTitle", "tcName");
		// Filters by sameDay on crAddTime, so leading zeros and any time part do not matter.
		case "QueryClassReplyStudent": {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> cr : forStudent(db.classReplies, a.get("stuId"))) {
				if (sameDay((String) cr.get("crAddTime"), a.get("time"))) {
					rows.add(cr);
				}
			}
			return list(rows, "crId", "crContent", "isHaveVoice", "crVoiceAddr", "crAddTime", "tcId", "tcName");
		}
		case "GetClassReplyByCrId": {
			Map<String, Object> cr = Store.find(db.classReplies, "crId", a.get("crId"));
			return cr == null ? null : pick(cr, "crId", "crScore", "crContent", "isHaveVoice", "crVoiceAddr",
					"crPhotoAddr", "isHavePhoto", "crTitle", "tcName", "uId", "crAddTime");
		}
		// Unlike AddReplyStatisticsInfoReply, this leaves the review's own fields unchanged and
		// only appends the reply row.
		case "AddReplyClassReply": {
			Map<String, Object> cr = Store.find(db.classReplies, "crId", a.get("crId"));
			if (cr == null) {
				return "false";
			}
			db.classReplyReplies.add(Store.row("rcrId", Store.id(), "crId", cr.get("crId"),
					"senderId", nz(a.get("senderId")), "receiverId", nz(a.get("receiverId")),
					"SenderName", db.nameOf(a.get("senderId")), "ReceiverName", db.nameOf(a.get("receiverId")),
					"SendTime", Store.now(), "rcrContent", nz(a.get("rcrContent")),
					"rcrIsHaveVoice", bool(a.get("rcrIsHaveVoice")), "rcrVoiceAddr", nz(a.get("rcrVoiceAddr")),
					"rcrIsHavePhoto", bool(a.get("rcrIsHavePhoto")), "rcrTitle", nz(a.get("rcrTitle")),
					"IsDeleted", "false", "CreateDate", Store.now(), "rcrPhotoAddr", nz(a.get("rcrPhotoAddr")),
					"isRead", "false"));
			return "true";
		}
		case "QueryReplyClassReplyByCrId":
			return list(Store.all(db.classReplyReplies, "crId", a.get("crId")), "crId", "senderId", "receiverId",
					"SenderName", "ReceiverName", "SendTime", "rcrContent", "rcrIsHaveVoice", "rcrVoiceAddr",
					"rcrIsHavePhoto", "rcrTitle", "IsDeleted", "CreateDate", "rcrPhotoAddr");
		case "SetReplyClassReplyIsRead":
			return markRead(db.classReplyReplies, "rcrId", a.get("rcrId"), a.get("uId"));
		case "GetClassReplyRemindsCountByStuId":
			return String.valueOf(unread(db.classReplyReplies, a.get("stuId")));
		// ---- game roles backup
		case "GetQJLRoles": {
			// Rows are chosen by the userCate argument against the stored user_cate, then kept
			// only when they belong to this student and IsDeleted is not "true"; an unknown
			// student gives an empty list.
			Map<String, Object> s = db.student(a.get("stuId"));
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> r : Store.all(db.roles, "user_cate", nz(a.get("userCate")))) {
				if (s != null && s.get("stuId").equals(r.get("stuId")) && !"true".equals(r.get("IsDeleted"))) {
					rows.add(r);
				}
			}
			return list(rows, "User_id", "UserName", "Sex", "Looks", "uLevel", "Designation", "Score", "all_pass",
					"PrimaryTask_id", "isSelect", "logindate", "stuId");
		}
		// Upserts on the triple (stuId, User_id, user_cate); when several rows match, the last one
		// is updated. Every listed field is overwritten, absent ones with "", and an unknown
		// student gives a null reply.
		case "AddOrUpdateQJLRoles": {
			Map<String, Object> s = db.student(a.get("stuId"));
			if (s == null) {
				return null;
			}
			Map<String, Object> role = null;
			for (Map<String, Object> r : Store.all(db.roles, "stuId", s.get("stuId"))) {
				if (r.get("User_id").equals(a.get("User_id")) && r.get("user_cate").equals(nz(a.get("user_cate")))) {
					role = r;
				}
			}
			if (role == null) {
				role = Store.row();
				db.roles.add(role);
			}
			for (String f : new String[] { "User_id", "UserName", "Sex", "Looks", "uLevel", "Designation", "Score",
					"all_pass", "PrimaryTask_id", "isSelect", "user_cate", "logindate", "IsDeleted" }) {
				role.put(f, nz(a.get(f)));
			}
			role.put("stuId", s.get("stuId"));
			return pick(role, "User_id", "UserName", "stuId", "IsDeleted");
		}
		default:
			// Every other name, including unknown ones, goes to Games, which locks on the Store.
			return Games.call(db, method, a);
		}
	}

	/**
	 * A missing Password argument is null, which equals() never matches, so the login fails.
	 */
	private Map<String, Object> login(Map<String, String> a) {
		Map<String, Object> user = Store.find(db.users, "LoginName", a.get("LoginName"));
		return user != null && user.get("Password").equals(a.get("Password")) ? user : null;
	}

	/**
	 * The first favourite row that links this student to tcId, or null.
	 */
	private Map<String, Object> favourite(Map<String, Object> student, String tcId) {
		for (Map<String, Object> f : Store.all(db.famous, "stuId", student.get("stuId"))) {
			if (f.get("tcId").equals(tcId)) {
				return f;
			}
		}
		return null;
	}

	/** Rows of a student, newest first. */
	private List<Map<String, Object>> forStudent(List<Map<String, Object>> table, String stuId) {
		// The stuId argument is resolved through db.student, so rows are matched on the stored
		// student's stuId. An unknown student gives a fresh empty list. Otherwise the list from
		// Store.all is reversed in place.
		Map<String, Object> s = db.student(stuId);
		List<Map<String, Object>> rows = s == null ? new ArrayList<Map<String, Object>>()
				: Store.all(table, "stuId", s.get("stuId"));
		Collections.reverse(rows);
		return rows;
	}

	/**
	 * Rows without a kind field are dropped, since kind.equals(null) is false.
	 */
	private static List<Map<String, Object>> kind(List<Map<String, Object>> rows, String kind) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : rows) {
			if (kind.equals(r.get("kind"))) {
				out.add(r);
			}
		}
		return out;
	}

	/** Page PageIndex (from 1) of PageSize rows. */
	private static List<Object> page(List<Map<String, Object>> rows, Map<String, String> a, String... fields) {
		// PageSize and PageIndex must be numeric, or parseInt throws. Both ends are clamped to the
		// list: with 15 rows, size 10 and index 2, from is 10 and the page is rows 10 to 14. An
		// index of 0 or less starts at row 0, and a page past the end is empty.
		int size = Integer.parseInt(a.get("PageSize"));
		int index = Integer.parseInt(a.get("PageIndex"));
		int from = Math.max(0, (index - 1) * size);
		return list(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())), fields);
	}

	private static List<Object> list(List<Map<String, Object>> rows, String... fields) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, Object> r : rows) {
			list.add(pick(r, fields));
		}
		return list;
	}

	/**
	 * Each requested field appears in the result, a missing or null value as "", so a reply row
	 * always has the full set of fields.
	 */
	static Map<String, Object> pick(Map<String, Object> row, String... fields) {
		Map<String, Object> out = Store.row();
		for (String f : fields) {
			Object v = row.get(f);
			out.put(f, v == null ? "" : v);
		}
		return out;
	}

	/**
	 * Marks only the first row with that id as read.
	 */
	private String markRead(List<Map<String, Object>> table, String idField, String id, String uId) {
		Map<String, Object> r = Store.find(table, idField, id);
		if (r == null) {
			return "0";
		}
		r.put("isRead", "true");
		return "1";
	}

	/** Unread replies addressed to a student (by stuId or uId). */
	private int unread(List<Map<String, Object>> table, String stuId) {
		// An unknown student gives 0 without looking at the rows.
		Map<String, Object> s = db.student(stuId);
		int n = 0;
		for (Map<String, Object> r : table) {
			if (s != null && "false".equals(r.get("isRead"))
					&& (r.get("receiverId").equals(s.get("stuId")) || r.get("receiverId").equals(s.get("uId")))) {
				n++;
			}
		}
		return n;
	}

	/** Whether a date-time text falls on the day given as y-M-d (leading zeros optional). */
	static boolean sameDay(String dateTime, String day) {
		if (dateTime == null || day == null) {
			return false;
		}
		// Splits on dash, space, T, colon or slash and compares the first three parts as integers,
		// so "05" equals "5" and any time after the day is ignored. A part that is not a number
		// makes the result false.
		String[] d = day.trim().split("[- T:/]");
		String[] t = dateTime.trim().split("[- T:/]");
		if (d.length < 3 || t.length < 3) {
			return false;
		}
		try {
			for (int i = 0; i < 3; i++) {
				if (Integer.parseInt(d[i]) != Integer.parseInt(t[i])) {
					return false;
				}
			}
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	static String nz(String s) {
		return s == null ? "" : s;
	}

	/**
	 * Only "true", in any letter case, gives "true"; null, "1" or any other text gives "false".
	 */
	static String bool(String s) {
		return String.valueOf(Boolean.parseBoolean(s));
	}
}
