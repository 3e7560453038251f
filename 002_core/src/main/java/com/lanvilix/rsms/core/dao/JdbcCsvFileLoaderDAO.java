/*
 * Loads a delimited text file into one database table: column mappings for the request's entity,
 * phase and source shape a single insert statement, and each data line binds its fields by those
 * mappings and runs that insert on its own. Lines that fail are logged and collected while the
 * rest carry on, and the totals come back in a BatchResponse.
 */
package com.lanvilix.rsms.core.dao;

import au.com.bytecode.opencsv.CSVReader;

import com.lanvilix.rsms.core.exception.RsmsBatchException;
import com.lanvilix.rsms.core.model.BatchRequest;
import com.lanvilix.rsms.core.model.BatchResponse;
import com.lanvilix.rsms.core.model.ColumnMapping;
import com.lanvilix.rsms.core.model.FileErrorRecord;

import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class JdbcCsvFileLoaderDAO extends AbstractFileLoaderDAO {

	/**
	 * Named after the base class, so these entries appear under that class's logger.
	 */
	private final Logger LOG = LoggerFactory.getLogger(AbstractFileLoaderDAO.class);

	/**
	 * Read on every load; a change through the setter applies to all later loads on this shared
	 * component instance.
	 */
	private char seprator = ',';

	@Override
	public BatchResponse load(final BatchRequest request) {
		String filename = request.getDestFile();
		String entityName = request.getEntity();
		String phase = request.getPhase();
		String sourceLabel = request.getSource();
		Date batchDateTime = request.getBatchDateTime();
		int batchSize = request.getBatchSize();

		List<ColumnMapping> columnMappings = retrieveColumnMappings(entityName, phase, sourceLabel);
		// Every mapping is inserted into the first mapping's target table.
		String tableName = columnMappings.get(0).getTargetTable();

		if (batchSize == 0) {
			batchSize = 100;
		}

		BatchResponse batchInfo = new BatchResponse();
		batchInfo.setTable(tableName);

		CSVReader csvReader = null;
		PreparedStatement ps = null;
		Connection connection = null;
		String csvHeader = null;
		int errorCount = 0;
		int count = 0;
		List<Object> errorRecords = new ArrayList<>();
		List<Integer> errorRecordNumbers = new ArrayList<>();

		java.sql.Date batchDate = new java.sql.Date(batchDateTime.getTime());

		String[] nextLine = null;
		try {
			csvReader = new CSVReader(new FileReader(filename), seprator);
			// read header
			String[] headerRow = csvReader.readNext();
			// Joined with commas whatever the separator; an empty file yields a null header,
			// String.join throws and the whole load fails.
			csvHeader = String.join(",", headerRow);
			LOG.info("Header in Csv: {}", csvHeader);
			batchInfo.setHeader(csvHeader);

			String query = constructQuery(tableName, columnMappings);
			LOG.info("Query: {}", query);
			connection = jdbcTemplate.getDataSource().getConnection();
			if (null == connection) {
				throw new RsmsBatchException("Not a valid connection.");
			}
			ps = connection.prepareStatement(query);
			while ((nextLine = csvReader.readNext()) != null) {
				count++;
				try {
					if (null != nextLine) {
						for (ColumnMapping columnMapping : columnMappings) {
							int targetColumnOrder = columnMapping.getTargetColumnOrder();
							// The mapping at target order 1 binds nothing; the others shift down
							// by one, so target order 3 binds parameter 2.
							if (targetColumnOrder == 1)
								continue;
							targetColumnOrder = targetColumnOrder == 0 ? targetColumnOrder : targetColumnOrder - 1;
							String tranformOperation = columnMapping.getTransformOperation();
							String targetColumn = columnMapping.getTargetColumn();
							int sourceColumnOrder = columnMapping.getSourceColumnOrder();
							String sourceColumn = columnMapping.getSourceColumn();
							String val = "N/A";
							if (sourceColumnOrder != 0) {
								// Source order is 1-based; a line shorter than it throws
								// ArrayIndexOutOfBoundsException, which marks only this line as
								// failed.
								val = nextLine[sourceColumnOrder - 1];
							}

							LOG.debug(
									"==> targetColumnOrder: {}, sourceColumnOrder: {}, tranformOperation: {} and targetColumn: {} and sourceColumn: {} and val: {}",
									targetColumnOrder, sourceColumnOrder, tranformOperation, targetColumn, sourceColumn,
									val);

							if (!StringUtils.isEmpty(tranformOperation) && "NULL".equalsIgnoreCase(tranformOperation)) {// NULL
								ps.setObject(targetColumnOrder, null);
							} else if (sourceColumnOrder == 0 && !StringUtils.isEmpty(sourceColumn)
									&& "_BATCH_DATETIME".equalsIgnoreCase(sourceColumn)
									&& !StringUtils.isEmpty(tranformOperation)
									&& "_BATCH_DATETIME".equalsIgnoreCase(tranformOperation)) {// batch date
								// Needs both the source column and the transform to read
								// _BATCH_DATETIME, in any letter case, with no source position.
								ps.setDate(targetColumnOrder, batchDate);
							} else if (sourceColumnOrder == 0 && StringUtils.isEmpty(sourceColumn)
									&& !StringUtils.isEmpty(tranformOperation)) {// Constant
								// With no source position and no source column name, the transform
								// text itself is stored, so transform ACTIVE stores ACTIVE.
								ps.setObject(targetColumnOrder, tranformOperation);
							} else if (!StringUtils.isEmpty(val) && sourceColumnOrder != 0
									&& !StringUtils.isEmpty(sourceColumn) && !StringUtils.isEmpty(tranformOperation)) {
								if (sourceColumn.equalsIgnoreCase(tranformOperation)) {
									ps.setObject(targetColumnOrder, val);
								} else if (!sourceColumn.equalsIgnoreCase(tranformOperation)
										&& tranformOperation.contains("(") && tranformOperation.contains(",")
										&& tranformOperation.contains(")")) {
									// getTransform put ? as this function's first argument, so the
									// raw text goes in and the database applies the function.
									ps.setString(targetColumnOrder, val);
								} else {
									ps.setObject(targetColumnOrder, null);
								}
							} else {
								// For example, an empty field or a mapping without a transform
								// stores null.
								ps.setObject(targetColumnOrder, null);
							}
						}

						ps.executeUpdate();
					}
				} catch (SQLException | ArrayIndexOutOfBoundsException e) {
					// The stored text is the line rebuilt by convertCSVRecord, kept with its
					// 1-based data line number.
					String errorRecord = convertCSVRecord(nextLine);
					String errorMessage = e.getMessage();
					LOG.error("####### Error found #######\n" + "errorMessage: {}", errorMessage);
					errorRecords.add(new FileErrorRecord(errorRecord, errorMessage, count));
					errorRecordNumbers.add(Integer.valueOf(count));
					errorCount++;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			LOG.error("Unable to process due to...{}", e);
			// Failures outside a single line, such as opening the file or getting a connection,
			// end the whole load.
			throw new RsmsBatchException("Unable to process due to..." + e.getMessage());
		} finally {
			// A close failure throws here and replaces any exception already leaving the try
			// block.
			try {
				if (null != ps) {
					ps.close();
				}
				if (null != connection) {
					connection.close();
				}
				if (csvReader != null) {
					csvReader.close();
				}
			} catch (SQLException | IOException e) {
				LOG.error("Unable to close con/ps/csvreader due to... {}", e);
				throw new RsmsBatchException("Unable to close con/ps/csvreader due to... " + e.getMessage());
			}
		}
		batchInfo.setTotalCount(count);
		batchInfo.setErrorCount(errorCount);
		// For example, 10 data lines with 2 failures report 8 successes.
		batchInfo.setSuccessCount(count - errorCount);
		batchInfo.setErrorRecords(errorRecords);
		batchInfo.setErrorRecordNumbers(errorRecordNumbers);
		batchInfo.setBatchFileName(filename);
		batchInfo.setLoadDateTime(batchDate);
		return batchInfo;
	}

	public char getSeprator() {
		return seprator;
	}

	public void setSeprator(final char seprator) {
		this.seprator = seprator;
	}

	/**
	 * Columns are the mappings' target columns in list order and values come from getTransform for
	 * each; both go into SQL_INSERT through replaceFirst, whose replacement text treats $ and
	 * backslash specially.
	 */
	private String constructQuery(final String tableName, final List<ColumnMapping> columnMappings) {
		String query = null;
		List<String> columnList = columnMappings.stream().map(ColumnMapping::getTargetColumn)
				.collect(Collectors.toList());

		String constructColumnsWithComma = StringUtils.join(columnList, ",");

		String questionMark = StringUtils.join(columnMappings.stream().map(ColumnMapping::getTransformOperation)
				.map(this::getTransform).collect(Collectors.toList()), ",");

		query = SQL_INSERT.replaceFirst(TABLE_REGEX, tableName);
		query = query.replaceFirst(KEYS_REGEX, constructColumnsWithComma);
		query = query.replaceFirst(VALUES_REGEX, questionMark);

		return query;
	}

	/**
	 * Empty gives a plain ?; a call such as FN(COL,'X') becomes FN(?,'X'), since every occurrence
	 * of the text between the first ( and the first , is replaced; an expression containing
	 * DOT_NEXTVAL is inlined as is and takes no parameter.
	 */
	private String getTransform(final String tranformOperation) {
		if (StringUtils.isEmpty(tranformOperation)) {
			return "?";
		} else if (tranformOperation.contains(",") && tranformOperation.contains("(")
				&& tranformOperation.contains(")")) {
			return StringUtils.replace(tranformOperation, StringUtils.substringBetween(tranformOperation, "(", ","),
					"?");
		} else if (tranformOperation.contains(DOT_NEXTVAL)) {
			return tranformOperation;
		} else {
			return "?";
		}
	}

	/**
	 * Rebuilds a failed line for its error record, wrapping any field that contains a comma in
	 * double quotes, so a,b becomes "a,b".
	 */
	private String convertCSVRecord(final String[] inputStr) {

		return String.join(",", Arrays.asList(inputStr).stream().map(this::add).collect(Collectors.toList()));
	}

	private String add(final String val) {
		if (val.contains(",")) {
			StringBuilder builder = new StringBuilder("\"");
			builder.append(val);
			builder.append("\"");
			return builder.toString();
		}
		return val;
	}
}
