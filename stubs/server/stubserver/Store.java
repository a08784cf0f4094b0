// Part of the stand-in server (see StubServer): its in-memory store. Each table is a list of rows
// (field name -> text, in the order the service writes them). It starts with a few accounts and
// teachers; everything else comes from the calls.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Store {

	/** uId, LoginName, Password, uType ("0" refused, "1" student, "2" teacher), email, macdress, ... */
	final List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
	/** uId, stuId, stuName */
	final List<Map<String, Object>> students = new ArrayList<Map<String, Object>>();
	/** tcId, uId, LoginName, tcName, tcType ("0" normal, "1" famous), Tel */
	final List<Map<String, Object>> teachers = new ArrayList<Map<String, Object>>();
	/** stuId, tcId: a student's favourite teachers */
	final List<Map<String, Object>> famous = new ArrayList<Map<String, Object>>();
	/** play records uploaded by AddStatisticsInfoV11 */
	final List<Map<String, Object>> statistics = new ArrayList<Map<String, Object>>();
	/** teachers' comments on play records */
	final List<Map<String, Object>> statisticsReplies = new ArrayList<Map<String, Object>>();
	/** replies to those comments */
	final List<Map<String, Object>> statisticsReplyReplies = new ArrayList<Map<String, Object>>();
	/** teachers' class (and homework) reviews */
	final List<Map<String, Object>> classReplies = new ArrayList<Map<String, Object>>();
	/** replies to class reviews */
	final List<Map<String, Object>> classReplyReplies = new ArrayList<Map<String, Object>>();
	/** game roles backed up by AddOrUpdateQJLRoles */
	final List<Map<String, Object>> roles = new ArrayList<Map<String, Object>>();
	/** school rankings: number (school), userid, score */
	final List<Map<String, Object>> rankings = new ArrayList<Map<String, Object>>();
	/** schools: number, schoolname */
	final List<Map<String, Object>> schools = new ArrayList<Map<String, Object>>();
	/** PK game: competitors, their adventurer/challenger patterns and contest records */
	final List<Map<String, Object>> competitors = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> patterns = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> contests = new ArrayList<Map<String, Object>>();

	Store() {
		addStudent("student", "123456", "小明");
		addTeacher("teacher", "123456", "王老师", "1", "13800000001");
		addTeacher("teacher2", "123456", "李老师", "1", "13800000002");
		addTeacher("teacher3", "123456", "陈老师", "0", "13800000003");
		addUser("refused", "123456", "0");
		Map<String, Object> school = row("number", "1001", "schoolname", "福建师范大学附属小学");
		schools.add(school);
	}

	Map<String, Object> addStudent(String login, String password, String name) {
		Map<String, Object> user = addUser(login, password, "1");
		Map<String, Object> student = row("uId", user.get("uId"), "stuId", id(), "stuName", name);
		students.add(student);
		return student;
	}

	Map<String, Object> addTeacher(String login, String password, String name, String type, String tel) {
		Map<String, Object> user = addUser(login, password, "2");
		Map<String, Object> teacher = row("tcId", id(), "uId", user.get("uId"), "LoginName", login,
				"tcName", name, "tcType", type, "Tel", tel);
		teachers.add(teacher);
		return teacher;
	}

	Map<String, Object> addUser(String login, String password, String type) {
		Map<String, Object> user = row("uId", id(), "LoginName", login, "Password", password, "uType", type);
		users.add(user);
		return user;
	}

	static String id() {
		return UUID.randomUUID().toString();
	}

	/** .NET DateTime text of now. */
	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
	}

	static Map<String, Object> row(Object... pairs) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			row.put((String) pairs[i], pairs[i + 1]);
		}
		return row;
	}

	static Map<String, Object> find(List<Map<String, Object>> table, String field, Object value) {
		for (Map<String, Object> row : table) {
			if (value != null && value.equals(row.get(field))) {
				return row;
			}
		}
		return null;
	}

	static List<Map<String, Object>> all(List<Map<String, Object>> table, String field, Object value) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : table) {
			if (value != null && value.equals(row.get(field))) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** A student by stuId or by uId (the app sends either as "stuId"). */
	Map<String, Object> student(String id) {
		Map<String, Object> s = find(students, "stuId", id);
		return s != null ? s : find(students, "uId", id);
	}

	/** The display name of a uId, stuId or tcId. */
	String nameOf(String id) {
		Map<String, Object> s = student(id);
		if (s != null) {
			return (String) s.get("stuName");
		}
		Map<String, Object> t = find(teachers, "tcId", id);
		if (t == null) {
			t = find(teachers, "uId", id);
		}
		return t == null ? "" : (String) t.get("tcName");
	}
}
