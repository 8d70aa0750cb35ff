/*
 * Sets up the nine columns of the NFC-e payment table, in the order that PagamentoNfceTableModel's
 * switch cases read and write them. The condition, payment means, payment type and TEF brand
 * columns are edited through combo boxes. Each combo's item list is loaded once, while the
 * constructor runs, from a DAO lookup or from the conditions-of-payment service in the Spring
 * context. After that the list does not change for the life of this column model. Three of the
 * loaders catch ExceptionService, show an error dialog during construction and fall back to an
 * empty combo, so the table still opens.
 */
package mentor.gui.frame.nfce.nfce.model;

import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class PagamentoNfceColumnModel extends StandardColumnModel {
    
    private static TLogger logger = TLogger.get(PagamentoNfceColumnModel.class);
    
    /**
     * Columns are added in display order, and the first argument of criaColuna runs 0 to 8 in that
     * same order. Reordering these calls without changing the table model's cases would show one
     * field's values under another column's title.
     */
    public PagamentoNfceColumnModel(){
        addColumn(getColumnCondicaoPagamento());// 0
        // Plain columns like this one get no combo; the table model reports its class as Short,
        // and setValueAt casts the edited value to Short.
        addColumn(criaColuna(1, 5, true, "Parcelas"));
        addColumn(getColumnMeioPagamento());// 2
        addColumn(getColumnTipoPagamentoNFe());// 3
        addColumn(criaColuna(4, 5, true, "Valor"));
        addColumn(getColumnBandeiraTEF()); // 5
        addColumn(criaColuna(6, 5, true, "Nr Aut. Cartão Cred/Deb"));
        addColumn(criaColuna(7, 5, true, "Cod. Bandeira TEF"));
        // Although created with the same flag as the editable columns, columns 6, 7 and 8 stay
        // read-only because the table model's isCellEditable returns false for them.
        addColumn(criaColuna(8, 5, true, "Ativo"));
    }
    
    private TableColumn getColumnMeioPagamento(){
        TableColumn t = criaColuna(2, 5, true, "Meio Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModel());
        // A DefaultCellEditor wrapping a combo hands the selected item back as the cell value.
        // setValueAt then casts it to MeioPagamento, so the combo list must hold only objects of
        // that type.
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }
    
    /**
     * Loads all payment means for the combo. On a lookup failure it logs, shows an error and
     * returns an empty model, so the combo offers no choices.
     */
    private DefaultComboBoxModel getModel() {
        try {
            //efetua a pesquisa         
            List l = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOMeioPagamento());            
            return new DefaultComboBoxModel(l.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os Meios de Pagamento.");
            return new DefaultComboBoxModel();
        }
    }
    
    private TableColumn getColumnTipoPagamentoNFe(){
        TableColumn t = criaColuna(3, 5, true, "Tipo Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModelTipoPagamento());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }
    
    private DefaultComboBoxModel getModelTipoPagamento() {
        try {
            //efetua a pesquisa         
            List<TipoPagamentoNFe> l = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());        
            List<TipoPagamentoNFe> lista = new ArrayList<TipoPagamentoNFe>();
            for(TipoPagamentoNFe tipoPagamentoNFe : l){
                // Only types whose ativo flag is exactly 1 are offered. For example, if the lookup
                // returns three types with ativo 1, 0 and 1, the combo lists two entries.
                if(tipoPagamentoNFe.getAtivo().equals((short)1)){
                    lista.add(tipoPagamentoNFe);
                }
            }
            return new DefaultComboBoxModel(lista.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os Tipos de Pagamento NFe. Entre em contato com o suporte técnico");
            return new DefaultComboBoxModel();
        }
    }
    
    private TableColumn getColumnBandeiraTEF(){
        TableColumn t = criaColuna(5, 5, true, "Bandeira TEF");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModelBandeiraTEF());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }
    
    /**
     * Loads every TEF brand with no active filter; on failure it logs, warns and returns an empty
     * model, like the other loaders.
     */
    private DefaultComboBoxModel getModelBandeiraTEF() {
        try {
            //efetua a pesquisa         
            List l = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOBandeiraTEF());            
            return new DefaultComboBoxModel(l.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar as Bandeiras do TEF. Entre em contato com o suporte técnico");
            return new DefaultComboBoxModel();
        }
    }
    
    private TableColumn getColumnCondicaoPagamento(){
        TableColumn t = criaColuna(0, 5, true, "Cond. Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModelCondPagamento());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }
    
    private DefaultComboBoxModel getModelCondPagamento() {
        // Unlike the other loaders, this one has no catch block. The list comes from
        // getCondicoesPagamentoSaida on the bean taken from the application context.
        ServiceCondicoesPagamentoImpl service = (ServiceCondicoesPagamentoImpl) ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class);
        List lista = service.getCondicoesPagamentoSaida();
        return new DefaultComboBoxModel(lista.toArray());
    }
}
