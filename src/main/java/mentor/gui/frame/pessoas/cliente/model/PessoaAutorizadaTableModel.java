/*
 * Presents a list of ClienteFichaFinanceiraAutorizados records as an eight-column Swing table,
 * reading the person's identifier, name, address parts and CNPJ, then the authorization date and
 * an active flag, from each row object. Only the date and flag columns accept edits, and
 * setValueAt writes those edits straight back into the row object held by the list. The active
 * flag is stored as a short on the record but handled as a Boolean by the table.
 */
package mentor.gui.frame.pessoas.cliente.model;

import com.touchcomp.basementor.model.vo.ClienteFichaFinanceiraAutorizados;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PessoaAutorizadaTableModel extends StandardTableModel {

    public PessoaAutorizadaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 6 (authorization date) and 7 (active flag) are the only editable ones, matching
        // the two cases that setValueAt handles.
        if (columnIndex == 6) {
            return true;
        }
        if (columnIndex == 7) {
            return true;
        }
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
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Date.class;
            case 7:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ClienteFichaFinanceiraAutorizados vo = (ClienteFichaFinanceiraAutorizados) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPessoa().getIdentificador();
            case 1:
                return vo.getPessoa().getNome();
            case 2:
                // Street and number are joined with ", ", e.g. "Rua A, 10". A null part appears as
                // the text "null" through string concatenation.
                return vo.getPessoa().getEndereco().getLogradouro() + ", " + vo.getPessoa().getEndereco().getNumero();
            case 3:
                return vo.getPessoa().getEndereco().getBairro();
            case 4:
                return vo.getPessoa().getEndereco().getCidade().getDescricao();
            case 5:
                return vo.getPessoa().getComplemento().getCnpj();
            case 6:
                return vo.getDataAutorizacao();
            case 7:
                // The stored short is compared with 1, so the checkbox is checked for 1 and
                // unchecked for other values such as 0.
                return ToolMethods.isEquals(vo.getAtivo(), (short) 1);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ClienteFichaFinanceiraAutorizados vo = (ClienteFichaFinanceiraAutorizados) getObjects().get(row);
        switch (column) {
            case 6:
                // The edited value must arrive as a String. ContatoDateUtil.strToDate parses it
                // into the Date stored on the record.
                vo.setDataAutorizacao(ContatoDateUtil.strToDate((String) aValue));
                break;
            case 7:
                // Unboxes the checkbox value and stores 1 for true and 0 for false, the same
                // mapping getValueAt reads back.
                vo.setAtivo(((boolean) ((Boolean) aValue)) ? (short) 1 : (short) 0);
                break;
        }
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the eight cases handled by getColumnClass and getValueAt.
        return 8;
    }

}
