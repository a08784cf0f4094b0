/*
 * Writes per-track MIDI event bytes as a MIDI file: canMidi fills the fixed byte blocks through
 * the Assignment methods, reserves 22 bytes, appends each track, patches each track's length just
 * before its data, and finally writes the header and first track id at the start. The byte arrays
 * are instance state reused for every track, so all Assignment calls must come before writing.
 */
package xx.fjnuit.musicMIDI;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class CreatePlayMIDI {
	private byte[] midi_start;	//对曲谱一些设置
	private byte[] midi_out;		//固定MIDI文件头
	private byte[] midi_begin;	//固定MIDI开始符
	private byte[] midi_last;	//固定MIDI结束符
	private byte[] midi_obligate;//响度，音色
	private byte[] midi_len;		//Kar长度(曲谱长度)
	private byte[] midi_obligate_two;
	
	public CreatePlayMIDI(){
		midi_start=new byte[14];	
		midi_out=new byte[4];
		midi_begin=new byte[3];
		midi_last=new byte[4];
		midi_obligate=new byte[22];
		midi_len=new byte[4];
		midi_obligate_two = new byte[4];
	}
	/**
	 * 
	 * @param byteDatas		list数组
	 * @param outputWay		保存路径	/storage/sdcard0/...../..mid
	 */
	public void canMidi(ArrayList<ArrayList<byte[]>> byteDatas, String outputWay){
		File file=new File(outputWay);
		RandomAccessFile raf=null;
		// The 22 zero bytes written first reserve room for the 14-byte header, the first "MTrk" id
		// and its 4-byte length; tempLen marks where the current track's data starts.
		long tempLen = 22;//22为Kar的开始位置
		int soundNum = byteDatas.size();
		headAssignment(soundNum);
		beginAssignment();
		loadAssignment();
		obligateAssignment();
		outAssignment();
		try {
			raf=new RandomAccessFile(file,"rw");
			raf.setLength(0);
			raf.write(midi_obligate);
			ArrayList<byte[]> byteData = null;
			for(int i=0; i<soundNum; i++){
				byteData = byteDatas.get(i);
				// Later tracks write their own id and 4 zero bytes as a length placeholder.
				if(i != 0){
					raf.write(midi_out);
					raf.write(midi_obligate_two);
				}
				raf.write(midi_begin);
				for(int j=0; j<byteData.size(); j++){
					raf.write(byteData.get(j));
				}
				raf.write(midi_last);
				
				// The length covers tempLen to the end and is patched into the 4 bytes before
				// tempLen: a first track of 100 bytes ends at 122, writes 100 at offset 18, and
				// the next track's data starts at 130, after its 8-byte id and length.
				long len = raf.getFilePointer()-tempLen;
				lenAssignment(len);
				raf.seek(tempLen-4);	//记录Kar长度
				raf.write(midi_len);
				raf.seek(raf.length());
				tempLen = raf.getFilePointer()+8;
			}
			raf.seek(0);
			raf.write(midi_start);
			raf.write(midi_out);
			raf.close();
		} catch (IOException e){
			Log.e("CreatePlayMIDI", "failed to write " + outputWay, e);
			// 删除不完整的文件
			if(raf != null) file.delete();
		} finally {
			if(raf != null){
				try { raf.close(); } catch (IOException e){ }
			}
		}
	}
	
	/**
	 * header长度常数（48位）
	 */
	private void headAssignment(int soundNum){
		midi_start[0] = 0x4D;//0x4D54 6864 固定 4
		midi_start[1] = 0x54;
		midi_start[2] = 0x68;
		midi_start[3] = 0x64;
		midi_start[4] = 0x00;//chunk len 固定 4
		midi_start[5] = 0x00;
		midi_start[6] = 0x00;
		midi_start[7] = 0x06;
		midi_start[8] = 0x00;//格式类型 （0x0000）
		// Format 0 for one track, 1 for several; with zero tracks byte 9 keeps its default 0. The
		// track count is a single byte and the division is fixed at 0x78, 120 ticks per beat.
		if(soundNum ==1){
			midi_start[9] = 0x00;
		}else if(soundNum >= 2){
			midi_start[9] = 0x01;
		}
		midi_start[10]= 0x00;//数据的量（由48bit分为24，24 bit） 2
		midi_start[11] = (byte)soundNum;
		midi_start[12]= 0x00;//tick/beat 4bytes（前2byte固定，后48bite内容分为24,24）
		midi_start[13]= 0x78;
	}
	
	/**
	 * chunk长度常数
	 * 0x4D 54 72 6B固定长度4个字节
	 **/
	private void outAssignment(){
		midi_out[0] = 0x4D;
		midi_out[1] = 0x54;
		midi_out[2] = 0x72;
		midi_out[3] = 0x6B;
	}
	
	/**
	 * 结尾固定长度
	 */
	private void loadAssignment(){
		midi_last[0] = 0x70;//FF2f00
		midi_last[1] = (byte)0xFF;
		midi_last[2] = 0x2f;
		midi_last[3] = 0x00;
	}
	
	/**
	 * 开始固定的长度0x00 C0(PC code);00(voice ID)
	 */
	private void beginAssignment(){
		midi_begin[0] = 0x00;
		midi_begin[1] = (byte)0xC0;
		midi_begin[2] = 0x00;
	}
	
	/**
	 * 响度，音色(响度：FFc0,0x00:音色)
	 */
	private void obligateAssignment(){
		for (int i=0; i<22; i++){
			midi_obligate[i] = 0x00;//默认音色0x00	Piano1(0x00)默认最大响度要自己组织
		}
	}
	
	/**
	 * Kar长度(曲谱的长度)
	 */
	private void lenAssignment(long len){
		for (int i = 3; i >= 0; i--){// 按大端序逐字节写入长度
			// For example len 300 gives 00 00 01 2C; bits above the low 32 are dropped.
			midi_len[i] = (byte)(len >> ((3 - i) * 8));
		}
	}
	
}
