/*
 * Base for loaders that read column mappings through JdbcColumnMappingDAO and turn them into an
 * INSERT statement for the shared JdbcTemplate. Target columns appear in mapping order, and each
 * mapping contributes one value expression to the VALUES list.
 */
package com.lanvilix.rsms.core.dao;

import com.lanvilix.rsms.core.model.ColumnMapping;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public abstract class AbstractFileLoaderDAO implements FileLoaderDAO {

	private final Logger LOG = LoggerFactory.getLogger(AbstractFileLoaderDAO.class);

	/**
	 * constructQuery fills the table and keys markers by regex and the values marker by literal
	 * replacement.
	 */
	protected final String SQL_INSERT = "INSERT INTO ${table}(${keys}) VALUES(${values})";

	protected final String TABLE_REGEX = "\\$\\{table\\}";

	protected final String KEYS_REGEX = "\\$\\{keys\\}";

	protected final String VALUES_REGEX = "\\$\\{values\\}";

	protected final String DOT_NEXTVAL = ".nextval)";

	@Autowired
	private JdbcColumnMappingDAO columnMappingDAO;

	@Autowired
	protected JdbcTemplate jdbcTemplate;

	protected List<ColumnMapping> retrieveColumnMappings(final String entityName, final String phase,
			final String sourceLabel) {
		return columnMappingDAO.retrieveColumnMappings(entityName, phase, sourceLabel);
	}

	/**
	 * Example: table T with mapping ID, which has no transform, and mapping DT, with source RAW_DT
	 * and transform TO_DATE(RAW_DT), gives INSERT INTO T(ID,DT)  VALUES(?,TO_DATE(?)). The double
	 * space comes from the leading space in the replacement text.
	 */
	protected String constructQuery(final List<ColumnMapping> columnMappings, final String tableName) {
		String query = null;
		List<String> columnList = columnMappings.stream().map(ColumnMapping::getTargetColumn)
				.collect(Collectors.toList());
		String constructColumnsWithComma = StringUtils.join(columnList, ",");

		String questionMark = StringUtils
				.join(columnMappings.stream().map(this::getTransform).collect(Collectors.toList()), ",");

		LOG.debug("questionMark {}", questionMark);
		query = SQL_INSERT.replaceFirst(TABLE_REGEX, tableName);
		query = query.replaceFirst(KEYS_REGEX, constructColumnsWithComma);

		LOG.debug("Query1: {}\n VALUES_REGEX: {}", query, VALUES_REGEX);
		query = query.replace("VALUES(${values})", " VALUES(" + questionMark + ")");
		LOG.debug("Query2: {}", query);
		return query;
	}

	/**
	 * The sequence check runs first, so an expression containing '.nextval)' is emitted as
	 * written, with no placeholder and no bound value. In a function expression, every occurrence
	 * of the source column becomes a placeholder. Text without both brackets falls back to a
	 * single '?'.
	 */
	private String getTransform(final ColumnMapping columnMapping) {
		String tranformOperation = columnMapping.getTransformOperation();
		if (StringUtils.isEmpty(tranformOperation)) {
			return "?";
		}
		// check for sequence
		if (tranformOperation.contains(DOT_NEXTVAL)) {
			return tranformOperation;
		} else // check for functions else ?
		if (tranformOperation.contains("(") && tranformOperation.contains(")")) {
			return StringUtils.replace(tranformOperation, columnMapping.getSourceColumn(), "?");
		} else { // otherwise normal question mark
			return "?";
		}
	}

}
