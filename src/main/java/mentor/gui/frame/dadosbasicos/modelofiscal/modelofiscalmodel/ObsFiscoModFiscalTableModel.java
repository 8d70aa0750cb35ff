/*
 * Presents ModeloFiscalObsFisco rows as a four-column table: a read-only id-name label for the
 * linked billing observation and three editable checkboxes. The checkboxes mirror the NFC-e usage
 * flag, the product-versus-model observation type and the active flag. Reads convert the stored
 * values to booleans, and edits convert them back in setValueAt.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel;

import com.touchcomp.basementor.constants.enums.modelofiscal.EnumConstModeloFiscalObs;
import com.touchcomp.basementor.model.vo.ModeloFiscalObsFisco;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ObsFiscoModFiscalTableModel extends StandardTableModel {

    public ObsFiscoModFiscalTableModel(List objects) {
        super(objects);
    }

    public boolean isCellEditable(int rowIndex,int columnIndex){
        switch (columnIndex){
            case 0: return false;
            case 1: return true;
            case 2: return true;
            case 3: return true;
            default: return false;
        }
    }

    public int getColumnCount() {
        // Reports four columns, matching the switches below. JTable only asks
        // for indexes below this count.
        return 4;
    }

    /**
     * Boolean columns get JTable's checkbox renderer and editor, which guarantees the Boolean
     * casts in setValueAt.
     */
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex){
            case 0: return String.class;
            case 1: return Boolean.class;
            case 2: return Boolean.class;
            case 3: return Boolean.class;
            default: return Object.class;
        }
    }

    /**
     * Flags read as true only for the short value 1, and the type reads as true only for
     * TIPO_OBS_PRODUTO. Column 0 joins the observation id and name with a hyphen, for example
     * 12-Name.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        ModeloFiscalObsFisco vo = (ModeloFiscalObsFisco) getObjects().get(rowIndex);
        switch (columnIndex){
            case 0: return vo.getObsFaturamento().getIdentificador() + "-" + vo.getObsFaturamento().getNome();
            case 1: return ToolMethods.isEquals(vo.getUsarNFCe(), (short) 1);
            case 2: return ToolMethods.isEquals(vo.getTipoObservacao(), EnumConstModeloFiscalObs.TIPO_OBS_PRODUTO.getValue());
            case 3: return ToolMethods.isEquals(vo.getAtivo(), (short) 1);
            default: return null;
        }
    }

    /**
     * A checked box writes 1 or TIPO_OBS_PRODUTO, and an unchecked box writes 0 or
     * TIPO_OBS_MODELO. Column 0 and unknown columns are left unchanged.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ModeloFiscalObsFisco vo = (ModeloFiscalObsFisco) getObjects().get(rowIndex);
        switch (columnIndex){
            case 1: vo.setUsarNFCe(((Boolean)aValue) ? (short)1 : (short)0); break;
            case 2: vo.setTipoObservacao(((Boolean)aValue) ? EnumConstModeloFiscalObs.TIPO_OBS_PRODUTO.getValue() : EnumConstModeloFiscalObs.TIPO_OBS_MODELO.getValue()); break;
            case 3: vo.setAtivo(((Boolean)aValue) ? (short)1 : (short)0); break;
        }
    }
}
