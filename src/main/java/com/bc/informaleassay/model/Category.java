/*
 * Immutable value for one category row, built from id, name, level and path by CategoryDao's
 * query.
 */
package com.bc.informaleassay.model;

/**
 * 类别：level为0表示顶级类别，path是以id和点号连成的祖先路径，如"1.5."
 */
public class Category {
	private int id;
	private String name;
	private int level;
	/**
	 * Each path ends with a dot, so prefix matching in CategoryDao.delete reaches a node and its
	 * descendants: "1.2." is a child of "1.".
	 */
	private String path;

	public Category(int id, String name, int level, String path) {
		this.id = id;
		this.name = name;
		this.level = level;
		this.path = path;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	public String getPath() {
		return path;
	}

	/**
	 * 自动补全列表显示类别名称
	 */
	@Override
	public String toString() {
		return name;
	}
}
