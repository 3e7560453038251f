/*
 * Copies ten named columns from each row of a column-mapping query into a ColumnMapping and
 * returns the rows in result-set order; an empty result gives an empty list.
 */
package com.lanvilix.rsms.core.dao;

import com.lanvilix.rsms.core.model.ColumnMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.ResultSetExtractor;

public class ColumnMappingResultSetExctrator implements ResultSetExtractor<List<ColumnMapping>> {

	@Override
	public List<ColumnMapping> extractData(final ResultSet rs) throws SQLException {
		List<ColumnMapping> columnMappings = new ArrayList<>();

		while (rs.next()) {
			ColumnMapping row = new ColumnMapping();
			// getInt maps SQL NULL to 0, so a missing order reads as zero. Every named column must
			// be in the select list, or the getter throws SQLException.
			row.setTargetColumnOrder(rs.getInt("TARGET_COLUMN_ORDER"));
			row.setSourceColumnOrder(rs.getInt("SOURCE_COLUMN_ORDER"));
			row.setTargetColumn(rs.getString("TARGET_COLUMN"));
			row.setTargetTable(rs.getString("TARGET_TABLE"));
			row.setSourceColumn(rs.getString("SOURCE_COLUMN"));
			row.setSourceTable(rs.getString("SOURCE_TABLE"));
			row.setSourceColumnDataType(rs.getString("SOURCE_COLUMN_DATATYPE"));
			row.setTargetColumnDataType(rs.getString("TARGET_COLUMN_DATATYPE"));
			row.setTransformOperation(rs.getString("TRANSFORM_OPERATION"));
			row.setCleansingOperation(rs.getString("CLEANSING_OPERATION"));
			columnMappings.add(row);
		}
		return columnMappings;
	}

}
