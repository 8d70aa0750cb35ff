/*
 * Copies one sheet between a spreadsheet file and the in-memory ExcelSheet model using Apache POI.
 * write builds a new workbook, copies each modelled row and cell into it and saves it over the
 * file. read opens the workbook, walks its first sheet and turns each stored cell into a double or
 * its displayed text. Both close their workbook and stream through try-with-resources and rethrow
 * any IOException as ExceptionIO.
 */
package com.touchcomp.basementortools.tools.excel;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.parse.ExceptionParseObject;
import com.touchcomp.basementortools.tools.excel.model.ExcelSheet;
import com.touchcomp.basementortools.tools.excel.model.ExcelType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads the first sheet of a spreadsheet into an ExcelSheet, and writes one out. XLS is written
 * with POI's own classes; XLSX needs poi-ooxml on the class path.
 */
public class ToolExcel {

    public static void write(File file, ExcelType type, ExcelSheet sheet) throws ExceptionIO, ExceptionParseObject {
        // A true flag asks POI for an XLSX workbook and false for XLS; FileOutputStream replaces
        // whatever the file held before.
        try (Workbook wb = WorkbookFactory.create(type == ExcelType.XLSX);
                OutputStream out = new FileOutputStream(file)) {
            Sheet s = sheet.getName() != null ? wb.createSheet(sheet.getName()) : wb.createSheet();
            for (ExcelSheet.Row r : sheet.getRows()) {
                Row row = s.createRow(r.getIndex());
                for (ExcelSheet.Cell c : r.getCells()) {
                    Cell cell = row.createCell(c.getColumn());
                    // Numbers become numeric cells and any other non-null value its String.valueOf
                    // text, while a null value leaves the created cell blank.
                    if (c.getValue() instanceof Number) {
                        cell.setCellValue(((Number) c.getValue()).doubleValue());
                    } else if (c.getValue() != null) {
                        cell.setCellValue(String.valueOf(c.getValue()));
                    }
                }
            }
            wb.write(out);
        } catch (IOException ex) {
            throw new ExceptionIO(ex.getMessage(), ex);
        }
    }

    public static ExcelSheet read(File file) throws ExceptionIO {
        ExcelSheet ret = new ExcelSheet();
        DataFormatter formatter = new DataFormatter();
        // The null argument means no password, and true opens the file read-only.
        try (Workbook wb = WorkbookFactory.create(file, null, true)) {
            FormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();
            Sheet s = wb.getSheetAt(0);
            ret.setName(s.getSheetName());
            // POI iterates only rows and cells stored in the file, so gaps in the sheet leave no
            // entries in the model.
            for (Row row : s) {
                ExcelSheet.Row r = ret.newRow(row.getRowNum());
                for (Cell cell : row) {
                    ExcelSheet.Cell c = r.newCell(cell.getColumnIndex());
                    // POI types date cells as NUMERIC too, so they arrive as serial numbers; a
                    // formula is kept as a number only when it evaluates to one, otherwise the
                    // text the sheet would display is kept.
                    if (cell.getCellType() == CellType.NUMERIC
                            || (cell.getCellType() == CellType.FORMULA
                            && evaluator.evaluateFormulaCell(cell) == CellType.NUMERIC)) {
                        c.setNumeric(cell.getNumericCellValue());
                    } else {
                        c.setString(formatter.formatCellValue(cell, evaluator));
                    }
                }
            }
        } catch (IOException ex) {
            throw new ExceptionIO(ex.getMessage(), ex);
        }
        return ret;
    }
}
