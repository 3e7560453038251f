/*
 * Entity, phase and source are fixed at construction, and status, message and the two duplicate
 * counts are filled in afterwards as the outcome. The counts have setters but no getters here.
 */
package com.lanvilix.rsms.core.model;

/**
 * Input and outcome of the de-duplication procedure for an entity, phase and
 * source.
 */
public class DeDuplicateInfo {

	private final String entity;
	private final String phase;
	private final String source;
	/**
	 * As a primitive, status reads 0 until set, while the Integer counts below stay null until
	 * their setters run.
	 */
	private int status;
	private String message;
	private Integer actualDuplicateCount;
	private Integer possibleDuplicateCount;

	public DeDuplicateInfo(final String entity, final String phase, final String source) {
		this.entity = entity;
		this.phase = phase;
		this.source = source;
	}

	public String getEntity() {
		return entity;
	}

	public String getPhase() {
		return phase;
	}

	public String getSource() {
		return source;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setActualDuplicateCount(Integer actualDuplicateCount) {
		this.actualDuplicateCount = actualDuplicateCount;
	}

	public void setPossibleDuplicateCount(Integer possibleDuplicateCount) {
		this.possibleDuplicateCount = possibleDuplicateCount;
	}
}
