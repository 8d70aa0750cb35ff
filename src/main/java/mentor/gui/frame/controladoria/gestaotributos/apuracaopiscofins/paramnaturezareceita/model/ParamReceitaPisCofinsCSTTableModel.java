/*
 * Shows ParamReceitaPisCofinsCST rows in a five-column table: the incidence code and description,
 * the linked account plan code and description, and a button column. Only the button column is
 * editable. Clicking it opens a finder limited to active PlanoConta records and stores the chosen
 * one on that row's object, which columns 2 and 3 then read through getValueAt.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.paramnaturezareceita.model;

import com.touchcomp.basementor.model.vo.ParamReceitaPisCofinsCST;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.dao.impl.DAOPlanoConta;
import mentorcore.finder.BaseFilter;

public class ParamReceitaPisCofinsCSTTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Indexed directly by column number, so only column 4, the button, can be edited.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, true
    };

    /**
     * Returned by getColumnClass for each column index; column 4 reports ContatoButton rather than
     * String.
     */
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, ContatoButton.class
    };

    public ParamReceitaPisCofinsCSTTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        // Must equal the length of canEdit and types, because both arrays are indexed by column
        // without bounds checks; an index of 5 would throw ArrayIndexOutOfBoundsException.
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        ParamReceitaPisCofinsCST vo = (ParamReceitaPisCofinsCST) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                // Columns 0 and 1 call getIncidenciaPisCofins() without a null check, so each row
                // is expected to have an incidence set.
                return vo.getIncidenciaPisCofins().getCodigo();
            }
            case 1: {
                return vo.getIncidenciaPisCofins().getDescricao();
            }
            case 2: {
                // The account plan is optional; when it is null, columns 2 and 3 show an empty
                // string instead of failing.
                if (vo.getPlanoConta() != null) {
                    return vo.getPlanoConta().getCodigo();
                }
                return "";
            }
            case 3: {
                if (vo.getPlanoConta() != null) {
                    return vo.getPlanoConta().getDescricao();
                }
                return "";
            }
            case 4: {
                // The button column carries no value; its behaviour comes from action.
                return null;
            }
            default: {
                return null;
            }
        }
    }

    public void action(JTable jtable, int rowIndex, int columnIndex) {
        Object obj = getObject(rowIndex);
        // Only column 4 reacts; clicks reported for any other column do nothing.
        if (columnIndex == 4) {//Plano de Conta
            DAOPlanoConta daoPlanoConta = CoreDAOFactory.getInstance().getDAOPlanoConta();
            // The filter ativo == (short) 1 restricts the finder to active accounts; when the
            // result is null, the row's current account is kept.
            PlanoConta pc = (PlanoConta) FinderFrame.findOne(daoPlanoConta, ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)}));

            if (pc != null) {
                ((ParamReceitaPisCofinsCST) obj).setPlanoConta(pc);
            }
        }
    }
}
