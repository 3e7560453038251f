/*
 * Event-source record adding five text fields to the common fields inherited from
 * AbstractEventSource; each setter stores its argument unchanged and each getter returns it, null
 * until set.
 */
package com.lanvilix.rsms.core.model;

public class AHEventSource extends AbstractEventSource {
	
/**
 * Held as a String, unlike the Date fields of the parent, so no parsing or format check happens
 * here and callers must convert it themselves.
 */
private String lastModifiedDate;
	
	private String eventHeadline;
	
	private String timeAvherald;
	
	private String sitetext;
	
	private String narrativeHtml;

	public String getLastModifiedDate() {
		return lastModifiedDate;
	}

	public void setLastModifiedDate(String lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public String getEventHeadline() {
		return eventHeadline;
	}

	public void setEventHeadline(String eventHeadline) {
		this.eventHeadline = eventHeadline;
	}

	public String getTimeAvherald() {
		return timeAvherald;
	}

	public void setTimeAvherald(String timeAvherald) {
		this.timeAvherald = timeAvherald;
	}

	public String getSitetext() {
		return sitetext;
	}
	
	public void setSitetext(String sitetext) {
		this.sitetext = sitetext;
	}

	public String getNarrativeHtml() {
		return narrativeHtml;
	}

	public void setNarrativeHtml(String narrativeHtml) {
		this.narrativeHtml = narrativeHtml;
	}
}
