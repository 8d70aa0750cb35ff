/*
 * Shows and edits ContratoLocacaoSindicato rows in twelve table columns: the linked Sindicato,
 * then its VA and VT figures (days, unit value, discount percentage and net value, plus a gross
 * value for VA). A Sindicato can be linked in two ways. Typing an identifier into column 0 makes
 * setValueAt resolve it with a unique-result search, and pressing the button in column 2 runs
 * action, which opens a finder. Column 1 shows the linked Sindicato's person name. The remaining
 * columns map one-to-one to numeric fields of the row and show zero when the field is null.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import com.touchcomp.basementor.model.vo.ContratoLocacaoSindicato;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class ContratoLocacaoSindicatoTableModel
        extends StandardTableModel
        implements ContatoButtonColumnListener {

    /**
     * Instance logger, used only when the identifier lookup fails.
     */
    private TLogger logger = TLogger.get(getClass());

    public ContratoLocacaoSindicatoTableModel(List objects) {
        super(objects);
    }

    /**
     * Declares Integer for the day counts at 3 and 8, Double for the values and percentages, and
     * ContatoButtonColumn at 2 for the finder button.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return ContatoButtonColumn.class;
            case 3:
                return Integer.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Integer.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every column reports editable, including the name and button columns; setValueAt has no
        // case for columns 1 and 2, so edits there leave the row unchanged.
        return true;
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ContratoLocacaoSindicato vo = (ContratoLocacaoSindicato) getObject(rowIndex);
        // Each branch returns a zero of the column's declared type (0L, 0, 0.0 or empty text) when
        // the row or its field is null, so numeric cells always get a number.
        switch (columnIndex) {
            case 0: {
                //Identificador
                if (vo != null && vo.getSindicato() != null) {
                    return vo.getSindicato().getIdentificador();
                }
                return 0L;
            }
            case 1: {
                //Nome
                if (vo != null && vo.getSindicato() != null) {
                    return vo.getSindicato().getPessoa().getNome();
                }
                return "";
            }
            case 3: {
                //Nr Dias VA
                if (vo != null && vo.getNrDiasPagarVA() != null) {
                    return vo.getNrDiasPagarVA();
                }
                return 0;
            }
            case 4: {
                //Valor Unit VA
                if (vo != null && vo.getValorUnitarioVA() != null) {
                    return vo.getValorUnitarioVA();
                }
                return 0.0;
            }
            case 5: {
                //Percentual desconto VA
                if (vo != null && vo.getPercentualDescontoVA() != null) {
                    return vo.getPercentualDescontoVA();
                }
                return 0.0;
            }
            case 6: {
                //Valor liq VA
                if (vo != null && vo.getValorValeAlimentacao() != null) {
                    return vo.getValorValeAlimentacao();
                }
                return 0.0;
            }
            case 7: {
                //Valor Bruto VA
                if (vo != null && vo.getValorBrutoPagarVA() != null) {
                    return vo.getValorBrutoPagarVA();
                }
                return 0.0;
            }
            case 8: {
                //Nr Dias VT
                if (vo != null && vo.getNrDiasPagarVT() != null) {
                    return vo.getNrDiasPagarVT();
                }
                return 0;
            }
            case 9: {
                //Valor uni VT
                if (vo != null && vo.getValorUnitarioVT() != null) {
                    return vo.getValorUnitarioVT();
                }
                return 0.0;
            }
            case 10: {
                //Percentual desconto VT
                if (vo != null && vo.getPercentualDescontoVT() != null) {
                    return vo.getPercentualDescontoVT();
                }
                return 0.0;
            }
            case 11: {
                //Valor liq VT
                if (vo != null && vo.getValorValeTransporte() != null) {
                    return vo.getValorValeTransporte();
                }
                return 0.0;
            }
        }
        // Column 2, and any index outside 0 to 11, ends here and gets null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ContratoLocacaoSindicato vo = (ContratoLocacaoSindicato) getObject(row);
        switch (column) {

            case 0: {
                // An identifier typed into the cell replaces the linked Sindicato with the one
                // found for it; a non-positive id or a failed search sets it to null.
                vo.setSindicato(getSindicatoByIdentificador(aValue));
                break;
            }
            case 3: {
                //Nr Dias VA
                vo.setNrDiasPagarVA((Integer) aValue);
                break;
            }
            case 4: {
                //Valor Unit VA
                vo.setValorUnitarioVA((Double) aValue);
                break;
            }
            case 5: {
                //Percentual desconto VA
                vo.setPercentualDescontoVA((Double) aValue);
                break;
            }
            case 6: {
                //Valor liq VA
                vo.setValorValeAlimentacao((Double) aValue);
                break;
            }
            case 7: {
                //Valor Bruto VA
                vo.setValorBrutoPagarVA((Double) aValue);
                break;
            }
            case 8: {
                //Nr Dias VT
                vo.setNrDiasPagarVT((Integer) aValue);
                break;
            }
            case 9: {
                //Valor uni VT
                vo.setValorUnitarioVT((Double) aValue);
                break;
            }
            case 10: {
                //Percentual desconto VT
                vo.setPercentualDescontoVT((Double) aValue);
                break;
            }
            case 11: {
                //Valor liq VT
                vo.setValorValeTransporte((Double) aValue);
                break;
            }
        }
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        ContratoLocacaoSindicato vo = (ContratoLocacaoSindicato) getObject(rowIndex);
        // Unlike the identifier path, the finder here runs without any filter, and its result is
        // stored on the row as returned.
        Sindicato sindicato = (Sindicato) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOSindicato());

        vo.setSindicato(sindicato);
    }

    private Sindicato getSindicatoByIdentificador(Object aValue) {
        // The cell value is parsed through its text form, so an Integer, a Long or a numeric
        // String all work. For example, an entry of 12 becomes id 12L and runs the search, while 0
        // skips the search and returns null.
        String aux = aValue.toString();
        Long id = Long.parseLong(aux);
        if (id > 0L) {
            try {
                // Builds a criteria on the Sindicato DAO's VO class that matches identificador
                // exactly and asks for a single result.
                BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOSindicato().getVOClass());
                bc.and().equal("identificador", id);
                Sindicato sindicato = (Sindicato) Service.executeSearchUniqueResult(bc);
                return sindicato;
            } catch (ExceptionService ex) {
                // A search failure is logged and shown to the user, and the row's Sindicato
                // becomes null.
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao pesquisar Sindicato por Identificador! " + ex.getMessage());
                return null;
            }

        }
        return null;
    }

}
