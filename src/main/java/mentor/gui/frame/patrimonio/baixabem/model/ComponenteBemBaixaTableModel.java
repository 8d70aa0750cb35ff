/*
 * Table model for BaixaBem rows with seven columns. Column behaviour comes from two parallel
 * arrays indexed by column number plus the switch in getValueAt. The item of the own invoice can
 * be set in two ways. Typing an identifier into column 2 looks it up by primary key. Pressing the
 * button in column 4 opens a finder dialog. Both go through findItemNotaFiscalPropria and then
 * refresh the whole table. The percentage in column 5 is written straight onto the entity.
 */
package mentor.gui.frame.patrimonio.baixabem.model;

import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ComponenteBemBaixaTableModel extends StandardTableModel implements ContatoButtonColumnListener{

    private final static TLogger logger = TLogger.get(ComponenteBemBaixaTableModel.class);

    /**
     * editable and columnClass must keep the same length and order as the cases in getValueAt,
     * because getColumnCount reads its count from columnClass.
     */
    private static final Boolean[] editable = new Boolean[]{
        false,  //0 Identificador
        false,  //1 Bem
        true,   //2 Item NFE Propria  identificador
        false,  //3 Item NFE Propria Descr.
        true,   //4 Button Item
        true,   //5 Percentual Baixa
        false   //6 Valor Total Depreciacao
    };

    private static final Class[] columnClass = new Class[]{
        Long.class, //0
        String.class,   //1
        Long.class, //2
        String.class, //3
        ContatoButton.class,    //4
        Double.class,   //5
        Double.class    //6
    };

    public ComponenteBemBaixaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return columnClass.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // A column index above 6 throws ArrayIndexOutOfBoundsException.
        return editable[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        final BaixaBem baixaBem = (BaixaBem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return baixaBem.getIdentificador();
            case 1:
                // With a Bem whose identifier is 7 and whose description is Torno, this shows "
                // 7 - Torno", including the four leading spaces.
                return baixaBem.getBem() != null ? ("    " + baixaBem.getBem().getIdentificador() + " - " + baixaBem.getBem().getDescricao()) : null;
            case 2:
                return (baixaBem.getItemNotaFiscalPropria() != null) ? baixaBem.getItemNotaFiscalPropria().getIdentificador() : null;
            case 3:
                return (baixaBem.getItemNotaFiscalPropria() != null) ? baixaBem.getItemNotaFiscalPropria().toString() : null;
            case 4:
                return "Pesquisar";
            case 5:
                return baixaBem.getPercentualBaixa();
            case 6:
                return baixaBem.getValorTotalDepreciacao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        final BaixaBem baixaBem = (BaixaBem) getObject(row);
        switch (column) {
            case 2:
                // The value is cast to Long to match the column's class. A null value falls into
                // the finder branch of findItemNotaFiscalPropria and opens the search dialog.
                baixaBem.setItemNotaFiscalPropria(findItemNotaFiscalPropria((Long) aValue));
                // The whole table is refreshed so the description in column 3 follows the new
                // item.
                fireTableDataChanged();
                break;
            case 5:
                // No change event is fired here, since no other column shown derives from the
                // percentage.
                baixaBem.setPercentualBaixa((Double) aValue);
                break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        // Only the button column reacts to clicks.
        if (column == 4) {
            final BaixaBem baixaBem = (BaixaBem) getObject(row);
            // Passing null forces the finder dialog. Its result, including null, replaces the
            // row's current item.
            baixaBem.setItemNotaFiscalPropria(findItemNotaFiscalPropria(null));
            fireTableDataChanged();
        }
    }

    /**
     * On ExceptionService the error is logged and shown, and null is returned, so the caller
     * clears the row's item.
     */
    private ItemNotaFiscalPropria findItemNotaFiscalPropria(Long identificador){
        try {
            if(identificador != null){
                return (ItemNotaFiscalPropria) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOItemNotaPropria(), identificador);
            }else{
                return (ItemNotaFiscalPropria) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOItemNotaPropria());
            }
            
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Item da Nota Fiscal Propria!");
            return null;
        }
    }
}
