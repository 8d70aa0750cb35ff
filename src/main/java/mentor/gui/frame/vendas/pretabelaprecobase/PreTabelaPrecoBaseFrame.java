/*
 * Edits a pre price table (PreTabelaPrecoBase): header fields, a list of products with cost, sale,
 * minimum and maximum prices, a list of linked base price tables, and side panels showing recent
 * purchases and competitor prices for the selected product. On load, currentObjectToScreen wraps
 * each product entity in a HashMap row under the key "item". On save, screenToCurrentObject
 * unwraps those rows into a freshly built entity, which isValidBeforeSave then checks. Products
 * enter through the product finder, through searches of third-party or own invoices, or through
 * adicionarProduto, which seeds values from the reference linked base table when there is one. The
 * pricing actions change the row entities in place through HelperPreTabelaPrecosProduto, using the
 * decimal-places and rounding-fraction fields, and then repaint the product table.
 */
package mentor.gui.frame.vendas.pretabelaprecobase;

import com.touchcomp.basementor.constants.enums.EnumConstIncrementarSubstituir;
import com.touchcomp.basementor.constants.enums.EnumConstPercentualValor;
import com.touchcomp.basementor.constants.enums.analiseprecovendaproduto.EnumConstAnalisePrecoVendaProduto;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProd;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.GrupoEmpresasRel;
import com.touchcomp.basementor.model.vo.GrupoEmpresasRelEmp;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBase;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseTabBaseVinc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilares;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.analiseprecovenda.CompAnalisePrecoVenda;
import com.touchcomp.basementorservice.components.estoque.CompEstoque;
import com.touchcomp.basementorservice.helpers.impl.pretabelaprecos.HelperPreTabelaPrecos;
import com.touchcomp.basementorservice.helpers.impl.pretabelaprecos.HelperPreTabelaPrecosProduto;
import com.touchcomp.basementorservice.service.impl.gradeitemnotaterceiros.ServiceGradeItemNotaTerceirosImpl;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceirosImpl;
import com.touchcomp.basementorservice.service.impl.produtossimilares.ServiceProdutosSimilaresImpl;
import com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto.ServiceTabelaPrecoBaseProdutoImpl;
import com.touchcomp.basementorservice.service.impl.tabelaprecosterceirositem.ServiceTabelaPrecosTerceirosItemImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoGetEntityFrame;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.tabelaprecosterceiros.model.TabPrecoTercItemPesColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.tabelaprecosterceiros.model.TabPrecoTercItemPesTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosCompraColumnModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosCompraTableModel;
import mentor.gui.frame.vendas.pretabelaprecobase.model.PreProdutoTabBaseColumnModel;
import mentor.gui.frame.vendas.pretabelaprecobase.model.PreProdutoTabBaseTableModel;
import mentor.gui.frame.vendas.pretabelaprecobase.model.TabBaseVincColumnModel;
import mentor.gui.frame.vendas.pretabelaprecobase.model.TabBaseVincTableModel;
import mentor.gui.frame.vendas.tabelaprecobase.AlterarMargemLucroDialog;
import mentor.gui.frame.vendas.tabelaprecobase.AlterarPrecoCustoDialog;
import mentor.gui.frame.vendas.tabelaprecobase.AlterarPrecoVendaDialog;
import mentor.gui.frame.vendas.tabelaprecobase.InformarDataDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.dao.impl.DAOPreTabelaPrecoBase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumType;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class PreTabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, EntityChangedListener, ItemListener, OptionMenuClass {

    private static final TLogger logger = TLogger.get(PreTabelaPrecoBaseFrame.class);
    /**
     * Copied from the loaded entity in currentObjectToScreen and written back in
     * screenToCurrentObject. screenToCurrentObject builds a new entity rather than editing the
     * loaded one, so without this field the update timestamp would be lost on the round trip.
     */
    private Timestamp dataAtualizacao;
    /**
     * screenToCurrentObject runs removerProdutos' selected HashMap rows (not the bare entities)
     * into this list. clearScreen replaces it with a new empty list so removals do not carry over
     * to the next record.
     */
    private List itensToDelete = new ArrayList();
    /**
     * Created once with the panel. It receives afterShow from this panel's afterShow, and
     * showAnalisePreco loads it with the selected item's stored price analysis.
     */
    private AnalisePrecoVendaNovoFrame pnlAnalisePrVendaProd = new AnalisePrecoVendaNovoFrame();
    private ContatoButton btnBuscarProdutosNF;
    private ContatoButton btnBuscarProdutosNFPropria;
    private ContatoButton btnBuscarUltPrecoCusto;
    private ContatoSearchButton btnPesquisarHistorico;
    private ContatoSearchButton btnPesquisarPrecosConcorrentes;
    private ContatoSearchButton btnPesquisarProdutos;
    private ContatoSearchButton btnPesquisarTabVinculada;
    private ContatoButton btnRemoverProdutos;
    private ContatoDeleteButton btnRemoverTabVinc;

    private ContatoCheckBox chcExibirEspecie;
    private ContatoCheckBox chcExibirFabricante;
    private ContatoCheckBox chcExibirPercMaximo;
    private ContatoCheckBox chcExibirPercMinimo;
    private ContatoCheckBox chcExibirSubespecie;
    /**
     * Works as an action menu. Picking an entry runs the matching pricing action in
     * itemStateChanged, and the combo is then cleared.
     */
    private ContatoComboBox cmbAcoes;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblDataInicial1;
    private ContatoLabel lblDataInicial2;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlHistorico;
    private ContatoPanel pnlHistorico1;
    private ContatoSplitPane pnlSplit;
    private ContatoTable tblPrecosConcorrentes;
    /**
     * Each row is a HashMap built by convertToHash. Every method here that reads a row casts it to
     * HashMap or Map and takes the entity from the "item" key, so rows added in any other shape
     * would fail those casts.
     */
    private ContatoTable tblProdutos;
    /**
     * Unlike tblProdutos, this table holds PreTabelaPrecoBaseTabBaseVinc objects directly, without
     * a HashMap wrapper. screenToCurrentObject and adicionarProduto read them as they are.
     */
    private ContatoTable tblTabelasVinculadas;
    private ContatoTable tblUltimasEntradas;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEstimada;
    private ContatoDateTimeTextField txtDataHoraGeracaoAuto;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    /**
     * Read on demand by calcularMargemLucro, calcularValorVenda, calcValoresVenda and
     * analisePrecoVenda, and handed to the product table model in setModel. screenToCurrentObject
     * does not copy it into the entity.
     */
    private ContatoIntegerTextField txtFracaoArredondamento;
    private IdentificadorTextField txtIdentificador;
    /**
     * Decimal-places setting, used with txtFracaoArredondamento in every helper call that rounds a
     * price. Like that field, it is not stored by screenToCurrentObject.
     */
    private ContatoIntegerTextField txtNRCasasDec;
    /**
     * Saved as percValorMax. isValidBeforeSave rejects values of 1000 or more. adicionarProdutoInd
     * copies it as the default maximum percentage for products that have no reference base-table
     * entry.
     */
    private ContatoDoubleTextField txtPercValorMaximo;
    /**
     * Saved as percValorMin, and copied as the default minimum percentage into new rows that have
     * no reference base-table entry.
     */
    private ContatoDoubleTextField txtPercValorMinimo;

    /**
     * Order matters: initFields and initCmbAcoes use widgets that initComponents creates.
     * initCmbAcoes registers the combo listener only after the model is set, so filling the combo
     * cannot start a pricing action.
     */
    public PreTabelaPrecoBaseFrame() {

        initComponents();
        initFields();
        initCmbAcoes();
    }

    /**
     * Builds the widget tree. The header lives on contatoPanel3. The "Itens" tab is a vertical
     * split with the product table on top and the Histórico and Concorrentes tabs below.
     * "Vinculação" holds the linked tables and "Outros" holds the auto-generation timestamp. The
     * four-column DefaultTableModel placeholders are replaced in initFields. btnPesquisarProdutos
     * and btnRemoverProdutos get their listeners in initFields, not here.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataEstimada = new ContatoDateTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtPercValorMinimo = new ContatoDoubleTextField();
        txtPercValorMaximo = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtFracaoArredondamento = new ContatoIntegerTextField();
        txtNRCasasDec = new ContatoIntegerTextField();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlSplit = new ContatoSplitPane();
        contatoPanel9 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        chcExibirEspecie = new ContatoCheckBox();
        chcExibirSubespecie = new ContatoCheckBox();
        chcExibirFabricante = new ContatoCheckBox();
        chcExibirPercMinimo = new ContatoCheckBox();
        chcExibirPercMaximo = new ContatoCheckBox();
        contatoPanel11 = new ContatoPanel();
        btnBuscarUltPrecoCusto = new ContatoButton();
        btnBuscarProdutosNF = new ContatoButton();
        btnBuscarProdutosNFPropria = new ContatoButton();
        btnPesquisarProdutos = new ContatoSearchButton();
        btnRemoverProdutos = new ContatoButton();
        cmbAcoes = new ContatoComboBox();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlHistorico = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblUltimasEntradas = new ContatoTable();
        btnPesquisarHistorico = new ContatoSearchButton();
        pnlHistorico1 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblPrecosConcorrentes = new ContatoTable();
        btnPesquisarPrecosConcorrentes = new ContatoSearchButton();
        contatoPanel5 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        btnPesquisarTabVinculada = new ContatoSearchButton();
        btnRemoverTabVinc = new ContatoDeleteButton();
        jScrollPane3 = new JScrollPane();
        tblTabelasVinculadas = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        txtDataHoraGeracaoAuto = new ContatoDateTimeTextField();
        lblDataInicial2 = new ContatoLabel();
        lblDataInicial1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador da Tabela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi cadastrada a Tabela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataEstimada.setToolTipText("Informe a Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtDataEstimada, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtDescricao, gridBagConstraints);

        contatoLabel4.setText("Valor Máximo %");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        contatoLabel1.setText("Valor Mínimo %");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        txtPercValorMinimo.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercValorMinimo, gridBagConstraints);

        txtPercValorMaximo.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercValorMaximo, gridBagConstraints);

        contatoLabel5.setText("Fração Arredondamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("NR Casas Dec.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        txtFracaoArredondamento.setText("contatoIntegerTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtFracaoArredondamento, gridBagConstraints);

        txtNRCasasDec.setText("contatoIntegerTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtNRCasasDec, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        pnlSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);

        contatoPanel2.setMinimumSize(new Dimension(550, 50));
        contatoPanel2.setPreferredSize(new Dimension(530, 50));

        chcExibirEspecie.setText("Exibir Espécie");
        chcExibirEspecie.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcExibirEspecieItemStateChanged(evt);
            }
        });
        contatoPanel6.add(chcExibirEspecie, new GridBagConstraints());

        chcExibirSubespecie.setText("Exibir Subespécie");
        chcExibirSubespecie.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcExibirSubespecieItemStateChanged(evt);
            }
        });
        contatoPanel6.add(chcExibirSubespecie, new GridBagConstraints());

        chcExibirFabricante.setText("Exibir Fabricante");
        chcExibirFabricante.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcExibirFabricanteItemStateChanged(evt);
            }
        });
        contatoPanel6.add(chcExibirFabricante, new GridBagConstraints());

        chcExibirPercMinimo.setText("Exibir % Minimo");
        chcExibirPercMinimo.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcExibirPercMinimoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel6.add(chcExibirPercMinimo, gridBagConstraints);

        chcExibirPercMaximo.setText("Exibir % Máximo");
        chcExibirPercMaximo.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcExibirPercMaximoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        contatoPanel6.add(chcExibirPercMaximo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(contatoPanel6, gridBagConstraints);

        // getResource returns null if the image is not on the classpath, and ImageIcon then fails
        // while the panel is being built. The same holds for the other button icons.
        btnBuscarUltPrecoCusto.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarUltPrecoCusto.setText("Buscar Preço Custo");
        btnBuscarUltPrecoCusto.setMinimumSize(new Dimension(170, 20));
        btnBuscarUltPrecoCusto.setPreferredSize(new Dimension(170, 20));
        btnBuscarUltPrecoCusto.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnBuscarUltPrecoCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel11.add(btnBuscarUltPrecoCusto, gridBagConstraints);

        btnBuscarProdutosNF.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarProdutosNF.setText("NF Terceiros");
        btnBuscarProdutosNF.setMinimumSize(new Dimension(130, 20));
        btnBuscarProdutosNF.setPreferredSize(new Dimension(130, 20));
        btnBuscarProdutosNF.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnBuscarProdutosNFActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel11.add(btnBuscarProdutosNF, gridBagConstraints);

        btnBuscarProdutosNFPropria.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarProdutosNFPropria.setText("NF Própria");
        btnBuscarProdutosNFPropria.setMinimumSize(new Dimension(130, 20));
        btnBuscarProdutosNFPropria.setPreferredSize(new Dimension(130, 20));
        btnBuscarProdutosNFPropria.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnBuscarProdutosNFPropriaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel11.add(btnBuscarProdutosNFPropria, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel11.add(btnPesquisarProdutos, gridBagConstraints);

        btnRemoverProdutos.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverProdutos.setText("Remover");
        btnRemoverProdutos.setToolTipText("Clique para Remover Produtos selecionados");
        btnRemoverProdutos.setMinimumSize(new Dimension(120, 20));
        btnRemoverProdutos.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel11.add(btnRemoverProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(cmbAcoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoPanel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoPanel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(700, 292));
        jScrollPane1.setPreferredSize(new Dimension(700, 292));

        // Placeholder model only. initFields calls setModel(null), which installs
        // PreProdutoTabBaseTableModel and the column model that the rest of the class relies on.
        tblProdutos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(contatoPanel4, gridBagConstraints);

        // With VERTICAL_SPLIT, the "left" component is shown on top and the "right" component
        // below.
        pnlSplit.setLeftComponent(contatoPanel9);

        tblUltimasEntradas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblUltimasEntradas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlHistorico.add(jScrollPane2, gridBagConstraints);

        btnPesquisarHistorico.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisarHistoricoActionPerformed(evt);
            }
        });
        pnlHistorico.add(btnPesquisarHistorico, new GridBagConstraints());

        contatoTabbedPane3.addTab("Histórico", pnlHistorico);

        tblPrecosConcorrentes.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblPrecosConcorrentes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlHistorico1.add(jScrollPane4, gridBagConstraints);

        btnPesquisarPrecosConcorrentes.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPrecosConcorrentesActionPerformed(evt);
            }
        });
        pnlHistorico1.add(btnPesquisarPrecosConcorrentes, new GridBagConstraints());

        contatoTabbedPane3.addTab("Concorrentes", pnlHistorico1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel10.add(contatoTabbedPane3, gridBagConstraints);

        pnlSplit.setRightComponent(contatoPanel10);

        contatoTabbedPane2.addTab("Itens", pnlSplit);

        btnPesquisarTabVinculada.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisarTabVinculadaActionPerformed(evt);
            }
        });
        contatoPanel8.add(btnPesquisarTabVinculada, new GridBagConstraints());

        btnRemoverTabVinc.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnRemoverTabVincActionPerformed(evt);
            }
        });
        contatoPanel8.add(btnRemoverTabVinc, new GridBagConstraints());

        contatoPanel5.add(contatoPanel8, new GridBagConstraints());

        tblTabelasVinculadas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblTabelasVinculadas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("Vinculação ", contatoPanel5);

        txtDataHoraGeracaoAuto.setMinimumSize(new Dimension(140, 25));
        txtDataHoraGeracaoAuto.setPreferredSize(new Dimension(140, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(txtDataHoraGeracaoAuto, gridBagConstraints);

        lblDataInicial2.setText("Data/Hora Geração Automática");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(lblDataInicial2, gridBagConstraints);

        contatoTabbedPane2.addTab("Outros", contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoTabbedPane2, gridBagConstraints);

        lblDataInicial1.setText("Data Estimada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataInicial1, gridBagConstraints);

        contatoTabbedPane1.addTab("Tabela de Preço ", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The no-argument overload does the work. The two invoice-search flows also call it directly,
     * after selecting every row.
     */
    private void btnBuscarUltPrecoCustoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBuscarUltPrecoCustoActionPerformed
        btnBuscarUltPrecoCustoActionPerformed();
    }//GEN-LAST:event_btnBuscarUltPrecoCustoActionPerformed

    /**
     * Rebuilds the table model and the column model with the current rows, so the rows survive
     * while the visible columns follow the five checkboxes. The other four checkbox handlers work
     * the same way.
     */
    private void chcExibirEspecieItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcExibirEspecieItemStateChanged
        setModel(tblProdutos.getObjects());
    }//GEN-LAST:event_chcExibirEspecieItemStateChanged

    private void chcExibirSubespecieItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcExibirSubespecieItemStateChanged
        setModel(tblProdutos.getObjects());
    }//GEN-LAST:event_chcExibirSubespecieItemStateChanged

    private void chcExibirFabricanteItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcExibirFabricanteItemStateChanged
        setModel(tblProdutos.getObjects());
    }//GEN-LAST:event_chcExibirFabricanteItemStateChanged

    /**
     * Only ExceptionService from the third-party invoice import is caught and shown. Products
     * added before the failure stay in the table.
     */
    private void btnBuscarProdutosNFActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBuscarProdutosNFActionPerformed
        try {
            btnBuscarProdutosNFActionPerformed();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao adicionar os itens: " + ex.getMessage());
        }
    }//GEN-LAST:event_btnBuscarProdutosNFActionPerformed

    private void btnBuscarProdutosNFPropriaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBuscarProdutosNFPropriaActionPerformed
        try {
            btnBuscarProdutosNFPropriaActionPerformed();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao adicionar os itens: " + ex.getMessage());
        }
    }//GEN-LAST:event_btnBuscarProdutosNFPropriaActionPerformed

    private void chcExibirPercMinimoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcExibirPercMinimoItemStateChanged
        setModel(tblProdutos.getObjects());
    }//GEN-LAST:event_chcExibirPercMinimoItemStateChanged

    private void chcExibirPercMaximoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcExibirPercMaximoItemStateChanged
        setModel(tblProdutos.getObjects());
    }//GEN-LAST:event_chcExibirPercMaximoItemStateChanged

    private void btnRemoverTabVincActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverTabVincActionPerformed
        removerTab();
    }//GEN-LAST:event_btnRemoverTabVincActionPerformed

    private void btnPesquisarTabVinculadaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarTabVinculadaActionPerformed
        adicionarTab();
    }//GEN-LAST:event_btnPesquisarTabVinculadaActionPerformed

    private void btnPesquisarHistoricoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarHistoricoActionPerformed
        btnPesquisarHistoricoActionPerformed();
    }//GEN-LAST:event_btnPesquisarHistoricoActionPerformed

    private void btnPesquisarPrecosConcorrentesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarPrecosConcorrentesActionPerformed
        pesquisarPrecosConcorrentes();
    }//GEN-LAST:event_btnPesquisarPrecosConcorrentesActionPerformed

    /**
     * Does nothing when no object is loaded. Product entities are wrapped into HashMap rows before
     * they reach the table, because the table model and every row reader here expect the "item"
     * key.
     */
    public void currentObjectToScreen() {
        PreTabelaPrecoBase vo = (PreTabelaPrecoBase) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());

            txtDataEstimada.setCurrentDate(vo.getDataEstimada());
            txtDescricao.setText(vo.getDescricao());
            txtPercValorMaximo.setDouble(vo.getPercValorMax());
            txtPercValorMinimo.setDouble(vo.getPercValorMin());
            dataAtualizacao = vo.getDataAtualizacao();
            tblProdutos.addRows(convertToHash(vo.getProdutos()), false);
            tblTabelasVinculadas.addRows(vo.getTabelasVinculadas(), false);
            txtDataHoraGeracaoAuto.setCurrentDate(vo.getDataHoraGerAuto());
        }
    }

    /**
     * Builds a new PreTabelaPrecoBase each time instead of editing currentObject. Both child lists
     * are then pointed back to this new instance: products inside getProdutos, linked tables
     * through the forEach. Those back-references must be set before saving. The description is
     * upper-cased into the field first, so the screen and the entity agree.
     */
    public void screenToCurrentObject() {
        PreTabelaPrecoBase vo = new PreTabelaPrecoBase();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataEstimada(txtDataEstimada.getCurrentDate());
        if (txtDescricao.getText() != null) {
            txtDescricao.setText(txtDescricao.getText().toUpperCase());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        // Passes vo so that each row's entity gets its parent set to this new object, not to a
        // previously loaded instance.
        vo.setProdutos(getProdutos(vo));
        vo.setPercValorMax(txtPercValorMaximo.getDouble());
        vo.setPercValorMin(txtPercValorMinimo.getDouble());
        vo.setTabelasVinculadas(tblTabelasVinculadas.getObjects());
        vo.getTabelasVinculadas().forEach(i -> i.setPreTabelaPrecoBase(vo));
        vo.setDataHoraGerAuto(txtDataHoraGeracaoAuto.getCurrentDate());

        currentObject = vo;
    }

    public DAOPreTabelaPrecoBase getDAO() {
        return CoreDAOFactory.getInstance().getDAOPreTabelaPrecoBase();
    }

    public void getFirstFocus() {
        txtDataEstimada.requestFocus();

    }

    /**
     * Unwraps the "item" entity from each HashMap row, keeping table order, and sets its parent
     * reference as a side effect. Returns an empty list for an empty table.
     */
    private List<PreTabelaPrecoBaseProduto> getProdutos(PreTabelaPrecoBase vo) {
        List toReturn = new ArrayList();
        for (Object o : tblProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            PreTabelaPrecoBaseProduto t = (PreTabelaPrecoBaseProduto) h.get("item");
            t.setPreTabelaPrecoBase(vo);
            toReturn.add(t);

        }
        return toReturn;
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run first. Checks run in a fixed
     * order and stop at the first failure: estimated date, description, maximum percentage,
     * nonzero sale prices, then the per-product rules.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        PreTabelaPrecoBase vo = (PreTabelaPrecoBase) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataEstimada());

        if (!retValue) {
            DialogsHelper.showError("Campo Data estimada e obrigatorio.");

            txtDataEstimada.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (!retValue) {
            DialogsHelper.showError("Campo Descricao e obrigatorio.");

            txtDescricao.requestFocus();
            return false;
        }
        // Keeps at most three integer digits: 999.99 passes, 1000 fails.
        retValue = (vo.getPercValorMax() < 1000);
        if (!retValue) {
            DialogsHelper.showError("Valor da comissao so pode conter 3 digitos antes da virgula!");

            txtPercValorMaximo.requestFocus();
            return false;
        }
        // An empty product list passes this check, because there is nothing to loop over.
        // validarProdutos then rejects it with its own message.
        if (!verificaValoresTabela(vo)) {
            DialogsHelper.showInfo("E obrigatorio informar os preco de venda com valores diferentes de 0!");
            return false;
        }
        retValue = validarProdutos(vo.getProdutos());
        return retValue;
    }

    /**
     * Each product chosen in the finder goes through adicionarProduto, which quietly skips
     * products already in the table.
     */
    private void pesquisarProdutos() {
        List ob = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
        List itensAlterados = new ArrayList();
        boolean show = false;
        for (Object o : ob) {
            Produto p = (Produto) o;
            adicionarProduto(p);

        }
    }

    /**
     * Linear scan using Produto.equals on each row's entity. Adding m products to a table of n
     * rows costs up to n*m comparisons.
     */
    private boolean existeProdutoTab(Produto p) {
        boolean aux = false;
        for (Object o : tblProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            PreTabelaPrecoBaseProduto t = (PreTabelaPrecoBaseProduto) h.get("item");

            if (t.getProduto().equals(p)) {
                return true;
            }

        }
        return aux;
    }

    /**
     * The selected rows are saved before the delete, because the selection no longer exists after
     * the rows are removed.
     */
    private void removerProdutos() {
        itensToDelete.addAll(tblProdutos.getSelectedObjects());
        tblProdutos.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Gathers every rule broken by every product before showing one message, instead of stopping
     * at the first. For example, sale 10, minimum 12 and maximum 8 adds both the minimum and the
     * maximum message for that product. The messages are joined with no separator.
     */
    private boolean validarProdutos(List produtos) {
        if (produtos.isEmpty()) {
            DialogsHelper.showError("Informe ao menos um produto.");
            return false;
        }
        StringBuilder sb = new StringBuilder();

        for (Object o : produtos) {
            PreTabelaPrecoBaseProduto t = (PreTabelaPrecoBaseProduto) o;
            if (t.getValorVenda() <= 0) {
                sb.append("Preco de venda deve ser maior que 0:" + t.getProduto());
            }
            if (t.getVlrMinimo() > t.getValorVenda()) {
                sb.append("Preco minimo deve ser menor ou igual ao Preco de venda: " + t.getProduto());
            }
            if (t.getVlrMaximo() < t.getValorVenda()) {
                sb.append("Preco maximo deve ser maior ou igual ao Preco de venda: " + t.getProduto());
            }

        }
        if (sb.length() > 0) {
            DialogsHelper.showBigInfo(sb.toString());
            return false;
        }
        return true;
    }

    /**
     * The inner analysis panel's FrameDependenceException is only logged, so this panel still
     * opens. A failure in super.afterShow still propagates.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            pnlAnalisePrVendaProd.afterShow();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Sets the read-only header fields and registers this class as listener for the two product
     * buttons and three text fields. It also installs the real models on all four tables. The
     * product table is switched off from tabbing out at the last cell and from focusing the first
     * cell.
     */
    private void initFields() {
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        txtDataHoraGeracaoAuto.setReadOnly();

        btnPesquisarProdutos.addActionListener(this);
        btnRemoverProdutos.addActionListener(this);

        txtDataEstimada.addFocusListener(this);
        txtPercValorMaximo.addFocusListener(this);
        txtPercValorMinimo.addFocusListener(this);

        txtDescricao.setAlwaysUpper(Boolean.TRUE);
        tblProdutos.setReadWrite();
        setModel(null);
        tblUltimasEntradas.setModel(new ConsPrecoCustosCompraTableModel(null));
        tblUltimasEntradas.setColumnModel(new ConsPrecoCustosCompraColumnModel(true, false, false));
        tblUltimasEntradas.setReadWrite();
        tblUltimasEntradas.setGetOutTableLastCell(false);
        tblUltimasEntradas.setProcessFocusFirstCell(false);
        tblPrecosConcorrentes.setModel(new TabPrecoTercItemPesTableModel(null));
        tblPrecosConcorrentes.setColumnModel(new TabPrecoTercItemPesColumnModel());
        tblPrecosConcorrentes.setReadWrite();
        tblTabelasVinculadas.setModel(new TabBaseVincTableModel(null));
        tblTabelasVinculadas.setColumnModel(new TabBaseVincColumnModel());
        tblTabelasVinculadas.setReadWrite();
        tblTabelasVinculadas.setGetOutTableLastCell(false);
        tblTabelasVinculadas.setProcessFocusFirstCell(false);
        tblProdutos.setGetOutTableLastCell(false);
        tblProdutos.setProcessFocusFirstCell(false);
    }

    /**
     * Called at startup with null and again, with the current rows, whenever a display checkbox
     * changes. The table model is given both rounding fields so it can read their current values.
     * The column model gets the five checkbox states.
     */
    private void setModel(List data) {
        tblProdutos.setModel(new PreProdutoTabBaseTableModel(data, txtNRCasasDec, txtFracaoArredondamento) {

            // Grabs the row's entity before the base edit and puts it back under "item"
            // afterwards. That way the key still points to the same PreTabelaPrecoBaseProduto
            // whatever the base model does to the map.
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                List itemPrecoAlterado = new ArrayList<>();
                HashMap h = (HashMap) getObject(row);
                PreTabelaPrecoBaseProduto vo = (PreTabelaPrecoBaseProduto) h.get("item");
                super.setValueAt(aValue, row, column);
                h.put("item", vo);
                itemPrecoAlterado.add(h);

            }

        });
        tblProdutos.setColumnModel(new PreProdutoTabBaseColumnModel(chcExibirEspecie.isSelected(),
                chcExibirSubespecie.isSelected(), chcExibirFabricante.isSelected(), chcExibirPercMinimo.isSelected(),
                chcExibirPercMaximo.isSelected()));
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
            }
        });
    }

    /**
     * Returns silently when no row is selected. The item is resolved before the runnable is
     * queued, so a later change in selection does not change which product is queried.
     */
    private void showUltEntradas() {
        HashMap h = (HashMap) tblProdutos.getSelectedObject();
        if (h == null) {
            return;
        }
        PreTabelaPrecoBaseProduto tbp = ((PreTabelaPrecoBaseProduto) h.get("item"));
        // This Thread is never started. EventQueue.invokeLater runs it as a plain Runnable on the
        // event dispatch thread after the pending events, so the service query runs on that
        // thread.
        Thread mr = new Thread() {
            @Override
            public void run() {
                List dados = getInfoUltCompra(tbp.getProduto());
                tblUltimasEntradas.addRows(dados, false);
            }
        };
        EventQueue.invokeLater(mr);

    }

    /**
     * Queries the invoice service with the product id and the logged company's group. The 10 and
     * (short) 0 arguments are passed as given.
     */
    private List getInfoUltCompra(Produto p) {
        ServiceNotaFiscalTerceirosImpl service = (ServiceNotaFiscalTerceirosImpl) Context.get(ServiceNotaFiscalTerceirosImpl.class);
        return service.getUltimasEntradasProd(p.getIdentificador(), 10, (short) 0, getLoggedEmpresa().getGrupoEmpresa());
    }

    /**
     * validarTabela only shows an informational message when the table has been linked, so
     * deletion still goes ahead through super.deleteAction.
     */
    public void deleteAction() throws ExceptionService {
        validarTabela();
        super.deleteAction();
    }

    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * Handles only the two buttons registered in initFields. The other buttons use anonymous
     * listeners created in initComponents.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarProdutos)) {
            pesquisarProdutos();
        } else if (e.getSource().equals(btnRemoverProdutos)) {
            removerProdutos();
        }

    }

    /**
     * Registered on the estimated date and both percentage fields in initFields. Both focus
     * callbacks are empty.
     */
    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
    }

    /**
     * Asks for a base date and then for confirmation. Cancelling either one returns with nothing
     * changed. For each selected row, the cost becomes the average price on that date for the
     * logged company. The sale, maximum and minimum prices are then recalculated, or, when
     * atualizaPrecoVenda is false, only the margin is. Unlike the other two cost searches, an
     * empty selection returns with no message.
     */
    private void buscarPrecoMedio(Boolean atualizaPrecoVenda) {
        List itensAlterados = new ArrayList();
        Date data = InformarDataDialog.showDialog("Informe a Data base para busca do Preco");
        if (data == null) {
            return;
        }
        if (DialogsHelper.showQuestion("Deseja atualizar os precos de custo?") != JOptionPane.YES_OPTION) {
            return;
        }
        try {
            List produtos = tblProdutos.getSelectedObjects();
            if ((produtos == null) || (produtos.isEmpty())) {
                return;
            }
            for (Object o : produtos) {
                HashMap hash = (HashMap) o;
                PreTabelaPrecoBaseProduto t = (PreTabelaPrecoBaseProduto) hash.get("item");
                // Average taken at product level over all quantities, loading values only, across
                // every stock-center availability type, for own stock only. The last filter
                // argument is null.
                t.setValorCusto(SaldoEstoqueUtilities.findPrecoMedioPorProduto(data, t.getProduto(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null));
                if (atualizaPrecoVenda) {
                    calcValoresVenda(t);
                } else {
                    t.setMargemLucro(getMargemLucro(t));
                }
                hash.put("item", t);
                itensAlterados.add(hash);
            }
            // The entities were changed in place inside their row maps, so a repaint is enough to
            // show the new values.
            tblProdutos.repaint();
            DialogsHelper.showInfo("Precos atualizados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Preco Medio.");
        }
    }

    /**
     * Has two modes. With no manufacturer, species or subspecies filter, the new margin goes to
     * the selected rows only, and the prices are then recalculated. With any filter, the selection
     * is ignored and every row matching all the non-null filters is changed. For example, with
     * manufacturer F and species E set, a row must have both.
     */
    private void btnAlterarMargemLucroActionPerformed() {
        List itemPrecosAlterados = new ArrayList<>();

        HashMap h = AlterarMargemLucroDialog.showDialog("Margem de Lucro");
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Short operador = (Short) h.get("operador");
        Double margemLucro = (Double) h.get("margemLucro");

        if ((fabricante == null) && (especie == null) && (subEspecie == null)) {
            // Only informs the user. With nothing selected, the loop below has no rows to process.
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opcao de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                PreTabelaPrecoBaseProduto produto = (PreTabelaPrecoBaseProduto) hash.get("item");
                produto.setMargemLucro(calcularMargemLucro(produto, EnumConstIncrementarSubstituir.get(operador), margemLucro));
                calcValoresVenda(produto);
                hash.put("item", produto);
                itemPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = (HashMap) object;
                PreTabelaPrecoBaseProduto produto = (PreTabelaPrecoBaseProduto) hash.get("item");
                if (fabricante != null) {
                    aux = aux && produto.getProduto().getFabricante().equals(fabricante);
                }
                if (especie != null) {
                    aux = aux && produto.getProduto().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && produto.getProduto().getSubEspecie().equals(subEspecie);
                }
                if (aux) {
                    calcularMargemLucro(produto, EnumConstIncrementarSubstituir.get(operador), margemLucro);
                    calcValoresVenda(produto);
                    hash.put("item", produto);
                    itemPrecosAlterados.add(hash);
                }

            }
        }
        tblProdutos.repaint();
    }

    /**
     * Returns at once if the dialog is cancelled. The row choice works as in
     * btnAlterarMargemLucroActionPerformed: the selected rows with no filter, otherwise the rows
     * matching every given filter. The operator picks increment or replace, opcaoValor picks
     * percentage or value, and the margin is recalculated after each new sale price.
     */
    private void btnAlterarPrecoVendaActionPerformed() {
        List itensPrecosAlterados = new ArrayList<>();

        HashMap h = AlterarPrecoVendaDialog.showDialog();
        if (h == null) {
            return;
        }

        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Short operador = (Short) h.get("operador");
        Double valorVenda = (Double) h.get("valorVenda");
        Short opcaoValor = (Short) h.get("opcaoValor");

        if ((fabricante == null) && (especie == null) && (subEspecie == null)) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opcao de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                PreTabelaPrecoBaseProduto produto = (PreTabelaPrecoBaseProduto) hash.get("item");
                calcularValorVenda(produto, EnumConstIncrementarSubstituir.get(operador), valorVenda, EnumConstPercentualValor.get(opcaoValor));
                getMargemLucro(produto);
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = (HashMap) object;
                PreTabelaPrecoBaseProduto produto = (PreTabelaPrecoBaseProduto) hash.get("item");
                if (fabricante != null) {
                    aux = aux && produto.getProduto().getFabricante().equals(fabricante);
                }
                if (especie != null) {
                    aux = aux && produto.getProduto().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && produto.getProduto().getSubEspecie().equals(subEspecie);
                }
                if (aux) {
                    calcularValorVenda(produto, EnumConstIncrementarSubstituir.get(operador), valorVenda, EnumConstPercentualValor.get(opcaoValor));
                    getMargemLucro(produto);
                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }

            }
        }
        tblProdutos.repaint();
    }

    /**
     * Picks one of four cost queries from the two flags. With NFs only and any company, it uses
     * the product id alone. With NFs only and this company, it adds the company id. Without the NF
     * flag, it uses the product alone, or the product and the company.
     */
    private Double getCusto(Produto produto, Empresa empresa, Boolean buscarIndiferenteEmpresa, Boolean buscarSomenteNFs)
            throws ExceptionService {
        CompEstoque compEstoque = (CompEstoque) Context.get(CompEstoque.class);

        if (buscarSomenteNFs) {
            if (buscarIndiferenteEmpresa) {
                return compEstoque.getUltimoCustoNF(produto.getIdentificador());
            }
            return compEstoque.getUltimoCustoNF(produto.getIdentificador(), empresa.getIdentificador());
        } else if (buscarIndiferenteEmpresa) {
            return compEstoque.getUltimoCusto(produto);
        } else {
            return compEstoque.getUltimoCusto(produto, empresa);
        }

    }

    /**
     * Needs at least one selected row. tipoPreco 0 runs the last-cost search, 1 runs the
     * average-price search (which asks for a date), and any other value runs the
     * last-purchase-price search. The three Boolean flags from the dialog are passed through
     * unchanged.
     */
    private void btnBuscarUltPrecoCustoActionPerformed() {

        if ((tblProdutos.getSelectedObjects() == null) || (tblProdutos.getSelectedObjects().isEmpty())) {
            DialogsHelper.showInfo("Ao menos um produto deve ser selecionado na tabela!");
            return;
        }
        HashMap h = AlterarPrecoCustoDialog.showDialog("Preco de Custo");
        if (h == null) {
            return;
        }
        Integer tipoPreco = (Integer) h.get("ULTIMO_PRECO");
        Boolean atualizarPrecoVenda = (Boolean) h.get("ATUALIZAR_PRECO_VENDA");
        Boolean buscarIndEmpresa = (Boolean) h.get("PESQ_ULT_CUSTO_IND_EMPRESA");
        Boolean buscarSomenteNF = (Boolean) h.get("BUSCAR_SOMENTE_NF_COMPRA");
        // equals on the Integer from the map: a missing "ULTIMO_PRECO" entry would make tipoPreco
        // null and fail here.
        if (tipoPreco.equals(0)) {
            buscarUltimoCusto(atualizarPrecoVenda, buscarIndEmpresa, buscarSomenteNF);
        } else if (tipoPreco.equals(1)) {
            buscarPrecoMedio(atualizarPrecoVenda);
        } else {
            buscarPrecoCompra(atualizarPrecoVenda, buscarIndEmpresa, buscarSomenteNF);
        }
    }

    /**
     * Catches any Exception. Rows are changed in place one by one, so if the third row fails, the
     * first two keep their new costs. An empty selection loops over nothing and still shows the
     * success message.
     */
    private void buscarPrecoCompra(Boolean atualizaPrecoVenda, Boolean buscarIndEmpresa, Boolean buscarSomenteNF) {
        try {
            List itensAlterados = new ArrayList();

            List produtos = tblProdutos.getSelectedObjects();

            for (Object o : produtos) {
                HashMap hash = (HashMap) o;
                PreTabelaPrecoBaseProduto t = (PreTabelaPrecoBaseProduto) hash.get("item");
                t.setValorCusto(getPrecoCompra(t.getProduto(), StaticObjects.getLogedEmpresa(), buscarIndEmpresa, buscarSomenteNF));
                if (atualizaPrecoVenda) {
                    calcValoresVenda(t);
                } else {
                    t.setMargemLucro(getMargemLucro(t));
                }
                hash.put("item", t);
                itensAlterados.add(hash);
            }
            tblProdutos.repaint();
            DialogsHelper.showInfo("Precos atualizados com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Preco.");
        }
    }

    /**
     * Same four-way choice as getCusto, but it asks for the last purchase price instead of the
     * last cost. buscarSomenteNF is a primitive here, unboxed from the caller's Boolean.
     */
    private Double getPrecoCompra(Produto produto, Empresa empresa, Boolean buscarIndEmpresa, boolean buscarSomenteNF) throws ExceptionService {
        CompEstoque compEstoque = (CompEstoque) Context.get(CompEstoque.class);
        if (buscarSomenteNF) {
            if (buscarIndEmpresa) {
                return compEstoque.getUltPrecoCompraNF(produto);
            }
            return compEstoque.getUltPrecoCompraNF(produto, empresa);
        } else if (buscarIndEmpresa) {
            return compEstoque.getUltValorCompra(produto);
        }
        return compEstoque.getUltValorCompra(produto, empresa);
    }

    /**
     * Same flow as buscarPrecoCompra, using getCusto. Rows processed before a failure keep their
     * new values.
     */
    private void buscarUltimoCusto(Boolean atualizaPrecoVenda, Boolean buscarIndiferenteEmpresa, Boolean buscarSomenteNF) {
        try {
            List itensAlterados = new ArrayList();

            List produtos = tblProdutos.getSelectedObjects();

            for (Object o : produtos) {
                HashMap hash = (HashMap) o;
                PreTabelaPrecoBaseProduto t = (PreTabelaPrecoBaseProduto) hash.get("item");
                t.setValorCusto(getCusto(t.getProduto(), StaticObjects.getLogedEmpresa(), buscarIndiferenteEmpresa, buscarSomenteNF));
                if (atualizaPrecoVenda) {
                    calcValoresVenda(t);
                } else {
                    t.setMargemLucro(getMargemLucro(t));
                }
                hash.put("item", t);
                itensAlterados.add(hash);
            }
            tblProdutos.repaint();
            DialogsHelper.showInfo("Precos atualizados com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Preco.");
        }
    }

    /**
     * The EntityChangedListener callbacks here have empty bodies.
     */
    public void initializeObject(Object o) {
    }

    public void objectChanged(Object change, Object source) {
    }

    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * Recalculates the margin on vo through the helper and returns the value vo holds afterwards.
     * Unlike the other helper wrappers, it sets neither decimal places nor rounding fraction.
     */
    private Double getMargemLucro(PreTabelaPrecoBaseProduto vo) {
        HelperPreTabelaPrecosProduto helper = new HelperPreTabelaPrecosProduto(vo);
        helper.calcMargemLucro();
        return vo.getMargemLucro();

    }

    /**
     * Applies margemLucro to vo as an increment or a replacement, depending on operador, using the
     * screen's rounding settings. Returns the margin read back from vo.
     */
    private Double calcularMargemLucro(PreTabelaPrecoBaseProduto vo, EnumConstIncrementarSubstituir operador, Double margemLucro) {
        HelperPreTabelaPrecosProduto helper = new HelperPreTabelaPrecosProduto(vo);
        helper
                .setNrCasasDec(txtNRCasasDec.getInteger())
                .setFracaoArredondamento(txtFracaoArredondamento.getInteger())
                .calcMargemLucro(operador, margemLucro);
        return vo.getMargemLucro();
    }

    /**
     * Sets vo's sale price from valorVenda, as a percentage or a fixed value and as an increment
     * or a replacement, using the screen's rounding settings. Returns the resulting sale price.
     */
    private Double calcularValorVenda(PreTabelaPrecoBaseProduto vo, EnumConstIncrementarSubstituir operador, Double valorVenda, EnumConstPercentualValor opcaoValor) {
        HelperPreTabelaPrecosProduto helper = new HelperPreTabelaPrecosProduto(vo);
        helper
                .setNrCasasDec(txtNRCasasDec.getInteger())
                .setFracaoArredondamento(txtFracaoArredondamento.getInteger())
                .calcValorVenda(operador, valorVenda, opcaoValor);
        return vo.getValorVenda();
    }

    /**
     * Keeps the input order, so table rows appear in the same order as the entity's product list.
     */
    private List convertToHash(List<PreTabelaPrecoBaseProduto> t) {
        List ret = new LinkedList<>();
        for (PreTabelaPrecoBaseProduto p : t) {
            ret.add(convertToHash(p));
        }
        return ret;
    }

    /**
     * "item" holds the live entity. "valorCusto" and "valorVenda" capture the values at conversion
     * time. The pricing actions in this class rewrite only the "item" key afterwards.
     */
    private HashMap convertToHash(PreTabelaPrecoBaseProduto t) {
        HashMap h = new HashMap<>();
        h.put("item", t);
        h.put("valorCusto", t.getValorCusto());
        h.put("valorVenda", t.getValorVenda());
        h.put("log", null);
        return h;
    }

    /**
     * The deletion list is reset after the base clear, so rows removed from a previous record do
     * not carry over.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        itensToDelete = new ArrayList<>();
    }

    /**
     * Rejects the table when any product has a null or zero sale price. An empty list returns
     * true. A negative price such as -5 passes here and is rejected later by the <= 0 check in
     * validarProdutos.
     */
    private boolean verificaValoresTabela(PreTabelaPrecoBase vo) {
        for (PreTabelaPrecoBaseProduto produto : vo.getProdutos()) {
            if (((produto.getValorVenda() == null) || (produto.getValorVenda() == 0))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the linked-table warning when it applies. The warning is informational and does not
     * block editing.
     */
    @Override
    public void editAction() throws ExceptionService {
        validarTabela();
    }

    /**
     * Warns once if any linked entry has a link timestamp, skipping null entries. The shown body
     * throws nothing, despite the declared exception.
     */
    private void validarTabela() throws ExceptionService {
        boolean show = false;
        PreTabelaPrecoBase t = (PreTabelaPrecoBase) currentObject;
        for (PreTabelaPrecoBaseTabBaseVinc tab : t.getTabelasVinculadas()) {
            if ((tab != null) && (tab.getDataHoraVinculacao() != null)) {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showInfo("Pre Tabela de preco ja foi vinculada a uma tabela base. Altere com cuidado.");
        }
    }

    /**
     * Returns unless a record is loaded and a row is selected. getSelectedItem returns null only
     * with no selection, so the second check also protects t. If the item's base-table product has
     * a stored analysis, that analysis is shown; otherwise the panel is cleared and shown empty.
     */
    private void showAnalisePreco(PreTabelaPrecoBaseProduto t) {
        if (currentObject == null) {
            return;
        }
        if (tblProdutos.getSelectedObject() == null) {
            return;
        }
        pnlAnalisePrVendaProd.setPreTabelaPrecoBaseProd(t);
        if (t.getTabelaPrecoBaseProduto() != null
                && t.getTabelaPrecoBaseProduto().getAnalisePrecoVendaProd() != null) {
            pnlAnalisePrVendaProd.setCurrentObject(t.getTabelaPrecoBaseProduto().getAnalisePrecoVendaProd());
            pnlAnalisePrVendaProd.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlAnalisePrVendaProd, 0, true, 4);
        } else {
            pnlAnalisePrVendaProd.clearScreen();
            pnlAnalisePrVendaProd.setCurrentObject(null);
            pnlAnalisePrVendaProd.currentObjectToScreen();

            ContatoManageComponents.manageComponentsState(pnlAnalisePrVendaProd, 0, true, 4);
        }
    }

    /**
     * When a pricing company group is configured, the invoice finder is limited to notes from any
     * of the group's companies, using an OR of equality filters. Otherwise it uses the plain
     * finder. Only items whose CFOP is flagged as a purchase add their product. After the import,
     * every row is selected, not only the new ones, and the cost dialog runs over the whole table.
     */
    private void btnBuscarProdutosNFActionPerformed() throws ExceptionService {
        GrupoEmpresasRel grupo = StaticObjects.getOpcoesVendas().getGrupoEmpresasPrecificacao();
        List<NotaFiscalTerceiros> notas = new LinkedList<>();
        if (grupo != null) {
            BaseFilter base = new BaseFilter(BaseEnumType.DISJUNCTION);
            for (GrupoEmpresasRelEmp empresa : grupo.getEmpresas()) {
                base.addFilter("empresa", EnumConstantsCriteria.EQUAL, empresa.getEmpresa());
            }
            notas = FinderFrame.findWithouFixedRest(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros(), ToolMethods.toList(base));
        } else {
            notas = FinderFrame.find(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
        }

        for (NotaFiscalTerceiros nota : notas) {
            for (ItemNotaTerceiros it : nota.getItemNotaTerceiros()) {
                if (it.getItemNotaLivroFiscal() != null
                        && it.getItemNotaLivroFiscal().getCfop() != null
                        && ToolMethods.isAffirmative(it.getItemNotaLivroFiscal().getCfop().getCfopCompra())) {
                    adicionarProduto(it.getProduto());
                } else {
                    // Items without a purchase CFOP are only reported on standard output and
                    // skipped.
                    System.out.println("CFOP nao marcado como compra "
                            + (it.getItemNotaLivroFiscal() != null ? it.getItemNotaLivroFiscal().getCfop() : null));
                }
            }
        }
        tblProdutos.selectAll();
        btnBuscarUltPrecoCustoActionPerformed();
    }

    /**
     * Same flow as the third-party import, using own invoices. The group filter goes through
     * FinderFrame.find, and items without a purchase CFOP are skipped with no output.
     */
    private void btnBuscarProdutosNFPropriaActionPerformed() throws ExceptionService {
        GrupoEmpresasRel grupo = StaticObjects.getOpcoesVendas().getGrupoEmpresasPrecificacao();
        List<NotaFiscalPropria> notas = new LinkedList<>();
        if (grupo != null) {
            BaseFilter base = new BaseFilter(BaseEnumType.DISJUNCTION);
            for (GrupoEmpresasRelEmp empresa : grupo.getEmpresas()) {
                base.addFilter("empresa", EnumConstantsCriteria.EQUAL, empresa.getEmpresa());
            }
            notas = FinderFrame.find(CoreDAOFactory.getInstance().getDAONotaFiscalPropria(), ToolMethods.toList(base));
        } else {
            notas = FinderFrame.find(CoreDAOFactory.getInstance().getDAONotaFiscalPropria());
        }

        for (NotaFiscalPropria nota : notas) {
            for (ItemNotaFiscalPropria it : nota.getItensNotaPropria()) {
                if (it.getItemNotaLivroFiscal() != null
                        && it.getItemNotaLivroFiscal().getCfop() != null
                        && ToolMethods.isAffirmative(it.getItemNotaLivroFiscal().getCfop().getCfopCompra())) {
                    adicionarProduto(it.getProduto());
                }
            }
        }
        tblProdutos.selectAll();
        btnBuscarUltPrecoCustoActionPerformed();

    }

    /**
     * Finds the reference table among the linked tables and looks up this product's entry in it,
     * to seed the new row. This lookup runs before the duplicate check in adicionarProdutoInd, so
     * it also runs for products already in the table.
     */
    private void adicionarProduto(Produto p) {
        TabelaPrecoBaseProduto tab = null;
        PreTabelaPrecoBaseTabBaseVinc base = new HelperPreTabelaPrecos(null).getTabPrecoRefProd(tblTabelasVinculadas.getObjects());
        if (base != null) {
            tab = ((ServiceTabelaPrecoBaseProdutoImpl) Context.get(ServiceTabelaPrecoBaseProdutoImpl.class))
                    .getTabelaPrecoBaseProd(base.getTabelaVinculada(), p);
        }
        adicionarProdutoInd(p, tab);
    }

    /**
     * With a base-table entry, the row copies its prices, margin, commission and percentages. It
     * also copies that entry's cost and sale into the "previous" fields. For example, base cost
     * 8.50 gives valorCusto and valorCustoAnt both 8.50, so removerCustosIguais later drops the
     * row if the new cost is still 8.50. Without an entry, only the header percentages are copied.
     */
    private void adicionarProdutoInd(Produto p, TabelaPrecoBaseProduto tab) {
        if (!existeProdutoTab(p)) {
            PreTabelaPrecoBaseProduto t = new PreTabelaPrecoBaseProduto();
            t.setProduto(p);
            if (tab != null) {
                t.setValorVenda(tab.getValorVenda());
                t.setValorCusto(tab.getValorCusto());
                t.setMargemLucro(tab.getMargemLucro());
                t.setPercComissaoPadrao(tab.getPercComissaoPadrao());
                t.setPercMaximo(tab.getPercMaximo());
                t.setPercMinimo(tab.getPercMinimo());
                t.setValorCustoAnt(tab.getValorCusto());
                t.setValorVendaAnt(tab.getValorVenda());
                t.setVlrMaximo(tab.getValorMaximo());
                t.setVlrMinimo(tab.getValorMinimo());
                t.setPercentualDescTrib(tab.getPercentualDescTrib());
            } else {
                t.setPercMinimo(txtPercValorMinimo.getDouble());
                t.setPercMaximo(txtPercValorMaximo.getDouble());
            }
            tblProdutos.addRow(convertToHash(t));
        }
    }

    /**
     * For each selected row, looks up the product's similar-products record for the logged
     * company. If one is found, its markup percentage becomes the margin and the prices are
     * recalculated. Rows with no record are left as they were.
     */
    private void btnPesquisarMargemSimilaresActionPerformed() {
        ServiceProdutosSimilaresImpl service = (ServiceProdutosSimilaresImpl) Context.get(ServiceProdutosSimilaresImpl.class);
        List<Map> dados = tblProdutos.getSelectedObjects();
        for (Map h : dados) {
            PreTabelaPrecoBaseProduto d = (PreTabelaPrecoBaseProduto) h.get("item");
            ProdutosSimilares sim = service.getOne(d.getProduto(), StaticObjects.getLogedEmpresa());
            if (sim != null) {
                d.setMargemLucro(sim.getPercMargemMarkup());
                calcValoresVenda(d);
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Calculates the sale price first, then the maximum and minimum, all through one helper on the
     * same entity, so the last two see the new sale price.
     */
    private void calcValoresVenda(PreTabelaPrecoBaseProduto d) {
        HelperPreTabelaPrecosProduto helper = new HelperPreTabelaPrecosProduto(d);
        helper.setNrCasasDec(txtNRCasasDec.getInteger())
                .setFracaoArredondamento(txtFracaoArredondamento.getInteger())
                .calcValorVenda();
        helper.calcValorMax();
        helper.calcValorMin();
    }

    /**
     * Removes the selected linked tables at once. Unlike product removal, nothing is recorded in a
     * deletion list.
     */
    private void removerTab() {
        tblTabelasVinculadas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * setDef is read once, before the loop. It is true only if no tables were linked before this
     * call, and then new entries are marked as the reference. A selected table is added only while
     * getTabPrecoRefProd finds no reference entry in tabsAdded, so with a reference already linked
     * nothing is added. No check is made for a table that is already linked.
     */
    private void adicionarTab() {
        List<TabelaPrecoBase> tabs = finderLista(DAOFactory.getInstance().getDAOTabelaPrecoBase());
        List<PreTabelaPrecoBaseTabBaseVinc> tabsAdded = tblTabelasVinculadas.getObjects();
        boolean setDef = tabsAdded.isEmpty();
        for (TabelaPrecoBase tab : tabs) {
            PreTabelaPrecoBaseTabBaseVinc pre = new HelperPreTabelaPrecos(null).getTabPrecoRefProd(tabsAdded);
            if (pre == null) {
                PreTabelaPrecoBaseTabBaseVinc p = new PreTabelaPrecoBaseTabBaseVinc();
                p.setTabelaVinculada(tab);
                if (setDef) {
                    p.setTabReferencia((short) 1);
                }
                tblTabelasVinculadas.addRow(p);
            }
        }
    }

    /**
     * The entry order defines the indexes that itemStateChanged switches on, 0 to 4. Adding or
     * reordering entries means changing both places.
     */
    private void initCmbAcoes() {
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        d.addElement("Atualizar Margens Similares");
        d.addElement("Alterar Preco Venda");
        d.addElement("Alterar Margem Lucro");
        d.addElement("Remover Itens Custo Igual");
        d.addElement("Analise Preço Venda");
        cmbAcoes.setModel(d);

        cmbAcoes.addItemListener(this);
    }

    /**
     * Maps the selected index to its action and then clears the combo. A negative index (no
     * selection) returns before any action.
     */
    public void itemStateChanged(ItemEvent e) {
        int index = cmbAcoes.getSelectedIndex();
        if (index < 0) {
            return;
        }
        switch (index) {
            case 0: {
                btnPesquisarMargemSimilaresActionPerformed();
                break;
            }
            case 1: {
                btnAlterarPrecoVendaActionPerformed();
                break;
            }
            case 2: {
                btnAlterarMargemLucroActionPerformed();
                break;
            }
            case 3: {
                removerCustosIguais();
                break;
            }
            case 4: {
                analisePrecoVenda();
                break;
            }
        }

        cmbAcoes.clear();
    }

    /**
     * Drops rows whose current cost equals the previous cost recorded when the row was seeded. For
     * example, cost 8.50 against a previous 8.50 is removed, while 8.60 stays. The removal runs on
     * the list returned by getObjects.
     */
    private void removerCustosIguais() {
        List<Map> aux = tblProdutos.getObjects();
        aux.removeIf(i -> {
            PreTabelaPrecoBaseProduto t = (PreTabelaPrecoBaseProduto) i.get("item");
            return ToolMethods.isEquals(t.getValorCusto(), t.getValorCustoAnt());
        });
        DialogsHelper.showInfo("Itens removidos.");
    }

    /**
     * Loads the analysis panel for the selected item first, then queues the load of its recent
     * purchase entries.
     */
    private void btnPesquisarHistoricoActionPerformed() {
        showLastStats();
        showUltEntradas();
    }

    private void showLastStats() {
        PreTabelaPrecoBaseProduto tbp = getSelectedItem();
        showAnalisePreco(tbp);
    }

    /**
     * Returns if nothing is selected. Otherwise asks the service for competitor price items for
     * the product, passing maxRegs of 15, and appends them to the competitor table.
     */
    private void pesquisarPrecosConcorrentes() {
        PreTabelaPrecoBaseProduto tbp = getSelectedItem();
        if (tbp == null) {
            return;
        }
        int maxRegs = 15;
        ServiceTabelaPrecosTerceirosItemImpl service = getBean(ServiceTabelaPrecosTerceirosItemImpl.class);
        tblPrecosConcorrentes.addRows(service.getItensConcorrente(tbp.getProduto(), maxRegs), false);
    }

    /**
     * Returns null when no row is selected. Otherwise returns the entity under the row's "item"
     * key.
     */
    private PreTabelaPrecoBaseProduto getSelectedItem() {
        HashMap h = (HashMap) tblProdutos.getSelectedObject();
        if (h == null) {
            return null;
        }
        PreTabelaPrecoBaseProduto tbp = ((PreTabelaPrecoBaseProduto) h.get("item"));
        return tbp;
    }

    /**
     * Offers a single menu option, id 1, which processOption handles.
     */
    public List getOptions() {
        List l = new ArrayList<>();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Atualizar Grades de Notas de Terceiros"));
        return l;
    }

    /**
     * Lets the user pick third-party invoices and forces the grade update for every note picked. A
     * null or empty choice shows a warning and does nothing. Any other option id is ignored.
     */
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            List<NotaFiscalTerceiros> notas = FinderFrame.find(DAOFactory.getInstance().getDAONotaFiscalTerceiros());
            ServiceGradeItemNotaTerceirosImpl service = (ServiceGradeItemNotaTerceirosImpl) Context.get(ServiceGradeItemNotaTerceirosImpl.class);
            if (ToolMethods.isNull(notas) || notas.isEmpty()) {
                ContatoDialogsHelper.showWarning("Carregue notas para ser reprocessada!");
                return;
            }
            service.forcarUpdateGradesItemNotaTerceirosByNota(notas);
            showInfo("Grades Atualizadas com sucesso!");
        }
    }

    /**
     * Works on the selected row only. It reuses the item's stored analysis or creates a new one
     * for the logged company and product. It then opens an analysis frame whose confirmAction does
     * nothing, so confirming does not save the analysis through that frame, and takes the edited
     * analysis back from ContatoGetEntityFrame.
     */
    private void analisePrecoVenda() {
        try {
            HashMap h = (HashMap) tblProdutos.getSelectedObject();
            if (h == null) {
                return;
            }
            PreTabelaPrecoBaseProduto sel = ((PreTabelaPrecoBaseProduto) h.get("item"));
            HelperPreTabelaPrecosProduto helper = new HelperPreTabelaPrecosProduto(sel);
            AnalisePrVendaProd ana = sel.getAnalisePrecoVendaProduto();
            if (ana == null) {
                CompAnalisePrecoVenda comp = getBean(CompAnalisePrecoVenda.class);
                // novaAnalise may return null. In that case no back-reference is set here, and the
                // null is passed to the dialog.
                ana = comp.novaAnalise(getLogedEmpresa(), sel.getProduto());
                if (ana != null) {
                    ana.setPreTabelaPrecoBaseProduto(sel);
                }
            }

            AnalisePrecoVendaNovoFrame frame = new AnalisePrecoVendaNovoFrame() {
                @Override
                public void confirmAction() throws ExceptionService {
                }

            };

            ContatoManageComponents.manageComponentsState(frame, 2, true, 0);
            ana = (AnalisePrVendaProd) ContatoGetEntityFrame.getEntity(frame, ana);
            if (ana != null) {
                ana.setPreTabelaPrecoBaseProduto(sel);
                // Takes the first scenario, in list order, that is marked as chosen and has the
                // minimum-price type. If none matches, vlrMin stays 0.0. The maximum and
                // suggested-price lookups below work the same way.
                Optional<AnalisePrVendaProdCen> cen = ana.getCenarios().stream()
                        .filter(i -> TMethods.isAffirmative(i.getCenarioEscolhido()) && TMethods.isEquals(i.getTipoAnalise(),
                                EnumConstAnalisePrecoVendaProduto.PRECO_MINIMO.getValue())).findFirst();
                Double vlrMin = 0.0;
                Double vlrMax = 0.0;
                Double vlrSug = 0.0;
                if (cen.isPresent()) {
                    vlrMin = cen.get().getResultado();
                }
                cen = ana.getCenarios().stream()
                        .filter(i -> TMethods.isAffirmative(i.getCenarioEscolhido()) && TMethods.isEquals(i.getTipoAnalise(),
                                EnumConstAnalisePrecoVendaProduto.PRECO_MAXIMO.getValue())).findFirst();
                if (cen.isPresent()) {
                    vlrMax = cen.get().getResultado();
                }
                cen = ana.getCenarios().stream()
                        .filter(i -> TMethods.isAffirmative(i.getCenarioEscolhido()) && TMethods.isEquals(i.getTipoAnalise(),
                                EnumConstAnalisePrecoVendaProduto.PRECO_VENDA.getValue())).findFirst();
                if (cen.isPresent()) {
                    vlrSug = cen.get().getResultado();
                }
                // Both rounding settings are set before ajustaValor is called, because the
                // adjustments below use them.
                helper.setFracaoArredondamento(txtFracaoArredondamento.getInteger());
                helper.setNrCasasDec(txtNRCasasDec.getInteger());
                // The sale price is set and the margin recalculated before the minimum and maximum
                // are written. calcPercMax and calcPercMin come last, so the percentages are
                // derived from the adjusted limit values. If only a suggested-price scenario was
                // chosen, the minimum and maximum are adjusted from 0.0.
                sel.setValorVenda(helper.ajustaValor(vlrSug));
                helper.calcMargemLucro();
                sel.setVlrMinimo(helper.ajustaValor(vlrMin));
                sel.setVlrMaximo(helper.ajustaValor(vlrMax));
                helper.calcPercMax();
                helper.calcPercMin();
            }
            // Runs only when the dialog returns an analysis; cancelling keeps the item's existing
            // one.
            if (ana != null) {
                sel.setAnalisePrecoVendaProduto(ana);
            }
        } catch (FrameDependenceException ex) {
            TLogger.get(this.getClass()).error(ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Clones with an empty restriction list, stamps the current date as the registration date and
     * clears the estimated date. Because of that, isValidBeforeSave will not accept the copy until
     * a new estimated date is entered.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        PreTabelaPrecoBase preTabela = (PreTabelaPrecoBase) toClone;
        List restrictionsToClone = new LinkedList();
        preTabela = (PreTabelaPrecoBase) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(preTabela, restrictionsToClone);
        preTabela.setDataCadastro(new Date());
        preTabela.setDataEstimada(null);
        return preTabela;
    }

}
