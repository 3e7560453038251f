/*
 * Turns a JDBC result set into a list of its SOURCE_COLUMN strings, read by column name in row
 * order.
 */
package com.lanvilix.rsms.core.dao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * Extracts the SOURCE_COLUMN values of the column-mapping rows.
 */
public class SourceColumnResultSetExtractor implements ResultSetExtractor<List<String>> {

	@Override
	public List<String> extractData(final ResultSet rs) throws SQLException {
		// An empty result gives an empty list, not null, and a SQL NULL value is added to the list
		// as a null entry.
		List<String> sourceColumns = new ArrayList<>();
		while (rs.next()) {
			sourceColumns.add(rs.getString("SOURCE_COLUMN"));
		}
		return sourceColumns;
	}

}
