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

	int update(String entityName, String mergeType, Date dateTime, String tableName, String statusFieldName);

}
