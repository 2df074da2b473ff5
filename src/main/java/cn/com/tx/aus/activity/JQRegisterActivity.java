/*
 * A sign-up screen that gathers nickname, sex, birth date, city, agreement consent and an optional
 * avatar into a UserDo, then hands it to a background registration task whose handler gets results
 * on this thread. Two other entry paths share the screen: an account-and-password dialog that
 * starts a login task, and WeChat login through ShareSDK, which ends in a third-party login task.
 * Avatar picking chains activity results: camera or gallery requests lead to a crop request, whose
 * output file is shrunk and its path passed on at registration. Sex must be picked before
 * confirming, since it sets the default face address.
 */
package cn.com.tx.aus.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jmmsmn.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.widget.AlertDialog;
import cn.com.tx.aus.activity.widget.CircularImage;
import cn.com.tx.aus.activity.widget.CityDialog;
import cn.com.tx.aus.activity.widget.CityPicker;
import cn.com.tx.aus.dao.UserDao;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.handler.JFLoginHandler;
import cn.com.tx.aus.handler.LoginThirdHandler;
import cn.com.tx.aus.handler.NewFastRegisterHandler;
import cn.com.tx.aus.runnable.FastRegisterRunnable;
import cn.com.tx.aus.runnable.LoginRunnable;
import cn.com.tx.aus.runnable.LoginThirdRunnable;
import cn.com.tx.aus.util.DialogUtil;
import cn.com.tx.aus.util.ImageUtil;
import cn.com.tx.aus.util.NetworkUtil;
import cn.com.tx.aus.util.NewImageUtil;
import cn.com.tx.aus.util.ScreenUtil;
import cn.com.tx.aus.util.SystemUtil;
import cn.com.tx.aus.util.ThreadUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.wechat.friends.Wechat;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import net.simonvt.datepicker.DatePickDialog;

/**
 * Taps arrive through onClick, ShareSDK results through onComplete, onCancel and onError, and
 * UIHandler messages sent with this as callback come back through handleMessage.
 */
public class JQRegisterActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, Handler.Callback{

	/**
	 * Assigned in onCreate, so it refers to the most recently created instance.
	 */
	public static   JQRegisterActivity instance=null;
	/** 用户信息*/
	private static final 	int MSG_USERID_FOUND			= 1;
	/** 登陆*/
	private static final 	int MSG_LOGIN					= 2;
	/** 取消*/
	private static final 	int MSG_AUTH_CANCEL				= 3;
	/** 错误*/
	private static final 	int MSG_AUTH_ERROR				= 4;
	/** 成功*/
	private static final 	int MSG_AUTH_COMPLETE			= 5;
	
	private EditText					et_name;
	private TextView					login;
	private TextView					tv_city;
	private TextView 					tv_birth;
	private RelativeLayout agree_btn;
	private ImageView agree_img;
	private CircularImage				face;
	private Button						regist_btn; 
	RelativeLayout				girl_sex_layout;
	RelativeLayout boy_sex_layout;
	private TextView					message;
	ImageView					girl_sex_iv;
	ImageView					boy_sex_iv;		
	
	private Dialog dialog;	
	
	public UserDao userDao;
	
	/**
	 * Both URIs point at the temp file f made on each avatar tap; photoUri is the crop output
	 * target in onActivityResult.
	 */
	private Uri photoUri;  //Uri--统一资源标识符
	private Uri cameraUri;
	/**
	 * Crop output file; request 12 reads it back and stores its path in picturePath.
	 */
	private File f; 
	/**
	 * Stays null unless a crop result was saved; it is handed to NewFastRegisterHandler when
	 * registration starts.
	 */
	String picturePath;

	/**
	 * WeChat user id, empty until authorization supplies one; goin sends it with name to the
	 * third-party login.
	 */
	String webchat="";
	/**
	 * asex is the sex text shown in the confirm dialog, and head is the default face address that
	 * the confirm step writes into register.
	 */
	String asex, name, head;
	
	/**
	 * Accumulates the form; sex, birth and province stay null until picked, and doPost refuses to
	 * register while any is null.
	 */
	UserDo register;
	long birth_time;
    int type=0;



	private Handler					loginHandler;
	
	/**
	 * Starts as agreed; the agree button toggles it and the agreement dialog's positive button
	 * forces it back to true.
	 */
	private  boolean IsAgree=true;

	private InputStream inputStream=null;
	private  String agreement;
	LinearLayout bg;
	Bitmap mBgBitmap = null;
	
	@Override  
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// ShareSDK is initialised here, before any Wechat platform object is built in onClick.
	ShareSDK.initSDK(this);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.aus_new_register);
	instance=this;
	
	// initView must run first because initData uses the bg, et_name, regist_btn and face views it
	// looks up.
	initView();
	initData();
	
	}

	private void initView(){
		bg=(LinearLayout)findViewById(R.id.bg) ;
		et_name = (EditText) findViewById(R.id.et_nick);
		regist_btn = (Button) findViewById(R.id.regist_btn); //注册按钮
		login = (TextView) findViewById(R.id.login);
		
		tv_city = (TextView) findViewById(R.id.tv_city); //所在城市
		tv_birth = (TextView) findViewById(R.id.tv_birth); //出生日期
		
		face = (CircularImage) findViewById(R.id.face);
		
		boy_sex_layout =(RelativeLayout)findViewById(R.id.boy_sex_layout); //男
		girl_sex_layout = (RelativeLayout) findViewById(R.id.girl_sex_layout); //女
		
		boy_sex_iv= (ImageView) findViewById(R.id.boy_sex_iv);
		girl_sex_iv= (ImageView) findViewById(R.id.girl_sex_iv);
		
		agree_btn =(RelativeLayout)findViewById(R.id.agree_btn);
		agree_img=(ImageView)findViewById(R.id.agree_img);
		message =(TextView)findViewById(R.id.message);

	
	      agree_btn.setOnClickListener(this);
		  message.setOnClickListener(this);
	 	 login.setOnClickListener(this);
	 	 tv_city.setOnClickListener(this);
	  	 tv_birth.setOnClickListener(this);
	  	 boy_sex_layout.setOnClickListener(this);
	  	girl_sex_layout.setOnClickListener(this);
		findViewById(R.id.WX_login).setOnClickListener(this);
	}
	
	
	private void initData(){

		mBgBitmap = ImageUtil.readBitMap(this, R.drawable.login_bg );
		bg.setBackgroundDrawable(new  BitmapDrawable(mBgBitmap));
		register = new UserDo();
		register.setBright(6);
	    // Built with the looper of the thread running onCreate, the main thread, so account-login
	    // results come back to the UI.
	    loginHandler = new JFLoginHandler(Looper.myLooper(), this);

		userDao=new  UserDao(this);
		et_name.setOnClickListener(this);
		regist_btn.setOnClickListener(this);
		face.setOnClickListener(this);
		
		// The agreement text is read once here, so the agreement dialog can show it at once.
		inputStream = getResources().openRawResource(R.raw.agreement);		
		agreement = getString(inputStream);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    
	}	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.face:  //设置头像

			// Each avatar tap makes a new temp file, so a later crop overwrites nothing from an
			// earlier pick.
			f = NewImageUtil.getCaptureTempFile();
			photoUri = Uri.fromFile(f);
			cameraUri = Uri.fromFile(f);
			showConfirmDialog(null, "上传头像" ,  "拍照" , "相册" , true,   new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()){
					case R.id.ok: //拍照上传
						Intent goCam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera writes to temp.jpg under F.USER_PIC_LOCAL, the same path
						// request 11 reads back before cropping.
						goCam.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(F.USER_PIC_LOCAL, "temp.jpg")));
						// Request codes: 11 camera, 10 gallery, 12 crop; onActivityResult routes
						// on them.
						startActivityForResult(goCam, 11);
						dismissDialog();
						break;
					case R.id.cancle: //相册上传
						Intent goPic = new Intent(Intent.ACTION_PICK, null);
						goPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						startActivityForResult(goPic, 10);
						dismissDialog();
						break;
					}
				}
			});
			
			break;							
	
	case R.id.regist_btn: //注册
		doPost();
		break;
	
	case R.id.WX_login: //微信登录
		// The loading dialog is shown before authorizing; the cancel and error messages in
		// handleMessage dismiss it.
		if(SystemUtil.hasInstallWechat(mBaseContext)){
			showClipLoadingDialog("正在登录...");
			authorize(new Wechat(this));
		}else{
			Toast.makeText(mBaseContext, "您的手机没有安装微信！", Toast.LENGTH_SHORT).show();
		}
		break;
		
		case R.id.agree_btn: //选择协议按钮
			// Each tap flips consent and swaps the checkbox image to match.
			if(IsAgree)
			{
				agree_img.setImageDrawable(getResources().getDrawable(R.drawable.agree_n));
				IsAgree=false;
			}
			else
			{
				agree_img.setImageDrawable(getResources().getDrawable(R.drawable.agree_p));
				IsAgree=true;
			}
			break;
			
		case R.id.message: //协议
			new AlertDialog(this).builder()
			.setTitle("用户使用协议")
			.setMsg(agreement)
			.setPositiveButton("同意", new View.OnClickListener() {
				public void onClick(View v) 
				{
					agree_img.setImageDrawable(getResources().getDrawable(R.drawable.agree_p));
					IsAgree=true;
				}
			}).setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			}).show();
			
			break;
			
			
		case R.id.boy_sex_layout: //选择性别：男
			boy_sex_iv.setImageResource(R.drawable.sex_p);
			girl_sex_iv.setImageResource(R.drawable.sex_n);
			// Sex code 1 is stored for the boy layout and 2 for the girl layout; picking again
			// simply overwrites sex, asex and head.
			register.setSex(1);
			asex="男";
			head= "http://img0.avatars.example/res/img/picture/ap/small/png/68/141016/1413456120952.png";
			break;
			
		case R.id.girl_sex_layout: //选择性别：女
			girl_sex_iv.setImageResource(R.drawable.sex_p);
			boy_sex_iv.setImageResource(R.drawable.sex_n);
			register.setSex(2);
			asex="女";
			head= "http://img0.avatars.example/res/img/picture/ap/small/png/11/141016/1413456121510.png";
			break;		
			
			
			//获取出生日期
		case R.id.tv_birth :
			DatePickDialog date = new DatePickDialog(JQRegisterActivity.this, new DatePickDialog.IgetDate()
			{
				// The month arrives zero-based, so one is added for display: year 1990, month 0,
				// day 5 shows 1990年1月5日.
				public void getDate(int year, int month, int day,long birth_time){
					JQRegisterActivity.this.birth_time = birth_time;
					register.setBirth(JQRegisterActivity.this.birth_time);
					
					int show_month=month+1;
					tv_birth.setText(year+"年"+show_month+"月"+day+"日");
				}
				}, "日期选择", "确定", null);
			date.show();
			break;

		case R.id.tv_city: //城市选择
			new CityDialog(this).builder()
			.setTitle("选择城市")
			.setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				// The dialog's button carries the CityPicker as its tag; the province code set
				// here is what doPost checks for a chosen city.
				CityPicker cityPicker =(CityPicker)	v.getTag();
				tv_city.setText(cityPicker.getCity_string());
				register.setProvince(cityPicker.getProvince_code());
				register.setCity(cityPicker.getCity_code());
				register.setDistrict(cityPicker.getCouny_code());
				}
			})
			.show();
			break;
			
		case R.id.login: //账号登录
			new CityDialog(this).builder()
			.setLogin()
			.setTitle("账号登录")
			.setPositiveButton("登录", new View.OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					 // The entered account and password ride on the login button as keyed tags.
					 login((String) v.getTag(R.id.loginAccount),(String) v.getTag(R.id.loginPassword));
				}
			})
			.setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			})
			.show();
			
			break;
		default:
			break;
		 }
	}

	/**
	 * The account must parse as a long, so "", letters or a value past Long.MAX_VALUE throw
	 * NumberFormatException and only a toast is shown; parsing happens before the task is built,
	 * so nothing is started then.
	 */
	private void login(String account, String password) {
		try {
			ThreadUtil.execute(new LoginRunnable(Long.parseLong(account), password, loginHandler));
		} catch (NumberFormatException e) {
			Toast.makeText(this, "账号或密码错误", Toast.LENGTH_SHORT).show();
		}
	}
	

	/** 授权*/
	private void authorize(Platform plat) {
		// With a valid stored authorization and a non-empty user id, the network step is skipped
		// and goin is called straight away.
		if (plat.isValid()) { //已授权时直接取得openID
			String userId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				if (plat.getName().equals("Wechat")) {
					webchat=userId;
				}
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				
				name  = plat.getDb().getUserName();
				goin();
				return;
			}
		}
		// Otherwise a user-info request is made; its outcome reaches onComplete, onCancel or
		// onError on this listener.
		plat.setPlatformActionListener(this);  
		plat.SSOSetting(false);
		plat.showUser(null);  //要数据不要功能,主要体现在不会重复出现授权界面
	}
	
	
	/**
	 * The handler is tied to the main looper explicitly because goin can also be called from
	 * onComplete.
	 */
	private void goin() {
		ThreadUtil.execute(new LoginThirdRunnable(webchat, name, new LoginThirdHandler(Looper.getMainLooper(), this)));
	}
	
	/**
	 * Checks run in order (agreement, network, nickname, sex, birth date, city), and only the
	 * first failure is reported; a nickname of only spaces trims to "" and is rejected.
	 */
	public void doPost() {
		
		if(!IsAgree)
		{
			Toast.makeText(this, "请先同意用户协议", Toast.LENGTH_SHORT).show();
		}else{
		
		
		final String nick = et_name.getText().toString().trim(); //去除空格
		NetworkUtil.NetState netState = NetworkUtil.CheckNetworkState(this);
		if (netState == NetworkUtil.NetState.NONE) {
			DialogUtil.newAlertDialog(this, "网络连接异常,请确认您已经连入互联网");
		} else if (nick.equals("")) {//比较两个字符串是否相等
			Toast.makeText(this, "昵称不能为空哦", Toast.LENGTH_SHORT).show();
		}else{
			register.setNick(nick);
			
			if(register.getSex()==null ){
				Toast.makeText(this, "请选择您的性别", Toast.LENGTH_SHORT).show();
			}
			else if(register.getBirth()==null ){
				Toast.makeText(this, "请选择您的出生日期", Toast.LENGTH_SHORT).show();
			}
			else if(register.getProvince()==null ){
				Toast.makeText(this, "请选择您的城市", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// The "注册" button starts registration; "修改" just closes the dialog so the user can
				// change sex.
				showConfirmDialog("温馨提示", "当前性别为"+asex+",性别确定之后无法修改", "注册", "修改",  new View.OnClickListener(){

					@Override
					public void onClick(View v) 
					{
						 			
						showClipLoadingDialog("正在注册账号...");
						// The face is set to the default address of the last sex picked; a cropped
						// photo travels separately as picturePath through the handler.
						register.setFace(head);
						startThread();
					}
					
				});
			}
		  }
	    }
	}
	
	private void startThread() {

		// Called from a click on the main thread, so Looper.myLooper here is the main looper.
		ThreadUtil.execute(new FastRegisterRunnable(new NewFastRegisterHandler(Looper.myLooper(), this,picturePath), register));

	}
	
	
	/**
	 * 获取返回的图片
	 */
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		switch (requestCode) {
		case 10:  //相册
		// The gallery returns no data when the user backs out, which gives the retry toast.
		if (data != null){
			// 得到图片的Uri
			Uri uri = data.getData();
			// 裁剪照片
			Intent intent = NewImageUtil.getCropIntent(uri, photoUri, true, 1, 1, 250, 250);
			startActivityForResult(intent, 12);
		} else {
			Toast.makeText(this, "找不到图片，请重试", Toast.LENGTH_SHORT).show();
		}break;
		case 11: //拍照
			// A cancelled photo stops here, so no crop is started.
			if (resultCode != RESULT_OK) break;
			File temp = new File(F.USER_PIC_LOCAL+"/temp.jpg");
			Intent takepic = NewImageUtil.getCropIntent(Uri.fromFile(temp), photoUri, true, 1, 1, 250,250);
			startActivityForResult(takepic,12);
			break;
		case 12: //上传头像
			// The crop writes to f through photoUri, so the file is checked rather than the
			// returned intent.
			if (f != null && f.exists()) {
				picturePath = f.getAbsolutePath();
				// The target size is 130 times the screen density, for example 260 by 260 at
				// density 2; the bitmap is saved back over the same path so the uploaded file
				// matches the preview.
				Bitmap bitmap = NewImageUtil.zipImage(picturePath, ScreenUtil.getScreenDensity(this) * 130, ScreenUtil.getScreenDensity(this) * 130, 20);
				if (bitmap != null) {
				NewImageUtil.saveJPEG(bitmap, picturePath);
				face.setImageBitmap(bitmap);
				}
			}
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Reads UTF-8 lines and appends a newline after each, so a non-empty stream always yields text
	 * ending in "\n" and an empty one yields "".
	 */
	public static String getString(InputStream inputStream)
	{
	    InputStreamReader inputStreamReader = null;
	    try
	    {
	        inputStreamReader = new InputStreamReader(inputStream, "utf-8");
	    }
	    catch (UnsupportedEncodingException e1)
	    {
	        e1.printStackTrace();
	    }
	    BufferedReader reader = new BufferedReader(inputStreamReader);
	    StringBuffer sb = new StringBuffer("");
	    String line;
	    try
	    {
	        // The reader is closed once the loop reaches end of stream.
	        while ((line = reader.readLine()) != null)
	        {
	            sb.append(line);
	            sb.append("\n");
	        }
	        reader.close();
	    }
	    catch (IOException e)
	    {
	        e.printStackTrace();
	    }
	    return sb.toString();
	}

    @Override
    public void receiveMessage(Object msg) {
	
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null and isRecycled checks keep the background bitmap from being recycled twice.
		if ( mBgBitmap != null && (!mBgBitmap.isRecycled())){
			mBgBitmap.recycle();
			mBgBitmap = null;
		}	
	}
	

	   
	
	/** 处理操作结果*/
	public boolean handleMessage(Message msg) {
		// Cancel and error also dismiss the loading dialog opened for WeChat login; the other
		// cases only show a toast. Returning false marks the message as not consumed.
		switch(msg.what) {
			case MSG_LOGIN: {
				String text = getString(R.string.logining, msg.obj);
				Toast.makeText(this, text, Toast.LENGTH_SHORT).show();	
				System.out.println("---------------");
			}
			break;

			case MSG_AUTH_CANCEL: {
				Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
				System.out.println("-------MSG_AUTH_CANCEL--------");
				dismissLoadingDialog();
			}
			break;
			
			case MSG_AUTH_ERROR: {
				Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
						System.out.println("-------MSG_AUTH_ERROR--------");
						    dismissLoadingDialog();
			}
			break;
			
			case MSG_AUTH_COMPLETE: {
				Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
				System.out.println("--------MSG_AUTH_COMPLETE-------");
							
			}
			break;
			case MSG_USERID_FOUND: {
				Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
			}
			break;
			
		}
		return false;
	}
	
	public void onCancel(Platform platform, int action) {
		// Only cancellations of the user-info request are reported.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}

	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// Only a user-info result leads on to login; webchat is filled only when the platform name
		// is "Wechat", so any other platform keeps the previous id.
		if (action == Platform.ACTION_USER_INFOR) {
			PlatformDb platDb = platform.getDb();//获取数平台数据DB
			//通过DB获取各种数据
			String openId = platDb.getUserId();
			
			if (platform.getName().equals("Wechat")) {
				webchat=openId;
			}

			name =platDb.getUserName();
			platDb.getUserGender();
			
			goin();
		
		}
		// These printouts run for every completed action, not only user-info requests.
		System.out.println(res);
		System.out.println("------User Name ---------"
				+ platform.getDb().getUserName());
		System.out.println("------User ID ---------"
				+ platform.getDb().getUserId());
	

	}

	public void onError(Platform platform, int action, Throwable t) {
		// Errors from any action post the error message, which also dismisses the loading dialog.
		UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
	}
	
}
