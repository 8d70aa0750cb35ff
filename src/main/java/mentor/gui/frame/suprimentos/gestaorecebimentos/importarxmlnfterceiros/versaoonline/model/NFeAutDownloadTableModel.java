/*
 * Shows each ConsultaNFeDestNFe of the list as one read-only row of eight columns, indexed 0 to 7
 * in step with NFeAutDownloadColumnModel. The column count, getColumnClass and getValueAt must
 * agree on every index, so adding a column means changing all three and the column model.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.model;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of ConsultaNFeDestNFe; columns as in NFeAutDownloadColumnModel.
 */
public class NFeAutDownloadTableModel extends StandardTableModel {

    public NFeAutDownloadTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Id is Long, value Double and inactive Boolean, so the table can render and sort them by
     * type; every other index is declared String.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 5:
                return Double.class;
            case 7:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConsultaNFeDestNFe vo = (ConsultaNFeDestNFe) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNrNota();
            case 2:
                return vo.getNomeEmitente();
            case 3:
                return vo.getCNPJCpf();
            case 4:
                return vo.getDataEmissao();
            case 5:
                return vo.getValorNF();
            case 6:
                return vo.getChNFe();
            case 7:
                // Inativo is stored as a number: only a non-null value equal to 1 shows as
                // checked, so null, 0 or 2 all show false.
                return vo.getInativo() != null && vo.getInativo() == 1;
            default:
                return null;
        }
    }
}
