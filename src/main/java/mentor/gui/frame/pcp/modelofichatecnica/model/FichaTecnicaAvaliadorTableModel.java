/*
 * Shows a list of FichaTecnicaAvaliador rows as nine table columns, three for each linked item:
 * identificador, descricao and a button column for getItemVlrBruto, getItemVlrLiquido and
 * getUmidade in turn. Cell reads map a column index to its item by fixed position, and two helpers
 * fetch ItemModeloFichaTecnica records, one through a finder dialog and one by primary key.
 */
package mentor.gui.frame.pcp.modelofichatecnica.model;

import com.touchcomp.basementor.model.vo.FichaTecnicaAvaliador;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class FichaTecnicaAvaliadorTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(this.getClass());

    public FichaTecnicaAvaliadorTableModel(List objects) {
        super(objects);
    }
    /**
     * Editable flags indexed by column: the identifier and button column in each group can be
     * edited, the description cannot, and the nine entries match getColumnCount, so indexes 0 to 8
     * are valid.
     */
    boolean[] canEdit = new boolean[]{
        true, false, true,
        true, false, true,
        true, false, true
    };
    /**
     * Column classes, in the same order as canEdit, returned by getColumnClass.
     */
    Class[] types = new Class[]{
        Long.class, String.class, ContatoButtonColumn.class,
        Long.class, String.class, ContatoButtonColumn.class,
        Long.class, String.class, ContatoButtonColumn.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast requires every row object to be a FichaTecnicaAvaliador; any other type throws
        // ClassCastException.
        FichaTecnicaAvaliador ficha = (FichaTecnicaAvaliador) getObjects().get(rowIndex);
        // For example, column 3 returns the identificador of getItemVlrLiquido, or 0L when that
        // item is null, and column 4 returns "" in the same case, while the button columns 2, 5
        // and 8 fall through to null.
        switch (columnIndex) {
            case 0:
                if (ficha.getItemVlrBruto() != null) {
                    return ficha.getItemVlrBruto().getIdentificador();
                }
                return 0L;
            case 1:
                if (ficha.getItemVlrBruto() != null) {
                    return ficha.getItemVlrBruto().getDescricao();
                }
                return "";
            case 3:
                if (ficha.getItemVlrLiquido() != null) {
                    return ficha.getItemVlrLiquido().getIdentificador();
                }
                return 0L;
            case 4:
                if (ficha.getItemVlrLiquido() != null) {
                    return ficha.getItemVlrLiquido().getDescricao();
                }
                return "";
            case 6:
                if (ficha.getUmidade() != null) {
                    return ficha.getUmidade().getIdentificador();
                }
                return 0L;
            case 7:
                if (ficha.getUmidade() != null) {
                    return ficha.getUmidade().getDescricao();
                }
                return "";
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
    }

    public ItemModeloFichaTecnica getItemModeloFichaTecnica(FichaTecnicaAvaliador vo) {
        // Opens a finder over the ItemModeloFichaTecnica DAO and casts whatever findOne returns to
        // ItemModeloFichaTecnica.
        return (ItemModeloFichaTecnica) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOItemModeloFichaTecnica());
    }

    public ItemModeloFichaTecnica getItemModeloFichaTecnicaID(Long id) {
        try {
            // Looks the record up by primary key through the ItemModeloFichaTecnica DAO.
            return (ItemModeloFichaTecnica) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOItemModeloFichaTecnica(), id);
        } catch (ExceptionService ex) {
            // On a lookup failure this logs the error, shows an error dialog and returns null, so
            // callers must handle a null result.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Item Modelo Ficha Técnica. " + ex.getMessage());
            return null;
        }
    }
}
