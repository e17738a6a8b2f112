/*
 * Sets all four fields at once; findByPage builds one from the page rows and the count.
 */
package com.brilafen.easyjdbc.page;

import java.util.List;

public class PageInfoImpl<T> extends PageInfo<T> {

	public PageInfoImpl(List<T> list, long total, int pageNum, int pageSize) {
		this.list = list;
		this.total = total;
		this.pageNum = pageNum;
		this.pageSize = pageSize;
	}
}
