package fxyy.fjnuit.Activity;

public final class R {
	/**
	 * 自定义view的属性
	 */
	public static final class styleable {
        public static final int[] TasksCompletedView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003 };
        /**
         * <p>属性名：<code>circleColor</code></p>
         */
        public static final int TasksCompletedView_circleColor = 2;
        /**
         * <p>属性名：<code>radius</code></p>
         */
        public static final int TasksCompletedView_radius = 0;
        /**
         * <p>属性名：<code>ringColor</code></p>
         */
        public static final int TasksCompletedView_ringColor = 3;
        /**
         * <p>属性名：<code>strokeWidth</code></p>
         */
        public static final int TasksCompletedView_strokeWidth = 1;
    }
	/**
	 * 所有的xml.
	 */
	public static final class xml {

        public static final int device_filter = 0x7f060000;
        public static final int options = 0x7f060001;
        public static final int widgetinfo = 0x7f060002;
    }
	/**
	 * 所有的style属性
	 * 
	 */
	public static final class style {
		/** Activity主题 **/
		public static final int AppTheme = 0x7f0d0000;
		public static final int AppTheme_Main = 0x7f0d0001;
		public static final int MyDialogStyle = 0x7f0d0002;
		public static final int Transparent = 0x7f0d0003;
		public static final int MyDialogStyleTop = 0x7f0d0004;
		
		public static final int AnimTop2 = 0x7f0d0005;
		public static final int AnimTop3 = 0x7f0d0006;
		public static final int showdialog = 0x7f0d0007;
		/** 顶部用户信息框形式 */
		public static final int user_setting_radio = 0x7f0d0008;
		public static final int dialog = 0x7f0d0009;
		public static final int bijiguanliRadioBtn = 0x7f0d000a;
		public static final int alarm_yici_bg = 0x7f0d000b;
		public static final int alarm_jiange_bg = 0x7f0d000c;
		public static final int kaojimoshiRadioBtn = 0x7f0d000d;
		public static final int yuepuguanli_check = 0x7f0d000e;
		public static final int yuepuguanli_check2 = 0x7f0d000f;
		public static final int yuepuguanli_radiobutton = 0x7f0d0010;
		public static final int udate_apk_or_book_check = 0x7f0d0011;
		public static final int midiplay_check = 0x7f0d0012;
		public static final int daxiaoshezhi_seekbar = 0x7f0d0013;
		public static final int jiepai_seekbar = 0x7f0d0016;
		public static final int gamenote_seekbar = 0x7f0d0015;
		/** 自测试的进度条 **/
		public static final int exam_stave_seekbar_style = 0x7f0d0014;

		/** main 页面 **/
		public static final int home_frame_layout = 0x7f0d0019;
		public static final int home_middle_layout = 0x7f0d001a;
		public static final int home_gallery_layout = 0x7f0d001b;
		public static final int home_recommend_name = 0x7f0d001c;
		public static final int home_gallery_layer_top = 0x7f0d001d;
		public static final int home_detail = 0x7f0d001e;
		public static final int home_button = 0x7f0d001f;
		public static final int spinner_style = 0x7f0d0020;
		public static final int alarm_spinner_style = 0x7f0d0021;
		/** 自定义的返回按钮，共用，只要放到布局上就可以 **/
		public static final int button_back_style = 0x7f0d0022;
		public static final int button_add_style = 0x7f0d0023;
		public static final int mypopwindow_anim_style = 0x7f0d0024;
		public static final int button_reduse_style = 0x7f0d0025;
		public static final int GQTextViewStyle = 0x7f0d0026;
		public static final int DZTextViewStyle = 0x7f0d0027;
		public static final int metro_seekbar_style = 0x7f0d0028;
		public static final int autoImageButton = 0x7f0d0029;
		public static final int autoImageView = 0x7f0d002a;
		public static final int Shichanglianer = 0x7f0d002b;
		public static final int Shichanglianer_Results = 0x7f0d002c;
		public static final int Shichanglianer_Results_Long = 0x7f0d002d;
		public static final int Shichanglianer_VerticalButton = 0x7f0d002e;
		public static final int Shichanglianer_RoundButton = 0x7f0d002f;
		public static final int Shichanglianer_RoundButton_MetronomeSound = 0x7f0d0030;
		public static final int Shichanglianer_Timer = 0x7f0d0031;
		public static final int Shichanglianer_Choices = 0x7f0d0032;
		public static final int Shichanglianer_WhiteKey = 0x7f0d0033;
		public static final int Shichanglianer_WhiteKey_C = 0x7f0d0034;
		public static final int Shichanglianer_BlackKey = 0x7f0d0035;
		public static final int shezhiyubangzhu_font = 0x7f0d0036;
		public static final int popupanim = 0x7f0d0037;
		public static final int loadingdialogstyle = 0x7f0d0038;
		public static final int CheckBox_start_bg = 0x7f0d0018;
		public static final int LodingDialog = 0x7f0d0017;
		public static final int loading_small = 0x7f0d003a;
		public static final int loading_large = 0x7f0d0039;
		/**
		 * 蓝牙所用tv的统一样式.
		 */
		public static final int bt_tv_style = 0x7f0d003c;
		public static final int bt_button_style = 0x7f0d003b;
	}
}
