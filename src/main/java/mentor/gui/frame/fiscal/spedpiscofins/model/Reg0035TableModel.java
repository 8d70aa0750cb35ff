/*
 * Maps each SpedPisCofinsSCP row to three String columns: index 0 is the code, 1 the description
 * and 2 the complementary information. getValueAt reads these properties and setValueAt writes
 * them.
 */
package mentor.gui.frame.fiscal.spedpiscofins.model;

import com.touchcomp.basementor.model.vo.SpedPisCofinsSCP;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Register 0035: the SCPs (Sociedades em Conta de Participação) of the file: code (CNPJ),
 * description and complementary information, all typed in the table.
 */
public class Reg0035TableModel extends StandardTableModel {

    public Reg0035TableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell accepts edits, and they go straight into the SpedPisCofinsSCP with no
        // validation.
        return true;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SpedPisCofinsSCP vo = (SpedPisCofinsSCP) getObject(rowIndex);
        // Index 2, and any index above it, falls to default and reads the complementary
        // information.
        switch (columnIndex) {
            case 0:
                return vo.getCodigoScp();
            case 1:
                return vo.getDescricaoScp();
            default:
                return vo.getInfComplementar();
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        SpedPisCofinsSCP vo = (SpedPisCofinsSCP) getObject(rowIndex);
        // A null stays null; anything else is stored through toString exactly as typed, spaces
        // included.
        String valor = aValue != null ? aValue.toString() : null;
        switch (columnIndex) {
            case 0:
                vo.setCodigoScp(valor);
                break;
            case 1:
                vo.setDescricaoScp(valor);
                break;
            // Column 2 and any higher index write the complementary information.
            default:
                vo.setInfComplementar(valor);
        }
    }
}
