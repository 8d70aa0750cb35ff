/*
 * Shows Rps records as a read-only six-column table. Each row holds the identifier, the number,
 * the party's person name, the service value, the issue date and the service description.
 */
package mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model;

import com.touchcomp.basementor.model.vo.Rps;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RpsGeracaoBoletoTableModel extends StandardTableModel {

    public RpsGeracaoBoletoTableModel(List objects) {
        super(objects);
    }
    /**
     * No column is editable; canEdit and types are indexed by column and must keep six entries to
     * match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    Class[] types = new Class[]{
            java.lang.Long.class, java.lang.Long.class, java.lang.String.class, Double.class, Date.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Rps vo = (Rps) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumero();
            case 2:
                // The name is reached through the RPS unit, its TomadorPrestadorRPS and that
                // party's Pessoa, so each link must be set for the row to render.
                return vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome();
            case 3:
                return vo.getValorServico();
            case 4:
                return vo.getDataEmissao();
            case 5:
                // The description is read from the ServicoRPS attached to the RPS.
                return vo.getServicoRPS().getDescricaoServico();
        }
        return null;
    }
}
