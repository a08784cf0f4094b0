/*
 * Compares MIDI event groups against a parsed score by aligning score entries, each one set of
 * pitches, with those groups, then derives a match ratio, a timing share and hints for unmatched
 * stretches. doEvaluation stores both inputs, flattens them with convertData, fills a
 * longest-common-subsequence table using isEquals, and walks it back into resultMappingList.
 * getResultSet turns those pairs into result maps and into note records for doTimeCheck, and sets
 * score; getWoringSets fills wrongCheckHint from the gaps. setParam and setBeat must come before
 * doEvaluation, and result, wrongCheckHint, toneTimeCheck and rTimeNum are set up only at
 * construction, so repeated calls accumulate into them.
 */
package xx.fjnuit.Core;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Keeps the inputs, intermediate tables and outputs of an evaluation in fields, so every getter
 * except getStdTime's default reflects the last doEvaluation call and getMidi needs one to have
 * run.
 */
public class Evaluation {
    /**
     * Each map has keys section, sectionStart, sectionEnd, midiStart and midiEnd; start and end
     * are equal because each pair covers exactly one score entry and one MIDI group. Maps are
     * added in the order of resultMappingList, last match first.
     */
    protected List<Map<String, Integer>> result = null;  // 匹配正确集合
    /**
     * Pairs of (global score entry index, MIDI group index) produced by the backtrack in
     * doEvaluation, stored from the last match to the first.
     */
    private ArrayList<ResultMapping> resultMappingList = null;  // 数字谱起始位置和midi起始位置集合
    /**
     * Each element is one group of MIDI events; each event is an int array whose index 2 is
     * compared as pitch with score tones and whose index 4 is multiplied by the score duration in
     * getResultSet.
     */
    private Vector<ArrayList<int[]>> xmidiList = null;      // MIDI数据
    /**
     * Measures in order; each map holds a list under "section", each item of which holds a
     * "toneserial" list of maps with a float[] under "tone", where index 0 is read as pitch and
     * index 1 as a duration value.
     */
    private List<Map<String, Object>> xmList = null;      // MusicXML解析文件
    /**
     * One pitch list per score entry, flattened across measures, so its index is the global entry
     * index used as the mapping key.
     */
    private Vector<ArrayList<Integer>> xmListConverted = null;      // 乐谱音高集合
    private Vector<ArrayList<Integer>> xmidiListConverted = null;      // MIDI音高集合
    /**
     * After convertData this counts score entries, not single notes, and it is the denominator of
     * the match ratio.
     */
    protected int allToneNum = 0; // 总音数
    private static final int CHAPTER = 1;
    private static final int SECTION = 2;
    /**
     * Reference time that each note's product is compared with; -1 marks that no timing check was
     * made.
     */
    private double stdTime = 0;
    /**
     * Count of matched notes whose product lies within levelParam of stdTime; doTimeCheck
     * increments it and doEvaluation does not reset it.
     */
    protected double rTimeNum = 0;

    /**
     * 2 makes doTimeCheck derive stdTime from the data, 1 uses beatTime, any other value skips the
     * timing check; 0 also drops timing from the score formula.
     */
    protected int timeType = 2;
    protected double beatTime = 0;

    /**
     * Static millisecond total shared by all instances; doEvaluation zeroes it and adds the time
     * spent in isEquals, and equals adds to it as well.
     */
    private static long time = 0;
    protected int rightToneNum = 0;
    protected double accuracy = 0;//准确率
    /**
     * With timing on, 80 percent of the mark comes from matched entries and 20 percent from
     * on-time notes.
     */
    protected double score = 0;//这里填写计算得到的评分

    /**
     * Keys are the global entry index as a decimal string ("0", "1", ...); each value gives the
     * measure index through getSection and the position inside that measure through getNum.
     */
    private HashMap<String, MelodyDataFormat> mapping;//乐谱序号到小节位置的映射
    /**
     * Table of (entries + 1) x (groups + 1) cells; cells are short, which bounds a match count at
     * 32767.
     */
    private short[][] lcs;
    protected List<Map<String, Object>> wrongCheckHint = new ArrayList<Map<String, Object>>();
    /**
     * Nine-float records per matched note, written by doTimeCheck and kept sorted by measure, then
     * entry position.
     */
    protected List<float[]> toneTimeCheck = new ArrayList<float[]>();
    /**
     * In this class multiple and int_range are only read by outputParam.
     */
    protected int multiple = 3;
    protected int int_range = 3;
    /**
     * Tolerance ratio: two times count as alike when the larger divided by the smaller stays under
     * it.
     */
    protected double levelParam = 1.5;

    /**
     * Repeats the field defaults; these lists are the only fresh instances result, wrongCheckHint
     * and toneTimeCheck get, since doEvaluation only appends to them.
     */
    public Evaluation(){
        result = new ArrayList<Map<String, Integer>>();
        wrongCheckHint = new ArrayList<Map<String, Object>>();
        toneTimeCheck = new ArrayList<float[]>();
        multiple = 3;
        int_range = 3;
        levelParam = 1.5;
    }

    /**
     * levelParam is read inside doTimeCheck, so a change affects only evaluations started
     * afterwards.
     */
    public void setParam(int multiple, int int_range, double levelParam){
        this.multiple = multiple;
        this.int_range = int_range;
        this.levelParam = levelParam;
    }

    /**
     * typeTime selects how doTimeCheck obtains stdTime; beatTime becomes stdTime only when
     * typeTime is 1.
     */
    public void setBeat(int typeTime,double beatTime){
        timeType=typeTime;
        this.beatTime=beatTime;
    }

    /**
     * Returns the live list, not a copy, so later doEvaluation calls keep adding to what a caller
     * already holds.
     */
    public List<float[]> getToneTimeCheck(){
        return toneTimeCheck;
    }

    public List<Map<String, Integer>> getResult(){
        return result;
    }

    /**
     * Holds score / 100 cut to four decimals, not the plain match ratio: a score of about 28.89
     * gives 0.2888.
     */
    public double getAccuracy(){
        return accuracy;
    }

    public double getScore(){
        return score;
    }

    /**
     * Number of matched score entries, set by getResultSet.
     */
    public int getRightToneNum(){
        return rightToneNum;
    }

    public int getAllToneNum(){
        return allToneNum;
    }

    public List<Map<String, Object>> getWrongCheckHint(){
        return wrongCheckHint;
    }

    /**
     * 0 before any timing check, -1 when timeType is neither 1 nor 2, otherwise the reference time
     * of the last check.
     */
    public double getStdTime(){
        return stdTime;
    }


    /**
     * Writes every MIDI event as five comma-separated ints and closes each group with "#,"; a
     * group holding {1,2,3,4,5} and {6,7,8,9,10} becomes "1,2,3,4,5,6,7,8,9,10,#,". Needs
     * doEvaluation first, because xmidiList is null until then, and each event must have at least
     * five ints.
     */
    public String getMidi(){
        StringBuffer sb = new StringBuffer();
        int midiSize=xmidiList.size();
        for(int i=0;i<midiSize;i++){
            ArrayList<int[]> midiTone = xmidiList.get(i);
            int tSize = midiTone.size();
            for(int j=0;j<tSize;j++){
                int[] tone = midiTone.get(j);
                // Only the last event of a group carries the "#," marker, so an empty group adds
                // nothing, not even a marker.
                if(j!=(tSize-1)){
                    sb.append(tone[0]+","+tone[1]+","+tone[2]+","+tone[3]+","+tone[4]+",");
                }else{
                    sb.append(tone[0]+","+tone[1]+","+tone[2]+","+tone[3]+","+tone[4]+",#,");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Joins the tuning values in the order multiple, int_range, levelParam, timeType, beatTime;
     * the defaults give "3,3,1.5,2,0.0". getEvaParam splits such a string back apart.
     */
    public String outputParam(){
        return multiple+","+int_range+","+levelParam+","+timeType+","+beatTime;
    }

    /**
     * @param matchTone 包含数据 1 tone 2 节拍时值 3 总时值 4 小节数 5 小节音位置 6 全局音位置 7 实际时间
     */
    private void doTimeCheck(List<float[]> matchTone){
        // Finds a reference time stdTime, marks each note record as on time (0) or off (1) against
        // it, and appends the marked records to toneTimeCheck. The value compared is index 6, the
        // MIDI index-4 value times the score duration. With timeType 2, stdTime is the mean of the
        // largest cluster of similar products; with 1 it is beatTime; otherwise no record is
        // marked or added. With timeType 2, matchTone is reordered in place.
        int toneSize = matchTone.size();
        stdTime = 0;
        // -1 means the note continues the current cluster; 0 marks the note that starts a new one.
        float[] ratio = new float[toneSize];
        float[] time = new float[toneSize];
        float[] tonedesc = new float[toneSize];
        for(int i=0;i<toneSize;i++){
            ratio[i] = -1.0f;
            time[i] = matchTone.get(i)[6];
            tonedesc[i] = matchTone.get(i)[1];
        }
        // Clusters are built only on the sorted order, so neighbouring records have similar
        // durations and times.
        if(timeType == 2) {
            Comparator<float[]> comp = new Comparator<float[]>() {
                @Override
                public int compare(float[] f1, float[] f2) {
                    // Orders by duration value, then by time; the int cast makes time differences
                    // under 1 compare as equal, and the stable sort leaves such records in their
                    // input order.
                    return (f1[1] - f2[1] > 0) ? 1 : ((f1[1] - f2[1] < 0) ? -1 : ((int)(f1[6]- f2[6])));
                }
            };
            Collections.sort(matchTone, comp);
            // Refilled after sorting so that index i in time and tonedesc names the same record as
            // matchTone.get(i) in the marking loop below.
            for (int i = 0; i < toneSize; i++) {
                time[i] = matchTone.get(i)[6];
                tonedesc[i] = matchTone.get(i)[1];
            }
            double tmpratio = 0;
            // Compares each time with its predecessor as larger over smaller; with levelParam 1.5,
            // times 10, 11, 12, 30 give ratios 1.1, about 1.09 and 2.5, so only index 3 starts a
            // new cluster. A zero followed by a positive time gives an infinite ratio and so a
            // break, while two zeros give NaN and no break.
            for (int i = 1; i < toneSize; i++) {
                if(time[i]> time[i-1]) {
                    tmpratio = time[i] / time[i-1];
                }else{
                    tmpratio = time[i - 1] / time[i];
                }
                if (tmpratio > levelParam) {
                    ratio[i] = 0;
                }
            }
            // Each entry is {distinct duration values in the cluster, mean time, note count}; this
            // local list hides the result field inside the method.
            List<double[]> result = new ArrayList<double[]>();
            double sum = 0;
            double count = 0;
            double toneOne = 0;
            // Counts changes of duration value within a cluster; because records are sorted by
            // duration first, that equals the number of distinct values.
            double tonecount=1;
            double[] data;
            for (int i = 0; i < toneSize; i++) {
                if (i == 0) {
                    toneOne = tonedesc[i];
                    sum += time[i];
                    count = 1;
                } else if (ratio[i] == -1) {
                    sum += time[i];
                    count++;
                    if(toneOne != tonedesc[i]){
                        tonecount++;
                        toneOne = tonedesc[i];
                    }
                } else if (ratio[i] == 0) {
                    data = new double[]{tonecount, sum / count,count};
                    result.add(data);
                    sum = time[i];
                    count = 1;
                    tonecount=1;
                    toneOne = tonedesc[i];
                }
                // The last note always closes the open cluster, so this list is non-empty whenever
                // matchTone is, which getResultSet ensures before calling.
                if (i == toneSize - 1) {
                    data = new double[]{tonecount, sum / count,count};
                    result.add(data);
                }
            }
            // Ascending by note count, ties by distinct-duration count, so the last entry is the
            // most populated cluster.
            Collections.sort(result, new Comparator<double[]>() {
                @Override
                public int compare(double[] d1, double[] d2) {
                    return (d1[2] - d2[2] > 0) ? 1 : ((d1[2] - d2[2] < 0) ? -1 : ((int)(d1[0]-d2[0])));
                }
            });
            // In the example above the clusters are {1, 11, 3} and {1, 30, 1}, so stdTime becomes
            // 11.
            stdTime = result.get(result.size() - 1)[1];
        }else{
            if(timeType == 1){
                stdTime = beatTime;
            }else{
                stdTime = -1;
            }
        }

        // Skipped when timeType is neither 1 nor 2, leaving rTimeNum and toneTimeCheck untouched
        // for this call.
        if(stdTime != -1) {
            int[] timeCheck=new int[toneSize];
            for (int tmpI = 0; tmpI < toneSize; tmpI++) {
                double tmpRatio = 0;
                // Larger over smaller again, so twice too long and half as long are judged alike;
                // with stdTime 11 and levelParam 1.5, 12 gives about 1.09 and is on time, while 30
                // gives about 2.7 and is marked 1.
                if (time[tmpI] > stdTime) {
                    tmpRatio = time[tmpI] / stdTime;
                } else {
                    tmpRatio = stdTime / time[tmpI];
                }
                // A ratio exactly equal to levelParam counts as off time here, whereas the
                // clustering step needed more than levelParam to break.
                if (tmpRatio < levelParam) {
                    timeCheck[tmpI] = 0;
                    this.rTimeNum++;
                } else {
                    timeCheck[tmpI] = 1;
                }
            }

            // Builds a nine-float copy: indices 0 to 6 as received, index 7 the on-time mark and
            // index 8 the note's position inside its entry, moved from input index 7.
            for (int tmpI = 0; tmpI < toneSize; tmpI++) {
                float[] tmpA=new float[9];
                float[] tmpB = matchTone.get(tmpI);
                tmpA[0] = tmpB[0];
                tmpA[1] = tmpB[1];
                tmpA[2] = tmpB[2];
                tmpA[3] = tmpB[3];
                tmpA[4] = tmpB[4];
                tmpA[5] = tmpB[5];
                tmpA[6] = tmpB[6];
                tmpA[7] = timeCheck[tmpI];
                tmpA[8] = tmpB[7];
                // toneTimeCheck is not cleared in this method, so records from earlier calls stay
                // in the list and are sorted together with the new ones.
                toneTimeCheck.add(tmpA);
            }

            Comparator<float[]> comp = new Comparator<float[]>() {
                @Override
                public int compare(float[] f1, float[] f2) {
                    // Orders all records by measure, then by entry position inside the measure,
                    // using the same int-cast tie rule as above; notes of one entry keep their
                    // relative order because the sort is stable.
                    return (f1[3] - f2[3] > 0) ? 1 : ((f1[3] - f2[3] < 0) ? -1 : ((int)(f1[4]-f2[4])));
                }
            };
            Collections.sort(toneTimeCheck, comp);
        }
    }

    // 数据装换
    private void convertData() {
        // Turns the nested score into one pitch list per entry and the MIDI data into one pitch
        // list per group, and rebuilds mapping so a global entry index leads back to measure and
        // position. Measures with 3 and 1 entries give keys "0" to "3" and allToneNum 4.
        allToneNum = 0;
        xmListConverted = new Vector<ArrayList<Integer>>();
        xmidiListConverted = new Vector<ArrayList<Integer>>();
        mapping = new HashMap<String, MelodyDataFormat>();

        // 将乐谱转换为音高集合

        for (int i = 0; i < xmList.size(); i++) {
            // 存储小节序列音符序列
            List<Map<String, Object>> section = (List<Map<String, Object>>)xmList.get(i).get("section");
            for (int k = 0; k < section.size(); k++) {
                MelodyDataFormat mFormat = new MelodyDataFormat();
                List<Map<String, Object>> list2 = (List<Map<String, Object>>) section.get(k).get("toneserial");
                ArrayList<Integer> tempArrayList = new ArrayList<Integer>();
                // 将音高保存到集合中
                for (int l = 0; l < list2.size(); l++) {
                    // Every float is truncated toward zero, but only index 0, the pitch, is kept
                    // for comparison.
                    float[] tone = (float[]) list2.get(l).get("tone");
                    int[] toneInt = new int[tone.length];
                    for (int len = 0; len < tone.length; len++) {
                        toneInt[len] = (int) tone[len];
                    }
                    tempArrayList.add(toneInt[0]);
                }
                xmListConverted.add(tempArrayList);
                mFormat.setSection(i);
                mFormat.setNum(k);
                // The key is the running count before it is incremented, which equals this entry's
                // index in xmListConverted.
                mapping.put(String.valueOf(allToneNum), mFormat);
                allToneNum++;
            }
        }
        // 将MIDI转换为音高集合
        for (int i = 0; i < xmidiList.size(); i++) {
            ArrayList<int[]> list = xmidiList.get(i);
            ArrayList<Integer> tempArrayList = new ArrayList<Integer>();
            for (int k = 0; k < list.size(); k++) {
                // Index 2 of each event is the value compared with score pitches.
                tempArrayList.add(list.get(k)[2]);
            }
            xmidiListConverted.add(tempArrayList);
        }
    }

    /**
     * 用于判断两个集合是否相等。不考虑元素的顺序。</br> 如果删除元素顺序也要参加比较，就可以删除sort排序的语句。
     *
     * @param col1
     * @param col2 比较元素
     * @return 为空两个集合为null，是返回false；都为空集合返回true
     */
    public static <T> boolean equals(Collection<T> col1, Collection<T> col2) {
        // Differing sizes give false without any sorting, and only the equal-size, non-empty
        // branch adds to the static time. Unlike isEquals, duplicates matter here: Integer lists
        // [1,2] and [2,1] are equal, [1,1,2] and [1,2,2] are not.
        long start = System.currentTimeMillis();
        boolean equal = false;
        if (null != col1 && null != col2) {
            if (col1.isEmpty() && col2.isEmpty()) {
                equal = true;
            } else if (col1.size() == col2.size()) {
                List<T> alist = new ArrayList<T>(col1);
                List<T> blist = new ArrayList<T>(col2);
                // 用于存储源（待比较的两个集合）排序后的状态，不影响原数据
                Comparator<T> comp = new Comparator<T>() {
                    public int compare(T t1, T t2) {
                        // Orders by hash code through subtraction; for Integer elements the hash
                        // code is the value itself, so numbers sort ascending.
                        return t1.hashCode() - t2.hashCode();
                    };
                };
                Collections.sort(alist, comp); // 排序
                Collections.sort(blist, comp);
                equal = alist.equals(blist);
                long end = System.currentTimeMillis();
                time += (end - start);
            }
        }
        return equal;
    }

    /**
     * Drives the whole evaluation from the two inputs, which are kept by reference, not copied.
     * The Log.v calls report elapsed whole seconds, because the millisecond differences are
     * integer-divided by 1000.
     */
    public void doEvaluation(List<Map<String, Object>> mList, Vector<ArrayList<int[]>> midiList) {
        this.xmidiList = midiList;
        this.xmList = mList;
        time = 0;
        long start = System.currentTimeMillis();
        // 数据转换 结果是获得Vector<ArrayList<Integer>>格式数据
        this.convertData();
        Log.v("数据装换：", String.valueOf((System.currentTimeMillis()-start)/1000));


        resultMappingList = new ArrayList<ResultMapping>();
        ResultMapping resMapping = new ResultMapping();

        // 动态规划
        int len_i = xmListConverted.size();
        // Uses the raw MIDI list size; convertData makes exactly one converted list per group, so
        // both sizes agree.
        int len_j = xmidiList.size();
        // Cell [i][j] holds the longest common subsequence of the first i entries and first j
        // groups; row 0 and column 0 stay 0 as the empty-prefix base.
        lcs = new short[len_i + 1][len_j + 1];
        // 初始化
        for (int i = 0; i <= len_i; i++) {
            lcs[i][0] = 0;
        }
        for (int j = 0; j <= len_j; j++) {
            lcs[0][j] = 0;
        }
        long startTime = System.currentTimeMillis();
        boolean equal;
        for (int loop_i = 1; loop_i <= len_i; loop_i++) {
			/* 状态矩阵第i条边数组格式 */
            for (int loop_j = 1; loop_j <= len_j; loop_j++) {
            /* 状态矩阵第j条边数组格式 */
                start = System.currentTimeMillis();
                // An entry and a group count as equal when isEquals holds, so a chord played in a
                // different order still matches; this is the only pitch test the alignment uses.
                equal = isEquals(xmListConverted.get(loop_i - 1), xmidiListConverted.get(loop_j - 1));//比较第loop_i-1个乐谱音和第loop_j-1个MIDI音
                long end = System.currentTimeMillis();
                time += (end - start);
                if (equal) {
                    lcs[loop_i][loop_j] = (short) (lcs[loop_i - 1][loop_j - 1] + 1);
                } else if (lcs[loop_i][loop_j - 1] > lcs[loop_i - 1][loop_j]) {
                    lcs[loop_i][loop_j] = lcs[loop_i][loop_j - 1];
                } else {
                    lcs[loop_i][loop_j] = lcs[loop_i - 1][loop_j];
                }
            }
        }
        Log.v("对比时间：", String.valueOf((System.currentTimeMillis()-startTime)/1000));
        Log.v("集合对比时间：：", String.valueOf((time)/1000));
        // Total number of pairs the backtrack will recover; with an empty score or no MIDI groups
        // it is 0 and no pair is made.
        int nSameNum = lcs[len_i - 1 + 1][len_j - 1 + 1];
        // 获得匹配音乐和MIDI数据对应关系的LIST
        int loop_i = len_i - 1 + 1;
        int loop_j = len_j - 1 + 1;
        // Walks back from the bottom-right cell: moving up is tried first, then left, and only
        // when neither neighbour holds the same value is the cell a match, taken diagonally. Pairs
        // are therefore added from the last match to the first. In the main sample, entry 0 pairs
        // with group 0 and entries 3, 4, 5 with groups 1, 2, 3.
        while (nSameNum > 0) {
            if (lcs[loop_i][loop_j] == lcs[loop_i - 1][loop_j]) {
                loop_i--;
            } else if (lcs[loop_i][loop_j] == lcs[loop_i][loop_j - 1]) {
                loop_j--;
            } else {
                nSameNum--;
                resMapping = new ResultMapping();
                // Table indices run one ahead of list indices, hence the -1.
                resMapping.setSourceLoc(loop_i - 1);
                resMapping.setTargetLoc(loop_j - 1);
                resultMappingList.add(resMapping);
                loop_i--;
                loop_j--;
            }
        }

        startTime = System.currentTimeMillis();
        // 结果集筛选并转换
        getResultSet();
        Log.v("正确集获得时间：：", String.valueOf((System.currentTimeMillis()-startTime)/1000));

        startTime = System.currentTimeMillis();
        // 错误集筛选并转换
        getWoringSets();
        Log.v("错误集获得时间：：", String.valueOf((System.currentTimeMillis()-startTime)/1000));
    }

    /**
     * For every run of one or more score entries skipped between consecutive matches, adds a hint
     * naming the first and last skipped entry with the MIDI groups played between those matches,
     * plus one hint per further measure the run crosses. MIDI groups lying between matches whose
     * score entries are adjacent produce no hint.
     */
    private void getWoringSets() {
        int len = resultMappingList.size() - 1;
        // 逆转获得的结果
        ArrayList<ResultMapping> inverseResultMappingList = new ArrayList<ResultMapping>();
        System.out.println("正确集的长度："+len);
        for (int j = len; j >= 0; j--) {
            inverseResultMappingList.add(resultMappingList.get(j));
        }
        // 加入默认结束位置
        ResultMapping resMapping = new ResultMapping();
        System.out.println("谱长度："+xmListConverted.size());
        System.out.println("MIDI长度："+xmidiListConverted.size());
        resMapping.setSourceLoc(xmListConverted.size());
        resMapping.setTargetLoc(xmidiListConverted.size());
        inverseResultMappingList.add(resMapping);

        int inverSize = inverseResultMappingList.size();
        int difInCompose = 0,difInMidi = 0;
        int section = 0;
        int section2 = 0;
        // Starts one before index 0 on both sides so that a gap at the very start is caught as
        // well.
        ResultMapping preResMapping = new ResultMapping();
        preResMapping.setSourceLoc(-1);
        preResMapping.setTargetLoc(-1);
        for (int i = 0; i < inverSize; i++) {
            ResultMapping resultMappingDAO = inverseResultMappingList.get(i);
            difInCompose = resultMappingDAO.getSourceLoc() - preResMapping.getSourceLoc();
            // The MIDI difference is only printed; the decision below rests on the score
            // difference alone.
            difInMidi = resultMappingDAO.getTargetLoc() - preResMapping.getTargetLoc();
            System.out.println("谱差值："+difInCompose);
            System.out.println("MIDI差值："+difInMidi);
            // A difference of 1 means adjacent entries, nothing skipped; matches at entries 0 and
            // 3 skip entries 1 and 2.
            if(difInCompose>1){
                HashMap<String, Object> wMap = new HashMap<String, Object>();
                ArrayList<Map<String, Object>> wMList = new ArrayList<Map<String, Object>>();

                // Both keys exist because a difference above 1 keeps pre + 1 and current - 1
                // within 0 to allToneNum - 1.
                section = mapping.get(String.valueOf(preResMapping.getSourceLoc()+1)).getSection();
                section2 = mapping.get(String.valueOf(resultMappingDAO.getSourceLoc()-1)).getSection();
                System.out.println("错误开始小节："+section);
                System.out.println("错误结束小节："+section2);
                wMap.put("section",section);
                wMap.put("sectionStart",mapping.get(String.valueOf(preResMapping.getSourceLoc()+1)).getNum());
                wMap.put("section2",section2);
                wMap.put("sectionEnd",mapping.get(String.valueOf(resultMappingDAO.getSourceLoc()-1)).getNum());
                // A one-element array holding 1.0; the same array object is put into every
                // per-measure hint of this gap.
                double[] wResult=new double[1];
                wResult[0]=1.0;
                wMap.put("wResult", wResult);
                wMList.add(wMap);
                Vector<ArrayList<int[]>> wMidiVector = new Vector<ArrayList<int[]>>();
                // Groups strictly between the two matched groups; when those groups are adjacent,
                // start exceeds end and the vector stays empty.
                int start = preResMapping.getTargetLoc()+1;
                int end = resultMappingDAO.getTargetLoc()-1;
                System.out.println( "start "+start);
                System.out.println( "end "+end);

                for (int j = start; j <= end; j++) {
                    wMidiVector.add(xmidiList.get(j));
                }
                Map<String, Object> rMap = new HashMap<String, Object>();
                // wMList always holds one map at this point, so the hint is always added.
                if (wMList.size() != 0 || wMidiVector.size() != 0) {
                    rMap.put("wMusic",wMList);
                    rMap.put("wMidi", wMidiVector);
                    wrongCheckHint.add(rMap);
                }
                // Adds one hint for each measure after the first affected one, up to and including
                // the last, with sectionStart and sectionEnd 0 and no MIDI. In the main sample the
                // tail gap runs from entry 6 in measure 2 to entry 35 in measure 15, giving one
                // hint plus 13 measure hints.
                while(section2>section) {
                    HashMap<String, Object> wMap1 = new HashMap<String, Object>();
                    ArrayList<Map<String, Object>> wMList1 = new ArrayList<Map<String, Object>>();
                    section++;
                    System.out.println("多余错误开始小节："+section);
                    System.out.println("多余错误结束小节："+section2);
                    wMap1.put("section", section);
                    wMap1.put("sectionStart", 0);
                    wMap1.put("sectionEnd", 0);
                    wMap1.put("section2",section2);
                    wMap1.put("wResult", wResult);
                    wMList1.add(wMap1);
                    Vector<ArrayList<int[]>> wMidiVector1 = new Vector<ArrayList<int[]>>();
                    Map<String, Object> rMap1 = new HashMap<String, Object>();
                    if (wMList1.size() != 0 || wMidiVector1.size() != 0) {
                        rMap1.put("wMusic", wMList1);
                        rMap1.put("wMidi", wMidiVector1);
                        wrongCheckHint.add(rMap1);
                    }
                }
            }
            preResMapping = resultMappingDAO;
        }
    }

    /**
     * Prints an entry's pitches, then the index-2 values of a MIDI group, on one line with no
     * trailing newline.
     */
    private void print(ArrayList<Integer> tones, ArrayList<int[]> midis) {
        System.out.print("乐谱数据: ");
        for (int i = 0; i < tones.size(); i++) {
            System.out.print(String.valueOf(tones.get(i)) + " ");
        }
        System.out.print("对应MIDI数据: ");
        for (int j = 0; j < midis.size(); j++) {
            System.out.print(midis.get(j)[2] + " ");
        }
    }

    /**
     * An entry and a group are equal when both are empty, or when they have the same size and
     * every MIDI pitch occurs among the entry's pitches. Order is ignored, so [62,61,60] equals
     * [60,62,61], and so is multiplicity, so [60,60,62] equals [60,62,62]. A null list gives
     * false.
     */
    private static boolean isEquals(ArrayList<Integer> tones, ArrayList<Integer> midis) {
        boolean equal = false;
        if (null != tones && null != midis) {
            if (tones.isEmpty() && midis.isEmpty()) {
                equal = true;
            } else if (tones.size() == midis.size()) {
                if (tones.containsAll(midis)) {
                    equal = true;
                }
            }
        }
        return equal;
    }

    /*
     * 获取正确集合
     */
    private void getResultSet() {
        // Turns each matched pair into a result map and pairs each score note of the entry with
        // the first event of the matched group that has the same pitch; those note records go to
        // doTimeCheck. Then sets score from matched entries over allToneNum and, when timing is
        // on, from on-time notes over note records. Pairs are visited as stored, last match first.
        int resultMappingListSize = resultMappingList.size();
        List<float[]> matchTone = new ArrayList<float[]>();
        for (int i = 0; i < resultMappingListSize; i++) {
            HashMap<String, Integer> map = new HashMap<String, Integer>();
            MelodyDataFormat tempFormat = mapping.get(String.valueOf(resultMappingList.get(i).getSourceLoc()));
            int section = tempFormat.getSection();
            int sectionStart = tempFormat.getNum();
            int midiStart = resultMappingList.get(i).getTargetLoc();
            map.put("section", section);
            map.put("sectionStart", sectionStart);
            map.put("sectionEnd", sectionStart);
            map.put("midiStart", midiStart);
            map.put("midiEnd", midiStart);
            result.add(map);

            // Looks the entry up again in xmList because xmListConverted keeps only pitches, while
            // the duration at tone index 1 is needed.
            List<Map<String, Object>> xSection = (List<Map<String, Object>>) this.xmList.get(section).get("section");
            List<Map<String, Object>> toneserial = (List<Map<String, Object>>) xSection.get(sectionStart).get("toneserial");
            ArrayList<int[]> miditoneserial = this.xmidiList.get(resultMappingList.get(i).getTargetLoc());
            for (int tmpI = 0; tmpI < toneserial.size(); tmpI++) {
                float[] tone = (float[]) toneserial.get(tmpI).get("tone");
                float tmpTone = tone[0];
                float[] tmpToneTime = new float[8];
                // Only the first event with an equal pitch is used, and a score note without one
                // adds no record, so mSize can be smaller than the number of notes in matched
                // entries.
                for (int j = 0; j < miditoneserial.size(); j++) {
                    int[] tmpMidiTone = miditoneserial.get(j);
                    // A float pitch is compared with an int, so only integral pitch values can
                    // find a partner.
                    if (tmpTone == tmpMidiTone[2]) {
                        tmpToneTime[0] = tmpTone;
                        tmpToneTime[1] = tone[1];
                        tmpToneTime[2] = tmpMidiTone[4];
                        tmpToneTime[3] = section;
                        tmpToneTime[4] = sectionStart;
                        tmpToneTime[5] = midiStart;
                        // Index 6 is MIDI index 4 times score index 1; in the main sample, entry
                        // 0's notes get 41 x 4 = 164.
                        tmpToneTime[6] = tmpMidiTone[4] * tone[1];
                        tmpToneTime[7] = tmpI;
                        matchTone.add(tmpToneTime);
                        break;
                    }
                }
            }
        }
        int mSize = matchTone.size();
        // doTimeCheck needs at least one record, since it reads the last cluster it builds.
        if(mSize>0) {
            doTimeCheck(matchTone);
        }
        double mcount,rcount,tmpAccuracy;
        mcount = allToneNum;
        rcount = resultMappingList.size();
        // Ratio of matched entries to all entries; 4 / 36 in the main sample. An empty score makes
        // this 0 / 0, which is NaN.
        tmpAccuracy = rcount/mcount;
        // 平均分计算
        if(timeType != 0) {
            if(mSize != 0) {
                // 2 of 4 entries matched with 3 of 6 notes on time give 40 + 10 = 50; the main
                // sample gives 4/36 x 80 + 6/6 x 20, about 28.89. With no note records the score
                // is 0 even when entries matched, for example two empty entries.
                this.score = tmpAccuracy * 100 * 0.8 + this.rTimeNum/mSize * 100 * 0.2;
            }else{
                this.score = 0;
            }
        }else{
            // timeType 0 scores pitch matching alone.
            this.score = tmpAccuracy * 100;
        }
        // The BigDecimal takes the double's exact binary value, and DOWN cuts instead of rounding,
        // so about 28.888 becomes 0.2888.
        BigDecimal scaled =new BigDecimal(this.score/100);
        scaled = scaled.setScale(4,RoundingMode.DOWN);
        accuracy = scaled.doubleValue();
        rightToneNum = (int) rcount;
        allToneNum = (int) mcount;
    }

    /*
     * 获取错误集合
     */
    private void getWoringSet() {
        // Builds one hint per skipped score entry by walking entry index i from -1 up to
        // allToneNum alongside the ascending matches, with k the position in that list and max the
        // MIDI group of the last match passed. Each branch decides how many MIDI groups to attach
        // to the skipped entries; hints with no group left get null under "wResult". It reads
        // resultMappingList and mapping, so it depends on doEvaluation having run.
        int k = 0, max = 0;
        int len = resultMappingList.size() - 1;
        // 逆转获得的结果
        ArrayList<ResultMapping> inverseResultMappingList = new ArrayList<ResultMapping>();
        // 加入默认起始位置
        ResultMapping resMapping = new ResultMapping();
        resMapping.setSourceLoc(-1);
        // Sentinel for the walk: source -1 matches the starting i, and target 0 sets max to the
        // first group.
        resMapping.setTargetLoc(0);
        inverseResultMappingList.add(resMapping);
        for (int j = len; j >= 0; j--) {
            inverseResultMappingList.add(resultMappingList.get(j));
        }
        // i is advanced inside the branches, not in the loop header.
        for (int i = -1; i < allToneNum; ) {
            ResultMapping resultMappingDAO = inverseResultMappingList.get(k);
            // Reaching a matched entry steps past it; k stops at the last match, so after that
            // every remaining i lands in the final else branch.
            if (i == resultMappingDAO.getSourceLoc()) {
                i++;
                if (k < resultMappingList.size()) {
                    k++;
                }
                max = resultMappingDAO.getTargetLoc();// 左边线段的终点
            } else if (resultMappingDAO.getSourceLoc() - i > resultMappingDAO.getTargetLoc() - max - 1) {
                HashMap<String, Object> wMap;
                ArrayList<Map<String, Object>> wMList;
                Vector<ArrayList<int[]>> wMidiVector;
                Map<String, Object> rMap;

                int recordMax = max;
                int j;
                for (j = i; j < resultMappingDAO.getSourceLoc(); j++) {
                    // 直接删除
                    if (recordMax < (resultMappingDAO.getTargetLoc() - 1)) {
                        wMap = new HashMap<String, Object>();
                        wMList = new ArrayList<Map<String, Object>>();

                        wMap.put("section", mapping.get(String.valueOf(j)).getSection());
                        wMap.put("sectionStart", mapping.get(String.valueOf(j)).getNum());
                        wMap.put("sectionEnd", mapping.get(String.valueOf(j)).getNum());
                        double[] wResult=new double[1];
                        wResult[0]=0.0;
                        wMap.put("wResult", wResult);
                        wMList.add(wMap);
                        wMidiVector = new Vector<ArrayList<int[]>>();
                        wMidiVector.add(xmidiList.get(recordMax));
                        rMap = new HashMap<String, Object>();
                        if (wMList.size() != 0 || wMidiVector.size() != 0) {
                            rMap.put("wMusic",wMList);
                            rMap.put("wMidi", wMidiVector);
                            wrongCheckHint.add(rMap);
                        }
                        recordMax++;
                    }else{
                        wMap = new HashMap<String, Object>();
                        wMList = new ArrayList<Map<String, Object>>();

                        wMap.put("section", mapping.get(String.valueOf(j)).getSection());
                        wMap.put("sectionStart", mapping.get(String.valueOf(j)).getNum());
                        wMap.put("sectionEnd", mapping.get(String.valueOf(j)).getNum());
                        double[] wResult=new double[1];
                        wResult[0]=0.0;
                        wMap.put("wResult", null);
                        wMList.add(wMap);
                        wMidiVector = new Vector<ArrayList<int[]>>();
                        rMap = new HashMap<String, Object>();
                        if (wMList.size() != 0 || wMidiVector.size() != 0) {
                            rMap.put("wMusic",wMList);
                            rMap.put("wMidi", wMidiVector);
                            wrongCheckHint.add(rMap);
                        }
                    }
                }
                i = j;
            } else if (i < resultMappingDAO.getSourceLoc()) {
                HashMap<String, Object> wMap;
                ArrayList<Map<String, Object>> wMList;
                Vector<ArrayList<int[]>> wMidiVector;
                Map<String, Object> rMap;

                int recordMax = max;
                int j;
                for (j = i; j < resultMappingDAO.getSourceLoc() - 1; j++) {
                    // 将错误乐谱插入到错误数字谱集合中
                    wMap = new HashMap<String, Object>();
                    wMList = new ArrayList<Map<String, Object>>();

                    wMap.put("section", mapping.get(String.valueOf(j)).getSection());
                    wMap.put("sectionStart", mapping.get(String.valueOf(j)).getNum());
                    wMap.put("sectionEnd", mapping.get(String.valueOf(j)).getNum());
                    double[] wResult=new double[1];
                    wResult[0]=0.0;
                    wMap.put("wResult", wResult);
                    wMList.add(wMap);
                    wMidiVector = new Vector<ArrayList<int[]>>();
                    // 将移除的MIDI插入到错误MIDI集合中
                    wMidiVector.add(xmidiList.get(recordMax));
                    rMap = new HashMap<String, Object>();
                    if (wMList.size() != 0 || wMidiVector.size() != 0) {
                        rMap.put("wMusic", wMList);
                        rMap.put("wMidi", wMidiVector);
                        wrongCheckHint.add(rMap);
                    }
                    recordMax++;
                }
                // 将最后一个错误乐谱插入到错误数字谱集合中
                wMap = new HashMap<String, Object>();
                wMList = new ArrayList<Map<String, Object>>();

                wMap.put("section", mapping.get(String.valueOf(j)).getSection());
                wMap.put("sectionStart", mapping.get(String.valueOf(j)).getNum());
                wMap.put("sectionEnd", mapping.get(String.valueOf(j)).getNum());
                double[] wResult=new double[1];
                wResult[0]=0.0;
                wMap.put("wResult", wResult);
                wMList.add(wMap);
                wMidiVector = new Vector<ArrayList<int[]>>();
                // recordMax carries on from the loop above, so no group is attached twice.
                for (; recordMax < resultMappingDAO.getTargetLoc(); recordMax++) {
                    // 将移除的MIDI插入到错误MIDI集合中
                    wMidiVector.add(xmidiList.get(recordMax));
                }
                rMap = new HashMap<String, Object>();
                if (wMList.size() != 0 || wMidiVector.size() != 0) {
                    rMap.put("wMusic", wMList);
                    rMap.put("wMidi", wMidiVector);
                    wrongCheckHint.add(rMap);
                }
                // j is the last skipped entry here, so i lands on the next matched entry.
                i = j + 1;
            }else{
                // Tail after the last match: compares the entries left with the groups left, using
                // the same one-group-per-entry scheme as the branches above.
                if(allToneNum - i > xmidiList.size()-max) {
                    int recordMax = max;
                    int j;
                    HashMap<String, Object> wMap;
                    ArrayList<Map<String, Object>> wMList;
                    Vector<ArrayList<int[]>> wMidiVector;
                    Map<String, Object> rMap;
                    for (j = i; j < allToneNum; j++) {
                        if (recordMax < (xmidiList.size() - 1)) {
                            wMap = new HashMap<String, Object>();
                            wMList = new ArrayList<Map<String, Object>>();

                            wMap.put("section", mapping.get(String.valueOf(j)).getSection());
                            wMap.put("sectionStart", mapping.get(String.valueOf(j)).getNum());
                            wMap.put("sectionEnd", mapping.get(String.valueOf(j)).getNum());
                            double[] wResult=new double[1];
                            wResult[0]=0.0;
                            wMap.put("wResult", wResult);
                            wMList.add(wMap);
                            wMidiVector = new Vector<ArrayList<int[]>>();
                            wMidiVector.add(xmidiList.get(recordMax));
                            rMap = new HashMap<String, Object>();
                            if (wMList.size() != 0 || wMidiVector.size() != 0) {
                                rMap.put("wMusic", wMList);
                                rMap.put("wMidi", wMidiVector);
                                wrongCheckHint.add(rMap);
                            }
                            recordMax++;
                        } else {
                            wMap = new HashMap<String, Object>();
                            wMList = new ArrayList<Map<String, Object>>();
                            wMap.put("section", mapping.get(String.valueOf(j)).getSection());
                            wMap.put("sectionStart", mapping.get(String.valueOf(j)).getNum());
                            wMap.put("sectionEnd", mapping.get(String.valueOf(j)).getNum());
                            double[] wResult=new double[1];
                            wResult[0]=0.0;
                            wMap.put("wResult", null);
                            wMList.add(wMap);
                            wMidiVector = new Vector<ArrayList<int[]>>();
                            rMap = new HashMap<String, Object>();
                            if (wMList.size() != 0 || wMidiVector.size() != 0) {
                                rMap.put("wMusic", wMList);
                                rMap.put("wMidi", wMidiVector);
                                wrongCheckHint.add(rMap);
                            }
                        }
                    }
                    i = j;
                } else {
                    HashMap<String, Object> wMap;
                    ArrayList<Map<String, Object>> wMList;
                    Vector<ArrayList<int[]>> wMidiVector;
                    Map<String, Object> rMap;

                    int recordMax = max;
                    int j;
                    for (j = i; j < allToneNum - 1; j++) {
                        // 将错误乐谱插入到错误数字谱集合中
                        wMap = new HashMap<String, Object>();
                        wMList = new ArrayList<Map<String, Object>>();

                        wMap.put("section", mapping.get(String.valueOf(j)).getSection());
                        wMap.put("sectionStart", mapping.get(String.valueOf(j)).getNum());
                        wMap.put("sectionEnd", mapping.get(String.valueOf(j)).getNum());
                        double[] wResult=new double[1];
                        wResult[0]=0.0;
                        wMap.put("wResult", wResult);
                        wMList.add(wMap);
                        wMidiVector = new Vector<ArrayList<int[]>>();
                        // 将移除的MIDI插入到错误MIDI集合中
                        wMidiVector.add(xmidiList.get(recordMax));
                        rMap = new HashMap<String, Object>();
                        if (wMList.size() != 0 || wMidiVector.size() != 0) {
                            rMap.put("wMusic", wMList);
                            rMap.put("wMidi", wMidiVector);
                            wrongCheckHint.add(rMap);
                        }
                        recordMax++;
                    }
                    // 将最后一个错误乐谱插入到错误数字谱集合中
                    wMap = new HashMap<String, Object>();
                    wMList = new ArrayList<Map<String, Object>>();

                    wMap.put("section", mapping.get(String.valueOf(j)).getSection());
                    wMap.put("sectionStart", mapping.get(String.valueOf(j)).getNum());
                    wMap.put("sectionEnd", mapping.get(String.valueOf(j)).getNum());
                    double[] wResult=new double[1];
                    wResult[0]=0.0;
                    wMap.put("wResult", wResult);
                    wMList.add(wMap);
                    wMidiVector = new Vector<ArrayList<int[]>>();
                    for (; recordMax < resultMappingDAO.getTargetLoc(); recordMax++) {
                        // 将移除的MIDI插入到错误MIDI集合中
                        wMidiVector.add(xmidiList.get(recordMax));
                    }
                    rMap = new HashMap<String, Object>();
                    if (wMList.size() != 0 || wMidiVector.size() != 0) {
                        rMap.put("wMusic", wMList);
                        rMap.put("wMidi", wMidiVector);
                        wrongCheckHint.add(rMap);
                    }
                    i = j + 1;
                }
            }
        }
    }

    /**
     * Splits a comma-joined string such as outputParam returns; String.split drops trailing empty
     * strings, so "3,3," yields two elements.
     */
    public String[] getEvaParam(String evaParam){
        return evaParam.split(",");
    }

    /**
     * 分析评测的入口，也可以在代码内直接调用该测试算法
     */
    public static void main(String[] args) {
        // Builds a sample of 16 measures with 36 entries and 7 MIDI groups and runs doEvaluation
        // on them. Entry 0 holds three tones that group 0 plays in another order, and measure 1's
        // pitches 59, 55, 59 reappear as groups 1 to 3, so four pairs match; groups 4 to 6 match
        // nothing.
        List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
        ArrayList<Map<String, Object>> mSection = new ArrayList<Map<String,Object>>();
        HashMap<String, Object> smap = new HashMap<String, Object>();
        ArrayList<Map<String, Object>> mArray = new ArrayList<Map<String, Object>>();
        HashMap<String, Object> amap = new HashMap<String, Object>();
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Only index 0, the pitch, and index 1, the duration value, of these arrays are read by
        // the evaluation.
        float[] tone = {62,4,1,1,1,8,0};
        map.put("tone", tone);
        mArray.add(map);
        map = new HashMap<String, Object>();
        tone = new float[]{61,4,1,1,1,8,0};
        map.put("tone",tone);
        mArray.add(map);
        map = new HashMap<String, Object>();
        tone = new float[]{60,4,1,1,1,8,0};
        map.put("tone",tone);
        mArray.add(map);
        // All three tones go into one toneserial, so they form a single entry that is compared as
        // one set.
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{64,4,1,2,1,9,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{62,4,1,3,1,8,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        smap.put("section", mSection);
        mList.add(smap);

        mSection = new ArrayList<Map<String,Object>>();
        smap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        amap = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        tone = new float[]{59,4,2,1,2,18,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{55,4,2,2,2,16,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{59,4,2,3,2,18,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        smap.put("section", mSection);
        mList.add(smap);

        mSection = new ArrayList<Map<String,Object>>();
        smap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        amap = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        tone = new float[]{62,4,3,1,1,8,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{64,4,3,2,1,9,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{62,4,3,3,1,8,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        smap.put("section", mSection);
        mList.add(smap);

        mSection = new ArrayList<Map<String,Object>>();
        smap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        amap = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        // Duration 1.3333334 would change index 6 only for matched notes, and this entry is not
        // matched in the sample.
        tone = new float[]{59,1.3333334f,4,1,2,18,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        smap.put("section", mSection);
        mList.add(smap);

        mSection = new ArrayList<Map<String,Object>>();
        smap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        amap = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        tone = new float[]{62,1.3333334f,5,1,1,8,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        smap.put("section", mSection);
        mList.add(smap);

        mSection = new ArrayList<Map<String,Object>>();
        smap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        amap = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        tone = new float[]{64,1.3333334f,6,1,1,9,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        smap.put("section", mSection);
        mList.add(smap);

        mSection = new ArrayList<Map<String,Object>>();
        smap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        amap = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        tone = new float[]{60,4,7,1,2,19,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{59,4,7,2,2,18,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{60,4,7,3,2,19,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        smap.put("section", mSection);
        mList.add(smap);

        mSection = new ArrayList<Map<String,Object>>();
        smap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        amap = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        tone = new float[]{57,2,8,1,2,17,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{57,4,8,2,2,17,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        smap.put("section", mSection);
        mList.add(smap);

        mSection = new ArrayList<Map<String,Object>>();
        smap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        amap = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        tone = new float[]{57,4,9,1,2,17,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{57,4,9,2,2,17,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{57,4,9,3,2,17,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        smap.put("section", mSection);
        mList.add(smap);

        mSection = new ArrayList<Map<String,Object>>();
        smap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        amap = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        tone = new float[]{60,4,10,1,2,19,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{59,4,10,2,2,18,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{57,4,10,3,2,17,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        smap.put("section", mSection);
        mList.add(smap);

        mSection = new ArrayList<Map<String,Object>>();
        smap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        amap = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        tone = new float[]{60,4,11,1,2,19,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{59,4,11,2,2,18,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{57,4,11,3,2,17,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        smap.put("section", mSection);
        mList.add(smap);

        mSection = new ArrayList<Map<String,Object>>();
        smap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        amap = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        tone = new float[]{64,1.3333334f,12,1,1,9,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        smap.put("section", mSection);
        mList.add(smap);

        mSection = new ArrayList<Map<String,Object>>();
        smap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        amap = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        tone = new float[]{62,4,13,1,1,8,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{62,4,13,2,1,8,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{62,4,13,3,1,8,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        smap.put("section", mSection);
        mList.add(smap);

        mSection = new ArrayList<Map<String,Object>>();
        smap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        amap = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        tone = new float[]{62,2,14,1,1,8,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{60,4,14,2,1,7,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        smap.put("section", mSection);
        mList.add(smap);

        mSection = new ArrayList<Map<String,Object>>();
        smap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        amap = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        tone = new float[]{59,4,15,1,2,18,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{57,4,15,2,2,17,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        amap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        tone = new float[]{59,4,15,3,2,18,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        smap.put("section", mSection);
        mList.add(smap);

        mSection = new ArrayList<Map<String,Object>>();
        smap = new HashMap<String, Object>();
        mArray = new ArrayList<Map<String, Object>>();
        amap = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        tone = new float[]{50,1.3333334f,16,1,2,16,0};
        map.put("tone",tone);
        mArray.add(map);
        amap.put("toneserial", mArray);
        mSection.add(amap);
        smap.put("section", mSection);
        mList.add(smap);

        Vector<ArrayList<int[]>> midiList = new Vector<ArrayList<int[]>>();
        ArrayList<int[]> miditone=new ArrayList<int[]>();
        // Index 2 is compared with score pitches and index 4 feeds the timing product;
        // doEvaluation reads no other index.
        int[] music={169,-112,60,64,41};
        miditone.add(music);
        music=new int[]{169,-112,62,64,41};
        miditone.add(music);
        music=new int[]{169,-112,61,64,41};
        miditone.add(music);
        midiList.add(miditone);

        miditone=new ArrayList<int[]>();
        music=new int[]{37,-112,59,53,48};
        miditone.add(music);
        midiList.add(miditone);

        miditone=new ArrayList<int[]>();
        music=new int[]{37,-112,55,50,48};
        miditone.add(music);
        midiList.add(miditone);

        miditone=new ArrayList<int[]>();
        music=new int[]{35,-112,59,75,38};
        miditone.add(music);
        midiList.add(miditone);

        miditone=new ArrayList<int[]>();
        music=new int[]{35,-112,40,75,38};
        miditone.add(music);
        midiList.add(miditone);

        miditone=new ArrayList<int[]>();
        music=new int[]{35,-112,42,75,38};
        miditone.add(music);
        midiList.add(miditone);

        miditone=new ArrayList<int[]>();
        music=new int[]{35,-112,49,75,38};
        miditone.add(music);
        midiList.add(miditone);

        // With the defaults, the six note records form one cluster with a mean of about 171.3, all
        // within 1.5 of it, so the score is about 28.89 and wrongCheckHint ends with 15 hints.
        Evaluation evaluation = new Evaluation();
        evaluation.doEvaluation(mList, midiList);
        List<Map<String,Integer>> result = evaluation.result;
        List<Map<String,Object>> wrongCheckHint = evaluation.wrongCheckHint;
        Map<String,Integer> map2;
        // The loop only fetches each result map; nothing is printed or checked.
        for (int i = 0; i < result.size(); i++) {
            map2 = result.get(i);
        }
    }

}
