/*
 * Stores payouts and computes totals. Amounts are written as plain decimal text through toValues
 * and read back as BigDecimal, so sums add exact decimals. Dates are stored as yyyy-MM-dd text,
 * which sorts in date order. Only rows with state 1 are listed or summed, so setting state 0 and
 * calling update hides a payout without deleting its row. Both sum methods go through amounts,
 * which appends the state filter to the caller's where clause.
 */
package com.bc.informaleassay.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bc.informaleassay.dao.util.DateUtil;
import com.bc.informaleassay.model.Payout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 支出数据访问：金额以文本保存，合计用BigDecimal精确相加
 */
public class PayoutDao {
	private SQLiteDatabase db;

	public PayoutDao(Context context) {
		db = DatabaseHelper.open(context);
	}

	public boolean insert(Payout payout) {
		// The id is not among the values, so the database assigns it. A result of -1 becomes
		// false.
		return db.insert("payout", null, toValues(payout)) != -1;
	}

	/**
	 * 修改所有字段，包括状态
	 */
	public boolean update(Payout payout) {
		return db.update("payout", toValues(payout), "id = ?", new String[] { String.valueOf(payout.getId()) }) > 0;
	}

	private static ContentValues toValues(Payout payout) {
		ContentValues values = new ContentValues();
		values.put("account_book_id", payout.getAccountBookId());
		values.put("category_id", payout.getCategoryId());
		// toPlainString writes forms such as 12.5 or 100 with no exponent, and findByAccountBook
		// reads them back with new BigDecimal.
		values.put("amount", payout.getAmount().toPlainString());
		// The time of day is dropped, so a date read back is at midnight.
		values.put("payout_date", DateUtil.formatDate(payout.getPayoutDate(), "yyyy-MM-dd"));
		values.put("payout_type", payout.getPayoutType());
		values.put("payout_user_ids", payout.getPayoutUserIds());
		values.put("comment", payout.getComment());
		values.put("state", payout.getState());
		return values;
	}

	/**
	 * 账本的有效支出，日期新的在前，带类别和账本名称
	 */
	public List<Payout> findByAccountBook(int accountBookId) {
		List<Payout> payouts = new ArrayList<Payout>();
		// The LEFT JOINs keep a payout whose book or category row is gone; its name is then null.
		// Newer dates come first, and within one day the higher id comes first.
		Cursor cursor = db.rawQuery("SELECT p.id, p.account_book_id, a.name, p.category_id, c.name, p.amount,"
				+ " p.payout_date, p.payout_type, p.payout_user_ids, p.comment FROM payout p"
				+ " LEFT JOIN account_book a ON a.id = p.account_book_id LEFT JOIN category c ON c.id = p.category_id"
				+ " WHERE p.account_book_id = ? AND p.state = 1 ORDER BY p.payout_date DESC, p.id DESC",
				new String[] { String.valueOf(accountBookId) });
		while (cursor.moveToNext()) {
			Payout payout = new Payout();
			payout.setId(cursor.getInt(0));
			payout.setAccountBookId(cursor.getInt(1));
			payout.setAccountBookName(cursor.getString(2));
			payout.setCategoryId(cursor.getInt(3));
			payout.setCategoryName(cursor.getString(4));
			// The stored text must be a valid decimal, or BigDecimal throws NumberFormatException.
			payout.setAmount(new BigDecimal(cursor.getString(5)));
			payout.setPayoutDate(DateUtil.parseDate(cursor.getString(6), "yyyy-MM-dd"));
			payout.setPayoutType(cursor.getString(7));
			payout.setPayoutUserIds(cursor.getString(8));
			payout.setComment(cursor.getString(9));
			payouts.add(payout);
		}
		cursor.close();
		return payouts;
	}

	/**
	 * 账本某一天（yyyy-MM-dd）有效支出的合计
	 */
	public String sumByDateAndAccountBook(String date, int accountBookId) {
		// For example, active amounts 12.5 and 0.1 on that day give "12.6", and no matching rows
		// give "0".
		return sum(amounts("payout_date = ? AND account_book_id = ?", date, String.valueOf(accountBookId)))
				.toPlainString();
	}

	/**
	 * 账本有效支出的{笔数, 合计}
	 */
	public String[] getStatistics(int accountBookId) {
		List<BigDecimal> amounts = amounts("account_book_id = ?", String.valueOf(accountBookId));
		// For example, amounts 12.5 and 0.1 give {"2", "12.6"}, which the test shows as "共2笔" and
		// "合计消费12.6元".
		return new String[] { String.valueOf(amounts.size()), sum(amounts).toPlainString() };
	}

	private List<BigDecimal> amounts(String where, String... args) {
		List<BigDecimal> amounts = new ArrayList<BigDecimal>();
		// The caller's where gets " AND state = 1" appended, and args fill its placeholders in
		// order.
		Cursor cursor = db.query("payout", new String[] { "amount" }, where + " AND state = 1", args, null, null, null);
		while (cursor.moveToNext()) {
			amounts.add(new BigDecimal(cursor.getString(0)));
		}
		cursor.close();
		return amounts;
	}

	private static BigDecimal sum(List<BigDecimal> amounts) {
		// Starting from ZERO, each add keeps the larger scale: 12.5 + 0.1 gives 12.6, and a lone
		// 12.50 stays "12.50".
		BigDecimal total = BigDecimal.ZERO;
		for (BigDecimal amount : amounts) {
			total = total.add(amount);
		}
		return total;
	}
}
