/*
 * Shows a list of HashMap rows as a read-only four-column table, where each row holds a
 * PontoColaborador under the key "PONTO". getValueAt walks from that entry to its collaborator to
 * give the registration number, name, work-schedule label and admission date. The types array
 * tells the table the class of each column.
 */
package mentor.gui.frame.rh.integracoes.leituraponto.model;

import com.touchcomp.basementor.model.vo.PontoColaborador;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ColaboradorPontoTableModel extends StandardTableModel {

    public ColaboradorPontoTableModel(java.util.List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false, false
    };

    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.String.class, Date.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a HashMap whose PONTO entry is a PontoColaborador; any other row object
        // fails the cast.
        final HashMap h = (HashMap) getObjects().get(rowIndex);
        final PontoColaborador vo = (PontoColaborador) h.get("PONTO");

        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                // Joins the schedule identifier and the upper-cased shift description with a dash,
                // e.g. identifier 3 with shift "Manhã" gives "3-MANHÃ"; with no shift it gives
                // "3-Sem Turno".
                return vo.getColaborador().getHorarioTrabalho().getIdentificador().toString() + "-" + (vo.getColaborador().getHorarioTrabalho().getTurnoDeTrabalho() != null
                        ? vo.getColaborador().getHorarioTrabalho().getTurnoDeTrabalho().getDescricao().toUpperCase() : "Sem Turno");
            case 3:
                return vo.getColaborador().getDataAdmissao();
            default:
                return null;
        }
    }

}
