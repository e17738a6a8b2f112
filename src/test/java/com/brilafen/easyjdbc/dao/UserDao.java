/*
 * Test DAO over easy_user with one method per kind of @SqlSelect call. The proxy handles annotated
 * methods itself, so their null or 0 bodies are never returned. countAsWritten has no annotation,
 * so it runs its own body.
 */
package com.brilafen.easyjdbc.dao;

import com.brilafen.easyjdbc.annotation.EasyDao;
import com.brilafen.easyjdbc.annotation.SqlSelect;
import com.brilafen.easyjdbc.core.SimpleJdbcDao;
import com.brilafen.easyjdbc.page.PageInfo;

import java.util.List;
import java.util.Map;

@EasyDao
public class UserDao extends SimpleJdbcDao<User> {

	public int countAsWritten() {
		return getEasyJdbcTemplate().count("select * from easy_user");
	}

	@SqlSelect("select * from easy_user order by id")
	public List<User> findAll() {
		return null;
	}

	/**
	 * entityClass overrides User here; UserDaoTest reads these rows as maps keyed by column name.
	 */
	@SqlSelect(value = "select * from easy_user order by id", entityClass = Map.class)
	public List findAllAsMaps() {
		return null;
	}

	/**
	 * :name binds the method parameter called name by plain lookup.
	 */
	@SqlSelect("select * from easy_user where name > :name order by id")
	public List<User> findAfter(String name) {
		return null;
	}

	/**
	 * OGNL evaluates #{user.name} by reading the name property of the parameter called user.
	 */
	@SqlSelect("select * from easy_user where name = #{user.name}")
	public List<Map<String, Object>> findByUserName(User user) {
		return null;
	}

	@SqlSelect("select * from easy_user where id = :id")
	public User get(int id) {
		return null;
	}

	@SqlSelect("select * from easy_user where id = :id")
	public Map<String, Object> getMap(int id) {
		return null;
	}

	/**
	 * The parameter is never used by the SQL.
	 */
	@SqlSelect("select * from easy_user where id = 1")
	public User first(String unused) {
		return null;
	}

	@SqlSelect("select * from easy_user")
	public int countAll() {
		return 0;
	}

	@SqlSelect("select * from easy_user where id > :id")
	public long countAfter(int id) {
		return 0;
	}

	@SqlSelect("select * from easy_user order by id")
	public PageInfo<User> page(int pageNum, int pageSize) {
		return null;
	}

	@SqlSelect("select * from easy_user where id > :id order by id")
	public PageInfo<Map<String, Object>> pageMaps(int id, int pageNum, int pageSize) {
		return null;
	}

	@SqlSelect("select * from easy_user order by id")
	public PageInfo<User> pageWithoutSize(int pageNum) {
		return null;
	}
}
