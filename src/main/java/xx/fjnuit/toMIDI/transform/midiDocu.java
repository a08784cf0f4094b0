/*
 * Converts each track's list of integer event arrays into a list of MIDI byte chunks and hands all
 * of them to createCanMidi for output. The constructor first applies header entries (speed for
 * code 1000, sound count for 1001) to one shared createMidiDocu builder. It then resets the
 * per-track repeat bookkeeping for each track and calls createMidi. createMidi walks the track
 * with the shared cursor curIndex and dispatches on element 0 of each event. Many codes consume
 * the events that follow them or move the cursor back to replay a section, and the loop adds one
 * to the cursor after every case.
 */
package xx.fjnuit.toMIDI.transform;

import android.content.Context;

import java.util.ArrayList;

import xx.fjnuit.toMIDI.ReadMusic;
import xx.fjnuit.Music2Midi.util.IntList;
import xx.fjnuit.Music2Midi.util.MyInteger;
import xx.fjnuit.Music2Midi.util.QueueReferenceBased;

public class midiDocu {
    /**
     * Event being handled in the current loop pass; cases 111, 114, 125, 193 and their siblings
     * reassign it while scanning ahead, so after them it holds the last event read.
     */
    private Integer[] intArrayNum;
    /**
     * Number of tracks, taken from allMtrk.size() and used as the bound of the constructor's
     * per-track loop.
     */
    private int Mtrknum = 0;
    /**
     * Toggle flags read and flipped by codes 44 to 49; the constructor resets all of them to false
     * after each track so every track starts from the same state.
     */
    boolean flag44 = false;
    boolean flag48 = false;
    boolean flag46 = false;
    boolean flag47_ = false;
    boolean flag49 = false;
    /**
     * Code 52 state kept as [flag, saved index or -1, phase 0 or 1]; reset to (false, -1, 0)
     * before each track.
     */
    boolean flag52;
    Object[] obj52 = new Object[3];
    boolean flagJump = false;
    /**
     * Output chunks of the track being converted; a new list is assigned before each createMidi
     * call, which returns this same list for byteList.
     */
    ArrayList<byte[]> byteListData;
    /**
     * Every event between a 21 and its matching 22, rebuilt on each 21.
     */
    IntList liaisonLine;
    /**
     * The 11 and 12 events found between a 25 and the 26 that balances it.
     */
    IntList lengthenList;
    /**
     * firstData, lastData and tempData form a rolling history that code 41 shifts along and code
     * 133 flushes into the output; unlike the repeat state, they are not reset between tracks.
     */
    private ArrayList<byte[]> firstData = new ArrayList<>();
    private ArrayList<byte[]> lastData = new ArrayList<>();
    private ArrayList<byte[]> tempData = new ArrayList<>();
    private ArrayList<byte[]> temporaryData = new ArrayList<>();
    private createCanMidi canMidi;
    /**
     * Cursor shared by every case of createMidi; a case that wants event x to run next sets it to
     * x - 1 because the loop adds one afterwards.
     */
    MyInteger curIndex;
    /**
     * Indices of code 21 events still waiting for their 22; the front entry is the one being
     * matched.
     */
    QueueReferenceBased queue = new QueueReferenceBased();
    /**
     * Shared builder for all tracks, so speed, sound count and octave settings made in one track
     * carry into the next.
     */
    private createMidiDocu midiDocu = new createMidiDocu();
    /**
     * One chunk list per track, in the order of allMtrk.
     */
    private ArrayList<ArrayList<byte[]>> byteList = new ArrayList<>();
    /**
     * Stacks of records of which only the last entry is read: obj44 holds [flag, index, state],
     * obj48 holds [flag, kind], obj46 holds [flag46, index, flag49, flag47_], and objump holds [1,
     * mode, true, marker value, target index].
     */
    ArrayList<Object[]> obj44 = new ArrayList<>();
    ArrayList<Object[]> obj48 = new ArrayList<>();
    ArrayList<Object[]> obj46 = new ArrayList<>();
    ArrayList<Object[]> objump = new ArrayList<>();
    IntList smoothlineList;
    IntList huiYin;

    /**
     * Applies the header, converts every track in order and builds createCanMidi from the results.
     */
    public midiDocu(final ArrayList<IntList > allMtrk, final IntList Mthd, final Context context,
                    final String path){
        // Header codes other than 1000 and 1001 are ignored; 1001 takes its value from
        // ReadMusic.MtrkCount, not from the header entry.
        final int len = Mthd.size();
        for (int i=0;i<len;i++){
            switch(Mthd.get(i)[0]){
                case 1000:
                    midiDocu.setSpeed(Mthd.get(i));
                    break;
                case 1001:
                    midiDocu.setSoundNum(ReadMusic.MtrkCount);
                    break;
            }
        }
        Mtrknum = allMtrk.size();
        for (int i=0;i<Mtrknum;i++){
            // Resets the code 52 state before createMidi runs, so a half-finished 52 pair in one
            // track cannot affect the next.
            flag52 = false;
            obj52[0] = flag52;
            obj52[1] = -1;
            obj52[2] = 0;

            // A fresh list and a cursor at 0 must be set before createMidi, which reads both
            // fields rather than taking them as arguments.
            byteListData = new ArrayList<>();
            curIndex = new MyInteger(0);
            byteList.add(createMidi(allMtrk.get(i)));
            // Clearing after each call leaves these stacks empty for the next track; the first
            // track relies on the lists and flags starting empty.
            obj44.clear();
            obj46.clear();
            obj48.clear();
            objump.clear();
            flag44 = false;
            flag46 = false;
            flag47_ = false;
            flag48 = false;
            flag49 = false;
            flagJump = false;
        }
        // The save path is set on the class before the createCanMidi instance is built from the
        // collected track lists.
        createCanMidi.setSavePath(path);
        canMidi = new createCanMidi(byteList,midiDocu.getSoundNum(),context);
    }

    /**
     * Reads events from curIndex.index up to the end of intArray, so the caller must reset
     * curIndex first; returns the byteListData field itself.
     */
    public ArrayList<byte[]> createMidi(final IntList intArray){
        int len = intArray.size();
        while(curIndex.index<len){
            intArrayNum = intArray.get(curIndex.index);
            switch (intArrayNum[0]) {
                case 0:
                case 1:
                case 2:
                case 5:
                    // Codes 0, 1, 2 and 5 only update builder settings and add no bytes.
                    midiDocu.setMusicData(intArrayNum);
                    break;
                case -1:   byteListData.add(midiDocu.addVirtualData(intArrayNum)); break;    //虚拟音符事件
                case 11:
                // Handles a single note, a chord, or a code 12 event flagged in field 5; it reads
                // the neighbouring events, so it relies on those indices existing.
                case 12: {
                    int l = 0;
                    int in = curIndex.index;
                    if (intArray.get(in)[0] == 12 && intArray.get(in)[5] == 1) {
                        boolean last_flag = false;
                        boolean next_flag = false;
                        int last_in = in - 1;
                        int next_in = in + 1;
                        // The neighbour counts as note-like when its code is 1 to 5 or 41 to 51;
                        // the same test is applied to the previous and the next event.
                        for (int i = 1; i <= 5; i++) {
                            if (intArray.get(last_in)[0] == i) {
                                last_flag = true;
                                break;
                            }
                        }
                        for (int t = 41; t <= 51; t++) {
                            if (intArray.get(last_in)[0] == t) {
                                last_flag = true;
                                break;
                            }
                        }
                        for (int i = 1; i <= 5; i++) {
                            if (intArray.get(next_in)[0] == i) {
                                next_flag = true;
                                break;
                            }
                        }
                        for (int j = 41; j <= 51; j++) {
                            if (intArray.get(next_in)[0] == j) {
                                next_flag = true;
                                break;
                            }
                        }
                        // Only when both neighbours are note-like does getAllstop replace
                        // getStopBar.
                        if (last_flag && next_flag)
                            byteListData.add(midiDocu.getAllstop());
                        else
                            byteListData.add(midiDocu.getStopBar(intArrayNum));
                    } else {
                        // A chord is a run of code 11 events whose field 3 equals that of the
                        // current event. For example, with 11 events at in, in+1 and in+2 sharing
                        // field 3 and a 13 at in+3, l ends at 3, three events are collected and
                        // the cursor is left on in+2.
                        boolean isflag = false;
                        if (intArray.get(in + l + 1)[0] == 11) {
                            if (intArray.get(in + l + 1)[3].equals(intArrayNum[3]))
                                isflag = true;
                            else isflag = false;
                        }
                        // The first event of the run is added inside the loop, so the list is only
                        // filled when at least one matching 11 follows.
                        IntList MutilNotes = new IntList();
                        while (isflag) {
                            MutilNotes.add(intArray.get(in + l));
                            ++l;
                            if (intArray.get(in + l)[0] != 11) break;
                            if (intArray.get(in + l)[3].equals(intArrayNum[3]))
                                isflag = true;
                            else isflag = false;
                        }
                        // l stays 0 when the next event is not a matching 11, and the event is
                        // emitted alone.
                        if (l == 0) {
                            byteListData.add(midiDocu.setSingleNote(intArrayNum));
                        } else {
                            byteListData.add(midiDocu.getMutliNote(MutilNotes));
                            /*
                                将游标移动到和弦中最后一个音符
                             */
                            curIndex.setIndex(in + l - 1);
                        }
                    }
                    break;
                }
                case 13:   byteListData.add(midiDocu.getStopBar(intArrayNum));  break;      //终止音符事件
                case 14:   byteListData.add(midiDocu.VStopNote(intArrayNum));  break;       //终止虚拟音符事件
                case 21:    //连音线起始
                    // Example: 21 (field 7 = a) at 10, 21 (b) at 12, 22 (a) at 15, 22 (b) at 18.
                    // At 10 the queue becomes [10, 12] during the scan; 22 (a) at 15 dequeues 10
                    // and rewinds so 12 runs next. Then 18 closes b and the cursor continues after
                    // 18.
                    Integer p21 = curIndex.index;
                    // When the cursor was rewound to a queued 21, that index is already at the
                    // front and must not be queued twice.
                    if (queue.isEmpty() || (int) queue.peek() != p21)
                        queue.enqueue(p21);
                    liaisonLine = new IntList();
                    while(true){
                        p21++;
                        // Only a 22 whose field 7 equals the front 21's field 7 closes the group;
                        // a 22 for another open group is kept in the list.
                        if(intArray.getCurIndex(p21)[0]==22 && intArray.getCurIndex(p21)[7].
                                equals(intArray.getCurIndex((int)queue.peek())[7])){
                            queue.dequeue();
                            if (!queue.isEmpty()) {
                                int in_21 = (int) queue.peek();
                                curIndex.setIndex(in_21 - 1);
                            } else
                                curIndex.setIndex(p21);
                            byteListData.add(midiDocu.setLiaison(liaisonLine));
                            break;
                        }      //连音线终点
                        // A nested 21 with a different field 7 is queued, so it is handled after
                        // the current group closes.
                        if(intArray.getCurIndex(p21)[0]==21 && !intArray.getCurIndex(p21)[7].
                                equals(intArray.getCurIndex((int)queue.peek())[7]))
                            queue.enqueue(p21);
                        liaisonLine.add(intArray.get(p21));                         //连音线起点和终点之间的音符
                    }
                    break;
                case 25:                                                            //延音线起始
                    lengthenList = new IntList();
                    // Counts start at one 25, for the current event, and zero 26. The scan stops
                    // when the counts are equal; because _25num is never below 1, the two-part
                    // test reduces to _26num == _25num.
                    int p25 = curIndex.index + 1;
                    int _25num = 1,_26num = 0;
                    while(true){
                        if(intArray.getCurIndex(p25)[0] == 25) 			//多线连音线+1
                            _25num++;
                        if(intArray.getCurIndex(p25)[0] == 26) 			//多线连音线-1
                            _26num++;
                        // Example: 25 at i, 11 at i+1, 25 at i+2, 11 at i+3, 26 at i+4 and 26 at
                        // i+5 give counts 2 and 2 at i+5. The cursor lands there and mutExtend
                        // receives the events at i+1 and i+3.
                        if((_25num>1 && _26num==_25num) || (_25num==1 && _26num==_25num)){
                            curIndex.setIndex(p25);		//跳转到最后一条延音线和最后一个音符
                            if(_25num==1)
                                byteListData.add(midiDocu.Extend(lengthenList));
                            else if(_25num>1)
                                byteListData.add(midiDocu.mutExtend(lengthenList));
                            break;
                        }
                        // The first 33 inside the span creates a jump record with mode 0. A later
                        // 33 whose field 5 differs from the last record's marker moves the scan
                        // position to the stored target index.
                        if (intArray.get(p25)[0] == 33) {
                            if (objump.isEmpty()) {
                                int c = intArray.get(p25)[5];
                                Object[] temp = new Object[5];
                                temp[0] = 1;
                                temp[1] = 0;
                                temp[2] = true;
                                temp[3] = c;
                                temp[4] = 0;
                                objump.add(temp);
                            } else {
                                int i = objump.size() - 1;
                                Object[] temp = objump.get(i);
                                int content = (int) temp[3];
                                int ind = (int) temp[4];
                                if (intArray.get(p25)[5] != content) p25 = ind;
                            }
                        }
                        // Only 11 and 12 events are collected; the markers and other events are
                        // skipped.
                        if(intArray.get(p25)[0]==11 || intArray.getCurIndex(p25)[0]==12)
                            lengthenList.add(intArray.get(p25));
                        p25++;
                    }
                    break;
                case 26:                                                    //延音线终点事件
                    break;
                case 33:   //跳转
                    // With no jump record, a 33 only records its field 5 with mode 0 and target 0,
                    // so it does not jump.
                    if (objump.isEmpty()) {
                        int c = intArray.get(curIndex.index)[5];
                        Object[] temp = new Object[5];
                        temp[0] = 1;
                        temp[1] = 0;
                        temp[2] = true;
                        temp[3] = c;
                        temp[4] = 0;
                        objump.add(temp);
                    } else {
                        // Jumps only when a code 34 has set mode 1 and a target above 3, and this
                        // 33 carries a marker different from the stored one. The loop then resumes
                        // at target + 1.
                        int i = objump.size() - 1;
                        Object[] temp = objump.get(i);
                        int ind = (int) temp[4];
                        if (temp[0].equals(1) && temp[1].equals(1) && ind > 3
                                && !temp[3].equals(intArray.get(curIndex.index)[5])) {
                            curIndex.setIndex(ind);
                        }
                    }

                    break;
                case 34:   //跳转回
                    // The first 34 looks at up to four events after itself for a 33. The search
                    // runs only while i + 4 < len, and no record is added when no 33 is found.
                    if (objump.isEmpty()) {
                        int i = curIndex.index;
                        int c = intArray.get(i)[5];
                        Object[] temp = new Object[5];
                        temp[0] = 1;
                        temp[1] = 1;
                        temp[2] = true;
                        temp[3] = c;
                        temp[4] = 0;
                        // When a 33 is found, the record stores its index as the target and the
                        // 34's field 5 as the marker. The cursor is set to 0, so after the loop's
                        // increment replay starts at index 1, not 0.
                        int j = i + 4;
                        while (j < len) {
                            if (i >= j) break;
                            i++;
                            if (i < len) {
                                int o = intArray.get(i)[0];
                                if (o == 33) {
                                    int ind = i;
                                    temp[0] = 1;
                                    temp[1] = 1;
                                    temp[4] = ind;
                                    objump.add(temp);
                                    curIndex.setIndex(0);
                                    break;
                                }
                            } else break;
                        }
                    } else if (!objump.isEmpty()) {
                        // A later 34 acts only when its field 5 matches the last record's marker.
                        // It then updates that record with the new 33's index and field 5 and
                        // replays from index 1.
                        int i = curIndex.index;
                        int j = i + 4;
                        int jumplast = objump.size() - 1;
                        Object[] jumptemp = objump.get(jumplast);
                        if (jumptemp[3].equals(intArray.get(i)[5])) {
                            while (j < len) {
                                if (i >= j) break;
                                i++;
                                if (i < len) {
                                    if (intArray.get(i)[0] == 33) {
                                        int ind = i;
                                        jumptemp[1] = 1;
                                        jumptemp[4] = ind;
                                        jumptemp[3] = intArray.get(i)[5];
                                        objump.set(jumplast, jumptemp);
                                        curIndex.setIndex(0);
                                        break;
                                    }
                                } else break;
                            }
                        }
                    }
                    break;
                case 41:    //叮叮当乐击奏
                    // Shifts the history by one step: tempData moves to lastData and the old
                    // lastData moves to firstData. On the first 41, with both buffers empty, only
                    // lastData is filled.
                    temporaryData.clear();
                    if(firstData.isEmpty()){
                        if(lastData.isEmpty()){
                            int count41 = tempData.size();
                            for(int i=0;i<count41;i++) {
                                lastData.add(tempData.get(i));
                            }
                            tempData.clear();
                        }else{
                            int count41 = lastData.size();
                            for(int i=0;i<count41;i++) {
                                firstData.add(lastData.get(i));
                            }
                            lastData.clear();
                            int count = tempData.size();
                            for(int i=0;i<count;i++){
                                lastData.add(tempData.get(i));
                            }
                            tempData.clear();
                        }
                    } else{
                        // With firstData already filled, its old contents are dropped before the
                        // shift, so at most two steps of history are kept.
                        firstData.clear();
                        int count41 = lastData.size();
                        for(int i=0;i<count41;i++) {
                            firstData.add(lastData.get(i));
                        }
                        lastData.clear();
                        int count = tempData.size();
                        for(int i=0;i<count;i++){
                            lastData.add(tempData.get(i));
                        }
                        tempData.clear();
                    }
                    break;
                case 42:break;  //叮叮当乐击奏渐变罩
                case 43:break;  //叮叮当乐击奏渐变罩
                case 44:
                    // The first 44 toggles flag44 to true and stores its index with state 0.
                    if (obj44.isEmpty()) {
                        flag44 = !flag44;
                        Object[] temp = new Object[3];
                        temp[0] = flag44;
                        temp[1] = curIndex.index;
                        temp[2] = 0;
                        obj44.add(temp);
                    } else {
                        // A 44 reached after a 45 has replayed the section (state 1, flag false)
                        // opens a record with state -1 that lets the next 45 pass. A 44 found
                        // after such a pass (state -1, flag true) reuses that record with its own
                        // index and state 0, ready for another repeat.
                        int i1 = obj44.size() - 1;
                        if (obj44.get(i1)[2].equals(1) && obj44.get(i1)[0].equals(false)) {
                            flag44 = !flag44;
                            Object[] temp = new Object[3];
                            temp[0] = flag44;
                            temp[1] = curIndex.index;
                            temp[2] = -1;
                            obj44.add(temp);
                        } else if (obj44.get(i1)[2].equals(-1) && obj44.get(i1)[0].equals(true)) {
                            Object[] temp = obj44.get(i1);
                            temp[1] = curIndex.index;
                            temp[2] = 0;
                            obj44.set(i1, temp);
                        }
                    }
                    break;
                case 45:
                    // A 45 with no 44 before it restarts from index 1, after the loop's increment.
                    // Its record (flag true, state -1) makes the second visit pass.
                    if (obj44.isEmpty()) {
                        curIndex.setIndex(0);
                        flag44 = !flag44;
                        Object[] temp = new Object[3];
                        temp[0] = flag44;
                        temp[1] = 0;
                        temp[2] = -1;
                        obj44.add(temp);
                    } else {
                        // Example: 44 at 3 and 45 at 9. The first 45 finds [true, 3, 0], stores
                        // flag false and state 1, and rewinds to 3. The 44 then adds [true, 3,
                        // -1], so the second 45 falls through and events 3 to 9 play twice.
                        int i1 = obj44.size() - 1;
                        Object[] temp = obj44.get(i1);
                        if (temp[0].equals(true) && temp[2].equals(-1)) {

                        } else {
                            flag44 = !flag44;
                            temp[0] = flag44;
                            temp[2] = 1;
                            int index = (int) temp[1];
                            curIndex.setIndex(index - 1);
                        }
                    }
                    break;
                // Example: 49 at 5 and 46 at 12. The 49 stores [false, 5, true, …]. The first 46
                // sees false, sets flag46 and rewinds to 5. The 49 then stores [true, 5, …], so
                // the second 46 passes.
                case 46:
                    if (obj46.isEmpty()) {
                        // With no 49 the repeat is from the start. The (true, 0) record lets the
                        // second visit pass, as the 49's new record does after a jump back.
                        flag46 = !flag46;
                        obj46.add(new Object[]{flag46, 0, flag49, flag47_});
                        curIndex.setIndex(0);
                    } else {
                        // Rewinding to index - 1 makes the event at the stored index, the 49, run
                        // again and push a record carrying the new flag46.
                        int i1 = obj46.size() - 1;
                        Object[] temp = obj46.get(i1);
                        if (temp[0].equals(false)) {
                            flag46 = !flag46;
                            int index = (int) temp[1];
                            curIndex.setIndex(index - 1);
                        }
                    }
                    break;
                case 47:
                    // The first 47 records [true, 0] in obj48. Every later 47 moves the cursor to
                    // the last index, so the loop ends after it.
                    if (obj48.isEmpty()) {
                        flag48 = !flag48;
                        Object[] temp = new Object[2];
                        temp[0] = flag48;
                        temp[1] = 0;
                        obj48.add(temp);
                    } else if (!obj48.isEmpty()) {
                        // Example: 47 at 8 and 48 at 15. The 48 sees (true, 0) and replays from
                        // index 1; on that pass the 47 at 8 ends the track, so events 9 to 15 play
                        // only once.
                        curIndex.setIndex(len - 1);
                    } else if (obj46.isEmpty()) {
                        int index = -1;
                        flag47_ = !flag47_;
                        Object[] temp = new Object[4];
                        temp[0] = flag46;
                        temp[1] = index;
                        temp[2] = flag49;
                        temp[3] = flag46;
                        obj46.add(temp);
                    } else if (!obj46.isEmpty()) {
                        int i1 = obj46.size() - 1;
                        Object[] temp = obj46.get(i1);
                        if (temp[0].equals(true) && temp[2].equals(true)) {
                            curIndex.setIndex(len - 1);
                        }
                    }
                    break;
                case 48:
                    // A 48 with no 47 before it stores kind 1 and replays from index 1; on the
                    // second visit (true, 1) lets it pass.
                    if (obj48.isEmpty()) {
                        flag48 = !flag48;
                        Object[] temp = new Object[2];
                        temp[0] = flag48;
                        temp[1] = 1;
                        obj48.add(temp);
                        curIndex.setIndex(0);
                    } else {
                        int i1 = obj48.size() - 1;
                        Object[] temp = obj48.get(i1);
                        if (temp[0].equals(true) && temp[1].equals(1)) {

                        } else if (temp[0].equals(true) && temp[1].equals(0)) {
                            curIndex.setIndex(0);
                        }
                    }
                    break;
                case 49:
                    // Records the position that a later 46 rewinds to, together with the current
                    // flags; flag49 alternates on each visit.
                    int index = curIndex.index;
                    flag49 = !flag49;
                    Object[] temp = new Object[4];
                    temp[0] = flag46;
                    temp[1] = index;
                    temp[2] = flag49;
                    temp[3] = flag47_;
                    obj46.add(temp);
                    break;
                case 51:
                    break;
                case 52:
                    // Example: 52 at 2, 6 and 10. At 2 the flag is set; at 6 index 6 is saved with
                    // phase 1; at 10 the flag is cleared and the cursor rewinds so 6 runs again
                    // and resets the phase. Events 6 to 10 are replayed once, and the 10 then sets
                    // the flag again.
                    if (obj52[0].equals(false) && obj52[1].equals(-1) && obj52[2].equals(0)) {
                        flag52 = !flag52;
                        obj52[0] = flag52;
                    } else if (obj52[0].equals(true) && obj52[1].equals(-1) && obj52[2].equals(0)) {
                        obj52[1] = curIndex.index;
                        obj52[2] = 1;
                    } else if (obj52[0].equals(true) && !obj52[1].equals(-1) && obj52[2].equals(1)) {
                        int _52index = (int) obj52[1];
                        flag52 = !flag52;
                        obj52[0] = flag52;
                        obj52[1] = -1;
                        curIndex.setIndex(_52index - 1);
                    } else if (obj52[0].equals(false) && obj52[1].equals(-1) && obj52[2].equals(1)) {
                        obj52[2] = 0;
                    }
                    break;
                case 62://渐慢
                    break;
                case 63:
                    break;
                case 72:
                    break;
                case 73:break;
                case 74:break;
                case 75:break;
                case 76:break;
                case 77:break;
                case 91:
                    break;
                case 92:
                    break;
                case 93:break;
                case 94:break;
                case 95:break;
                case 111:
                    // Pairs the marker with the next code 11 event and leaves the cursor on that
                    // note so it is not emitted again; an 11 must follow somewhere in the track.
                    Integer[] count3 = intArrayNum;
                    do {
                        curIndex.setIndex(++curIndex.index);
                        intArrayNum = intArray.get(curIndex.index);
                    }while(!intArrayNum[0].equals(11));
                    byteListData.add(midiDocu.getTrill(count3,intArrayNum));
                    break; //颤音
                case 114:   //倚音
                case 124:   //装饰音（顺波音）
                case 179:
                case 180:
                    Integer[] count2 = intArrayNum;
                    // Position of the marker, used to test the event right after it.
                    int p = curIndex.index;
                    boolean isF = false;
                    do{
                        curIndex.setIndex(++curIndex.index);
                        // The test always reads p+1, so it decides once whether the notes sit
                        // between a 25 and a 26. In that form every 11 up to the next 26 is
                        // collected and the cursor lands on the 26.
                        if(intArray.get(p+1)[0]==25){      //针对类似中间含有转调谱号和连音线的音符编码方式
                            IntList il = new IntList();
                            int ind = 1;
                            while(true) {
                                if (intArray.get(p+1+ind)[0] == 26) break;
                                if(intArray.get(p+1+ind)[0] == 11)
                                    il.add(intArray.get(p+1+ind));
                                ind++;
                            }
                            curIndex.setIndex(p+1+ind);
                            byteListData.add(midiDocu.getMordent(count2, il));
                            isF = true;
                            break;
                        }
                        intArrayNum = intArray.get(curIndex.index);
                    }while(!intArrayNum[0].equals(11));
                    // When the 25 form did not apply, the marker is paired with the first 11 after
                    // it.
                    if(!isF)
                        byteListData.add(midiDocu.getMordent(count2, intArrayNum));
                    break;
                case 125:
                case 183:
                    // Finds the first 11 after the marker (num); countNum is 0 when num's field 3
                    // matches the marker's field 3.
                    Integer[] numCount = intArrayNum;
                    int count1 = 0;
                    do {
                        curIndex.setIndex(++curIndex.index);
                        intArrayNum = intArray.get(curIndex.index);
                    }while(!intArrayNum[0].equals(11));
                    int countNum;
                    Integer[] num = intArrayNum;
                    // Otherwise the next 11 is inspected: equal field 4 gives 1, a different one
                    // gives 2.
                    if(!intArrayNum[3].equals(numCount[3])) {                        //颤音终点
                        do{
                            count1++;
                            curIndex.setIndex(++curIndex.index);
                            intArrayNum = intArray.get(curIndex.index);
                        }while(!intArrayNum[0].equals(11));
                        if(intArrayNum[4].equals(num[4])){
                            countNum = 1;
                        }else
                            countNum = 2;
                        // Rewinds by the extra steps so the cursor rests on num. Example: marker
                        // at 20, num at 21, next 11 at 23 gives count1 = 2, and the cursor returns
                        // to 21, so the 11 at 23 is still handled later.
                        curIndex.setIndex(curIndex.index - count1);
                    }else{
                        countNum = 0;
                    }
                    byteListData.add(midiDocu.getEchoNote(numCount,num, countNum));
                    break;
                case 131:break;
                case 132:break;
                case 133:   //转调
                    // Scans backwards, stopping at index 0, at an 11, or at the second 41.
                    // count133 records how far the scan went so the cursor can be restored.
                    int count133 = 0;
                    int tempNum = 0;
                    do{
                        // At index 0 the scan stops before counting, so the restore below returns
                        // exactly to the starting position.
                        if(curIndex.index==0) break;
                        count133++;
                        curIndex.setIndex(--curIndex.index);
                        Integer[] numTemp = intArray.get(curIndex.index);
                        if(numTemp[0].equals(41))
                            tempNum++;
                        else if(numTemp[0].equals(11)) break;
                    }while(tempNum!=2);
                    // One 41 found flushes lastData; two flush firstData and then lastData. With
                    // no 41 found, nothing is written and the buffers are kept.
                    if(tempNum==1){
                        int countNumTemp = lastData.size();
                        for(int i=0;i<countNumTemp;i++)
                            byteListData.add(lastData.get(i));
                        firstData.clear();
                        lastData.clear();
                        tempData.clear();
                    }else if(tempNum ==2){
                        int i = 0;
                        int countNumTemp = firstData.size();
                        for(i=0;i<countNumTemp;i++)
                            byteListData.add(firstData.get(i));
                        countNumTemp = lastData.size();
                        for(i=0;i<countNumTemp;i++)
                            byteListData.add(lastData.get(i));
                        firstData.clear();
                        lastData.clear();
                        tempData.clear();
                    }
                    // Puts the cursor back on the 133 event, so the loop continues with the event
                    // after it.
                    curIndex.setIndex(curIndex.index + count133);
                    break;
                case 134:break;
                case 135:  //快速音群
                case 164:
                    // The code itself (135 or 164) is passed to getFastNote as the kind of group.
                    int count = intArrayNum[0];
                    int cur_index = curIndex.index;
                    ArrayList<Integer[]  > list = new ArrayList<>();
                    boolean ism = true;
                    while(ism){
                        cur_index++;
                        // Non-11 events are skipped. After each 11, collection continues only if
                        // the event right after it, of any code, has the same field 3.
                        if(intArray.getCurIndex(cur_index)[0]==11) {
                            list.add(intArray.getCurIndex(cur_index));
                            if(intArray.getCurIndex(cur_index)[3].equals(intArray.getCurIndex(cur_index+1)[3]))
                                ism = true;
                            else ism = false;
                        }
                    }
                    // Leaves the cursor on the last collected 11 so the loop resumes after the
                    // group.
                    curIndex.setIndex(cur_index);
                    byteListData.add(midiDocu.getFastNote(count, list));
                    break;
                case 136:break;
                case 137:break;
                case 138:break;
                case 139:break;
                case 140:break;
                case 141:break;
                case 152:break;
                case 153:break;
                case 154:break;
                case 155:break;
                case 156:break;
                case 157:break;
                case 158:break;
                case 165: //渐快
                    break;
                case 166:   //低八度前音
                case 167:   //低八度后音
                case 168:
                case 169:
                case 170:
                case 171:
                case 172:
                case 173:
                    // Codes 166 to 173 pass only their code to setEight and add no bytes.
                    midiDocu.setEight(intArrayNum[0]);
                    break;
                case 181:
                    break;
                case 182:break;
                case 184:
                    break;
                case 185:break;
                case 186:      //混合音程
                    // The first form pairs the 186 with a following 11 whose field 3 matches the
                    // 186's own field 3 and skips that note.
                    int locIndex = curIndex.index;
                    if(intArray.getCurIndex(locIndex+1)[0]==11&&    //混合音程后面一音符事件
                            intArray.getCurIndex(locIndex)[3].equals(intArray.getCurIndex(locIndex +1)[3])){    //混合音程后一音符与之前一音符等值
                        ArrayList<Integer []> insideNum = new ArrayList<>();
                        insideNum.add(intArray.getCurIndex(locIndex+1));
                        byteListData.add(midiDocu.getTrillTwo(intArray.getCurIndex(locIndex), insideNum,null));
                        /*
                        异常情况——混合音程内部只有一个音符事件单独判断
                         */
                        curIndex.setIndex(curIndex.index + 1);
                    }else if(intArray.getCurIndex(locIndex+1)[0]==11&&
                            !intArray.getCurIndex(locIndex)[3].equals(intArray.getCurIndex(locIndex +1)[3])
                            && intArray.getCurIndex(locIndex-1)[0]==11){
                        // In the second form the previous event is an 11, so the last chunk added
                        // is dropped and that event is put into the pair together with the next
                        // 11.
                        byteListData.remove(byteListData.size()-1);
                        ArrayList<Integer []> insideNum = new ArrayList<>();
                        insideNum.add(intArray.getCurIndex(locIndex-1));
                        insideNum.add(intArray.getCurIndex(locIndex+1));
                        byteListData.add(midiDocu.getTrillTwo(intArray.getCurIndex(locIndex), insideNum, null));
                        curIndex.setIndex(curIndex.index + 1);
                    }
                    break;
                case 187:  //混合两数组
                    // Chunks go both to the output and to tempData, so the next 41 shifts them
                    // into the history that 133 can flush.
                    int count187 = temporaryData.size();
                    for(int i=0;i<count187;i++) {
                        byteListData.add(temporaryData.get(i));
                        tempData.add(temporaryData.get(i));
                    }
                    break;
                case 191:break;
                case 192:break;
                case 193:  //圆舞鼓滚奏
                case 194:
                    // The code (193 or 194) and the next 11 event are passed to getGuiro; the
                    // cursor stays on that note.
                    int count4 = intArrayNum[0];
                    do {
                        curIndex.setIndex(++curIndex.index);
                        intArrayNum = intArray.get(curIndex.index);
                    }while(!intArrayNum[0].equals(11));
                    byteListData.add(midiDocu.getGuiro(count4,intArrayNum));
                    break;  //圆舞鼓滚奏，三角铁滚奏
                case 195:break;
                case 196:break;
                case 199:break;
                case 200:break;
                case 225: //颤音
                    int _225Index= curIndex.index;
                    int k = 1;  // 下一个音符事件与前一个音符事件相邻的间隔
                    // Form A: a 186 follows, then an 11 with the same field 3 as the 186. The 11
                    // after the 186 is the inner note, the 11 events up to the first 26 are the
                    // outer notes, and the cursor lands on that 26.
                    if( intArray.getCurIndex(_225Index+1)[0]==186 ){
                        if(intArray.getCurIndex(_225Index+2)[0]==11&&
                                intArray.getCurIndex(_225Index+1)[3].equals(intArray.getCurIndex(_225Index+2)[3]) ) {
                            ArrayList<Integer []> outsideNum = new ArrayList<>();
                            ArrayList<Integer []> insideNum = new ArrayList<>();
                            insideNum.add(intArray.getCurIndex(_225Index+2));
                            while ( intArray.getCurIndex(_225Index+2+k)[0]!=26 ){
                                if(intArray.getCurIndex(_225Index+2 +k)[0] == 11) {
                                    outsideNum.add(intArray.getCurIndex(_225Index + 2 + k));
                                    k += 1;
                                } else k++;
                            }
                            /*  直接跳转到25 26之间的11且终点 26 + 1*/
                            curIndex.setIndex(_225Index+2+k);
                            byteListData.add(midiDocu.getTrillTwo(intArray.getCurIndex(_225Index+1),insideNum,outsideNum));
                        }
                    }else if(intArray.getCurIndex(_225Index+1)[0]==11 && intArray.getCurIndex(_225Index+2)[0]==186 &&
                            !intArray.getCurIndex(_225Index+1)[3].equals(intArray.getCurIndex(_225Index+2)[3]) ){
                        // Form B: an 11, then a 186 with a different field 3. The inner notes are
                        // that 11 and the first 11 after the 186.
                        ArrayList<Integer []> outsideNum = new ArrayList<>();
                        ArrayList<Integer []> insideNum = new ArrayList<>();
                        while( intArray.getCurIndex(_225Index+2+k)[0]!=11 ) k++;
                        insideNum.add(intArray.getCurIndex(_225Index+1));
                        insideNum.add(intArray.getCurIndex(_225Index+2+k));
                        k = 1;
                        // The outer scan runs until a 26 whose field 7 matches the 225's field 7.
                        // A 25 directly followed by an 11 is skipped together with that 11.
                        while(true){
                            if(intArray.getCurIndex(_225Index+2+k)[0]==26 && intArray.getCurIndex(_225Index+2+k)[7].
                                    equals(intArray.getCurIndex(_225Index)[7])) break;
                            if(intArray.getCurIndex(_225Index+2+k)[0]==25 &&
                                    intArray.getCurIndex(_225Index+2+k+1)[0]==11){
                                k = k + 2;
                                continue;
                            }
                            if( intArray.getCurIndex(_225Index+2+k)[0] == 11){
                                outsideNum.add(intArray.getCurIndex(_225Index+2+k));
                                k += 1;
                            }else k++;
                        }
                        byteListData.add(midiDocu.getTrillTwo(intArray.getCurIndex(_225Index+2),insideNum,outsideNum));
                        // The cursor lands on the closing 26, so the loop resumes after it.
                        curIndex.setIndex(_225Index+2+k);
                    }
                    break;
                case 1000:
                    // A speed entry inside a track updates the shared builder like the header
                    // entry does.
                    midiDocu.setSpeed(intArrayNum);
                    break;
                case 1003:break;
                case 2000:break;
                case 2001:break;
                case 2002:break;
                case 2003:break;
            }
            // The single advance for every case; each case that sets the cursor to x - 1 relies on
            // it to make x the next event.
            curIndex.setIndex(++curIndex.index);
        }
        // Returns the field's current list; since the constructor assigns a new list before each
        // call, each track keeps its own list.
        return byteListData;
    }

}
