/*
 * Activity that only runs the base onCreate, with no layout and no behavior of its own.
 */
package pingjia.fjfxyy.wjg.client.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * 学生 到课客户端
 *
 */

public class pj_ketang extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
