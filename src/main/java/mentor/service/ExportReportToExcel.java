/*
 * Exports a filled JasperReports print to an .xls workbook built with Apache POI, turning text
 * elements into cells of a single sheet. exportReport reads the JASPER_PRINT parameter, names the
 * sheet after the report, passes each page to exportElements and writes the workbook to the
 * OUTPUT_STREAM parameter after the last page. exportElements puts a page's elements in reading
 * order. exportText keeps only texts whose band type is in filtros, opens a new row when Y moves
 * more than 5 from the row's start, and picks the cell type from the value class and pattern. The
 * row, column and Y counters are fields kept across pages.
 */
package mentor.service;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JRAbstractExporter;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;

public class ExportReportToExcel extends JRAbstractExporter {

    /**
     * One workbook per exporter. Every page adds rows to it, and it is written once at the end of
     * exportReport.
     */
    private HSSFWorkbook wb = new HSSFWorkbook();
    private HSSFSheet sheet1;
    /**
     * The row receiving cells. It is null until the first accepted text, which makes exportText
     * create row 0.
     */
    private HSSFRow currentRowBook;
    /**
     * Index of the last created row. Starting at -1 makes the first increment create row 0.
     */
    private int row = -1;
    /**
     * Cell index within the current row. It is reset to 0 on each new row and advanced after every
     * accepted text.
     */
    private int column = 0;
    /**
     * Stays -1 only until the first accepted text; it is checked just to seed lastY from that
     * text.
     */
    private int lastX = -1;
    /**
     * Band type values compared with each text's origin band. The list is empty by default, so it
     * must be filled through setFiltros or getFiltros or no cell is written.
     */
    private List filtros = new ArrayList();
    /**
     * Cache of date cell styles keyed by pattern, so each pattern creates one style in the
     * workbook instead of one per cell. An .xls workbook holds a limited number of styles.
     */
    private Map<String, HSSFCellStyle> dateStyles = new HashMap<String, HSSFCellStyle>();

    public ExportReportToExcel(JasperReportsContext jasperReportsContext) {
        super(jasperReportsContext);
    }

    /**
     * Y of the text that opened the current row. Later texts join the row while they are within 5
     * of it.
     */
    private int lastY = -1;

    @Override
    public void exportReport() throws JRException {
        // jasperPrint is the field inherited from JRAbstractExporter. The print must be set under
        // JASPER_PRINT before the call.
        jasperPrint = (JasperPrint) getParameter(JRExporterParameter.JASPER_PRINT);

        sheet1 = wb.createSheet(jasperPrint.getName());

        List<JRPrintPage> pages = jasperPrint.getPages();
        // With no pages, nothing is written to the output stream, not even an empty workbook.
        if (pages != null && pages.size() > 0) {
            try {

                for (JRPrintPage page : pages) {
                    // Checked before each page, so an interrupted thread stops the export between
                    // pages. In that case the workbook is not written.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new JRException("Current thread interrupted.");
                    }
                    exportPage(page);
                }
                // The stream is read only after every page is converted, and it is not closed
                // here, so the caller owns it.
                OutputStream out = (OutputStream) getParameter(JRTextExporterParameter.OUTPUT_STREAM);
                wb.write(out);
            } catch (IOException ex) {
                throw new JRException(ex.getMessage(), ex);
            } catch (ParseException ex) {
                throw new JRException(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public String getExporterKey() {
        return "interno.exporter";
    }

    private void exportPage(JRPrintPage page) throws ParseException {
        Collection elements = page.getElements();
        exportElements(elements);
    }

    private void exportElements(Collection elements) throws ParseException {

        // Sorting a copy leaves the page's own element list in its original order.
        List internalElements = new ArrayList(elements);
        // Elements are sorted top to bottom, then left to right. A line starts at its topmost
        // element and takes the elements less than 5 below it, ordered by X. For example, Y 100 and
        // 103 fall on the same line, while 100 and 105 do not. Null elements go first.
        Collections.sort(internalElements, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                JRPrintElement e1 = (JRPrintElement) o1;
                JRPrintElement e2 = (JRPrintElement) o2;
                if (e1 == null && e2 == null) {
                    return 0;
                } else if (e1 == null) {
                    return -1;
                } else if (e2 == null) {
                    return 1;
                } else {
                    int difY = e1.getY() - e2.getY();
                    return difY != 0 ? difY : e1.getX() - e2.getX();
                }
            }
        });
        // Each line is ordered by X once the sort by Y has put it together: a comparator that
        // treats near Y values as equal is not transitive.
        int inicioLinha = 0;
        // The loop runs to size inclusive, so on the final pass atual is null and the last line is
        // closed. Distance is measured from the line's first element, not from the previous one.
        // For example, Y values 100, 104 and 107 give the lines [100, 104] and [107], since 107 -
        // 100 = 7, even though each step is under 5.
        for (int i = 1; i <= internalElements.size(); i++) {
            JRPrintElement primeiro = (JRPrintElement) internalElements.get(inicioLinha);
            JRPrintElement atual = i < internalElements.size() ? (JRPrintElement) internalElements.get(i) : null;
            // A null element closes its line at once and is later skipped by the instanceof check.
            if (primeiro == null || atual == null || atual.getY() - primeiro.getY() >= 5) {
                // Sorting the subList view reorders that span of internalElements in place.
                Collections.sort(internalElements.subList(inicioLinha, i), Comparator.comparingInt(JRPrintElement::getX));
                inicioLinha = i;
            }
        }

        for (Object o : internalElements) {
            JRPrintElement element = (JRPrintElement) o;
            // Only top-level text elements become cells. Images, lines and frames are skipped, and
            // text inside a frame is not reached.
            if (element instanceof JRPrintText) {
                exportText((JRPrintText) element);
            }
        }
    }

    private void exportText(JRPrintText jRPrintText) throws ParseException {

        // Texts from other bands are dropped before they touch the row or column counters, so they
        // leave no empty cell behind.
        if (getFiltros().contains(jRPrintText.getOrigin().getBandTypeValue())) {
            if (lastX == -1) {
                lastX = jRPrintText.getX();
                lastY = jRPrintText.getY();
            }
            // A new row starts when Y differs from lastY by more than 5 either way. With lastY
            // 100, a text at 105 stays on the row and one at 106 opens a new one; this window
            // includes 5, while the sort in exportElements splits lines at 5. Because the counters
            // persist, the first text of a new page joins the previous page's last row when its Y
            // is within 5 of lastY.
            if (lastY - jRPrintText.getY() > 5 || lastY - jRPrintText.getY() < -5 || currentRowBook == null) {
                row++;
                lastY = jRPrintText.getY();
                column = 0;
                currentRowBook = sheet1.createRow(row);
            }
            // The value class name picks the conversion. A text with no class name becomes a plain
            // string cell.
            if (jRPrintText.getValueClassName() != null) {
                if (jRPrintText.getValueClassName().equalsIgnoreCase(Integer.class.getCanonicalName())) {
                    // Blank or null text skips parsing and is stored as a string cell. The same
                    // holds for Long, BigInteger and Short below.
                    if (jRPrintText.getFullText() != null && jRPrintText.getFullText().trim().length() > 0) {
                        if (jRPrintText.getPattern() != null && jRPrintText.getPattern().trim().length() > 0) {
                            try {
                                // DecimalFormat reads the text back with the report's own pattern,
                                // using the default locale's symbols. Parsing stops at the first
                                // character it cannot use, so "12 kg" gives 12. Text that starts
                                // with an unusable character throws, and the cell becomes 0.
                                Number aux = new DecimalFormat(jRPrintText.getPattern()).parse(jRPrintText.getFullText());
                                if (aux == null) {
                                    aux = 0;
                                }
                                // intValue drops any fraction, so 12.9 read through the pattern is
                                // stored as 12.
                                currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(aux.intValue());
                            } catch (Exception ex) {
                                // Any conversion failure is printed and replaced by a numeric 0,
                                // so the sheet shows 0 rather than the report's text.
                                ex.printStackTrace();
                                currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                            }
                        } else {
                            try {
                                // Without a pattern the text must be a plain integer. "1234"
                                // works, but "1,234" or "12.5" fails and becomes 0.
                                currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(Integer.valueOf(jRPrintText.getFullText()));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                            }
                        }
                    } else {
                        try {
                            currentRowBook.createCell(column, CellType.STRING).setCellValue(jRPrintText.getFullText());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                        }
                    }
                } else if (jRPrintText.getValueClassName().equalsIgnoreCase(Long.class.getCanonicalName())) {
                    if (jRPrintText.getFullText() != null && jRPrintText.getFullText().trim().length() > 0) {
                        if (jRPrintText.getPattern() != null && jRPrintText.getPattern().trim().length() > 0) {
                            try {
                                Number aux = new DecimalFormat(jRPrintText.getPattern()).parse(jRPrintText.getFullText());
                                if (aux == null) {
                                    aux = 0;
                                }
                                // setCellValue widens the long to double, so values above 2^53
                                // lose their lowest digits.
                                currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(aux.longValue());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                            }
                        } else {
                            try {
                                currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(Long.valueOf(jRPrintText.getFullText()));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                            }
                        }
                    } else {
                        try {
                            currentRowBook.createCell(column, CellType.STRING).setCellValue(jRPrintText.getFullText());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                        }
                    }
                } else if (jRPrintText.getValueClassName().equalsIgnoreCase(BigInteger.class.getCanonicalName())) {
                    if (jRPrintText.getFullText() != null && jRPrintText.getFullText().trim().length() > 0) {
                        if (jRPrintText.getPattern() != null && jRPrintText.getPattern().trim().length() > 0) {
                            try {
                                // BigInteger values are written as doubles, so values beyond
                                // double precision are rounded.
                                Number aux = new DecimalFormat(jRPrintText.getPattern()).parse(jRPrintText.getFullText());
                                if (aux == null) {
                                    aux = 0;
                                }
                                currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(aux.doubleValue());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                            }
                        } else {
                            try {
                                // Without a pattern, the digits are read as a BigInteger and then
                                // turned into a double.
                                currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(new BigInteger(jRPrintText.getFullText()).doubleValue());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                            }
                        }
                    } else {
                        try {
                            currentRowBook.createCell(column, CellType.STRING).setCellValue(jRPrintText.getFullText());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                        }
                    }
                } else if (jRPrintText.getValueClassName().equalsIgnoreCase(Short.class.getCanonicalName())) {
                    if (jRPrintText.getFullText() != null && jRPrintText.getFullText().trim().length() > 0) {
                        if (jRPrintText.getPattern() != null && jRPrintText.getPattern().trim().length() > 0) {
                            try {
                                Number aux = new DecimalFormat(jRPrintText.getPattern()).parse(jRPrintText.getFullText());
                                if (aux == null) {
                                    aux = 0;
                                }
                                // shortValue narrows whatever the parse returned, so 40000 is
                                // stored as -25536. The no-pattern branch instead rejects 40000 in
                                // Short.valueOf and writes 0.
                                currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(aux.shortValue());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                            }
                        } else {
                            try {
                                currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(Short.valueOf(jRPrintText.getFullText()));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                            }
                        }
                    } else {
                        try {
                            currentRowBook.createCell(column, CellType.STRING).setCellValue(jRPrintText.getFullText());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                        }
                    }
                } else if (jRPrintText.getValueClassName().equalsIgnoreCase(Date.class.getCanonicalName())
                        || jRPrintText.getValueClassName().equalsIgnoreCase(java.sql.Date.class.getCanonicalName())) {
                    // A date becomes a real date cell only when both text and pattern are present;
                    // otherwise the text is kept as a string.
                    if (jRPrintText.getFullText() != null && jRPrintText.getFullText().trim().length() > 0
                            && jRPrintText.getPattern() != null && jRPrintText.getPattern().trim().length() > 0) {
                        try {
                            // The cell holds the date as a number. The cached style from
                            // getDateStyle gives it the report's pattern as its display format;
                            // without that style it would show as a plain number.
                            HSSFCell dateCell = currentRowBook.createCell(column, CellType.NUMERIC);
                            dateCell.setCellValue(DateUtil.strToDate(jRPrintText.getFullText(), jRPrintText.getPattern()));
                            dateCell.setCellStyle(getDateStyle(jRPrintText.getPattern()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                        }
                    } else {
                        try {
                            currentRowBook.createCell(column, CellType.STRING).setCellValue(jRPrintText.getFullText());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                        }
                    }
                } else if (jRPrintText.getValueClassName().equalsIgnoreCase(Double.class.getCanonicalName())) {

                    // Double and BigDecimal skip the blank-text check. Empty or null text
                    // therefore falls into the parse or valueOf call, throws, and ends up as a
                    // numeric 0 instead of a string cell.
                    if (jRPrintText.getPattern() != null && jRPrintText.getPattern().trim().length() > 0) {
                        try {
                            Number aux = new DecimalFormat(jRPrintText.getPattern()).parse(jRPrintText.getFullText());
                            if (aux == null) {
                                aux = 0d;
                            }
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(aux.doubleValue());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                        }
                    } else {
                        try {
                            // Double.valueOf wants a dot as decimal separator and no grouping.
                            // "1234.5" is read, but "1.234,5" fails and gives 0.
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(Double.valueOf(jRPrintText.getFullText()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                        }
                    }
                } else if (jRPrintText.getValueClassName().equalsIgnoreCase(Float.class.getCanonicalName())) {
                    if (jRPrintText.getPattern() != null && jRPrintText.getPattern().trim().length() > 0) {
                        try {
                            Number aux = new DecimalFormat(jRPrintText.getPattern()).parse(jRPrintText.getFullText());
                            if (aux == null) {
                                aux = 0d;
                            }
                            // floatValue rounds to float precision before the value is widened to
                            // double, so 0.1 is stored as 0.10000000149011612.
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(aux.floatValue());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                        }
                    } else {
                        try {
                            // Without a pattern, the text itself is passed to
                            // setCellValue(String), so the cell ends up holding text rather than a
                            // number.
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(jRPrintText.getFullText());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                        }
                    }

                } else if (jRPrintText.getValueClassName().equalsIgnoreCase(BigDecimal.class.getCanonicalName())) {
                    if (jRPrintText.getPattern() != null && jRPrintText.getPattern().trim().length() > 0) {
                        try {
                            Number aux = new DecimalFormat(jRPrintText.getPattern()).parse(jRPrintText.getFullText());
                            if (aux == null) {
                                aux = 0d;
                            }
                            // BigDecimal values pass through double, so digits beyond double
                            // precision are rounded.
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(aux.doubleValue());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                        }
                    } else {
                        try {
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(Double.valueOf(jRPrintText.getFullText()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, CellType.NUMERIC).setCellValue(0);
                        }
                    }
                } else {
                    // Any other value class, such as String, is written as text.
                    currentRowBook.createCell(column, CellType.STRING).setCellValue((String) jRPrintText.getFullText());
                }
            } else {
                // With no class name, the cell is created with POI's default type, and setting the
                // text turns it into a string cell.
                currentRowBook.createCell(column).setCellValue((String) jRPrintText.getFullText());
            }
            // The column advances once per accepted text, so a cell's column is the text's rank in
            // its row, not its X position. If a row lacks the middle of three fields, its third
            // text lands in column 1, and that row is shifted against the others.
            column++;
        }
    }

    /**
     * Returns the cached style for a pattern, creating it on the first request. All styles belong
     * to wb.
     */
    private HSSFCellStyle getDateStyle(String pattern) {
        HSSFCellStyle style = dateStyles.get(pattern);
        if (style == null) {
            style = wb.createCellStyle();
            // getFormat returns the index of the format string, adding it to the workbook when it
            // is new.
            style.setDataFormat(wb.createDataFormat().getFormat(pattern));
            dateStyles.put(pattern, style);
        }
        return style;
    }

    @Override
    protected Class getConfigurationInterface() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected Class getItemConfigurationInterface() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected void ensureOutput() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getExporterPropertiesPrefix() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns the live list, so entries added through it before exportReport apply to every text
     * that follows.
     */
    public List getFiltros() {
        return filtros;
    }

    public void setFiltros(List filtros) {
        this.filtros = filtros;
    }
}
