// Part of the stand-in server (see StubServer): the game centre's methods (school rankings and the
// PK game's competitors and contests), over the same Store.
//
// School rankings: add_school_ranking stores (number, userid, score); select_school_ranking_socre
// lists "userid:score" of a school, best first; check_school_number / check_school_name look a
// school up by code or name ("0" when there is none).
// PK game: every competitor (found or made by MAC and name at login) has a challenger pattern (ball
// game) and an adventurer pattern (imitation game): rank 1-31 (rkid), credits within the rank,
// all credits, best and last score, games, wins, losses and the current winning streak. A random
// competitor is the stored competitor whose rank is nearest the asked one; the contest record keeps
// its last score as the score to beat. The contest result records the player's score, scores the
// game (a win adds 10 credits plus 2 per game of the streak before it, a loss takes 5) and moves the
// rank up when the credits reach 100 or down when they fall below 0 (rankState 1 / -1).
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Games {

	static final int RANK_CREDITS = 100;
	static final int WIN_CREDITS = 10;
	static final int LOSS_CREDITS = 5;
	static final int TOP_RANK = 31;

	static Object call(Store db, String method, Map<String, String> a) {
		synchronized (db) {
			seed(db);
			switch (method) {
			case "add_school_ranking": {
				if (Store.find(db.schools, "number", a.get("number")) == null) {
					return "2";
				}
				int score = Integer.parseInt(a.get("score").trim());
				Map<String, Object> row = null;
				for (Map<String, Object> r : Store.all(db.rankings, "number", a.get("number"))) {
					if (r.get("userid").equals(a.get("userid"))) {
						row = r;
					}
				}
				if (row == null) {
					db.rankings.add(Store.row("number", a.get("number"), "userid", a.get("userid"), "score", score));
				} else if (score > (Integer) row.get("score")) {
					row.put("score", score);
				}
				return "1";
			}
			case "select_school_ranking_socre": {
				List<Map<String, Object>> rows = Store.all(db.rankings, "number", a.get("number"));
				Collections.sort(rows, new Comparator<Map<String, Object>>() {
					public int compare(Map<String, Object> x, Map<String, Object> y) {
						return (Integer) y.get("score") - (Integer) x.get("score");
					}
				});
				List<Object> list = new ArrayList<Object>();
				for (Map<String, Object> r : rows) {
					list.add(r.get("userid") + ":" + r.get("score"));
				}
				return list;
			}
			case "check_school_number": {
				Map<String, Object> s = Store.find(db.schools, "number", a.get("number"));
				return s == null ? "0" : s.get("schoolname");
			}
			case "check_school_name": {
				Map<String, Object> s = Store.find(db.schools, "schoolname", a.get("schoolname"));
				return s == null ? "0" : s.get("number");
			}
			case "cpt_CompetitorLogin":
				return user(login(db, a.get("MAC"), a.get("uname"), a.get("heads")));
			case "cpt_GetSingleChallengerPatternByUid":
				return pattern(db, "c", a.get("uid"));
			case "cpt_GetSingleAdventurerPatternByUid":
				return pattern(db, "a", a.get("uid"));
			case "cpt_GetSingleChallengerPatternByMac":
				return pattern(db, "c", (String) login(db, a.get("MAC"), a.get("uname"), null).get("uid"));
			case "cpt_GetSingleAdventurerPatternByMac":
				return pattern(db, "a", (String) login(db, a.get("MAC"), a.get("uname"), null).get("uid"));
			case "cpt_GetChallengerRandomCompetitor":
				return contest(db, "c", newContest(db, "c", a));
			case "cpt_GetAdventurerRandomCompetitor":
				return contest(db, "a", newContest(db, "a", a));
			case "cpt_GetChallengerContestResult":
				return contest(db, "c", result(db, "c", a.get("crid"), a.get("score")));
			case "cpt_GetAdventurerContestResult":
				return contest(db, "a", result(db, "a", a.get("arid"), a.get("score")));
			default:
				throw new Services.Unknown(method);
			}
		}
	}

	/** Two stored competitors to play against, once per store. */
	static void seed(Store db) {
		if (!db.competitors.isEmpty()) {
			return;
		}
		Map<String, Object> c = login(db, "00:00:00:00:00:01", "小红", "2");
		c.put("remarks", "来比一比吧!");
		setScores(db, (String) c.get("uid"), 1, 120);
		c = login(db, "00:00:00:00:00:02", "小刚", "3");
		c.put("remarks", "我可不会输");
		setScores(db, (String) c.get("uid"), 3, 300);
	}

	static void setScores(Store db, String uid, int rkid, int score) {
		for (String kind : new String[] { "c", "a" }) {
			Map<String, Object> p = findPattern(db, kind, uid);
			p.put("rkid", rkid);
			p.put("lastScore", score);
			p.put("maxScore", score);
			p.put("isVuser", true);
		}
	}

	static Map<String, Object> login(Store db, String mac, String uname, String heads) {
		Map<String, Object> c = null;
		for (Map<String, Object> r : Store.all(db.competitors, "MAC", mac)) {
			if (r.get("uName").equals(uname)) {
				c = r;
			}
		}
		if (c == null) {
			c = Store.row("uid", String.valueOf(db.competitors.size() + 1), "MAC", mac, "uName", uname,
					"sex", "男", "heads", heads == null ? "1" : heads, "remarks", "");
			db.competitors.add(c);
			for (String kind : new String[] { "c", "a" }) {
				db.patterns.add(Store.row("kind", kind, "pid", String.valueOf(db.patterns.size() + 1),
						"uid", c.get("uid"), "rkid", 1, "credits", 0, "AllCredits", 0, "maxScore", 0,
						"winCount", 0, "amount", 0, "lastScore", 0, "countOfWin", 0, "countOfFail", 0,
						"isVuser", false, "winCredits", 0, "rankState", 0));
			}
		} else if (heads != null) {
			c.put("heads", heads);
		}
		return c;
	}

	static Map<String, Object> findPattern(Store db, String kind, String uid) {
		for (Map<String, Object> p : Store.all(db.patterns, "uid", uid)) {
			if (kind.equals(p.get("kind"))) {
				return p;
			}
		}
		return null;
	}

	/** A pattern as the app reads it (cpid or apid first). */
	static Map<String, Object> pattern(Store db, String kind, String uid) {
		Map<String, Object> p = findPattern(db, kind, uid);
		if (p == null) {
			return null;
		}
		Map<String, Object> out = Store.row(kind + "pid", p.get("pid"));
		for (Map.Entry<String, Object> e : p.entrySet()) {
			if (!e.getKey().equals("kind") && !e.getKey().equals("pid")) {
				out.put(e.getKey(), e.getValue());
			}
		}
		return out;
	}

	static Map<String, Object> user(Map<String, Object> c) {
		return Store.row("uid", c.get("uid"), "MAC", c.get("MAC"), "uName", c.get("uName"), "sex",
				c.get("sex"), "heads", c.get("heads"));
	}

	static Map<String, Object> newContest(Store db, String kind, Map<String, String> a) {
		Map<String, Object> me = login(db, a.get("MAC"), a.get("uname"), a.get("heads"));
		me.put("remarks", a.get("remarks") == null ? "" : a.get("remarks"));
		int rkid = Integer.parseInt(a.get("rkid").trim());
		Map<String, Object> other = null;
		int best = Integer.MAX_VALUE;
		for (Map<String, Object> c : db.competitors) {
			if (c == me) {
				continue;
			}
			int d = Math.abs((Integer) findPattern(db, kind, (String) c.get("uid")).get("rkid") - rkid);
			if (d < best) {
				best = d;
				other = c;
			}
		}
		Map<String, Object> r = Store.row("kind", kind, "rid", String.valueOf(db.contests.size() + 1),
				"uid", me.get("uid"), "vuid", other.get("uid"), "uScore", 0,
				"vuScore", findPattern(db, kind, (String) other.get("uid")).get("lastScore"),
				"updateTime", Store.now(), "isP2P", false, "isFinished", false, "userIsRead", false,
				"vuserIsRead", false, "singlecost", a.get("singlecost"));
		db.contests.add(r);
		return r;
	}

	static Map<String, Object> result(Store db, String kind, String rid, String scoreText) {
		Map<String, Object> r = null;
		for (Map<String, Object> c : Store.all(db.contests, "rid", rid)) {
			if (kind.equals(c.get("kind"))) {
				r = c;
			}
		}
		if (r == null || (Boolean) r.get("isFinished")) {
			return r;
		}
		int score = Integer.parseInt(scoreText.trim());
		r.put("uScore", score);
		r.put("isFinished", true);
		r.put("userIsRead", true);
		r.put("updateTime", Store.now());
		Map<String, Object> p = findPattern(db, kind, (String) r.get("uid"));
		int vuScore = (Integer) r.get("vuScore");
		p.put("amount", (Integer) p.get("amount") + 1);
		p.put("lastScore", score);
		p.put("maxScore", Math.max(score, (Integer) p.get("maxScore")));
		int delta = 0;
		if (score > vuScore) {
			delta = WIN_CREDITS + 2 * (Integer) p.get("winCount");
			p.put("countOfWin", (Integer) p.get("countOfWin") + 1);
			p.put("winCount", (Integer) p.get("winCount") + 1);
		} else if (score < vuScore) {
			delta = -LOSS_CREDITS;
			p.put("countOfFail", (Integer) p.get("countOfFail") + 1);
			p.put("winCount", 0);
		}
		p.put("winCredits", delta);
		p.put("AllCredits", Math.max(0, (Integer) p.get("AllCredits") + delta));
		int credits = (Integer) p.get("credits") + delta;
		int rkid = (Integer) p.get("rkid");
		int state = 0;
		if (credits >= RANK_CREDITS && rkid < TOP_RANK) {
			credits -= RANK_CREDITS;
			rkid++;
			state = 1;
		} else if (credits < 0 && rkid > 1) {
			credits += RANK_CREDITS;
			rkid--;
			state = -1;
		} else if (credits < 0) {
			credits = 0;
		}
		p.put("credits", credits);
		p.put("rkid", rkid);
		p.put("rankState", state);
		return r;
	}

	/** A contest record as the app reads it, with both players' patterns and names. */
	static Map<String, Object> contest(Store db, String kind, Map<String, Object> r) {
		if (r == null) {
			return null;
		}
		Map<String, Object> me = Store.find(db.competitors, "uid", r.get("uid"));
		Map<String, Object> other = Store.find(db.competitors, "uid", r.get("vuid"));
		Map<String, Object> out = Store.row(kind + "rid", r.get("rid"));
		for (String f : new String[] { "uid", "vuid", "uScore", "vuScore", "updateTime", "isP2P",
				"isFinished", "userIsRead", "vuserIsRead", "singlecost" }) {
			out.put(f, r.get(f));
		}
		out.put("user_" + kind + "pn", pattern(db, kind, (String) r.get("uid")));
		out.put("vuser_" + kind + "pn", pattern(db, kind, (String) r.get("vuid")));
		out.put("user", user(me));
		out.put("vuser", Store.row("uid", other.get("uid"), "uName", other.get("uName"), "heads",
				other.get("heads"), "remarks", other.get("remarks")));
		return out;
	}
}
