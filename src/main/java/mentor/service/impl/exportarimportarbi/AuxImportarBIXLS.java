/*
 * Turns the rows of an Excel sheet into ModelObject records by the column numbers of a map, and
 * supplies the row and cell reading that AuxImportarBIXLSHash also calls. processFile stores the
 * formatting choice in a field. Each row then goes through the inherited criarModelObject, which
 * calls back getValor for every plain field. getValor reads that field, so the choice holds only
 * for the current processFile call.
 */
package mentor.service.impl.exportarimportarbi;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.jdom2.Element;

/**
 * Reads the first sheet of an Excel file, one record a row, the fields by the map's columns.
 */
class AuxImportarBIXLS extends AuxLeituraMapaBI {

    private final DataFormatter formatter = new DataFormatter();
    private boolean usarFormatacaoExcel;

    List<ModelObject> processFile(Element bi, String dados, Integer linhaInicial, Integer linhaFinal, boolean usarFormatacaoExcel) throws IOException {
        this.usarFormatacaoExcel = usarFormatacaoExcel;
        Element item = bi.getChild("item");
        List<ModelObject> ret = new ArrayList<>();
        for (Row row : getLinhas(dados, linhaInicial, linhaFinal)) {
            ret.add(criarModelObject(item, row));
        }
        return ret;
    }

    @Override
    String getValor(Element node, Object contexto) {
        String coluna = node.getAttributeValue("coluna");
        if (coluna == null) {
            return null;
        }
        // The map's column is 1-based and POI's cell index is 0-based, so coluna "3" reads index
        // 2; a missing cell gives null, and a non-number throws NumberFormatException.
        return getTexto(((Row) contexto).getCell(Integer.parseInt(coluna.trim()) - 1), usarFormatacaoExcel, formatter);
    }

    /**
     * The non-blank rows between linhaInicial and linhaFinal as numbered in the sheet; by default
     * from the second row (the first holds the headers) to the last.
     */
    static List<Row> getLinhas(String dados, Integer linhaInicial, Integer linhaFinal) throws IOException {
        List<Row> ret = new ArrayList<>();
        // Opened read-only with no password; the workbook is closed when the block ends.
        try (Workbook wb = WorkbookFactory.create(new File(dados), null, true)) {
            Sheet sheet = wb.getSheetAt(0);
            // linhaInicial 5 starts at index 4; null or below 1 starts at index 1, skipping the
            // header row.
            int inicio = linhaInicial != null && linhaInicial > 0 ? linhaInicial - 1 : 1;
            // linhaFinal is clipped to the last row: 100 on a sheet whose last index is 40 stops
            // at 40.
            int fim = linhaFinal != null && linhaFinal > 0 ? Math.min(linhaFinal - 1, sheet.getLastRowNum()) : sheet.getLastRowNum();
            for (int i = inicio; i <= fim; i++) {
                // getRow gives null for a row never written, so such rows are skipped like blank
                // ones.
                Row row = sheet.getRow(i);
                if (row != null && !isVazia(row)) {
                    ret.add(row);
                }
            }
        }
        return ret;
    }

    private static boolean isVazia(Row row) {
        for (Cell c : row) {
            // A cell counts as filled only if it is not BLANK and its text is more than spaces.
            if (c.getCellType() != CellType.BLANK && !c.toString().trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The cell's text: as Excel shows it when usarFormatacaoExcel, else its raw value (numbers
     * without formatting, dates as dd/MM/yyyy or dd/MM/yyyy HH:mm:ss).
     */
    static String getTexto(Cell cell, boolean usarFormatacaoExcel, DataFormatter formatter) {
        if (cell == null) {
            return null;
        }
        if (usarFormatacaoExcel) {
            return formatter.formatCellValue(cell, cell.getSheet().getWorkbook().getCreationHelper().createFormulaEvaluator());
        }
        // A formula cell is read by the type of its cached result, so no formula is evaluated on
        // this path.
        CellType tipo = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
        switch (tipo) {
            case NUMERIC:
                if (DateUtil.isCellDateFormatted(cell)) {
                    double v = cell.getNumericCellValue();
                    // A whole day count has no time part: 45000.0 prints only the date, while
                    // 45000.5 adds 12:00:00.
                    String formato = v == Math.floor(v) ? "dd/MM/yyyy" : "dd/MM/yyyy HH:mm:ss";
                    return new SimpleDateFormat(formato).format(cell.getDateCellValue());
                }
                // Gives plain text with no exponent and no trailing zeros: 12.50 gives "12.5", and
                // 100.0 gives "100".
                return BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
            case BOOLEAN:
                return String.valueOf(cell.getBooleanCellValue());
            case STRING:
                return cell.getStringCellValue();
            // Blank and error cells give null.
            default:
                return null;
        }
    }
}
