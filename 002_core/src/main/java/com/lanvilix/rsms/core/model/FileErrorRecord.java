package com.lanvilix.rsms.core.model;

/**
 * A record of a file that the database refused: the CSV line or the Excel row,
 * the database's message and the record's number in the file.
 */
public class FileErrorRecord {

	private final Object data;
	private final String message;
	private final int recordNumber;

	public FileErrorRecord(final Object data, final String message, final int recordNumber) {
		this.data = data;
		this.message = message;
		this.recordNumber = recordNumber;
	}

	public Object getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}
}
