package com.lanvilix.rsms.core.dao;

import com.lanvilix.rsms.core.model.ColumnMapping;
import com.lanvilix.rsms.core.util.RsmsCommonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * QueryBuilder class that helps to dynamically contruct various queries required for the RSMS Application
 *
 */
@Component
public class RsmsQueryBuilder {

	private static final Logger LOG = LoggerFactory.getLogger(RsmsQueryBuilder.class);

	private static final String SQL_UPSERT = "UPSERT ${table}(${keys}) VALUES(${values})";

	private static final String TABLE_REGEX = "\\$\\{table\\}";

	private static final String KEYS_REGEX = "\\$\\{keys\\}";

	private static final String VALUES_REGEX = "\\$\\{values\\}";

	private static final String WHERE = "WHERE";

	private static final String INSERT_INTO = "INSERT INTO ";

	private static final String UPDATE = "UPDATE";

	final String sql = "UPDATE TABLE SET RECORD_STATUS=? WHERE RECORD_STATUS=? " +
            "WHERE ID IN (?)";

	/**
	 * Constructs the upsert query with named parameters for the given table
	 *
	 * @param tableName
	 * @param columnMappings
	 * @return Returns the Upsert query
	 */
	public String constructUpsertQuery(final String tableName, final List<ColumnMapping> columnMappings) {
		String query = null;
		List<String> columnList = columnMappings.stream()
                .map(ColumnMapping::getTargetColumn)
                .collect(Collectors.toList());
		String constructColumnsWithComma = StringUtils.join(columnList, ",");
		// Parameter names follow the column order, so UPSERT T(A,B) binds A and B to the first and
		// second named parameters.
		String namedParameters = StringUtils.join(columnMappings.stream()
                .map(ColumnMapping::getTargetColumn)
                .map(this::getTransformJavaPropery)
                .collect(Collectors.toList()), ",");
		// replaceFirst treats $ and \ in the replacement as regex group syntax, so the table and
		// column names must not contain them.
		query = SQL_UPSERT.replaceFirst(TABLE_REGEX, tableName);
		query = query.replaceFirst(KEYS_REGEX, constructColumnsWithComma);
		query = query.replaceFirst(VALUES_REGEX, namedParameters);
		return query;

	}

	private String getTransformJavaPropery(final String columnName) {
		return ":" + RsmsCommonUtil.convertTableColumnToJavaProperty(columnName);
	}

	/**
	 * Construct the update query which sets each target column to its cleansing operation
	 *
	 * @param columnMappings
	 * @param tableName
	 * @param condn
	 * @return Return the Update query, or null if no column has a cleansing operation
	 */
	public static String constructUpdateQuery(final List<ColumnMapping> columnMappings, final String tableName,
			final String condn) {
		StringBuilder builder = new StringBuilder(UPDATE);
		builder.append(" ").append(tableName).append(" ").append("SET").append(" ");
		StringBuilder setBuilder = new StringBuilder();
		for (ColumnMapping columnMapping : columnMappings) {
			String cleansingOperation = columnMapping.getCleansingOperation();
			// Columns without a cleansing operation are left out of SET.
			if (StringUtils.isBlank(cleansingOperation)) {
				continue;
			}
			setBuilder.append(columnMapping.getTargetColumn()).append("=").append(columnMapping.getCleansingOperation()).append(",");
		}
		// With nothing to set, no valid UPDATE exists, so null is returned and the caller must
		// check for it.
		if (setBuilder.length() == 0) {
			return null;
		}
		// The trailing comma is dropped, giving UPDATE T SET A=op1,B=op2.
		String setStr = RsmsCommonUtil.replaceLast(",", "", setBuilder.toString());
		builder.append(setStr);
		if (!StringUtils.isBlank(condn)) {
			builder.append(" ").append(WHERE).append(" ").append(condn);
		}
		return builder.toString();

	}

	/**
	 * Construct the insert query with positional parameters for the given table
	 *
	 * @param columnMappings
	 * @param table
	 * @return Returns the insert query
	 */
	public static String constructInsertQuery(final  List<ColumnMapping> columnMappings, final String table) {
		StringBuilder qryBuilder = new StringBuilder(INSERT_INTO);
		qryBuilder.append(table).append(" ").append("(");
		List<String> columnList = columnMappings.stream()
                .map(ColumnMapping::getTargetColumn)
                .collect(Collectors.toList());
		String targetColumnsWithComma = StringUtils.join(columnList, ",");
		qryBuilder.append(targetColumnsWithComma).append(")").append(" VALUES ").append("(");
		List<String> qu = new ArrayList<>();
		// One ? per mapping, so values must be bound in columnMappings order. An empty list gives
		// INSERT INTO T () VALUES ().
		for (int i = 0; i < columnMappings.size(); i++) {
			qu.add("?");
		}
		qryBuilder.append(StringUtils.join(qu, ",")).append(")");
		return qryBuilder.toString();
	}

	/**
	 * Construct the select query for an artifact(table) with the given condition
	 *
	 * @param table
	 * @param condn
	 * @param columnMappings
	 * @return Return the Select query for the Artifact with the rules configured for transformation
	 */
	public String constructSelectQuery(final String table, final String condn, final List<ColumnMapping>
			columnMappings) {
		StringBuilder qryBuilder = new StringBuilder("SELECT ");
		StringBuilder columnBuider = new StringBuilder();
		for (ColumnMapping columnMapping : columnMappings) {
			String transformOperation = columnMapping.getTransformOperation();
			columnBuider.append(transformOperation).append(",");
		}
		String sql = columnBuider.toString();
		LOG.debug("Column values: {}", sql);
		sql = RsmsCommonUtil.replaceLast(",", "", sql);
		qryBuilder.append(sql);
		// condn is appended with no space or WHERE, so the caller must supply both, for example "
		// WHERE A=1".
		qryBuilder.append(" FROM ").append(table).append(condn);
		return qryBuilder.toString();
	}

	/**
	 * Construct the select query joining the intersection table with the source table. Procedure
	 * transformations are emitted as string literals carrying the source column data type.
	 *
	 * @param sourcetable
	 * @param columnMappings
	 * @return Return the join select query
	 */
	public String constructSelectQueryForGolden(final String sourcetable, final List<ColumnMapping> columnMappings) {
		LOG.info("Table: {}", sourcetable);
		StringBuilder qryBuilder = new StringBuilder("SELECT ");
		ColumnMapping columnMappingOne = columnMappings.get(0);
		// Every "el_" in the first mapping's target column is replaced, ignoring case, so
		// el_order_id becomes el_load_order_id. An empty mapping list fails here.
		String joinColumnLink = StringUtils.replaceIgnoreCase(columnMappingOne.getTargetColumn(), "el_", "el_load_");
		// The source table name must have at least two parts split on "_", and only the second is
		// used; for example, SRC_ORDER_T gives the join column EL_LOAD_ORDER_ID.
		String[] sourceTablesArray = sourcetable.split("_");
		StringBuilder joinColumnBuilder = new StringBuilder("EL_LOAD_");
		joinColumnBuilder.append(sourceTablesArray[1]).append("_ID");
		String joinColumnSource  = joinColumnBuilder.toString();
		LOG.info("joinColumnLink: {} and joinColumnSource:{} ", joinColumnLink, joinColumnSource);
		StringBuilder columnBuider = new StringBuilder();
		String intersectionTable = null;
		for (ColumnMapping columnMapping : columnMappings) {
			// Each mapping's transformOperation must be non-null, since the contains checks below
			// dereference it.
			String transformOperation = columnMapping.getTransformOperation();
			String sourceColumn = columnMapping.getSourceColumn();
			LOG.debug("transformOperation: {} and sourceColumn: {}", transformOperation, sourceColumn);
			// The last mapping that names an intersection id column sets the FROM table. If none
			// matches, intersectionTable stays null and the text null appears in FROM and WHERE.
			if (transformOperation.contains("_INTERSECTION_T.") && transformOperation.endsWith("_id")) {
				intersectionTable = StringUtils.substringBefore(transformOperation, ".");
			} else if (!StringUtils.isBlank(sourceColumn)
					&& transformOperation.contains(sourceColumn)
					&&
					!transformOperation.contains("INTERSECTION_T.el") && !transformOperation.startsWith("p_get_")) {
				StringBuilder replacementBuilder = new StringBuilder(sourcetable);
				replacementBuilder.append(".").append(sourceColumn);
				// Every occurrence of the source column text is qualified; for example, TRIM(NAME)
				// on SRC_ORDER_T becomes TRIM(SRC_ORDER_T.NAME).
				transformOperation = StringUtils.replace(transformOperation, sourceColumn, replacementBuilder.toString());
			} else if (!StringUtils.isBlank(sourceColumn) && transformOperation.startsWith("p_get_")) {
				// Single quotes are doubled so the procedure text can sit inside a SQL string
				// literal. Each row then yields the procedure text, the source data type and the
				// column value, joined by ###.
				transformOperation = transformOperation.replace("'", "''");
				StringBuilder replacementBuilder = new StringBuilder();
				replacementBuilder.append("'");
				replacementBuilder.append(transformOperation);
				replacementBuilder.append("###").append(columnMapping.getSourceColumnDataType());
				replacementBuilder.append("###").append("'").append("||").append(sourcetable).append(".").append(sourceColumn);
				transformOperation = replacementBuilder.toString();
				LOG.debug("Procedure transformation: {}", transformOperation);
			}
			columnBuider.append(transformOperation).append(",");
		}
		String sql = columnBuider.toString();
		LOG.debug("Column values: {}", sql);
		sql = RsmsCommonUtil.replaceLast(",", "", sql);
		qryBuilder.append(sql);
		// Each table uses its own name as its alias, so the qualified column references above
		// resolve.
		qryBuilder.append(" FROM ").append(intersectionTable).append(" ").append(intersectionTable);
		qryBuilder.append(",").append(sourcetable).append(" ").append(sourcetable);
		qryBuilder.append(" WHERE ").append(intersectionTable).append(".").append(joinColumnLink);
		qryBuilder.append("=").append(sourcetable).append(".").append(joinColumnSource);
		LOG.info("intersectionTable: {}, source table: {} and joinColumn: {}", intersectionTable, sourcetable, joinColumnLink);
		return qryBuilder.toString();
	}
	
	/**
	 * Construct query which counts the rows of an artifact matching the given condition
	 * 
	 * @param table
	 * @param condn
	 * @return Returns the count query
	 */
	public static String constructCountQuery(final String table, final String condn) {
		StringBuilder qryBuilder = new StringBuilder("SELECT COUNT(*) FROM ");
		// condn is appended as is, as in constructSelectQuery.
		qryBuilder.append(table).append(condn);
		return qryBuilder.toString();
	}

	/**
	 * Appends a filter on the intersection table's load event ids to the query
	 * 
	 * @param sql
	 * @param elLoadEventIds
	 * @return Return the query with the eventIds
	 */
	public static String updateInClause(final String sql, final Collection<Integer> elLoadEventIds) {
		StringBuilder qryBuilder = new StringBuilder(sql);
		// sql must already hold a WHERE clause, since this only adds AND. Ids are joined unquoted,
		// and an empty collection gives IN ().
		qryBuilder.append(" AND EL_EVENT_INTERSECTION_T.el_load_event_id IN (");
		qryBuilder.append(StringUtils.join(elLoadEventIds, ",")).append(")");
		return qryBuilder.toString();
	}

	/**
	 * Appends a filter on the given id column to the query
	 *
	 * @param sql
	 * @param id
	 * @param elLoadEventIds
	 * @return Return the query with the eventIds
	 */
	public static String updateInClause(final String sql, final String id, final Set<Long> elLoadEventIds) {
		StringBuilder qryBuilder = new StringBuilder(sql);
		// Same rule as the overload above: sql must already hold a WHERE clause, and the id column
		// name is inserted as given.
		qryBuilder.append(" AND ").append(id).append(" IN (");
		qryBuilder.append(StringUtils.join(elLoadEventIds, ",")).append(")");
		return qryBuilder.toString();
	}

	/**
	 * Construct update query which updates the status of the artifacts with the given ids
	 * 
	 * @param table
	 * @param idName
	 * @param ids
	 * @param status
	 * @param statusColumn
	 * @return Return the update query which updates the status of the artifact
	 */
	public static String constructUpdateStatusQuery(final String table, final String idName, final Collection<Long> ids,
			final String status, final String statusColumn) {
		StringBuilder qryBuilder = new StringBuilder("UPDATE ");
		// The status is quoted, while the ids are joined as bare numbers.
		qryBuilder.append(table).append(" SET ").append(statusColumn).append("=").append(toSqlLiteral(status));
		qryBuilder.append(" WHERE ").append(idName).append(" IN (");
		qryBuilder.append(StringUtils.join(ids, ",")).append(")");
		return qryBuilder.toString();
	}

	/**
	 * Construct update query which updates the status of the artifacts with the given ids
	 *
	 * @param table
	 * @param idName
	 * @param ids
	 * @param status
	 * @param statusColumn
	 * @return Return the update query which updates the status of the artifact
	 */
	public static String constructeUpdateStatusQuery(final String table, final String idName, final Collection<Integer> ids,
			final String status, final String statusColumn) {
		StringBuilder qryBuilder = new StringBuilder("UPDATE ");
		qryBuilder.append(table).append(" SET ").append(statusColumn).append("=").append(toSqlLiteral(status));
		qryBuilder.append(" WHERE ").append(idName).append(" IN (");
		qryBuilder.append(StringUtils.join(ids, ",")).append(")");
		return qryBuilder.toString();
	}

	/**
	 * Construct update query which changes every row with the old status to the new status
	 *
	 * @param table
	 * @param status
	 * @param statusColumn
	 * @param oldStatus
	 * @return Return the status update query
	 */
	public static String constructeUpdateStatusQuery(final String table, final String status,
													 final String statusColumn, final String oldStatus) {
		StringBuilder qryBuilder = new StringBuilder("UPDATE ");
		qryBuilder.append(table).append(" SET ").append(statusColumn).append("=").append(toSqlLiteral(status));
		qryBuilder.append(" WHERE ").append(statusColumn).append("=").append(toSqlLiteral(oldStatus));
		return qryBuilder.toString();
	}

	private static String toSqlLiteral(final String value) {
		// Quotes are doubled, so O'K becomes 'O''K'. A null value becomes the literal 'null'.
		return "'" + StringUtils.replace(value, "'", "''") + "'";
	}

	/**
	 * Construct the stored procedure so that it can be used in the callable statement
	 * 
	 * @param procName
	 * @return Return the procedure call in straight way
	 */
	public static String constructProcedureQuery(String procName) {
		LOG.debug("procedure: {}", procName);
		StringBuilder qryBuilder = new StringBuilder("call ");
		// The in_val argument and the fixed out_val=>p_out_val ending become two ? placeholders.
		// For example, p(x=>1,in_val=>V,out_val=>p_out_val) becomes call
		// p(x=>1,in_val=>?,out_val=>?). Without that ending, nothing is replaced.
		String inValueName = StringUtils.substringBetween(procName, ",in_val=>", ",out_val=>p_out_val)");
		qryBuilder.append(StringUtils.replace(procName, ",in_val=>" + inValueName + ",out_val=>p_out_val)",
				",in_val=>?,out_val=>?)"));
		procName = qryBuilder.toString();
		LOG.debug("Procedure query: {}", procName);
		return procName;
	}

}
