/*
 * Mutable description of an aircraft model: series, sub-series, family and generation names,
 * engine and seat counts, range, a monetary new value, a manufacturer id and two type codes.
 * Accessors store and return values without validation.
 */
package com.lanvilix.rsms.core.model;

import java.math.BigDecimal;

public class AircraftModel {
    private Integer elAircraftModelId;
    private String aircraftModelName;
    private String series;
    private String subSeries;
    private String family;
    private String generation;
    /**
     * Counts are boxed Integers, so unset ones read as null and unboxing them throws
     * NullPointerException.
     */
    private Integer engineCount;
    /**
     * mtow is text, not a number, so comparing or summing it needs a parse by the caller.
     */
    private String mtow;
    /**
     * No unit is attached to range; callers must agree on one.
     */
    private Integer range;
    /**
     * crewSeats and passengerSeats are stored separately; no total is derived from them.
     */
    private Integer crewSeats;
    private Integer passengerSeats;
    /**
     * BigDecimal keeps decimal amounts exact, e.g. 0.1 + 0.2 is exactly 0.3 here, whereas double
     * arithmetic would give 0.30000000000000004.
     */
    private BigDecimal newValue;
    private Integer manufacturerId;
    /**
     * Both type codes are free strings; their length and case are not checked.
     */
    private String icaoAircraftTypeCode;
    private String iataAircraftTypeCode;

	public Integer getElAircraftModelId() {
		return elAircraftModelId;
	}

	public void setElAircraftModelId(Integer elAircraftModelId) {
		this.elAircraftModelId = elAircraftModelId;
	}

	public String getAircraftModelName() {
		return aircraftModelName;
	}

	public void setAircraftModelName(String aircraftModelName) {
		this.aircraftModelName = aircraftModelName;
	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public String getSubSeries() {
		return subSeries;
	}

	public void setSubSeries(String subSeries) {
		this.subSeries = subSeries;
	}

	public String getFamily() {
		return family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getGeneration() {
		return generation;
	}

	public void setGeneration(String generation) {
		this.generation = generation;
	}

	public Integer getEngineCount() {
		return engineCount;
	}

	public void setEngineCount(Integer engineCount) {
		this.engineCount = engineCount;
	}

	public String getMtow() {
		return mtow;
	}

	public void setMtow(String mtow) {
		this.mtow = mtow;
	}

	public Integer getRange() {
		return range;
	}

	public void setRange(Integer range) {
		this.range = range;
	}

	public Integer getCrewSeats() {
		return crewSeats;
	}

	public void setCrewSeats(Integer crewSeats) {
		this.crewSeats = crewSeats;
	}

	public Integer getPassengerSeats() {
		return passengerSeats;
	}

	public void setPassengerSeats(Integer passengerSeats) {
		this.passengerSeats = passengerSeats;
	}

	public BigDecimal getNewValue() {
		return newValue;
	}

	public void setNewValue(BigDecimal newValue) {
		this.newValue = newValue;
	}

	public Integer getManufacturerId() {
		return manufacturerId;
	}

	public void setManufacturerId(Integer manufacturerId) {
		this.manufacturerId = manufacturerId;
	}

	public String getIcaoAircraftTypeCode() {
		return icaoAircraftTypeCode;
	}

	public void setIcaoAircraftTypeCode(String icaoAircraftTypeCode) {
		this.icaoAircraftTypeCode = icaoAircraftTypeCode;
	}

	public String getIataAircraftTypeCode() {
		return iataAircraftTypeCode;
	}

	public void setIataAircraftTypeCode(String iataAircraftTypeCode) {
		this.iataAircraftTypeCode = iataAircraftTypeCode;
	}

}
