/*
 * Presents requisition item corrections as table rows. The product columns show the replacement
 * product when the prodSubstituido flag is 1 and the original product otherwise; the other columns
 * show the previous quantity, the correction quantity and a correction checkbox. setValueAt writes
 * quantity and checkbox edits straight into the row's CorrecaoApontItemReq. action is the button
 * column handler: it picks a product with the finder, sets or clears the substitution, and
 * rebuilds the row's grade entries from the grades the item-requisition service returns for that
 * product.
 */
package mentor.gui.frame.estoque.correcaoapontamentos.model;

import com.touchcomp.basementor.model.vo.CorrecaoApontItemReq;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemReqGr;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.itemrequisicao.SCompItemRequisicaoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

public class CorrecaoApontItemReqTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    protected final TLogger logger = TLogger.get(this.getClass());

    public CorrecaoApontItemReqTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Column 7 has no value or type of its own here (getColumnClass falls to Object) but is
        // editable; clicks on it are handled by action.
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CorrecaoApontItemReq vo = (CorrecaoApontItemReq) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                // Columns 0 to 3 each test the flag. A value of 1, set by action when another
                // product is chosen, shows the new product. Any other value, including the 0
                // written when the original is picked again, shows the original.
                if (vo.getProdSubstituido() == (short) 1) {
                    return vo.getProdutoNovo().getIdentificador();
                }
                return vo.getProdutoOriginal().getIdentificador();
            case 1:
                if (vo.getProdSubstituido() == (short) 1) {
                    return vo.getProdutoNovo().getCodigoAuxiliar();
                }
                return vo.getProdutoOriginal().getCodigoAuxiliar();
            case 2:
                if (vo.getProdSubstituido() == (short) 1) {
                    return vo.getProdutoNovo().getNome();
                }
                return vo.getProdutoOriginal().getNome();
            case 3:
                if (vo.getProdSubstituido() == (short) 1) {
                    return vo.getProdutoNovo().getUnidadeMedida().getSigla();
                }
                return vo.getProdutoOriginal().getUnidadeMedida().getSigla();
            case 4:
                return vo.getQuantidadeAnterior();
            case 5:
                return vo.getQuantidadeCorrecao();
            case 6:
                // The checkbox reads true only when the short flag is exactly 1.
                return vo.getCorrigirQuantidade() == (short) 1;
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CorrecaoApontItemReq vo = (CorrecaoApontItemReq) getObject(rowIndex);
        switch (columnIndex) {
            // Only the correction quantity and the checkbox are written here; editable column 7 is
            // ignored by setValueAt.
            case 5:
                vo.setQuantidadeCorrecao((Double) aValue);
                break;
            case 6:
                Boolean value = (Boolean) aValue;
                vo.setCorrigirQuantidade(value ? (short) 1 : (short) 0);
                // Unchecking resets the correction quantity to 0.0, so an unchecked row carries no
                // correction value. Checking leaves the current quantity as it is.
                if (!value) {
                    vo.setQuantidadeCorrecao(0.0);
                }
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        CorrecaoApontItemReq vo = (CorrecaoApontItemReq) getObject(rowIndex);
        switch (columnIndex) {
            // Editable cells are the correction quantity, the checkbox and column 7, whose clicks
            // reach action.
            case 5:
            case 6:
                return true;
            case 7:
                return true;
        }
        return false;
    }

    @Override
    public void action(JTable table, int row, int column) {
        CorrecaoApontItemReq vo = (CorrecaoApontItemReq) getObject(row);
        Produto p = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getDAOProduto());
        // When the finder returns null, the row is left unchanged, including its grade entries.
        if (p == null) {
            return;
        }
        Produto reload = null;
        // Choosing the original product again undoes the substitution: the flag becomes 0 and
        // produtoNovo is cleared. Any other product becomes the replacement with flag 1. In both
        // cases reload holds the product whose grades are looked up.
        if (vo.getProdutoOriginal().equals(p)) {
            vo.setProdSubstituido((short) 0);
            vo.setProdutoNovo(null);
            reload = vo.getProdutoOriginal();
        } else {
            vo.setProdSubstituido((short) 1);
            vo.setProdutoNovo(p);
            reload = vo.getProdutoNovo();
        }
        // Grades are fetched for reload with the current date, the stock center of the row's
        // requisition item and the logged company.
        List<GradeItemRequisicao> gradesPesq = ((SCompItemRequisicaoImpl) Context.get(SCompItemRequisicaoImpl.class)).getGradesItemRequisicao(
                reload, new Date(), vo.getItemRequisicao().getCentroEstoque(), StaticObjects.getLogedEmpresa()
        );
        // Old grade entries are cleared first, so the row holds only grades of the product just
        // chosen. Each new entry links back to vo and copies the row's previous quantity as its
        // original quantity. For example, three returned grades with quantidadeAnterior 5.0 give
        // three entries, each with quantidadeOriginal 5.0.
        vo.getCorrecaoApontItemReqGr().clear();
        for (GradeItemRequisicao grItem : gradesPesq) {
            CorrecaoApontItemReqGr gr = new CorrecaoApontItemReqGr();
            gr.setCorrecaoApontItemReq(vo);
            gr.setGradeItemRequisicao(grItem);
            gr.setQuantidadeOriginal(vo.getQuantidadeAnterior());
            vo.getCorrecaoApontItemReqGr().add(gr);
        }
    }

}
