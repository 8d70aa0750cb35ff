/*
 * Table model that shows a list of archived document items, reading and writing each row's value
 * object directly. Only description and observation (columns 0 and 1) accept edits, and setValueAt
 * cuts those texts to fixed lengths before they stay on the object. File name and path are shown
 * read-only.
 */
package mentor.gui.frame.arquivamentodoc.model;

import com.touchcomp.basementor.model.vo.ArquivamentoDocItens;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;

public class ArquivamentoItemTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(this.getClass());

    public ArquivamentoItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row index goes straight into the shared object list. It must be in range, and the
        // element must be an ArquivamentoDocItens, or the cast fails.
        ArquivamentoDocItens vo = ((ArquivamentoDocItens) this.getObjects().get(rowIndex));
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return vo.getObservacao();
            case 2:
                return vo.getNomeArquivo();
            case 3:
                return vo.getPathArquivo();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ArquivamentoDocItens vo = ((ArquivamentoDocItens) this.getObjects().get(row));
        switch (column) {
            case 0:
                vo.setDescricao((String) aValue);
                // A description longer than 200 characters keeps only its first 200; a
                // 250-character entry, for example, keeps characters 0 to 199. A null value is
                // stored as null.
                if (vo.getDescricao() != null && vo.getDescricao().length() > 200) {
                    vo.setDescricao(vo.getDescricao().substring(0, 200));
                }
                break;
            case 1:
                vo.setObservacao((String) aValue);
                // Observations follow the same rule with a limit of 1000 characters.
                if (vo.getObservacao() != null && vo.getObservacao().length() > 1000) {
                    vo.setObservacao(vo.getObservacao().substring(0, 1000));
                }
                break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {

    }
}
