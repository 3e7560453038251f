package com.lanvilix.rsms.core.dao;

import java.util.List;

/**
 * Bulk insert into Database
 *
 */
public interface EventDAO {

	/**
	 * The SQL comes after the rows here, the reverse of CommonDAO.bulkCreate.
	 */
	int[] bulkCreate(List<Object> events, String query);

}
