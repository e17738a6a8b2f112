/*
 * Wraps a JdbcTemplate over the DataSource and reads the database product name once, at
 * construction, from connection metadata. find maps each row to entityClass by matching column
 * names to bean properties, and get narrows that list to one row. findByPage takes the page rows
 * through the dialect that PageHelper picks. It takes the total from count over the unpaged SQL,
 * and count wraps any query as a subquery.
 */
package com.brilafen.easyjdbc.core;

import com.brilafen.easyjdbc.page.PageHelper;
import com.brilafen.easyjdbc.page.PageInfo;
import com.brilafen.easyjdbc.page.PageInfoImpl;
import com.brilafen.easyjdbc.util.Assert;

import java.sql.DatabaseMetaData;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.MetaDataAccessException;

public class EasyJdbcTemplate {

	private final JdbcTemplate jdbcTemplate;

	private final String dialectName;

	public EasyJdbcTemplate(DataSource dataSource) throws MetaDataAccessException {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
		this.dialectName = JdbcUtils.extractDatabaseMetaData(dataSource, DatabaseMetaData::getDatabaseProductName);
	}

	public JdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}

	/**
	 * 数据库产品名，如MySQL、MariaDB、PostgreSQL
	 */
	public String getDialectName() {
		return dialectName;
	}

	public <T> List<T> find(String sql, Class<T> entityClass, Object[] args) {
		return jdbcTemplate.query(sql, new BeanPropertyRowMapper<>(entityClass), args);
	}

	/**
	 * 查询单个实体，无结果时返回null
	 */
	public <T> T get(String sql, Class<T> entityClass, Object[] args) {
		// singleResult gives null for an empty list and throws when more than one row comes back.
		return DataAccessUtils.singleResult(find(sql, entityClass, args));
	}

	public <T> PageInfo<T> findByPage(String sql, Class<T> entityClass, PageInfo<?> pageInfo, Object[] args) {
		Assert.isTrue(pageInfo.getPageNum() >= 1, "pageNum必须大于等于1");
		Assert.isTrue(pageInfo.getPageSize() > 0, "pageSize必要大于0");
		// The offset skips earlier pages: pageNum 3 with pageSize 2 gives offset 4, limit 2.
		String pageSql = PageHelper.pagination(dialectName, sql,
				(pageInfo.getPageNum() - 1) * pageInfo.getPageSize(), pageInfo.getPageSize());
		return new PageInfoImpl<T>(find(pageSql, entityClass, args), count(sql, args), pageInfo.getPageNum(),
				pageInfo.getPageSize());
	}

	public int count(String sql) {
		return count(sql, null);
	}

	/**
	 * 以子查询统计sql的行数
	 */
	public int count(String sql, Object[] args) {
		// The derived table needs the alias t, which MySQL and MariaDB require.
		return jdbcTemplate.queryForObject("select count(*) from (" + sql + ") t", Integer.class, args);
	}
}
