/*
 * Shows and edits EventoCobrancaLocacao rows in five columns: charge type, control-point type
 * description, a search button, a value and the collected value. The charge type is stored as a
 * short code and translated to and from fixed labels in both directions. The button in column 2
 * runs action, which lets the user pick a TipoPontoControle and then fills the collected value
 * from the previous Coleta for the row's asset and that type. Columns 1 and 4 are read-only and
 * change only through that action.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EventoCobrancaLocacao;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.coleta.ServiceColetaImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

public class EventoCobrancaLocacaoTableModel
        extends StandardTableModel
        implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(EventoCobrancaLocacaoTableModel.class);

    public EventoCobrancaLocacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Indexes not listed fall back to Object.class.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return ContatoButtonColumn.class;
            case 3:
                return Double.class;
            case 4:
                return Integer.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 1 and 4 are locked because action is what sets them.
        switch (columnIndex) {
            case 1:
                return false;
            case 4:
                return false;
            default:
                return true;
        }

    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EventoCobrancaLocacao vo = (EventoCobrancaLocacao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                if (vo.getTipoCobrancaLocacao() != null) {
                    // Code 0 shows Diário, 1 Semanal and 2 Mensal; any other non-null code, such
                    // as the 3 that setValueAt writes, shows Ponto Controle.
                    if (vo.getTipoCobrancaLocacao() == 0) {
                        return "Diário";
                    } else if (vo.getTipoCobrancaLocacao() == 1) {
                        return "Semanal";
                    } else if (vo.getTipoCobrancaLocacao() == 2) {
                        return "Mensal";
                    }
                    return "Ponto Controle";
                }
                // A null charge type leaves the switch and gets null, so the cell is empty.
                break;
            }
            case 1: {
                if (vo.getTipoPontoControle() != null) {
                    return vo.getTipoPontoControle().getDescricao();
                }
                break;
            }
            case 2:
                return "Pesquisar";
            case 3:
                return vo.getValor();
            case 4:
                return vo.getValorColeta();

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        EventoCobrancaLocacao vo = (EventoCobrancaLocacao) getObjects().get(row);
        switch (column) {

            case 0: {
                String valor = (String) aValue;
                // Maps the label back to its code, the reverse of column 0 in getValueAt; null
                // clears the type, and text that matches none of the four labels leaves the stored
                // code unchanged.
                if (valor == null) {
                    vo.setTipoCobrancaLocacao(null);
                } else {
                    if (valor.equals("Diário")) {
                        vo.setTipoCobrancaLocacao((short) 0);
                    } else if (valor.equals("Semanal")) {
                        vo.setTipoCobrancaLocacao((short) 1);
                    } else if (valor.equals("Mensal")) {
                        vo.setTipoCobrancaLocacao((short) 2);
                    } else if (valor.equals("Ponto Controle")) {
                        vo.setTipoCobrancaLocacao((short) 3);
                    }
                }
                break;
            }
            case 3:
                vo.setValor((Double) aValue);
                break;

        }
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        EventoCobrancaLocacao vo = (EventoCobrancaLocacao) getObject(rowIndex);
        // The finder opens with no filter; a null result only shows an error and leaves the row
        // untouched.
        TipoPontoControle tipoPontoControle = (TipoPontoControle) FinderFrame.findOne(DAOFactory.getInstance().getDAOTipoPontoControle());
        if (tipoPontoControle == null) {
            ContatoDialogsHelper.showError("Tipo Ponto de Controle não encontrado!");
        } else {
            vo.setTipoPontoControle(tipoPontoControle);
            Equipamento ativo = vo.getContratoLocacaoBem().getAtivo();
            // With no asset on the row's ContratoLocacaoBem there is no collection to look up, so
            // the collected value is reset to 0.0.
            if (ativo == null) {
                vo.setValorColeta(0.0);
            } else {
                try {
                    // The collection service comes from the Spring context, and the accumulated
                    // value of the Coleta returned by findColetaAnterior becomes the column 4
                    // value; if none is returned, the previous value stays.
                    ServiceColetaImpl service = (ServiceColetaImpl) Context.get(ServiceColetaImpl.class);
                    Coleta coleta = service.findColetaAnterior(vo.getContratoLocacaoBem().getAtivo(), vo.getTipoPontoControle());
                    if (coleta != null) {
                        vo.setValorColeta(coleta.getValorAcumulado());
                    }
                } catch (Exception ex) {
                    // A failure in the lookup is logged and reported, but the control-point type
                    // already set on the row is kept.
                    logger.error(ex.getMessage(), ex);
                    ContatoDialogsHelper.showError("Erro ao encontrar valor da última coleta!");
                }
            }
        }

    }

}
