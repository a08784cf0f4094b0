/*
 * Runs a user registration form that checks each field as it is typed, then submits it to a SOAP
 * web service. Each field has a text watcher that sets that field's isCorrect flag and error icon,
 * and a focus listener that shows an error when the user leaves a field that is still invalid. The
 * confirm button reads all the flags and starts a worker thread. That thread checks the account
 * name and uploads the form. Worker threads report only through sendFlag codes; the handler acts
 * on them on the main thread, updating the check button, the wait dialog and the toasts. The
 * province spinner refills the city spinner through the maps table.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.WebServiceHelper;

public class UserRegActivity extends Activity{
	private EditText etNickName,etPassword1,etPassword2;
	private AutoCompleteTextView tvEmail; 
	private EditText etPhone,etQQnum;
	private EditText etName;
	private RadioGroup rgSex;
	private EditText etBirthDay;
	private InputMethodManager imm;
	private Button ibConfirm;
	private Button ibCancel;
	private DatePickerDialog dpd;
	private ArrayAdapter<String> adapter_provience;
	private ArrayAdapter<String> adapter_city;
	private Spinner spProviences,spCity;
	private Calendar calendar;
	private ArrayList<String> emailList;
	private String[] eMails = {"@126.com","@qq.com","@gmail.com","@foxmail.com","@vip.sina.com",
			"@163.com","@sina.com","@sohu.com","@hotmail.com"};//用来提示的邮箱后缀
	/**
	 * Maps each province name to the string-array resource that lists its cities. Every entry of
	 * provience_array needs a key here, because the looked-up Integer is unboxed when the city
	 * adapter is built.
	 */
	private HashMap<String, Integer> maps;
	/**
	 * Set only by the spinner selection callbacks and sent as "provinces" and "town" by
	 * upLoadingData; they stay null until a selection callback has run.
	 */
	private String strProvience,strCity;
	Button Button_Ckeckname;
	/**
	 * Becomes true only through handler code 1; any edit to the nickname resets it, so a confirmed
	 * name is checked again after it changes.
	 */
	Boolean checkname=false;//验证帐号是否可用
	/**
	 * One validity flag per field. Empty required fields are caught by the length checks in the
	 * confirm handler, not by these flags.
	 */
	private boolean isCorrect_nickname,isCorrect_pwd1,isCorrect_pwd2,
	isCorrect_email,isCorrect_name,isCorrect_birthDay,isCorrect_phone,isCorrect_qq;
	
	///错误提示的标题图标drawable
	private Drawable errorDrawable;
	
	private static final String NAME_SPACE = "http://tempuri.org/";
	 private static final String METHOD_NAME = "registered";
	 private WebServiceHelper webServiceHelper =new WebServiceHelper();
	 /**
	  * Wait dialog, built once in onCreate. Code 3 shows it, codes 4 and 5 dismiss it, and
	  * onBackPressed uses it to block leaving during a request.
	  */
	 private Dialog dialog=null;
	 
	 private Toast toast = null;//全局唯一的Toast
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		setContentView(R.layout.userregister);
		
		emailList = new ArrayList<String>();
		// Every flag starts true, so a field the user never touches does not block submission;
		// optional QQ stays valid while empty.
		isCorrect_nickname = true;
		isCorrect_pwd1 = true;
		isCorrect_pwd2 = true;
		isCorrect_email = true;
		isCorrect_name = true;
		isCorrect_birthDay = true;
		isCorrect_phone = true;
		isCorrect_qq = true;
		// Built before initComponment because initComponment attaches this adapter to the province
		// spinner.
		adapter_provience = new ArrayAdapter<String>(this, 
				R.layout.spinner_down,getResources().getStringArray(R.array.provience_array));
		calendar = Calendar.getInstance(); 
		initComponment();
		registerLintener();
		errorDrawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), 
				R.drawable.user_reg_inputerror));
		// TextView.setError with a custom icon needs the drawable's bounds already set, so the
		// intrinsic size is applied once and then shared by every field.
		errorDrawable.setBounds(0, 0, 
				errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());
		
		maps = new HashMap<String, Integer>();
		maps.put("北京", R.array.beijing_array);
		maps.put("天津", R.array.tianjin_array);
		maps.put("河北", R.array.hebei_array);
		maps.put("山西", R.array.shan1xi_array);
		maps.put("内蒙古", R.array.neimenggu_array);
		maps.put("辽宁", R.array.liaoning_array);
		maps.put("吉林", R.array.jilin_array);
		maps.put("黑龙江", R.array.heilongjiang_array);
		maps.put("上海", R.array.shanghai_array);
		maps.put("江苏", R.array.jiangsu_array);
		maps.put("浙江", R.array.zhejiang_array);
		maps.put("安徽", R.array.anhui_array);
		maps.put("福建", R.array.fujian_array);
		maps.put("江西", R.array.jiangxi_array);
		maps.put("山东", R.array.shandong_array);
		maps.put("河南", R.array.henan_array);
		maps.put("湖北", R.array.hubei_array);
		maps.put("湖南", R.array.hunan_array);
		maps.put("广东", R.array.guangdong_array);
		maps.put("广西", R.array.guangxi_array);
		maps.put("海南", R.array.hainan_array);
		maps.put("重庆", R.array.chongqing_array);
		maps.put("四川", R.array.sichuan_array);
		maps.put("贵州", R.array.guizhou_array);
		maps.put("云南", R.array.yunnan_array);
		maps.put("西藏", R.array.xizang_array);
		maps.put("陕西", R.array.shan3xi_array);
		maps.put("甘肃", R.array.gansu_array);
		maps.put("青海", R.array.qinghai_array);
		maps.put("宁夏", R.array.ningxia_array);
		maps.put("新疆", R.array.xinjiang_array);
		maps.put("台湾", R.array.taiwan_array);
		maps.put("香港", R.array.xianggang_array);
		maps.put("澳门", R.array.aomen_array);
		// The wait dialog gets a transparent window background so only the inflated
		// user_reg_dialogwait layout is visible.
		if (dialog == null) {
		    dialog = new Dialog(this);
		    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
		    View view = getLayoutInflater().inflate(R.layout.user_reg_dialogwait, null);
		    dialog.setContentView(view);
		}
	}
	//实现一个字符显示的Toast
	public void giveToastTips(String tipContent) {
		if (toast == null) {
	        toast = Toast.makeText(this, tipContent, Toast.LENGTH_SHORT);
		} else {
	        toast.setText(tipContent);
		}
		toast.show();
	}
	private void initComponment() {
		etNickName = (EditText) findViewById(R.id.userReg_nickname);
		etPassword1 = (EditText) findViewById(R.id.userReg_password);
		etPassword2 = (EditText) findViewById(R.id.userReg_confirmPassword);
		tvEmail = (AutoCompleteTextView) findViewById(R.id.userReg_email);
		tvEmail.setThreshold(2);///输入2个字符后开始自动提醒
		etName = (EditText) findViewById(R.id.userReg_name);
		rgSex = (RadioGroup) findViewById(R.id.userReg_sexs);
		etBirthDay = (EditText) findViewById(R.id.userReg_birthDay);
		//不要让文本框之获得焦点又立即弹出软键盘
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etBirthDay.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
		spProviences = (Spinner) findViewById(R.id.userReg_provience);
		spProviences.setAdapter(adapter_provience);
		spCity = (Spinner) findViewById(R.id.userReg_city);
		Button_Ckeckname=(Button)findViewById(R.id.Button_Ckeckname);
		etPhone = (EditText) findViewById(R.id.userReg_mobilephone);
		etQQnum = (EditText) findViewById(R.id.userReg_QQnum);
		ibConfirm = (Button) findViewById(R.id.userReg_submit);
		ibCancel = (Button) findViewById(R.id.userReg_cancel);
		// The picker opens on today's date. The text has no zero padding: picking 5 March 2000
		// gives monthOfYear 2 and the text "2000-3-5".
		dpd = new DatePickerDialog(this, new OnDateSetListener() {			
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				//月份是从0开始的所以修正一下（月份加一）
				etBirthDay.setText(year + "-" + (monthOfYear+1) + "-" + dayOfMonth);
				// Clears the error that the blur listener set while the field was empty.
				etBirthDay.setError(null);
				etBirthDay.focusSearch(View.FOCUS_DOWN);
			}
		},calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE));
		dpd.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
	}
	private void registerLintener() {
		// Any edit makes an earlier availability result stale, so the button text and checkname
		// are reset before the length rule (at least 3 characters) is applied.
		etNickName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Button_Ckeckname.setText("验证账号");
				checkname=false;
				if (s.length() == 0) {
					etNickName.setError(null);
				}
				if (s.length() < 3) {
					isCorrect_nickname = false;
					etNickName.setError("字符长度不够", errorDrawable);
				}
				else {
					isCorrect_nickname = true;
					etNickName.setError(null);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {			
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Only the message is chosen here; the flag was already set by the watcher.
		etNickName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String check = etNickName.getEditableText().toString();
				if (!hasFocus && !isCorrect_nickname)
					if (check.length() == 0) {
						etNickName.setError("不能为空", errorDrawable);
					}
					else {
						etNickName.setError("填写有误,请检查", errorDrawable);
					}
			}
		});
		///判断帐号是否可用
		Button_Ckeckname.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(etNickName.getText().toString().trim().length()==0)//判断用户名是否有内容
				{
					Toast.makeText(UserRegActivity.this, "请先输入，在进行验证！", Toast.LENGTH_SHORT).show();
				}else
				{
					// Runs the name check off the UI thread and sends only a code back. A reply of
					// "1" posts code 0 (the name is taken); any other reply posts code 1 (the name
					// is free). An exception is only printed, so the button keeps its text.
					new Thread(new Runnable() {					
						@Override
						public void run() {
							try {
								if(webServiceHelper.checkUserName(etNickName.getText().toString()).equals("1")){
									sendFlag(0);
									
								}
								else
								{
									sendFlag(1);
								}
								
								
							} catch (Exception e) {
								e.printStackTrace();									
							}					
						}
					}).start();
				}
			}
		});
		// An empty first password disables the confirmation field. Otherwise the password needs at
		// least 6 characters and not all digits: for "123456" the loop reaches i == 6 and the
		// password is rejected, while for "12345a" it breaks at i == 5 and is accepted.
		etPassword1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() == 0) {
					etPassword1.setError(null);
					etPassword2.setEnabled(false);
					etPassword2.setError(null);
				}
				else {
					etPassword2.setEnabled(true);
					if (s.length() >= 6) {
						String pwd = s.toString();
						int i;
						//检查是否全部为数字
						for (i=0; i<pwd.length(); i++) {
							char c = pwd.charAt(i);
							if (c < '0' || c > '9') {
								break;
							}
						}
						if (i == pwd.length()) {
							isCorrect_pwd1 = false;
							etPassword1.setError("不能全部都是数字", errorDrawable);
						}
						else {
							isCorrect_pwd1 = true;
						}
					}
					else {
						isCorrect_pwd1 = false;
						etPassword1.setError("位数不够", errorDrawable);
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}		
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// On blur, a mismatch is flagged only when both passwords already have 6 or more
		// characters, and both flags are cleared.
		etPassword1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String pwd1 = etPassword1.getEditableText().toString();
				String pwd2 = etPassword2.getEditableText().toString();
				if (!hasFocus) {
					if (pwd2.length() >= 6 && pwd1.length() >= 6 && !pwd1.equals(pwd2)) {
						isCorrect_pwd1 = false;
						isCorrect_pwd2 = false;
						etPassword1.setError("两次输入密码不一致", errorDrawable);
					}
					if (pwd1.length() == 0) {
						isCorrect_pwd1 = false;
						etPassword1.setError("不能为空", errorDrawable);
					}
				}
			}
		});
		// The confirmation is valid only if it has at least 6 characters, the first password
		// passed its own rule, and the two are equal. A match also clears the first field's error.
		etPassword2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() == 0)
					etPassword2.setError(null);
				if (s.length() < 6) {
					isCorrect_pwd2 = false;
					etPassword2.setError("位数不对", errorDrawable);
				}
				else {
					String pwd1 = etPassword1.getEditableText().toString();
					if (!isCorrect_pwd1 || !s.toString().equals(pwd1)) {
						isCorrect_pwd2 = false;
						etPassword2.setError("两次输入密码不一致", errorDrawable);
					}
					else {
						isCorrect_pwd2 = true;
						etPassword2.setError(null);
						etPassword1.setError(null);
					}
				}
			}		
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}		
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Same blur check as the first password field, but the error is shown on the confirmation
		// field.
		etPassword2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String pwd1 = etPassword1.getEditableText().toString();
				String pwd2 = etPassword2.getEditableText().toString();
				if (!hasFocus) {
					if (pwd2.length() >= 6 && pwd1.length() >= 6 && !pwd1.equals(pwd2)) {
						isCorrect_pwd2 = false;
						isCorrect_pwd2 = false;
						etPassword2.setError("两次输入密码不一致", errorDrawable);
					}
					if (pwd2.length() == 0) {
						isCorrect_pwd2 = false;
						etPassword2.setError("不能为空", errorDrawable);
					}
				}
			}
		});
		tvEmail.addTextChangedListener(new TextWatcher() {
			// Only regex1 is matched below.
			String regex = "/^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w{2,3}){1,3})$/";
			String regex1 = "^\\w+([-_]\\w+)*@[\\w&&[^._]]+[\\.[\\w&&[^._]]]+$";
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				//当字符变化后就清空集合中的数据项
				emailList.clear();
				if (s.length() == 0) {
					tvEmail.setError(null);
				}
				String value = s.toString();
				// An address counts as valid only if it matches regex1 and does not end with a
				// dot.
				if (value.matches(regex1)) {
					if(value.endsWith(".")){
						isCorrect_email = false;
					}
					else {
						tvEmail.setError(null);
						isCorrect_email = true;
					}
				}else
					isCorrect_email = false;
				//根据已输入的用户名部分生成邮箱提示列表
				if(s.toString().contains("@")){
		            int index = s.toString().indexOf("@");
		            String name = value.substring(0, index);
		            for(int i =0;i < eMails.length;i++){
		                emailList.add(name+eMails[i]);
		            }
		        }else{
		            for(int i =0;i < eMails.length;i++){
		                emailList.add(value+eMails[i]);
		            }
		        }
				tvEmail.setAdapter(new ArrayAdapter<String>(UserRegActivity.this, 
				        android.R.layout.simple_dropdown_item_1line, emailList));
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}		
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		tvEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String check = tvEmail.getEditableText().toString();
				if (!hasFocus && !isCorrect_email){
					if (check.length() == 0)
						tvEmail.setError("不能为空", errorDrawable);
					else {
						tvEmail.setError("请输入正确的邮箱地址!",errorDrawable);
					}
				}
			}
		});
		// Returning true consumes every touch, so the field never handles the touch itself.
		// ACTION_DOWN alone opens the picker, so a single tap shows it once.
		etBirthDay.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					etBirthDay.requestFocus();
					dpd.show();
					
				}
				return true;
			}
		});
		// The date can only come from the picker, so the only check needed is for an empty field.
		etBirthDay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String bd = etBirthDay.getEditableText().toString();
				if (!hasFocus) {
					if (bd.length() == 0) {
						etBirthDay.setError("不能为空", errorDrawable);
					}
				}
			}
		});
		// The text of the selected row is used as the key into maps. A new city adapter replaces
		// the old one, so the city list always belongs to the current province.
		spProviences.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
  				TextView tv = (TextView)view.findViewById(R.id.sp_down);
  				strProvience = tv.getText().toString();
				/*** 再次加载城市列表 ***/
				 adapter_city = new ArrayAdapter<String>(UserRegActivity.this, 
							R.layout.spinner_down, R.id.sp_down,
							getResources().getStringArray(maps.get(strProvience)));
  				adapter_city.notifyDataSetChanged();
  				spCity.setAdapter(adapter_city);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Stores the chosen city for the upload.
		spCity.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
  				TextView tv = (TextView)view.findViewById(R.id.sp_down);
  				strCity = tv.getText().toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Allows only characters in U+4E00–U+9FA5, at least 2 of them. "张三" passes, "张" fails the
		// length rule, and "张a" fails because find() hits the "a". Clearing the field removes the
		// error but leaves the flag unchanged.
		etName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Pattern p = Pattern.compile("[^\u4E00-\u9FA5]");//非中文Unicode码
				Matcher m = p.matcher(s.toString());
				if (s.length() == 0) {
					etName.setError(null);
				}
				else if (m.find()){
					isCorrect_name = false;
					etName.setError("存在非法字符", errorDrawable);
				}
				else if (s.length() < 2) {
					isCorrect_name = false;
					etName.setError("非法姓名", errorDrawable);
				}
				else {
					isCorrect_name = true;
					etName.setError(null);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}		
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String name = etName.getEditableText().toString();
				if (!hasFocus && !isCorrect_name) {
					if (name.length() == 0) {
						etName.setError("不能为空", errorDrawable);
					}
					else {
						etName.setError("填写有误,请检查", errorDrawable);
					}
				}
			}
		});
		// A phone number is valid only if it starts with "1" and has exactly 11 characters, e.g.
		// "13800000000". An empty field first fails the prefix test, then has its error cleared,
		// and its flag stays false.
		etPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				if (!s.toString().startsWith("1")) {
					isCorrect_phone = false;
					etPhone.setError("号码非法", errorDrawable);
				}else {
					if (s.length() == 11) {
						isCorrect_phone = true;
						etPhone.setError(null);
					}
					else {
						isCorrect_phone = false;
						etPhone.setError("号码非法", errorDrawable);
					}
				}
				if (s.length() == 0) {
					etPhone.setError(null);
				}
			}		
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}		
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String phone = etPhone.getEditableText().toString();
				if (!hasFocus && !isCorrect_phone) {
					if (phone.length() == 0) {
						etPhone.setError("不能为空", errorDrawable);
					}
					else {
						etPhone.setError("填写有误,请检查", errorDrawable);
					}
				}
			}
		});
		// QQ is optional: empty is valid, while 1 to 4 characters or a leading "0" is invalid.
		// "01234" fails and "12345" passes.
		etQQnum.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() == 0) {
					isCorrect_qq = true;
					etQQnum.setError(null);
				}
				else if (s.length() < 5 && s.length() >  0 || s.toString().startsWith("0")){
					isCorrect_qq = false;
					etQQnum.setError("非法Q号", errorDrawable);
				}
				else {
					isCorrect_qq = true;
					etQQnum.setError(null);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}		
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// No error is shown for an empty QQ field, because it is optional.
		etQQnum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String qq = etQQnum.getEditableText().toString();
				if (!hasFocus && !isCorrect_qq) {
					if (qq.length() != 0){
						etQQnum.setError("填写有误,请检查", errorDrawable);
					}
				}
			}
		});
		
		// First checks the seven required fields for text (QQ is optional), then checks every
		// flag. After that it either uploads directly or runs the name check first.
		ibConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//获得文本框的值
				String nickName = etNickName.getEditableText().toString();
				String pwd1 = etPassword1.getEditableText().toString();
				String pwd2 = etPassword2.getEditableText().toString();
				String email = tvEmail.getText().toString();
				String rName = etName.getEditableText().toString();
				String bd = etBirthDay.getEditableText().toString();
				String phone = etPhone.getEditableText().toString();
				// Moving focus to the nickname fires the blur listener of the field that had
				// focus, so its error is shown.
				etNickName.requestFocus();//默认获取焦点
				// Recomputed here so a confirmation left invalid by typing order is judged only by
				// equality with the first password.
				if(pwd1.length()>0&&pwd2.length()>0&&pwd1.equals(pwd2)){
					isCorrect_pwd2=true;
				}else
					isCorrect_pwd2=false;
				if (nickName.length() == 0 || pwd1.length() == 0 || pwd2.length() == 0 || email.length() == 0 || rName.length() == 0 || bd.length() == 0 || phone.length() == 0) {
					giveToastTips("必要信息没有填写不予注册");
					// Only one field gets a marker, the birth date first and the email only if the
					// date is filled.
					if (bd.length() == 0) {
						etBirthDay.setError("不能为空",errorDrawable);
					}
					else if (email.length() == 0) {
						tvEmail.setError("不能为空", errorDrawable);
					}
				}
				else {
					if ( isCorrect_nickname && isCorrect_birthDay && isCorrect_email && 
							isCorrect_name && isCorrect_phone && isCorrect_pwd1 && isCorrect_pwd2 && isCorrect_qq) {
						///已验证过帐号时直接提交，否则先验证帐号是否可用
						try {
							if(checkname){					
								new Thread(new Runnable() {					
									@Override
									public void run() {
										try {
											// Code 3 shows the wait dialog before the blocking
											// upload runs on this same worker thread.
											sendFlag(3);
											upLoadingData();
										} catch (Exception e) {
											e.printStackTrace();									
											sendFlag(5);
										}					
									}
								}).start();
							}
							else
							{
								new Thread(new Runnable() {				
									@Override
									public void run() {
										try {
											// A reply of "1" means the name is taken and posts
											// code 2, and nothing is uploaded.
											if(webServiceHelper.checkUserName(etNickName.getText().toString()).equals("1")){
												sendFlag(2);								
											}else
										{
											sendFlag(3);
											upLoadingData();
										}					
										} catch (Exception e) {
											e.printStackTrace();									
											sendFlag(5);
										}					
									}
								}).start();															
							}
						} catch (Exception e) {
							e.printStackTrace();										
						}
					}
					else {
						// Focus goes to the first invalid field in a fixed order, nickname first
						// and birth date last.
						giveToastTips("填写的信息存在错误,请检查!");
						///焦点定位
						if (!isCorrect_nickname)
							etNickName.requestFocus();
						else if (!isCorrect_pwd1)
							etPassword1.requestFocus();
						else if (!isCorrect_pwd2)
							etPassword2.requestFocus();
						else if (!isCorrect_email)
							tvEmail.requestFocus();
						else if (!isCorrect_name) 
							etName.requestFocus();	
						else if (!isCorrect_phone)
							etPhone.requestFocus();
						else if (!isCorrect_qq)
							etQQnum.requestFocus();
						else if (!isCorrect_birthDay)
							etBirthDay.requestFocus();
					}
				}
			}
		});
		ibCancel.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				UserRegActivity.this.finish();
			}
		});
	}
	
	
	
	/**
	 * Returns true for characters in the CJK ideograph blocks and in the general, CJK and
	 * full-width punctuation blocks.
	 */
	public boolean isChineseInput(char ch) {   
		Character.UnicodeBlock ub = Character.UnicodeBlock.of(ch);   
		if(ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS 
				|| ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A 
				|| ub == Character.UnicodeBlock.GENERAL_PUNCTUATION 
				|| ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION 
				|| ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
			return true;   
		}
		return false;   
	}
	
	public void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}
	
	/**
	 * 向服务器注册发送数据
	 */
	public void upLoadingData(){
		// Builds the request from the current field values. The password comes from the
		// confirmation field, trimmed. The sex value depends on whether the userReg_man radio
		// button is checked.
		SoapObject so=new SoapObject(NAME_SPACE,METHOD_NAME);
		so.addProperty("username", etNickName.getEditableText().toString());
		so.addProperty("password", etPassword2.getText().toString().trim());
		so.addProperty("email", tvEmail.getText().toString());
		so.addProperty("realname", etName.getEditableText().toString());
		so.addProperty("sex", rgSex.getCheckedRadioButtonId()==R.id.userReg_man?"先生":"女士");
		so.addProperty("birthday", etBirthDay.getEditableText().toString());
		so.addProperty("provinces", strProvience);
		so.addProperty("town", strCity);
		so.addProperty("phone", etPhone.getEditableText().toString());
		so.addProperty("qq", etQQnum.getEditableText().toString());
		so.addProperty("macdress",PublicParameters.mac);
						
		// A SOAP 1.1 envelope with dotNet set, sent with the SOAPAction namespace plus method
		// name.
		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut=so;
		envelope.dotNet=true;
		HttpTransportSE se=new HttpTransportSE("https://service.example:10207/Service1.asmx");
		try {
			se.call(NAME_SPACE+METHOD_NAME, envelope);
			SoapPrimitive soapPrimitive=(SoapPrimitive)envelope.getResponse();
			String respondSign=soapPrimitive.toString();
			System.out.println("respondSign:"+respondSign);
			// "1" means registered and "0" means rejected. Any other reply posts no message, so the
			// wait dialog posted by code 3 stays on screen. An IO or parse exception posts code 5.
			if(respondSign.equals("1"))
			{
			sendFlag(4);	
			// Closes the screen after posting code 4, so the success toast is shown as the
			// activity closes.
			finish();
			}
			else
				if(respondSign.equals("0")){							
					sendFlag(5);
				}
		} catch (IOException e) {
			e.printStackTrace();
			sendFlag(5);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			sendFlag(5);
		}
	}	
	
	/**
	 * Runs on the main thread that created the activity, so the worker threads change views only
	 * through these codes. Code 0 is the button check finding the name taken, 1 is the name being
	 * free, 2 is the submit check finding it taken, 3 shows the wait dialog, 4 is success and 5 is
	 * failure.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:{
				etNickName.setFocusable(true);
				etNickName.requestFocus();
				etNickName.setError("账号名已被使用,请另取账号");
				checkname=false;
				Button_Ckeckname.setText("验证账号");
			}	
	        break;
			case 1:
				Button_Ckeckname.setText("账号可用");				
				checkname=true;
			break;
			// Same as code 0 without clearing checkname, which is already false on this path.
			case 2:{
				etNickName.setFocusable(true);
				etNickName.requestFocus();
				etNickName.setError("账号名已被使用,请另取账号");
				Button_Ckeckname.setText("验证账号");
			}	
	        break;			
			case 3://立即显示等待对话框
				dialog.show();
			break;
			case 4:{
				giveToastTips("注册成功");
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();
				}			
			break;
			case 5:{
				giveToastTips("注册失败");
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();}
			break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onPause() {
		// Cancels the shared Toast so its message does not stay on screen after this activity
		// leaves the foreground.
		cancelToast();
		super.onPause();
	}


	@Override
	protected void onDestroy() {	
		cancelToast();
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// Back is ignored while the wait dialog shows, so the screen stays open until the request
		// posts its result.
		if(!dialog.isShowing()){
		super.onBackPressed();}
	}
   /**
    * Safe to call from any thread; it wraps the code in a Message so handleMessage applies it on
    * the main thread.
    */
   public void sendFlag(int flag){
    	Message message=new Message();
    	message.what=flag;
    	handler.sendMessage(message);
    }
}
