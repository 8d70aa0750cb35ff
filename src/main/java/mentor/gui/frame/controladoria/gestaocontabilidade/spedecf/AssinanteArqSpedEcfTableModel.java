/*
 * Edits SecfAssinanteArq rows in place, and every cell is editable. getValueAt and setValueAt map
 * the same six indexes to the same properties. Column 5 carries the FuncaoAssinanteSped object
 * chosen in the combo box of AssinanteArqSpedEcfColumnModel.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.SecfAssinanteArq;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Signers of the ECF file, edited in place: name, CPF, phone, e-mail, CRC and function.
 */
public class AssinanteArqSpedEcfTableModel extends StandardTableModel {

    public AssinanteArqSpedEcfTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only column 5 holds a record rather than text: the signer's function.
        return columnIndex == 5 ? Object.class : String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SecfAssinanteArq vo = (SecfAssinanteArq) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNome();
            case 1:
                return vo.getCpf();
            case 2:
                return vo.getTelefone();
            case 3:
                return vo.getEmail();
            case 4:
                return vo.getCrc();
            case 5:
                return vo.getFuncaoAssinanteSpedEcf();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Values go straight onto the row's record. Columns 0 to 4 take the edited value as a
        // String, and column 5 takes it as a FuncaoAssinanteSped.
        SecfAssinanteArq vo = (SecfAssinanteArq) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                vo.setNome((String) aValue);
                break;
            case 1:
                vo.setCpf((String) aValue);
                break;
            case 2:
                vo.setTelefone((String) aValue);
                break;
            case 3:
                vo.setEmail((String) aValue);
                break;
            case 4:
                vo.setCrc((String) aValue);
                break;
            case 5:
                vo.setFuncaoAssinanteSpedEcf((FuncaoAssinanteSped) aValue);
                break;
            default:
                // Any other column index is ignored.
                break;
        }
    }
}
