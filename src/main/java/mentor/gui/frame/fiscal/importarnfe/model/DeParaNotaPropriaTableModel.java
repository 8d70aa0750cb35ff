/*
 * Backs a seven-column table where each row maps an item of an own invoice to a product, a nature
 * of operation and a fiscal model. The table reads cells through getValueAt and writes edits from
 * the two combo-box columns back through setValueAt. Clicks on the button column reach action,
 * which opens the product lookup for that row. A nature of operation chosen for one row is also
 * copied to other rows that have a product and no nature yet.
 */
package mentor.gui.frame.fiscal.importarnfe.model;

import com.touchcomp.basementor.model.vo.DeParaItensNotaPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class DeParaNotaPropriaTableModel
        extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Used only by setarProduto, to record a failed product lookup before the error dialog is
     * shown.
     */
    private TLogger logger = TLogger.get(this.getClass());

    public DeParaNotaPropriaTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column: only 3 (the product button), 5 and 6 (the combo boxes) take edits.
     * isCellEditable reads this array directly, so its length must stay equal to the 7 that
     * getColumnCount returns.
     */
    boolean[] canEdit = new boolean[]{false, false, false, true, false, true, true};
    /**
     * Column classes by index, read straight by getColumnClass. Column 3 is a ContatoButtonColumn,
     * which is how clicks on it reach action.
     */
    Class[] types = new Class[]{java.lang.String.class, java.lang.String.class, java.lang.String.class, ContatoButtonColumn.class, java.lang.String.class,
        ContatoComboBox.class, ContatoComboBox.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return (canEdit[columnIndex]);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        DeParaItensNotaPropria vo = (DeParaItensNotaPropria) getObjects().get(row);

        switch (column) {
            // A nature is accepted only when the edited row already has a product; otherwise an
            // error is shown and nothing changes. Example with rows A (product, no nature), B
            // (product, no nature) and C (no product): choosing N on A sets N on A and B, and C
            // stays empty. Rows that already have a nature are not overwritten.
            case 5:
                if (vo.getProduto() != null) {
                    vo.setNaturezaOperacao((NaturezaOperacao) aValue);
                    for (Object object : getObjects()) {
                        DeParaItensNotaPropria d = ((DeParaItensNotaPropria) object);
                        if ((d.getProduto() != null)
                                && (d.getNaturezaOperacao() == null)) {
                            d.setNaturezaOperacao(
                                    (NaturezaOperacao) aValue);
                        }
                    }
                } else {
                    DialogsHelper.showError("Primeiro, informe o Produto.");
                }
                break;

            // The fiscal model is set on the edited row alone, with no product check and no
            // copying to other rows.
            case 6:
                vo.setModeloFiscal((ModeloFiscal) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DeParaItensNotaPropria vo = (DeParaItensNotaPropria) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCodigo();
            case 1:
                return vo.getDescricao().toUpperCase();
            case 2:
                if (vo.getProduto() != null) {
                    return vo.getProduto().getIdentificador().toString() + '-' + vo.getProduto().getNome().toUpperCase();
                }
                return "";
            // Column 3 has no case here and falls through to the final null.
            case 4:
                return vo.getCliente().getPessoa().getNome().toUpperCase();
            case 5:
                if (vo.getNaturezaOperacao() != null) {
                    return vo.getNaturezaOperacao();
                } else {
                    return null;
                }
            case 6:
                if (vo.getModeloFiscal() != null) {
                    return vo.getModeloFiscal();
                } else {
                    return null;
                }
        }
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        // Only column 3 reacts; clicks on any other column are ignored.
        DeParaItensNotaPropria vo = (DeParaItensNotaPropria) getObject(row);
        if (column == 3) {
            setarProduto(vo);
        }

    }

    private void setarProduto(DeParaItensNotaPropria vo) {
        try {
            // A null result leaves the row's current product in place. Each of the three caught
            // failures is logged and shown to the user, and the row is left unchanged.
            Produto produto = ProdutoUtilities.findProduto(null);
            if (produto != null) {
                vo.setProduto(produto);
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

}
