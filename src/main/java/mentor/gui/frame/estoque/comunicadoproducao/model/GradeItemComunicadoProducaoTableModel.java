/*
 * Backs an eight-column table of grade items of a production communication: grade-color
 * identifier, color name, lot identifier, lot code, manufacture date, expiry date, quantity and
 * reference quantity. Reads and writes go straight to each row's GradeItemComunicadoProducao, and
 * edits to the lot columns create or replace its LoteFabricacao. Typing a lot code first looks for
 * a saved lot of the same product through LoteFabricacaoUtilities, and creates a new lot only when
 * none is found. Single-lot products have their lot columns locked. For products with
 * non-fractional quantity, typed quantities are truncated to whole numbers.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class GradeItemComunicadoProducaoTableModel extends StandardTableModel {

    protected static final TLogger logger = TLogger.get(GradeItemComunicadoProducaoTableModel.class);

    public GradeItemComunicadoProducaoTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 0 to 2 are read-only. Columns 3 to 5 are editable unless the product's loteUnico is
     * exactly 1, and a null loteUnico counts as editable. Both quantity columns are always
     * editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
                    return false;
                }
                return true;
            case 4:
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
                    return false;
                }
                return true;
            case 5:
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
                    return false;
                }
                return true;
            case 6:
                return true;
            case 7:
                return true;

            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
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
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;

            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                String loteFab = (String) aValue;
                // A saved lot with this code for the same product is reused as is. A lookup error
                // also yields null here, so that case falls through to creating a new lot.
                LoteFabricacao lt = findLoteFabSalvo(loteFab, g);
                if (lt != null) {
                    g.setLoteFabricacao(lt);
                }

                if (lt == null) {
                    // A new lot from the utilities gets today as its manufacture date and the
                    // typed code. If creation throws NotFoundLotesException, the exception comes
                    // before setLoteFabricacao runs, so the row keeps its earlier lot and the code
                    // is never set.
                    try {
                        // When the lot's dialog is cancelled the row keeps its lot, as it was
                        g.setLoteFabricacao(LoteFabricacaoUtilities.createLoteProduto(g.getGradeCor().getProdutoGrade().getProduto()));
                        g.getLoteFabricacao().setDataFabricacao(new Date());
                    } catch (NotFoundLotesException ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                        return;
                    }
                    g.getLoteFabricacao().setLoteFabricacao(loteFab);
                }
                break;
            case 4:
                // Without a lot, one is made on the spot with today as its manufacture date. The
                // typed text is then parsed by DateUtil.strToDate and replaces that date.
                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }
                g.getLoteFabricacao().setDataFabricacao(DateUtil.strToDate((String) aValue));
                break;
            case 5:
                // Same lazy lot creation as column 4, but here today's manufacture date stays and
                // only the expiry date is set from the parsed text.
                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }
                g.getLoteFabricacao().setDataValidade(DateUtil.strToDate((String) aValue));
                break;
            case 6:
                // When the product's non-fractional flag equals SIM, intValue truncates toward
                // zero: typing 2.7 stores 2.0, and -2.7 stores -2.0. Otherwise the Double is
                // stored unchanged.
                if (ToolMethods.isEquals(g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
                    g.setQuantidade(((Double) aValue).intValue() * 1.0);
                } else {
                    g.setQuantidade((Double) aValue);
                }
                break;
            case 7:
                // The reference quantity follows the same truncation rule as column 6.
                if (ToolMethods.isEquals(g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
                    g.setQuantidadeReferencia(((Double) aValue).intValue() * 1.0);
                } else {
                    g.setQuantidadeReferencia((Double) aValue);
                }
                break;
        }

    }

    /**
     * Reading has side effects: the quantity columns replace a null with 0.0 on the entity itself,
     * so merely rendering a row initializes both quantities.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemComunicadoProducao s = (GradeItemComunicadoProducao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return s.getGradeCor().getIdentificador();
            case 1:
                if (s.getGradeCor().getCor().getNome() != null) {
                    return s.getGradeCor().getCor().getNome();
                }
            case 2:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getIdentificador();
                } else {
                    break;
                }
            case 3:
                // Columns 3 to 5 show null while the row has no lot yet; setValueAt creates the
                // lot on the first edit.
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getLoteFabricacao();
                } else {
                    return null;
                }
            case 4:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataFabricacao();
                } else {
                    return null;
                }
            case 5:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataValidade();
                } else {
                    return null;
                }
            case 6:
                if (s.getQuantidade() == null) {
                    s.setQuantidade(0.0);
                } return s.getQuantidade();
            
            case 7:
                if (s.getQuantidadeReferencia() == null) {
                    s.setQuantidadeReferencia(0.0);
                }   return s.getQuantidadeReferencia();
                
            default:
                break;
        }
        return null;

    }

    /**
     * Wraps the lookup so that a service failure shows a message, gets logged and returns null.
     * The caller then treats it like a code with no saved lot.
     */
    private LoteFabricacao findLoteFabSalvo(String lote, GradeItemComunicadoProducao g) {
        try {
            return LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto());
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar o lote de fabricação do produto.");
            logger.error(ex.getClass(), ex);
        }
        return null;
    }

}
