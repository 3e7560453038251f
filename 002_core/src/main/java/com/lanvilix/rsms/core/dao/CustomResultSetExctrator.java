/*
 * Turns a result set into a list of Object arrays, one array per row with columns in select order.
 * NCLOB columns are read through a LobHandler as bytes and turned into strings; all other columns
 * come from getObject.
 */
package com.lanvilix.rsms.core.dao;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.support.lob.DefaultLobHandler;
import org.springframework.jdbc.support.lob.LobHandler;

/**
 * Custom ResultExtractor
 *
 */
public class CustomResultSetExctrator implements ResultSetExtractor<List<Object[]>> {

	private static final Logger LOG = LoggerFactory.getLogger(CustomResultSetExctrator.class);

	private static final LobHandler lobHandler = new DefaultLobHandler();

	private static final String NCLOB = "NCLOB";

	@Override
	public List<Object[]> extractData(final ResultSet rs) throws SQLException {
		int count = rs.getMetaData().getColumnCount();
		List<Object[]> result = new ArrayList<>();

		ResultSetMetaData resultSetMetaData = rs.getMetaData();
		// NCLOB columns are found once from the metadata before any row is read, so the per-row
		// loop only checks this index list.
		List<Integer> blobIndexes = new ArrayList<>();

		// to check whether blob data is present in the result set
		for (int i = 1; i <= resultSetMetaData.getColumnCount(); i++) {
			String dataType = resultSetMetaData.getColumnTypeName(i);
			if (NCLOB.equals(dataType)) {
				LOG.debug("Blob data is found with index {}", i);
				blobIndexes.add(i);
			}
		}

		while (rs.next()) {
			Object[] rows = new Object[count];
			for (int columnIndex = 1; columnIndex <= count; columnIndex++) {
				Object data = rs.getObject(columnIndex);
				if (blobIndexes.contains(columnIndex)) {
					String blobData = null;
					byte[] blobByte = lobHandler.getBlobAsBytes(rs, columnIndex);
					// Null or zero-length content stores null in the row rather than an empty
					// string, and bytes are decoded with the platform default charset.
					if ((blobByte != null) && (blobByte.length != 0)) {
						blobData = new String(lobHandler.getBlobAsBytes(rs, columnIndex));
						LOG.debug("The blob data: {}", blobData);
					} else {
						LOG.warn("No data found for the index {}", columnIndex);
					}
					// Arrays are zero-based while JDBC columns start at 1, hence the minus one.
					rows[columnIndex - 1] = blobData;
				} else {
					rows[columnIndex - 1] = data;
				}
			}
			result.add(rows);
		}
		return result;
	}
}
