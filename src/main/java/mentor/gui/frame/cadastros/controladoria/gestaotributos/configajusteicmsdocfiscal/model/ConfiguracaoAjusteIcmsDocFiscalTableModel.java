/*
 * Read-only table model over ConfigAjusteIcmsDocFiscalModFiscal links. Both columns read through
 * the linked adjustment configuration: its identifier is shown as a Long and its description as
 * text.
 */
package mentor.gui.frame.cadastros.controladoria.gestaotributos.configajusteicmsdocfiscal.model;

import com.touchcomp.basementor.model.vo.ConfigAjusteIcmsDocFiscalModFiscal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConfiguracaoAjusteIcmsDocFiscalTableModel extends StandardTableModel {

    public ConfiguracaoAjusteIcmsDocFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    /**
     * No cell is editable, which is why this model has no setValueAt.
     */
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
            default:
                // Indexes beyond the two declared columns get Object here and a null value in
                // getValueAt.
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConfigAjusteIcmsDocFiscalModFiscal vo = (ConfigAjusteIcmsDocFiscalModFiscal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Neither column reads the link object's own fields; both reach into the
                // configuration it points to.
                return vo.getConfiguracaoAjusteIcmsDocFiscal().getIdentificador();
            case 1:
                return vo.getConfiguracaoAjusteIcmsDocFiscal().getDescricao();
            default:
                return null;
        }
    }
}
