/*
 * Backs a table of cost-center entries for invoice items, where each row is a LancCtoItemNota and
 * most cells read or write its LancamentoCentroCusto. The cost center can be set in two ways.
 * Typing a code in column 2 goes through setValueAt to a code lookup, while clicking the button in
 * column 4 calls action, which opens a finder. Both paths refuse a center that is not linked to
 * the logged company. Columns 7 and 8 write requisition settings on the item itself rather than on
 * the cost entry.
 */
package mentor.gui.frame.fiscal.notafiscal.model;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.LancCtoItemNota;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.utilities.centrocusto.CentroCustoUtilities;
import mentor.utilities.centrocusto.exceptions.CentroCustoNotFoundException;
import mentor.utilities.centrocusto.exceptions.CentroCustoSinteticoException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

public class LancCtoCustoInfTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(LancCtoCustoInfTableModel.class);

    public LancCtoCustoInfTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The product/color label, the lot and the center name are read-only, so the name changes
        // only when a center is chosen through column 2 or column 4.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            case 6: {

                // The value column is locked when getLancarCtoCustoEntrada() in the management
                // options equals 1, and it is editable for any other value.
                if (StaticObjects.getOpcoesGerenciais().getLancarCtoCustoEntrada().shortValue() == 1){
                    return false;
                } else {
                    return true;
                }
                }
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return false;
            case 11:
                return false;
            case 12:
                return false;
            case 13:
                return false;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 14;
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
            // Columns 4 and 9 are typed as ContatoButton so the table shows buttons there, and
            // getValueAt returns null for both of them.
            case 4:
                return ContatoButton.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Boolean.class;
            case 8:
                return String.class;
            case 9:
                return ContatoButton.class;
            case 10:
                return Long.class;
            case 11:
                return String.class;
            case 12:
                return String.class;
            case 13:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancCtoItemNota v = (LancCtoItemNota) getObjects().get(rowIndex);
        LancamentoCentroCusto vo = v.getLancCtoCusto();
        switch (columnIndex) {
            case 0: {
                // When there is no grade color, control leaves the block and reaches the empty
                // string below; otherwise the label joins the product name and the color name with
                // a slash, for example "P/C" for product P and color C.
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getProdutoGrade().getProduto().getNome() + "/" + vo.getGradeCor().getCor().getNome();
                }
            }
            return "";
            case 1: {
                if (vo.getLoteFabricacao() != null) {
                    return vo.getLoteFabricacao().getLoteFabricacao();
                }
            }
            return "";
            case 2: {
                if (vo.getCentroCusto() != null) {
                    return vo.getCentroCusto().getCodigo();
                }
            }
            return "";
            case 3: {
                if (vo.getCentroCusto() != null) {
                    return vo.getCentroCusto().getNome();
                }
            }
            return "";
            case 4:
                return null;
            case 5:
                return vo.getQuantidade();
            case 6:
                return vo.getValor();
            case 7:
                // Maps the short flag to a Boolean: only 1 gives true, while null or any other
                // value gives false.
                return v.getGerarRequisicao() != null && v.getGerarRequisicao() == 1;
            case 8:
                return v.getNaturezaRequisicao();
            case 9:
                return null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LancCtoItemNota v = (LancCtoItemNota) getObjects().get(row);
        LancamentoCentroCusto vo = v.getLancCtoCusto();
        switch (column) {
            case 2:
                // A typed code is resolved by a lookup rather than stored as text, and blank or
                // null input leaves the current center unchanged.
                findCentroCusto(v, aValue);
                break;
            case 5:
                // The casts rely on the Double editors implied by getColumnClass.
                vo.setQuantidade((Double) aValue);
                break;
            case 6:
                vo.setValor((Double) aValue);
                break;
            case 7: {
                Boolean b = (Boolean) aValue;
                // Null and false both store 0, so after an edit the flag is always 0 or 1.
                if (b != null && b.booleanValue()) {
                    v.setGerarRequisicao((short) 1);
                } else {
                    v.setGerarRequisicao((short) 0);
                }
                break;
            }
            case 8:
                v.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
        }
    }

    public void action(JTable jtable, int rowIndex, int columnIndex) {
        // Reacts only to the column 4 button, which opens the cost-center finder.
        if (columnIndex == 4) {
            findCentroCusto(jtable, rowIndex, columnIndex);
        }
    }

    private void findCentroCusto(JTable jtable, int rowIndex, int columnIndex) {
        CentroCusto cc = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
        // A center from another company is rejected before the row is touched, so the row keeps
        // its previous center.
        if (cc != null && !CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
            DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
            return;
        }
        LancCtoItemNota item = (LancCtoItemNota) getObject(rowIndex);
        // A null result, when the finder returns no selection, clears the center. A synthetic
        // center also clears it and shows an error. Only an analytic center is stored, and the
        // table is then repainted to show its code and name.
        if (cc != null) {

            if (cc.getMarca().shortValue() == EnumConstSinteticoAnalitico.ANALITICO.getValue()) {
                LancamentoCentroCusto lancCto = item.getLancCtoCusto();
                lancCto.setCentroCusto(cc);
                jtable.repaint();
            } else {
                item.getLancCtoCusto().setCentroCusto(null);
                DialogsHelper.showError("Centro de  Custo deve ser analítico.");
            }
        } else {
            item.getLancCtoCusto().setCentroCusto(null);
        }
    }

    private void findCentroCusto(LancCtoItemNota v, Object aValue) {
        String codigo = (String) aValue;
        // Unlike the finder path, a failed lookup here only shows a message and returns, which
        // leaves the existing center in place.
        if (codigo != null && codigo.trim().length() > 0) {
            try {
                CentroCusto cc;
                try {
                    // The lookup itself rejects unknown and synthetic codes by throwing, and each
                    // exception is caught below with its own message.
                    cc = CentroCustoUtilities.findCentroCustoAnalitico(codigo);
                    // The allowed case has no body and continues to the null check, so only a
                    // center outside the logged company stops here.
                    if (CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                    } else {
                        DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                        return;
                    }
                } catch (CentroCustoNotFoundException ex) {
                    DialogsHelper.showError("Nenhum Centro de Custo encontrado com esse código.");
                    logger.error(ex.getMessage(), ex);
                    return;
                } catch (CentroCustoSinteticoException ex) {
                    DialogsHelper.showError("Centro de Custo Sintético.");
                    logger.error(ex.getMessage(), ex);
                    return;
                }
                if (cc == null) {
                    DialogsHelper.showError("Centro de Custo não encontrado.");
                    return;
                }
                v.getLancCtoCusto().setCentroCusto(cc);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar Centro de Custo.");
            }
        }
    }

}
