/*
 * Executes a select statement and shapes the result by the DAO method's declared return type.
 * select first decides whether rows come back as maps. It then branches on List, PageInfo, numeric
 * and single-row returns. In each branch, SqlAssemble.sqlPlaceHolder resolves placeholders into a
 * pair of rewritten SQL and argument array. That pair goes to the EasyJdbcTemplate or its
 * underlying JdbcTemplate. selectByPageInfo and count serve the map-based paging and numeric
 * branches.
 */
package com.brilafen.easyjdbc.core.processor;

import com.brilafen.easyjdbc.core.SimpleJdbcDao;
import com.brilafen.easyjdbc.page.PageHelper;
import com.brilafen.easyjdbc.page.PageInfo;
import com.brilafen.easyjdbc.page.PageInfoImpl;
import com.brilafen.easyjdbc.util.Assert;
import com.brilafen.easyjdbc.util.Collects;
import org.springframework.dao.support.DataAccessUtils;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class SqlSelectAssemble {

	/**
	 * 传入sql和参数组装或解析sql参数，执行查询操作，
	 * 返回结果根据method决定
	 */
	public static Object select(String selectSql, SimpleJdbcDao simpleJdbcDao, Class<?> modelClass, Method method,
								Map<String, Object> paramsMap) {

		//判断返回结果是否为Map
		boolean isMap= getResultIsMap(false, method, modelClass);
		// Each branch below tests returnType.isAssignableFrom(X), so a declared X or any supertype
		// of X selects it; an Object return therefore takes the List branch first.
		Class<?> returnType = method.getReturnType();
		//如果返回类型是List，进行处理
		if (returnType.isAssignableFrom(List.class)) {
			Object[] result = null;
			// With no placeholder of either kind, the SQL runs as written with no arguments.
			if (!SqlAssemble.hasFieldPlaceHolder(selectSql) && !SqlAssemble.hasOgnlPlaceHolder(selectSql)) {
				return isMap ? simpleJdbcDao.getEasyJdbcTemplate().getJdbcTemplate().queryForList(selectSql):simpleJdbcDao.getEasyJdbcTemplate().find(selectSql, modelClass, null);
			}
			if (SqlAssemble.hasFieldPlaceHolder(selectSql)) {
				result = SqlAssemble.sqlPlaceHolder(selectSql, paramsMap, false);

			}
			// When both placeholder kinds occur, this Ognl-style result replaces the field-style
			// one computed just above.
			if (SqlAssemble.hasOgnlPlaceHolder(selectSql)) {
				result = SqlAssemble.sqlPlaceHolder(selectSql, paramsMap, true);

			}
			if (Collects.isNotEmpty(paramsMap)) {
				// result[0] holds the rewritten SQL and result[1] its argument array.
				return isMap ?  simpleJdbcDao.getEasyJdbcTemplate().getJdbcTemplate().queryForList((String) result[0], (Object[]) result[1]):simpleJdbcDao.getEasyJdbcTemplate().find((String) result[0],
						modelClass, (Object[]) result[1]);
			}

		}
		//如果返回类型是PageInfo，进行处理
		if (returnType.isAssignableFrom(PageInfo.class)) {

			PageInfo pageInfo = new PageInfo();

			// Paging needs pageNum and pageSize in the parameter map; a missing key fails here
			// before any query runs.
			Assert.isTrue(Collects.containsKey(paramsMap,"pageNum"),"参数必须有pageNum属性");
			Assert.isTrue(Collects.containsKey(paramsMap,"pageSize"),"参数必须有pageSize属性");
			Integer pageNum=Collects.getInteger(paramsMap, "pageNum");
			Integer pageSize=Collects.getInteger(paramsMap, "pageSize");
			pageInfo.setPageNum(pageNum);
			pageInfo.setPageSize(pageSize);
			Object[] result = null;
			if (SqlAssemble.hasFieldPlaceHolder(selectSql)) {
				result = SqlAssemble.sqlPlaceHolder(selectSql, paramsMap, false);
			}
			if (SqlAssemble.hasOgnlPlaceHolder(selectSql)) {
				result = SqlAssemble.sqlPlaceHolder(selectSql, paramsMap, true);
			}
			// No placeholders: pair the raw SQL with a null argument array so both paging paths
			// receive the same shape.
			if (result == null) {
				result = new Object[] { selectSql, null };
				return isMap ? selectByPageInfo(simpleJdbcDao, result, pageInfo):simpleJdbcDao.getEasyJdbcTemplate().findByPage((String) result[0], modelClass, pageInfo, null);
			}
			return isMap ?selectByPageInfo(simpleJdbcDao, result, pageInfo):simpleJdbcDao.getEasyJdbcTemplate().findByPage((String) result[0], modelClass, pageInfo, (Object[]) result[1]);
		}

		// A declared Map return forces map rows even when getResultIsMap returned false.
		if(returnType.isAssignableFrom(Map.class)){

			isMap=true;
		}
		Object[] result = null;
		if (SqlAssemble.hasFieldPlaceHolder(selectSql)) {
			result = SqlAssemble.sqlPlaceHolder(selectSql, paramsMap, false);
		}
		if (SqlAssemble.hasOgnlPlaceHolder(selectSql)) {
			result = SqlAssemble.sqlPlaceHolder(selectSql, paramsMap, true);
		}
		//如果返回类型是基本类型或包装类型，进行处理
		if (returnType.isAssignableFrom(Number.class) || returnType.isAssignableFrom(Integer.class) || returnType.isAssignableFrom(int.class) || returnType.isAssignableFrom(long.class) || returnType.isAssignableFrom(Long.class)) {
			Object[] sqlAndParams = new Object[] { selectSql, null };
			return result == null  ?  count(simpleJdbcDao,returnType,sqlAndParams) :  count(simpleJdbcDao,returnType,result);
		}
		// Remaining returns fetch one row; DataAccessUtils.singleResult gives null for no rows and
		// throws when more than one comes back.
		if (Collects.isNotEmpty(paramsMap)&&!returnType.isAssignableFrom(void.class)) {
			if (result == null) {
				result = new Object[] { selectSql, null };
			}
			//如果方法结果返回类型不为List/PageInfo/Number，则认为是单个实体类
			return  isMap ? DataAccessUtils.singleResult(simpleJdbcDao.getEasyJdbcTemplate().getJdbcTemplate().queryForList((String) result[0], (Object[]) result[1])) :simpleJdbcDao.getEasyJdbcTemplate().get((String) result[0], modelClass, (Object[]) result[1]);
		}
		// An empty parameter map or a void return reaches here and yields null.
		return null;
	}

	/**
	 * Builds a page of map rows from the total count plus the rows of the dialect-specific paged
	 * SQL.
	 */
	private static PageInfo<Map<String, Object>> selectByPageInfo(SimpleJdbcDao simpleJdbcDao, Object[] result, PageInfo pageInfo) {

		long total;
		List<Map<String, Object>>  maps;
		Assert.isTrue(pageInfo.getPageNum()>=1,"pageNum必须大于等于1");
		Assert.isTrue(pageInfo.getPageSize()>0,"pageSize必要大于0");
		// Offset is zero-based: pageNum 3 with pageSize 20 skips (3-1)*20 = 40 rows and takes 20.
		String sql = PageHelper.pagination(simpleJdbcDao.getEasyJdbcTemplate().getDialectName(), (String) result[0],
				 (pageInfo.getPageNum()-1)*pageInfo.getPageSize(), pageInfo.getPageSize());
		// A null argument array marks SQL without placeholders, so the no-argument overloads are
		// used.
		if (result[1] == null) {
			// Total is counted over the unpaged SQL.
			total = simpleJdbcDao.getEasyJdbcTemplate().count((String) result[0]);
			maps = simpleJdbcDao.getEasyJdbcTemplate().getJdbcTemplate().queryForList(sql);

		} else {
			total = simpleJdbcDao.getEasyJdbcTemplate().count((String) result[0], (Object[]) result[1]);
			maps = simpleJdbcDao.getEasyJdbcTemplate().getJdbcTemplate().queryForList(sql, (Object[]) result[1]);
		}
		return new PageInfoImpl<Map<String, Object>>(maps, total,pageInfo.getPageNum(),pageInfo.getPageSize());
	}

	/**
	 * For a Long or long return the count is reparsed from its string form, so a count of 7
	 * becomes Long 7; otherwise the template's value is returned unchanged.
	 */
	private static Object count(SimpleJdbcDao simpleJdbcDao, Class<?> returnType, Object[] result) {

		Object count = simpleJdbcDao.getEasyJdbcTemplate().count((String) result[0], (Object[]) result[1]);
		Object longResult = null;
		if (returnType.isAssignableFrom(Long.class) || returnType.isAssignableFrom(long.class)) {
			longResult = Long.valueOf(count.toString());
		}
		return  longResult==null ? count :   longResult;
	}


	/**
	 * Yields true when the return's first type argument or the model class is assignable from Map,
	 * e.g. List<Map<String, Object>> reduced to raw Map; otherwise the incoming flag is returned.
	 */
	private static boolean getResultIsMap(boolean isMap,Method method,Class<?> modelClass){

		Type type = method.getGenericReturnType();
		Class<?> entityClass = null;
		if(type instanceof ParameterizedType) {
			// Only the first type argument is inspected; wildcards and type variables leave
			// entityClass null.
			Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
			//泛型参数本身带泛型时(如Map<String, Object>)取其原始类型
			if (argument instanceof ParameterizedType) {
				argument = ((ParameterizedType) argument).getRawType();
			}
			if (argument instanceof Class) {
				entityClass = (Class<?>) argument;
			}
		}

		if(entityClass!=null&&entityClass.isAssignableFrom(Map.class)){

			isMap=true;
		}

		if(modelClass!=null&&modelClass.isAssignableFrom(Map.class)){

			isMap=true;
		}

		return  isMap;
	}

}
