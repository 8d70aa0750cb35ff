/*
 * Adapts a list of GradeItemImpSaldo rows to a seven-column Swing table for entering opening
 * balances per color grid. Each row shows the color, its manufacturing lot (id, code, fabrication
 * and validity dates) and a quantity. Edits flow through setValueAt into the row and its
 * LoteFabricacao, and the lot is created on first touch. Typing a lot code makes findLoteFabSalvo
 * swap in a lot already stored for the same product. isCellEditable locks the lot columns when the
 * product's loteUnico is 1.
 */
package mentor.gui.frame.estoque.implantacaosaldos.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class GradeImpSaldoTableModel extends StandardTableModel {

    /**
     * Used only to record failures of the stored-lot lookup in findLoteFabSalvo.
     */
    protected static final TLogger logger = TLogger.get(GradeImpSaldoTableModel.class);

    /**
     * Every element of the list must be a GradeItemImpSaldo, since each accessor here casts rows
     * to that type.
     */
    public GradeImpSaldoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The row and its gradeCor to produtoGrade to produto chain are read before the switch, so
        // they must be non-null even for columns that are never editable.
        GradeItemImpSaldo g = (GradeItemImpSaldo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                // A loteUnico of 1 locks the lot code and both dates; a null loteUnico or any
                // other value, such as 0, leaves them editable.
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                        && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1) {
                    return false;
                }
                return true;
            case 4:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                        && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1) {
                    return false;
                }
                return true;
            case 5:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                        && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1) {
                    return false;
                }
                return true;
            case 6:
                return true;
            default:
                return false;
        }
    }

    /**
     * Columns 0 to 6 are reported, so column 6, the quantity, is shown along with the others.
     */
    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class; //IDENTIFICADOR DA GRADE DE COR
            case 1:
                return String.class; //COR
            case 2:
                return Long.class; //IDENTIFICADOR DO LOTE
            case 3:
                return String.class; //LOTE
            case 4:
                return Date.class; //DATA DE FABRICACAO
            case 5:
                return Date.class; //DATA DE VALIDADE
            case 6:
                return Double.class; //QTDE
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemImpSaldo g = (GradeItemImpSaldo) getObject(rowIndex);
        switch (columnIndex) {
            // If the row has no lot yet, a new one is created with today as fabrication date, so a
            // lot started from any lot column still carries a fabrication date.
            case 3:
                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }
                g.getLoteFabricacao().setLoteFabricacao((String) aValue);
                // The lookup runs after the code is set because it searches by that code; on a
                // match the whole lot object is replaced, so dates typed earlier into the new lot
                // are discarded.
                findLoteFabSalvo(g); // Caso exista, vamos sobrescrever todas as informacoes
                break;
            case 4:
                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }
                g.getLoteFabricacao().setDataFabricacao(DateUtil.strToDate((String) aValue));
                break;
            case 5:
                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }
                g.getLoteFabricacao().setDataValidade(DateUtil.strToDate((String) aValue));
                break;
            case 6:
                try {
                    // When the product's qtdeNaoFracionada equals the SIM value, the quantity is
                    // truncated toward zero, e.g. 2.7 becomes 2.0 and -1.5 becomes -1.0; otherwise
                    // the Double is stored as entered.
                    if (ToolMethods.isEquals(g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada(),
                            Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
                        g.setQuantidade((double) ((Double) aValue).intValue());
                    } else {
                        g.setQuantidade((Double) aValue);
                    }
                } catch (NumberFormatException e) {
                    g.setQuantidade(0.0);
                }
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemImpSaldo s = (GradeItemImpSaldo) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return s.getGradeCor().getIdentificador();
            case 1:
                if (s.getGradeCor().getCor().getNome() != null)
                    return s.getGradeCor().getCor().getNome();
            case 2:
                if (s.getLoteFabricacao() != null)
                    return s.getLoteFabricacao().getIdentificador();
            case 3:
                if (s.getLoteFabricacao() != null)
                    return s.getLoteFabricacao().getLoteFabricacao();
                else
                    return null;
            case 4:
                if (s.getLoteFabricacao() != null)
                    return s.getLoteFabricacao().getDataFabricacao();
                else
                    return null;
            case 5:
                if (s.getLoteFabricacao() != null)
                    return s.getLoteFabricacao().getDataValidade();
                else
                    return null;
            case 6:
                // Reading has a side effect: a null quantity is written back to the row as 0.0, so
                // rows that were only displayed end up holding zero rather than null.
                if (s.getQuantidade() == null) {
                    s.setQuantidade(0.0);
                }
                return s.getQuantidade();
            default:
                return null;
        }
    }

    /**
     * Searches for a stored lot by the row's lot code and product; a match replaces the row's lot,
     * and no match leaves the typed lot in place.
     */
    private void findLoteFabSalvo(GradeItemImpSaldo g) {
        try {
            LoteFabricacao aux = LoteFabricacaoUtilities.findLoteFabricacao(g.getLoteFabricacao().getLoteFabricacao(),
                    g.getGradeCor().getProdutoGrade().getProduto());
            if (aux != null)
                g.setLoteFabricacao(aux);
        } catch (ExceptionService ex) {
            // A service failure shows an error dialog and is logged; the row keeps the lot as
            // typed, so editing can go on.
            DialogsHelper.showError("Erro ao pesquisar o lote de fabricação do produto.");
            logger.error(ex.getClass(), ex);
        }
    }
}
