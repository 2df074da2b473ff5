/*
 * SQLite helper for the local aus.db, which holds a single user table created on first open.
 */
package cn.com.tx.aus.dao;

import android.content.Context;
import android.database.sqlite.*;

import cn.com.tx.aus.dao.domain.UserDo;

public class UserDao extends SQLiteOpenHelper {

	public UserDao(Context context) {
		super(context, "aus.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table user(uid integer primary key, password text, nick text, face text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * insert or replace is keyed on uid, so saving a known uid overwrites its row. Only uid,
	 * password, nick and face are stored.
	 */
	public void save(UserDo user) {
		getWritableDatabase().execSQL("insert or replace into user values(?, ?, ?, ?)",
				new Object[] {user.getUid(), user.getPassword(), user.getNick(), user.getFace()});
	}
}
