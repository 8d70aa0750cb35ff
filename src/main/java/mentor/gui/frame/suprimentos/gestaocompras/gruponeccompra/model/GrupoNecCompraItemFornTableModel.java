/*
 * Backs the supplier part of a purchase-need grid in which each row is a NecessidadeCompra. The
 * checkbox in column 0 sets aquisicaoPreferencial. While that flag is 1, the reason, supplier,
 * freight, lead time, billing date, payment condition and value columns are open for editing, and
 * unchecking the box resets most of them. The supplier unit is set either from an id typed in
 * column 3 or from the button in column 5, both through pesquisarFornecedor. The payment condition
 * chosen in column 9 decides whether column 10 is prefilled or typed, and typed text is checked
 * against the condition's limit on average days.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.MotivoAquisicaoPref;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.condicoespagamento.HelperCondicoesPagamento;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.fornecedor.FornecedorUtilities;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class GrupoNecCompraItemFornTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(GrupoNecCompraItemFornTableModel.class);

    public GrupoNecCompraItemFornTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 0 is always editable and column 4, the supplier name, never is. Every other column up
     * to 11 requires aquisicaoPreferencial equal to 1, compared with Short.equals so that a null
     * flag counts as off.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return Short.valueOf((short) 1).equals(vo.getAquisicaoPreferencial());
            case 2:
                return Short.valueOf((short) 1).equals(vo.getAquisicaoPreferencial());
            case 3:
                return Short.valueOf((short) 1).equals(vo.getAquisicaoPreferencial());
            case 4:
                return false;
            case 5:
                return Short.valueOf((short) 1).equals(vo.getAquisicaoPreferencial());
            case 6:
                return Short.valueOf((short) 1).equals(vo.getAquisicaoPreferencial());
            case 7:
                return Short.valueOf((short) 1).equals(vo.getAquisicaoPreferencial());
            case 8:
                return Short.valueOf((short) 1).equals(vo.getAquisicaoPreferencial());
            case 9:        // CONDICOES DE PAGAMENTO
                return Short.valueOf((short) 1).equals(vo.getAquisicaoPreferencial());
            case 10:
                // Column 10 also needs a condition with condMutante 1 and mutanteFixa 0. A fixed
                // mutant condition has its installments copied in by column 9 and stays locked
                // here, while a non-fixed one must be typed here.
                return Short.valueOf((short) 1).equals(vo.getAquisicaoPreferencial()) && vo.getCondicoesPagamento() != null && (vo.getCondicoesPagamento().getCondMutante() == (short) 1 && (vo.getCondicoesPagamento().getMutanteFixa() == (short) 0));
            case 11:
                return Short.valueOf((short) 1).equals(vo.getAquisicaoPreferencial());
            default:
                return false;
        }
    }

    /**
     * Column 1 reports ContatoComboBox and column 9 reports String, while the real editors for
     * columns 1, 6 and 9 come from the column model.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Boolean.class;
            case 1:
                return ContatoComboBox.class;
            case 2:
                return String.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                return ContatoButton.class;
            case 6:
                return String.class;
            case 7:
                return Long.class;
            case 8:
                return Date.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A null flag reads as unchecked.
                return vo.getAquisicaoPreferencial() != null && vo.getAquisicaoPreferencial() == (short) 1;

            case 1:
                return vo.getMotivoAquisPref();            

            case 2:
                return vo.getMotivoAquisicaoPreferencial();
             
            case 3:
                // Columns 3 and 4 read the supplier through the selected billing unit; without
                // one, the id cell is empty and the name is an empty string.
                if(vo.getUnidadeFatFornecedor() != null) {
                    return vo.getUnidadeFatFornecedor().getFornecedor().getIdentificador();
                }
                return null;

            case 4:
                if(vo.getUnidadeFatFornecedor() != null) {
                    return vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
                }
                return "";

            case 6:
                return vo.getTipoFrete();

            case 7:
                return vo.getPrazoEntrega();

            case 8:
                return vo.getDataPrevFaturamento();

            case 9:
                return vo.getCondicoesPagamento();

            case 10:
                return vo.getCondicaoMutante();

            case 11:
                return vo.getValor();
        }

        return Object.class;
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        // The search button calls the lookup without an id, and its result, or null after a
        // reported error, replaces the row's billing unit.
        if (columnIndex == 5) {
            vo.setUnidadeFatFornecedor(pesquisarFornecedor(null));
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(row);
        switch (column) {
            case 0:
                // Unchecking clears the preferential data so the row keeps no stale supplier,
                // freight, lead time, condition or reason, and it resets the value to 0.0.
                if ((Boolean) aValue) {
                    vo.setAquisicaoPreferencial((short) 1);
                } else {
                    vo.setAquisicaoPreferencial((short) 0);
                    vo.setMotivoAquisicaoPreferencial(null);
                    vo.setUnidadeFatFornecedor(null);
                    vo.setTipoFrete(null);
                    vo.setPrazoEntrega(null);
                    vo.setCondicoesPagamento(null);
                    vo.setValor(0.0);
                    vo.setMotivoAquisPref(null);
                }
                break;
            case 1:
                // A null selection leaves the current reason unchanged.
                if (aValue != null) {
                    vo.setMotivoAquisPref((MotivoAquisicaoPref) aValue);
                }
                break;
            case 2:
                if (aValue != null) {
                    vo.setMotivoAquisicaoPreferencial((String) aValue);
                }
                break;
            case 3: {
                if (aValue != null) {
                    String aux = (aValue).toString();
                    Long id = Long.parseLong(aux);
                    // Only positive ids are searched, so 0 or a negative id keeps the current
                    // unit; a failed search returns null and clears it.
                    if(id > 0) {
                        vo.setUnidadeFatFornecedor(pesquisarFornecedor(id));
                    }
                }
                break;
            }
            case 6:
                // Freight and lead time both accept null, which clears them.
                vo.setTipoFrete((TipoFrete) aValue);
                break;
            case 7:
                vo.setPrazoEntrega((Long) aValue);
                break;
            case 8:
                // The billing date arrives as text and is parsed by DateUtil.strToDate.
                vo.setDataPrevFaturamento(DateUtil.strToDate((String) aValue));
                break;
            case 9: {
                vo.setCondicoesPagamento((CondicoesPagamento) aValue);
                // Example: a condition with condMutante 1 and mutanteFixa 1 copies its
                // parcelasMutante into column 10. A condition with mutanteFixa 0, a non-mutant
                // condition or no condition at all resets column 10 to an empty string, which the
                // user fills in where column 10 allows it.
                if ((vo.getCondicoesPagamento() != null) && (vo.getCondicoesPagamento().getCondMutante() == (short) 1) && (vo.getCondicoesPagamento().getMutanteFixa() == (short) 1)) {
                    vo.setCondicaoMutante(vo.getCondicoesPagamento().getParcelasMutante());
                } else {
                    vo.setCondicaoMutante("");
                }
                break;
            }
            case 10: {
                String condicaoMutante = (String) aValue;
                // Blank or null text just clears the field and skips validation.
                if (condicaoMutante != null && condicaoMutante.trim().length() > 0) {
                    // HelperCondicoesPagamento is fetched through Context.get and checks the typed
                    // installments against the row's condition; a rejected entry is reported to
                    // the user and cleared rather than kept.
                    boolean ret = ((HelperCondicoesPagamento) Context.get(HelperCondicoesPagamento.class)).validaNrDiasMedios(vo.getCondicoesPagamento(), condicaoMutante);
                    if (!ret) {
                        DialogsHelper.showError("As parcelas informadas ultrapassam o máximo de número de dias médios definidos na condição ou condição inválida!");
                        vo.setCondicaoMutante("");
                    } else {
                        vo.setCondicaoMutante((String) aValue);
                    }
                } else {
                    vo.setCondicaoMutante("");
                }
                break;
            }
            case 11:
                // A null value keeps the previous one.
                if (aValue != null) {
                    vo.setValor((Double) aValue);
                }
                break;
        }
    }

    /**
     * Each of the three lookup failures is logged and shown with its own message, after which null
     * is returned, so callers end up clearing the billing unit.
     */
    private UnidadeFatFornecedor pesquisarFornecedor(Long id) {
        try {
            UnidadeFatFornecedor u = FornecedorUtilities.findUnidadeFatFornecedor(id);
            return u;
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor inexistente!! " + ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Fornecedor! " + ex.getMessage());
        } catch (FornecedorNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor inativo! " + ex.getMessage());
        }
        return null;
    }
}
