/*
 * Shows the titles that a renegotiation creates. Each row is a Map whose "titulo" entry is the new
 * Titulo. Reads and edits go straight to that entity, so the due date and value typed into the
 * grid change the title itself. The columns follow TitulosGeradosColumnModel.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

/**
 * The titles a renegotiation creates: a map a row, "titulo" the new title; due date and value are
 * edited here.
 */
public class TitulosGeradosTableModel extends StandardTableModel {

    public TitulosGeradosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the due date (1) and the value (3) can be edited; installment, competence date and
        // person cannot.
        return columnIndex == 1 || columnIndex == 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // The installment number is a Short, so the table renders it as a number.
                return Short.class;
            case 1:
            case 2:
                return Date.class;
            case 3:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a Map holding a Titulo under "titulo"; any other row type fails the
        // cast.
        Titulo t = (Titulo) ((Map) getObject(rowIndex)).get("titulo");
        switch (columnIndex) {
            case 0:
                return t.getNumParcTituloEstnota();
            case 1:
                return t.getDataVencimento();
            case 2:
                return t.getDataCompetencia();
            case 3:
                return t.getValor();
            default:
                // Every index other than 0 to 3 falls here, and that includes column 4, the
                // person.
                return t.getPessoa();
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Titulo t = (Titulo) ((Map) getObject(rowIndex)).get("titulo");
        // A null edit is ignored, so clearing a cell leaves the title unchanged.
        if (columnIndex == 1 && aValue != null) {
            t.setDataVencimento((Date) aValue);
        } else if (columnIndex == 3 && aValue != null) {
            double valor = ((Number) aValue).doubleValue();
            t.setValor(valor);
            // The balance is set equal to the new value, e.g. typing 250.0 makes both value and
            // balance 250.0, which treats nothing as paid yet.
            t.setValorSaldo(valor);
        }
    }
}
