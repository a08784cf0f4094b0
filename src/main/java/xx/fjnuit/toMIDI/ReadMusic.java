/*
 * Parses a line-based numeric score, read from a file or from a CRLF-separated string, into
 * integer rows and hands them to midiDocu. readFile splits every line into string fields and then
 * calls init, which makes three passes using the one shared cursor curIndex. The first pass turns
 * rows from the fourth line on into Integer arrays; the second collects score-information rows
 * coded 1000 to 1004 from the first ten of them. The third copies or routes rows into high-voice
 * and low-voice tracks by their code (first value) and voice number (second value). midiDocu is
 * built only after init has filled allMtrk and intInfoList.
 */
package xx.fjnuit.toMIDI;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import xx.fjnuit.toMIDI.transform.midiDocu;
import xx.fjnuit.Music2Midi.util.IntList;
import xx.fjnuit.Music2Midi.util.MyArrlryList;
import xx.fjnuit.Music2Midi.util.MyInteger;
import xx.fjnuit.Music2Midi.util.StringUtil;

/**
 * arrStr, intlist, intInfoList and allMtrk are filled by readFile and never cleared, so a second
 * readFile on the same instance appends to the rows of the first.
 */
public class ReadMusic {

	/**
	 * Static, so every instance shares it and the most recent init that meets a 1000 row
	 * overwrites it with height_num plus low_num.
	 */
	public static int MtrkCount=0;// 旋律轨道总数

	/**
	 * Set only at the end of readFile, after init has finished building allMtrk and intInfoList.
	 */
	public midiDocu mididocu;

	//原始数据及其相关变量
	public MyArrlryList arrStr=new MyArrlryList("All");// 所有数据按行
	public ArrayList<IntList> musicInfo=new ArrayList<IntList>();// 乐曲信息(共10行)
	/**
	 * One Integer[] per input row from the fourth line on, with 2001 rows and rows whose first
	 * field is empty left out. Its indices drive the info pass and the track-distribution pass.
	 */
	public IntList intlist=new IntList("allInt");// 所有原始转换过来的数值
	/**
	 * Rows from the first ten entries of intlist whose code is 1000, 1001, 1002, 1003 or 1004, in
	 * that order of appearance.
	 */
	public IntList intInfoList=new IntList("allInfo");// 所有乐谱信息
	/**
	 * High-voice tracks come first: high track i (1-based) sits at index i-1, and low track j sits
	 * at index height_num+j-1.
	 */
	public ArrayList<IntList> allMtrk=new ArrayList<>();// 所有乐谱数据

	//容器大小记录
	int arrSize=0;// arrStr的大小
	/**
	 * Fixed after the conversion pass; it bounds the distribution loop and the look-ahead used for
	 * codes 25 and 26.
	 */
	int intlistSize=0;// intlist的大小

	//游标记录当前遍历到的数据
	MyInteger curIndex=new MyInteger(0);// 当前arrStr的游标

	//工具引用
	StringUtil strUtil=new StringUtil();

	//全局变量
	public int height_num=0;//高声部轨道数
	/**
	 * Both come from the 1000 row. They set how many tracks are created and the offset where the
	 * low tracks begin in allMtrk.
	 */
	public int low_num=0;//低声部轨道数

	/**
	 * 读取Auto编写的国家标准规范文件构造ReadMusic实例
	 * 
	 * @param file
	 *            - Auto编写的国家标准规范文件
	 * @throws IOException
	 */
	public void readFile(File file,Context context,String path) throws IOException {
		// 读取文件获得原始数据
		FileReader fr=new FileReader(file);
		// Each line is split by StringUtil.Str2Arr and kept as a String[] in arrStr, preserving
		// line order.
		BufferedReader br=new BufferedReader(fr);
		String tempStr;
		while((tempStr=br.readLine())!=null) {
			String[] tempArr=strUtil.Str2Arr(tempStr);// 分割数据
			arrStr.add(tempArr);
		}
		// arrSize must be set before init, because the conversion loop uses it as its bound.
		arrSize=arrStr.size();
		fr.close();
		br.close();
		// init needs every line already in arrStr, since it indexes rows by position starting at
		// the fourth.
		init();
		mididocu=new midiDocu(allMtrk,intInfoList,context,path);
	}

	/**
	 * Same pipeline as the File overload, but lines come from splitting a string held in memory.
	 */
	public void readFile(String data,Context context,String path) throws IOException {
		// Only CRLF counts as a line break here, so text that uses bare LF becomes one long line.
		// String.split also drops trailing empty strings.
		String [] arr=data.split("\r\n");
		for(int i=0;i<arr.length;i++) {
				String tempStr=arr[i];
				String[] tempArr=strUtil.Str2Arr(tempStr);// 分割数据
				arrStr.add(tempArr);
		}
		// As in the File overload, init relies on arrSize covering all split lines.
		arrSize=arrStr.size();
		init();
		mididocu=new midiDocu(allMtrk,intInfoList,context,path);
	}

	/**
	 * 初始化整个对象，把原始数据转换成相关的具体转换数据
	 */
	private void init() {
		//文件头检错
		if(!arrStr.getCurIndex(curIndex)[0].equals("********************")) {
			// A wrong header only prints this message; parsing still goes on with the same rows.
			System.out.println("不是标准谱文件");
		}


		//配置乐谱信息
		curIndex.setIndex(3);
		// Conversion starts at the fourth row, so the header row and the next two rows are never
		// turned into numbers.
		while(curIndex.index<arrSize) {
			if(arrStr.getCurIndex(curIndex)[0].equals("1000")) {
				// Columns 4, 5, 7 and 8 must hold integers, or the Integer constructor throws
				// NumberFormatException. Column 6 and columns 1 to 3 are not read.
				Integer speed=new Integer(arrStr.getCurIndex(curIndex)[4]);
				Integer num=new Integer(arrStr.getCurIndex(curIndex)[5]);
				// height_num and low_num stay 0 if no 1000 row is met, and then no tracks are
				// created.
				height_num=new Integer(arrStr.getCurIndex(curIndex)[7]);
				low_num=new Integer(arrStr.getCurIndex(curIndex)[8]);
				MtrkCount=height_num+low_num;
				// Stored with columns 1 to 3 zeroed and the voice counts moved to positions 6 and
				// 7. For example, fields 1000,x,x,x,120,4,x,2,1 become {1000,0,0,0,120,4,2,1}.
				Integer [] tem= {1000,0,0,0,speed,num,height_num,low_num};
				intlist.add(tem);
				// Each branch moves the cursor itself and uses continue, so exactly one handler
				// runs per row.
				curIndex.setIndex(++curIndex.index);
				continue;
			}
			// 2001 rows are dropped entirely, so later intlist indices do not line up with arrStr
			// indices.
			if(arrStr.getCurIndex(curIndex)[0].equals("2001")) {
				curIndex.setIndex(++curIndex.index);
				continue;
			}
			// Rows with an empty first field are skipped, so they neither reach StrArr2intArr nor
			// take an intlist slot.
			if (arrStr.getCurIndex(curIndex)[0].equals("")) {
				curIndex.setIndex(++curIndex.index);
				continue;
			}
			// Code 33 rows are built field by field because column 5 holds text rather than a
			// plain number.
			if (arrStr.getCurIndex(curIndex)[0].equals("33")) {
				Integer index =0;
				String value=StringUtil.extractStr(arrStr.getCurIndex(curIndex)[5]);
				// The pattern matches exactly one digit, so "3" gives 3 while "12" does not match.
				// Only the four Roman numerals below map to 1 to 4, and any other text leaves the
				// value at 0.
				if(value.matches("\\d")) {
					index=Integer.parseInt(value);
				}
				else if(value.equals("Ⅰ")) {
					index=1;
				}
				else if(value.equals("Ⅱ")) {
					index=2;
				}
				else if(value.equals("Ⅲ")) {
					index=3;
				}
				else if(value.equals("Ⅳ")) {
					index=4;
				}

				// Only columns 0 to 7 are kept, and all of them except 5 must parse as integers. A
				// row with fewer than eight fields throws ArrayIndexOutOfBoundsException.
				Integer [] tem= {Integer.valueOf(arrStr.getCurIndex(curIndex)[0]),Integer.valueOf(arrStr.getCurIndex(curIndex)[1]),Integer.valueOf(arrStr.getCurIndex(curIndex)[2]),Integer.valueOf(arrStr.getCurIndex(curIndex)[3]),Integer.valueOf(arrStr.getCurIndex(curIndex)[4]),index,Integer.valueOf(arrStr.getCurIndex(curIndex)[6]),Integer.valueOf(arrStr.getCurIndex(curIndex)[7])};
				intlist.add(tem);
				curIndex.setIndex(++curIndex.index);
				continue;
			}
			// Handled the same way as code 33: column 5 becomes 0 to 9 or a Roman numeral value,
			// and the other seven columns are parsed directly.
			if (arrStr.getCurIndex(curIndex)[0].equals("34")) {
				Integer index =0;
				String value=StringUtil.extractStr(arrStr.getCurIndex(curIndex)[5]);
				if(value.matches("\\d")) {
					index=Integer.parseInt(value);
				}
				else if(value.equals("Ⅰ")) {
					index=1;
				}
				else if(value.equals("Ⅱ")) {
					index=2;
				}
				else if(value.equals("Ⅲ")) {
					index=3;
				}
				else if(value.equals("Ⅳ")) {
					index=4;
				}

				Integer [] tem= {Integer.valueOf(arrStr.getCurIndex(curIndex)[0]),Integer.valueOf(arrStr.getCurIndex(curIndex)[1]),Integer.valueOf(arrStr.getCurIndex(curIndex)[2]),Integer.valueOf(arrStr.getCurIndex(curIndex)[3]),Integer.valueOf(arrStr.getCurIndex(curIndex)[4]),index,Integer.valueOf(arrStr.getCurIndex(curIndex)[6]),Integer.valueOf(arrStr.getCurIndex(curIndex)[7])};
				intlist.add(tem);
				curIndex.setIndex(++curIndex.index);
				continue;
			}

			// Every other row is converted whole by StringUtil.StrArr2intArr, keeping its original
			// length.
			Integer [] temp=strUtil.StrArr2intArr(arrStr.getCurIndex(curIndex));
			intlist.add(temp);	
			curIndex.setIndex(++curIndex.index);
		}

		// Taken once here, so the distribution pass sees exactly the rows converted above.
		intlistSize=intlist.size();

		//处理乐谱信息		
		curIndex.setIndex(0);
		// Only the first ten converted rows are checked, so this pass expects intlist to hold at
		// least ten rows. An info row that appears later is not collected.
		while(curIndex.index<10) {
			if(intlist.getCurIndex(curIndex)[0].equals(1000)) {
				intInfoList.add(intlist.getCurIndex(curIndex));
			}
			if(intlist.getCurIndex(curIndex)[0].equals(1001)) {
				intInfoList.add(intlist.getCurIndex(curIndex));
			}
			if(intlist.getCurIndex(curIndex)[0].equals(1002)) {
				intInfoList.add(intlist.getCurIndex(curIndex));
			}
			if(intlist.getCurIndex(curIndex)[0].equals(1003)) {
				intInfoList.add(intlist.getCurIndex(curIndex));
			}
			if(intlist.getCurIndex(curIndex)[0].equals(1004)) {
				intInfoList.add(intlist.getCurIndex(curIndex));
			}
			curIndex.setIndex(++curIndex.index);
		}

		//处理乐谱数据分设不同轨道

		//创建高声部Mtrk轨道
		int i;
		// Track names join a voice digit and the track number, e.g. high track 2 becomes "Mtrk_12"
		// and low track 1 becomes "Mtrk_21". The order of the two loops fixes the allMtrk layout.
		for(i=1;i<=height_num;i++) {
			allMtrk.add(new IntList("Mtrk_1"+i));
		}
		//创建低声部Mtrk轨道
		for(i=1;i<=low_num;i++) {
			allMtrk.add(new IntList("Mtrk_2"+i));
		}

		//遍历乐谱数据，分配到相应的轨道中
		curIndex.setIndex(0);
		// Each row is tested against every code group below. The groups share no code, so a row
		// goes through at most one group, and a row whose code is in no group (such as 1000 to
		// 1004, 43 or 50) reaches no track.
		while(curIndex.index<intlistSize) {

			//001 单音符
			if(intlist.getCurIndex(curIndex)[0]==1||
					intlist.getCurIndex(curIndex)[0]==5||
					intlist.getCurIndex(curIndex)[0]==0) {
				// A second value below 20 marks a high-voice row, and any other value marks a
				// low-voice row.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						// Each track gets its own 9-slot copy, so the source row may hold at most
						// nine values and unused slots stay null.
						Integer [] music_num=new Integer[9];
						for(int j=0;j<intlist.getCurIndex(curIndex).length;j++) {
							music_num[j]=intlist.getCurIndex(curIndex)[j];
						}
						// The voice number is rewritten per track. With height_num 2, a note row
						// {1,12,...} is added to track index 0 as {1,11,...} and to track index 1
						// as {1,12,...}.
						music_num[1]=i+10;
						allMtrk.get(i-1).add(music_num);
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						Integer [] music_num=new Integer[9];
						for(int k=0;k<intlist.getCurIndex(curIndex).length;k++) {
							music_num[k]=intlist.getCurIndex(curIndex)[k];
						}
						music_num[1]=j+20;
						// Low track j is stored after all high tracks, e.g. with height_num 2 low
						// track 1 sits at allMtrk index 2, and its voice number is set to 21.
						allMtrk.get(height_num+j-1).add(music_num);
					}
				}
			}

			//002 和音
			if(intlist.getCurIndex(curIndex)[0]==2||
					intlist.getCurIndex(curIndex)[0]==3||
					intlist.getCurIndex(curIndex)[0]==4) {
				// Chord rows follow the single-note rule: copied into every track of their voice,
				// with the voice number rewritten per track.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						Integer [] music_num=new Integer[9];
						for(int j=0;j<intlist.getCurIndex(curIndex).length;j++) {
							music_num[j]=intlist.getCurIndex(curIndex)[j];
						}
						music_num[1]=i+10;
						allMtrk.get(i-1).add(music_num);
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						Integer [] music_num=new Integer[9];
						for(int k=0;k<intlist.getCurIndex(curIndex).length;k++) {
							music_num[k]=intlist.getCurIndex(curIndex)[k];
						}
						music_num[1]=j+20;
						allMtrk.get(height_num+j-1).add(music_num);
					}
				}
			}

			//010 延长符号
			if(intlist.getCurIndex(curIndex)[0]==11||
					intlist.getCurIndex(curIndex)[0]==12||
					intlist.getCurIndex(curIndex)[0]==13||
					intlist.getCurIndex(curIndex)[0]==14) {
				// These rows go only to the track whose number equals the row's voice number. For
				// example, {11,13,...} lands in high track 3 at index 2, and a voice number with
				// no matching track, such as 15 when height_num is 3, is dropped.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						if(intlist.getCurIndex(curIndex)[1]-10==i) {
							allMtrk.get(i-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						if(intlist.getCurIndex(curIndex)[1]-20==j) {
							allMtrk.get(height_num+j-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
			}
			//011 双顿音 012 多顿音
			if(intlist.getCurIndex(curIndex)[0]==21||
					intlist.getCurIndex(curIndex)[0]==22) {
				// Same routing as the 11 to 14 group: the original array goes to the one matching
				// track and is not copied.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						if(intlist.getCurIndex(curIndex)[1]-10==i) {
							allMtrk.get(i-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						if(intlist.getCurIndex(curIndex)[1]-20==j) {
							allMtrk.get(height_num+j-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
			}

			//015 揉弦
			if(intlist.getCurIndex(curIndex)[0]==25||
			   intlist.getCurIndex(curIndex)[0]==26) {
				// loc_index marks this row so the look-ahead below can step forward from it
				// without moving curIndex.
				int loc_index=curIndex.index;
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						if(intlist.getCurIndex(curIndex)[1]-10==i) {
							int k=1;
							// Skips any run of following code-11 rows. For rows 25, 11, 11, 186, k
							// stops at 3.
							while(loc_index+k<intlistSize&&(intlist.getCurIndex(loc_index+k))[0]==11) {
								k++;
							}
							// If the first row after that run has code 186, the row is stored with
							// code 225 in place of 25 or 26; otherwise it is stored unchanged. The
							// bounds test stops the look-ahead at the end of intlist.
							if(loc_index+k<intlistSize&&(intlist.getCurIndex(loc_index+k))[0]==186) {
								Integer []_25=intlist.getCurIndex(loc_index);
								// This writes into the array returned for loc_index, and that same
								// array is what gets added to the track.
								_25[0]=225;
								allMtrk.get(i-1).add(_25);
							}
							else {
								allMtrk.get(i-1).add(intlist.getCurIndex(curIndex));
							}
						}
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						if(intlist.getCurIndex(curIndex)[1]-20==j) {
							int k=1;
							while(loc_index+k<intlistSize&&(intlist.getCurIndex(loc_index+k))[0]==11) {
								k++;
							}
							if(loc_index+k<intlistSize&&(intlist.getCurIndex(loc_index+k))[0]==186) {
								Integer []_25=intlist.getCurIndex(loc_index);
								_25[0]=225;
								allMtrk.get(height_num+j-1).add(_25);
							}
							else {
								allMtrk.get(height_num+j-1).add(intlist.getCurIndex(curIndex));
							}
						}
					}
				}
			}

			//033调号
			if(intlist.getCurIndex(curIndex)[0]==33||
					intlist.getCurIndex(curIndex)[0]==34) {
				// Key-signature rows are added to every track of their voice as the same array,
				// not as per-track copies, so their voice number stays as read.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						allMtrk.get(i-1).add(intlist.getCurIndex(curIndex));
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						allMtrk.get(height_num+j-1).add(intlist.getCurIndex(curIndex));
					}
				}
			}

			//041换小节
			if(intlist.getCurIndex(curIndex)[0]==41||
					intlist.getCurIndex(curIndex)[0]==42) {
				// Codes 41 and 42 are copied into every track of their voice, with a placeholder
				// row inserted first when the rule below applies.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						//其他数据插入
						Integer[] temp_list=new Integer[4];
						// The copy has four slots, so these rows may hold at most four values.
						for(int j=0;j<intlist.getCurIndex(curIndex).length;j++) {
							temp_list[j]=intlist.getCurIndex(curIndex)[j];
						}
						// The voice number is rewritten to this track's own number, as with notes.
						temp_list[1]=i+10;
						//插入占位数据
						if(allMtrk.get(i-1).getLast()!=null&&
								(allMtrk.get(i-1).getLast()[0]==41||
								 allMtrk.get(i-1).getLast()[0]==42||
								 allMtrk.get(i-1).getLast()[0]==43||
								 allMtrk.get(i-1).getLast()[0]==44||
								 allMtrk.get(i-1).getLast()[0]==45||
								 allMtrk.get(i-1).getLast()[0]==46||
								 allMtrk.get(i-1).getLast()[0]==47||
								 allMtrk.get(i-1).getLast()[0]==48||
								 allMtrk.get(i-1).getLast()[0]==49||
								 allMtrk.get(i-1).getLast()[0]==50||
								 allMtrk.get(i-1).getLast()[0]/5 <= 1&&
								 allMtrk.get(i-1).getLast()[3]==0)){

							// Reached when the track's last row has code 41 to 50, or has a code
							// whose integer division by 5 is at most 1 (0 to 9, and also -1)
							// together with a fourth value of 0. The && binds tighter than the
							// chain of || tests.
							int bar_num=allMtrk.get(i-1).getLast()[2];
							// The placeholder takes code -1, this track's number, the bar value
							// from the last row's third slot, and 0. For example, after
							// {41,11,5,0} a second 41 first adds {-1,11,5,0}.
							Integer[] temp_data={-1,i+10,bar_num,0};
							allMtrk.get(i-1).add(temp_data);
						}
						//插入换小节数据
						allMtrk.get(i-1).add(temp_list);
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						//其他数据插入
						Integer[] temp_list=new Integer[4];
						for(int k=0;k<intlist.getCurIndex(curIndex).length;k++) {
							temp_list[k]=intlist.getCurIndex(curIndex)[k];
						}
						// Low-voice copies are numbered 21 upward and go to allMtrk index
						// height_num+j-1.
						temp_list[1]=j+20;
						//插入占位数据
						if(allMtrk.get(height_num+j-1).getLast()!=null&&
								(allMtrk.get(height_num+j-1).getLast()[0]==41||
								 allMtrk.get(height_num+j-1).getLast()[0]==42||
								 allMtrk.get(height_num+j-1).getLast()[0]==43||
								 allMtrk.get(height_num+j-1).getLast()[0]==44||
								 allMtrk.get(height_num+j-1).getLast()[0]==45||
								 allMtrk.get(height_num+j-1).getLast()[0]==46||
								 allMtrk.get(height_num+j-1).getLast()[0]==47||
								 allMtrk.get(height_num+j-1).getLast()[0]==48||
								 allMtrk.get(height_num+j-1).getLast()[0]==49||
								 allMtrk.get(height_num+j-1).getLast()[0]==50||
								 allMtrk.get(height_num+j-1).getLast()[0]/5 <= 1&&
								 allMtrk.get(height_num+j-1).getLast()[3]==0)){
							int bar_num=allMtrk.get(height_num+j-1).getLast()[2];
							Integer[] temp_data={-1,j+20,bar_num,0};
							allMtrk.get(height_num+j-1).add(temp_data);
						}
						//插入换小节数据
						allMtrk.get(height_num+j-1).add(temp_list);
					}
				}
			}
			//044换节拍
			if(intlist.getCurIndex(curIndex)[0]==44||
					intlist.getCurIndex(curIndex)[0]==45) {
				// Codes 44 and 45 use the same copy-and-placeholder rule as 41 and 42, but without
				// the null test on getLast().
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						//其他数据插入
						Integer[] temp_list=new Integer[4];
						for(int j=0;j<intlist.getCurIndex(curIndex).length;j++) {
							temp_list[j]=intlist.getCurIndex(curIndex)[j];
						}
						temp_list[1]=i+10;
						//插入占位数据
						if(allMtrk.get(i-1).getLast()[0]==41||
								allMtrk.get(i-1).getLast()[0]==42||
								allMtrk.get(i-1).getLast()[0]==43||
								allMtrk.get(i-1).getLast()[0]==44||
								allMtrk.get(i-1).getLast()[0]==45||
								allMtrk.get(i-1).getLast()[0]==46||
								allMtrk.get(i-1).getLast()[0]==47||
								allMtrk.get(i-1).getLast()[0]==48||
								allMtrk.get(i-1).getLast()[0]==49||
								allMtrk.get(i-1).getLast()[0]==50||
								allMtrk.get(i-1).getLast()[0]/5 <= 1&&
								allMtrk.get(i-1).getLast()[3]==0){ 

							int bar_num=allMtrk.get(i-1).getLast()[2];
							Integer[] temp_data={-1,i+10,bar_num,0};
							allMtrk.get(i-1).add(temp_data);
						}
						//插入换小节数据
						allMtrk.get(i-1).add(temp_list);
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						//其他数据插入
						Integer[] temp_list=new Integer[4];
						for(int k=0;k<intlist.getCurIndex(curIndex).length;k++) {
							temp_list[k]=intlist.getCurIndex(curIndex)[k];
						}
						temp_list[1]=j+20;
						//插入占位数据
						if(allMtrk.get(height_num+j-1).getLast()[0]==41||
								allMtrk.get(height_num+j-1).getLast()[0]==42||
								allMtrk.get(height_num+j-1).getLast()[0]==43||
								allMtrk.get(height_num+j-1).getLast()[0]==44||
								allMtrk.get(height_num+j-1).getLast()[0]==45||
								allMtrk.get(height_num+j-1).getLast()[0]==46||
								allMtrk.get(height_num+j-1).getLast()[0]==47||
								allMtrk.get(height_num+j-1).getLast()[0]==48||
								allMtrk.get(height_num+j-1).getLast()[0]==49||
								allMtrk.get(height_num+j-1).getLast()[0]==50||
								allMtrk.get(height_num+j-1).getLast()[0]/5 <= 1&&
								allMtrk.get(height_num+j-1).getLast()[3]==0){
							int bar_num=allMtrk.get(height_num+j-1).getLast()[2];
							Integer[] temp_data={-1,j+20,bar_num,0};
							allMtrk.get(height_num+j-1).add(temp_data);
						}
						//插入换小节数据
						allMtrk.get(height_num+j-1).add(temp_list);
					}
				}
			}

			//046小节一部重复
			if(intlist.getCurIndex(curIndex)[0]==46||
					intlist.getCurIndex(curIndex)[0]==47) {
				// Codes 46 and 47 are handled exactly like 44 and 45: a 4-slot copy per track of
				// the voice, preceded by a placeholder when the last row qualifies.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						//其他数据插入
						Integer[] temp_list=new Integer[4];
						for(int j=0;j<intlist.getCurIndex(curIndex).length;j++) {
							temp_list[j]=intlist.getCurIndex(curIndex)[j];
						}
						temp_list[1]=i+10;
						//插入占位数据
						if(allMtrk.get(i-1).getLast()[0]==41||
								allMtrk.get(i-1).getLast()[0]==42||
								allMtrk.get(i-1).getLast()[0]==43||
								allMtrk.get(i-1).getLast()[0]==44||
								allMtrk.get(i-1).getLast()[0]==45||
								allMtrk.get(i-1).getLast()[0]==46||
								allMtrk.get(i-1).getLast()[0]==47||
								allMtrk.get(i-1).getLast()[0]==48||
								allMtrk.get(i-1).getLast()[0]==49||
								allMtrk.get(i-1).getLast()[0]==50||
								allMtrk.get(i-1).getLast()[0]/5 <= 1&&
								allMtrk.get(i-1).getLast()[3]==0){ 

							int bar_num=allMtrk.get(i-1).getLast()[2];
							Integer[] temp_data={-1,i+10,bar_num,0};
							allMtrk.get(i-1).add(temp_data);
						}
						//插入换小节数据
						allMtrk.get(i-1).add(temp_list);
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						//其他数据插入
						Integer[] temp_list=new Integer[4];
						for(int k=0;k<intlist.getCurIndex(curIndex).length;k++) {
							temp_list[k]=intlist.getCurIndex(curIndex)[k];
						}
						temp_list[1]=j+20;
						//插入占位数据
						if(allMtrk.get(height_num+j-1).getLast()[0]==41||
								allMtrk.get(height_num+j-1).getLast()[0]==42||
								allMtrk.get(height_num+j-1).getLast()[0]==43||
								allMtrk.get(height_num+j-1).getLast()[0]==44||
								allMtrk.get(height_num+j-1).getLast()[0]==45||
								allMtrk.get(height_num+j-1).getLast()[0]==46||
								allMtrk.get(height_num+j-1).getLast()[0]==47||
								allMtrk.get(height_num+j-1).getLast()[0]==48||
								allMtrk.get(height_num+j-1).getLast()[0]==49||
								allMtrk.get(height_num+j-1).getLast()[0]==50||
								allMtrk.get(height_num+j-1).getLast()[0]/5 <= 1&&
								allMtrk.get(height_num+j-1).getLast()[3]==0){
							int bar_num=allMtrk.get(height_num+j-1).getLast()[2];
							Integer[] temp_data={-1,j+20,bar_num,0};
							allMtrk.get(height_num+j-1).add(temp_data);
						}
						//插入换小节数据
						allMtrk.get(height_num+j-1).add(temp_list);
					}
				}
			}

			//048反复
			if(intlist.getCurIndex(curIndex)[0]==48||
					intlist.getCurIndex(curIndex)[0]==49) {
				// Codes 48 and 49 follow the same bar-marker handling.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						//其他数据插入
						Integer[] temp_list=new Integer[4];
						for(int j=0;j<intlist.getCurIndex(curIndex).length;j++) {
							temp_list[j]=intlist.getCurIndex(curIndex)[j];
						}
						temp_list[1]=i+10;
						//插入占位数据
						if(allMtrk.get(i-1).getLast()[0]==41||
								allMtrk.get(i-1).getLast()[0]==42||
								allMtrk.get(i-1).getLast()[0]==43||
								allMtrk.get(i-1).getLast()[0]==44||
								allMtrk.get(i-1).getLast()[0]==45||
								allMtrk.get(i-1).getLast()[0]==46||
								allMtrk.get(i-1).getLast()[0]==47||
								allMtrk.get(i-1).getLast()[0]==48||
								allMtrk.get(i-1).getLast()[0]==49||
								allMtrk.get(i-1).getLast()[0]==50||
								allMtrk.get(i-1).getLast()[0]/5 <= 1&&
								allMtrk.get(i-1).getLast()[3]==0){ 

							int bar_num=allMtrk.get(i-1).getLast()[2];
							Integer[] temp_data={-1,i+10,bar_num,0};
							allMtrk.get(i-1).add(temp_data);
						}
						//插入换小节数据
						allMtrk.get(i-1).add(temp_list);
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						//其他数据插入
						Integer[] temp_list=new Integer[4];
						for(int k=0;k<intlist.getCurIndex(curIndex).length;k++) {
							temp_list[k]=intlist.getCurIndex(curIndex)[k];
						}
						temp_list[1]=j+20;
						//插入占位数据
						if(allMtrk.get(height_num+j-1).getLast()[0]==41||
								allMtrk.get(height_num+j-1).getLast()[0]==42||
								allMtrk.get(height_num+j-1).getLast()[0]==43||
								allMtrk.get(height_num+j-1).getLast()[0]==44||
								allMtrk.get(height_num+j-1).getLast()[0]==45||
								allMtrk.get(height_num+j-1).getLast()[0]==46||
								allMtrk.get(height_num+j-1).getLast()[0]==47||
								allMtrk.get(height_num+j-1).getLast()[0]==48||
								allMtrk.get(height_num+j-1).getLast()[0]==49||
								allMtrk.get(height_num+j-1).getLast()[0]==50||
								allMtrk.get(height_num+j-1).getLast()[0]/5 <= 1&&
								allMtrk.get(height_num+j-1).getLast()[3]==0){
							int bar_num=allMtrk.get(height_num+j-1).getLast()[2];
							Integer[] temp_data={-1,j+20,bar_num,0};
							allMtrk.get(height_num+j-1).add(temp_data);
						}
						//插入换小节数据
						allMtrk.get(height_num+j-1).add(temp_list);
					}
				}
			}

			//051速度
			if(intlist.getCurIndex(curIndex)[0]==51) {
				// Code 51 is also treated as a bar-level row, with a copy in every track of its
				// voice and the same placeholder test.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						//其他数据插入
						Integer[] temp_list=new Integer[4];
						for(int j=0;j<intlist.getCurIndex(curIndex).length;j++) {
							temp_list[j]=intlist.getCurIndex(curIndex)[j];
						}
						temp_list[1]=i+10;
						//插入占位数据
						if(allMtrk.get(i-1).getLast()[0]==41||
								allMtrk.get(i-1).getLast()[0]==42||
								allMtrk.get(i-1).getLast()[0]==43||
								allMtrk.get(i-1).getLast()[0]==44||
								allMtrk.get(i-1).getLast()[0]==45||
								allMtrk.get(i-1).getLast()[0]==46||
								allMtrk.get(i-1).getLast()[0]==47||
								allMtrk.get(i-1).getLast()[0]==48||
								allMtrk.get(i-1).getLast()[0]==49||
								allMtrk.get(i-1).getLast()[0]==50||
								allMtrk.get(i-1).getLast()[0]/5 <= 1&&
								allMtrk.get(i-1).getLast()[3]==0){ 

							int bar_num=allMtrk.get(i-1).getLast()[2];
							Integer[] temp_data={-1,i+10,bar_num,0};
							allMtrk.get(i-1).add(temp_data);
						}
						//插入换小节数据
						allMtrk.get(i-1).add(temp_list);
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						//其他数据插入
						Integer[] temp_list=new Integer[4];
						for(int k=0;k<intlist.getCurIndex(curIndex).length;k++) {
							temp_list[k]=intlist.getCurIndex(curIndex)[k];
						}
						temp_list[1]=j+20;
						//插入占位数据
						if(allMtrk.get(height_num+j-1).getLast()[0]==41||
								allMtrk.get(height_num+j-1).getLast()[0]==42||
								allMtrk.get(height_num+j-1).getLast()[0]==43||
								allMtrk.get(height_num+j-1).getLast()[0]==44||
								allMtrk.get(height_num+j-1).getLast()[0]==45||
								allMtrk.get(height_num+j-1).getLast()[0]==46||
								allMtrk.get(height_num+j-1).getLast()[0]==47||
								allMtrk.get(height_num+j-1).getLast()[0]==48||
								allMtrk.get(height_num+j-1).getLast()[0]==49||
								allMtrk.get(height_num+j-1).getLast()[0]==50||
								allMtrk.get(height_num+j-1).getLast()[0]/5 <= 1&&
								allMtrk.get(height_num+j-1).getLast()[3]==0){
							int bar_num=allMtrk.get(height_num+j-1).getLast()[2];
							Integer[] temp_data={-1,j+20,bar_num,0};
							allMtrk.get(height_num+j-1).add(temp_data);
						}
						//插入换小节数据
						allMtrk.get(height_num+j-1).add(temp_list);
					}
				}
			}

			//087颤音
			if(intlist.getCurIndex(curIndex)[0]==135||
					intlist.getCurIndex(curIndex)[0]==164) {
				// Codes 135 and 164 go only to the track named by their voice number, as in the 11
				// to 14 group.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						if(intlist.getCurIndex(curIndex)[1]-10==i) {
							allMtrk.get(i-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						if(intlist.getCurIndex(curIndex)[1]-20==j) {
							allMtrk.get(height_num+j-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
			}

			//166~173 按所在轨道分配
			if(intlist.getCurIndex(curIndex)[0]==166||
			   intlist.getCurIndex(curIndex)[0]==167||
			   intlist.getCurIndex(curIndex)[0]==168||
			   intlist.getCurIndex(curIndex)[0]==169||
			   intlist.getCurIndex(curIndex)[0]==170||
			   intlist.getCurIndex(curIndex)[0]==171||
			   intlist.getCurIndex(curIndex)[0]==172||
			   intlist.getCurIndex(curIndex)[0]==173) {
				// Codes 166 to 173 are also routed to their own track only; unmatched voice
				// numbers are dropped.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						if(intlist.getCurIndex(curIndex)[1]-10==i) {
							allMtrk.get(i-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						if(intlist.getCurIndex(curIndex)[1]-20==j) {
							allMtrk.get(height_num+j-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
			}

			//052 复制到同声部的所有轨道
			if(intlist.getCurIndex(curIndex)[0]==52) {
				// Code 52 is copied into every track of its voice like a note, but into a 6-slot
				// array, so the source row may hold at most six values.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						Integer[] temp_list=new Integer[6];
						for(int k=0;k<intlist.getCurIndex(curIndex).length;k++) {
							temp_list[k]=intlist.getCurIndex(curIndex)[k];
						}
						temp_list[1]=i+10;
						allMtrk.get(i-1).add(temp_list);
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						Integer[] temp_list=new Integer[6];
						for(int k=0;k<intlist.getCurIndex(curIndex).length;k++) {
							temp_list[k]=intlist.getCurIndex(curIndex)[k];
						}
						temp_list[1]=j+20;
						allMtrk.get(height_num+j-1).add(temp_list);
					}
				}
			}

			//125倚音符号
			if(intlist.getCurIndex(curIndex)[0]==125) {
				// Code 125 is routed as the original array to the single matching track.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						if(intlist.getCurIndex(curIndex)[1]-10==i) {
							allMtrk.get(i-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						if(intlist.getCurIndex(curIndex)[1]-20==j) {
							allMtrk.get(height_num+j-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
			}

			//183 前波打音
			if(intlist.getCurIndex(curIndex)[0]==183) {
				// Code 183 is routed the same way, by voice number, to one track.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						if(intlist.getCurIndex(curIndex)[1]-10==i) {
							allMtrk.get(i-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						if(intlist.getCurIndex(curIndex)[1]-20==j) {
							allMtrk.get(height_num+j-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
			}
			//114丛音/双音
			if(intlist.getCurIndex(curIndex)[0]==114||
			   intlist.getCurIndex(curIndex)[0]==124||
			   intlist.getCurIndex(curIndex)[0]==179||
			   intlist.getCurIndex(curIndex)[0]==180) {
				// Codes 114, 124, 179 and 180 go to the matching track only, so other tracks of
				// the same voice never see them.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						if(intlist.getCurIndex(curIndex)[1]-10==i) {
							allMtrk.get(i-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						if(intlist.getCurIndex(curIndex)[1]-20==j) {
							allMtrk.get(height_num+j-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
			}

			//193三连音	194三连音结束
			if(intlist.getCurIndex(curIndex)[0]==193||
			   intlist.getCurIndex(curIndex)[0]==194) {
				// Codes 193 and 194 are routed separately, so each keeps its position within the
				// one track it belongs to.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						if(intlist.getCurIndex(curIndex)[1]-10==i) {
							allMtrk.get(i-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						if(intlist.getCurIndex(curIndex)[1]-20==j) {
							allMtrk.get(height_num+j-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
			}
			//186附点和音
			if(intlist.getCurIndex(curIndex)[0]==111||
					intlist.getCurIndex(curIndex)[0]==177||
					intlist.getCurIndex(curIndex)[0]==186) {
				// Code 186 is routed here as a row of its own, in addition to being what the 25
				// and 26 look-ahead tests for.
				if(intlist.getCurIndex(curIndex)[1]<20) {
					for(i=1;i<=height_num;i++) {
						if(intlist.getCurIndex(curIndex)[1]-10==i) {
							allMtrk.get(i-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
				else {
					for(int j=1;j<=low_num;j++) {
						if(intlist.getCurIndex(curIndex)[1]-20==j) {
							allMtrk.get(height_num+j-1).add(intlist.getCurIndex(curIndex));
						}
					}
				}
			}
			// The cursor moves forward only here, once per row, whatever handler ran.
			curIndex.setIndex(++curIndex.index);
		}

		// The cursor is left at 0, the same start as a freshly created cursor.
		curIndex.setIndex(0);//对游标重新归零。
	}


}
