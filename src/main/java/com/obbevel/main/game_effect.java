/*
 * Draws random effect codes from weighted tables chosen by difficulty. Each draw takes an integer
 * in 0 to 999 and walks cumulative thresholds: ordinary first, then coin and the rarer effects. A
 * value above every threshold keeps the ordinary code. changepencent shifts weight from the
 * ordinary share to three rare effects and coins. get_texiaos joins many draws into a string of
 * digits.
 */
package com.obbevel.main;

import java.util.Random;

public class game_effect 
{
	float change=(float)0;
	/**
	 * Scale of the random draw: nextInt yields 0 to 999, and each threshold is this value times a
	 * cumulative probability.
	 */
	int SUIJIZHI=1000;
	float jiansu_gailv3=(float)(0.008),jiasu_gailv3=(float)(0.008),chongfu_gailv3=(float)(0.008),qingping_gailv3=(float)(0.008),renyi_gailv3=(float)(0.008),
	jinbi_gailv3=(float)(0.48),putong_gailv3=(float)(0.47);
	float jiansu_gailv2=(float)(0.008),jiasu_gailv2=(float)(0.008),chongfu_gailv2=(float)(0.008),qingping_gailv2=(float)(0.008),
	renyi_gailv2=(float)(0.008),jinbi_gailv2=(float)(0.38),putong_gailv2=(float)(0.57);
	float jiansu_gailv1=(float)(0.01),jiasu_gailv1=(float)(0.01),chongfu_gailv1=(float)(0.01),qingping_gailv1=(float)(0.01),
	renyi_gailv1=(float)(0.01),jinbi_gailv1=(float)(0.28),putong_gailv1=(float)(0.67);
	
	
	public static void main(String[] args)
	{
		game_effect gEffect=new game_effect();
		System.out.println(gEffect.get_texiaos(50, 1));
		System.out.println(gEffect.get_texiaos(50, 2));
		System.out.println(gEffect.get_texiaos(50, 3));
	}
	
	public game_effect()
	{
		chushihua();
	}
	public void chushihua()
	{
		
	}
	
	/**
	 * Raises the jiansu, chongfu, qingping and jinbi weights by change and lowers putong by
	 * 4*change, so the total stays fixed. jiasu and renyi keep their values. With change 0.01,
	 * level 1 becomes putong 0.63, jinbi 0.29, three effects at 0.02 and two at 0.01, which sums
	 * to 1.00.
	 */
	public void changepencent(float change)
	{
		jiansu_gailv3=0.008f+change;
		chongfu_gailv3=0.008f+change;
		qingping_gailv3=0.008f+change;
		
		jinbi_gailv3=0.48f+change;
		putong_gailv3=0.48f-change*4;
		
		jiansu_gailv2=0.008f+change;
		chongfu_gailv2=0.008f+change;
		qingping_gailv2=0.008f+change;
		jinbi_gailv2=0.38f+change;
		putong_gailv2=0.58f-change*4;
		
		jiansu_gailv1=0.01f+change;
		chongfu_gailv1=0.01f+change;
		qingping_gailv1=0.01f+change;
		jinbi_gailv1=0.28f+change;
		putong_gailv1=0.67f-change*4;
	}
	/**
	 * Each code is one digit, so get_texiaos produces exactly one character per draw.
	 */
	final int jiansu=3;
	final int jiasu=2;
	final int chongfu=5;
	final int qingping=4;
	final int renyi=7;
	final int jinbi=6;
	final int putong=1;
	/**
	 * Ignores both arguments and always returns the ordinary code.
	 */
	public int get_texiao(int geshu,int nandu)
	{
		int texiao=putong;
		return texiao;
	}
	public String get_texiaos(int geshu,int nandu)
	{
		String texiao="";
		// A geshu of zero or less returns an empty string. main prints 50 draws for each of levels
		// 1, 2 and 3.
		for(int i=0;i<geshu;i++)
		{
			texiao+=get_texiao(nandu);
		}
		return texiao;
	}
	public int get_texiao(int nandu)
	{
		int texiao=putong;
		Random random=new Random();
		// A new Random is created for each draw.
		int zhi=random.nextInt(SUIJIZHI);
		if(nandu==2)
		{
			// The initial level-2 weights sum to 0.99, so a zhi above about 990 matches no branch
			// and stays putong.
			if(zhi<=SUIJIZHI*(putong_gailv2))
				texiao=putong;
			else if(zhi<=SUIJIZHI*(putong_gailv2+jinbi_gailv2))
				texiao=jinbi;
			else if(zhi<=SUIJIZHI*(putong_gailv2+jinbi_gailv2+renyi_gailv2))
				texiao=renyi;
			else if(zhi<=SUIJIZHI*(putong_gailv2+jinbi_gailv2+renyi_gailv2+qingping_gailv2))
				texiao=qingping;
			else if(zhi<=SUIJIZHI*(putong_gailv2+jinbi_gailv2+renyi_gailv2+qingping_gailv2+chongfu_gailv2))
				texiao=chongfu;
			else if(zhi<=SUIJIZHI*(putong_gailv2+jinbi_gailv2+renyi_gailv2+qingping_gailv2+chongfu_gailv2+jiasu_gailv2))
				texiao=jiasu;
			else if(zhi<=SUIJIZHI*(putong_gailv2+jinbi_gailv2+renyi_gailv2+qingping_gailv2+chongfu_gailv2+jiasu_gailv2+jiansu_gailv2))
				texiao=jiansu;
		}
		else if(nandu==3)
		{
			// Level 3 also starts at 0.99 in total, but after changepencent(0) it reaches 1.00,
			// because putong becomes 0.48.
			if(zhi<=SUIJIZHI*(putong_gailv3))
				texiao=putong;
			else if(zhi<=SUIJIZHI*(putong_gailv3+jinbi_gailv3))
				texiao=jinbi;
			else if(zhi<=SUIJIZHI*(putong_gailv3+jinbi_gailv3+renyi_gailv3))
				texiao=renyi;
			else if(zhi<=SUIJIZHI*(putong_gailv3+jinbi_gailv3+renyi_gailv3+qingping_gailv3))
				texiao=qingping;
			else if(zhi<=SUIJIZHI*(putong_gailv3+jinbi_gailv3+renyi_gailv3+qingping_gailv3+chongfu_gailv3))
				texiao=chongfu;
			else if(zhi<=SUIJIZHI*(putong_gailv3+jinbi_gailv3+renyi_gailv3+qingping_gailv3+chongfu_gailv3+jiasu_gailv3))
				texiao=jiasu;
			else if(zhi<=SUIJIZHI*(putong_gailv3+jinbi_gailv3+renyi_gailv3+qingping_gailv3+chongfu_gailv3+jiasu_gailv3+jiansu_gailv3))
				texiao=jiansu;
		}
		else
		{
			// Any nandu other than 2 or 3 uses this table. Example: zhi 0 to 670 gives putong
			// (threshold 670), 671 to 950 gives jinbi, and 951 to 960 gives renyi.
			if(zhi<=SUIJIZHI*(putong_gailv1))
				texiao=putong;
			else if(zhi<=SUIJIZHI*(putong_gailv1+jinbi_gailv1))
				texiao=jinbi;
			else if(zhi<=SUIJIZHI*(putong_gailv1+jinbi_gailv1+renyi_gailv1))
				texiao=renyi;
			else if(zhi<=SUIJIZHI*(putong_gailv1+jinbi_gailv1+renyi_gailv1+qingping_gailv1))
				texiao=qingping;
			else if(zhi<=SUIJIZHI*(putong_gailv1+jinbi_gailv1+renyi_gailv1+qingping_gailv1+chongfu_gailv1))
				texiao=chongfu;
			else if(zhi<=SUIJIZHI*(putong_gailv1+jinbi_gailv1+renyi_gailv1+qingping_gailv1+chongfu_gailv1+jiasu_gailv1))
				texiao=jiasu;
			else if(zhi<=SUIJIZHI*(putong_gailv1+jinbi_gailv1+renyi_gailv1+qingping_gailv1+chongfu_gailv1+jiasu_gailv1+jiansu_gailv1))
				texiao=jiansu;
		}
		
		return texiao;
	}
	
	String texiaos1="7";
	String texiaos2="7";
	String texiaos3="7";
	
	
}
