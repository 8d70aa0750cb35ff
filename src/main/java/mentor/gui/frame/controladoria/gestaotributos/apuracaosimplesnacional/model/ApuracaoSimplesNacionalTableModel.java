/*
 * Presents ApuracaoSimplesNacionalItem rows through each item's month object. getValueAt reads the
 * period and the amounts from item.getMes() and the manual flag from the item itself, and
 * setValueAt writes the four typed amounts back into that month. The types array, isCellEditable
 * and both switches share the same nine column indices.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaosimplesnacional.model;

import com.touchcomp.basementor.model.vo.ApuracaoSimplesNacionalItem;
import com.touchcomp.basementor.model.vo.ApuracaoSimplesNacionalMes;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The months of an annex of the Simples Nacional assessment; their sales, returns and other
 * credits and debits are typed in the table.
 */
public class ApuracaoSimplesNacionalTableModel extends StandardTableModel {

    /**
     * Column 0 is a Date and column 8 a Boolean, so the table renders a date and a checkbox there;
     * every other column is a Double.
     */
    private final Class[] types = new Class[]{
        Date.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Boolean.class
    };

    public ApuracaoSimplesNacionalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only sales, returns, other credits and other debits can be typed. Net value, rate and
        // Simples Nacional value are display-only.
        return columnIndex >= 1 && columnIndex <= 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ApuracaoSimplesNacionalItem item = (ApuracaoSimplesNacionalItem) getObject(rowIndex);
        // Every row needs a month object, because all columns except 8 read through it.
        ApuracaoSimplesNacionalMes mes = item.getMes();
        switch (columnIndex) {
            case 0:
                return mes.getPeriodo();
            case 1:
                return mes.getValorTotalVendas();
            case 2:
                return mes.getValorTotalDevolucoes();
            case 3:
                return mes.getValorOutrosCreditos();
            case 4:
                return mes.getValorOutrosDebitos();
            case 5:
                return mes.getValorTotalLiquido();
            case 6:
                return mes.getAliquotaSimplesNacional();
            case 7:
                return mes.getValorSimplesNacional();
            case 8:
                // A null flag counts as not manual, and only the value 1 shows as checked.
                return item.getInformadoManual() != null && item.getInformadoManual() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ApuracaoSimplesNacionalMes mes = ((ApuracaoSimplesNacionalItem) getObject(rowIndex)).getMes();
        // A cleared cell arrives as null and is stored as 0.0, so editing never leaves a month
        // amount null.
        Double valor = aValue != null ? (Double) aValue : 0.0;
        switch (columnIndex) {
            case 1:
                mes.setValorTotalVendas(valor);
                break;
            case 2:
                mes.setValorTotalDevolucoes(valor);
                break;
            case 3:
                mes.setValorOutrosCreditos(valor);
                break;
            case 4:
                mes.setValorOutrosDebitos(valor);
                break;
            default:
                break;
        }
    }
}
