/*
 * The two spreadsheet formats that ToolExcel.write can create.
 */
package com.touchcomp.basementortools.tools.excel.model;

public enum ExcelType {

    XLS,
    XLSX
}
