/*
 * Plain holder for one account_book row, filled by AccountBookDao's query and read back by its
 * save.
 */
package com.bc.informaleassay.model;

/**
 * 账本：默认标志1表示默认账本
 */
public class AccountBook {
	private int id;
	private String name;
	/**
	 * Read through getDefaultFlag; when this is 1, AccountBookDao.save clears the flag on every
	 * other book.
	 */
	private int isDefault;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDefaultFlag() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}
}
