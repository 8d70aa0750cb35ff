/*
 * Shows each equipment link as two read-only text cells taken from its linked EPI record: the
 * approval certificate and the description. A link without that record shows empty text in both
 * cells instead of failing.
 */
package mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model;

import com.touchcomp.basementor.model.vo.EsocCondAmbTrabEquipIn;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The personal protective equipment (EPI) of the working conditions, one EsocCondAmbTrabEquipIn a row, read only.
 */
public class EsocCondAmbTrabEquipInTableModel extends StandardTableModel {

    public EsocCondAmbTrabEquipInTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocCondAmbTrabEquipIn vo = (EsocCondAmbTrabEquipIn) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both columns check the EPI record for null, so a link saved without equipment
                // shows a blank row rather than throwing a NullPointerException.
                return vo.getEsocCadastroEquipamentoIndividualEpi() != null ? vo.getEsocCadastroEquipamentoIndividualEpi().getCertificadoAprovacaoEpi() : "";
            case 1:
                return vo.getEsocCadastroEquipamentoIndividualEpi() != null ? vo.getEsocCadastroEquipamentoIndividualEpi().getDescricaoEpi() : "";
            default:
                // Only indexes 0 and 1 are ever asked for, since getColumnCount returns 2.
                return null;
        }
    }
}
