/*
 * Each row is a GenericMapValues. The column index picks the key at that position of CHAVES, and
 * the cell shows the map's value for that key as it is. getColumnCount follows the array length,
 * and no cell is editable.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementorservice.model.genericmap.GenericMapValues;
import com.touchcomp.basementorservice.model.genericmap.impl.GenMapMuralAtendDetail;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The services of a row of the contact wall, read only. The wall colours columns 10 (client's
 * version), 12 (internal forecast) and 14 (priority) by these indexes.
 */
public class MuralRelPessoaContDetailTableModel extends StandardTableModel {

    /**
     * The array order is the column order. For example, column 8 reads DIAS_ATRASO and column 14
     * reads PRIORIDADE. Appending a key adds a column through getColumnCount, but the column model
     * must gain a matching column too.
     */
    private static final String[] CHAVES = {
        GenMapMuralAtendDetail.ID_ATENDIMENTO, GenMapMuralAtendDetail.NR_PROTOCOLO, GenMapMuralAtendDetail.DATA_ATENDIMENTO,
        GenMapMuralAtendDetail.CLIENTE, GenMapMuralAtendDetail.ASSUNTO, GenMapMuralAtendDetail.USUARIO,
        GenMapMuralAtendDetail.PROCEDENCIA, GenMapMuralAtendDetail.DATA_PREVISAO, GenMapMuralAtendDetail.DIAS_ATRASO,
        GenMapMuralAtendDetail.VERSAO_PREVISTA_ATEND, GenMapMuralAtendDetail.VERSAO_ATUAL_CLIENTE,
        GenMapMuralAtendDetail.VERSAO_ATUAL_CLIENTE_CODIGO, GenMapMuralAtendDetail.DATA_PREVISAO_INTERNA,
        GenMapMuralAtendDetail.ID_CLIENTE, GenMapMuralAtendDetail.PRIORIDADE};

    public MuralRelPessoaContDetailTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return CHAVES.length;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * The service date, forecast date and internal forecast date come back as Date. Every other
     * column is typed as Object.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 2:
            case 7:
            case 12:
                return Date.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GenericMapValues vo = (GenericMapValues) getObject(rowIndex);
        // No per-column conversion happens here. Whatever the map holds under the key is shown as
        // it is.
        return vo.getValue(CHAVES[columnIndex]);
    }
}
