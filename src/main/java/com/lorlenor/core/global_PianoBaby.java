package com.lorlenor.core;

import xx.fjnuit.Global.global;

/**
 * The horse game's score state. It is global's: the 17 fields the game reads and writes
 * (xiaojie_panduan, bidui_List_xiaojie, count, hang, tanzhou_top/end, canvas_wide/long,
 * resolution, tanzou_leixing, lujing, zong_hang, shichang_zhi, huizhi_hang, fanye,
 * shichang_fanwei_max, tige) are global's statics reached through this name, so chuli and
 * opern_dispose, which read global, see what the game sets.
 */
public class global_PianoBaby extends global {
}
