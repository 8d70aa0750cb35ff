/*
 * Builds the columns of the planned-products table for closing a maintenance service order, with
 * each row a ProdutoPrevManutencao. Plain columns come from criaColuna. Consumption type,
 * requisition nature, stock centre and lot get combo-box editors. The nature and lot editors
 * rebuild their choices from the edited row each time editing starts, while the stock centre list
 * is loaded once when the model is built. Each column keeps a fixed model index, so leaving out
 * the optional stock centre column renumbers nothing. Load errors are logged and shown in a
 * dialog, leaving an empty or unchanged list.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos.EnumConstTipoMovimentoConsumo;
import com.touchcomp.basementor.model.vo.ProdutoPrevManutencao;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ProdutoColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(this.getClass());

    public ProdutoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Id"));
        addColumn(criaColuna(1, 30, true, "Auxiliar"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 30, true, "Un"));
        addColumn(getColumnTipoConsumo());
        addColumn(getComboNaturezaRequisicao());
        // The stock centre column is added only when the equipment maintenance options set this
        // flag to 1. The null check stops a missing setting from throwing on shortValue and simply
        // hides the column.
        if (StaticObjects.getOpcoesManutencEquip().getLibInfAltCenEstFechOS() != null
                && StaticObjects.getOpcoesManutencEquip().getLibInfAltCenEstFechOS().shortValue() == (short) 1) {
            addColumn(getComboCentroEstoque());
        }
        addColumn(getColumnLote());
        addColumn(criaColuna(8, 15, true, "Estoque", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(9, 15, true, "Qtd. Prevista", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(10, 15, true, "Qtd. Real", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(11, 15, true, "Vr. Unitario"));
        addColumn(criaColuna(12, 15, true, "Gerar Pagamento"));
    }

    /**
     * The lot editor starts with an empty list, and LoteFabricacaoCellEditorRequisicao fills it
     * from the row being edited. The default renderer shows the cell value as text.
     */
    private TableColumn getColumnLote() {
        TableColumn coluna = new TableColumn(7);
        coluna.setHeaderValue("Lote");
        DefaultCellEditor editor = new LoteFabricacaoCellEditorRequisicao(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        coluna.setCellRenderer(renderer);
        coluna.setCellEditor(editor);

        return coluna;
    }

    /**
     * Same pattern as the lot column: DefaultCellEditorNatReq loads the natures for the edited
     * row's product when editing begins.
     */
    private TableColumn getComboNaturezaRequisicao() {
        TableColumn coluna = new TableColumn(5);
        coluna.setHeaderValue("Natureza Requisição");
        DefaultCellEditor editor = new DefaultCellEditorNatReq(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        coluna.setCellRenderer(renderer);
        coluna.setCellEditor(editor);

        return coluna;
    }

    /**
     * Queries every stock centre once, when this column model is built, so centres created later
     * appear only after the columns are rebuilt. If the query fails, the error is shown and the
     * column is returned without a header or a custom editor.
     */
    private TableColumn getComboCentroEstoque() {
        TableColumn coluna = new TableColumn(6);

        try {
            List aux = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCentroEstoque());
            coluna.setHeaderValue("C. Estoque");
            DefaultCellEditor editor = new DefaultCellEditor(
                    new ContatoComboBox(new DefaultComboBoxModel(aux.toArray())));
            coluna.setCellEditor(editor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os centros de estoque.\n" + ex.getMessage());
        }

        return coluna;
    }

    /**
     * Combo editor for the lot column, whose choices depend on the row. The table must be a
     * ContatoTable whose row objects are ProdutoPrevManutencao.
     */
    public class LoteFabricacaoCellEditorRequisicao extends DefaultCellEditor {

        public LoteFabricacaoCellEditorRequisicao(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);

            ProdutoPrevManutencao produtoPrev = (ProdutoPrevManutencao) ((ContatoTable) table).getObject(row);

            // A fresh model is installed on every edit, so one row's lots never linger into
            // another row.
            combo.setModel(getModelLotesFabricacao(produtoPrev));
            combo.setSelectedItem(value);

            // mantém o valor atual selecionável mesmo que não esteja entre os lotes encontrados
            if (combo.getSelectedIndex() < 0 && value != null) {
                ((DefaultComboBoxModel) combo.getModel()).addElement(value);
                // DefaultComboBoxModel.addElement selects an element by itself only when it is the
                // first one, so the added value is selected explicitly here.
                combo.setSelectedItem(value);
            }
            return combo;
        }

        /**
         * Products whose loteUnico equals SIM list every lot of the product. Other products list
         * only the open lots for the row's gradeCor in its stock centre, filtered by that centre's
         * own-or-third-party stock type. Any lookup failure is shown to the user and an empty
         * model is returned.
         */
        private DefaultComboBoxModel getModelLotesFabricacao(ProdutoPrevManutencao produtoPrev) {
            try {
                List lotes;
                if (ToolMethods.isEquals(produtoPrev.getGradeCor().getProdutoGrade().getProduto().getLoteUnico(),
                        Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
                    lotes = LoteFabricacaoUtilities.findLotesAll(produtoPrev.getGradeCor().getProdutoGrade().getProduto());
                } else {
                    lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertosPorCentroEstoque(produtoPrev.getGradeCor(),
                            produtoPrev.getCentroEstoque(),
                            produtoPrev.getCentroEstoque().getTipoEstProprioTerceiros());
                }
                return new DefaultComboBoxModel(lotes.toArray());

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            return new DefaultComboBoxModel();
        }
    }

    /**
     * Combo editor for the requisition nature column. Each time editing starts, it fetches the
     * natures for the row's product and the logged-in company.
     */
    private class DefaultCellEditorNatReq extends DefaultCellEditor {

        public DefaultCellEditorNatReq(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ProdutoPrevManutencao produtoPrev = (ProdutoPrevManutencao) ((ContatoTable) table).getObject(row);
            // Skips the lookup when the row object is missing, so the combo keeps its previous
            // choices.
            if ((component != null) && (produtoPrev != null)) {
                try {
                    // The service comes from the Spring context. If getOrThrow fails with
                    // ExceptionParamCtbRequisicao, the error is shown and the combo keeps its
                    // previous list.
                    ServiceNaturezaRequisicaoImpl service = (ServiceNaturezaRequisicaoImpl) ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);

                    List found = service.getOrThrow(
                            produtoPrev.getGradeCor().getProdutoGrade().getProduto(),
                            StaticObjects.getLogedEmpresa());

                    DefaultComboBoxModel modelo = new DefaultComboBoxModel(found.toArray());

                    ((ContatoComboBox) component).setModel(modelo);
                    ((ContatoComboBox) component).setSelectedItem(value);

                } catch (ExceptionParamCtbRequisicao ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as naturezas a requisição." + ex.getFormattedMessage());
                }
            }
            return component;
        }
    }

    /**
     * The editor offers TipoConsumo items that carry the consumption codes. The renderer ignores
     * the cell value and reads the row's tipoMovProdutoCons directly, mapping each known code to
     * its label.
     */
    private TableColumn getColumnTipoConsumo() {
        DefaultComboBoxModel modelo = new DefaultComboBoxModel();
        modelo.addElement(new TipoConsumo(EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO.getValue(), "Interno"));
        modelo.addElement(new TipoConsumo(EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO_SEM_BAIXA_EST.getValue(), "Interno s/ Baixa"));
        modelo.addElement(new TipoConsumo(EnumConstTipoMovimentoConsumo.CONSUMO_EXTERNO.getValue(), "Externo"));

        TableColumn col = new TableColumn(4);
        col.setHeaderValue("Tipo Consumo");
        col.setCellEditor(new DefaultCellEditor(new ContatoComboBox(modelo)));
        col.setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value,
                    boolean isSelected, boolean hasFocus,
                    int row, int column) {
                JLabel label = new JLabel();
                // The row is taken by the given row index from the table's model, which must
                // therefore be a StandardTableModel.
                ProdutoPrevManutencao produtoPrev = (ProdutoPrevManutencao) ((StandardTableModel) table.getModel()).getObject(row);
                // Rows with no code, or with a code other than the three offered, render as
                // Indefinido.
                if (produtoPrev != null && produtoPrev.getTipoMovProdutoCons() != null) {
                    if (ToolMethods.isEquals(produtoPrev.getTipoMovProdutoCons(), EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO.getValue())) {
                        label.setText("Interno");
                    } else if (ToolMethods.isEquals(produtoPrev.getTipoMovProdutoCons(), EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO_SEM_BAIXA_EST.getValue())) {
                        label.setText("Interno s/ Baixa");
                    } else if (ToolMethods.isEquals(produtoPrev.getTipoMovProdutoCons(), EnumConstTipoMovimentoConsumo.CONSUMO_EXTERNO.getValue())) {
                        label.setText("Externo");
                    } else {
                        label.setText("Indefinido");
                    }
                } else {
                    label.setText("Indefinido");
                }
                return label;
            }
        });
        return col;
    }

    /**
     * Pairs a consumption code with the label shown in the combo. toString returns descricao,
     * which is what the combo displays.
     */
    class TipoConsumo {

        //<editor-fold defaultstate="collapsed" desc="Atributos">
        private Short codigo;
        private String descricao;
        //</editor-fold>

        public TipoConsumo(Short codigo, String descricao) {
            this.codigo = codigo;
            this.descricao = descricao;
        }

        //<editor-fold defaultstate="collapsed" desc="Get's Set's">
        public Short getCodigo() {
            return codigo;
        }

        public void setCodigo(Short codigo) {
            this.codigo = codigo;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }
        //</editor-fold>

        @Override
        public boolean equals(Object other) {
            // Compares codes only. A TipoConsumo matches another TipoConsumo, or a bare Short,
            // with the same codigo. A null argument is compared as a null code.
            Short codigo = 0;
            if (other instanceof TipoConsumo) {
                codigo = ((TipoConsumo) other).getCodigo();
            } else {
                codigo = (Short) other;
            }
            return new EqualsBuilder().append(this.getCodigo(), codigo).isEquals();
        }

        @Override
        public int hashCode() {
            // Hashes only codigo, which keeps it consistent with equals between TipoConsumo
            // instances.
            return new HashCodeBuilder().append(this.getCodigo()).toHashCode();
        }

        @Override
        public String toString() {
            return descricao;
        }
    }
}
