/*
 * Shows one cost-analysis plan-account row per table line, reading through getValueAt and writing
 * edits back through setValueAt. A manual-value flag decides whether the two "considered" value
 * columns can be edited. Clearing that flag resets those columns to the initial and computed
 * values. The button action lets the user pick a transitory plan account, whose code and
 * description fill columns 8 and 9.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoConta;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

public class PlanoContaAnCustoTableModel extends StandardTableModel implements ContatoButtonColumnListener {
    
    public PlanoContaAnCustoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        AnaliseCustoPlanoConta analiseCusto = (AnaliseCustoPlanoConta) getObject(rowIndex);
        
        switch (columnIndex) {
            case 0: return false;
            case 1: return false;
            case 2: return false;
            case 3: return true;
            case 4: return false;
            case 5: return true;
            // Columns 6 and 7 can only be edited while the row's manual flag is 1, so the
            // considered values otherwise stay tied to the automatic ones.
            case 6: return analiseCusto.getInfVrManual().shortValue() == 1;
            case 7: return analiseCusto.getInfVrManual().shortValue() == 1;
            // Column 10 is editable so the table can deliver clicks on it to action, the only
            // place the transitory account is set.
            case 10: return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Twelve columns gives indexes 0 to 11. Columns 10 and 11 have no value case and fall
        // through to the default in getValueAt.
        return 12;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return Double.class;
            case 4: return Double.class;
            case 5: return Boolean.class;
            case 6: return Double.class;
            case 7: return Double.class; 
            case 8 : return String.class;
            case 9 : return String.class;
            case 10: return String.class;
            default: return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AnaliseCustoPlanoConta analiseCusto = (AnaliseCustoPlanoConta) getObject(rowIndex);
        switch(columnIndex){
            case 3 : analiseCusto.setValorInicial((Double) aValue); break;
            case 5 : 
                // The checkbox Boolean becomes a short: true gives 1, false or null gives 0.
                analiseCusto.setInfVrManual(aValue != null &&  (Boolean) aValue ? (short) 1 : (short) 0); 
                // When manual is switched off, considered initial takes the initial value and
                // considered final takes the computed value. For example, initial 80 and value 120
                // give 80 and 120.
                if (analiseCusto.getInfVrManual().shortValue() != 1){
                    analiseCusto.setValorConsiderarInicial(analiseCusto.getValorInicial());
                    analiseCusto.setValorConsiderarFinal(analiseCusto.getValor());
                }
                break;
            case 6 : 
                analiseCusto.setValorConsiderarInicial((Double) aValue);
                break;
            case 7 : 
                analiseCusto.setValorConsiderarFinal((Double) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnaliseCustoPlanoConta analiseCusto = (AnaliseCustoPlanoConta) getObject(rowIndex);
        switch(columnIndex){
            
            case 0 : return analiseCusto.getPlanoConta().getIdentificador();
            case 1 : return analiseCusto.getPlanoConta().getCodigo();
            case 2 : return analiseCusto.getPlanoConta().getDescricao();
            case 3 : return analiseCusto.getValorInicial();
            case 4 : return analiseCusto.getValor();
            // The stored short is turned back into a Boolean so the Boolean.class column shows a
            // checkbox.
            case 5 : return analiseCusto.getInfVrManual().shortValue() == 1;
            case 6 : return analiseCusto.getValorConsiderarInicial();
            case 7 : return analiseCusto.getValorConsiderarFinal();
            // Without a transitory account, columns 8 and 9 show null instead of dereferencing a
            // missing account.
            case 8 : return analiseCusto.getPlanoContaTransitoria() != null ? analiseCusto.getPlanoContaTransitoria().getCodigo() : null;
            case 9 : return analiseCusto.getPlanoContaTransitoria() != null ? analiseCusto.getPlanoContaTransitoria().getDescricao() : null;
            default : return Object.class;
        }
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        AnaliseCustoPlanoConta analiseCusto = (AnaliseCustoPlanoConta) getObject(rowIndex);
        // No row object means there is nothing to attach an account to, so the finder is not
        // opened.
        if (analiseCusto == null)
            return;    
        
        // The finder's result replaces the row's transitory account as returned, with no further
        // check.
        PlanoConta pc = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
        analiseCusto.setPlanoContaTransitoria(pc);
    }    
}
