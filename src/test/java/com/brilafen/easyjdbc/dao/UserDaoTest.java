/*
 * Starts one Spring context per database with @EnableEasyJdbc and a DataSource, then reseeds
 * easy_user with ids 1 to 5 named ann to eve. Each parameterized test runs once against each
 * context's proxied UserDao and checks list, single-row, count and page results against those
 * rows.
 */
package com.brilafen.easyjdbc.dao;

import static org.junit.jupiter.api.Assertions.*;

import com.brilafen.easyjdbc.annotation.EnableEasyJdbc;
import com.brilafen.easyjdbc.core.EasyJdbcTemplate;
import com.brilafen.easyjdbc.page.PageInfo;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.sql.DataSource;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * 每个用例在MariaDB与PostgreSQL上各跑一次
 */
class UserDaoTest {

	@EnableEasyJdbc
	@ComponentScan
	static class Application {
	}

	/**
	 * Built when the class loads, so both databases must be reachable before any test runs.
	 */
	static final List<UserDao> DAOS = List.of(start("jdbc:mariadb://127.0.0.1:3306/test", "root"),
			start("jdbc:postgresql://127.0.0.1:5432/test", "postgres"));

	static UserDao start(String url, String user) {
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
		// Registered before refresh, because EasyJdbcTemplate reads product metadata from it when
		// created.
		context.registerBean(DataSource.class, () -> new DriverManagerDataSource(url, user, ""));
		context.register(Application.class);
		context.refresh();
		JdbcTemplate jdbc = context.getBean(EasyJdbcTemplate.class).getJdbcTemplate();
		// Dropping and recreating the table gives every run the same five rows.
		jdbc.execute("drop table if exists easy_user");
		jdbc.execute("create table easy_user (id int primary key, name varchar(20))");
		jdbc.execute("insert into easy_user values (1, 'ann'), (2, 'bob'), (3, 'cid'), (4, 'dan'), (5, 'eve')");
		return context.getBean(UserDao.class);
	}

	static Stream<UserDao> daos() {
		return DAOS.stream();
	}

	static List<Object> ids(List<?> rows) {
		// Rows may be User beans or maps, so the id is read either way.
		return rows.stream().map(row -> row instanceof User user ? user.getId() : ((Map<?, ?>) row).get("id")).toList();
	}

	@ParameterizedTest
	@MethodSource("daos")
	void startRunsOtherMethodsAsWritten(UserDao dao) {
		assertEquals(5, dao.countAsWritten());
	}

	@ParameterizedTest
	@MethodSource("daos")
	void listsByPlaceHolders(UserDao dao) {
		// Names after 'cid' are dan and eve, which are ids 4 and 5.
		assertEquals(List.of(4, 5), ids(dao.findAfter("cid")));
		User bob = new User();
		bob.setName("bob");
		assertEquals(List.of(2), ids(dao.findByUserName(bob)));
	}

	@ParameterizedTest
	@MethodSource("daos")
	void listWithoutPlaceHolderAndEntityClassOverride(UserDao dao) {
		List<User> users = dao.findAll();
		assertEquals("ann", users.get(0).getName());
		assertEquals(5, users.size());
		assertEquals(List.of(1, 2, 3, 4, 5), ids(dao.findAllAsMaps()));
	}

	@ParameterizedTest
	@MethodSource("daos")
	void singleRows(UserDao dao) {
		assertEquals("bob", dao.get(2).getName());
		assertEquals("cid", dao.getMap(3).get("name"));
		assertNull(dao.get(9));
		assertNull(dao.getMap(9));
		assertEquals("ann", dao.first("any").getName());
	}

	@ParameterizedTest
	@MethodSource("daos")
	void counts(UserDao dao) {
		assertEquals(5, dao.countAll());
		// Ids above 3 are 4 and 5, so the count is 2.
		assertEquals(2L, dao.countAfter(3));
	}

	@ParameterizedTest
	@MethodSource("daos")
	void pages(UserDao dao) {
		// Page 3 of size 2 starts at offset 4, which leaves only id 5; the total counts all 5
		// rows.
		PageInfo<User> page = dao.page(3, 2);
		assertEquals(List.of(5), ids(page.getList()));
		assertEquals(5, page.getTotal());
		// Ids above 1 are 2 to 5. Page 3 of size 1 is offset 2, which is id 4, and the total is 4.
		PageInfo<Map<String, Object>> maps = dao.pageMaps(1, 3, 1);
		assertEquals(List.of(4), ids(maps.getList()));
		assertEquals(4, maps.getTotal());
	}

	@ParameterizedTest
	@MethodSource("daos")
	void pageArgumentsChecked(UserDao dao) {
		// Both calls must fail. In the second, pageNum is 0, below the minimum of 1 that
		// findByPage asserts.
		assertThrows(IllegalArgumentException.class, () -> dao.pageWithoutSize(1));
		assertThrows(IllegalArgumentException.class, () -> dao.pageMaps(1, 0, 3));
	}
}
