/*
 * Creates the SQLite schema on first open, seeds it with one default book and a two-level tree of
 * categories, and hands out one writable connection through open. Every DAO calls open with its
 * own context. The helper is keyed on the application context, so all DAOs share one instance and
 * one SQLiteDatabase. backup copies the database file byte for byte.
 */
package com.bc.informaleassay.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用的SQLite数据库：建表，并写入默认账本和默认类别
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "informaleassay.db";

	/** 默认类别：每行第一个是顶级类别，其后是它的子类别 */
	private static final String[][] CATEGORIES = {
		{ "餐饮", "早餐", "午餐", "晚餐" },
		{ "交通", "公交", "打车" },
		{ "购物", "日用品", "服装" }
	};

	/** 应用共用的一个数据库连接 */
	private static DatabaseHelper instance;
	private final Context context;

	private DatabaseHelper(Context context) {
		// This is version 1, and onUpgrade is empty, so a version change would migrate nothing.
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
		// 备份只复制数据库文件，所以数据不能留在预写日志里
		setWriteAheadLoggingEnabled(false);
	}

	static synchronized SQLiteDatabase open(Context context) {
		Context application = context.getApplicationContext();
		// A helper made for a different application context is replaced; otherwise the cached
		// helper returns its writable database. synchronized stops two threads from each creating
		// a helper.
		if (instance == null || instance.context != application) {
			instance = new DatabaseHelper(application);
		}
		return instance.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
		db.execSQL("CREATE TABLE account_book (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, is_default INTEGER)");
		db.execSQL("CREATE TABLE category (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, level INTEGER,"
				+ " path TEXT, parent_id INTEGER, account_book_id INTEGER)");
		db.execSQL("CREATE TABLE payout (id INTEGER PRIMARY KEY AUTOINCREMENT, account_book_id INTEGER,"
				+ " category_id INTEGER, amount TEXT, payout_date TEXT, payout_type TEXT, payout_user_ids TEXT,"
				+ " comment TEXT, state INTEGER)");
		// The book id is fixed at 1 so the seeded categories can refer to account_book_id 1.
		db.execSQL("INSERT INTO account_book (id, name, is_default) VALUES (1, ?, 1)", new Object[] { "默认账本" });
		// Ids follow the order of CATEGORIES. 餐饮 gets 1 with path "1.", and 早餐, 午餐 and 晚餐 get 2–4
		// with paths such as "1.2.". 交通 gets 5 with path "5.", and its children get 6–7. 购物 gets
		// 8, and its children get 9–10.
		int id = 0;
		for (String[] group : CATEGORIES) {
			int parentId = ++id;
			insertCategory(db, parentId, group[0], 0, parentId + ".", 0);
			for (int i = 1; i < group.length; i++) {
				insertCategory(db, ++id, group[i], 1, parentId + "." + id + ".", parentId);
			}
		}
	}

	private static void insertCategory(SQLiteDatabase db, int id, String name, int level, String path, int parentId) {
		db.execSQL("INSERT INTO category (id, name, level, path, parent_id, account_book_id) VALUES (?, ?, ?, ?, ?, 1)",
				new Object[] { id, name, level, path, parentId });
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 把数据库文件复制到应用外部文件目录下的备份文件
	 */
	public static void backup(Context context) {
		// The target is informaleassay.db.bak in the app's external files directory, and each call
		// overwrites it.
		File target = new File(context.getExternalFilesDir(null), DATABASE_NAME + ".bak");
		try (InputStream in = new FileInputStream(context.getDatabasePath(DATABASE_NAME));
				OutputStream out = new FileOutputStream(target)) {
			byte[] buffer = new byte[8192];
			// The loop copies 8 KB at a time and stops at end of file, where read returns -1. IO
			// errors are printed and not rethrown, so backup returns normally either way.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
