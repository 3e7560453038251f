/*
 * Carries one event record as a mutable JavaBean, adding fields to its parent class. It holds a
 * staging status, a created date, two causes, aircraft and engine details, and two groups of
 * operator codes. It also holds location text, loss estimates, casualty counts, two phase
 * descriptions, and war and repair strings. Each property is a private field with a getter that
 * returns it and a setter that overwrites it, so callers can fill an instance one property at a
 * time in any order. No method here validates, converts or cross-checks a value, and every field
 * stays null until set.
 */
package com.lanvilix.rsms.core.model;

import java.util.Date;

/*RSM EVENT*/
public class FGEventSource extends AbstractEventSource{

	/**
	 * Kept as free text; this class defines no set of allowed values and checks none.
	 */
	private String stagingStatus;
	/**
	 * Each Date setter stores the reference it is given, so a caller that later mutates that Date
	 * object also changes this record.
	 */
	private Date createdDate;
	/**
	 * Stored as a full java.util.Date; nothing here truncates it, so any time of day the caller
	 * supplies is kept and read back unchanged.
	 */
	private Date yearOfLoss;
	/**
	 * Two cause slots sit side by side; neither is required, and this class never orders, compares
	 * or merges them.
	 */
	private String cause1;
	private String cause2;
    /**
     * Code and text pairs such as this one and aircraftMfr are set independently, so nothing keeps
     * a code consistent with its text; a caller that changes one must update the other itself.
     */
    private String aircraftMfrCode ;
	private String aircraftMfr ;
	private String aircraftMfrCountryCode ;
	private String aircraftMfrCountry;
	private String aircraftTypeCode;
	private String aircraftTypeDesc;
	private String aircraftVariant;
	private String aircraftMinorVariant;
	private String aircraftGenerationClassCode;
	private String aircraftGenerationClassDesc;
	/**
	 * The purpose-of-flight code and its text follow the same rule: two unrelated fields that the
	 * caller keeps in step.
	 */
	private String servicePurposeOfFlightCode;
	private String servicePurposeOfFlight;
	/**
	 * The engine maker and engine type fields are four separate Strings with no link to the
	 * aircraft fields above.
	 */
	private String engineMfrCode;
	private String engineMfr;
	private String engineTypeCode;
	private String engineTypeDesc;
	/**
	 * The jos-prefixed operator codes form a separate group from the operator fields below; the
	 * class never copies or reconciles values between the two groups.
	 */
	private String josOperatorCode;
	private String josOperatorAreaCode ;
	private String josOperatorCategoryCode ;
	private String josOperatorCountryCode;
	private String operatorCode;
	private String operatorName ;
	private String operatorAreaCode;
	private String operatorAreaDesc;
	/**
	 * Location and country are plain text, separate from every country-code field, and no lookup
	 * ties them together.
	 */
	private String location;
	private String country;
	private String operatorCategoryCode;
	private String operatorCategoryDesc;
	private String operatorCountryCode;
	private String operatorCountry;
	/**
	 * Registration and serial numbers are Strings, so leading zeros, letters and dashes are kept
	 * exactly as supplied.
	 */
	private String aircraftRegistrationNumber ;
	private String aircraftSerialNumber ;
	/**
	 * The only Integer near the loss fields; as a boxed type it can be null, which is distinct
	 * from zero.
	 */
	private Integer hav100pc;
	/**
	 * Loss amounts are Strings, so no numeric parsing, rounding or currency handling happens here;
	 * a caller that needs arithmetic must parse them and deal with text that is not a number.
	 */
	private String estimatedInsuredHullLoss;
	private String grossLossReserve ;
	private String estimatedLiabLoss;
	private String estimatedLoss ;
	private String estimatedAirlineLiab;
	private String estimatedProductLoss ;
	/**
	 * Casualty counts are boxed Integers, where null means not supplied and 0 means none. Nothing
	 * ties fatalities or injuries to the on-board counts or rejects negatives, so crewOnBoard 2
	 * with crewFatalities 5 is stored as given.
	 */
	private Integer crewOnBoard ;
	private Integer crewFatalities ;
	private Integer passengersOnBoard ;
	private Integer passengerFatalities ;
	private Integer passengerMajorInjuries ;
	private Integer groundFatalities ; 
	private Integer groundMajorInjuries ;
	private Date aircraftYearOfBuildManufacture ;
	/**
	 * Two phase description slots, held as plain text in the same way as cause1 and cause2.
	 */
	private String phasedesc1;
	private String phasedesc2;
	/**
	 * War and repair are Strings rather than booleans, so whatever text the caller supplies is
	 * kept as is, including null or an empty string.
	 */
	private String war ;
	private String repair ;
	

	/**
	 * Returns the last value written; nothing here synchronizes access, so threads that share one
	 * instance must coordinate themselves.
	 */
	public String getStagingStatus() {
		return stagingStatus;
	}
	public void setStagingStatus(String stagingStatus) {
		this.stagingStatus = stagingStatus;
	}
	public Date getYearOfLoss() {
		return yearOfLoss;
	}
	/**
	 * Accepts null, which clears the stored value.
	 */
	public void setYearOfLoss(Date yearOfLoss) {
		this.yearOfLoss = yearOfLoss;
	}
	public String getCause1() {
		return cause1;
	}
	public void setCause1(String cause1) {
		this.cause1 = cause1;
	}
	public String getCause2() {
		return cause2;
	}
	public void setCause2(String cause2) {
		this.cause2 = cause2;
	}
	public String getAircraftMfrCode() {
		return aircraftMfrCode;
	}
	/**
	 * Overwrites only the code; aircraftMfr keeps whatever text it held before.
	 */
	public void setAircraftMfrCode(String aircraftMfrCode) {
		this.aircraftMfrCode = aircraftMfrCode;
	}
	public String getAircraftMfr() {
		return aircraftMfr;
	}
	public void setAircraftMfr(String aircraftMfr) {
		this.aircraftMfr = aircraftMfr;
	}
	public String getAircraftMfrCountryCode() {
		return aircraftMfrCountryCode;
	}
	public void setAircraftMfrCountryCode(String aircraftMfrCountryCode) {
		this.aircraftMfrCountryCode = aircraftMfrCountryCode;
	}
	public String getAircraftMfrCountry() {
		return aircraftMfrCountry;
	}
	public void setAircraftMfrCountry(String aircraftMfrCountry) {
		this.aircraftMfrCountry = aircraftMfrCountry;
	}
	public String getAircraftTypeCode() {
		return aircraftTypeCode;
	}
	public void setAircraftTypeCode(String aircraftTypeCode) {
		this.aircraftTypeCode = aircraftTypeCode;
	}
	public String getAircraftTypeDesc() {
		return aircraftTypeDesc;
	}
	public void setAircraftTypeDesc(String aircraftTypeDesc) {
		this.aircraftTypeDesc = aircraftTypeDesc;
	}
	public String getAircraftVariant() {
		return aircraftVariant;
	}
	public void setAircraftVariant(String aircraftVariant) {
		this.aircraftVariant = aircraftVariant;
	}
	public String getAircraftMinorVariant() {
		return aircraftMinorVariant;
	}
	public void setAircraftMinorVariant(String aircraftMinorVariant) {
		this.aircraftMinorVariant = aircraftMinorVariant;
	}
	public String getAircraftGenerationClassCode() {
		return aircraftGenerationClassCode;
	}
	public void setAircraftGenerationClassCode(String aircraftGenerationClassCode) {
		this.aircraftGenerationClassCode = aircraftGenerationClassCode;
	}
	public String getAircraftGenerationClassDesc() {
		return aircraftGenerationClassDesc;
	}
	public void setAircraftGenerationClassDesc(String aircraftGenerationClassDesc) {
		this.aircraftGenerationClassDesc = aircraftGenerationClassDesc;
	}
	public String getServicePurposeOfFlightCode() {
		return servicePurposeOfFlightCode;
	}
	public void setServicePurposeOfFlightCode(String servicePurposeOfFlightCode) {
		this.servicePurposeOfFlightCode = servicePurposeOfFlightCode;
	}
	public String getServicePurposeOfFlight() {
		return servicePurposeOfFlight;
	}
	public void setServicePurposeOfFlight(String servicePurposeOfFlight) {
		this.servicePurposeOfFlight = servicePurposeOfFlight;
	}
	public String getEngineMfrCode() {
		return engineMfrCode;
	}
	public void setEngineMfrCode(String engineMfrCode) {
		this.engineMfrCode = engineMfrCode;
	}
	public String getEngineMfr() {
		return engineMfr;
	}
	public void setEngineMfr(String engineMfr) {
		this.engineMfr = engineMfr;
	}
	public String getEngineTypeCode() {
		return engineTypeCode;
	}
	public void setEngineTypeCode(String engineTypeCode) {
		this.engineTypeCode = engineTypeCode;
	}
	public String getEngineTypeDesc() {
		return engineTypeDesc;
	}
	public void setEngineTypeDesc(String engineTypeDesc) {
		this.engineTypeDesc = engineTypeDesc;
	}
	public String getJosOperatorCode() {
		return josOperatorCode;
	}
	/**
	 * Setting a jos-prefixed code leaves operatorCode and the other operator fields unchanged.
	 */
	public void setJosOperatorCode(String josOperatorCode) {
		this.josOperatorCode = josOperatorCode;
	}
	public String getJosOperatorAreaCode() {
		return josOperatorAreaCode;
	}
	public void setJosOperatorAreaCode(String josOperatorAreaCode) {
		this.josOperatorAreaCode = josOperatorAreaCode;
	}
	public String getJosOperatorCategoryCode() {
		return josOperatorCategoryCode;
	}
	public void setJosOperatorCategoryCode(String josOperatorCategoryCode) {
		this.josOperatorCategoryCode = josOperatorCategoryCode;
	}
	public String getJosOperatorCountryCode() {
		return josOperatorCountryCode;
	}
	public void setJosOperatorCountryCode(String josOperatorCountryCode) {
		this.josOperatorCountryCode = josOperatorCountryCode;
	}
	public String getOperatorCode() {
		return operatorCode;
	}
	public void setOperatorCode(String operatorCode) {
		this.operatorCode = operatorCode;
	}
	public String getOperatorName() {
		return operatorName;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	public String getOperatorAreaCode() {
		return operatorAreaCode;
	}
	public void setOperatorAreaCode(String operatorAreaCode) {
		this.operatorAreaCode = operatorAreaCode;
	}
	public String getOperatorAreaDesc() {
		return operatorAreaDesc;
	}
	public void setOperatorAreaDesc(String operatorAreaDesc) {
		this.operatorAreaDesc = operatorAreaDesc;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getOperatorCategoryCode() {
		return operatorCategoryCode;
	}
	public void setOperatorCategoryCode(String operatorCategoryCode) {
		this.operatorCategoryCode = operatorCategoryCode;
	}
	public String getOperatorCategoryDesc() {
		return operatorCategoryDesc;
	}
	public void setOperatorCategoryDesc(String operatorCategoryDesc) {
		this.operatorCategoryDesc = operatorCategoryDesc;
	}
	public String getOperatorCountryCode() {
		return operatorCountryCode;
	}
	public void setOperatorCountryCode(String operatorCountryCode) {
		this.operatorCountryCode = operatorCountryCode;
	}
	public String getOperatorCountry() {
		return operatorCountry;
	}
	public void setOperatorCountry(String operatorCountry) {
		this.operatorCountry = operatorCountry;
	}
	public String getAircraftRegistrationNumber() {
		return aircraftRegistrationNumber;
	}
	public void setAircraftRegistrationNumber(String aircraftRegistrationNumber) {
		this.aircraftRegistrationNumber = aircraftRegistrationNumber;
	}
	public String getAircraftSerialNumber() {
		return aircraftSerialNumber;
	}
	public void setAircraftSerialNumber(String aircraftSerialNumber) {
		this.aircraftSerialNumber = aircraftSerialNumber;
	}
	/**
	 * May return null, so unboxing the result into an int without a check throws
	 * NullPointerException.
	 */
	public Integer getHav100pc() {
		return hav100pc;
	}
	public void setHav100pc(Integer hav100pc) {
		this.hav100pc = hav100pc;
	}
	/**
	 * Returns the text exactly as stored; a value written as 1,500,000 comes back with its commas
	 * and must be parsed before any sum.
	 */
	public String getEstimatedInsuredHullLoss() {
		return estimatedInsuredHullLoss;
	}
	public void setEstimatedInsuredHullLoss(String estimatedInsuredHullLoss) {
		this.estimatedInsuredHullLoss = estimatedInsuredHullLoss;
	}
	public String getGrossLossReserve() {
		return grossLossReserve;
	}
	public void setGrossLossReserve(String grossLossReserve) {
		this.grossLossReserve = grossLossReserve;
	}
	public String getEstimatedLiabLoss() {
		return estimatedLiabLoss;
	}
	public void setEstimatedLiabLoss(String estimatedLiabLoss) {
		this.estimatedLiabLoss = estimatedLiabLoss;
	}
	public String getEstimatedLoss() {
		return estimatedLoss;
	}
	public void setEstimatedLoss(String estimatedLoss) {
		this.estimatedLoss = estimatedLoss;
	}
	public String getEstimatedAirlineLiab() {
		return estimatedAirlineLiab;
	}
	public void setEstimatedAirlineLiab(String estimatedAirlineLiab) {
		this.estimatedAirlineLiab = estimatedAirlineLiab;
	}
	public String getEstimatedProductLoss() {
		return estimatedProductLoss;
	}
	public void setEstimatedProductLoss(String estimatedProductLoss) {
		this.estimatedProductLoss = estimatedProductLoss;
	}
	/**
	 * Totals such as crew plus passengers are not kept here; a caller must compute them and handle
	 * null counts explicitly.
	 */
	public Integer getCrewOnBoard() {
		return crewOnBoard;
	}
	public void setCrewOnBoard(Integer crewOnBoard) {
		this.crewOnBoard = crewOnBoard;
	}
	public Integer getCrewFatalities() {
		return crewFatalities;
	}
	public void setCrewFatalities(Integer crewFatalities) {
		this.crewFatalities = crewFatalities;
	}
	public Integer getPassengersOnBoard() {
		return passengersOnBoard;
	}
	public void setPassengersOnBoard(Integer passengersOnBoard) {
		this.passengersOnBoard = passengersOnBoard;
	}
	public Integer getPassengerFatalities() {
		return passengerFatalities;
	}
	public void setPassengerFatalities(Integer passengerFatalities) {
		this.passengerFatalities = passengerFatalities;
	}
	public Integer getPassengerMajorInjuries() {
		return passengerMajorInjuries;
	}
	public void setPassengerMajorInjuries(Integer passengerMajorInjuries) {
		this.passengerMajorInjuries = passengerMajorInjuries;
	}
	public Integer getGroundFatalities() {
		return groundFatalities;
	}
	public void setGroundFatalities(Integer groundFatalities) {
		this.groundFatalities = groundFatalities;
	}
	public Integer getGroundMajorInjuries() {
		return groundMajorInjuries;
	}
	public void setGroundMajorInjuries(Integer groundMajorInjuries) {
		this.groundMajorInjuries = groundMajorInjuries;
	}
	public Date getAircraftYearOfBuildManufacture() {
		return aircraftYearOfBuildManufacture;
	}
	/**
	 * Stores the given reference directly, like the other Date setters, so later changes to that
	 * Date show through this record.
	 */
	public void setAircraftYearOfBuildManufacture(
			Date aircraftYearOfBuildManufacture) {
		this.aircraftYearOfBuildManufacture = aircraftYearOfBuildManufacture;
	}
	public String getPhasedesc1() {
		return phasedesc1;
	}
	public void setPhasedesc1(String phasedesc1) {
		this.phasedesc1 = phasedesc1;
	}
	public String getPhasedesc2() {
		return phasedesc2;
	}
	public void setPhasedesc2(String phasedesc2) {
		this.phasedesc2 = phasedesc2;
	}
	public String getWar() {
		return war;
	}
	public void setWar(String war) {
		this.war = war;
	}
	public String getRepair() {
		return repair;
	}
	public void setRepair(String repair) {
		this.repair = repair;
	}
	/**
	 * Returns the same Date object held in the field, not a copy.
	 */
	public Date getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}
	
	/**
	 * Builds the text by plain concatenation in field declaration order, with null fields shown as
	 * null. Dates use Date.toString, which formats in the JVM default time zone. Parent-class
	 * fields are left out, so two records that differ only in inherited fields print the same.
	 */
	@Override
	public String toString() {
		return "FGEventSource [stagingStatus=" + stagingStatus
				+ ", createdDate=" + createdDate + ", yearOfLoss=" + yearOfLoss
				+ ", cause1=" + cause1 + ", cause2=" + cause2
				+ ", aircraftMfrCode=" + aircraftMfrCode + ", aircraftMfr="
				+ aircraftMfr + ", aircraftMfrCountryCode="
				+ aircraftMfrCountryCode + ", aircraftMfrCountry="
				+ aircraftMfrCountry + ", aircraftTypeCode=" + aircraftTypeCode
				+ ", aircraftTypeDesc=" + aircraftTypeDesc
				+ ", aircraftVariant=" + aircraftVariant
				+ ", aircraftMinorVariant=" + aircraftMinorVariant
				+ ", aircraftGenerationClassCode="
				+ aircraftGenerationClassCode
				+ ", aircraftGenerationClassDesc="
				+ aircraftGenerationClassDesc
				+ ", servicePurposeOfFlightCode="
				+ servicePurposeOfFlightCode + ", servicePurposeOfFlight="
				+ servicePurposeOfFlight + ", engineMfrCode=" + engineMfrCode
				+ ", engineMfr=" + engineMfr + ", engineTypeCode="
				+ engineTypeCode + ", engineTypeDesc=" + engineTypeDesc
				+ ", josOperatorCode=" + josOperatorCode
				+ ", josOperatorAreaCode=" + josOperatorAreaCode
				+ ", josOperatorCategoryCode=" + josOperatorCategoryCode
				+ ", josOperatorCountryCode=" + josOperatorCountryCode
				+ ", operatorCode=" + operatorCode + ", operatorName="
				+ operatorName + ", operatorAreaCode=" + operatorAreaCode
				+ ", operatorAreaDesc=" + operatorAreaDesc + ", location="
				+ location + ", country=" + country + ", operatorCategoryCode="
				+ operatorCategoryCode + ", operatorCategoryDesc="
				+ operatorCategoryDesc + ", operatorCountryCode="
				+ operatorCountryCode + ", operatorCountry=" + operatorCountry
				+ ", aircraftRegistrationNumber=" + aircraftRegistrationNumber
				+ ", aircraftSerialNumber=" + aircraftSerialNumber
				+ ", hav100pc=" + hav100pc + ", estimatedInsuredHullLoss="
				+ estimatedInsuredHullLoss + ", grossLossReserve="
				+ grossLossReserve + ", estimatedLiabLoss=" + estimatedLiabLoss
				+ ", estimatedLoss=" + estimatedLoss
				+ ", estimatedAirlineLiab=" + estimatedAirlineLiab
				+ ", estimatedProductLoss=" + estimatedProductLoss
				+ ", crewOnBoard=" + crewOnBoard + ", crewFatalities="
				+ crewFatalities + ", passengersOnBoard=" + passengersOnBoard
				+ ", passengerFatalities=" + passengerFatalities
				+ ", passengerMajorInjuries=" + passengerMajorInjuries
				+ ", groundFatalities=" + groundFatalities
				+ ", groundMajorInjuries=" + groundMajorInjuries
				+ ", aircraftYearOfBuildManufacture="
				+ aircraftYearOfBuildManufacture + ", phasedesc1=" + phasedesc1
				+ ", phasedesc2=" + phasedesc2 + ", war=" + war + ", repair="
				+ repair + "]";
	}
}
