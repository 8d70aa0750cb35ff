/*
 * Lays out the columns of a purchase-need item table: eleven fixed columns with model indexes 0 to
 * 10, then an optional Natureza Operação column (index 11) and a Classificação column (index 12).
 * The two quantity columns are edited through four-decimal numeric fields. Each model index has to
 * match the switch cases of GrupoNecCompraItensTableModel, which reads and writes the values for
 * that index. Both combo columns get their choices once, when the constructor runs, so records
 * created later do not appear until a new column model is built.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.naturezaoperacao.ServiceNaturezaOperacaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import java.util.List;
import java.util.Objects;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class GrupoNecCompraItensColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(GrupoNecCompraItensColumnModel.class);

    public GrupoNecCompraItensColumnModel() {

        addColumn(criaColuna(0, 10, true, "Id. Nec."));
        addColumn(criaColuna(1, 10, true, "Data Nec."));
        addColumn(criaColuna(2, 10, true, "Id. Produto"));
        addColumn(criaColuna(3, 15, true, "Cód. Aux. Produto"));
        addColumn(criaColuna(4, 30, true, "Produto/Grade"));
        addColumn(criaColuna(5, 10, true, "Unid. Med."));
        addColumn(criaColuna(6, 15, true, "Quantidade Inf.", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 15, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(8, 30, true, "Observação"));
        addColumn(criaColuna(9, 10, true, "Desativada"));
        addColumn(criaColuna(10, 10, true, "Motivo Desativação"));

        // Objects.equals compares the boxed option with (short) 1 without unboxing, so a null flag
        // simply leaves the Natureza Operação column out.
        if (Objects.equals(StaticObjects.getOpcoesCompraSuprimentos().getUtilizarNatOpNecCompra(), (short) 1)) {
            addColumn(criaColunaNaturezaOperacao());
        }
        // If the classification lookup fails, the Classificação column is left out.
        TableColumn colClassificacao = criaColunaClassificacaoNecessidade();
        if (colClassificacao != null) {
            addColumn(colClassificacao);
        }

    }


    /**
     * Fills the combo with the natureza list that the service returns for the logged company.
     * DefaultComboBoxModel copies the array into its own storage, so later changes to that list do
     * not change the choices.
     */
    private TableColumn criaColunaNaturezaOperacao() {
        ServiceNaturezaOperacaoImpl serviceNat = (ServiceNaturezaOperacaoImpl) ConfApplicationContext.getBean(ServiceNaturezaOperacaoImpl.class);
        List<NaturezaOperacao> dados = serviceNat.getNaturezasNecCompra(StaticObjects.getLogedEmpresa());
        // Index 11 links this column to case 11 of the table model, which reads and writes a
        // NaturezaOperacao object.
        TableColumn t = new TableColumn(11);
        t.setHeaderValue("Natureza Operação");
        DefaultCellEditor d = new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(dados.toArray())));
        DefaultTableCellRenderer de = new DefaultTableCellRenderer();
        t.setCellRenderer(de);
        t.setCellEditor(d);
        return t;
    }

    private TableColumn criaColunaClassificacaoNecessidade() {
        try {
            // Finds the classification records whose ativo equals 1, sorted by identificador. Each
            // becomes a combo choice for index 12.
            List classificacoes = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOClassificacaoNecessidadeCompra(), "ativo", (short) 1, 0, "identificador", true);
            TableColumn t = new TableColumn(12);
            t.setHeaderValue("Classificação");
            DefaultCellEditor d = new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(classificacoes.toArray())));
            DefaultTableCellRenderer de = new DefaultTableCellRenderer();
            t.setCellRenderer(de);
            t.setCellEditor(d);
            return t;
        } catch (ExceptionService ex) {
            // The dialog tells the user the lookup failed. Returning null is what makes the
            // constructor skip the column.
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Classificações de Necessidade de Compra! " + ex.getMessage());
            return null;
        }
    }
}
