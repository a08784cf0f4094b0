/*
 * Holds process-wide game state in static fields, such as the chosen song, mode flags and rank
 * records, and wraps one shared libGDX AssetManager. Assets are queued with LoadAsset, must finish
 * loading, and are then fetched with getAsset by the same path and class.
 */
package com.sydelor.Data;

import com.badlogic.gdx.assets.AssetManager;
import com.sydelor.Data.Model.CPT_AdventurerRecords;
import com.sydelor.Data.Model.CPT_ChallengerRecords;
import com.sydelor.Xml.Model.XMLMusicModel;

import java.util.ArrayList;
import java.util.List;

public class AssetManagerData {

	public static final  int GamePianoPressTolerance=150;//钢琴按键容错范围
	
	public static String midiFile=null;//白块下落曲
	public static List<XMLMusicModel> musicsList=new ArrayList<XMLMusicModel>();
	
	public static boolean isPKModel=false;//对战模式
	public static boolean isPKEnd=false;//PK完毕
	public static int entranceFeePK=0;
	
	public static CPT_AdventurerRecords aRecords=null;
	public static CPT_ChallengerRecords cRecords=null;
	public static int aRankId=0;
	public static int cRankId=0;
	
	public static String mytalk=null;
	
	public static AssetManager manager = new AssetManager();
	
	
	/**
	 * clear() unloads and disposes every asset in the manager, so getAsset on those paths throws
	 * until they are loaded again.
	 */
	public static void ClearAssetManager(){
		manager.clear();
	}
	/**
	 * 加载资源进入gdx内存
	 */
	public static<T> void LoadAsset(String Path,Class<T> tClass){
		manager.load(Path, tClass);
	}
	/**
	 * 获取内存中的资源，load后此方法调用前应调用AssetManager.finishLoading()方法。
	 */
	public static<T> T getAsset(String Path,Class<T> tClass){
		return manager.get(Path, tClass);
	}
}
