package com.lanvilix.rsms.processor;

import com.lanvilix.rsms.core.model.BatchRequest;
import com.lanvilix.rsms.core.model.BatchResponse;

/**
 * For all the common operation required for each and files processing, example
 * cleansing for all the record fetched
 * 
 * 
 */
public interface RsmsFileProcessor {

	/**
	 * Handles one incoming file request and returns the loader's response.
	 */
	BatchResponse process(BatchRequest request);

	/**
	 * Returns the number of records cleansed.
	 */
	int clean(BatchRequest request);

	void updateStatus(BatchRequest request);
}
