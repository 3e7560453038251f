/*
 * Runs SQL for the staging pipeline through Spring JDBC: updates, single-value queries, row
 * fetches turned into Object[] lists by one shared CustomResultSetExctrator, a locked batch fetch
 * and two stored-procedure calls. Table and sequence names go into fixed SQL templates by text
 * replacement, while statuses and batch times are bound as named parameters. Fetches run on
 * batchFetchJdbcTemplate, which the constructor builds from the injected DataSource. The other
 * calls use the injected jdbcTemplate and namedParameterjdbcTemplate.
 */
package com.lanvilix.rsms.core.dao;

import static com.lanvilix.rsms.core.dao.JdbcConstants.BATCH_DATETIME;
import static com.lanvilix.rsms.core.dao.JdbcConstants.STAGING_STATUS;

import com.lanvilix.rsms.core.model.DeDuplicateInfo;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;
import org.springframework.stereotype.Component;

@Component
public class JdbcCommonDAO implements CommonDAO {

	private static final Logger LOG = LoggerFactory.getLogger(JdbcCommonDAO.class);

	/**
	 * Placeholder that updateStatus replaces with the table name as raw SQL text, since JDBC binds
	 * values but not identifiers.
	 */
	private static final String TABLE_NAME = "TABLE_NAME";

	private static final String OLD_STAGING_STATUS = "OLD_STAGING_STATUS";

	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Built from the constructor's DataSource rather than injected; fetch queries through it, and
	 * fetchByBatch borrows its DataSource.
	 */
	private JdbcTemplate batchFetchJdbcTemplate;

	@Autowired
	private NamedParameterJdbcTemplate namedParameterjdbcTemplate;
	
	@Autowired
	public JdbcCommonDAO(final DataSource dataSource) {
		this.batchFetchJdbcTemplate = new JdbcTemplate(dataSource);
	}

	private final ResultSetExtractor<List<Object[]>> customResultsetExtractor = new CustomResultSetExctrator();

	/**
	 * getSequenceId swaps SEQUENCE_NAME for the caller's text, so sequenceName "S" gives "SELECT S
	 * FROM DUMMY".
	 */
	private static final String GET_SEQUENCE_ID_BY_NAME = "SELECT SEQUENCE_NAME FROM DUMMY";
	
	private static final String SEQUENCE_NAME = "SEQUENCE_NAME";

	/**
	 * Changes only the rows of one batch that still hold the old status, so rows already moved are
	 * left alone; the template below drops that status check.
	 */
	private static final String UPDATE_STATUS = "UPDATE TABLE_NAME SET STAGING_STATUS= :STAGING_STATUS WHERE STAGING_STATUS= :OLD_STAGING_STATUS AND BATCH_DATETIME= :BATCH_DATETIME";

	private static final String UPDATE_STATUS_BY_BATCH_DATE_TIME = "UPDATE TABLE_NAME SET STAGING_STATUS= :STAGING_STATUS WHERE BATCH_DATETIME= :BATCH_DATETIME";
	
	

	@Override
	public Integer getSequenceId(final String sequenceName) {
		String qry = GET_SEQUENCE_ID_BY_NAME.replace(SEQUENCE_NAME, sequenceName);
		LOG.debug("Sequence retrieving query: {}", qry);
		// queryForObject throws unless the query returns exactly one row.
		return jdbcTemplate.queryForObject(qry, Integer.class);
	}

	@Override
	public Integer updateCleanByBatchTime(final String sql, final Date batchDateTime) {
		// The caller's SQL must use the :BATCH_DATETIME named parameter; the result is the count
		// of affected rows.
		return namedParameterjdbcTemplate.update(sql, new MapSqlParameterSource().addValue(BATCH_DATETIME, batchDateTime));
	}

	@Override
	public Integer updateClean(final String sql) {
		return jdbcTemplate.update(sql);
	}

	@Override
	public Integer updateStatus(final String tableName, final String oldStatus, final String newStatus, final Date batchDateTime) {
		// Table "STG_A", for example, gives "UPDATE STG_A SET STAGING_STATUS= :STAGING_STATUS
		// WHERE ..."; both statuses and the time stay bound parameters.
		String sql = UPDATE_STATUS.replace(TABLE_NAME, tableName);
		return namedParameterjdbcTemplate.update(sql, new MapSqlParameterSource().addValue(STAGING_STATUS, newStatus).addValue(OLD_STAGING_STATUS, oldStatus).addValue(BATCH_DATETIME, batchDateTime));

	}
	
	@Override
	public Integer updateStatus(final String tableName, final String status, final Date batchDateTime) {
		String sql = UPDATE_STATUS_BY_BATCH_DATE_TIME.replace(TABLE_NAME, tableName);
		return namedParameterjdbcTemplate.update(sql, new MapSqlParameterSource().addValue(STAGING_STATUS, status).addValue(BATCH_DATETIME, batchDateTime));

	}

	@Override
	public List<Object[]> fetchByBatch(String sql, final Integer limit) {
		// Limit 500 turns the query into "<sql> LIMIT 500 FOR UPDATE NOWAIT", so the given SQL
		// must not already end in LIMIT or a locking clause; with NOWAIT the database raises an
		// error at once on rows another session has locked instead of waiting.
		final StringBuilder qryBuilder = new StringBuilder(sql);
		qryBuilder.append(" LIMIT ");
		qryBuilder.append(limit);
		qryBuilder.append(" FOR UPDATE NOWAIT");
		// a template of this call alone, so that the limit stays off the shared one
		JdbcTemplate limitedJdbcTemplate = new JdbcTemplate(batchFetchJdbcTemplate.getDataSource());
		// setMaxRows also caps rows on the JDBC side; a null limit unboxes here and throws
		// NullPointerException before any query runs.
		limitedJdbcTemplate.setMaxRows(limit);
		sql = qryBuilder.toString();
		LOG.info("Query with offset and limit: {}", sql);
		return limitedJdbcTemplate.query(sql, customResultsetExtractor);
	}

	@Override
	public List<Object[]> fetch(final String sql) {
		LOG.debug("batchFetchJdbcTemplate: {}, sql: {} and customResultsetExtractor: {}", batchFetchJdbcTemplate, sql, customResultsetExtractor);
		return batchFetchJdbcTemplate.query(sql, customResultsetExtractor);
	}

	@Override
	public Integer count(final String sql) {
		return  jdbcTemplate.queryForObject(sql, Integer.class);
		
	}

	@Override
	public int[] bulkCreate(String sql, List<Object[]> values) {
		// Each Object[] supplies the positional arguments for one execution of sql; the returned
		// counts follow the list's order.
		return jdbcTemplate.batchUpdate(sql, values);
	}
	
	@Override
	public Object executeTranformProcedure(final String procedureSql, final Object inputValue) {
		LOG.debug("procedureSql: {} and inputValue: {}", procedureSql, inputValue);
		Connection con = null;
		CallableStatement callableStatement = null;
		try {
			// The connection comes straight from the DataSource, so this method opens and closes
			// it itself instead of leaving that to the template.
			con = jdbcTemplate.getDataSource().getConnection();
			callableStatement = con.prepareCall(procedureSql);
			// procedureSql needs two placeholders, input first and output second, as in "{call
			// f(?, ?)}".
			callableStatement.setObject(1, inputValue);
			callableStatement.registerOutParameter(2, Types.JAVA_OBJECT);
			callableStatement.execute();
			return callableStatement.getObject(2);

		} catch (SQLException e) {
			// Any SQLException is logged and becomes a null result, the same value that a
			// procedure with a null output gives.
			LOG.error("Unable to invoke procedure due to {} ", e);
			return null;
		} finally {
			try {
				if (callableStatement != null) {
					callableStatement.close();
				}
				if (con != null) {
					con.close();
				}

			} catch (SQLException e) {
				LOG.error("Unable to invoke procedure due to {} ", e);
			}
		}
	}

	@Override
	public Integer update(String sql) {
		return jdbcTemplate.update(sql);
	}

	@Override
	public DeDuplicateInfo processDeDuplication(final DeDuplicateInfo deDuplicateInfo) {
		// A new call is built each time; the declared names must match the procedure's parameters.
		SimpleJdbcCall simpleJdbcCall = new SimpleJdbcCall(jdbcTemplate).withProcedureName("p_deduplicate")
				.declareParameters(new SqlParameter("in_entity", Types.VARCHAR), 
						new SqlParameter("in_phase", Types.VARCHAR),
						new SqlParameter("in_source_label", Types.VARCHAR),
						new SqlOutParameter("out_status_flag",Types.BOOLEAN ),
						new SqlOutParameter("out_rtn_msg", Types.VARCHAR),
						new SqlOutParameter("out_actual_dup_cnt", Types.INTEGER),
						new SqlOutParameter("out_possible_dup_cnt", Types.INTEGER));
		Map<String, Object> inParamMap = new HashMap<String, Object>();
		inParamMap.put("in_entity", deDuplicateInfo.getEntity());
		inParamMap.put("in_phase", deDuplicateInfo.getPhase());
		inParamMap.put("in_source_label", deDuplicateInfo.getSource());
		SqlParameterSource in = new MapSqlParameterSource(inParamMap);
		Map<String, Object> outParamMap = simpleJdbcCall.execute(in);
		Object data = outParamMap.get("out_status_flag");
		LOG.info("Data: {}", data);
		if (data != null) {
			// TRUE becomes 1 and any other non-null value becomes 0; a null flag leaves the
			// earlier status.
			deDuplicateInfo.setStatus(Boolean.TRUE.equals(data) ? 1 : 0);
		}
		data = outParamMap.get("out_rtn_msg");
		if (data != null) {
			deDuplicateInfo.setMessage((String) data);
		}else {
			// The message is never left null: a missing out_rtn_msg becomes an empty string.
			deDuplicateInfo.setMessage("");
		}
		data = outParamMap.get("out_actual_dup_cnt");
		if (data != null) {
			// Null counts leave the earlier values; the same deDuplicateInfo instance is updated
			// and returned.
			deDuplicateInfo.setActualDuplicateCount((Integer) data);
		}
		data = outParamMap.get("out_possible_dup_cnt");
		if (data != null) {
			deDuplicateInfo.setPossibleDuplicateCount((Integer) data);
		}
		return deDuplicateInfo;
	}

}
