/*
 * Reads and deletes rows of the category table. Every list comes from one private query, ordered
 * by id, that builds a Category from the id, name, level and path. Deletes select rows either by
 * path prefix or by account book.
 */
package com.bc.informaleassay.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.bc.informaleassay.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别数据访问
 */
public class CategoryDao {
	public Context context;
	private SQLiteDatabase db;

	public CategoryDao(Context context) {
		this.context = context;
		db = DatabaseHelper.open(context);
	}

	/**
	 * 所有顶级类别
	 */
	public List<Category> findAll() {
		// Rows with level 0 are top-level categories; their children are found through parent_id.
		return query("level = 0", null);
	}

	public List<Category> findChildren(int parentId) {
		return query("parent_id = ?", new String[] { String.valueOf(parentId) });
	}

	public int countChildren(int parentId) {
		// Counts direct children only, meaning rows whose parent_id equals the given id.
		return (int) DatabaseUtils.queryNumEntries(db, "category", "parent_id = ?",
				new String[] { String.valueOf(parentId) });
	}

	/**
	 * 自动补全提供的所有类别
	 */
	public List<Category> getCategoryNames() {
		// With no where clause, this returns every category of every account book.
		return query(null, null);
	}

	private List<Category> query(String where, String[] args) {
		List<Category> categories = new ArrayList<Category>();
		Cursor cursor = db.query("category", new String[] { "id", "name", "level", "path" }, where, args, null,
				null, "id");
		while (cursor.moveToNext()) {
			categories.add(new Category(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3)));
		}
		cursor.close();
		return categories;
	}

	/**
	 * 删除路径以path开头的类别，即该类别和它下面的所有类别
	 */
	public boolean delete(String path) {
		// The path holds the ancestor chain. With the seeded data, deleting "1." matches "1.",
		// "1.2.", "1.3." and "1.4.".
		return db.delete("category", "path LIKE ?", new String[] { path + "%" }) > 0;
	}

	/**
	 * 删除账本的所有类别；账本没有类别时也算成功
	 */
	public boolean deleteByAccountBookId(int accountBookId) {
		db.delete("category", "account_book_id = ?", new String[] { String.valueOf(accountBookId) });
		return true;
	}
}
