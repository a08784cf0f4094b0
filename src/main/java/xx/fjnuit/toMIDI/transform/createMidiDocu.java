/*
 * Turns parsed score instructions into raw MIDI track event bytes. Each instruction is an
 * Integer[] holding the symbol kind (index 0), grouping keys (2 and 3), staff position (4), note
 * type (5), accidental code (8), a flag that swaps in a fixed short length (9) and a dot count
 * (11). Each sounding note becomes a zero-delta 0x90 note-on, a variable-length delta and a
 * velocity-0 0x90 event that ends it. The figure builders collect such events and join them with
 * getMultiMidiData. Pitch flows through assNote, changeNoteNum and the setEight offset, so
 * setSpeed and setMusicData must run before any note is built.
 */
package xx.fjnuit.toMIDI.transform;

import java.util.ArrayList;
import java.util.List;

import xx.fjnuit.Music2Midi.util.IntList;
import xx.fjnuit.toMIDI.util.byteUtil;

public class createMidiDocu  {

	private int MUSIC_HEIGHT;//谱子上表示中央C音的高度，由setMusicData()设置
	private int SOUND_NUM;//主要 音色值
	/**
	 * Count of key-signature accidentals: changeNote only checks the first UP_DOWN_NUM entries of
	 * UP_DOWN_NUM_ARRAY, and setMusicData subtracts intArray[3] from it before a nonzero
	 * intArray[4] overwrites it.
	 */
	private int UP_DOWN_NUM = 0;//升高降低音符个数
	private int SPEED_NUM = 10;//速度值
	private int UP_DOWN_FLAG = 0;//升降的标致，1代表升高，-1代表降低，为0代表无升降号
	private int RHYTHM_NUMERATOR;//拍号，表示多少拍
	private int RHYTHM_DENOMINATOR;//拍号，表示以几分音符为一拍
	/**
	 * Stays null until setMusicData sees a nonzero intArray[4]; UP_DOWN_FLAG only becomes nonzero
	 * in the same step, so changeNote never reads it while it is null.
	 */
	private int[] UP_DOWN_NUM_ARRAY;//升降的符号的数组
	/**
	 * Written at the end of every setMusicData call from intArray[7]; while it is true, the next
	 * setMusicData call leaves key signature and time signature untouched.
	 */
	private boolean ORIHINAL_FLAG = false;//还原的标致
	private int UP_DOWN_EIGHT = 0;//升降八度时加到midi音值上的偏移量

	//音符速度小节显示
	private int NOTE_ALL;//全音符速度，即组成单位
	private int NOTE_TWO;//二分音符速度，即组成单位
	/**
	 * Base tick unit that the other NOTE_ fields are derived from; all of them stay 0 until
	 * setSpeed runs, so any length built before that call is 0 ticks.
	 */
	private int NOTE_FOUR;//四分音符速度，即组成单位
	private int NOTE_EIGHT;//八分音符速度，即组成单位
	private int NOTE_SIXTEEN;//十六分音符速度，即组成单位
	private int NOTE_THIRTYTWO;//三十二分音符速度，即组成单位
	private int NOTE_SIXTYFOUR;//六十四分音符速度，即组成单位

	//方案二变量
	private ArrayList<byte[]> midwayList;
	//方案三变量
	private ArrayList<Integer> noteCease = new ArrayList<Integer>();
	/**
	 * noteCease and lastIndex are parallel lists: entry j holds an accidental code 1 to 4 and the
	 * pitch it was recorded for. lastBar is the index-2 value of the instruction that recorded
	 * them, and -1 after a code-5 reset.
	 */
	private int lastBar = -1;
	private ArrayList<Integer> lastIndex = new ArrayList<Integer>();
	private boolean midwayFlag = false;//中途重听，方案三标记

	//设置当前的速度
	public void setSpeed(Integer[] intArray) {//传来的参数为指令总数组
		// SPEED_NUM is only stored here; the quarter is fixed at 120 ticks whatever it holds, so
		// NOTE_EIGHT is 60, NOTE_SIXTEEN 30, NOTE_THIRTYTWO 15 and NOTE_SIXTYFOUR 7 after integer
		// division.
		SPEED_NUM = (int)intArray[5];
		NOTE_FOUR = 120;

		NOTE_ALL = NOTE_FOUR*4;
		NOTE_TWO = NOTE_FOUR*2;
		NOTE_EIGHT = NOTE_FOUR/2;
		NOTE_SIXTEEN = NOTE_FOUR/4;
		NOTE_THIRTYTWO = NOTE_FOUR/8;
		NOTE_SIXTYFOUR = NOTE_FOUR/16;
	}

	//设置当前的音色
	public void setSoundNum(int intArray) {
		SOUND_NUM = intArray;
	}
	public Integer getSoundNum() {
		return SOUND_NUM;
	}
	//设置升八度音符
	public void setEight(int num){
		// Each call replaces the previous offset: 166 gives +12 and 168 gives -12 semitones, 170
		// and 172 give +20 and -20, and any other code resets it to 0. getNoteNum adds it to every
		// pitch.
		if(num==166){
			this.UP_DOWN_EIGHT = 12;
		}else if(num == 168){
			this.UP_DOWN_EIGHT = -12;
		}else if(num == 170){
			this.UP_DOWN_EIGHT = 20;
		}else if(num == 172){
			this.UP_DOWN_EIGHT = -20;
		}else this.UP_DOWN_EIGHT = 0;
	}
	/**
	 * this is a most high class to get the Midi data from the particular data
	 *
	 * @param num_count 一般是当前小节总情况集合
	 * @param num 当前指令
	 * @param count 控制特殊的过滤条件
	 * @return
	 */
	public byte[] getEchoNote(Integer[] num_count,Integer[] num,int count){
		// Builds five short notes around the written one: main, one staff step up, main, one step
		// down, main. Each is a note-on/note-off pair, and the pairs are concatenated in order.
		ArrayList<byte[]> byteList = new ArrayList<byte[]>();
		int [] note = new int[5];
		note[0] = getNoteNum(num);
		note[2] = note[0];
		note[4] = note[0];
		// The staff position is moved up one, then down two, then back up one, so num[4] ends
		// where it started. Each getNoteNum call in between also passes through changeNoteNum and
		// can update the accidental memory.
		num[4] += 1;
		note[1] = getNoteNum(num);
		num[4] -= 2;
		note[3] = getNoteNum(num);
		num[4] += 1;
		// A value of 1 or 3 in num_count[5] raises only the upper neighbour by a semitone; 2
		// lowers it.
		if(num_count[5]==1||num_count[5]==3){
			note[1]++;
		}
		else if(num_count[5]==2){
			note[1]--;
		}
		//延音升降用实验
		if(num_count[6]==1){//升高
			// These adjustments and the 183 swap below write into the caller's num_count array, so
			// the caller sees the changed values after this returns.
			num_count[3]+=1;
		}
		else if(num_count[6]==2||num_count[6]==3){//降低与还原视为降低
			num_count[3]-=1;
		}
		//3、4两个当为下滑音后就得反转
		if(num_count[0] == 183){
			int temp = num_count[1];
			num_count[1] = num_count[3];
			num_count[3] = temp;
		}
		//---->dt均为延音时间
		byte[] dt = null;
		byte[] dt2 = null;
		// Each dot adds half of the previous addition: a quarter (120) with one dot becomes 180
		// and with two dots 210.
		int noteLength = getNoteLength(num[5]);
		if(num[9]==0){
			if(num[11]!=0){
				int noteSize = noteLength;
				for(int z = 1;z <= num[11];z++){
					noteLength += noteSize/2;
					noteSize = noteSize/2;
					}
				// count picks how the note's time is shared. For a plain quarter, 0 gives five
				// notes of 24 ticks; 1 gives 60 then three notes of 20; 2 gives 60 then four of
				// 15. Each split adds up to 120. Only counts 0, 1 and 2 assign dt.
				if(count == 0){
					dt = intToByte(noteLength/5);
				}else if(count == 1){
					dt = intToByte(noteLength/2);
					dt2 = intToByte(noteLength/6);
				}else if(count == 2){
					dt = intToByte(noteLength/2);
					dt2 = intToByte(noteLength/8);
				}
			}else{
				if(count == 0){
					dt = intToByte(noteLength/5);
				}else if(count == 1){
					dt = intToByte(noteLength/2);
					dt2 = intToByte(noteLength/6);
				}else if(count == 2){
					dt = intToByte(noteLength/2);
					dt2 = intToByte(noteLength/8);
				}
			}
		}else{
			// When the num[9] flag is set, the split is taken from NOTE_SIXTYFOUR, so the parts
			// are 7/5 = 1, 7/2 = 3, 7/6 = 1 or 7/8 = 0 ticks.
			if(count == 0){
				dt = intToByte(NOTE_SIXTYFOUR/5);
			}else if(count == 1){
				dt = intToByte(NOTE_SIXTYFOUR/2);
				dt2 = intToByte(NOTE_SIXTYFOUR/6);
			}else if(count == 2){
				dt = intToByte(NOTE_SIXTYFOUR/2);
				dt2 = intToByte(NOTE_SIXTYFOUR/8);
			}
		}
		//循环前准备
		if(count == 0){
			//第一种
			int length = dt.length;
			// Every note uses the same layout: delta 0, 0x90, pitch, velocity 100, the dt bytes,
			// then 0x90, pitch, 0. That is size-3 to size-1, so the note ends dt ticks after it
			// starts.
			for(int i=0;i<5;i++){
				byte[] resultByte = new byte[length + 7];
				int size = resultByte.length;
				 resultByte[0] = 0;
				 resultByte[1] = -112;
				 resultByte[2] = (byte) note[i];
				 resultByte[3] = 100;
			     resultByte[size-1] = 0;
				 resultByte[size-2] = (byte) note[i];
				 resultByte[size-3] = -112;
				 for(int j=4;j<length+4;j++){
					 resultByte[j] = dt[j-4];
				 }
				 byteList.add(resultByte);
			}
		}
		else{
			//第二种或第三种
			int length1 = dt.length;
			int length2 = dt2.length;
			// The first note gets the longer dt; the remaining notes get dt2.
			byte[] resultByte = new byte[length1 + 7];
			int size = resultByte.length;
			resultByte[0] = 0;
			resultByte[1] = -112;
			resultByte[2] = (byte) note[0];
			resultByte[3] = 100;
			resultByte[size - 1] = 0;
			resultByte[size - 2] = (byte) note[0];
			resultByte[size - 3] = -112;
			for (int j = 4; j < length1 + 4; j++) {
				resultByte[j] = dt[j - 4];
			}
			byteList.add(resultByte);
			for(int i=1;i<5;i++){
				resultByte = new byte[length2 + 7];
				size = resultByte.length;
				resultByte[0] = 0;
				resultByte[1] = -112;
				resultByte[2] = (byte) note[i];
				resultByte[3] = 100;
				resultByte[size - 1] = 0;
				resultByte[size - 2] = (byte) note[i];
				resultByte[size - 3] = -112;
				for (int j = 4; j < length2 + 4; j++) {
					resultByte[j] = dt2[j - 4];
				}
				byteList.add(resultByte);
				// With count 1 the loop stops after note[3], so only four notes are emitted in
				// total and the last main note is dropped.
				if(i==3&&count==1){
					break;
				}
			}
		}
		byte[] result = getMultiMidiData(byteList);
		return result;
	}
	/**
	 * Writes note events for note[1] through note[num-1] into one buffer, with delta 0, 0x90,
	 * pitch, 100, dt2, 0x90, pitch, 0 per slot. Offsets step by 8 per note, which equals the slot
	 * size when dt2 is a single byte.
	 */
	private byte[] getByteNote(int[] note,byte[] dt2,int size,int num){
		int length = dt2.length;
		int i = 0;
		byte[] result2 = new byte[(num - 1) * (length + 7)];
		for (int j = 1; j < num; j++) {
			result2[(j - 1) * 8 + 2] = (byte) note[j];
			result2[(j - 1) * 8 + i + 1] = (byte) note[j];
			for (i = 4; i < length + 4; i++) {
				result2[(j - 1) * 8 + i] = dt2[i - 4];
			}
			result2[(j - 1) * 8] = 0;
			result2[(j - 1) * 8 + 1] = -112;
			result2[(j - 1) * 8 + 3] = 100;
			result2[(j - 1) * 8 + i] = -112;
			result2[(j - 1) * 8 + i + 2] = 0;


		}
		return result2;
	}
	/**
	 * --->getNoteLength(...)根据每一个谱子的类型，得到其匹配的长度，这应该在其之前就知道其匹配的长度到底是什么类型，
	 * @param type 音符的类型，如8分音符，16分音符等
	 */
	private int getNoteLength(int type){
		// Maps a note type to ticks from the NOTE_ fields. Types other than 1, 2, 4, 8, 16, 32 and
		// 64 return 0.
		int noteLength = 0;
		switch(type){
		case 1:noteLength = NOTE_ALL;break;//全音符
		case 2:noteLength = NOTE_TWO;break;//二分音符
		case 4:noteLength = NOTE_FOUR;break;//四分音符
		case 8:noteLength = NOTE_EIGHT;break;//八分音符
		case 16:noteLength = NOTE_SIXTEEN;break;//十六分音符
		case 32:noteLength = NOTE_THIRTYTWO;break;//三十二分音符
		case 64:noteLength = NOTE_SIXTYFOUR;break;//六十四分音符
		}
		return noteLength;
	}

	// 获取快速快过
	public byte[] getFastNote(int count, ArrayList<Integer[]> tempalList) {
		// All notes in tempalList are switched on at once and released after dt. A padding event
		// then uses up the rest of the first note's length, so the figure still takes its full
		// written time.
		ArrayList<byte[]> note = new ArrayList<byte[]>();
		int note_size = tempalList.size();
		byte dt[] = null;
		int noteDur = getNoteLength(tempalList.get(0)[5]);
		byte difDur[] = null;
		// For a quarter, 135 gives 60 ticks of sound plus 60 of padding; 164 gives 30 plus 90. Any
		// other count leaves dt and difDur null.
		if (count == 135) {//音乐线为135
			dt = intToByte(noteDur / 2);
			difDur = intToByte(noteDur / 2);
		} else if (count == 164) {
			dt = intToByte(noteDur / 4);
			difDur = intToByte(noteDur - noteDur / 4);
		}
		//第一步
		byte[] open = new byte[note_size * 4];
		for (int i = 0; i < note_size; i++) {
			open[i * 4 + 0] = 0;
			open[i * 4 + 1] = -112;
			open[i * 4 + 2] = (byte) getNoteNum(tempalList.get(i));
			// Kind 11 sounds at velocity 100; any other kind gets velocity 0 and stays silent.
			open[i * 4 + 3] = (tempalList.get(i)[0] == 11 ? (byte) 100 : 0);
		}
		note.add(open);//修饰音符
		// end starts with the dt bytes followed by 0x90, pitch, 0 for the last note. Every other
		// note then follows as 0, 0x90, pitch, 0, filled from the back, so notes are released in
		// reverse list order with no extra delay.
		int end_len = (note_size - 1) * 4 + 3 + dt.length;//定时最后时间组
		byte [] end = new byte[end_len];
		for (int i = 0; i < note_size; i++) {
			if(i == note_size - 1){
				end[end_len - 1 - i*4 + 0] = 0;
				end[end_len - 1 - i*4 - 1] = (byte) getNoteNum(tempalList.get(i));
				end[end_len - 1 - i*4 - 2] = -112;
				for(int j = 0;j<dt.length;j++){
					end[j] = dt[j];
				}
			}else{
				end[end_len - 1 - i*4 - 3] = 0;
				end[end_len - 1 - i*4 - 2] = -112;
				end[end_len - 1 - i*4 - 1] = (byte) getNoteNum(tempalList.get(i));
				end[end_len - 1 - i*4 + 0] = 0;
			}
		}
		// After difDur ticks a velocity-0 event on key 50 occupies the remaining time; it does not
		// end any of the notes above.
		byte[] dif = new byte[difDur.length+3];
		dif[dif.length - 1] = 0;
		dif[dif.length - 2] = 50;
		dif[dif.length - 3] = -112;
		for(int i = 0;i<difDur.length;i++){
			dif[i] = difDur[i];
		}
		byte[] Eend = byteUtil.mutilByte2aByte(end, dif);
		note.add(Eend);
		//回传时最多用byte[]数组回传
		byte[] resultData = getMultiMidiData(note);
		return resultData;
	}

	// 反复->音符组，方案一，每个特殊的byte[]均保存起来，反复后一次播放完
	private ArrayList<byte[]> againList = new ArrayList<byte[]>();

	private boolean fineFlag = true;//点晴标致

	public void fineStart() {
		fineFlag = false;
	}

	public byte[] fineEnd() {
		// Joins whatever fineList holds in insertion order, then empties it, so a second call
		// returns an empty array.
		byte[] result = getMultiMidiData(fineList);
		fineList.clear();
		return result;
	}

	private ArrayList<byte[]> fineList = new ArrayList<byte[]>();

	public void againStart() {
		// Only empties the list; againEnd later joins whatever it holds.
		againList.clear();
	}

	// 反复结束，将againList集合中的数据结合
	public byte[] againEnd() {
		// Joins in insertion order and empties the list, so the next repeat starts from nothing.
		byte[] result = getMultiMidiData(againList);
		againList.clear();
		return result;
	}

	// 方案二，反复开始
	public void midwayAgainStart() {
		// A fresh list replaces any earlier one, so events buffered before this call are lost.
		midwayFlag = true;
		// 方案二缓存列表
		midwayList = new ArrayList<byte[]>();
	}

	// 方案二，反复结束
	public byte[] midwayAgainEnd() {
		// 方案二全局变量清空
		midwayFlag = false;
		// midwayAgainStart must run first, since midwayList is only created there.
		byte[] result = getMultiMidiData(midwayList);
		midwayList.clear();
		return result;
	}

	public void setMusicData(Integer[] intArray) {
		// Only key codes 1, 2 and 5 set the middle-C staff position from publicData.MIDDLE. Any
		// other code keeps the previous MUSIC_HEIGHT, which is 0 before the first match.
		switch (intArray[0]) {//1代表c调，2代表D调，5代表F调
		case 1:
			MUSIC_HEIGHT = publicData.MIDDLE[0];//instruct_middle中央表示单位
			break;
		case 2:
			MUSIC_HEIGHT = publicData.MIDDLE[1];//instruct_middle中央表示单位
			break;
		case 5:
			MUSIC_HEIGHT = publicData.MIDDLE[2];
			break;
		}
		// 判断是否需要还原，存不需要还原的情况下先前的临时变化则清零
		if (!ORIHINAL_FLAG) {
			// A nonzero intArray[4] sets the count to its absolute value and picks sharps
			// (positive) or flats (negative); e.g. -3 selects DROP with three entries and flag -1.
			// With intArray[4] at 0, the flag is cleared only once the subtraction brings the
			// count to 0.
			UP_DOWN_NUM -= intArray[3];
			if (intArray[4] != 0) {
				UP_DOWN_NUM = Math.abs(intArray[4]);
			}
			if (intArray[4] > 0) {
				UP_DOWN_NUM_ARRAY = publicData.RISE;
				UP_DOWN_FLAG = 1;
			} else if(intArray[4] < 0){
				UP_DOWN_NUM_ARRAY = publicData.DROP;
				UP_DOWN_FLAG = -1;
			}else if(UP_DOWN_NUM == 0){
				UP_DOWN_FLAG = 0;
			}
		}
		// The time signature changes only when both numerator and denominator are nonzero and the
		// previous call did not set the restore flag.
		if (intArray[5] != 0 && intArray[6] != 0) {
			if(!ORIHINAL_FLAG){
				RHYTHM_NUMERATOR = intArray[5];
				RHYTHM_DENOMINATOR = intArray[6];
			}

		}
		// This flag gates the next call, not this one, because the checks above have already read
		// the old value.
		if (intArray[7] == 1) {
			ORIHINAL_FLAG = true;
		} else {
			ORIHINAL_FLAG = false;
		}
	}
	//调用输入一个音符
	public byte[] setSingleNote(Integer[] note){
		byte [] resultData = getNote(note);
		return resultData;
	}
	//转换为字节集
	public byte[] getNote(Integer[] num){
		// Builds one note with the standard layout. A dotted eighth with one dot gives 60 + 30 =
		// 90 ticks, a single delta byte. With num[9] set, the note lasts just 1 tick.
		int note = getNoteNum(num);
		int noteLength = getNoteLength(num[5]);
		int noteSize = noteLength;
		byte[] dt = null;
		if(num[9]==0){
			if(num[11]!=0){
				for(int z = 1;z <= num[11];z++){
					noteLength += noteSize/2;
					noteSize = noteSize/2;
					}
					dt = intToByte(noteLength);
			}else{
				dt = intToByte(noteLength);
			}
		}else{
			dt = intToByte(1);
		}
		int dtlength = dt.length;
		byte[] result = new byte[dtlength + 7];
		int length = result.length;
		result[0] = 0;
		result[1] = -112;
		result[2] = (byte) note;
		// Kind 11 sounds at velocity 100; other kinds are emitted at velocity 0, so they take time
		// but stay silent.
		if(num[0]== 11){
			result[3] = 100;
		}else{
			result[3] = 0;
		}
		result[length-1] = 0;
		result[length-2] = (byte) note;
		result[length-3] = -112;
		// The copy runs from index 4 to length-4, which is exactly the dt bytes between the
		// note-on and the closing three bytes.
		for(int i=4;i<=length-4;i++){
			result[i] = dt[i-4];
		}
		return result;
	}

	private byte[] setData(IntList tempList){
		ArrayList<byte[]> result = new ArrayList<byte[]>();
		IntList resultNote = new IntList();
		int len = tempList.size();
		// Only kinds 11 and 12 take part. Consecutive entries sharing index 3 are buffered, and
		// the group is flushed when the next entry's index 3 differs or the list ends. With
		// index-3 values 3, 3, 4, the first two become one getMutliNote chord and the third goes
		// alone through getNote.
		for(int i=0;i<len;i++){
			Integer[] num = tempList.get(i);
			if(num[0]==11||num[0]==12){
				if(i==len-1||!num[3].equals(tempList.get(i+1)[3])){//即最后一个音符或者下一小节不一样
					if(!resultNote.isEmpty()){
						resultNote.add(num);
						result.add(getMutliNote(resultNote));
						resultNote = new IntList();
					}else{
						result.add(getNote(num));
					}
				}else{//此处与下一个音符一样则加入缓存音符组,不管怎样，只要是一样的就加入缓存音符组
					resultNote.add(num);
				}
			}
		}
		byte[] resultByte = getMultiMidiData(result);
		return resultByte;
	}
	/**
	 * 记录同一小节内出现的临时升降记号及其音高，供后面同音高的音符沿用
	 */
	private void proNote(int note,int count1,int count2){
		// Inside the same group, a pitch already recorded in any octave (difference divisible by
		// 12) keeps its first code. It is replaced only when the new code is exactly 2 higher,
		// e.g. 1 by 3 or 2 by 4. An unseen pitch is appended.
		if(count2==lastBar){
			int size = lastIndex.size();
			int j=0;
			for(;j<size;j++){
				if(Math.abs(note-lastIndex.get(j))%12 == 0){
					if(count1-noteCease.get(j) == 2){
						noteCease.set(j, count1);
					}
					break;
				}
			}
			if(j==size){
				noteCease.add(count1);
				lastIndex.add(note);
			}
		}else{
			// A different group key discards everything recorded before and starts over with this
			// accidental alone.
			noteCease.clear();
			noteCease.add(count1);
			lastIndex.clear();
			lastIndex.add(note);
		}
	}
	/**
	 * 延音，后部分延音延音必须保证之前的一个音符警告，之后再进行延音
	 */
	public byte[] Extend(IntList tempList){
		// Holds the first group's chord for the summed lengths of all groups. Only kinds 11 and 12
		// are used, and consecutive entries with equal index 3 form one group.
		int len = tempList.size();
		IntList data = new IntList();
		for(int i=0;i<len;i++){
			if(tempList.get(i)[0]==11||tempList.get(i)[0]==12){
				data.add(tempList.get(i));
			}
		}
		int dataLen = data.size();
		ArrayList<IntList> arr = new ArrayList<IntList>();
		IntList iL = null;
		for(int i=0;i<dataLen;i++){
			if(i==0){
				iL = new IntList();
				iL.add(data.get(i));
				arr.add(iL);
			}else{
				if(data.get(i)[3].equals(data.get(i-1)[3])){
					iL.add((data.get(i)));
				}else{
					iL = new IntList();
					iL.add(data.get(i));
					arr.add(iL);
				}
			}
		}
		int arrLen = arr.size();
		IntList notes = new IntList();
		int[] noteLen = new int[arrLen];
		// Each group is timed by its first entry. A quarter with one dot gives noteLen2byte(4) +
		// noteLen2byte(8) = 120 + 60 = 180. A group whose first entry has num[9] set counts 1 tick
		// and adds no pitches.
		for(int i=0;i<arrLen;i++){
			if (arr.get(i).get(0)[9] != 1) {
				int fd;
				if (arr.get(i).get(0)[11] != 0) {
						fd = arr.get(i).get(0)[11];
						int n = arr.get(i).get(0)[5];
						int nl = noteLen2byte(n);
						for (int k = 1; k <= fd; k++) {
							nl += noteLen2byte((int) (n * Math.pow(2, k)));
						}
						noteLen[i] = nl;
					} else {
						noteLen[i] = noteLen2byte(arr.get(i).get(0)[5]);
				}
				int locLen = arr.get(i).size();
				Integer[] loc = new Integer[locLen];
				for (int j = 0; j < locLen; j++) {
					loc[j] = getNoteNum(arr.get(i).get(j));
				}
				notes.add(loc);
			} else {
				noteLen[i] = 1;
			}
		}
		int the_note,totalTick = 0;
		// Example: a quarter group then a half group sum to 120 + 240 = 360 ticks.
		for(int i=0;i<noteLen.length;i++){
			the_note = noteLen[i];
			totalTick += the_note;
		}
		byte[] dt = intToByte(totalTick);
		// Only the pitches of the first group that added pitches are played; later groups only
		// lengthen the hold. Their getNoteNum calls still update the accidental memory.
		int size = notes.get(0).length;
		byte[] open = new byte[size * 4];
		for (int i = 0; i < size; i++) {
			int n = notes.get(0)[i];
			open[i * 4 + 0] = 0;
			open[i * 4 + 1] = -112;
			open[i * 4 + 2] = (byte) n;
			open[i * 4 + 3] = 100;
		}
		// The release block has the same layout as in getFastNote: the total delta, then 0x90
		// events at velocity 0 for each pitch, with later entries earlier and no extra delay
		// between them.
		int endLen = (size - 1) * 4 + 3 + dt.length;//定时最后时间组
		byte [] end = new byte[endLen];
		for (int i = 0; i < size; i++) {
			int n = notes.get(0)[i];
			if(i == size - 1){
				end[endLen - 1 - i*4 + 0] = 0;
				end[endLen - 1 - i*4 - 1] = (byte) n;
				end[endLen - 1 - i*4 - 2] = -112;
				for(int j = 0;j<dt.length;j++){
					end[j] = dt[j];
				}

			}else{
				end[endLen - 1 - i*4 - 3] = 0;
				end[endLen - 1 - i*4 - 2] = -112;
				end[endLen - 1 - i*4 - 1] = (byte) n;
				end[endLen - 1 - i*4 + 0] = 0;
			}
		}
		byte[] bs = new byte[open.length+end.length];
		return byteUtil.mutilByte2aByte(open, end);
	}
	/**
	 * 用于相同高度的音符相加
	 * @param lengthenList 临时的列表
	 * @return
	 */
	public byte[] mutExtend(IntList lengthenList){
		// Turns each entry into {pitch, ticks}. An entry joins the previous group only when both
		// index 3 and index 2 match the previous entry.
		int note,notelen,num = lengthenList.size();
		List<ArrayList<Integer[]>> outlist = new ArrayList<ArrayList<Integer[]>>();
		for (int i = 0; i < num; i++) {
			if(i==0){
				ArrayList<Integer[]>inlist = new ArrayList<Integer[]>();
				note = getNoteNum(lengthenList.get(i));
				// Kind 0 skips the dot loop; for other kinds the loop adds noteLen2byte of each
				// doubled type, e.g. a one-dot quarter is 120 + 60 = 180.
				if(lengthenList.get(i)[0]!=0){
					int fd = lengthenList.get(i)[11];
					int n = lengthenList.get(i)[5];
					int nl = noteLen2byte(n);
					for (int k = 1; k <= fd; k++) {
						int tn = (int) (n * Math.pow(2, k));
						nl += noteLen2byte(tn);
					}
					notelen = nl;
				}else{
					notelen = noteLen2byte(lengthenList.get(i)[5]);
				}
				Integer[] data = {note,notelen};
				inlist.add(data);
				outlist.add(inlist);
			}else{
				if(lengthenList.get(i)[3].equals(lengthenList.get(i-1)[3])&&lengthenList.get(i)[2].equals(lengthenList.get(i-1)[2])){
					note = getNoteNum(lengthenList.get(i));
					if(lengthenList.get(i)[0]!=0){
						int fd = lengthenList.get(i)[11];
						int n = lengthenList.get(i)[5];
						int nl = noteLen2byte(n);
						for (int k = 1; k <= fd; k++) {
							int tn = (int) (n * Math.pow(2, k));
							nl += noteLen2byte(tn);
						}
						notelen = nl;
					}else{
						notelen = noteLen2byte(lengthenList.get(i)[5]);
					}
					Integer[] data = {note,notelen};
					outlist.get(outlist.size()-1).add(data);
				}else{
					ArrayList<Integer[]>inlist = new ArrayList<Integer[]>();
					note = getNoteNum(lengthenList.get(i));
					if(lengthenList.get(i)[0]!=0){
						int fd = lengthenList.get(i)[11];
						int n = lengthenList.get(i)[5];
						int nl = noteLen2byte(n);
						for (int k = 1; k <= fd; k++) {
							int tn = (int) (n * Math.pow(2, k));
							nl += noteLen2byte(tn);
						}
						notelen = nl;
					}else{
						notelen = noteLen2byte(lengthenList.get(i)[5]);
					}
					Integer[] data = {note,notelen};
					inlist.add(data);
					outlist.add(inlist);
				}
			}

		}
		//不需要重新拍点等 第一个音符来计算总长度
		int a_note_tick,totalTick = 0;
		// Each group adds only its first entry's length. Three matching quarters form one group
		// and give 120; two quarters that differ in index 2 give 240.
		for(int i=0;i<outlist.size();i++){
			a_note_tick = outlist.get(i).get(0)[1];
			totalTick += a_note_tick;
		}
		byte[] totalTickByte = intToByte(totalTick);
		// Only the first group's pitches are switched on; they are released together after the
		// total, the last entry first.
		int a_group_notenum = outlist.get(0).size();
		byte[] open = new byte[a_group_notenum * 4];
		for(int i=0;i<a_group_notenum;i++){
			int n = outlist.get(0).get(i)[0];
			open[i * 4 + 0] = 0;
			open[i * 4 + 1] = -112;
			open[i * 4 + 2] = (byte) n;
			open[i * 4 + 3] = 100;
		}
		int endlen = (a_group_notenum - 1) * 4 + 3 + totalTickByte.length;//定时最后时间组
		byte[] end = new byte[endlen];
		for (int i = 0; i < a_group_notenum; i++) {
			int n = outlist.get(0).get(i)[0];
			if(i == a_group_notenum - 1){
				end[endlen - 1 - i*4 + 0] = 0;
				end[endlen - 1 - i*4 - 1] = (byte) n;
				end[endlen - 1 - i*4 - 2] = -112;
				for(int j = 0;j<totalTickByte.length;j++){
					end[j] = totalTickByte[j];
				}

			}else{
				end[endlen - 1 - i*4 - 3] = 0;
				end[endlen - 1 - i*4 - 2] = -112;
				end[endlen - 1 - i*4 - 1] = (byte) n;
				end[endlen - 1 - i*4 + 0] = 0;
			}
		}
		byte[] bs = new byte[open.length+end.length];
		return byteUtil.mutilByte2aByte(open, end);
	}

	private int noteLen2byte(int notelen) {
		float the_note = 0;
		// Ticks are 4 / type × NOTE_FOUR, truncated: type 8 gives 60, type 3 gives 160. A type of
		// 0 yields 0 instead of dividing.
		if (notelen != 0) {
			the_note = 4f / notelen;
			the_note *= NOTE_FOUR;
		}
		return (int)the_note;
	}
	/**
	 * 延音
	 * @param tempList
	 * @return
	 */
	public byte[] setExtend(IntList tempList){
		// Works like setData, except that a note alone in its group is built by getExtendByte,
		// which always sounds at velocity 100.
		int len = tempList.size();
		ArrayList<byte[]> result = new ArrayList<byte[]>();
		IntList resultNote = new IntList();
		for(int i=0;i<len;i++){
			Integer[] num = tempList.get(i);
			if(num[0]==11||num[0]==12){
				// A buffered group is flushed through getMutliNote; a lone entry goes through getExtendByte.
				if(i==len-1||!num[3].equals(tempList.get(i+1)[3])){//即最后一个音符或者下一小节不一样
					if(!resultNote.isEmpty()){
						resultNote.add(num);
						result.add(getMutliNote(resultNote));
						resultNote = new IntList();
						}else{
						result.add(getExtendByte(num));
						}
				}else{
					//此处与下一个音符一样则加入缓存音符组,不管怎样，只要是一样的就加入缓存音符组
					resultNote.add(num);
				}
				}
			}
		byte[] resultByte = getMultiMidiData(result);
		return resultByte;
	}
	/**
	 * 连音
	 * @param temp
	 * @return
	 */
	public byte[] getMutliNote(IntList temp){
		// Plays a chord whose notes end at different times. Dotted lengths double the type each
		// round, so a quarter with two dots is 120 + 60 + 30 = 210.
		int size = temp.size();
		int[] note = new int[size];
		int [] notelen = new int[size];
		int fd = 0;
		for(int i=0;i<size;i++){
			if (temp.get(i)[11]!= 0) {
				fd = temp.get(i)[11];
				int n = temp.get(i)[5];
				int nl = noteLen2byte(n);
				for (int k = 1; k <= fd; k++) {
					int tn = (int) (n * Math.pow(2, 1));
					nl += noteLen2byte(tn);
					n = tn;
				}
				notelen[i] = nl;
			} else {
				notelen[i] = noteLen2byte(temp.get(i)[5]);
			}
		}
		for(int i=0;i<size;i++){
			note[i] = getNoteNum(temp.get(i));
		}
		// The lengths are sorted shortest first and note[] is reordered with them.
		for (int i = 0; i < notelen.length; i++)
			for (int j = 0; j < notelen.length - i - 1; j++)
				if (notelen[j] > notelen[j + 1]) {
					int temp1 = notelen[j];
					notelen[j] = notelen[j + 1];
					notelen[j + 1] = temp1;
					temp1 = note[j];
					note[j] = note[j + 1];
					note[j + 1] = temp1;
				}
		byte[] resultopen = new byte[size * 4];
		ArrayList<byte[]> resultend = new ArrayList<byte[]>();
		for(int i=0;i<size;i++){
			resultopen[i * 4 + 0] = 0;
			resultopen[i * 4 + 1] = -112;
			resultopen[i * 4 + 2] = (byte) note[i];
			resultopen[i * 4 + 3] = 100;
		}
		resultend.add(resultopen);
		// The first release waits for the shortest length. Each later release waits only the
		// difference to the previous length, or 0 when they are equal. Lengths 60, 120 and 240
		// give deltas 60, 60 and 120, so notes end at 60, 120 and 240 ticks.
		for(int i=0;i<size;i++){
			byte[] tempend;
			if(i==0){
				byte[] time = intToByte(notelen[i]);
				int len = time.length;
				tempend = new byte[len + 3];
				int templen = tempend.length;
				tempend[templen - 1] = 0;
				tempend[templen - 2] = (byte) note[i];
				tempend[templen - 3] = -112;
				for(int j=0;j<len;j++){
					tempend[j] = time[j];
				}
			}else if(notelen[i]==notelen[i-1]){
				tempend = new byte[4];
				tempend[0] = 0;
				tempend[1] = -112;
				tempend[2] = (byte) note[i];
				tempend[3] = 0;
			}else{
				// notelen[i-1] × (notelen[i]/notelen[i-1] − 1) equals the difference of the two
				// lengths, computed through a float and truncated.
				float b = (float) notelen[i] / notelen[i - 1];
				byte[] time = intToByte((int) (notelen[i - 1] * (b - 1)));
				int len = time.length;
				tempend = new byte[len + 3];
				int templen = tempend.length;
				tempend[templen - 1] = 0;
				tempend[templen - 2] = (byte) note[i];
				tempend[templen - 3] = -112;
				for(int j=0;j<len;j++){
					tempend[j] = time[j];
				}
			}
			resultend.add(tempend);
		}
		int rl = resultend.size();
		int totalsize = 0;
		for(int l=0;l<rl;l++){
			totalsize+=resultend.get(l).length;
		}
		byte[] bs = new byte[totalsize];
		return getMultiMidiData(resultend);
	}

	public byte[] getExtendByte(Integer[] num){
		// The base length is 480 / type, independent of setSpeed: type 8 gives 60. A type of 0
		// throws ArithmeticException. With num[9] set, NOTE_SIXTYFOUR is used instead.
		int note = getNoteNum(num);
		int noteLength = 480/num[5];
		int noteSize = noteLength;
		byte[] dt = null;
		if(num[9]==0){
			if(num[11]!=0){
				for(int z = 1;z <= num[11];z++){
					noteLength += noteSize/2;
					noteSize = noteSize/2;
					}
					dt = intToByte(noteLength);
			}else{
				dt = intToByte(noteLength);
			}
		}else{
			dt = intToByte(NOTE_SIXTYFOUR);
		}
		int dtlength = dt.length;
		byte[] result = new byte[dtlength + 7];
		int length = result.length;
		result[0] = 0;
		result[1] = -112;
		result[2] = (byte) note;
		result[3] = 100;
		result[length-1] = 0;
		result[length-2] = (byte) note;
		result[length-3] = -112;
		for(int i=4;i<=length-4;i++){
			result[i] = dt[i-4];
		}
		return result;
	}

	/**
	 *  -1~u1：上升，从悬浮的1～7的位置上升动或下降个数，1，7数组是相反下降
	 *   上面由变化而定义变化的次序，数据值由上而定义，均未服tempint为比较媒介，
	 *	 音符的每一次上升均有其目的性，比如说上一个音符为升6,则此音符就只能为带升7
	 * @param num
	 * @param note
	 * @return
	 */
	public int changeNoteNum(Integer[] num,int note){

		// count2, the value in index 2, is the key the accidental memory is grouped by. Codes 1 to
		// 4 in index 8 record the pitch through proNote before shifting it by +1, −1, +2 or −2.
		// Code 5 wipes the memory.
		int count1 = num[8];
		int count2 = num[2];
		//除了升降号，其余的音符的值需要的加工
		if(UP_DOWN_FLAG!=0){
			// When a key signature is active, it is applied first, except to code 5, which keeps
			// the unaltered pitch.
			if(num[8]!=5){
				note = changeNote(note);
			}
			switch(count1){//其必须有一个同类反向音符，即 尾 个布筋节同位置存在非这种音符才取消
			case 1:proNote(note, count1, count2);lastBar=count2;note+=1;break;//1为升高
			case 2:proNote(note, count1, count2);lastBar=count2;note-=1;break;//2为降低
			case 3:proNote(note, count1, count2);lastBar=count2;note+=2;break;//3为升高
			case 4:proNote(note, count1, count2);lastBar=count2;note-=2;break;//4为降低
			case 5:noteCease.clear();lastIndex.clear();lastBar = -1;break;
			default:
				// A new group discards the old memory here but does not move lastBar; only codes 1
				// to 4 update it.
				if(lastBar!=count2){
					noteCease.clear();
					lastIndex.clear();
				}
				int size = noteCease.size();
				for(int j=0;j<size;j++){
					// The first recorded pitch of the same pitch class decides the shift. With no
					// key signature, 60 marked 1 becomes 61, and a later unmarked 72 in the same
					// group becomes 73.
					if(Math.abs(note-lastIndex.get(j))%12 == 0){
						switch(noteCease.get(j)){
						case 1:note+=1;break;//1为升高
						case 2:note-=1;break;//2为降低
						case 3:note+=2;break;//3为升高
						case 4:note-=2;break;//4为降低
						default:break;
						}
						break;
					}
				}
			}
		}
		else{
			switch(count1){//其必须有一个同类反向音符，即 尾 个布筋节同位置存在非这种音符才取消
			case 1:proNote(note, count1, count2);lastBar=count2;note+=1;break;//1为升高
			case 2:proNote(note, count1, count2);lastBar=count2;note-=1;break;//2为降低
			case 3:proNote(note, count1, count2);lastBar=count2;note+=2;break;//3为升高
			case 4:proNote(note, count1, count2);lastBar=count2;note-=2;break;//4为降低
			case 5:noteCease.clear();lastIndex.clear();lastBar = -1;break;
			default:
				// Without a key signature the memory is only consulted for the group that last
				// recorded an accidental and is left in place otherwise.
				if(count2==lastBar){
					int size = noteCease.size();
					for(int j=0;j<size;j++){
						if(Math.abs(note-lastIndex.get(j))%12 == 0){
							int notecease = noteCease.get(j);
							switch(notecease){
							case 1:note+=1;break;//1为升高
							case 2:note-=1;break;//2为降低
							case 3:note+=2;break;//3为升高
							case 4:note-=2;break;//4为降低
							default:break;
							}
							break;
						}
					}
				}
				break;
			}
			}

		return note;
	}

	/**
	 * 此方法需要确定为提个数，而且确定为其他数据，不能重复调用
	 * @param num 当前指令
	 * @return
	 */
	public int getNoteNum(Integer[] num) {
		// Pitch is staff position mapped by assNote, then accidentals, then the setEight offset.
		// Each call can change the accidental memory, so the call order across notes matters.
		int note = 0;
		int position = num[4];
		note = assNote(position);
		note = changeNoteNum(num, note);
		return note +UP_DOWN_EIGHT;
	}

	//****************************************************************************

	// ----------------------------------------------------------------------------
	// 连音开始
	public byte[] setLiaison(IntList tempList) {
		// Splits kinds 11 and 12 into groups wherever index 3 changes. Each group becomes one
		// chord in handLiaison.
		ArrayList<byte[]> result = new ArrayList<byte[]>();
		int len = tempList.size();
		ArrayList<IntList> arrIntList = new ArrayList<IntList>();
		IntList temp = new IntList();
		for(int i = 0;i<len;i++){
			Integer[] num = tempList.get(i);
			if(num[0]==11||num[0]==12){
				if(i==len-1||!num[3].equals(tempList.get(i+1)[3])){
					temp.add(num);
					arrIntList.add(temp);
					temp = new IntList();
				}else{
					temp.add(num);
				}
			}
		}
		return handLiaison(arrIntList);
	}
	/**
	 * 处理连音的方法将其连音整下的音符的组情况整下来
	 * @param arrIntList
	 * @return
	 */
	private byte[] handLiaison(ArrayList<IntList> arrIntList) {
		// minNote ends as the largest type number across all entries, which is the shortest note.
		// Every entry's pitch is taken here in list order.
		int len= arrIntList.size();
		int minNote=arrIntList.get(0).get(0)[5];
		IntList temp = new IntList();
		ArrayList<Integer[]>notes = new ArrayList<Integer[]>();
		for(int i=0;i<len;i++){
			int size = arrIntList.get(i).size();
			temp = arrIntList.get(i);
			Integer[] l = new Integer[size];
			for(int j=0;j<size;j++){
				Integer[]z = temp.get(j);
				int num = getNoteNum(z);
				l[j] = num;
				int tempint = temp.get(j)[5];
				if(tempint>minNote){
					minNote=tempint;
				}
			}
			notes.add(l);
		}
		int total = 0;
		// locMaxNote starts from the first type of the last group, because temp was last set
		// there, and keeps a running minimum across all groups without resetting. So locMax[i] is
		// the smallest type seen up to group i.
		int locMaxNote = temp.get(0)[5];
		int [] locMax = new int[len];
		for(int i=0;i<len;i++){
			int size = arrIntList.get(i).size();
			IntList temp1 = arrIntList.get(i);
			for(int j=0;j<size;j++){
				int tempint = temp1.get(j)[5];
				if(tempint<locMaxNote){
					locMaxNote=tempint;
				}
				if(j==size-1){
					total +=minNote/locMaxNote;
					locMax[i]=locMaxNote;
				}
			}
		}
		float[] LocbiLi = new float[len];
		for(int i=0;i<len;i++){
			// Each group gets NOTE_FOUR × (minNote / locMax[i]) / total, so the shares add up to
			// about one quarter. Groups of eighths then sixteenths give minNote 16, locMax 8 for
			// both, total 4, and 60 ticks each.
			float t = (float)minNote/locMax[i]/total;
			LocbiLi[i]=NOTE_FOUR*t;
		}
		byte[] result = handLiaisonMutilNote(notes, LocbiLi);
		return result;
	}
	/**
	 *  根据上面的传入条件来生成连音的数据
	 * @param notes
	 * @param locbiLi
	 * @return
	 */
	private byte[] handLiaisonMutilNote(ArrayList<Integer[]> notes, float[] locbiLi) {
		int len = notes.size();
		ArrayList<ArrayList<byte[]>> result = new ArrayList<ArrayList<byte[]>>();
		for(int i=0;i<len;i++){
			ArrayList<byte[]> open = new ArrayList< byte []>();
			ArrayList<byte[]> end = new ArrayList<byte []>();
			Integer[]note = notes.get(i);
			int size = note.length;
			int n;
			// The float share is truncated to whole ticks. Every pitch of the group starts at
			// delta 0; the first is released after deltaT and the rest at the same moment.
			int deltaT = (int) locbiLi[i];
			byte[] l =  intToByte(deltaT);
			int t = l.length;
			for(int j=0;j<size;j++){
				byte[] opentemp = new byte[4];
				byte[] endtemp0 = new byte[t+3];
				n = note[j];
				opentemp[0] = 0;
				opentemp[1] = -112;
				opentemp[2] = (byte) n;
				opentemp[3] = 100;
				open.add(opentemp);
				if(j==0){
					endtemp0[endtemp0.length-1] = 0;
					endtemp0[endtemp0.length-2] = (byte) n;
					endtemp0[endtemp0.length-3] = -112;
					for(int k=0;k<t;k++){
						endtemp0[k] =  l[k];
					}
					end.add(endtemp0);
				}else{
					byte[] endtemp = {0,-112,(byte)n,0};
					end.add(endtemp);
				}
				if (j==size-1){
					result.add(open);
					result.add(end);
				}
			}
		}
		ArrayList<byte[]> realResult = new ArrayList<byte[]>();
		int len1 = result.size();
		byte[] start1,end1;
		// result alternates note-on blocks and release blocks. The loop consumes two entries per
		// pass by advancing i inside the body.
		for(int i=0;i<len1;i++){
			start1 = getMultiMidiData(result.get(i));
			int start1Len = start1.length;
			i++;
			end1 = getMultiMidiData(result.get(i));
			int end1Len = end1.length;
			int totalLen = start1Len + end1Len;
			byte[] t = new byte[totalLen];
			ArrayList<byte[]> resultemp = new ArrayList<byte[]>();
			resultemp.add(start1);
			resultemp.add(end1);
			int s = resultemp.size();
			for(int j=0;j<s;j++){
				byte[] b = resultemp.get(j);
				int bl = b.length;
				for(int k=0;k<bl;k++){
					t[j*bl+k] = b[k];
					}
				}
			realResult.add(t);
			}
		byte[] bb = getMultiMidiData(realResult);
		return bb;
	}

	/**
	 *  将多个字节数组按顺序拼接为一个byte[]
		* @param Dataset
		* @return
		*/
	@SuppressWarnings("null")
	private byte[] getMultiMidiData(ArrayList<byte[]> Dataset){
		// Joins the arrays in list order into one new array; an empty list yields an empty array.
		int totalSize = 0;
		int len = Dataset.size();
		int t = 0;
		for(int i=0;i<len;i++){
			totalSize += Dataset.get(i).length;
		}
		byte[] result = new byte[totalSize];
		for (int j = 0; j<len; j++) {
			for(int k=0;k<Dataset.get(j).length;k++){
				result[t+k] = Dataset.get(j)[k];
			}
			t += Dataset.get(j).length;
		}
		return result;
	}
	//---------------------------------------------------------------------

	//-----------------------辅助函数--start-----------------------------------
	private int assNote(int position){
		// Middle C is MIDI 60. Positions above MUSIC_HEIGHT count steps from one above it: every 7
		// steps add 12, and the remainder indexes ADD_NOTE. Position MUSIC_HEIGHT+8 gives 60 + 12
		// + ADD_NOTE[0]. Positions below mirror this with LES_NOTE.
		int count1 = 0;//个数余数
		int count2 = 0;//个数商
		int dif = 0;//瞬时高低差
		int note = 0;//结果
		if(position>MUSIC_HEIGHT){
			count1 = (position - MUSIC_HEIGHT - 1)%7;
			count2 = (position - MUSIC_HEIGHT - 1)/7;
			dif = publicData.ADD_NOTE[count1]+count2*12;
			note = 60 + dif;
			}
		else if(position<MUSIC_HEIGHT){
			count1 = (MUSIC_HEIGHT - position - 1)%7;
			count2 = (MUSIC_HEIGHT - position - 1)/7;
			dif = publicData.LES_NOTE[count1]+count2*12;
			note = 60 - dif;
			}
		else{
			note = 60;
			}
		return note;
	}
	/**
	 * 升降相关代码段前置条件：
	 * 当有升降号发生时，先将其音符为白键时直接返回其midi值，如果其中有一个是
	 * 升或降，有一个忘了返回，保存的就是白键的result（为非负数，小于127），当
	 * 有新的音符黑白键（非负数）发生时，先判断其黑白，如果为白，直接将保存返回
	 * 给う新的音符黑白键发生时，如果为黑白，忘了保存原先的黑白音符（非负数），
	 * 如果为升或降则，将原先音符号改号
	 * @param note
	 * @return
	 */
	private int changeNote(int note){
		// The pitch class is matched against the 7 YES_NOTE entries to get a degree from 1 to 7. A
		// class not found leaves the degree at 0.
		int count2 = 0;
		int count1 = note%12;//余数
		for(int i=0;i<7;i++){
			if(count1 == publicData.YES_NOTE[i]){
				count2 = i + 1;//得到当前音符的数字
				break;
				}
			}
		//判断升降号
		for(int i = 0;i<UP_DOWN_NUM;i++){
			if(count2 == UP_DOWN_NUM_ARRAY[i]){
				note +=UP_DOWN_FLAG;
				break;
				}
			}
		return note;
	}

	/**
	 * 颤音，验证
	 */
	public byte[] getTrill(Integer [] num_count,Integer[] num){
		ArrayList<byte[]> noteList = new ArrayList<byte[]>();
		int[] note = new int[2];
		note[0]=getNoteNum(num);
		int count = note[0]%12;
		// The upper note is 2 semitones higher, except for pitch classes 4 and 11 (E and B in MIDI
		// numbering), where it is 1.
		if(count!=4&&count!=11){
			note[1]=note[0]+2;
		}else{
		    note[1]=note[0]+1;
		}
		// The number of trill notes is 32 divided by the note type: a quarter gives 8 notes of
		// 120/8 = 15 ticks. A type above 32 still gives a single note.
		int noteCount = Math.max(1, 32 / num[5]);
		int noteLength = getNoteLength(num[5]);
		int noteSize = noteLength;
		byte[] dt = null;
		if(num[9]==0){
			if(num[11]!=0){
				for(int z = 1;z <= num[11];z++){
					noteLength += noteSize/2;
					noteSize = noteSize/2;
				}
				// A dotted quarter of 180 ticks trilled as 8 notes gives 22 ticks each, leaving 4
				// ticks of the written length unplayed.
				dt = intToByte(noteLength/noteCount);
			}else{
				dt = intToByte(noteLength/noteCount);
			}
		}else{
			dt = intToByte(NOTE_SIXTYFOUR/noteCount);
		}
		int dtLength = dt.length;
		for(int i=0;i<noteCount;i++){
			byte[] noteByte = new byte[dtLength + 7];
			int lengthByte = noteByte.length;
			// Notes alternate main, upper, main and so on. Only the first upper note, i == 1, gets
			// the num_count[5] semitone correction.
			int noteNum = note[i%2];
			if(i==1){
				if(num_count[5]==1){
					noteNum++;
				}
				else if(num_count[5]==2){
					noteNum--;
				}
			}
			noteByte[0] = 0;
			noteByte[1] = -112;
			noteByte[2] = (byte) noteNum;
			noteByte[3] = 100;
			noteByte[lengthByte-1] = 0;
			noteByte[lengthByte-2] = (byte) noteNum;
			noteByte[lengthByte-3] = -112;
			for(int j=4;j<dtLength+4;j++){
				noteByte[j] = dt[j-4];
			}
			noteList.add(noteByte);
		}
		byte[] result = getMultiMidiData(noteList);
		return result;
	}
	/**
	 * 倚音
	 */
	public byte[] getMordent(Integer[] num_count,Integer[] num){
		ArrayList<byte[]> noteList = new ArrayList<byte[]>();
		int count = 0;
		// Codes 114 and 124 give three notes (main, neighbour, main); any other code gives five
		// (main, neighbour, main, neighbour, main).
		if(num_count[0]==114||num_count[0]==124){
			count = 3;
		}else{
			count = 5;
		}
		int[] note = new int[count];
		note[0] = getNoteNum(num);
		note[2] = note[0];
		if(count==5){
			note[4] = note[0];
		}
		int count1 = note[0]%12;
		// Codes 114 and 179 use the neighbour above: 1 semitone from pitch classes 4 and 11,
		// otherwise 2. All others use the one below: 1 semitone from classes 5 and 0, otherwise 2.
		if(num_count[0]==114||num_count[0]==179){//上倚音
			if(count1!=4&&count1!=11){
				note[1]=note[0]+2;
			}
			else{
				note[1]=note[0]+1;
			}
		}else{
			if(count1==5||count1==0){
				note[1]=note[0]-1;
			}
			else{
				note[1]=note[0]-2;
			}
		}
		if(count==5){
			// note[3] copies the neighbour before the num_count[5] correction, so only note[1] is
			// shifted.
			note[3] = note[1];
		}
		if(num_count[5]==1){
			note[1]++;
		}
		else if(num_count[5]==2){
			note[1]--;
		}
		//dt1为前面各音的时长，dt2为最后一个音的时长
		byte[] dt1,dt2;
		int noteLength = getNoteLength(num[5]);
		int noteSize = noteLength;
		if(num[9]==0){
			if(num[11]!=0){
				for(int z = 1;z <= num[11];z++){
					noteLength += noteSize/2;
					noteSize = noteSize/2;
				}
				// Every note but the last gets an eighth of the length. For a quarter, three notes
				// give 15, 15, 90 and five notes give 15 × 4 + 60, both 120. A dotted 180 with
				// three notes gives 22 + 22 + 135.
				dt1 = intToByte(noteLength/8);
				if(count==3){
					dt2 = intToByte(noteLength/4*3);
				}else{
					dt2 = intToByte(noteLength/2);
				}
			}else{
				dt1 = intToByte(noteLength/8);
				if(count==3){
					dt2 = intToByte(noteLength/4*3);
				}else{
					dt2 = intToByte(noteLength/2);
				}
			}
		}else{
			dt1 = intToByte(NOTE_SIXTYFOUR/8);
			if(count==3){
				dt2 = intToByte(NOTE_SIXTYFOUR/4*3);
			}else{
				dt2 = intToByte(NOTE_SIXTYFOUR/2);
			}
		}
		int length1 = dt1.length;
		int length2 = dt2.length;
		for(int i=0;i<count;i++){
			byte[] noteByte;
			if(i!=count-1){
				noteByte = new byte[length1 + 7];
			}else{
				noteByte = new byte[length2 + 7];
			}
			int lengthByte = noteByte.length;
			noteByte[0] = 0;
			noteByte[1] = -112;
			noteByte[2] = (byte) note[i];
			noteByte[3] = 100;
			noteByte[lengthByte-1] = 0;
			noteByte[lengthByte-2] = (byte) note[i];
			noteByte[lengthByte-3] = -112;
			int dtLen = (i != count - 1) ? length1 : length2;
			for(int j=4;j<dtLen+4;j++){
				if(i!=count-1){
					noteByte[j] = dt1[j-4];
				}
				else{
					noteByte[j] = dt2[j-4];
				}
			}
			noteList.add(noteByte);
		}
		byte[] result = getMultiMidiData(noteList);
		return result;

	}
	/**
	 * 圆指奏
	 */
	public byte[] getGuiro(int num_count,Integer[] num_int){
		// Plays a run of count notes between the written position and middle C, each lasting
		// noteLength / count. Returns null when the position lies on the wrong side of
		// MUSIC_HEIGHT, including equal to it.
		ArrayList<byte[]> byteList = new ArrayList<byte[]>();
		int count;
		int[] note;
		if (num_count == 174) {//上
			if (num_int[1]/10 == 1) {//左手
				if (num_int[4] <= MUSIC_HEIGHT){
					return null;
				}
				count = num_int[4] - MUSIC_HEIGHT + 1;
				note = new int[count];
				// note is filled backwards: index count-1 holds the step j = 0 and index 0 holds j
				// = count-1. Playback in index order therefore starts from the step farthest from
				// middle C. Each 7 steps add an octave of 12.
				for (int i = count - 1,j = 0;i>=0;i--,j++) {
					note[i] = 60 + j / 7 * 12 + publicData.YES_NOTE[j % 7];
				}
			} else {
				if (num_int[4] >= MUSIC_HEIGHT) {
					return null;
				}
				count = MUSIC_HEIGHT - num_int[4] + 1;
				note = new int[count];
				for (int i = count - 1,j = 0;i>=0;i--,j++) {
					note[i] = 60 - j / 7 * 12 - publicData.NO_NOTE[j % 7];
				}
			}
		} else {//下
			if (num_int[1] / 10 == 1) {//左手
				if (num_int[4] <= MUSIC_HEIGHT) {
					return null;
				}
				// The 174 variant includes the step at j = 0; the other starts at j = 1 and emits
				// one note fewer. Position MUSIC_HEIGHT+3 gives 4 notes versus 3.
				count = num_int[4] - MUSIC_HEIGHT;
				note = new int[count];
				for (int i = count - 1,j = 1;i>=0;i--,j++) {
					note[i] = 60 + j / 7 * 12 + publicData.YES_NOTE[j % 7];
				}
			} else {
				if (num_int[4] >= MUSIC_HEIGHT) {
					return null;
				}
				count = MUSIC_HEIGHT - num_int[4];
				note = new int[count];
				for (int i = count - 1,j = 1;i>=0;i--,j++) {
					note[i] = 60 - j / 7 * 12 - publicData.NO_NOTE[j % 7];
				}
			}
		}
		int noteLength = getNoteLength(num_int[5]);
		int noteSize = noteLength;
		byte[] dt = null;

		if(num_int[9]==0){
			if(num_int[11]!=0){
				for(int z = 1;z <= num_int[11];z++){
					noteLength += noteSize/2;
					noteSize = noteSize/2;
				}
				dt = intToByte(noteLength/count);
			}else{
				dt = intToByte(noteLength/count);
			}
		}else{
			dt = intToByte(NOTE_SIXTYFOUR/count);
		}
		int length = dt.length;
		for(int i=0;i<count;i++){
			byte[] resultByte = new byte[length + 7];
			int size = resultByte.length;
			resultByte[0] = 0;
			resultByte[1] = -112;
			resultByte[2] = (byte) note[i];
			resultByte[3] = 100;
			resultByte[size-1] = 0;
			resultByte[size-2] = (byte) note[i];
			resultByte[size-3] = -112;
			for(int j=4;j<length+4;j++){
				resultByte[j] = dt[j-4];
			}
			byteList.add(resultByte);
		}
		return getMultiMidiData(byteList);
	}
	/**
	 * 全休止符比较特殊
	 * @return
	 */
	public byte[] getAllstop(){
		// Emits one silent event of a full bar: after the bar's ticks, a 0x90 on key 60 at
		// velocity 0. Three-four time gives 3 × 120 = 360, encoded 0x82 0x68.
		ArrayList<byte[]> byteList = new ArrayList<byte[]>();
		int count = 1;
		byte[] dt = null;
		// An unset time signature becomes 4/4 in the fields themselves, so later getStopBar and
		// addVirtualData calls see it too.
		if(RHYTHM_DENOMINATOR==0&&RHYTHM_NUMERATOR==0){
			RHYTHM_DENOMINATOR = 4;
			RHYTHM_NUMERATOR = 4;
		}
		switch(RHYTHM_DENOMINATOR){
		case 1:dt = intToByte(NOTE_ALL*RHYTHM_NUMERATOR);break;
		case 2:dt = intToByte(NOTE_TWO*RHYTHM_NUMERATOR);break;
		case 4:dt = intToByte(NOTE_FOUR*RHYTHM_NUMERATOR);break;
		case 8:dt = intToByte(NOTE_EIGHT*RHYTHM_NUMERATOR);break;
		case 16:dt = intToByte(NOTE_SIXTEEN*RHYTHM_NUMERATOR);break;
		case 32:dt = intToByte(NOTE_THIRTYTWO*RHYTHM_NUMERATOR);break;
		case 64:dt = intToByte(NOTE_SIXTYFOUR*RHYTHM_NUMERATOR);break;
		}
		int length = dt.length;
		for(int i=0;i<count;i++){
			byte[] resultByte = new byte[length + 3];
			int size = resultByte.length;
			resultByte[size-1] = 0;
			resultByte[size-2] = 60;
			resultByte[size-3] = -112;
			for(int j=0;j<length;j++){
				resultByte[j] = dt[j];
			}
			byteList.add(resultByte);
		}
		byte[] result = getMultiMidiData(byteList);
		return result;
	}
	/**
	 * 休止符，后四个可以等to一组
	 */
	public byte[] getStopBar(Integer[] num){
		// Repeats a full-bar silent event num[5] times: with 4/4 and num[5] = 2, two events of 480
		// ticks (0x83 0x60). Unlike getAllstop it has no default, so the denominator must be 1 to
		// 64.
		ArrayList<byte[]> byteList = new ArrayList<byte[]>();
		int count = num[5];
		byte[] dt = null;
		switch(RHYTHM_DENOMINATOR){
		case 1:dt = intToByte(NOTE_ALL*RHYTHM_NUMERATOR);break;
		case 2:dt = intToByte(NOTE_TWO*RHYTHM_NUMERATOR);break;
		case 4:dt = intToByte(NOTE_FOUR*RHYTHM_NUMERATOR);break;
		case 8:dt = intToByte(NOTE_EIGHT*RHYTHM_NUMERATOR);break;
		case 16:dt = intToByte(NOTE_SIXTEEN*RHYTHM_NUMERATOR);break;
		case 32:dt = intToByte(NOTE_THIRTYTWO*RHYTHM_NUMERATOR);break;
		case 64:dt = intToByte(NOTE_SIXTYFOUR*RHYTHM_NUMERATOR);break;
		}
		int length = dt.length;
		for(int i=0;i<count;i++){
			byte[] resultByte = new byte[length + 3];
			int size = resultByte.length;
			resultByte[size-1] = 0;
			resultByte[size-2] = 60;
			resultByte[size-3] = -112;
			for(int j=0;j<length;j++){
				resultByte[j] = dt[j];
			}
			byteList.add(resultByte);
		}
		byte[] result = getMultiMidiData(byteList);
		return result;
	}

	/**
	 * 将int时间数强值转为midi时间符
	 * @param data
	 * @return
	 */
	public byte[] intToByte(int data){
		// Encodes a tick count as a MIDI variable-length quantity: 7-bit groups, most significant
		// first, with the top bit set on every byte but the last. 480 splits into 3 and 96 and
		// comes out as 0x83 0x60.
		int i,c = 0;
		int d = data/128;
		byte[] timeTemp = new byte[10];
		while(true){
			timeTemp[c] = (byte)(data%128);
			data = data/128;
			if(data<=128){
				c++;
				timeTemp[c] = (byte)data;
				break;
			}
			c++;
		}
		// Values below 128 return a single byte, e.g. 120 stays one byte 120.
		if(d!=0){
			byte[] time = new byte[c+1];
			for(i=0;c>0;c--,i++){//这个对于两个时间之内的强值也适用，如数值大于128小于256之间的
				time[i] = (byte)(timeTemp[c]|0x80);
			}
			time[i] = timeTemp[0];
			return time;
		}else{
			byte[] time = new byte[1];
			time[0] = timeTemp[0];
			return time;
		}
	}
	//*****************此方法用来数据填补******************
	/**
	 * 获取midi的时间差
	 */
	public byte[] addVirtualData(Integer[] intArrayNum) {
		// Builds one bar of silence: a velocity-0 note-on for key 60, then after the bar's ticks
		// its 0x90 velocity-0 end. 6/8 gives 60 × 6 = 360 ticks. Denominators above 16 leave the
		// beat at 0 ticks.
		int FenZi = RHYTHM_NUMERATOR;//拍号分子，即一个小节总共占几个拍
		int FenMu = RHYTHM_DENOMINATOR;//拍号分母，即以几分音符为一拍

		int singleBat = 0;//一拍点的数量
		switch (FenMu) {
		case 1:
			singleBat = NOTE_ALL;
			break;
		case 2:
			singleBat = NOTE_TWO;
			break;
		case 4:
			singleBat = NOTE_FOUR;
			break;
		case 8:
			singleBat = NOTE_EIGHT;
			break;
		case 16:
			singleBat = NOTE_SIXTEEN;
			break;
		}
		int time_dur = singleBat * FenZi;
		byte[] dt = intToByte(time_dur);
		int dt_len = dt.length;
		byte[] result = new byte[dt_len + 7];
		int result_len = result.length;
		result[0] = 0;
		result[1] = -112;
		result[2] = 60;
		result[3] = 0;
		// 此处是填充数据
		for (int i = 0; i < dt_len; i++) {
			result[i + 4] = dt[i];
		}
		result[result_len - 3] = -112;
		result[result_len - 2] = 60;
		result[result_len - 1] = 0;
		return result;

	}
	public byte[] getMordent(Integer[] num_count,IntList il){
		// Same figure as the single-note getMordent, but il must hold at least two entries. Pitch
		// comes from il.get(0), and the last note is stretched by the full length of il.get(1).
		ArrayList<byte[]> noteList = new ArrayList<byte[]>();
		int count = 0;
		if(num_count[0]==114||num_count[0]==124){
			count = 3;
		}else{
			count = 5;
		}
		int[] note = new int[count];
		note[0] = getNoteNum(il.get(0));
		note[2] = note[0];
		if(count==5){
			note[4] = note[0];
		}
		int count1 = note[0]%12;
		if(num_count[0]==114||num_count[0]==179){//上倚音
			if(count1!=4&&count1!=11){
				note[1]=note[0]+2;
			}
			else{
				note[1]=note[0]+1;
			}
		}else{
			if(count1==5||count1==0){
				note[1]=note[0]-1;
			}
			else{
				note[1]=note[0]-2;
			}
		}
		if(count==5){
			note[3] = note[1];
		}
		if(num_count[5]==1){
			note[1]++;
		}
		else if(num_count[5]==2){
			note[1]--;
		}
		//dt1为前面各音的时长，dt2为最后一个音的时长
		byte[] dt1,dt2;
		int noteLength = getNoteLength(il.get(0)[5]);
		int noteSize = noteLength;
		int dt2int;
		if(il.get(0)[9]==0){
			if(il.get(0)[11]!=0){
				// The dot additions go only to the final note, not to the eighth-length ornament
				// notes. A one-dot quarter followed by an eighth, in three-note form, gives 15, 15
				// and 90 + 60 + 60 = 210, in total 180 + 60.
				int the_noteSize = 0;
				for(int z = 1;z <= il.get(0)[11];z++){
					the_noteSize += noteSize/2;
					noteSize = noteSize/2;
				}
				dt1 = intToByte(noteLength/8);
				if(count==3){
					dt2int = noteLength/4*3+the_noteSize;
				}else{
					dt2int = noteLength/2+the_noteSize;
				}
			}else{
				dt1 = intToByte(noteLength/8);
				if(count==3){
					dt2int = noteLength/4*3;
				}else{
					dt2int = noteLength/2;
				}
			}
		}else{
			dt1 = intToByte(NOTE_SIXTYFOUR/8);
			if(count==3){
				dt2int = NOTE_SIXTYFOUR/4*3;
			}else{
				dt2int = NOTE_SIXTYFOUR/2;
			}
		}
		int t = getNoteLength(il.get(1)[5]);
		dt2 = intToByte(dt2int+t);
		int length1 = dt1.length;
		int length2 = dt2.length;
		for(int i=0;i<count;i++){
			byte[] noteByte;
			if(i!=count-1){
				noteByte = new byte[length1 + 7];
			}else{
				noteByte = new byte[length2 + 7];
			}
			int lengthByte = noteByte.length;
			noteByte[0] = 0;
			noteByte[1] = -112;
			noteByte[2] = (byte) note[i];
			noteByte[3] = 100;
			noteByte[lengthByte-1] = 0;
			noteByte[lengthByte-2] = (byte) note[i];
			noteByte[lengthByte-3] = -112;
			int dtLen = (i != count - 1) ? length1 : length2;
			for(int j=4;j<dtLen+4;j++){
				if(i!=count-1){
					noteByte[j] = dt1[j-4];
				}
				else{
					noteByte[j] = dt2[j-4];
				}
			}
			noteList.add(noteByte);
		}
		byte[] result = getMultiMidiData(noteList);
		return result;
	}
	/**
	 * 颤音2
	 */
	public byte[] getTrillTwo(Integer[] tagList,
			ArrayList<Integer[]> notelist_inside,
			ArrayList<Integer[]> notelist_inside2) {
		// tagList[5] from 1 to 4 picks the unit length (eighth down to sixty-fourth) and its type
		// in dt_int; any other value leaves dt null.
		int count = 1;
		int dt_int = 0;
		byte[] dt = null;
		switch (tagList[5]) {
		case 1:
			dt = intToByte(NOTE_EIGHT);
			dt_int = 8;
			break;
		case 2:
			dt = intToByte(NOTE_SIXTEEN);
			dt_int = 16;
			break;
		case 3:
			dt = intToByte(NOTE_THIRTYTWO);
			dt_int = 32;
			break;
		case 4:
			dt = intToByte(NOTE_SIXTYFOUR);
			dt_int = 64;
			break;
		}
		ArrayList<byte[]> moreAcBytes = new ArrayList<byte[]>();
		// 取出一个数组

		int num1 = notelist_inside.get(0)[5];
		int num2 = notelist_inside.get(0)[11];
		// 外圈存在时
		if (notelist_inside2 != null) {
			// Repetitions equal dt_int / type of the first inner note, plus dt_int / (2(i+1) ×
			// type) for each dot i. A sixteenth unit over a quarter gives 16/4 = 4, and one dot
			// adds 16/8 = 2.
			count = dt_int / num1;
			if (num2 != 0) {
				for (int i = 0; i < num2; i++) {
					count += dt_int / (2 * (i + 1) * num1);
				}

			}
			// 这个是前后判定标准，当这个为1时就是我们所说的越级但实质不越级，然而在这里是相同的，
			// 这样我们也就知道了，外圈的音符时不变的
			int num_measure_first = notelist_inside2.size();
			int before_or_after = notelist_inside2.get(0)[3];
			for (int i = 1; i < num_measure_first; i++) {
				int temp_check = notelist_inside2.get(i)[3];
				// 表示越过一小节了，此处得到的i是小节的画对位数
				if (before_or_after != temp_check) {
					before_or_after = temp_check;
					num1 = notelist_inside.get(0)[5];
					num2 = notelist_inside.get(0)[11];
					count += dt_int / num1;
					for (int j = 0; j < num2; j++) {
						count += dt_int / (2 * (j + 1) * num1);
					}
				}
			}
		}
		// 无外圈时只按内圈第一个音符计算
		else {
			count = dt_int / num1;
			if (num2 != 0) {
				for (int i = 0; i < num2; i++) {
					count += dt_int / (2 * (i + 1) * num1);
				}
			}
		}
		// 将一个数组放入前后判定的容器中点，并且作为标准
		ArrayList<Integer[]> num_inside_first = new ArrayList<Integer[]>();
		// Inner notes sharing the first entry's index 3 form the first chord; all others form the
		// second.
		int before_or_after = notelist_inside.get(0)[3];
		num_inside_first.add(notelist_inside.get(0));
		ArrayList<Integer[]> num_inside_last = new ArrayList<Integer[]>();
		for (int i = 1; i < notelist_inside.size(); i++) {
			Integer[] temp = notelist_inside.get(i);
			if (before_or_after == temp[3]) {
				num_inside_first.add(temp);
			} else
				// 其他小节的数据
				num_inside_last.add(temp);
		}
		// 得到内圈前半小节与内圈后半小节两个数组

		int dtLength = dt.length;

		// Each repetition plays the first chord and then the second, or the first again when there
		// is no second. Every release carries the dt delta, so a chord of k notes takes k × dt.
		// One-note chords with 4 repetitions of 30 ticks take 240 ticks.
		for (int i = 0; i < count; i++) {
			// 先放前半小节的音符
			int temp_layer_num = num_inside_first.size();
			for (int j = 0; j < temp_layer_num; j++) {
				Integer[] temp = num_inside_first.get(j);
				byte[] resultByte = new byte[4];
				resultByte[0] = 0;
				resultByte[1] = -112;
				resultByte[2] = (byte) getNoteNum(temp);
				resultByte[3] = 100;
				moreAcBytes.add(resultByte);
			}
			for (int j = 0; j < temp_layer_num; j++) {
				Integer[] temp = num_inside_first.get(j);
				byte[] resultByte = new byte[dtLength + 3];
				int countNum = resultByte.length;
				resultByte[countNum - 1] = 0;
				resultByte[countNum - 2] = (byte) getNoteNum(temp);
				resultByte[countNum - 3] = -112;
				for (int z = 0; z < dtLength; z++) {
					resultByte[z] = dt[z];
				}
				moreAcBytes.add(resultByte);
			}
			if (!num_inside_last.isEmpty()) {
				temp_layer_num = num_inside_last.size();
				for (int j = 0; j < temp_layer_num; j++) {
					Integer[] temp = num_inside_last.get(j);
					byte[] resultByte = new byte[4];
					resultByte[0] = 0;
					resultByte[1] = -112;
					resultByte[2] = (byte) getNoteNum(temp);
					resultByte[3] = 100;
					moreAcBytes.add(resultByte);
				}
				for (int j = 0; j < temp_layer_num; j++) {
					Integer[] temp = num_inside_last.get(j);
					byte[] resultByte = new byte[dtLength + 3];
					int countNum = resultByte.length;
					resultByte[countNum - 1] = 0;
					resultByte[countNum - 2] = (byte) getNoteNum(temp);
					resultByte[countNum - 3] = -112;
					for (int z = 0; z < dtLength; z++) {
						resultByte[z] = dt[z];
					}
					moreAcBytes.add(resultByte);
				}
			} else {
				// 没有后半小节时，前半小节的音符再放一次
				temp_layer_num = num_inside_first.size();
				for (int j = 0; j < temp_layer_num; j++) {
					Integer[] temp = num_inside_first.get(j);
					byte[] resultByte = new byte[4];
					resultByte[0] = 0;
					resultByte[1] = -112;
					resultByte[2] = (byte) getNoteNum(temp);
					resultByte[3] = 100;
					moreAcBytes.add(resultByte);
				}
				for (int j = 0; j < temp_layer_num; j++) {
					Integer[] temp = num_inside_first.get(j);
					byte[] resultByte = new byte[dtLength + 3];
					int countNum = resultByte.length;
					resultByte[countNum - 1] = 0;
					resultByte[countNum - 2] = (byte) getNoteNum(temp);
					resultByte[countNum - 3] = -112;
					for (int z = 0; z < dtLength; z++) {
						resultByte[z] = dt[z];
					}
					moreAcBytes.add(resultByte);
				}
			}
		}
		// 处理完毕
		byte[] data = getMultiMidiData(moreAcBytes);
		return data;

	}

	/**
	 * 停止内圈音符
	 * 
	 * @param tagList
	 * @return
	 */
	public byte[] VStopNote(Integer[] tagList) {

		// Emits no note-on, only a velocity-0 event on key 50 after the written length. A dotted
		// eighth gives 60 + 30 = 90, so the bytes are 90, 0x90, 50, 0. With tagList[9] set, the
		// wait is NOTE_SIXTYFOUR.
		int noteLength = getNoteLength(tagList[5]);
		int noteSize = noteLength;
		byte[] dt = null;

		if (tagList[9] == 0) {
			if (tagList[11] != 0) {
				for (int z = 1; z <= tagList[11]; z++) {
					noteLength += noteSize / 2;
					noteSize = noteSize / 2;
				}
				dt = intToByte(noteLength);
			} else {
				dt = intToByte(noteLength);
			}
		} else {
			dt = intToByte(NOTE_SIXTYFOUR);
		}
		int dtLength = dt.length;
		byte[] resultByte = new byte[dtLength + 3];
		int size = resultByte.length;
		resultByte[size - 1] = 0;
		resultByte[size - 2] = 50;
		resultByte[size - 3] = -112;
		for (int j = 0; j < dtLength; j++) {
			resultByte[j] = dt[j];
		}
		return resultByte;

	}
}
