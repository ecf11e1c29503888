/*
 * Describes one numbering block as received in JSON, from its id, code and type to how it is
 * displayed and which field it maps to. Gson binds each private field to its annotated key. Every
 * field also has a getter and a setter, so the object can be built or adjusted in code as well as
 * read from a response.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NumberingBlock {

@SerializedName("BlockId")
@Expose
private int BlockId;
@SerializedName("BlockCode")
@Expose
private String BlockCode;
@SerializedName("BlockDescription")
@Expose
private String BlockDescription;
@SerializedName("BlockType")
@Expose
private String BlockType;
/**
 * BlockLength, ControlType and DisplayOrder are ints, so a key missing from the JSON yields zero
 * rather than null, and that zero cannot be told apart from a real zero value.
 */
@SerializedName("BlockLength")
@Expose
private int BlockLength;
/**
 * DataType is a String here, while GenNoDetails carries its DataType as an Integer; nothing
 * converts between the two.
 */
@SerializedName("DataType")
@Expose
private String DataType;
@SerializedName("DefaultValue")
@Expose
private String DefaultValue;
@SerializedName("DateFormat")
@Expose
private String DateFormat;
/**
 * IndependentBlock is kept as a String rather than a boolean, so whatever the JSON holds is kept
 * as text.
 */
@SerializedName("IndependentBlock")
@Expose
private String IndependentBlock;
@SerializedName("MappingFieldName")
@Expose
private String MappingFieldName;
@SerializedName("ControlType")
@Expose
private int ControlType;
/**
 * BlockId and DisplayOrder match the fields of NumberingBlockDetails, which pairs them with a
 * BlockValue.
 */
@SerializedName("DisplayOrder")
@Expose
private int DisplayOrder;
@SerializedName("MappingFieldDescription")
@Expose
private String MappingFieldDescription;

    public int getBlockId() {
        return BlockId;
    }

    public String getBlockCode() {
        return BlockCode;
    }

    public String getBlockDescription() {
        return BlockDescription;
    }

    public String getBlockType() {
        return BlockType;
    }

    public int getBlockLength() {
        return BlockLength;
    }

    public String getDataType() {
        return DataType;
    }

    public String getDefaultValue() {
        return DefaultValue;
    }

    public String getDateFormat() {
        return DateFormat;
    }

    public String getIndependentBlock() {
        return IndependentBlock;
    }

    public String getMappingFieldName() {
        return MappingFieldName;
    }

    public int getControlType() {
        return ControlType;
    }

    public int getDisplayOrder() {
        return DisplayOrder;
    }

    public String getMappingFieldDescription() {
        return MappingFieldDescription;
    }

    public void setBlockId(int blockId) {
        BlockId = blockId;
    }

    public void setBlockCode(String blockCode) {
        BlockCode = blockCode;
    }

    public void setBlockDescription(String blockDescription) {
        BlockDescription = blockDescription;
    }

    public void setBlockType(String blockType) {
        BlockType = blockType;
    }

    public void setBlockLength(int blockLength) {
        BlockLength = blockLength;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }

    public void setDefaultValue(String defaultValue) {
        DefaultValue = defaultValue;
    }

    public void setDateFormat(String dateFormat) {
        DateFormat = dateFormat;
    }

    public void setIndependentBlock(String independentBlock) {
        IndependentBlock = independentBlock;
    }

    public void setMappingFieldName(String mappingFieldName) {
        MappingFieldName = mappingFieldName;
    }

    public void setControlType(int controlType) {
        ControlType = controlType;
    }

    public void setDisplayOrder(int displayOrder) {
        DisplayOrder = displayOrder;
    }

    public void setMappingFieldDescription(String mappingFieldDescription) {
        MappingFieldDescription = mappingFieldDescription;
    }
}
