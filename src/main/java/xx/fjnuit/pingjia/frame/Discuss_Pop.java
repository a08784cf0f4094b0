/*
 * Activity that only shows the discuss_popwindown layout when it is created.
 */
package xx.fjnuit.pingjia.frame;

import android.app.Activity;
import android.os.Bundle;

import fxyy.fjnuit.Activity.R;

public class Discuss_Pop extends Activity
{
	
	 protected void onCreate(Bundle savedInstanceState)
			   {
			      super.onCreate(savedInstanceState);
			      setContentView(R.layout.discuss_popwindown);
			      
			   }
}
