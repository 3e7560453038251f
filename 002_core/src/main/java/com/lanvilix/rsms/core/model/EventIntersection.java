/*
 * Holds one event record as a mutable JavaBean: ids, a source label and priority, a URL, and
 * several timestamps. Each value is set and read on its own, with no checks, conversions or
 * derived values. Every field is null until its setter runs, and toString joins the fields into
 * one line of text.
 */
package com.lanvilix.rsms.core.model;

import java.util.Date;

public class EventIntersection {

	/**
	 * Boxed Integer, so null means no value has been assigned yet, which is distinct from zero.
	 */
	private Integer autoGenPk;
	private Integer elEventId;
	private String sourceLabel;
	private Integer elLoadEventId;
	private String eventUrl;
	private Integer sourcePriority;
	private String  sourceId;
	/**
	 * The raw and UTC event times are separate fields, and nothing here converts one into the
	 * other, so a caller that needs both must set both.
	 */
	private Date    eventDatetimeRaw;
	private Date    eventDatetimeUtc;
	private Date   reportDatetime;
	private Date loadDatetime;
	private Date   modifiedDatetime;
	private String  columnUsed;
	
	public Integer getElEventId() {
		return elEventId;
	}
	public void setElEventId(Integer elEventId) {
		this.elEventId = elEventId;
	}
	public String getSourceLabel() {
		return sourceLabel;
	}
	public void setSourceLabel(String sourceLabel) {
		this.sourceLabel = sourceLabel;
	}
	public Integer getElLoadEventId() {
		return elLoadEventId;
	}
	public void setElLoadEventId(Integer elLoadEventId) {
		this.elLoadEventId = elLoadEventId;
	}
	public String getEventUrl() {
		return eventUrl;
	}
	public void setEventUrl(String eventUrl) {
		this.eventUrl = eventUrl;
	}
	public Integer getSourcePriority() {
		return sourcePriority;
	}
	public void setSourcePriority(Integer sourcePriority) {
		this.sourcePriority = sourcePriority;
	}
	public String getSourceId() {
		return sourceId;
	}
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
	public Date getEventDatetimeRaw() {
		return eventDatetimeRaw;
	}
	public void setEventDatetimeRaw(Date eventDatetimeRaw) {
		this.eventDatetimeRaw = eventDatetimeRaw;
	}
	public Date getEventDatetimeUtc() {
		return eventDatetimeUtc;
	}
	public void setEventDatetimeUtc(Date eventDatetimeUtc) {
		this.eventDatetimeUtc = eventDatetimeUtc;
	}

    /**
     * Returns the stored Date reference itself, not a copy, so a caller that mutates it also
     * changes this object's state.
     */
    public Date getReportDate () {
        return reportDatetime;
    }
    /**
     * Accepts null, which clears the stored time.
     */
    public void setReportDatetime (Date reportDate) {
        this.reportDatetime = reportDate;
    }
    public Date getLoadDate () {
        return loadDatetime;
    }
    public void setLoadDatetime (Date loadDate) {
        this.loadDatetime = loadDate;
    }
    public Date getModifiedDate () {
        return modifiedDatetime;
    }
    public void setModifiedDatetime (Date modifiedDate) {
        this.modifiedDatetime = modifiedDate;
    }

	public String getColumnUsed() {
		return columnUsed;
	}
	public void setColumnUsed(String columnUsed) {
		this.columnUsed = columnUsed;
	}
	
	public Integer getAutoGenPk() {
		return autoGenPk;
	}
	public void setAutoGenPk(Integer autoGenPk) {
		this.autoGenPk = autoGenPk;
	}
	
	/**
	 * Null fields print as the text null, and Dates print through Date.toString; the report time
	 * is labelled reportDate in the output.
	 */
	@Override
	public String toString() {
		return "EventIntersection [autoGenPk=" + autoGenPk + ", elEventId="
				+ elEventId + ", sourceLabel=" + sourceLabel
				+ ", elLoadEventId=" + elLoadEventId + ", eventUrl=" + eventUrl
				+ ", sourcePriority=" + sourcePriority + ", sourceId="
				+ sourceId + ", eventDatetimeRaw=" + eventDatetimeRaw
				+ ", eventDatetimeUtc=" + eventDatetimeUtc + ", reportDate="
				+ reportDatetime + ", modifiedDate=" + modifiedDatetime
				+ ", columnUsed=" + columnUsed + "]";
	}
}
