/*
 * Shows each ProspeccaoPessoasPessoa read-only as the id, name and trade name of its person.
 */
package mentor.gui.frame.marketing.prospeccaopessoas.model;

import com.touchcomp.basementor.model.vo.ProspeccaoPessoasPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The people who referred the prospected person.
 */
public class ProspClientesPesIndicantesTableModel extends StandardTableModel {

    /**
     * This array sets both the column count and each column's class. Adding a column means adding
     * its class here and a matching case in getValueAt.
     */
    private final Class[] types = new Class[]{
        Long.class, String.class, String.class
    };

    public ProspClientesPesIndicantesTableModel(List objects) {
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProspeccaoPessoasPessoa p = (ProspeccaoPessoasPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Every column reads through getPessoa with no null check, so each row needs a
                // person.
                return p.getPessoa().getIdentificador();
            case 1:
                return p.getPessoa().getNome();
            case 2:
                return p.getPessoa().getNomeFantasia();
            default:
                return null;
        }
    }
}
