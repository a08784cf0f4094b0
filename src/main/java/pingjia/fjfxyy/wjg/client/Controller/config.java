/*
 * Holds the app-wide static state for the signed-in user, the login status codes compared against
 * web service results, and the avatar table. LoginModel fills the user fields after a successful
 * login, and initParam clears them. loadHeadRes must fill imageMap before any code looks up an
 * avatar key in it. dp2px is a standalone helper for converting layout sizes.
 */
package pingjia.fjfxyy.wjg.client.Controller;

import android.content.res.Resources;

import fxyy.fjnuit.Activity.R;

import java.util.HashMap;

public class config {

	public static final int CONN_ERROR = 18;
    // 登陆返回登录失效状态码
    public static final int LOGIN_TIMEOUT = 0;
    /**
     * LoginModel treats only this value as success; any other value from loginValidate is passed
     * to listeners unchanged.
     */
    public static final int LOGIN_SUCCESS = 1;
    public static final int LOGIN_ERROR = 2;
    public static final int LOGIN_DATA_INVALID = 3;

	public static final String targetNameSpace = "http://tempuri.org/";

	public static final String WSDL = "https://community-service.example:10200/CommunityHelper.asmx";

	public static String DATETIME = "";
	public static String DATETIME1 = "";

	public static String user_id = null;
    /**
     * Saved under the key stuId by LoginModel, while user_id is both the uid entry and the
     * preference key of the stored login record.
     */
    public static String user_uid = null;
	public static int user_image_id = -1;
	public static int user_head_id = -1;
	public static String user_name = "";
    public static String user_account = "";
	/**
	 * LoginModel picks the student lookup when this equals "1" and the teacher lookup for any
	 * other value, null included.
	 */
	public static String user_type = null;

	/**
	 * Each row pairs a full image with its head image. loadHeadRes builds keys from the row
	 * position, not the file number, so head7 maps to user_image_8 because that row comes directly
	 * after user_image_6.
	 */
	static int defaulthead[][] = { { R.drawable.user_image_1, R.drawable.user_image_1_head },
			{ R.drawable.user_image_2, R.drawable.user_image_2_head },
			{ R.drawable.user_image_3, R.drawable.user_image_3_head },
			{ R.drawable.user_image_4, R.drawable.user_image_4_head },
			{ R.drawable.user_image_5, R.drawable.user_image_5_head },
			{ R.drawable.user_image_6, R.drawable.user_image_6_head },
			{ R.drawable.user_image_8, R.drawable.user_image_8_head },
			{ R.drawable.user_image_9, R.drawable.user_image_9_head },
			{ R.drawable.user_image_10, R.drawable.user_image_10_head },
			{ R.drawable.user_image_11, R.drawable.user_image_11_head },
			{ R.drawable.user_image_12, R.drawable.user_image_12_head },
			{ R.drawable.user_image_13, R.drawable.user_image_13_head },
			{ R.drawable.user_image_14, R.drawable.user_image_14_head },
			{ R.drawable.user_image_15, R.drawable.user_image_15_head },
			{ R.drawable.user_image_16, R.drawable.user_image_16_head },
			{ R.drawable.user_image_17, R.drawable.user_image_17_head },
			{ R.drawable.user_image_18, R.drawable.user_image_18_head },
			{ R.drawable.user_image_19, R.drawable.user_image_19_head },
			{ R.drawable.user_image_20, R.drawable.user_image_20_head },
			{ R.drawable.user_image_21, R.drawable.user_image_21_head },
			{ R.drawable.user_image_22, R.drawable.user_image_22_head },
			{ R.drawable.user_image_23, R.drawable.user_image_23_head }, };

	/**
	 * Resets only the user fields; the DATETIME values and imageMap keep their contents.
	 */
	public static void initParam() {
		user_id = null;
		user_uid = null;
		user_account = "";
		user_image_id = -1;
		user_head_id = -1;
		user_name = "";
		user_type = null;
	}

	public static HashMap<String, HeadModel> imageMap = null;

	/**
	 * This is an instance method because HeadModel is an inner class that needs an enclosing
	 * config. Clearing an existing map instead of replacing it keeps one shared map, and the 22
	 * rows give the keys head1 to head22.
	 */
	public void loadHeadRes() {
		if (imageMap == null)
			imageMap = new HashMap<String, HeadModel>();
		else
			imageMap.clear();
		for (int i = 0; i < defaulthead.length; i++) {
			imageMap.put("head" + (i + 1), new HeadModel(defaulthead[i][0], defaulthead[i][1]));
		}
	}

	public class HeadModel {
		public int userimage = R.drawable.user_image_1;
		public int userhead = R.drawable.user_image_1_head;

		public HeadModel(int userimage, int userhead) {
			this.userimage = userimage;
			this.userhead = userhead;
		}
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static float dp2px(Resources resources, float dp) {
		final float scale = resources.getDisplayMetrics().density;
		// The 0.5 lets a caller that casts to int round to nearest: for example, 10dp at density
		// 1.75 gives 18.0, which casts to 18 rather than 17.
		return dp * scale + 0.5f;
	}

}
