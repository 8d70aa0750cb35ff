/*
 * Exposes each schedule entry as six typed cells: a Long identifier, text for asset, sector and
 * cost centre, a Date for the scheduled day and a Boolean for the simulated flag. A missing
 * related object gives a null cell, not an exception.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of CronogramaOrdemServico.
 */
public class CronogramaGeracaoOrdemServicoTableModel extends StandardTableModel {

    public CronogramaGeracaoOrdemServicoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * These classes must match the values getValueAt returns, because the table picks its renderer
     * from them. Index 3 as Date and index 5 as Boolean give date formatting and a check box.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 3:
                return Date.class;
            case 5:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CronogramaOrdemServico vo = (CronogramaOrdemServico) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getEquipamento() != null ? vo.getEquipamento().getNome() : null;
            case 2:
                return vo.getSetorExecutante() != null ? vo.getSetorExecutante().toString() : null;
            case 3:
                return vo.getDataProgramada();
            case 4:
                return vo.getCentroCusto() != null ? vo.getCentroCusto().toString() : null;
            case 5:
                // The Short flag becomes true only for 1, so null and 0 both show an unchecked
                // box.
                return vo.getSimulado() != null && vo.getSimulado() == 1;
            default:
                return null;
        }
    }
}
