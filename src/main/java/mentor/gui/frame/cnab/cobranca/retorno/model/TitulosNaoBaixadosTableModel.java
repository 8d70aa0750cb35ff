/*
 * Read-only table model over RetornoCnabCobrancaTitulosNaoBaixados rows that shows fields of each
 * row's title in four typed columns: id, person name, due date and value.
 */
package mentor.gui.frame.cnab.cobranca.retorno.model;

import com.touchcomp.basementor.model.vo.RetornoCnabCobrancaTitulosNaoBaixados;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TitulosNaoBaixadosTableModel extends StandardTableModel {

    public TitulosNaoBaixadosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                // Declaring Date and Double lets JTable pick its date and number renderers for
                // these columns.
                return Date.class;
            case 3:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RetornoCnabCobrancaTitulosNaoBaixados vo = (RetornoCnabCobrancaTitulosNaoBaixados) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Every column reads through getTitulo, so each row needs a title set.
                return vo.getTitulo().getIdentificador();
            case 1:
                // A title without a person gives an empty cell instead of failing on getNome.
                return vo.getTitulo().getPessoa() == null ? null : vo.getTitulo().getPessoa().getNome();
            case 2:
                return vo.getTitulo().getDataVencimento();
            case 3:
                return vo.getTitulo().getValor();
            default:
                return null;
        }
    }
}
