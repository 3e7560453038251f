package com.lanvilix.rsms.core.dao;

import com.lanvilix.rsms.core.model.BatchRequest;
import com.lanvilix.rsms.core.model.BatchResponse;

/**
 * Load csv file into database table
 * 
 */
public interface FileLoaderDAO {
	/**
	 * Load Csv into table
	 *
	 * @param fileLoaderRequest
	 */
	BatchResponse load(BatchRequest fileLoaderRequest);
}
