/*
 * Defines the two columns of a table whose model index 0 holds a company and index 1 a stock
 * centre, each edited through a combo box. The company choices are read from the company DAO once,
 * when the constructor runs, so the list reflects only the companies active at that moment.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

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

public class DeParaFornecedorCentroEstoqueColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(DeParaFornecedorCentroEstoqueColumnModel.class);

    /**
     * Columns are added in model-index order, so the company column is shown first and the stock
     * centre column second.
     */
    public DeParaFornecedorCentroEstoqueColumnModel() {
        addColumn(getColumnEmpresa());
        addColumn(getCentroEstoqueColumn());
    }

    private TableColumn getColumnEmpresa() {
        TableColumn tr = new TableColumn(0);
        try {
            // Loads every company and then filters them in memory, because the filter checks a
            // flag on the company and another on its related person.
            List<Empresa> empresa = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa());
            List empresasAtivas = new ArrayList();
            for(Empresa emp : empresa){
                // A company is offered only when both its own flag and its person's flag equal 1;
                // any other value leaves it out of the combo.
                if(emp.getAtivo().equals((short)1) && emp.getPessoa().getAtivo().equals((short)1)){
                    empresasAtivas.add(emp);
                }
            }
            tr.setHeaderValue("Empresa");
            DefaultComboBoxModel d = new DefaultComboBoxModel(empresasAtivas.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            // If the lookup fails, the column is still returned, but with no header text and no
            // combo editor, since both are set only after the lookup succeeds.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as carteiras de cobrança.");
        }
        return tr;
    }

    private TableColumn getCentroEstoqueColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(1);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Centro Estoque");
        ContatoComboBox cb = new ContatoComboBox();
        // This combo box starts empty and is passed to ComboCentroEstoqueEditor, unlike the
        // company combo, which is filled here.
        t.setCellEditor(new ComboCentroEstoqueEditor(cb));
        return t;
    }
}
