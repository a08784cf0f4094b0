/*
 * Picks random effect codes for game items. get_texiao(nandu) draws an integer 0..999 and walks
 * cumulative thresholds for the difficulty, and get_texiaos joins geshu such codes into a string.
 * For each level the seven probability fields add up to 1.0, and the thresholds in get_texiao
 * equal their running sums times 1000. For level 2 that is 700, 980, then steps of 4 up to 1000.
 */
package xx.fjnuit.Surfaceview;

import java.util.Random;

public class Game_Effect {

	/**
	 * Passed to nextInt, so a draw is 0..999 and the last threshold of 1000 always holds.
	 */
	final int SUIJIZHI = 1000;// 随机数范围

	final float jiansu_gailv3 = 0.004f;

	final float jiasu_gailv3 = 0.004f;

	final float chongfu_gailv3 = 0.004f;// 重复
	final float qingping_gailv3 = 0.004f;

	final float renyi_gailv3 = 0.004f;// 任意
	final float jinbi_gailv3 = 0.38f;

	final float putong_gailv3 = 0.6f;// 普通

	final float jiansu_gailv2 = 0.004f;
	final float jiasu_gailv2 = 0.004f;

	final float chongfu_gailv2 = 0.004f;// 重复
	final float qingping_gailv2 = 0.004f;

	final float renyi_gailv2 = 0.004f;// 任意
	final float jinbi_gailv2 = 0.28f;

	final float putong_gailv2 = 0.7f;// 普通

	final float jiansu_gailv1 = 0.0f;
	final float jiasu_gailv1 = 0.0f;

	final float chongfu_gailv1 = 0.0f;// 重复
	final float qingping_gailv1 = 0.0f;

	final float renyi_gailv1 = 0.0f;// 任意
	final float jinbi_gailv1 = 0.2f;

	final float putong_gailv1 = 0.8f;// 普通

	/**
	 * @Description:特效代号
	 */
	final int jiansu = 1;
	/**
	 * Codes run from 1 to 7, and 7 is the default.
	 */
	final int jiasu = 2;
	final int chongfu = 3;
	final int qingping = 4;
	final int renyi = 5;
	final int jinbi = 6;
	final int putong = 7;

	public static void main(String[] args) {
		Game_Effect gEffect = new Game_Effect();
		System.out.println(gEffect.get_texiaos(60, 1));
	}

	/**
	 * @Description:构造函数
	 */
	public Game_Effect() {
		chushihua();
	}

	String texiaos1 = "7";
	String texiaos2 = "7";
	String texiaos3 = "7";

	public void chushihua() {
	}

	/**
	 * @Description:返回普通特效代号
	 * @param nandu
	 *            难度
	 * @return 代号
	 */
	public int get_texiao(int geshu, int nandu) {
		// Ignores both arguments and returns 7.
		int texiao = putong;

		return texiao;
	}

	/**
	 * Each call adds one digit per item, for example "767" when geshu is 3; if geshu is zero or
	 * less the result is "".
	 */
	public String get_texiaos(int geshu, int nandu) {
		String texiao = "";
		for (int i = 0; i < geshu; i++) {
			texiao += get_texiao(nandu);
		}
		return texiao;
	}

	/**
	 * 按各特效的累计概率（乘以随机数范围）依次比较随机数
	 * 
	 * @param nandu
	 *            难度等级
	 * @return 特效
	 */
	public int get_texiao(int nandu) {
		int texiao = putong;
		int zhi;
		// A new Random is made on each call.
		Random mathRandom = new Random();

		zhi = mathRandom.nextInt(SUIJIZHI);
		// At level 2, a draw of 850 gives 6, and a draw of 990 passes 988.00006 and stops at
		// 992.00006, giving 3.
		if (nandu == 2) {
			if (zhi <= 700.0f) {
				texiao = putong;
			} else if (zhi <= 980.0f) {
				texiao = jinbi;
			} else if (zhi <= 984.0f) {
				texiao = renyi;
			} else if (zhi <= 988.00006f) {
				texiao = qingping;
			} else if (zhi <= 992.00006f) {
				texiao = chongfu;
			} else if (zhi <= 996.00006f) {
				texiao = jiasu;
			} else if (zhi <= 1000.0f) {
				texiao = jiansu;
			}
		} else if (nandu == 3) {
			// At level 3, draws up to 600 give 7; above that the thresholds are the same as at
			// level 2.
			if (zhi <= 600.0f) {
				texiao = putong;
			} else if (zhi <= 980.0f) {
				texiao = jinbi;
			} else if (zhi <= 984.0f) {
				texiao = renyi;
			} else if (zhi <= 988.00006f) {
				texiao = qingping;
			} else if (zhi <= 992.00006f) {
				texiao = chongfu;
			} else if (zhi <= 996.00006f) {
				texiao = jiasu;
			} else if (zhi <= 1000.0f) {
				texiao = jiansu;
			}
		} else {
			// At any other level, draws up to 800 give 7 and all the rest give 6, because the
			// first 1000 threshold catches them, so only 7 and 6 are returned.
			if (zhi <= 800.0f) {
				texiao = putong;
			} else if (zhi <= 1000.0f) {
				texiao = jinbi;
			} else if (zhi <= 1000.0f) {
				texiao = renyi;
			} else if (zhi <= 1000.0f) {
				texiao = qingping;
			} else if (zhi <= 1000.0f) {
				texiao = chongfu;
			} else if (zhi <= 1000.0f) {
				texiao = jiasu;
			} else if (zhi <= 1000.0f) {
				texiao = jiansu;
			}
		}
		return texiao;
	}

}
