/*
 * Builds a text report of how much each person's share comes to in one account book, and can write
 * that report to a file. getStatistics walks the active payouts from PayoutDao and turns each
 * payout's user id list into names with UserDao. It adds an equal share to each name, keeping
 * names in first-seen order. exportStatistics writes the same text as UTF-8.
 */
package com.bc.informaleassay.dao;

import android.content.Context;

import com.bc.informaleassay.R;
import com.bc.informaleassay.model.Payout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 统计：每个人在账本有效支出中应分摊的金额和账本合计
 */
public class StatisticDao {
	private Context context;
	private PayoutDao payoutDao;
	private UserDao userDao;

	public StatisticDao(Context context) {
		this.context = context;
		payoutDao = new PayoutDao(context);
		userDao = new UserDao(context);
	}

	/**
	 * 每笔支出由它的参与人平均分摊，只有一人时由此人全付
	 */
	public String getStatistics(int accountBookId) {
		Map<String, BigDecimal> shares = new LinkedHashMap<String, BigDecimal>();
		BigDecimal total = BigDecimal.ZERO;
		for (Payout payout : payoutDao.findByAccountBook(accountBookId)) {
			// Splitting "A,B," drops the trailing empty piece, which gives two names.
			String[] names = userDao.getUserNames(payout.getPayoutUserIds()).split(",");
			// Each share is rounded half-up to two places. For example, 10 split among 3 gives
			// 3.33 each, so the shares add to 9.99 while the total adds the unrounded 10.
			BigDecimal share = payout.getAmount().divide(new BigDecimal(names.length), 2, RoundingMode.HALF_UP);
			for (String name : names) {
				// LinkedHashMap keeps the report lines in the order each name was first seen.
				shares.put(name, shares.containsKey(name) ? shares.get(name).add(share) : share);
			}
			total = total.add(payout.getAmount());
		}
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, BigDecimal> entry : shares.entrySet()) {
			text.append(entry.getKey()).append("：").append(entry.getValue().toPlainString()).append("元\n");
		}
		// The total line is always present; with no payouts the whole report is "合计：0元".
		return text.append("合计：").append(total.toPlainString()).append("元").toString();
	}

	/**
	 * 把统计文本写入应用外部文件目录，返回提示导出位置的消息
	 */
	public String exportStatistics(int accountBookId) throws IOException {
		// The file name includes the book id, such as statistics1.txt, and each export replaces
		// it.
		File file = new File(context.getExternalFilesDir(null), "statistics" + accountBookId + ".txt");
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			writer.write(getStatistics(accountBookId));
		} finally {
			writer.close();
		}
		return context.getString(R.string.export_data_success, file.getPath());
	}
}
