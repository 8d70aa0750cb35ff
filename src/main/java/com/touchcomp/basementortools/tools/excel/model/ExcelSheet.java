package com.touchcomp.basementortools.tools.excel.model;

import com.touchcomp.basementorexceptions.exceptions.impl.parse.ExceptionParseObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.DateUtil;

/**
 * A sheet held in memory: rows of cells by their index, read from or written to a spreadsheet.
 */
public class ExcelSheet {

    private String name;
    private final List<Row> rows = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The row of that index, made when it is not there yet.
     */
    public Row newRow(int index) {
        for (Row r : rows) {
            if (r.getIndex() == index) {
                return r;
            }
        }
        Row r = new Row(index);
        rows.add(r);
        return r;
    }

    public List<Row> getRows() {
        return rows;
    }

    /**
     * The rows after the first one, which holds the column titles.
     */
    public List<Row> getRowsExceptHead() {
        return rows.size() <= 1 ? new ArrayList<>() : rows.subList(1, rows.size());
    }

    public int getRowsNumber() {
        return rows.size();
    }

    public static class Row {

        private final int index;
        private final List<Cell> cells = new ArrayList<>();

        public Row(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        /**
         * The cell of that column, made when it is not there yet.
         */
        public Cell newCell(int column) {
            Cell c = getCell(column);
            if (c == null) {
                c = new Cell(column);
                cells.add(c);
            }
            return c;
        }

        /**
         * The cell of that column, or null when the row has none there.
         */
        public Cell getCell(int column) {
            for (Cell c : cells) {
                if (c.getColumn() == column) {
                    return c;
                }
            }
            return null;
        }

        public List<Cell> getCells() {
            return cells;
        }

        public int getCellsSize() {
            return cells.size();
        }
    }

    public static class Cell {

        private final int column;
        private Object data;

        public Cell(int column) {
            this.column = column;
        }

        public int getColumn() {
            return column;
        }

        /**
         * The cell's text, as asString gives it.
         */
        public String getData() {
            return asString();
        }

        /**
         * The value as read: a Double for a numeric cell, else its text.
         */
        public Object getValue() {
            return data;
        }

        public void setString(String value) {
            this.data = value;
        }

        public void setNumeric(Number value) {
            this.data = value == null ? null : value.doubleValue();
        }

        public String asString() {
            if (data instanceof Double && ((Double) data) == Math.rint((Double) data)) {
                return String.valueOf(((Double) data).longValue());
            }
            return data == null ? null : String.valueOf(data);
        }

        public Double asDouble() throws ExceptionParseObject {
            if (data instanceof Number) {
                return ((Number) data).doubleValue();
            }
            String s = data == null ? "" : String.valueOf(data).trim().replace(",", ".");
            try {
                return s.isEmpty() ? null : Double.valueOf(s);
            } catch (NumberFormatException ex) {
                throw new ExceptionParseObject("Valor numérico inválido: " + s, ex);
            }
        }

        public Long asLong() throws ExceptionParseObject {
            Double d = asDouble();
            return d == null ? null : d.longValue();
        }

        public Short asShort() throws ExceptionParseObject {
            Double d = asDouble();
            return d == null ? null : d.shortValue();
        }

        /**
         * A numeric cell is a spreadsheet date; a text cell is read as "dd/MM/yyyy HH:mm:ss" or
         * "dd/MM/yyyy".
         */
        public Date asDate() throws ExceptionParseObject {
            if (data instanceof Number || data == null) {
                return asDate("dd/MM/yyyy HH:mm:ss");
            }
            String s = String.valueOf(data).trim();
            return asDate(s.length() > 10 ? "dd/MM/yyyy HH:mm:ss" : "dd/MM/yyyy");
        }

        public Date asDate(String pattern) throws ExceptionParseObject {
            if (data instanceof Number) {
                return DateUtil.getJavaDate(((Number) data).doubleValue());
            }
            String s = data == null ? "" : String.valueOf(data).trim();
            if (s.isEmpty()) {
                return null;
            }
            try {
                return new SimpleDateFormat(pattern).parse(s);
            } catch (ParseException ex) {
                throw new ExceptionParseObject("Data inválida: " + s, ex);
            }
        }
    }
}
