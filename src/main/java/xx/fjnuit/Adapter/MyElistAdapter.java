/*
 * Feeds an expandable list of practice and exam records: groups are text labels, and each group
 * position maps to a list of record maps shown as child rows. Group and child views are inflated
 * only for new views and cached in holders stored as view tags. Each child row shows time, score,
 * truncated accuracy and mode. Clicking its evaluation text or the whole row copies that record's
 * fields into static fields of PublicParameters, global and config, then starts
 * practice_stave_result for practice records or exam_stave_result for any other mode.
 */
package xx.fjnuit.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.exam_stave_result;
import fxyy.fjnuit.Activity.practice_stave_result;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pingjia.fjfxyy.wjg.client.Controller.config;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class MyElistAdapter extends BaseExpandableListAdapter {
	
	public final String TAG="MyElistAdapter";
	private Context mContext;
	/**
	 * Used only on practice-mode clicks, to look up the folder that builds the score path.
	 */
	MyDataBaseAdapter myDataBaseAdapter;
	/**
	 * Filled from the constructor's list as strings, so later changes to that list do not reach
	 * the adapter.
	 */
	String[] group ;
	/**
	 * Keys are group positions, and each value is that group's record list; a position with no key
	 * has no children.
	 */
	HashMap<Integer, List<HashMap<String, Object>>> childItemV;
	/**
	 * Screen density, used to turn the 25 dp child indent into pixels; for example, 25 × 2.0 gives
	 * 50 px.
	 */
	float density;
	
	public MyElistAdapter(Context context,  ArrayList<String> groupItem,
			HashMap<Integer, List<HashMap<String, Object>>> childItem) {
		mContext = context;
		myDataBaseAdapter=new MyDataBaseAdapter(context);
		group=new String[groupItem.size()];
		for(int i=0;i<groupItem.size();i++)
		{
			group[i]=groupItem.get(i).toString();
		}
		childItemV = childItem;   
		density=context.getResources().getDisplayMetrics().density;

	}

	@Override
	public int getGroupCount() {
		return group.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		List<HashMap<String, Object>> tmp = childItemV.get(groupPosition);
		int sz;
		// A group with no entry in the map reports no children and logs an error.
		if (tmp == null) {
			sz = 0;
			ELFLog.e(TAG, "group-pos:"+groupPosition+"child data donesn't exist");
		} else
			sz = tmp.size();
		return sz;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Unlike getChildrenCount, this expects the group to have a list and throws if childItemV
		// has no such key.
		return childItemV.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids equal positions, so they stay stable only while the group array and child lists keep
		// their order.
		return true;
	}

	@Override
	
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		GroupViewHolder groupviewholder;
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.elist_group, null);
			groupviewholder = new GroupViewHolder();
			groupviewholder.groupTextView = (TextView) convertView
					.findViewById(R.id.group_id);
			groupviewholder.expandImageView = (ImageView) convertView
					.findViewById(R.id.expandImageView);
			convertView.setTag(groupviewholder);
		} else {
			groupviewholder = (GroupViewHolder) convertView.getTag();
		}
	
		// Both states set the arrow drawable, so a recycled group view always shows its own
		// expansion state.
		if (isExpanded) {
			groupviewholder.expandImageView.setBackgroundResource(R.drawable.arrows_press);
		} else {
			groupviewholder.expandImageView.setBackgroundResource(R.drawable.arrows_nopress);
		}
		groupviewholder.groupTextView.setText(group[groupPosition].toString());
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildeViewHolder childTextView;
		
		if (convertView == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mLayoutInflater.inflate(
					R.layout.lianxijilu_item, null);
			childTextView = new ChildeViewHolder();
			childTextView.tanzoushijian = (TextView) convertView.findViewById(R.id.TextView_chengjiuchakan_tanzoushijian);
			childTextView.defen = (TextView) convertView.findViewById(R.id.TextView_chengjiuchakan_dengfen);
			childTextView.zhunquelv = (TextView) convertView.findViewById(R.id.TextView_chengjiuchakan_zhunquelu);
			childTextView.tanzoumoshi = (TextView) convertView.findViewById(R.id.TextView_chengjiuchakan_tanzoumoshi);
			childTextView.pingcexinxi = (TextView) convertView.findViewById(R.id.TextView_chengjiuchakan_pingcexixin);
			childTextView.expLinearLayout=(LinearLayout) convertView.findViewById(R.id.expLinearLayout);
			// The indent is applied once at inflation, and recycled rows keep it.
			childTextView.expLinearLayout.setPadding((int)(25*density), 0, 0, 0);
			convertView.setTag(childTextView);
		} else {
			childTextView = (ChildeViewHolder) convertView.getTag();
			
		}

		// Null time or score values clear the text a recycled row already showed.
		if(childItemV.get(groupPosition).get(childPosition).get("chengjiu_shijian")!=null){
			childTextView.tanzoushijian.setText(childItemV.get(groupPosition).get(childPosition).get("chengjiu_shijian").toString());
		} else {
			childTextView.tanzoushijian.setText("");
		}
		if(childItemV.get(groupPosition).get(childPosition).get("score")!=null){
			childTextView.defen.setText(childItemV.get(groupPosition).get(childPosition).get("score").toString());
		} else {
			childTextView.defen.setText("");
		}
		
		// Accuracy passes through Float and then a BigDecimal built from the Float's text, so the
		// digits kept are those of that text; for example, "87.46" stays 87.46. The key must be
		// present and numeric, or parsing throws.
		Float accuracy = Float.valueOf(childItemV.get(groupPosition).get(childPosition).get("chengjiu_zhunquelv").toString());
		BigDecimal b2=new BigDecimal(accuracy.toString());
		
		// RoundingMode.DOWN truncates to one decimal place: 87.46 shows "87.4%" and 99.99 shows
		// "99.9%".
		childTextView.zhunquelv.setText(b2.setScale(1,RoundingMode.DOWN) +"%");     
		// chengjiu_tanzoumoshi must be non-null; the same value also chooses the branches below
		// and in both click handlers.
		childTextView.tanzoumoshi.setText(""+childItemV.get(groupPosition).get(childPosition).get("chengjiu_tanzoumoshi").toString());
		// In practice mode, a "midi" shorter than 3 characters marks the record as having no
		// evaluation. Exactly 3 characters neither shows this text nor opens a result on click.
		// A recycled row first gets back the layout's text, so no other record's label stays.
		childTextView.pingcexinxi.setText("评测信息");
		if(childItemV.get(groupPosition).get(childPosition).get("chengjiu_tanzoumoshi").toString().equals("练习模式")){
			
			if(childItemV.get(groupPosition).get(childPosition).get("midi").toString().length()<3){
				childTextView.pingcexinxi.setText("没有评测信息");
			}
		}
		
		// Listeners are rebuilt on each bind and capture the final positions, so a recycled row
		// opens the record it now shows; the record map is read again at click time.
		childTextView.pingcexinxi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(childItemV.get(groupPosition).get(childPosition).get("chengjiu_tanzoumoshi").toString().equals("练习模式")){
					// Practice records whose midi text has 3 characters or fewer do nothing on
					// click.
					if(childItemV.get(groupPosition).get(childPosition).get("midi").toString().length()>3){
					    // 作为曲谱的调用
						PublicParameters.chengjiuguanli_musicid=childItemV.get(groupPosition).get(childPosition).get("Music_id").toString();
						PublicParameters.chengjiuguanli_musicname=childItemV.get(groupPosition).get(childPosition).get("MusicName").toString();
						PublicParameters.statistics_id=childItemV.get(groupPosition).get(childPosition).get("Statistics_id").toString();
						
						// fiveaddress is looked up before lujing is built, since the path joins
						// external storage, that folder, the music name and qupu.en in that order.
						PublicParameters.fiveaddress=myDataBaseAdapter.getmusic_name(PublicParameters.chengjiuguanli_musicid);//为评测设置路径
						global.getyuepuname=PublicParameters.chengjiuguanli_musicname; //曲谱的文件名及其KEY
						global.lujing=Environment.getExternalStorageDirectory().getPath()+"/"+PublicParameters.fiveaddress.toString()+"/"+global.getyuepuname+"/"+"qupu.en";//曲谱的路径
						global.music_id = PublicParameters.chengjiuguanli_musicid;
						
						global.zhunquelv = childItemV.get(groupPosition).get(childPosition).get("chengjiu_zhunquelv").toString();
						
						global.errorcount =childItemV.get(groupPosition).get(childPosition).get("errorcount").toString();
						global.maxcombo = childItemV.get(groupPosition).get(childPosition).get("maxcombo").toString();
						global.score = childItemV.get(groupPosition).get(childPosition).get("score").toString();
						
						PublicParameters.statistics_id = childItemV.get(groupPosition).get(childPosition).get("Statistics_id").toString();
						// YMDTime, errorcount, maxcombo and score must be present, or the click
						// throws before any activity starts while the fields already assigned stay
						// changed.
						config.DATETIME = childItemV.get(groupPosition).get(childPosition).get("YMDTime").toString();
						
						Intent intent=new Intent(mContext,practice_stave_result.class);
						mContext.startActivity(intent);
					}
					
				}else{
					
					// Any mode other than practice comes here. global.music_id takes
					// PublicParameters.chengjiuguanli_musicid as it currently stands, and this
					// branch reads no Music_id from the row.
					global.music_id = PublicParameters.chengjiuguanli_musicid;
					global.zhunquelv = childItemV.get(groupPosition).get(childPosition).get("chengjiu_zhunquelv").toString();
					global.errorcount =childItemV.get(groupPosition).get(childPosition).get("errorcount").toString();
					global.maxcombo = childItemV.get(groupPosition).get(childPosition).get("maxcombo").toString();
					global.score = childItemV.get(groupPosition).get(childPosition).get("score").toString();
					
					PublicParameters.statistics_id = childItemV.get(groupPosition).get(childPosition).get("Statistics_id").toString();
					config.DATETIME = childItemV.get(groupPosition).get(childPosition).get("YMDTime").toString();
					
					Intent intent=new Intent(mContext,exam_stave_result.class);
					mContext.startActivity(intent);
					
				}
			}
		});
		
		
		
		// A click anywhere on the row runs the same steps as the evaluation text, so both open the
		// same result for the same record.
		childTextView.expLinearLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				if(childItemV.get(groupPosition).get(childPosition).get("chengjiu_tanzoumoshi").toString().equals("练习模式")){
					
					if(childItemV.get(groupPosition).get(childPosition).get("midi").toString().length()>3){
						    // 作为曲谱的调用
							PublicParameters.chengjiuguanli_musicid=childItemV.get(groupPosition).get(childPosition).get("Music_id").toString();
							PublicParameters.chengjiuguanli_musicname=childItemV.get(groupPosition).get(childPosition).get("MusicName").toString();
							PublicParameters.statistics_id=childItemV.get(groupPosition).get(childPosition).get("Statistics_id").toString();
							
							PublicParameters.fiveaddress=myDataBaseAdapter.getmusic_name(PublicParameters.chengjiuguanli_musicid);//为评测设置路径
							global.getyuepuname=PublicParameters.chengjiuguanli_musicname; //曲谱的文件名及其KEY
							global.lujing=Environment.getExternalStorageDirectory().getPath()+"/"+PublicParameters.fiveaddress.toString()+"/"+global.getyuepuname+"/"+"qupu.en";//曲谱的路径
							global.music_id = PublicParameters.chengjiuguanli_musicid;
							
							global.zhunquelv = childItemV.get(groupPosition).get(childPosition).get("chengjiu_zhunquelv").toString();
							
							global.errorcount =childItemV.get(groupPosition).get(childPosition).get("errorcount").toString();
							global.maxcombo = childItemV.get(groupPosition).get(childPosition).get("maxcombo").toString();
							global.score = childItemV.get(groupPosition).get(childPosition).get("score").toString();
							
							PublicParameters.statistics_id = childItemV.get(groupPosition).get(childPosition).get("Statistics_id").toString();
							config.DATETIME = childItemV.get(groupPosition).get(childPosition).get("YMDTime").toString();
							
							Intent intent=new Intent(mContext,practice_stave_result.class);
							mContext.startActivity(intent);
						
					}
					
				}else{
					
					global.music_id = PublicParameters.chengjiuguanli_musicid;
					global.zhunquelv = childItemV.get(groupPosition).get(childPosition).get("chengjiu_zhunquelv").toString();
					global.errorcount =childItemV.get(groupPosition).get(childPosition).get("errorcount").toString();
					global.maxcombo = childItemV.get(groupPosition).get(childPosition).get("maxcombo").toString();
					global.score = childItemV.get(groupPosition).get(childPosition).get("score").toString();
					
					PublicParameters.statistics_id = childItemV.get(groupPosition).get(childPosition).get("Statistics_id").toString();
					config.DATETIME = childItemV.get(groupPosition).get(childPosition).get("YMDTime").toString();
					
					Intent intent=new Intent(mContext,exam_stave_result.class);
					mContext.startActivity(intent);
				}
			}
		});

		return convertView;

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report as selectable, while the row's own click listener starts the result
		// activity.
		return true;
	}

	/**
	 * Caches a group row's label and arrow between binds.
	 */
	static class GroupViewHolder {
		TextView groupTextView;
		ImageView expandImageView;
	}

	/**
	 * Caches the child row's five text fields and its clickable container between binds.
	 */
	static class ChildeViewHolder {
		TextView tanzoushijian;
		TextView defen;
		TextView zhunquelv;
		TextView tanzoumoshi;
		TextView pingcexinxi;
		LinearLayout expLinearLayout;
	}
}
