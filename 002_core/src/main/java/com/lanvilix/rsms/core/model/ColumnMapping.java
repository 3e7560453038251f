/*
 * Describes how one source column maps to a target column for an entity and phase: source and
 * target table, column, position and data type, transform and cleansing operations, a synonym
 * entity, lookup match and replace columns, sequence settings for update and duplicate handling,
 * and who changed it and when. It is a plain bean whose setters store values unchanged, and
 * toString prints every field for logging.
 */
package com.lanvilix.rsms.core.model;

import java.util.Date;

public class ColumnMapping {

    /**
     * Every field starts null; no constructor or setter fills defaults or validates input.
     */
    private String entityName;
    private String sourceLabel;
    private String phase;
    private String targetTable;
    /**
     * Column orders are boxed Integers, so a row with no order reads as null; code sorting
     * mappings by them must handle null, or unboxing throws NullPointerException.
     */
    private Integer targetColumnOrder;
    private String targetColumn;
    /**
     * Data types are plain strings with no fixed set of values, so matching them is left to
     * callers.
     */
    private String targetColumnDataType;
    private String sourceTable;
    private Integer sourceColumnOrder;
    private String sourceColumn;
    private String sourceColumnDataType;
    /**
     * Transform and cleansing operations are text only; nothing here interprets or runs them.
     */
    private String transformOperation;
    private String cleansingOperation;
    private String synonymEntity;
    /**
     * The four lookup fields describe a table, a match column, a replace column and that column's
     * data type; this class does not require them to be set together.
     */
    private String lookupTable;
    private String lookupMatchColumn;
    private String lookupReplaceColumn;
    private String loolupReplaceColumnDataType;
    /**
     * Three sequence fields are Strings while duplicateAlertSeq is an Integer, so code reading all
     * four must treat them differently, parsing the Strings if it needs numbers.
     */
    private String updateManadatorySeq;
    private String updateAlertSeq;
    private String duplicateMandatorySeq;
    private Integer duplicateAlertSeq;
    /**
     * java.util.Date kept by reference, so later changes to the caller's object show up here.
     */
    private Date modifiedDateTime;
    private String modifiedBy;

    public String getEntityName() {
        return entityName;
    }

    /**
     * Setter parameter names differ in spelling from the fields, but each setter assigns to the
     * field its getter returns.
     */
    public void setEntityName(String entityNam) {
        this.entityName = entityNam;
    }

    public String getSourceLabel() {
        return sourceLabel;
    }

    public void setSourceLabel(String sourcelabel) {
        this.sourceLabel = sourcelabel;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public Integer getTargetColumnOrder() {
        return targetColumnOrder;
    }

    public void setTargetColumnOrder(Integer targetcolumnorder) {
        this.targetColumnOrder = targetcolumnorder;
    }

    public String getTargetColumn() {
        return targetColumn;
    }

    public void setTargetColumn(String targetcolumn) {
        this.targetColumn = targetcolumn;
    }

    public String getTargetColumnDataType() {
        return targetColumnDataType;
    }

    public void setTargetColumnDataType(String targetcolumndatatype) {
        this.targetColumnDataType = targetcolumndatatype;
    }

    public String getSourceTable() {
        return sourceTable;
    }

    public void setSourceTable(String sourcetable) {
        this.sourceTable = sourcetable;
    }

    public Integer getSourceColumnOrder() {
        return sourceColumnOrder;
    }

    public void setSourceColumnOrder(Integer sourcecolumnorder) {
        this.sourceColumnOrder = sourcecolumnorder;
    }

    public String getSourceColumn() {
        return sourceColumn;
    }

    public void setSourceColumn(String sourcecolumn) {
        this.sourceColumn = sourcecolumn;
    }

    public String getSourceColumnDataType() {
        return sourceColumnDataType;
    }

    public void setSourceColumnDataType(String sourcecolumndatatype) {
        this.sourceColumnDataType = sourcecolumndatatype;
    }

    public String getTransformOperation() {
        return transformOperation;
    }

    public void setTransformOperation(String transformoperaion) {
        this.transformOperation = transformoperaion;
    }

    public String getCleansingOperation() {
        return cleansingOperation;
    }

    public void setCleansingOperation(String cleansingoperation) {
        this.cleansingOperation = cleansingoperation;
    }

    public String getSynonymEntity() {
        return synonymEntity;
    }

    public void setSynonymEntity(String synonymentity) {
        this.synonymEntity = synonymentity;
    }

    public String getLookupTable() {
        return lookupTable;
    }

    public void setLookupTable(String lookuptable) {
        this.lookupTable = lookuptable;
    }

    public String getLookupMatchColumn() {
        return lookupMatchColumn;
    }

    public void setLookupMatchColumn(String loookupmatchcolumn) {
        this.lookupMatchColumn = loookupmatchcolumn;
    }

    public String getLookupReplaceColumn() {
        return lookupReplaceColumn;
    }

    public void setLookupReplaceColumn(String lookupreplacecolumn) {
        this.lookupReplaceColumn = lookupreplacecolumn;
    }

    /**
     * Getter and setter names follow the field name exactly, so bean tools that derive property
     * names from getters see loolupReplaceColumnDataType.
     */
    public String getLoolupReplaceColumnDataType() {
        return loolupReplaceColumnDataType;
    }

    public void setLoolupReplaceColumnDataType(String looolupreplacecolumndatatype) {
        this.loolupReplaceColumnDataType = looolupreplacecolumndatatype;
    }

    public String getUpdateManadatorySeq() {
        return updateManadatorySeq;
    }

    public void setUpdateManadatorySeq(String updatemanadatoryseq) {
        this.updateManadatorySeq = updatemanadatoryseq;
    }

    public String getUpdateAlertSeq() {
        return updateAlertSeq;
    }

    public void setUpdateAlertSeq(String updatealertseq) {
        this.updateAlertSeq = updatealertseq;
    }

    public String getDuplicateMandatorySeq() {
        return duplicateMandatorySeq;
    }

    public void setDuplicateMandatorySeq(String duplicatemandatoryseq) {
        this.duplicateMandatorySeq = duplicatemandatoryseq;
    }

    public Integer getDuplicateAlertSeq() {
        return duplicateAlertSeq;
    }

    public void setDuplicateAlertSeq(Integer duplicatealertseq) {
        this.duplicateAlertSeq = duplicatealertseq;
    }

    public Date getModifiedDateTime() {
        return modifiedDateTime;
    }

    public void setModifiedDateTime(Date modifieddatetime) {
        this.modifiedDateTime = modifieddatetime;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedby) {
        this.modifiedBy = modifiedby;
    }

    /**
     * Built by string concatenation, so null fields print as the text null, and the Date prints
     * through its own toString, which uses the default time zone.
     */
    @Override
    public String toString() {
        return "ColumnMapping [entityName=" + entityName + ", sourceLabel=" + sourceLabel + ", phase=" + phase
                + ", targetTable=" + targetTable + ", targetColumnOrder=" + targetColumnOrder + ", targetColumn="
                + targetColumn + ", targetColumnDataType=" + targetColumnDataType + ", sourceTable=" + sourceTable
                + ", sourceColumnOrder=" + sourceColumnOrder + ", sourceColumn=" + sourceColumn
                + ", sourceColumnDataType=" + sourceColumnDataType + ", transformOperation=" + transformOperation
                + ", cleansingOperation=" + cleansingOperation + ", synonymEntity=" + synonymEntity + ", lookupTable="
                + lookupTable + ", lookupMatchColumn=" + lookupMatchColumn + ", lookupReplaceColumn="
                + lookupReplaceColumn + ", loolupReplaceColumnDataType=" + loolupReplaceColumnDataType
                + ", updateManadatorySeq=" + updateManadatorySeq + ", updateAlertSeq=" + updateAlertSeq
                + ", duplicateMandatorySeq=" + duplicateMandatorySeq + ", duplicateAlertSeq=" + duplicateAlertSeq
                + ", modifiedDateTime=" + modifiedDateTime + ", modifiedBy=" + modifiedBy + "]";
    }

    /**
     * targetTable's accessors sit after toString but behave like the others; the setter stores its
     * argument unchanged.
     */
    public String getTargetTable() {
		return targetTable;
	}

	public void setTargetTable(String targetTable) {
		this.targetTable = targetTable;
		
	}
}
