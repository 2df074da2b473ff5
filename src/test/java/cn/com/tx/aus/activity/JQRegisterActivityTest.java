/*
 * Robolectric tests that drive the registration screen through its dialogs, against a local
 * account server started once for the class. Helpers click views, read views from the latest
 * dialog, and wait for toasts posted after background network calls.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import cn.com.jmmsmn.aus.R;
import cn.com.tx.aus.util.NewImageUtil;
import cn.sharesdk.framework.Platform;

@RunWith(RobolectricTestRunner.class)
public class JQRegisterActivityTest {

	/**
	 * JUnit builds a new instance for each test, so every test gets a fresh activity.
	 */
	JQRegisterActivity a = Robolectric.setupActivity(JQRegisterActivity.class);

	@BeforeClass
	public static void startServer() throws Exception {
		server.AusServer.main(null);
	}

	void click(int id) {
		a.findViewById(id).performClick();
	}

	TextView in(int id) {
		return ShadowDialog.getLatestDialog().findViewById(id);
	}

	void ok() {
		in(R.id.ok).performClick();
	}

	int image(int id) {
		return shadowOf(a.<ImageView>findViewById(id).getDrawable()).getCreatedFromResId();
	}

	void toast(String text) throws Exception {
		// Up to 99 rounds of 50 ms, idling the main looper so that replies posted from pool
		// threads reach their handlers.
		for (int i = 0; i < 99 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
		// Cleared so the next check cannot pass on an earlier toast.
		ShadowToast.reset();
	}

	void pickBirth() {
		click(R.id.tv_birth);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1990, 4, 20);
		// button1 is the dialog's positive button.
		in(android.R.id.button1).performClick();
		ShadowLooper.idleMainLooper();
	}

	void pickPhoto() {
		click(R.id.face);
		in(R.id.cancle).performClick();
		a.onActivityResult(10, 0, new Intent());
		// The crop intent carries the output Uri. The test writes a 250×250 picture there, then
		// finishes with request 12.
		Uri out = shadowOf(a).getNextStartedActivity().getParcelableExtra("output");
		NewImageUtil.saveJPEG(Bitmap.createBitmap(250, 250, Bitmap.Config.RGB_565), out.getPath());
		a.onActivityResult(12, 0, null);
	}

	void login(String account, String password) {
		click(R.id.login);
		in(R.id.loginAccount).setText(account);
		in(R.id.loginPassword).setText(password);
		ok();
	}

	@Test
	public void opensScreen() {
		assertNotNull(a.mBgBitmap);
	}

	@Test
	public void agreement() throws Exception {
		click(R.id.message);
		assertTrue(in(R.id.msg).getText().toString().startsWith("用户使用协议"));
		// The test expects agree_btn to withdraw agreement, and ok on the agreement dialog to
		// restore it.
		click(R.id.agree_btn);
		click(R.id.regist_btn);
		toast("请先同意用户协议");
		click(R.id.message);
		ok();
		click(R.id.regist_btn);
		toast("昵称不能为空哦");
	}

	@Test
	public void sex() {
		click(R.id.boy_sex_layout);
		click(R.id.girl_sex_layout);
		assertEquals(R.drawable.sex_p, image(R.id.girl_sex_iv));
		assertEquals(R.drawable.sex_n, image(R.id.boy_sex_iv));
	}

	@Test
	public void birth() {
		pickBirth();
		assertEquals("1990年5月20日", a.<TextView>findViewById(R.id.tv_birth).getText().toString());
	}

	@Test
	public void city() {
		click(R.id.tv_city);
		((Spinner) ((LinearLayout) in(R.id.ok).getTag()).getChildAt(0)).setSelection(1);
		ok();
		assertEquals("广东省广州市荔湾区", a.<TextView>findViewById(R.id.tv_city).getText().toString());
		assertEquals(440103, (int) a.register.getDistrict());
	}

	@Test
	public void avatar() {
		pickPhoto();
		assertEquals(125, a.<ImageView>findViewById(R.id.face).getDrawable().getIntrinsicWidth());
	}

	@Test
	public void registersThenLogsIn() throws Exception {
		pickPhoto();
		a.<TextView>findViewById(R.id.et_nick).setText("小红");
		click(R.id.girl_sex_layout);
		pickBirth();
		click(R.id.tv_city);
		ok();
		click(R.id.regist_btn);
		ok();
		toast("登录成功");
		// Splitting on runs of non-digits leaves an empty first part, so 账号：10001，密码：123456 gives
		// "", 10001, 123456.
		String[] shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().split("\\D+");
		// The saved row must hold the local jpg path, not the server's face value.
		assertEquals(1, DatabaseUtils.queryNumEntries(a.userDao.getReadableDatabase(), "user", "face like ?", new String[] {"%.jpg"}));
		// Appending 0 makes the password wrong, and an empty account must fail too.
		login(shown[1], shown[2] + "0");
		toast("账号或密码错误");
		login("", "");
		toast("账号或密码错误");
		login(shown[1], shown[2]);
		toast("登录成功");
	}

	@Test
	public void wechat() throws Exception {
		click(R.id.WX_login);
		toast("您的手机没有安装微信！");
		// Without a WeChat user id the stub platform cancels; onError is then called directly.
		shadowOf(a.getPackageManager()).addPackage("com.tencent.mm");
		click(R.id.WX_login);
		toast(a.getString(R.string.auth_cancel));
		a.onError(null, Platform.ACTION_USER_INFOR, null);
		toast(a.getString(R.string.auth_error));
		// With the properties set, sign-in completes, and the second click must succeed for the
		// same account.
		System.setProperty("wechat.userId", "wx01");
		System.setProperty("wechat.userName", "微信用户");
		click(R.id.WX_login);
		toast("登录成功");
		click(R.id.WX_login);
		toast("登录成功");
	}
}
