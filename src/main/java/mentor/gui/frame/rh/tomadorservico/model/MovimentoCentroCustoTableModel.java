/*
 * Backs a table of collaborator cost-centre allocations in which each row is an
 * ItemMovCentroCustoColaborador. Users edit the start and end dates, the allocated days and the id
 * of a substituted collaborator. A date edit recomputes the day count, and the substitute is
 * resolved either from that id or through the button in column 6, with column 5 showing the
 * substitute's name. Editability comes from the fixed canEdit array, indexed by column.
 */
package mentor.gui.frame.rh.tomadorservico.model;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemMovCentroCustoColaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class MovimentoCentroCustoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(MovimentoCentroCustoTableModel.class);


    public MovimentoCentroCustoTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by model column: the collaborator name and the substitute name are read-only, and
     * every other column, the search button included, can be edited.
     */
    boolean[] canEdit = new boolean[]{false, true, true, true, true, false, true};

    @SuppressWarnings("rawtypes")
    Class[] types = new Class[]{String.class, Date.class, Date.class, Double.class, Long.class, String.class
            , ContatoButtonColumn.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Both substitute columns yield null when no substitute is set, which leaves those cells
     * blank.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemMovCentroCustoColaborador vo = (ItemMovCentroCustoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getPessoa().getNome();
            case 1:
                return vo.getDataInicio();
            case 2:
                return vo.getDataFinal();
            case 3:
                return vo.getNrDiasAlocado();
            case 4:
                if (vo.getColaboradorSubstituido() != null) {
                    return vo.getColaboradorSubstituido().getIdentificador();
                }
                return null;
            case 5:
                if (vo.getColaboradorSubstituido() != null) {
                    return vo.getColaboradorSubstituido().getPessoa().getNome();
                }
                return null;
        }
        return null;
    }

    /**
     * Only the button in column 6 acts, and it replaces the row's substitute with the finder's
     * choice.
     */
    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        ItemMovCentroCustoColaborador vo = (ItemMovCentroCustoColaborador) getObject(rowIndex);
        if (columnIndex == 6) {
            setColaboradorSubstituidoFinder(vo);
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemMovCentroCustoColaborador vo = (ItemMovCentroCustoColaborador) getObjects().get(row);
        switch (column) {
            // Dates arrive as text and are parsed by DateUtil.strToDate. The first start date also
            // fills an empty end date, so a new row gets matching ends straight away.
            case 1:
                vo.setDataInicio(DateUtil.strToDate((String) aValue));
                if (vo.getDataFinal() == null) {
                    vo.setDataFinal(DateUtil.strToDate((String) aValue));
                }
                if (vo.getDataInicio() != null && vo.getDataFinal() != null) {
                    // The day count includes both ends, so a difference of 4 days between the
                    // dates is stored as 5.0.
                    vo.setNrDiasAlocado(DateUtil.diferenceDayBetweenDates(vo.getDataInicio(), vo.getDataFinal()).doubleValue() + 1);
                }
                break;
            case 2:
                // Changing only the end date keeps the start and, when both dates are set,
                // recomputes the same inclusive count.
                vo.setDataFinal(DateUtil.strToDate((String) aValue));
                if (vo.getDataInicio() != null && vo.getDataFinal() != null) {
                    vo.setNrDiasAlocado(DateUtil.diferenceDayBetweenDates(vo.getDataInicio(), vo.getDataFinal()).doubleValue() + 1);
                }
                break;
            case 3:
                // A null entry leaves the count as it is, and a negative entry is stored as 0.
                if (aValue != null) {
                    Double dias = (Double) aValue;
                    if (dias >= 0) {
                        vo.setNrDiasAlocado((Double) aValue);
                    } else {
                        vo.setNrDiasAlocado(0D);
                    }
                }
                break;
            case 4:
                // A typed id is looked up by primary key; if that lookup fails, null comes back
                // and the substitute is cleared.
                if (aValue != null) {
                    vo.setColaboradorSubstituido(getColaboradorSubstituido((Long) aValue));
                }
                break;
        }
    }

    /**
     * Whatever the collaborator finder returns, null included, becomes the substitute.
     */
    private void setColaboradorSubstituidoFinder(ItemMovCentroCustoColaborador vo) {
        vo.setColaboradorSubstituido((Colaborador) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOColaborador()));
    }

    /**
     * Logs a failed service lookup and reports it to the user, then returns null so the caller
     * clears the substitute.
     */
    private Colaborador getColaboradorSubstituido(Long idColaboradorSubstituido) {
        try {
            Colaborador bean = (Colaborador) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOColaborador(), idColaboradorSubstituido);
            return bean;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Colaborador. " + ex.getMessage());
        }
        return null;
    }
}
