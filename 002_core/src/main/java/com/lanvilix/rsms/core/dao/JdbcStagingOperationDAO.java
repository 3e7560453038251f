/*
 * Records the outcome of a golden run in EL_GOLDEN_OPERATION_T by updating the row for an entity
 * and source label with the run time, a status and a message, using named parameters.
 */
package com.lanvilix.rsms.core.dao;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class JdbcStagingOperationDAO {
	private static final Logger LOG = LoggerFactory.getLogger(JdbcStagingOperationDAO.class);
	@Autowired
	private NamedParameterJdbcTemplate namedParameterjdbcTemplate;

	private static final String UPDATE_SQL = "UPDATE EL_GOLDEN_OPERATION_T SET LAST_RUN= :LAST_RUN, EVENT_STATUS= :EVENT_STATUS, COMMENT= :COMMENT WHERE ENTITY_NAME= :ENTITY_NAME AND SOURCE_LABEL= :SOURCE_LABEL";
	
	/**
	 * Returns the number of rows updated; if no row matches the entity and source pair, the result
	 * is 0 and no row is inserted.
	 */
	public int update(final String entity, final String source, final Date batchDateTime, final String status, final String message) {
		LOG.info("SQL: {}, entity: {}, source: {}, batchDateTime: {}, status:{} , message: {}", UPDATE_SQL, entity, source, batchDateTime, status, message);
		return namedParameterjdbcTemplate.update(UPDATE_SQL, new MapSqlParameterSource().addValue("LAST_RUN", batchDateTime).addValue("EVENT_STATUS", status).addValue("COMMENT", message).addValue("ENTITY_NAME", entity).addValue("SOURCE_LABEL", source));
	}
	
}
