/*
 * Exposes each ItemProvisaoFerias row of a vacation-provision list as a 15-column table. Getters
 * provide the values, and columns 5 (averages) and 7 (avos) write their edits back into the row
 * object. The column numbers are fixed indices that ProvisaoFeriasColumnModel refers to.
 */
package mentor.gui.frame.rh.provisao.model;

import com.touchcomp.basementor.model.vo.ItemProvisaoFerias;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProvisaoFeriasAcumuladaTableModel extends StandardTableModel {

    public ProvisaoFeriasAcumuladaTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 5 and 7 are editable. Column 2 always returns 0.0 and has no setValueAt case, so
     * it is read-only.
     */
    boolean[] canEdit
            = new boolean[]{
                false, false, false, false, false, true, false, true,
                false, false, false, false, false, false, false
            };

    /**
     * Column classes are listed by index and must match getValueAt: Double for the constant in
     * column 2 and Date for column 3.
     */
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.Double.class, java.util.Date.class,
        java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class,
        java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class,
        java.lang.Double.class, java.lang.Double.class, java.lang.Double.class,};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // An index outside 0 to 14 throws ArrayIndexOutOfBoundsException.
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 15;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 and 1 go through the collaborator and its person, so a row with a null
        // collaborator throws on those columns.
        ItemProvisaoFerias vo = (ItemProvisaoFerias) getObject(rowIndex);
        switch (columnIndex) {
            // Nr. Registro
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            // Colaborador
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return 0.0;
            // Ferias
            case 3:
                return vo.getUltimaDataFerias();
            // Salar. Base
            case 4:
                return vo.getSalarioBase();
            // Medias
            case 5:
                return vo.getVlrMedias();
            //  Maior Remuneracao
            case 6:
                return vo.getVlrMaiorRemuneracao();
            // Avos
            case 7:
                return vo.getAvos();
            // Valor Ferias
            case 8:
                return vo.getVlrFerias();
            // Valor 1/3 Ferias
            case 9:
                return vo.getVlrFerias13();
            // Valor Inss Empresa
            case 10:
                return vo.getVlrInssEmpresa();
            // Valor Inss Terceiros
            case 11:
                return vo.getVlrInssTerceiros();
            // Valor Fgts
            case 12:
                return vo.getVlrFgts();
            // Valor RAT
            case 13:
                return vo.getVlrRat();
            // Aposentadoria Especial
            case 14:
                return vo.getVlrAposentadoria25();

        }
        // Only reached for an index outside 0 to 14.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemProvisaoFerias vo = (ItemProvisaoFerias) getObjects().get(row);

        // The cast expects a Double, and a null clears the value. Any column other than 5 or 7 is
        // silently ignored.
        switch (column) {
            case 5:
                vo.setVlrMedias((Double) aValue);
                break;
            case 7:
                vo.setAvos((Double) aValue);
                break;
        }

    }
}
