package com.lorlenor.core;

import xx.fjnuit.Core.chuli;

/**
 * The horse game's score reader: chuli (getstave, zuhe_shuju, hexuan_chuli and the static
 * chongxin, fanye, moye_panduan), over the same state (see global_PianoBaby).
 */
public class chuli_PianoBaby extends chuli {
}
