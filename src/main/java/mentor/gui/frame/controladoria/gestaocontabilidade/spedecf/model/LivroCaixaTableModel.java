/*
 * Backs the cash book table with SecfLivroCaixa rows. getValueAt reads seven properties by column
 * index, and setValueAt writes five of them back. isCellEditable decides, per row and based on its
 * manual flag, which cells the table may edit.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.model.vo.SecfLivroCaixa;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Cash book entries (Q100). Rows added by hand (manual = 1) are edited in full; calculated rows
 * only take a history. The final balance is worked out by the screen.
 */
public class LivroCaixaTableModel extends StandardTableModel {

    public LivroCaixaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        SecfLivroCaixa vo = (SecfLivroCaixa) getObject(rowIndex);
        if (columnIndex == 3) {
            return true;
        }
        // The null check comes first because comparing the boxed value with 1 unboxes it and would
        // throw on null; a row with no flag counts as calculated.
        boolean manual = vo.getManual() != null && vo.getManual() == 1;
        // Manual rows edit columns 1 to 5 and never columns 0 or 6. For example, a row with manual
        // 2 edits only column 3, and a manual row still cannot edit column 6.
        return manual && columnIndex >= 1 && columnIndex <= 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Date.class;
            case 2:
            case 3:
                return String.class;
            default:
                // Columns 4, 5 and 6 all fall through to Double.
                return Double.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SecfLivroCaixa vo = (SecfLivroCaixa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIndice();
            case 1:
                return vo.getData();
            case 2:
                return vo.getNumeroDocumento();
            case 3:
                return vo.getHistorico();
            case 4:
                return vo.getValorEntrada();
            case 5:
                return vo.getValorSaida();
            case 6:
                return vo.getSaldoFinal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        SecfLivroCaixa vo = (SecfLivroCaixa) getObject(rowIndex);
        // Each cast assumes the value has the class getColumnClass declares for that column.
        // Columns 0 and 6 reach default and are ignored, and no balance is recomputed here.
        switch (columnIndex) {
            case 1:
                vo.setData((Date) aValue);
                break;
            case 2:
                vo.setNumeroDocumento((String) aValue);
                break;
            case 3:
                vo.setHistorico((String) aValue);
                break;
            case 4:
                vo.setValorEntrada((Double) aValue);
                break;
            case 5:
                vo.setValorSaida((Double) aValue);
                break;
            default:
                break;
        }
    }
}
