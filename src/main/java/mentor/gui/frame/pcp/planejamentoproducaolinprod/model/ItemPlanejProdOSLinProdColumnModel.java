/*
 * Defines the six columns of the production-planning item table: roteiro, formulation, SPED
 * production type, start date, quantity and an OS flag. The roteiro and formulation columns get
 * combo editors from the tableeditor package, which reload their choices for the edited row, and
 * each gets its own renderer. The SPED type column instead gets a combo filled once, while the
 * model is built, from every record the service returns.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementorservice.service.impl.tipoproducaosped.ServiceTipoProducaoSpedImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor.FormulaGradeCorTableCellEditor;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor.RoteiroProdLinProdTableCellEditor;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.tablerenderer.ItemPlanProducaoCellRenderer;

/**
 * Modelo das colunas da tabela de itens do planejamento de produção
 *
 *
 */
public class ItemPlanejProdOSLinProdColumnModel extends StandardColumnModel {

    /**
     * Model indexes of the columns; the addColumn calls below follow the same order, so view order
     * equals model order.
     */
    private static final short COL_ROTEIRO = 0;
    private static final short COL_GRADECOR = 1;
    private static final short COL_TIPO_PRODUCAO_SPED = 2;
    private static final short COL_DATAINICIO = 3;
    private static final short COL_QUANTIDADE = 4;
    private static final short COL_GERAR_OS = 5;

    public ItemPlanejProdOSLinProdColumnModel() {

        ContatoDoubleTextField campoQuantidade = new ContatoDoubleTextField(6);

        TableColumn colRoteiro = criaColuna(COL_ROTEIRO, 5, true, "Roteiro de Produção");
        TableColumn colFormulacao = criaColuna(COL_GRADECOR, 5, true, "Formulação Produto");
        // Built outside criaColuna because it needs a preloaded combo editor; it sets only the
        // index and header, with no width.
        TableColumn colTipoProducaoSped = getComboTipoProducaoSped();
        TableColumn colDataInicio = criaColuna(COL_DATAINICIO, 5, true, "Data Ínicio Prod.");
        TableColumn colQuantidade = criaColuna(COL_QUANTIDADE, 20, true, "Quantidade", campoQuantidade);
        TableColumn colGerarOS = criaColuna(COL_GERAR_OS, 20, true, "Gerar OS");

        // Each column gets its own editor and renderer instance, so their state is not shared.
        colRoteiro.setCellEditor(new RoteiroProdLinProdTableCellEditor(new ContatoComboBox()));
        colFormulacao.setCellEditor(new FormulaGradeCorTableCellEditor(new ContatoComboBox()));
        colRoteiro.setCellRenderer(new ItemPlanProducaoCellRenderer());
        colFormulacao.setCellRenderer(new ItemPlanProducaoCellRenderer());

        this.addColumn(colRoteiro);
        this.addColumn(colFormulacao);
        this.addColumn(colTipoProducaoSped);
        this.addColumn(colDataInicio);
        this.addColumn(colQuantidade);
        this.addColumn(colGerarOS);
    }

    private TableColumn getComboTipoProducaoSped() {
        TableColumn coluna = new TableColumn(COL_TIPO_PRODUCAO_SPED);
        // The service is fetched from the Spring context and queried right here, so creating this
        // model hits the service. Types added later only appear once a new model is built.
        ServiceTipoProducaoSpedImpl service = (ServiceTipoProducaoSpedImpl) ConfApplicationContext.getBean(ServiceTipoProducaoSpedImpl.class);
        List<TipoProducaoSped> listTipoProducaoSped = service.findAll();

        coluna.setHeaderValue("Tipo Produção Sped");

        // The combo keeps the list in the order the service returns it. JComboBox only selects a
        // cell value that equals one of these objects.
        DefaultComboBoxModel modelo = new DefaultComboBoxModel(listTipoProducaoSped.toArray());

        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(modelo);

        DefaultCellEditor editor = new DefaultCellEditor(combo);
        coluna.setCellEditor(editor);

        return coluna;
    }
}
