package com.lanvilix.rsms.core.dao;

import java.util.Date;

/**
 * <p>
 * DAO class to perform entity merging
 * </p>
 * 
 *
 */

public interface GoldenOperationDAO {

	/**
	 * Takes entity, source, batch time, status and message as plain values and returns an int.
	 */
	int update(String entity, String source, Date batchDateTime, String status, String message);

}
