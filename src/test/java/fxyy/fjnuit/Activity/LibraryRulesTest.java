/*
 * Calls the search, collection and history queries of MyDataBaseAdapter directly, with no screens,
 * on the fresh database that LibraryData.setUp prepares for each test. The names helper flattens
 * result rows into strings of name and isfalse. A single assertEquals can then check both the
 * order and which pieces the role has collected. Tests collect pieces first with
 * getUser_getMusicID, because isfalse is true only for pieces in the given role's collection.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/** The search, favourite and history SQL of the library on the shipped sample books. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibraryRulesTest {

	MyDataBaseAdapter db;

	@Before
	public void data() throws Exception {
		LibraryData.setUp();
		db = new MyDataBaseAdapter(RuntimeEnvironment.getApplication());
	}

	/**
	 * Example: the rows 小星星/false and 玛丽有只小羊/true give "小星星false 玛丽有只小羊true". The final trim drops
	 * the last space, and an empty list gives "".
	 */
	private static String names(List<HashMap<String, Object>> rows) {
		StringBuilder b = new StringBuilder();
		for (HashMap<String, Object> row : rows) {
			b.append(row.get("musicname")).append(row.get("isfalse")).append(' ');
		}
		return b.toString().trim();
	}


	@After
	public void restore() {
		LibraryData.tearDown();
	}
	@Test
	public void searchMatchesPartOfTheNameWithinTabAndCategory() {
		// Collecting piece 6 is what makes 玛丽有只小羊 report true in the search below.
		db.getUser_getMusicID("u1", "6");
		assertEquals("小星星false 玛丽有只小羊true", names(db.getMoHuChaXun("小", "u1")));
		assertEquals("茉莉花false", names(db.setAuthorMoGetOrganId("民歌", "1", "花", "u1")));
		// With an empty search text, every piece of the tab and category matches: 2 here.
		assertEquals(2, db.setQupuMoGetOrganId("儿童歌曲", "1", "", "u1").size());
		assertEquals(0, db.setQupuMoGetOrganId("外国歌曲", "1", "老虎", "u1").size());
		// The static music_cate filters the search and is set back right after the query.
		PublicParameters.music_cate = "2";
		int otherCategory = db.getMoHuChaXun("小", "u1").size();
		PublicParameters.music_cate = "1";
		assertEquals(0, otherCategory);
	}

	@Test
	public void favouritesAreKeptPerRoleAndCleared() {
		db.getUser_getMusicID("u1", "1");
		db.getUser_getMusicID("u1", "3");
		db.getUser_getMusicID("u1", "99");// no such piece: not collected
		// u2 also collects piece 1, so that clearing u1's favourites can be shown to leave it
		// alone.
		db.getUser_getMusicID("u2", "1");
		assertTrue(db.getIsColletMusicid("u1", "3"));
		// The count is 2 because piece 99 was not stored and u2's row is not listed for u1.
		assertEquals(2, db.setUser_getOrganizationCollectList("u1").size());

		db.getUser_getMusicID_toDelete("u1", "3");
		assertFalse(db.getIsColletMusicid("u1", "3"));
		db.deleteMusicCollection("u1", "1");
		assertEquals(0, db.setUser_getOrganizationCollectList("u1").size());
		assertTrue(db.getIsColletMusicid("u2", "1"));
	}

	@Test
	public void historyListsEachPieceOncePerRole() {
		// Piece 2 is recorded twice and piece 4 belongs to u2, so u1's history has 2 rows.
		db.addHistoryRecord("2", "u1", "1");
		db.addHistoryRecord("3", "u1", "1");
		db.addHistoryRecord("2", "u1", "1");
		db.addHistoryRecord("4", "u2", "1");
		List<HashMap<String, Object>> rows = db.setHistoryReId("u1");
		assertEquals(2, rows.size());
		assertTrue(names(rows).contains("欢乐颂") && names(rows).contains("两只老虎"));
		// The listed address points into the FloorData1 pack on the card, where the viewer looks
		// for the score.
		assertTrue(rows.get(0).get("fiveaddress").toString().contains("FloorData1/music/piano/"));
	}

	@Test
	public void aRoleWhoseNameHasAQuoteSearchesAndSeesItsHistory() {
		String role = "O'Neil@2026-01-01";// a role's User_id is its typed name, "@" and the date
		// The apostrophe in this id goes through the collection, search and history queries, and
		// each still returns this role's rows.
		db.getUser_getMusicID(role, "4");
		assertEquals("茉莉花true", names(db.setAuthorMoGetOrganId("民歌", "1", "花", role)));
		assertEquals("两只老虎false 茉莉花true", names(db.setQupuMoGetOrganId("儿童歌曲", "1", "", role)));
		db.addHistoryRecord("2", role, "1");
		List<HashMap<String, Object>> rows = db.setHistoryReId(role);
		assertEquals(1, rows.size());
		assertEquals("欢乐颂", rows.get(0).get("musicname"));
	}
}
