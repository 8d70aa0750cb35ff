/*
 * Edits the values (AnalisePrVendaProdValor) of a price analysis. Description, key and numeric
 * value are typed in directly, while the expression evaluator shown in column 3 is chosen through
 * a button column. As a ContatoButtonColumnListener, action opens a finder over
 * AvaliadorExpressoes and accepts the pick only if its expression table is the sale-price-analysis
 * kind. Otherwise an information dialog is shown and the row keeps its current evaluator.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementor.constants.enums.avaliadorexptabexp.EnumConstExpTabExp;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdValor;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

public class AnalPrecoTabVarTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public AnalPrecoTabVarTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Every column outside 0 to 2, including the evaluator column, is typed as String.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            // Column 3 stays read-only because the evaluator is only set through action. Column 4
            // returns null from getValueAt and is ignored by setValueAt.
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        final AnalisePrVendaProdValor vo = (AnalisePrVendaProdValor) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return vo.getChave();
            case 2:
                return vo.getValor();
            case 3:
                return vo.getAvalExpressoesAnaVenda();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        final AnalisePrVendaProdValor vo = (AnalisePrVendaProdValor) getObject(row);
        switch (column) {
            case 0: {
                vo.setDescricao((String) aValue);
                break;
            }
            case 1: {
                vo.setChave((String) aValue);
                break;
            }
            case 2:
                vo.setValor((Double) aValue);
                break;
        }
    }

    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        final AnalisePrVendaProdValor vo = (AnalisePrVendaProdValor) getObject(rowIndex);
        if (vo == null) {
            return;
        }
        // The finder opens on every call for a non-null row. A null result leaves the row
        // unchanged.
        AvaliadorExpressoes aux = (AvaliadorExpressoes) FinderFrame.findOne(DAOFactory.getInstance().getDAOAvaliadorExpressoes());
        if (aux == null) {
            return;
        }
        // The evaluator's expression-table identifier is compared numerically with the
        // ANALISE_PRECO_VENDA value, so the picked evaluator must have an expression table set.
        if (TMethods.isEqualsNumber(EnumConstExpTabExp.ANALISE_PRECO_VENDA.getValue(), aux.getAvaliadorExpTabExp().getIdentificador())) {
            vo.setAvalExpressoesAnaVenda(aux);
        } else {
            DialogsHelper.showInfo("Tipo do avaliador de expressões deve ser Analise Preco Venda.");
        }
    }

}
