/*
 * Mutable holder for one payout row, plus the book and category names from the join.
 * PayoutDao.toValues writes every stored field. Serializable lets the object travel as an intent
 * extra to the edit screen.
 */
package com.bc.informaleassay.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 支出：id为0表示尚未保存；state为1表示有效，0表示已删除
 */
public class Payout implements Serializable {
	private int id;
	/**
	 * The ids are Integer rather than int, so they can be null.
	 */
	private Integer accountBookId;
	/**
	 * Filled by the join in findByAccountBook; toValues never writes it back.
	 */
	private String accountBookName;
	private Integer categoryId;
	private String categoryName;
	/**
	 * Must be set before insert or update, because toValues calls toPlainString on it.
	 */
	private BigDecimal amount;
	/**
	 * Stored at day precision, so a value read back is at midnight.
	 */
	private Date payoutDate;
	private String payoutType;
	/** 逗号结尾的用户id列表，如"3,7," */
	private String payoutUserIds;
	private String comment;
	/**
	 * Defaults to 1, so a new payout is active. findByAccountBook reads only state-1 rows and
	 * never sets this field, so loaded objects also keep 1.
	 */
	private int state = 1;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Integer getAccountBookId() {
		return accountBookId;
	}

	public void setAccountBookId(Integer accountBookId) {
		this.accountBookId = accountBookId;
	}

	public String getAccountBookName() {
		return accountBookName;
	}

	public void setAccountBookName(String accountBookName) {
		this.accountBookName = accountBookName;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public Date getPayoutDate() {
		return payoutDate;
	}

	public void setPayoutDate(Date payoutDate) {
		this.payoutDate = payoutDate;
	}

	public String getPayoutType() {
		return payoutType;
	}

	public void setPayoutType(String payoutType) {
		this.payoutType = payoutType;
	}

	public String getPayoutUserIds() {
		return payoutUserIds;
	}

	public void setPayoutUserIds(String payoutUserIds) {
		this.payoutUserIds = payoutUserIds;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
