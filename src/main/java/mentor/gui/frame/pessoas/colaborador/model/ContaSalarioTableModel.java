/*
 * Shows ContaBancariaPessoa records as a read-only three-column table of bank name, agency and
 * account. The agency and account each carry their check digit after a hyphen when one is present.
 * Any missing value shows as an empty string.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.ContaBancariaPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ContaSalarioTableModel extends StandardTableModel {

    public ContaSalarioTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays are indexed by column and must keep three entries to match getColumnCount. Every
     * canEdit entry is false, so no cell is editable.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{String.class, String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ContaBancariaPessoa vo = (ContaBancariaPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getInstituicaoValor() != null) {
                    return vo.getInstituicaoValor().getNomeBanco();
                } else {
                    return "";
                }
            case 1:
                if (vo.getAgencia() != null) {
                    // A missing check digit is omitted together with its hyphen, e.g.
                    // "1234".
                    return vo.getAgencia() + (vo.getDvAgencia() != null ? "-" + vo.getDvAgencia() : "");
                } else {
                    return "";
                }
            case 2:
                if (vo.getContaCorrente() != null) {
                    // Account follows the agency format, e.g. "5678-9", or "5678" with no check
                    // digit.
                    return vo.getContaCorrente() + (vo.getDvContaCorrente() != null ? "-" + vo.getDvContaCorrente() : "");
                } else {
                    return "";
                }
        }
        // Reached only for a column index above 2.
        return null;
    }
}
