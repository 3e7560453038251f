/*
 * Writes many rows in one JDBC batch, filling the named parameters of a caller-supplied statement
 * from each object's bean properties.
 */
package com.lanvilix.rsms.core.dao;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class JdbcEventDAO implements EventDAO {

	private static final Logger LOG = LoggerFactory.getLogger(JdbcEventDAO.class);

	@Autowired
	public NamedParameterJdbcTemplate namedParameterjdbcTemplate;
	@Autowired
	public JdbcTemplate jdbcTemplate;

	@Override
	public int[] bulkCreate(final List<Object> objects, final String query) {
		// One parameter source per object, in list order, so a parameter such as :name reads that
		// object's getName().
		BeanPropertySqlParameterSource[] sources = new BeanPropertySqlParameterSource[objects.size()];
		LOG.info("Dynamically constructed query: {}", query);
		int index = 0;
		for (Object object : objects) {
			sources[index] = new BeanPropertySqlParameterSource(object);
			index++;
		}
		// Returns one update count per object, in the same order.
		return namedParameterjdbcTemplate.batchUpdate(query, sources);
	}
}
