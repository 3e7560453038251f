/*
 * Reads rows from EL_ENTITY_E2E_COLUMN_MAPPING_T filtered by entity name, phase and source label,
 * binding the three values as named parameters rather than concatenating them. Full rows go
 * through ColumnMappingResultSetExctrator, sorted by TARGET_COLUMN_ORDER. That order fixes the
 * column order AbstractFileLoaderDAO uses when it builds INSERT statements. The source-column
 * lookup returns names only.
 */
package com.lanvilix.rsms.core.dao;

import com.lanvilix.rsms.core.model.ColumnMapping;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class JdbcColumnMappingDAO implements ColumnMappingDAO {

	private static final Logger LOG = LoggerFactory.getLogger(JdbcColumnMappingDAO.class);

	@Autowired
	private NamedParameterJdbcTemplate namedParameterjdbcTemplate;

	/**
	 * Both extractors are created once per DAO and reused for every query.
	 */
	private final ResultSetExtractor<List<ColumnMapping>> columnmappingResultSetExtractor = new ColumnMappingResultSetExctrator();

	private final ResultSetExtractor<List<String>> columnmappingResultset = new SourceColumnResultSetExtractor();

	private static final String GET_COLUMN_MAPPING_BY_ENITY_PHASE_SOURCE = "SELECT TARGET_COLUMN_ORDER, SOURCE_COLUMN_ORDER, TARGET_COLUMN, TARGET_TABLE, SOURCE_COLUMN, SOURCE_TABLE, TARGET_COLUMN_DATATYPE, TRANSFORM_OPERATION, SOURCE_COLUMN_DATATYPE, CLEANSING_OPERATION FROM EL_ENTITY_E2E_COLUMN_MAPPING_T WHERE ENTITY_NAME= :ENTITY_NAME AND PHASE= :PHASE AND SOURCE_LABEL= :SOURCE_LABEL ORDER BY TARGET_COLUMN_ORDER";

	/**
	 * DISTINCT applies to the pair of name and order, so one name mapped at two different orders
	 * appears twice. Rows missing either value are excluded.
	 */
	private static final String GET_SOURCE_COLUMNS = "SELECT DISTINCT(SOURCE_COLUMN), SOURCE_COLUMN_ORDER FROM EL_ENTITY_E2E_COLUMN_MAPPING_T WHERE ENTITY_NAME=:ENTITY_NAME AND PHASE=:PHASE AND SOURCE_LABEL=:SOURCE_LABEL AND SOURCE_COLUMN IS NOT NULL AND SOURCE_COLUMN_ORDER IS NOT NULL ORDER BY SOURCE_COLUMN_ORDER";

	@Override
	public List<ColumnMapping> retrieveColumnMappings(final String entity, final String phase, final String source) {
		LOG.info("Column-mapping query: {}\n entity: {}, phase: {} and source: {}",
				GET_COLUMN_MAPPING_BY_ENITY_PHASE_SOURCE, entity, phase, source);
		// Returns an empty list when nothing matches, because the extractor starts from an empty
		// list.
		return namedParameterjdbcTemplate.query(GET_COLUMN_MAPPING_BY_ENITY_PHASE_SOURCE,
				new MapSqlParameterSource().addValue("ENTITY_NAME", entity)
						.addValue("PHASE", phase).addValue("SOURCE_LABEL", source),
				columnmappingResultSetExtractor);
	}

	@Override
	public List<ColumnMapping> retrieveColumnMappingsForClean(final String entity, final String phase,
			final String source) {
		// Runs the same query with the same parameters as retrieveColumnMappings, only without
		// logging, so the results are identical.
		return namedParameterjdbcTemplate.query(GET_COLUMN_MAPPING_BY_ENITY_PHASE_SOURCE,
				new MapSqlParameterSource().addValue("ENTITY_NAME", entity)
						.addValue("PHASE", phase).addValue("SOURCE_LABEL", source),
				columnmappingResultSetExtractor);
	}

	@Override
	public List<ColumnMapping> retrieveColumnMappings(final String entity, final String phase, final String source,
			final Integer limit) {
		// The limit is appended as text after ORDER BY, so rows are cut after sorting, and the
		// database must accept the LIMIT keyword.
		return namedParameterjdbcTemplate.query(GET_COLUMN_MAPPING_BY_ENITY_PHASE_SOURCE + " LIMIT " + limit,
				new MapSqlParameterSource().addValue("ENTITY_NAME", entity)
						.addValue("PHASE", phase).addValue("SOURCE_LABEL", source),
				columnmappingResultSetExtractor);
	}

	@Override
	public List<String> retrieveSourceColumns(final String entityName, final String phase, final String sourceLabel) {
		LOG.debug("Query: {} \n entityName: {}, phase: {} and sourceLabel: {}", GET_SOURCE_COLUMNS, entityName, phase,
				sourceLabel);
		return namedParameterjdbcTemplate.query(GET_SOURCE_COLUMNS,
				new MapSqlParameterSource().addValue("ENTITY_NAME", entityName)
						.addValue("PHASE", phase).addValue("SOURCE_LABEL", sourceLabel),
				columnmappingResultset);
	}

}
