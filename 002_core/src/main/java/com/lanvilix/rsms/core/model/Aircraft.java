/*
 * Mutable aircraft record holding integer ids for operator, owner, model and manager company,
 * registration and serial text, status and usage strings, hour and cycle totals, and seat and crew
 * counts. Setters store values unchecked and getters return them, so any number, negative or null,
 * is accepted.
 */
package com.lanvilix.rsms.core.model;

import java.util.Date;

public class Aircraft {
	/**
	 * All numeric fields are boxed Integers and start null, so a missing value is distinguishable
	 * from zero; unboxing one before it is set throws NullPointerException.
	 */
	private Integer id;

	private Integer operatorId;

	private Integer ownerId;

	private String registration;

	private String serial;

	private Integer aircraftModelId;

	private String aircraftStatus;

	/**
	 * Although it is named for a year, this is a full Date, so callers decide which part of it is
	 * meaningful; the stored reference is shared with whoever set it.
	 */
	private Date buildYear;

	private String aircraftUsage1;

	private String aircraftUsage2;

	private Integer managerCompanyId;

	/**
	 * Stored as Integer, so totals above 2147483647 cannot be represented.
	 */
	private Integer cumulativeHours;

	private Integer cumulativeCycles;

	private Integer firstClassSeats;

	private Integer businessSeats;

	/**
	 * totalSeats is set independently; nothing here sums firstClassSeats, businessSeats,
	 * firstSeats or crewSeats into it, so the values can disagree, e.g. 12 first-class plus 30
	 * business with a total of 40.
	 */
	private Integer totalSeats;

	private Integer firstSeats;

	private Integer crewSeats;

	/**
	 * Crew counts are separate from crewSeats and are never compared with it.
	 */
	private Integer numCockpitCrew;

	private Integer numCabinCrew;

	/**
	 * Explicit no-arg constructor leaves every field null; objects are filled through the setters.
	 */
	public Aircraft() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}

	public Integer getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(Integer ownerId) {
		this.ownerId = ownerId;
	}

	public String getRegistration() {
		return registration;
	}

	public void setRegistration(String registration) {
		this.registration = registration;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public Integer getAircraftModelId() {
		return aircraftModelId;
	}

	public void setAircraftModelId(Integer aircraftModelId) {
		this.aircraftModelId = aircraftModelId;
	}

	public String getAircraftStatus() {
		return aircraftStatus;
	}

	public void setAircraftStatus(String aircraftStatus) {
		this.aircraftStatus = aircraftStatus;
	}

	public Date getBuildYear() {
		return buildYear;
	}

	public void setBuildYear(Date buildYear) {
		this.buildYear = buildYear;
	}

	public String getAircraftUsage1() {
		return aircraftUsage1;
	}

	public void setAircraftUsage1(String aircraftUsage1) {
		this.aircraftUsage1 = aircraftUsage1;
	}

	public String getAircraftUsage2() {
		return aircraftUsage2;
	}

	public void setAircraftUsage2(String aircraftUsage2) {
		this.aircraftUsage2 = aircraftUsage2;
	}

	public Integer getManagerCompanyId() {
		return managerCompanyId;
	}

	public void setManagerCompanyId(Integer managerCompanyId) {
		this.managerCompanyId = managerCompanyId;
	}

	public Integer getCumulativeHours() {
		return cumulativeHours;
	}

	public void setCumulativeHours(Integer cumulativeHours) {
		this.cumulativeHours = cumulativeHours;
	}

	public Integer getCumulativeCycles() {
		return cumulativeCycles;
	}

	public void setCumulativeCycles(Integer cumulativeCycles) {
		this.cumulativeCycles = cumulativeCycles;
	}

	public Integer getFirstClassSeats() {
		return firstClassSeats;
	}

	public void setFirstClassSeats(Integer firstClassSeats) {
		this.firstClassSeats = firstClassSeats;
	}

	public Integer getBusinessSeats() {
		return businessSeats;
	}

	public void setBusinessSeats(Integer businessSeats) {
		this.businessSeats = businessSeats;
	}

	public Integer getTotalSeats() {
		return totalSeats;
	}

	public void setTotalSeats(Integer totalSeats) {
		this.totalSeats = totalSeats;
	}

	public Integer getFirstSeats() {
		return firstSeats;
	}

	public void setFirstSeats(Integer firstSeats) {
		this.firstSeats = firstSeats;
	}

	public Integer getCrewSeats() {
		return crewSeats;
	}

	public void setCrewSeats(Integer crewSeats) {
		this.crewSeats = crewSeats;
	}

	public Integer getNumCockpitCrew() {
		return numCockpitCrew;
	}

	public void setNumCockpitCrew(Integer numCockpitCrew) {
		this.numCockpitCrew = numCockpitCrew;
	}

	public Integer getNumCabinCrew() {
		return numCabinCrew;
	}

	public void setNumCabinCrew(Integer numCabinCrew) {
		this.numCabinCrew = numCabinCrew;
	}

}
