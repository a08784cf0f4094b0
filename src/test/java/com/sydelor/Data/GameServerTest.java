/*
 * Exercises the game centre's web calls against StubServer, which is started once for the class
 * before any test runs. One test logs a competitor in, draws a random opponent for a PK game,
 * submits a score and checks the credits that are stored. The other test checks school lookup,
 * score upload and the order of the school ranking.
 */
package com.sydelor.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sydelor.Data.Model.CPT_ChallengerRecords;
import com.sydelor.Data.Model.CPT_users;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import xx.fjnuit.Global.WebServiceHelper;

/** The game centre's calls to the game server (the stand-in on this machine). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameServerTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Runs once for the whole class, so both tests share one server and whatever it has
		// recorded.
		StubServer.start();
	}

	@Test
	public void pkGameIsPairedWithACompetitorAndScored() {
		CPT_users me = WebServiceLink.cpt_CompetitorLogin("AA:BB:CC:00:00:09", "pk_player", "1");
		assertNotNull(me);
		AssetManagerData.mytalk = "你好";
		CPT_ChallengerRecords r = WebServiceLink.cpt_GetChallengerRandomCompetitor(
				"AA:BB:CC:00:00:09", "pk_player", 1, "1", "你好", 20);
		assertEquals(me.get_uid(), r.get_uid());
		assertEquals("小红", r.vuser.get_uname());
		assertEquals(120, r.get_vuscore());
		// The contest result is fetched by the record id from the pairing call; 150 is this
		// player's score, while the opponent's is 120.
		CPT_ChallengerRecords done = WebServiceLink.cpt_GetChallengerContestResult(r.get_crid(), 150);
		assertEquals(150, done.get_uscore());
		assertEquals(20, done.getSinglecost());
		assertEquals(10, done.user_cpn.get_credits());
		assertEquals(0, done.user_cpn.getRankState());
		// Reading the pattern back by uid gives the same 10 credits, so the contest result was
		// stored on the server and not only returned.
		assertEquals(10, WebServiceLink.cpt_GetSingleChallengerPattern(me.get_uid()).get_credits());
	}

	@Test
	public void schoolRankingListsUploadedScoresBestFirst() {
		WebServiceHelper helper = new WebServiceHelper();
		assertEquals("福建师范大学附属小学", helper.schoolCheck(0, "1001"));
		assertEquals("0", helper.schoolCheck(1, "没有的学校"));
		// Known school code 1001 gives "1"; the unknown code 9999 gives "2".
		assertEquals("1", helper.upLoadGameData("u1", "1001", "80"));
		assertEquals("1", helper.upLoadGameData("u2", "1001", "95"));
		assertEquals("2", helper.upLoadGameData("u2", "9999", "95"));
		// Entries are "uid:score", highest score first, so u2 with 95 comes before u1 with 80.
		ArrayList<String> list = helper.searchGameData("score", "1001");
		assertEquals("u2:95", list.get(0));
		assertEquals("u1:80", list.get(1));
	}
}
