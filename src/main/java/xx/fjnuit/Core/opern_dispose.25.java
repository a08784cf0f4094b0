package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import xx.fjnuit.interfaces.interData;

/**
 * Layout and lookup helper for a staff view. It maps chord and expression labels to drawable ids,
 * draws a single note bitmap, and works out which row a bar falls on. Its public fields must be
 * filled in by the caller before get_hang is used.
 */
public class opern_dispose implements interData {

	HashMap<String, Integer> map;
	public float kuahao;
	public float left_frame_gap;
	/**
	 * The first entry must hold the track list under "guidao" and the last must hold a String[]
	 * under "quanju". With a single entry both keys come from the same map. An empty list makes
	 * get_hang throw.
	 */
	public List<Map<String, Object>> beat_Map_list;
	/**
	 * Starts at 4, but get_hang overwrites it with the value of the last bar it visits. Read it
	 * only after a get_hang call if that per-bar value is wanted.
	 */
	public float yinfu_canzao = 4,canvas_wide ;
	/**
	 * Both lists are indexed by bar number and must hold at least as many entries as the bar count
	 * in "quanju". max_List_1 holds each bar's width in the same units as canvas_wide and
	 * left_frame_gap.
	 */
	ArrayList<Float> max_List_1,canzao_List_1;
	/**
	 * Returns the drawable id for a label, or 0 when the label has no entry. The table is built on
	 * the first call and reused on later calls.
	 */
	public Integer get_pt(String name){
		// The table is built lazily, so a call before any drawing costs the full set of puts once.
		if(map==null){
			map = new HashMap<String, Integer>();
			map.put("A", R.drawable.staff_pt_1_01);
			map.put("A4", R.drawable.staff_pt_1_02);
			map.put("A7", R.drawable.staff_pt_1_03);
			map.put("Am", R.drawable.staff_pt_1_04);
			map.put("Am6", R.drawable.staff_pt_1_05);
			map.put("Am7", R.drawable.staff_pt_1_06);
			map.put("AonA", R.drawable.staff_pt_1_07);
			map.put("AonB", R.drawable.staff_pt_1_08);
			map.put("AonC", R.drawable.staff_pt_1_09);
			map.put("AonD", R.drawable.staff_pt_1_10);
			map.put("AonE", R.drawable.staff_pt_1_11);
			map.put("AonF", R.drawable.staff_pt_1_12);
			map.put("AonG", R.drawable.staff_pt_1_13);
			map.put("AmonA", R.drawable.staff_pt_1_14);
			map.put("B", R.drawable.staff_pt_1_15);
			map.put("B4", R.drawable.staff_pt_1_16);
			map.put("B7", R.drawable.staff_pt_1_17);
			map.put("Bm", R.drawable.staff_pt_1_18);
			map.put("Bm6", R.drawable.staff_pt_1_19);
			map.put("Bm7", R.drawable.staff_pt_1_20);
			map.put("BonA", R.drawable.staff_pt_1_21);
			map.put("BonB", R.drawable.staff_pt_1_22);
			map.put("BonC", R.drawable.staff_pt_1_23);
			map.put("BonD", R.drawable.staff_pt_1_24);
			map.put("BonE", R.drawable.staff_pt_1_25);
			map.put("BonF", R.drawable.staff_pt_1_26);
			map.put("BonG", R.drawable.staff_pt_1_27);
			map.put("BmonA", R.drawable.staff_pt_1_28);
			map.put("C", R.drawable.staff_pt_1_29);
			map.put("C4", R.drawable.staff_pt_1_30);
			map.put("C7", R.drawable.staff_pt_1_31);
			map.put("Cm", R.drawable.staff_pt_1_32);
			map.put("Cm6", R.drawable.staff_pt_1_33);
			map.put("Cm7", R.drawable.staff_pt_1_34);
			map.put("ConA", R.drawable.staff_pt_1_35);
			map.put("ConB", R.drawable.staff_pt_1_36);
			map.put("ConC", R.drawable.staff_pt_1_37);
			map.put("ConD", R.drawable.staff_pt_1_38);
			map.put("ConE", R.drawable.staff_pt_1_39);
			map.put("ConF", R.drawable.staff_pt_1_40);
			map.put("ConG", R.drawable.staff_pt_1_41);
			map.put("CmonA", R.drawable.staff_pt_1_42);
			map.put("D", R.drawable.staff_pt_1_43);
			map.put("D4", R.drawable.staff_pt_1_44);
			map.put("D7", R.drawable.staff_pt_1_45);
			map.put("Dm", R.drawable.staff_pt_1_46);
			map.put("Dm6", R.drawable.staff_pt_1_47);
			map.put("Dm7", R.drawable.staff_pt_1_48);
			map.put("DonA", R.drawable.staff_pt_1_49);
			map.put("DonB", R.drawable.staff_pt_1_50);
			map.put("DonC", R.drawable.staff_pt_1_51);
			map.put("DonD", R.drawable.staff_pt_1_52);
			map.put("DonE", R.drawable.staff_pt_1_53);
			map.put("DonF", R.drawable.staff_pt_1_54);
			map.put("DonG", R.drawable.staff_pt_1_55);
			map.put("DmonA", R.drawable.staff_pt_1_56);
			map.put("E", R.drawable.staff_pt_1_57);
			map.put("E4", R.drawable.staff_pt_1_58);
			map.put("E7", R.drawable.staff_pt_1_59);
			map.put("Em", R.drawable.staff_pt_1_60);
			map.put("Em6", R.drawable.staff_pt_1_61);
			map.put("Em7", R.drawable.staff_pt_1_62);
			map.put("EonA", R.drawable.staff_pt_1_63);
			map.put("EonB", R.drawable.staff_pt_1_64);
			map.put("EonC", R.drawable.staff_pt_1_65);
			map.put("EonD", R.drawable.staff_pt_1_66);
			map.put("EonE", R.drawable.staff_pt_1_67);
			map.put("EonF", R.drawable.staff_pt_1_68);
			map.put("EonG", R.drawable.staff_pt_1_69);
			map.put("EmonA", R.drawable.staff_pt_1_70);
			map.put("F", R.drawable.staff_pt_1_71);
			map.put("F4", R.drawable.staff_pt_1_72);
			map.put("F7", R.drawable.staff_pt_1_73);
			map.put("Fm", R.drawable.staff_pt_1_74);
			map.put("Fm6", R.drawable.staff_pt_1_75);
			map.put("Fm7", R.drawable.staff_pt_1_76);
			map.put("FonA", R.drawable.staff_pt_1_77);
			map.put("FonB", R.drawable.staff_pt_1_78);
			map.put("FonC", R.drawable.staff_pt_1_79);
			map.put("FonD", R.drawable.staff_pt_1_80);
			map.put("FonE", R.drawable.staff_pt_1_81);
			map.put("FonF", R.drawable.staff_pt_1_82);
			map.put("FonG", R.drawable.staff_pt_1_83);
			map.put("FmonA", R.drawable.staff_pt_1_84);
			map.put("G", R.drawable.staff_pt_1_85);
			map.put("G4", R.drawable.staff_pt_1_86);
			map.put("G7", R.drawable.staff_pt_1_87);
			map.put("Gm", R.drawable.staff_pt_1_88);
			map.put("Gm6", R.drawable.staff_pt_1_89);
			map.put("Gm7", R.drawable.staff_pt_1_90);
			map.put("GonA", R.drawable.staff_pt_1_91);
			map.put("GonB", R.drawable.staff_pt_1_92);
			map.put("GonC", R.drawable.staff_pt_1_93);
			map.put("GonD", R.drawable.staff_pt_1_94);
			map.put("GonE", R.drawable.staff_pt_1_95);
			map.put("GonF", R.drawable.staff_pt_1_96);
			map.put("GonG", R.drawable.staff_pt_1_97);
			map.put("GmonA", R.drawable.staff_pt_1_98);
			map.put("AmonB", R.drawable.staff_pt_2_01);
			map.put("AmonC", R.drawable.staff_pt_2_02);
			map.put("AmonD", R.drawable.staff_pt_2_03);
			map.put("AmonE", R.drawable.staff_pt_2_04);
			map.put("AmonF", R.drawable.staff_pt_2_05);
			map.put("AmonG", R.drawable.staff_pt_2_06);
			map.put("Am-5", R.drawable.staff_pt_2_07);
			map.put("Am-57", R.drawable.staff_pt_2_08);
			map.put("Am-5-7", R.drawable.staff_pt_2_09);
			map.put("#A", R.drawable.staff_pt_2_10);
			map.put("#A7", R.drawable.staff_pt_2_11);
			map.put("#Am", R.drawable.staff_pt_2_12);
			map.put("Aon#F", R.drawable.staff_pt_2_13);
			map.put("#Amon#C", R.drawable.staff_pt_2_14);
			map.put("BmonB", R.drawable.staff_pt_2_15);
			map.put("BmonC", R.drawable.staff_pt_2_16);
			map.put("BmonD", R.drawable.staff_pt_2_17);
			map.put("BmonE", R.drawable.staff_pt_2_18);
			map.put("BmonF", R.drawable.staff_pt_2_19);
			map.put("BmonG", R.drawable.staff_pt_2_20);
			map.put("Bm-5", R.drawable.staff_pt_2_21);
			map.put("Bm-57", R.drawable.staff_pt_2_22);
			map.put("Bm-5-7", R.drawable.staff_pt_2_23);
			map.put("#B", R.drawable.staff_pt_2_24);
			map.put("#B7", R.drawable.staff_pt_2_25);
			map.put("#Bm", R.drawable.staff_pt_2_26);
			map.put("Bon#F", R.drawable.staff_pt_2_27);
			map.put("#Bmon#C", R.drawable.staff_pt_2_28);
			map.put("CmonB", R.drawable.staff_pt_2_29);
			map.put("CmonC", R.drawable.staff_pt_2_30);
			map.put("CmonD", R.drawable.staff_pt_2_31);
			map.put("CmonE", R.drawable.staff_pt_2_32);
			map.put("CmonF", R.drawable.staff_pt_2_33);
			map.put("CmonG", R.drawable.staff_pt_2_34);
			map.put("Cm-5", R.drawable.staff_pt_2_35);
			map.put("Cm-57", R.drawable.staff_pt_2_36);
			map.put("Cm-5-7", R.drawable.staff_pt_2_37);
			map.put("#C", R.drawable.staff_pt_2_38);
			map.put("#C7", R.drawable.staff_pt_2_39);
			map.put("#Cm", R.drawable.staff_pt_2_40);
			map.put("Con#F", R.drawable.staff_pt_2_41);
			map.put("#Cmon#C", R.drawable.staff_pt_2_42);
			map.put("DmonB", R.drawable.staff_pt_2_43);
			map.put("DmonC", R.drawable.staff_pt_2_44);
			map.put("DmonD", R.drawable.staff_pt_2_45);
			map.put("DmonE", R.drawable.staff_pt_2_46);
			map.put("DmonF", R.drawable.staff_pt_2_47);
			map.put("DmonG", R.drawable.staff_pt_2_48);
			map.put("Dm-5", R.drawable.staff_pt_2_49);
			map.put("Dm-57", R.drawable.staff_pt_2_50);
			map.put("Dm-5-7", R.drawable.staff_pt_2_51);
			map.put("#D", R.drawable.staff_pt_2_52);
			map.put("#D7", R.drawable.staff_pt_2_53);
			map.put("#Dm", R.drawable.staff_pt_2_54);
			map.put("Don#F", R.drawable.staff_pt_2_55);
			map.put("#Dmon#C", R.drawable.staff_pt_2_56);
			map.put("EmonB", R.drawable.staff_pt_2_57);
			map.put("EmonC", R.drawable.staff_pt_2_58);
			map.put("EmonD", R.drawable.staff_pt_2_59);
			map.put("EmonE", R.drawable.staff_pt_2_60);
			map.put("EmonF", R.drawable.staff_pt_2_61);
			map.put("EmonG", R.drawable.staff_pt_2_62);
			map.put("Em-5", R.drawable.staff_pt_2_63);
			map.put("Em-57", R.drawable.staff_pt_2_64);
			map.put("Em-5-7", R.drawable.staff_pt_2_65);
			map.put("#E", R.drawable.staff_pt_2_66);
			map.put("#E7", R.drawable.staff_pt_2_67);
			map.put("#Em", R.drawable.staff_pt_2_68);
			map.put("Eon#F", R.drawable.staff_pt_2_69);
			map.put("#Emon#C", R.drawable.staff_pt_2_70);
			map.put("FmonB", R.drawable.staff_pt_2_71);
			map.put("FmonC", R.drawable.staff_pt_2_72);
			map.put("FmonD", R.drawable.staff_pt_2_73);
			map.put("FmonE", R.drawable.staff_pt_2_74);
			map.put("FmonF", R.drawable.staff_pt_2_75);
			map.put("FmonG", R.drawable.staff_pt_2_76);
			map.put("Fm-5", R.drawable.staff_pt_2_77);
			map.put("Fm-57", R.drawable.staff_pt_2_78);
			map.put("Fm-5-7", R.drawable.staff_pt_2_79);
			map.put("#F", R.drawable.staff_pt_2_80);
			map.put("#F7", R.drawable.staff_pt_2_81);
			map.put("#Fm", R.drawable.staff_pt_2_82);
			map.put("Fon#F", R.drawable.staff_pt_2_83);
			map.put("#Fmon#C", R.drawable.staff_pt_2_84);
			map.put("GmonB", R.drawable.staff_pt_2_85);
			map.put("GmonC", R.drawable.staff_pt_2_86);
			map.put("GmonD", R.drawable.staff_pt_2_87);
			map.put("GmonE", R.drawable.staff_pt_2_88);
			map.put("GmonF", R.drawable.staff_pt_2_89);
			map.put("GmonG", R.drawable.staff_pt_2_90);
			map.put("Gm-5", R.drawable.staff_pt_2_91);
			map.put("Gm-57", R.drawable.staff_pt_2_92);
			map.put("Gm-5-7", R.drawable.staff_pt_2_93);
			map.put("#G", R.drawable.staff_pt_2_94);
			map.put("#G7", R.drawable.staff_pt_2_95);
			map.put("#Gm", R.drawable.staff_pt_2_96);
			map.put("Gon#F", R.drawable.staff_pt_2_97);
			map.put("#Gmon#C", R.drawable.staff_pt_2_98);
			map.put("#Amon#D", R.drawable.staff_pt_3_01);
			map.put("#Amon#F", R.drawable.staff_pt_3_02);
			map.put("#Amon#G", R.drawable.staff_pt_3_03);
			map.put("#Adim7", R.drawable.staff_pt_3_04);
			map.put("#Adim", R.drawable.staff_pt_3_05);
			map.put("Adim", R.drawable.staff_pt_3_06);
			map.put("\u964dA", R.drawable.staff_pt_3_07);
			map.put("\u964dA7", R.drawable.staff_pt_3_08);
			map.put("\u964dAm", R.drawable.staff_pt_3_09);
			map.put("\u964dAon\u964dA", R.drawable.staff_pt_3_10);
			map.put("\u964dAon\u964dB", R.drawable.staff_pt_3_11);
			map.put("\u964dAon\u964dF", R.drawable.staff_pt_3_12);
			map.put("\u964dAmon\u964dB", R.drawable.staff_pt_3_13);
			map.put("\u964dAmon\u964dD", R.drawable.staff_pt_3_14);
			map.put("#Bmon#D", R.drawable.staff_pt_3_15);
			map.put("Bmon#F", R.drawable.staff_pt_3_16);
			map.put("#Bmon#G", R.drawable.staff_pt_3_17);
			map.put("#Bdim7", R.drawable.staff_pt_3_18);
			map.put("#Bdim", R.drawable.staff_pt_3_19);
			map.put("Bdim", R.drawable.staff_pt_3_20);
			map.put("\u964dB", R.drawable.staff_pt_3_21);
			map.put("\u964dB7", R.drawable.staff_pt_3_22);
			map.put("\u964dBm", R.drawable.staff_pt_3_23);
			map.put("\u964dBon\u964dA", R.drawable.staff_pt_3_24);
			map.put("\u964dBon\u964dB", R.drawable.staff_pt_3_25);
			map.put("\u964dBonF", R.drawable.staff_pt_3_26);
			map.put("\u964dBmon\u964dB", R.drawable.staff_pt_3_27);
			map.put("\u964dBmon\u964dD", R.drawable.staff_pt_3_28);
			map.put("#Cmon#D", R.drawable.staff_pt_3_29);
			map.put("#Cmon#F", R.drawable.staff_pt_3_30);
			map.put("#Cmon#G", R.drawable.staff_pt_3_31);
			map.put("#Cdim7", R.drawable.staff_pt_3_32);
			map.put("#Cdim", R.drawable.staff_pt_3_33);
			map.put("Cdim", R.drawable.staff_pt_3_34);
			map.put("\u964dC", R.drawable.staff_pt_3_35);
			map.put("\u964dC7", R.drawable.staff_pt_3_36);
			map.put("\u964dCm", R.drawable.staff_pt_3_37);
			map.put("\u964dCon\u964dA", R.drawable.staff_pt_3_38);
			map.put("\u964dCon\u964dB", R.drawable.staff_pt_3_39);
			map.put("\u964dCon\u964dF", R.drawable.staff_pt_3_40);
			map.put("\u964dCmon\u964dB", R.drawable.staff_pt_3_41);
			map.put("\u964dCmon\u964dD", R.drawable.staff_pt_3_42);
			map.put("#Dmon#D", R.drawable.staff_pt_3_43);
			map.put("#Dmon#F", R.drawable.staff_pt_3_44);
			map.put("#Dmon#G", R.drawable.staff_pt_3_45);
			map.put("#Ddim7", R.drawable.staff_pt_3_46);
			map.put("#Ddim", R.drawable.staff_pt_3_47);
			map.put("Ddim", R.drawable.staff_pt_3_48);
			map.put("\u964dD", R.drawable.staff_pt_3_49);
			map.put("\u964dD7", R.drawable.staff_pt_3_50);
			map.put("\u964dDm", R.drawable.staff_pt_3_51);
			map.put("\u964dDon\u964dA", R.drawable.staff_pt_3_52);
			map.put("\u964dDon\u964dB", R.drawable.staff_pt_3_53);
			map.put("\u964dDon\u964dF", R.drawable.staff_pt_3_54);
			map.put("\u964dDmon\u964dB", R.drawable.staff_pt_3_55);
			map.put("\u964dDmon\u964dD", R.drawable.staff_pt_3_56);
			map.put("#Emon#D", R.drawable.staff_pt_3_57);
			map.put("#Emon#F", R.drawable.staff_pt_3_58);
			map.put("#Emon#G", R.drawable.staff_pt_3_59);
			map.put("#Edim7", R.drawable.staff_pt_3_60);
			map.put("#Edim", R.drawable.staff_pt_3_61);
			map.put("Edim", R.drawable.staff_pt_3_62);
			map.put("\u964dE", R.drawable.staff_pt_3_63);
			map.put("\u964dE7", R.drawable.staff_pt_3_64);
			map.put("\u964dEm", R.drawable.staff_pt_3_65);
			map.put("\u964dEon\u964dA", R.drawable.staff_pt_3_66);
			map.put("\u964dEon\u964dB", R.drawable.staff_pt_3_67);
			map.put("\u964dEon\u964dF", R.drawable.staff_pt_3_68);
			map.put("\u964dEmon\u964dB", R.drawable.staff_pt_3_69);
			map.put("\u964dEmon\u964dD", R.drawable.staff_pt_3_70);
			map.put("#Fmon#D", R.drawable.staff_pt_3_71);
			map.put("#Fmon#F", R.drawable.staff_pt_3_72);
			map.put("#Fmon#G", R.drawable.staff_pt_3_73);
			map.put("#Fdim7", R.drawable.staff_pt_3_74);
			map.put("#Fdim", R.drawable.staff_pt_3_75);
			map.put("Fdim", R.drawable.staff_pt_3_76);
			map.put("\u964dF", R.drawable.staff_pt_3_77);
			map.put("\u964dF7", R.drawable.staff_pt_3_78);
			map.put("\u964dFm", R.drawable.staff_pt_3_79);
			map.put("\u964dFon\u964dA", R.drawable.staff_pt_3_80);
			map.put("\u964dFon\u964dB", R.drawable.staff_pt_3_81);
			map.put("\u964dFon\u964dF", R.drawable.staff_pt_3_82);
			map.put("\u964dFmon\u964dB", R.drawable.staff_pt_3_83);
			map.put("\u964dFmon\u964dD", R.drawable.staff_pt_3_84);
			map.put("#Gmon#D", R.drawable.staff_pt_3_85);
			map.put("#Gmon#F", R.drawable.staff_pt_3_86);
			map.put("#Gmon#G", R.drawable.staff_pt_3_87);
			map.put("#Gdim7", R.drawable.staff_pt_3_88);
			map.put("#Gdim", R.drawable.staff_pt_3_89);
			map.put("Gdim", R.drawable.staff_pt_3_90);
			map.put("\u964dG", R.drawable.staff_pt_3_91);
			map.put("\u964dG7", R.drawable.staff_pt_3_92);
			map.put("\u964dGm", R.drawable.staff_pt_3_93);
			map.put("\u964dGon\u964dA", R.drawable.staff_pt_3_94);
			map.put("\u964dGon\u964dB", R.drawable.staff_pt_3_95);
			map.put("\u964dGon\u964dF", R.drawable.staff_pt_3_96);
			map.put("\u964dGmon\u964dB", R.drawable.staff_pt_3_97);
			map.put("\u964dGon\u964dD", R.drawable.staff_pt_3_98);
			map.put("\u964dGon\u964dE", R.drawable.staff_pt_4_85);
			map.put("\u964dGmonF", R.drawable.staff_pt_4_86);
			map.put("\u964dGaug", R.drawable.staff_pt_4_87);
			map.put("\u964dFon\u964dE", R.drawable.staff_pt_4_71);
			map.put("\u964dFmonF", R.drawable.staff_pt_4_72);
			map.put("\u964dFaug", R.drawable.staff_pt_4_73);
			map.put("\u964dEon\u964dE", R.drawable.staff_pt_4_57);
			map.put("\u964dEmonF", R.drawable.staff_pt_4_58);
			map.put("\u964dEaug", R.drawable.staff_pt_4_59);
			map.put("\u964dDon\u964dE", R.drawable.staff_pt_4_43);
			map.put("\u964dDmonF", R.drawable.staff_pt_4_44);
			map.put("\u964dDaug", R.drawable.staff_pt_4_45);
			map.put("\u964dCon\u964dE", R.drawable.staff_pt_4_29);
			map.put("\u964dCmonF", R.drawable.staff_pt_4_30);
			map.put("\u964dCaug", R.drawable.staff_pt_4_31);
			map.put("\u964dBon\u964dE", R.drawable.staff_pt_4_15);
			map.put("\u964dBmonF", R.drawable.staff_pt_4_16);
			map.put("\u964dBaug", R.drawable.staff_pt_4_17);
			map.put("\u964dAon\u964dE", R.drawable.staff_pt_4_01);
			map.put("\u964dAmonF", R.drawable.staff_pt_4_02);
			map.put("\u964dAaug", R.drawable.staff_pt_4_03);
			map.put("V7", R.drawable.staff_pt_4_70);
			map.put("sfz", R.drawable.staff_pt_4_39);
			map.put("rubato.", R.drawable.staff_pt_4_38);
			// Several labels are aliases that share one drawable, such as rit/rit., R.H/R.H.,
			// L.H/L.H., dim/dim., Fine/Fine. and a tempo/a tempo. Changing one drawable of a pair
			// should change both.
			map.put("rit.", R.drawable.staff_pt_4_09);
			map.put("rit", R.drawable.staff_pt_4_09);
			map.put("R.H.", R.drawable.staff_pt_4_22);
			map.put("R.H", R.drawable.staff_pt_4_22);
			map.put("poco", R.drawable.staff_pt_4_11);
			map.put("Legato", R.drawable.staff_pt_4_25);
			map.put("L.H.", R.drawable.staff_pt_4_37);
			map.put("L.H", R.drawable.staff_pt_4_37);
			map.put("IV", R.drawable.staff_pt_4_56);
			map.put("I6/4", R.drawable.staff_pt_4_84);
			map.put("I", R.drawable.staff_pt_4_42);
			map.put("Gsus4", R.drawable.staff_pt_4_89);
			map.put("gliss.", R.drawable.staff_pt_4_10);
			map.put("Gaug", R.drawable.staff_pt_4_88);
			map.put("Fill-in", R.drawable.staff_pt_4_23);
			// Keys are case- and punctuation-sensitive, so "Fill-in" and "FILL IN" are separate
			// entries with different images.
			map.put("FILL IN", R.drawable.staff_pt_5_102);
			map.put("Faug", R.drawable.staff_pt_4_74);
			map.put("Ending-in", R.drawable.staff_pt_4_13);
			map.put("Eaug", R.drawable.staff_pt_4_60);
			map.put("dolceeespress", R.drawable.staff_pt_4_27);
			map.put("dim", R.drawable.staff_pt_4_07);
			map.put("dim.", R.drawable.staff_pt_4_07);
			map.put("Daug", R.drawable.staff_pt_4_46);
			map.put("cresc.", R.drawable.staff_pt_4_36);
			map.put("Caug", R.drawable.staff_pt_4_32);
			map.put("Baug", R.drawable.staff_pt_4_18);
			map.put("Aaug", R.drawable.staff_pt_4_04);
			map.put("atempo.", R.drawable.staff_pt_4_40);
			map.put("#dim", R.drawable.staff_pt_4_08);
			map.put("molto", R.drawable.staff_pt_5_13);
			map.put("desiso", R.drawable.staff_pt_5_14);
			map.put("dolce", R.drawable.staff_pt_5_26);
			map.put("Fine.", R.drawable.staff_pt_5_27);
			map.put("Fine", R.drawable.staff_pt_5_27);
			map.put("cre", R.drawable.staff_pt_5_28);
			map.put("a tempo.", R.drawable.staff_pt_5_40);
			map.put("a tempo", R.drawable.staff_pt_5_40);
			map.put("sce", R.drawable.staff_pt_5_41);
			map.put("do", R.drawable.staff_pt_5_42);
			map.put("leggiere", R.drawable.staff_pt_5_53);
			map.put("marcato", R.drawable.staff_pt_5_54);
			map.put("staccato", R.drawable.staff_pt_5_55);
			map.put("Ending", R.drawable.staff_pt_5_12);
			map.put("ENDING", R.drawable.staff_pt_5_12);
			map.put("grazioso", R.drawable.staff_pt_5_100);
			map.put("non legato", R.drawable.staff_pt_5_101);
			map.put("Rhythm start", R.drawable.staff_pt_4_114);
			
			map.put("poco rit.", R.drawable.staff_pt_6_02);
			map.put("fz", R.drawable.staff_pt_6_01);
			map.put("molto rit.", R.drawable.staff_pt_6_07);
			map.put("Sempro legato", R.drawable.staff_pt_6_08);
			map.put("G#dim", R.drawable.staff_pt_6_09);
			map.put("V", R.drawable.staff_pt_6_10);
		}
		// A missing label and a null name both fall through to 0, because HashMap.get returns null
		// for them. Callers must treat 0 as "no image", since 0 is never a valid Android resource
		// id.
		if(map.get(name)!=null ){
			return map.get(name);
		}
		return 0;
	}
	/**
	 * Draws a note bitmap with its top-left corner at (centre_x, centre_y), despite the parameter
	 * names. Only nowTime_splice_1 == 15 selects an image, and kuahao is passed to zoomBitmap1
	 * with it.
	 */
	public void drawnote_picture(Context context, Canvas canvas ,float centre_x , float centre_y , int nowTime_splice_1){
		Bitmap resizeBmp =null;
		switch(nowTime_splice_1){
		
		case 15:
			resizeBmp = zoomBitmap1(context,
					R.drawable.staff_1002,kuahao);
			break;
		default:
			break;
		}
		// paint_quanju is null here, and Canvas.drawBitmap accepts a null Paint, drawing with
		// default settings.
		canvas.drawBitmap(resizeBmp,centre_x, centre_y, paint_quanju);
		
	}
	Paint paint_quanju = null;
//	依小節位置與全局，找到行數
	public int get_hang(int xiaojie){
		List<Map<String, Object>> guidao_list1;
		int xiaojieshu_size;
		String [] quanjuFields ;
		// The global fields come from the last entry of beat_Map_list, and the track comes from
		// the first. A non-String[] value here throws ClassCastException.
		quanjuFields = (String[]) beat_Map_list.get(beat_Map_list.size()-1 ).get("quanju");
		guidao_list1 = (List<Map<String, Object>>)beat_Map_list.get(0).get("guidao");
		// Field 6 of the global array is the bar count. It is trimmed first because
		// Integer.valueOf rejects surrounding spaces with NumberFormatException.
		xiaojieshu_size = Integer.valueOf(quanjuFields[6].trim());
		float xiaojie_length = 0 ,
				dangqian_x = 0;
		int  dangqiang_h = 0;
		// The usable row width is the canvas minus a gap on each side. For example, 800 wide with
		// a 50 gap gives 700.
		xiaojie_length = canvas_wide - 2 * left_frame_gap;
		// If xiaojie is negative or not below the bar count, the loop never breaks early. It then
		// returns the row of the last bar.
		for(int i = 0 ; i < xiaojieshu_size;i++){
			List<Map<String, Object>> xiaojie_Map_list1 = (List<Map<String, Object>>) 
					guidao_list1.get(i).get("xiaojie");
			yinfu_canzao = canzao_List_1.get(i);
			final float max = max_List_1.get(i);
			// A bar stays on the current row when it ends at or before the usable width, so an
			// exact fit does not wrap. With 700 usable and widths 300, 300, 300, bars 0 and 1 end
			// at 300 and 600 on row 0. Bar 2 would end at 900, so it moves to row 1 at x = 300.
			if(!(xiaojie_length>=dangqian_x + max)){
				// A bar wider than the whole row also wraps when x is already 0. Such a bar lands
				// one row lower than the bar before it even if that row held nothing.
				dangqiang_h++;
				dangqian_x = 0;
			}
			// The wrap test runs before this addition on purpose, so dangqian_x always holds the
			// right edge of the bar just placed.
			dangqian_x += max;
//				如果是点到 这一小节 结束,退出 循环
			if (i  == xiaojie){
				break;
			}}
		// round an odd row down to the even row before it
		if(dangqiang_h%2==1)dangqiang_h--;
		// After rounding, the result is always even. In the 300-wide example, bar 2 sits on row 1
		// and returns 0, and a bar on row 3 would return 2.
		return dangqiang_h;
		}
}
