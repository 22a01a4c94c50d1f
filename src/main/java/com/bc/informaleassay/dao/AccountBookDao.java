/*
 * Reads and writes the account_book table through the shared connection from DatabaseHelper.open.
 * findAll and getDefaultAccountBook share one private query, which appends an ordering clause to a
 * fixed SELECT and maps each row to an AccountBook.
 */
package com.bc.informaleassay.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.bc.informaleassay.model.AccountBook;

import java.util.ArrayList;
import java.util.List;

/**
 * 账本数据访问
 */
public class AccountBookDao {
	private SQLiteDatabase db;

	public AccountBookDao(Context context) {
		db = DatabaseHelper.open(context);
	}

	public List<AccountBook> findAll() {
		return query("ORDER BY id");
	}

	/**
	 * 默认账本；没有标为默认的账本时取第一个账本
	 */
	public AccountBook getDefaultAccountBook() {
		// is_default DESC puts a book flagged 1 first. With no flagged book, the lowest id wins,
		// and LIMIT 1 keeps a single row. An empty table gives null.
		List<AccountBook> books = query("ORDER BY is_default DESC, id LIMIT 1");
		return books.isEmpty() ? null : books.get(0);
	}

	private List<AccountBook> query(String order) {
		List<AccountBook> books = new ArrayList<AccountBook>();
		// The clause is joined straight into the SQL text, so only the constant clauses in this
		// class are passed in.
		Cursor cursor = db.rawQuery("SELECT id, name, is_default FROM account_book " + order, null);
		while (cursor.moveToNext()) {
			AccountBook book = new AccountBook();
			book.setId(cursor.getInt(0));
			book.setName(cursor.getString(1));
			book.setIsDefault(cursor.getInt(2));
			books.add(book);
		}
		cursor.close();
		return books;
	}

	/**
	 * isNew为true时新增，否则修改；保存为默认的账本成为唯一的默认账本
	 */
	public boolean save(AccountBook book, boolean isNew) {
		// All flags are cleared first and this book is then written with 1, so on success it is
		// the only default. For example, saving a new default book sets the seeded book to 0 and
		// the new one to 1.
		if (book.getDefaultFlag() == 1) {
			ContentValues cleared = new ContentValues();
			cleared.put("is_default", 0);
			db.update("account_book", cleared, null, null);
		}
		ContentValues values = new ContentValues();
		values.put("name", book.getName());
		values.put("is_default", book.getDefaultFlag());
		if (isNew) {
			// insert returns -1 on failure. The new row id is not written back into the book.
			return db.insert("account_book", null, values) != -1;
		}
		// Gives true when at least one row matched the book's id.
		return db.update("account_book", values, "id = ?", new String[] { String.valueOf(book.getId()) }) > 0;
	}

	public boolean delete(int id) {
		return db.delete("account_book", "id = ?", new String[] { String.valueOf(id) }) > 0;
	}

	/**
	 * 名称是否已被id不是exceptId的账本使用
	 */
	public boolean isNameExist(String name, int exceptId) {
		// exceptId leaves out the book being edited, so keeping its own name passes. For a new
		// book, pass an id no row has, such as 0, since ids start at 1.
		return DatabaseUtils.queryNumEntries(db, "account_book", "name = ? AND id <> ?",
				new String[] { name, String.valueOf(exceptId) }) > 0;
	}
}
