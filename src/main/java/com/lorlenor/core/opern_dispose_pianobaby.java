package com.lorlenor.core;

import xx.fjnuit.Core.opern_dispose;

/**
 * The horse game's score layout. It is opern_dispose's: global_PianoBaby's fields are global's
 * statics, so the copy bound to global_PianoBaby is opern_dispose itself under this name.
 */
public class opern_dispose_pianobaby extends opern_dispose {
	public opern_dispose_pianobaby(float set_resolution) {
		super(set_resolution);
	}
}
