/*
 * Backs a six-column table whose rows are maps that pair an own-invoice item (key "itemNota") with
 * an import process (key "processoImportacao"). getValueAt reads the item's identifier, its
 * product code and name, and the process's identifier and text from each map. A process is linked
 * to a row in one of two ways. Typing its identifier into column 3 makes setValueAt resolve it
 * through a criteria search, and pressing the button in column 5 opens a finder. Both write the
 * result into the same map entry.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importardadosimportacao.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ProcessoImportacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class ImportarDadosImportacaoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private final TLogger logger = TLogger.get(this.getClass());

    public ImportarDadosImportacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                return ContatoButtonColumn.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    /**
     * Only the process identifier (3) and the button (5) accept edits; the item and product
     * columns are read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return true;

        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Each row is a HashMap rather than a value object, and the links are written into that
        // map in place.
        HashMap hs = (HashMap) getObject(rowIndex);
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) hs.get("itemNota");
        ProcessoImportacao proc = (ProcessoImportacao) hs.get("processoImportacao");

        switch (columnIndex) {
            case 0: {
                // Rows without an item show 0 and empty text instead of null; when an item is
                // present, its product is read without a null check.
                if (vo != null) {
                    return vo.getIdentificador();
                } else {
                    return Long.valueOf(0);
                }
            }

            case 1: {
                if (vo != null) {
                    return vo.getProduto().getIdentificador();
                } else {
                    return Long.valueOf(0);
                }
            }

            case 2: {
                if (vo != null) {
                    return vo.getProduto().getNome();
                } else {
                    return "";
                }
            }

            case 3:
                if (proc != null) {
                    return proc.getIdentificador();
                } else {
                    return 0L;
                }

            case 4: {
                if (proc != null) {
                    return proc.toString();
                } else {
                    return "";
                }
            }

        }
        // The button column (5) and any other index get null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        HashMap hs = (HashMap) getObject(row);
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) hs.get("itemNota");
        switch (column) {
            case 3: {

                // A null edit leaves the current process untouched. Any other value replaces it
                // with the search result, which is null when the identifier is not positive or the
                // search fails, so such input clears the link.
                if (aValue != null) {
                    hs.put("processoImportacao", getProcessoImportacao(aValue));
                }

            }

        }
    }

    @Override
    public void action(JTable jtable, int row, int column) {
        HashMap hs = (HashMap) getObject(row);
        // Whatever the finder returns is stored as is and replaces this row's process, whichever
        // column fired the action.
        ProcessoImportacao processoImportacao = (ProcessoImportacao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOProcessoImportacao());
        hs.put("processoImportacao", processoImportacao);
    }

    private ProcessoImportacao getProcessoImportacao(Object aValue) {
        // The edit is read through its text, so it must parse as a long; for example "42" gives
        // 42, while zero or below skips the search and returns null.
        String aux = aValue.toString();
        Long id = Long.parseLong(aux);
        if (id > 0) {
            try {
                // Looks for the single process whose identifier equals id; an ExceptionService is
                // logged and shown in an error dialog, and null is returned.
                BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOProcessoImportacao().getVOClass());
                bc.and().equal("identificador", id);
                ProcessoImportacao processoImportacao = (ProcessoImportacao) Service.executeSearchUniqueResult(bc);
                return processoImportacao;
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao pesquisar Sindicato por Identificador! " + ex.getMessage());
            }
        }
        return null;
    }
}
