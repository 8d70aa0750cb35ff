/*
 * Builds the twelve-column layout for the supplier part of purchase-need rows, matching
 * GrupoNecCompraItemFornTableModel by model index. Columns 1, 6 and 9 get combo box editors whose
 * items are entity objects loaded from the service when this column model is built. Because of
 * this, the table model's setValueAt receives a MotivoAquisicaoPref, TipoFrete or
 * CondicoesPagamento directly. All other columns come from criaColuna.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.MotivoAquisicaoPref;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class GrupoNecCompraItemFornColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(GrupoNecCompraItemFornColumnModel.class);

    /**
     * Columns are added in view order, and each combo helper sets its own model index, so a
     * helper's place in this sequence must match that index.
     */
    public GrupoNecCompraItemFornColumnModel() {
        this.addColumn(criaColuna(0, 10, true, "Aquisição Preferencial"));
        this.addColumn(getComboMotivoAquisicaoPreferencial());
        this.addColumn(criaColuna(2, 10, true, "Obs. Aquisição Preferencial"));
        this.addColumn(criaColuna(3, 10, true, "Id. Fornecedor"));
        this.addColumn(criaColuna(4, 15, true, "Fornecedor"));
        this.addColumn(criaColuna(5, 30, true, "Pesquisar Fornecedor"));
        this.addColumn(getComboTipoFrete());
        this.addColumn(criaColuna(7, 10, true, "Prazo de Entrega"));
        this.addColumn(criaColuna(8, 10, true, "Data Prev. Faturamento"));
        this.addColumn(getComboCondicoesPagamento());
        this.addColumn(criaColuna(10, 10, true, "Condição Mutante"));
        this.addColumn(criaColuna(11, 15, true, "Valor"));
    }

    private TableColumn getComboTipoFrete() {
        // The model index is fixed here; if the search fails, the column is still returned, but
        // without a header or an editor.
        TableColumn tr = new TableColumn(6);

        try {
            // Loads every TipoFrete without a filter.
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTipoFrete().getVOClass());

            @SuppressWarnings("unchecked")
            List<TipoFrete> listTipoFrete = (List<TipoFrete>) Service.executeSearch(bc);

            tr.setHeaderValue("Tipo de Frete");

            // The item array is built only once, here, so entries saved later appear only when a
            // new column model is created.
            DefaultComboBoxModel d = new DefaultComboBoxModel(listTipoFrete.toArray());

            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);

            DefaultCellEditor t = new DefaultCellEditor(c);

            // The DefaultCellEditor wraps the combo, so the item the user picks is what the table
            // passes to setValueAt.
            tr.setCellEditor(t);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Frete!");
        }

        return tr;
    }

    /**
     * Built the same way as the freight column, at model index 9.
     */
    private TableColumn getComboCondicoesPagamento() {
        TableColumn tr = new TableColumn(9);

        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCondicoesPagamento().getVOClass());

            //NECESSIDADE QUE AS CONDICOES SEJAM CONDICOES DE ENTRADA
            //DEIXAR APENAS CONDICOES DE ENTRADA TIPO 1
            bc.and().equal("tipoCondEntrada", (short) 1);

            @SuppressWarnings("unchecked")
            List<CondicoesPagamento> listCondicoesPagamento = (List<CondicoesPagamento>) Service.executeSearch(bc);

            tr.setHeaderValue("Condições de Pagamento");

            DefaultComboBoxModel d = new DefaultComboBoxModel(listCondicoesPagamento.toArray());

            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);

            DefaultCellEditor t = new DefaultCellEditor(c);

            tr.setCellEditor(t);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Condições de Pagamento!");
        }

        return tr;
    }

    /**
     * Builds the combo for model index 1 with only the reasons whose ativo flag is 1; as with the
     * other combos, a failed search leaves the column without a header or an editor.
     */
    private TableColumn getComboMotivoAquisicaoPreferencial() {
        TableColumn tr = new TableColumn(1);

        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOMotivoAquisicaoPref().getVOClass());
            bc.and().equal("ativo", (short) 1);

            @SuppressWarnings("unchecked")
            List<MotivoAquisicaoPref> listCondicoesPagamento = (List<MotivoAquisicaoPref>) Service.executeSearch(bc);

            tr.setHeaderValue("Motivo Aquisição Preferencial");

            DefaultComboBoxModel d = new DefaultComboBoxModel(listCondicoesPagamento.toArray());

            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);

            DefaultCellEditor t = new DefaultCellEditor(c);

            tr.setCellEditor(t);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Condições de Pagamento!");
        }

        return tr;
    }
}
