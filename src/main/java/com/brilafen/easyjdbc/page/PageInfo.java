/*
 * One page of results: its 1-based number and size, its rows, and the row total across all pages.
 * Only number and size have setters; PageInfoImpl fills the rows and total.
 */
package com.brilafen.easyjdbc.page;

import java.util.List;

public class PageInfo<T> {

	protected int pageNum;
	protected int pageSize;
	protected List<T> list;
	protected long total;

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 当前页的数据
	 */
	public List<T> getList() {
		return list;
	}

	/**
	 * 总行数
	 */
	public long getTotal() {
		return total;
	}
}
