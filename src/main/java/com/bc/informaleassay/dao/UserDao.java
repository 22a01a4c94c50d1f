/*
 * Reads and writes the user table, checks whether a name is taken, and turns comma-separated id
 * lists into matching name lists. Every method works on the shared connection from
 * DatabaseHelper.open.
 */
package com.bc.informaleassay.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.bc.informaleassay.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户数据访问
 */
public class UserDao {
	private SQLiteDatabase db;

	public UserDao(Context context) {
		db = DatabaseHelper.open(context);
	}

	public List<User> findAll() {
		List<User> users = new ArrayList<User>();
		Cursor cursor = db.rawQuery("SELECT id, name FROM user ORDER BY id", null);
		while (cursor.moveToNext()) {
			User user = new User();
			user.setId(cursor.getInt(0));
			user.setName(cursor.getString(1));
			users.add(user);
		}
		cursor.close();
		return users;
	}

	public boolean insert(User user) {
		ContentValues values = new ContentValues();
		values.put("name", user.getName());
		// The id is not among the values, so the database assigns it, and -1 becomes false.
		return db.insert("user", null, values) != -1;
	}

	public boolean update(User user) {
		ContentValues values = new ContentValues();
		values.put("name", user.getName());
		return db.update("user", values, "id = ?", new String[] { String.valueOf(user.getId()) }) > 0;
	}

	public boolean delete(int id) {
		return db.delete("user", "id = ?", new String[] { String.valueOf(id) }) > 0;
	}

	/**
	 * 名称是否已被id不是exceptId的用户使用
	 */
	public boolean isNameUsed(String name, int exceptId) {
		// exceptId leaves out the user being edited, so saving under its own name does not count
		// as taken.
		return DatabaseUtils.queryNumEntries(db, "user", "name = ? AND id <> ?",
				new String[] { name, String.valueOf(exceptId) }) > 0;
	}

	/**
	 * 把"3,7,"这样的用户id列表换成同样格式的名称列表"A,B,"，已删除的用户略过
	 */
	public String getUserNames(String userIds) {
		StringBuilder names = new StringBuilder();
		// This runs one query per id. "3,7," splits into "3" and "7", and an id with no row is
		// skipped. If user 7 was deleted, the result is "A,", one name for two ids.
		for (String id : userIds.split(",")) {
			Cursor cursor = db.rawQuery("SELECT name FROM user WHERE id = ?", new String[] { id });
			if (cursor.moveToNext()) {
				// The trailing comma is kept so the output has the same format as the input list.
				names.append(cursor.getString(0)).append(',');
			}
			cursor.close();
		}
		return names.toString();
	}
}
