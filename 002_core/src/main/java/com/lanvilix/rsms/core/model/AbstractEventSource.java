/*
 * Base holder for the fields every event-source record shares: two integer keys, two flag strings,
 * a source id, a URL and four timestamps. It is abstract with no abstract methods, so it is only
 * created through a subclass, and its getters and setters move values in and out without checks.
 */
package com.lanvilix.rsms.core.model;

import java.util.Date;

public abstract class AbstractEventSource {
		
	/**
	 * Boxed Integer, so an unset key reads as null rather than zero, and unboxing it before it is
	 * set throws NullPointerException.
	 */
	private Integer autoGenPk;
	
	private Integer elLoadEventId;
		
	/**
	 * Both flags are free text; no allowed values are enforced here.
	 */
	private String updateAlertFlag;
		
	private String duplicateAlertFlag;
		
	private String sourceId;
	
	private String eventUrl;
	
	/**
	 * Date fields keep the caller's object by reference, so changing a Date after setting it, or
	 * one obtained from a getter, changes this record too.
	 */
	private Date eventDateTimeUtc;
	
	private Date reportDateTime;
	
	private Date loadDateTime;
	
	private Date modifiedDateTime;

	public Integer getAutoGenPk() {
		return autoGenPk;
	}

	public void setAutoGenPk(Integer autoGenPk) {
		this.autoGenPk = autoGenPk;
	}

	public Integer getElLoadEventId() {
		return elLoadEventId;
	}

	public void setElLoadEventId(Integer elLoadEventId) {
		this.elLoadEventId = elLoadEventId;
	}

	public String getUpdateAlertFlag() {
		return updateAlertFlag;
	}

	public void setUpdateAlertFlag(String updateAlertFlag) {
		this.updateAlertFlag = updateAlertFlag;
	}

	public String getDuplicateAlertFlag() {
		return duplicateAlertFlag;
	}

	public void setDuplicateAlertFlag(String duplicateAlertFlag) {
		this.duplicateAlertFlag = duplicateAlertFlag;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getEventUrl() {
		return eventUrl;
	}

	public void setEventUrl(String eventUrl) {
		this.eventUrl = eventUrl;
	}

	public Date getEventDateTimeUtc() {
		return eventDateTimeUtc;
	}

	public void setEventDateTimeUtc(Date eventDateTimeUtc) {
		this.eventDateTimeUtc = eventDateTimeUtc;
	}

	public Date getReportDateTime() {
		return reportDateTime;
	}

	public void setReportDateTime(Date reportDateTime) {
		this.reportDateTime = reportDateTime;
	}

	public Date getLoadDateTime() {
		return loadDateTime;
	}

	public void setLoadDateTime(Date loadDateTime) {
		this.loadDateTime = loadDateTime;
	}

	public Date getModifiedDateTime() {
		return modifiedDateTime;
	}

	public void setModifiedDateTime(Date modifiedDateTime) {
		this.modifiedDateTime = modifiedDateTime;
	}
}
