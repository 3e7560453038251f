/*
 * Contract for reading column mappings for an entity, phase and source label, either as full rows,
 * optionally capped by a row limit, or as source column names only.
 */
package com.lanvilix.rsms.core.dao;

import com.lanvilix.rsms.core.model.ColumnMapping;

import java.util.List;

public interface ColumnMappingDAO {

	public List<ColumnMapping> retrieveColumnMappings(String entityName, String phase, String sourceLabel);

	public List<ColumnMapping> retrieveColumnMappingsForClean(String entityName, String phase, String sourceLabel);

	public List<ColumnMapping> retrieveColumnMappings(String entityName, String phase, String sourceLabel,
			Integer limit);

	public List<String> retrieveSourceColumns(String entityName, String phase, String sourceLabel);

}
