/*
 * Edits a base price table on one Swing screen: header fields, a product grid, a product-group
 * grid, state (UF) rows, price-analysis patterns, and side panels for last costs, price evolution
 * and stock. currentObjectToScreen fills the widgets from a loaded TabelaPrecoBase,
 * screenToCurrentObject builds a fresh entity from them, isValidBeforeSave checks that entity and
 * confirmAction saves and refreshes it through the service bean. Product and group grid rows are
 * HashMaps holding the entity under the key "item", so every bulk action reads that key, edits the
 * entity in place and repaints the grid. Bulk actions come from the cmbOpoes combo, whose entry
 * order must match the switch in processOption, or from option-menu ids 1 to 8; the slow ones run
 * as MentorRunnable background tasks.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProdutoComissao;
import com.touchcomp.basementorlogger.TLogger;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame;
import mentor.gui.frame.vendas.tabelaprecobase.model.GrupoProdutoTabBaseColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.GrupoProdutoTabBaseTableModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.ProdutoTabBaseColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.ProdutoTabBaseTableModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabAnalPrecoCenarioColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabAnalPrecoCenarioTableModel;
import mentor.service.StaticObjects;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import java.util.Arrays;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabBaseUFColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabBaseUFTableModel;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumType;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorservice.helpers.impl.tabelaprecobase.HelperTabelaPrecoBase;
import com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto.ServiceTabelaPrecoBaseImpl;
import com.touchcomp.basementorspringcontext.Context;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.Iterator;
import mentor.exception.LinkClassException;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentorcore.util.ExceptionUtilities;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;
import com.touchcomp.basementor.constants.enums.EnumConstPercentualValor;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBase;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseTabBaseVinc;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseUF;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorfiles.terminaisconsultapreco.gertec.FilesGertecAquivoPrecos;
import com.touchcomp.basementorservice.helpers.impl.pretabelaprecos.HelperPreTabelaPrecos;
import contato.manage.ContatoManageComponents;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.io.File;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.tabelaprecobase.relatorios.RelatorioIndividualTabelaPrecoBaseFrame;
import mentorcore.tools.DateUtil;
import com.touchcomp.basementor.constants.enums.analiseprecovendaproduto.EnumConstAnalisePrecoVendaProduto;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.TabelaPrecoBasePadAnaPr;
import com.touchcomp.basementorservice.service.impl.analiseprecovenda.ServiceAnalisePrecoVendaImpl;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.util.Map;
import java.util.Optional;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableCellRenderer;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto.ServiceTabelaPrecoBaseProdutoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorwebtasks.service.impl.geracaoarquivotabelapreco.ServiceTASKGeracaoArquivoXMLTabelaPrecoImpl;
import contatocore.util.ContatoFormatUtil;
import java.util.LinkedList;
import mentorcore.service.CoreServiceFactory;

/*
 * Frame of the base price table. It sets up the product, product group and
 * price-analysis tables and handles the popup that updates the commissions of
 * a base price table product.
 */
public class TabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener {

    private static final TLogger logger = TLogger.get(TabelaPrecoBaseFrame.class);

    /**
     * Update timestamp taken from the loaded table in currentObjectToScreen. screenToCurrentObject
     * writes it back unchanged, and pesquisarProdutos and pesquisarGrupoProdutos stamp it on every
     * new product or group line they create.
     */
    private Timestamp dataAtualizacao;

    /**
     * Analysis panel that exibirAnalise swaps into the lower half of pnlSplit. showAnalisePreco
     * loads the selected line's analysis into it, and afterShow initializes it.
     */
    private AnalisePrecoVendaNovoFrame pnlAnalisePrVendaProd = new AnalisePrecoVendaNovoFrame();
    /**
     * The constructor appends this panel as the last tab of contatoTabbedPane1, after the three
     * tabs that initComponents adds.
     */
    private AtualizarProdTabBaseIndFrame pnlAtualizarProdutosIndividuais = new AtualizarProdTabBaseIndFrame();
    private ContatoButton btnAdicionarItensAnalisePreco;
    /**
     * Fields whose names end in 1, plus txtPercMargem2 and txtTolerancia1, form a second copy of
     * the Produtos, Padrões, Grupo de Produtos, UF and Outros widgets, laid out in
     * contatoTabbedPane3 inside contatoPanel1. Loading, saving and every bulk action read only the
     * fields without the suffix.
     */
    private ContatoButton btnAdicionarItensAnalisePreco1;
    private ContatoSearchButton btnAdicionarUF;
    private ContatoSearchButton btnAdicionarUF1;
    private ContatoButton btnAlterarMargemLucroGrProd;
    private ContatoButton btnAlterarMargemLucroGrProd1;
    private ContatoButton btnAlterarPrecoVendaGrProd;
    private ContatoButton btnAlterarPrecoVendaGrProd1;
    private ContatoButton btnBuscarUltPrecoCustoGrProd;
    private ContatoButton btnBuscarUltPrecoCustoGrProd1;
    private ContatoSearchButton btnPesquisarGrupoProdutos;
    private ContatoSearchButton btnPesquisarGrupoProdutos1;
    private ContatoButton btnRemoverItensAnalisePreco;
    private ContatoButton btnRemoverItensAnalisePreco1;
    private ContatoDeleteButton btnRemoverUF;
    private ContatoDeleteButton btnRemoverUF1;
    private ContatoCheckBox chcExibirBonus;
    private ContatoCheckBox chcExibirDataValidade;
    private ContatoCheckBox chcExibirEspecie;
    private ContatoCheckBox chcExibirEspecie1;
    private ContatoCheckBox chcExibirFabricante;
    private ContatoCheckBox chcExibirFabricante1;
    private ContatoCheckBox chcExibirPercMinMax;
    private ContatoCheckBox chcExibirPercMinMax1;
    private ContatoCheckBox chcExibirPercTributario;
    private ContatoCheckBox chcExibirSubespecie;
    private ContatoCheckBox chcExibirSubespecie1;
    private ContatoCheckBox chcExibirTipoItem;
    private ContatoCheckBox chcExibirUltCompra;
    private ContatoCheckBox chcExibirUltModificacao;
    private ContatoCheckBox chcExibirUnidadeMedida;
    private ContatoCheckBox chcTabelaUsoInterno;
    /**
     * When this box is unchecked, precoInValido in the getTable renderer returns 0 for every line,
     * so no line is colored. Toggling it repaints tblProdutos through itemStateChanged, so the
     * colors appear or vanish at once.
     */
    private ContatoCheckBox chcValidarPrecos;
    private ContatoCheckBox chcValidarPrecos1;
    private ContatoCheckBox ckbTabelaPrincipal;
    private ContatoCheckBox ckbTabelaPrincipal1;
    private MentorComboBox cmbMoeda;
    private MentorComboBox cmbMoeda1;
    /**
     * Action chooser. initCombo fills it and processOption turns the selected index into a bulk
     * action, so its entry order and the switch cases must be changed together.
     */
    private ContatoComboBox cmbOpoes;
    private ContatoComboBox cmbOpoes1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel23;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel26;
    private ContatoPanel contatoPanel27;
    private ContatoPanel contatoPanel28;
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
    /**
     * Holds the three display-mode radio buttons of both widget sets, so selecting any one of the
     * six deselects the other five.
     */
    private ContatoButtonGroup groupTipoExibicao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblMoeda;
    private ContatoLabel lblMoeda1;
    /**
     * Lower-half evolution panel, refreshed by showUltimosPrecos for the selected line.
     * pnlEvolucaoPrecos2 is a separate top-level tab and is not fed by the selection listener.
     */
    private EvolucaoTabPrecosBaseFrame pnlEvolucaoPrecos;
    private EvolucaoTabPrecosBaseFrame pnlEvolucaoPrecos1;
    private EvolucaoTabPrecosBaseFrame pnlEvolucaoPrecos2;
    private ContatoPanel pnlPadroes;
    private ContatoPanel pnlPadroes1;
    /**
     * Receives the loaded table in currentObjectToScreen and null in clearScreen, so it always
     * shows the table currently on screen.
     */
    private TabelaBasePrecosEstoqueFrame pnlPrecoEstoque;
    /**
     * Vertical split: the product grid is on top, and the bottom is switched between tabEvolucao
     * and pnlAnalisePrVendaProd, or hidden, by the display-mode radio buttons.
     */
    private ContatoSplitPane pnlSplit;
    private ContatoSplitPane pnlSplit1;
    /**
     * Its selected object is saved as tabelaPrecoVinculada. isValidBeforeSave rejects a link to
     * the table itself, and a linked table lets validarProdutos accept an empty product list.
     */
    private SearchEntityFrame pnlTabelaPrecoVinculada;
    /**
     * Filled by showUltimosCustos with the last costs of the selected line's product.
     */
    private UltimosCustosProdFrame pnlUltimosCustos;
    private UltimosCustosProdFrame pnlUltimosCustos1;
    private ContatoRadioButton rdbExibirAnalise;
    private ContatoRadioButton rdbExibirAnalise1;
    private ContatoRadioButton rdbExibirEvolucao;
    private ContatoRadioButton rdbExibirEvolucao1;
    private ContatoRadioButton rdbNaoExibir;
    private ContatoRadioButton rdbNaoExibir1;
    private ContatoTabbedPane tabEvolucao;
    private ContatoTabbedPane tabEvolucao1;
    /**
     * Rows are HashMaps with the TabelaPrecoBaseGrupoProdutos entity under "item" plus its cost
     * and sale values, built by convertToHashGrupoProdutos.
     */
    private ContatoTable tblGrupoProdutos;
    private ContatoTable tblGrupoProdutos1;
    /**
     * Rows are TabelaPrecoBasePadAnaPr entities held directly, not wrapped in maps. They are saved
     * as padroesAnaPreco and sent to the price analysis.
     */
    private ContatoTable tblItensAnalisePreco;
    private ContatoTable tblItensAnalisePreco1;
    /**
     * Rows are HashMaps with the TabelaPrecoBaseProduto under "item". The grid is built by
     * getTable, whose renderer colors lines by price tolerance.
     */
    private ContatoTable tblProdutos;
    private ContatoTable tblProdutos1;
    /**
     * Rows are TabelaPrecoBaseUF entities held directly. getUfs hands this list to the saved
     * table.
     */
    private ContatoTable tblUF;
    private ContatoTable tblUF1;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * Decimal places saved as nrCasasDec and used by atualizarPrecos, where 0 means 2. Leaving the
     * field rebuilds the product grid columns in focusLost.
     */
    private ContatoShortTextField txtNrCasasDecimais;
    private ContatoShortTextField txtNrCasasDecimais1;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercComissao1;
    private ContatoDoubleTextField txtPercMargem1;
    private ContatoDoubleTextField txtPercMargem2;
    private ContatoDoubleTextField txtPercMaxComissao;
    private ContatoDoubleTextField txtPercMaxComissao1;
    private ContatoDoubleTextField txtPercMaxPreco;
    private ContatoDoubleTextField txtPercMaxPreco1;
    private ContatoDoubleTextField txtPercMinComissao;
    private ContatoDoubleTextField txtPercMinComissao1;
    private ContatoDoubleTextField txtPercMinPreco;
    private ContatoDoubleTextField txtPercMinPreco1;
    private ContatoDoubleTextField txtTolerancia1;
    /**
     * Saved as toleranciaPrecoAbaixo. Together with txtToleranciaAcima it is passed to the price
     * analysis in analisarPrecosInternal.
     */
    private ContatoDoubleTextField txtToleranciaAbaixo;
    private ContatoDoubleTextField txtToleranciaAcima;

    /**
     * Order matters. initComponents creates every widget; initFields then wires listeners, sets
     * the UF model and hides the lower split half; initTables installs the product, group and
     * pattern models. Both later steps touch widgets that must already exist.
     */
    public TabelaPrecoBaseFrame() {
        initComponents();
        initFields();
        initTables();

        // Added here rather than in initComponents, so it becomes the fourth tab after Tabela de
        // Preço, Evolução Preços and Preço Vs Estoque.
        contatoTabbedPane1.addTab("Atualizar Produtos Individuais", pnlAtualizarProdutosIndividuais);
    }

    /**
     * Replaces the plain models set in initComponents with the price-table models. The product and
     * group models are subclassed so that a cell edit leaves the same entity under "item" in the
     * row map.
     */
    private void initTables() {
        tblProdutos.setProcessFocusFirstCell(false);
        tblProdutos.setGetOutTableLastCell(false);
        tblProdutos.setModel(new ProdutoTabBaseTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                List itemPrecoAlterado = new ArrayList();
                // Reads the entity before delegating and puts that same reference back under
                // "item" after super.setValueAt, so the row keeps pointing at the entity it held
                // before the edit.
                HashMap h = (HashMap) getObject(row);
                TabelaPrecoBaseProduto vo = (TabelaPrecoBaseProduto) h.get("item");
                super.setValueAt(aValue, row, column);
                h.put("item", vo);
                itemPrecoAlterado.add(h);
            }
        });
        tblProdutos.setColumnModel(new ProdutoTabBaseColumnModel());
        // Each selection change refreshes the lower panels for the newly selected line.
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                showLastStats();
            }

            private void showLastStats() {

                // invokeLater defers the refresh until the current selection event has been
                // handled, so getSelectedObject reads the settled selection. A null selection,
                // such as after the grid is emptied, returns early.
                EventQueue.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        HashMap h = (HashMap) tblProdutos.getSelectedObject();
                        if (h == null) {
                            return;
                        }
                        TabelaPrecoBaseProduto tbp = (TabelaPrecoBaseProduto) h.get("item");
                        // Three views are refreshed from the same line: last costs of its product,
                        // its price evolution inside the current table, and its price analysis.
                        showUltimosCustos(tbp);
                        showUltimosPrecos(tbp);
                        showAnalisePreco(tbp);

                    }

                });
            }
        });

        tblProdutos.setGetOutTableLastCell(false);
        tblProdutos.setProcessFocusFirstCell(false);
        // Only the right mouse button (BUTTON3) opens the commission popup; other clicks are left
        // to normal selection handling.
        tblProdutos.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getButton() == MouseEvent.BUTTON3) {
                    tblProdutosMouseClickedAct(evt);
                }
            }

        });
        // Makes the product grid editable, so users can type values straight into its cells.
        tblProdutos.setReadWrite();

        // Same wrapping as the product model, for the group lines.
        tblGrupoProdutos.setModel(new GrupoProdutoTabBaseTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                List itemPrecoAlterado = new ArrayList();
                HashMap h = (HashMap) getObject(row);
                TabelaPrecoBaseGrupoProdutos vo = (TabelaPrecoBaseGrupoProdutos) h.get("item");
                super.setValueAt(aValue, row, column);
                h.put("item", vo);
                itemPrecoAlterado.add(h);
            }
        });
        tblGrupoProdutos.setColumnModel(new GrupoProdutoTabBaseColumnModel());
        tblGrupoProdutos.setReadWrite();

        // Pattern rows are added blank by adicionarItensAnalisePreco and filled in place in this
        // editable grid.
        tblItensAnalisePreco.setModel(new TabAnalPrecoCenarioTableModel(null));
        tblItensAnalisePreco.setColumnModel(new TabAnalPrecoCenarioColumnModel());
        tblItensAnalisePreco.setReadWrite();
    }

    /**
     * Builds the popup only when the billing options allow multiple commissions (flag value 1);
     * otherwise a right click shows nothing. The menu appears at the click point, relative to
     * tblProdutos.
     */
    private void tblProdutosMouseClickedAct(MouseEvent event) {

        if (StaticObjects.getOpcoesFaturamento().getPermitirMultiplasComissoes().equals((short) 1)) {
            JPopupMenu j = new JPopupMenu();
            JMenuItem jm = new JMenuItem("Atualizar Comissões");
            jm.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    openDialog();
                }
            });
            j.add(jm);
            j.show(tblProdutos, event.getX(), event.getY());
        }
    }

    /**
     * Edits the commission bands of the selected product line, only in state 1, the same state
     * marcarDesmarcarAtivoItens requires. The commissions go to AtualizarComissaoDialog as maps. A
     * non-null result replaces the whole list with entities rebuilt from the returned maps; a null
     * result keeps the old list.
     */
    private void openDialog() {
        if (getCurrentState() == 1) {
            HashMap h = (HashMap) tblProdutos.getSelectedObject();
            if (h != null) {
                TabelaPrecoBaseProduto m = (TabelaPrecoBaseProduto) h.get("item");

                List dados = getDadosMultiplasComissoes(m.getComissoes());
                List<HashMap> comissoes = AtualizarComissaoDialog.showDialog(dados, m.getProduto());
                if (comissoes != null) {
                    List<TabelaPrecoBaseProdutoComissao> lista = new ArrayList<>();
                    for (HashMap hh : comissoes) {
                        TabelaPrecoBaseProdutoComissao t = new TabelaPrecoBaseProdutoComissao();
                        // Only maps that carry an IDENTIFICADOR get it back, so rows added in the
                        // dialog stay without an identifier while edited rows keep theirs.
                        if (hh.get("IDENTIFICADOR") != null) {
                            t.setIdentificador((Long) hh.get("IDENTIFICADOR"));
                        }
                        t.setPercComissao((Double) hh.get("PERC_COMISSAO"));
                        t.setValorVendaInicial((Double) hh.get("VALOR_INICIAL"));
                        t.setValorVendaFinal((Double) hh.get("VALOR_FINAL"));
                        t.setAtivo((Short) hh.get("ATIVO"));
                        // The back-reference comes from m itself; the TAB_PRECO_BASE_PRODUTO key
                        // put in by getDadosMultiplasComissoes is not read back.
                        t.setTabelaPrecoBaseProduto(m);
                        lista.add(t);
                    }
                    m.setComissoes(lista);
                }
            }
        }
    }

    /**
     * Builds the price table screen: its tabs, panels, tables and fields.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        groupTipoExibicao = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        lblDataInicial = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        pnlSplit = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        cmbOpoes = new ContatoComboBox();
        chcExibirFabricante = new ContatoCheckBox();
        chcExibirEspecie = new ContatoCheckBox();
        chcExibirSubespecie = new ContatoCheckBox();
        chcExibirPercMinMax = new ContatoCheckBox();
        chcValidarPrecos = new ContatoCheckBox();
        chcExibirUnidadeMedida = new ContatoCheckBox();
        chcExibirBonus = new ContatoCheckBox();
        chcExibirDataValidade = new ContatoCheckBox();
        chcExibirUltCompra = new ContatoCheckBox();
        chcExibirUltModificacao = new ContatoCheckBox();
        contatoPanel28 = new ContatoPanel();
        rdbExibirAnalise = new ContatoRadioButton();
        rdbExibirEvolucao = new ContatoRadioButton();
        rdbNaoExibir = new ContatoRadioButton();
        chcExibirTipoItem = new ContatoCheckBox();
        chcExibirPercTributario = new ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        // Created through getTable instead of a plain ContatoTable, so this grid gets the renderer
        // that paints lines yellow or red from the price analysis.
        tblProdutos = getTable();
        tabEvolucao = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        pnlEvolucaoPrecos = new EvolucaoTabPrecosBaseFrame();
        contatoPanel9 = new ContatoPanel();
        pnlUltimosCustos = new UltimosCustosProdFrame();
        pnlPadroes = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtPercMinComissao = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        txtPercMaxComissao = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtPercMinPreco = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtPercMaxPreco = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtPercComissao = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtPercMargem1 = new ContatoDoubleTextField();
        txtNrCasasDecimais = new ContatoShortTextField();
        contatoLabel8 = new ContatoLabel();
        txtToleranciaAbaixo = new ContatoDoubleTextField();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel15 = new ContatoPanel();
        pnlSplit1 = new ContatoSplitPane();
        contatoPanel16 = new ContatoPanel();
        contatoPanel17 = new ContatoPanel();
        cmbOpoes1 = new ContatoComboBox();
        chcExibirFabricante1 = new ContatoCheckBox();
        chcExibirEspecie1 = new ContatoCheckBox();
        chcExibirSubespecie1 = new ContatoCheckBox();
        chcExibirPercMinMax1 = new ContatoCheckBox();
        rdbExibirAnalise1 = new ContatoRadioButton();
        rdbExibirEvolucao1 = new ContatoRadioButton();
        rdbNaoExibir1 = new ContatoRadioButton();
        chcValidarPrecos1 = new ContatoCheckBox();
        jScrollPane5 = new JScrollPane();
        tblProdutos1 = getTable();
        tabEvolucao1 = new ContatoTabbedPane();
        contatoPanel18 = new ContatoPanel();
        pnlEvolucaoPrecos1 = new EvolucaoTabPrecosBaseFrame();
        contatoPanel19 = new ContatoPanel();
        pnlUltimosCustos1 = new UltimosCustosProdFrame();
        pnlPadroes1 = new ContatoPanel();
        contatoPanel20 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtPercMinComissao1 = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtPercMaxComissao1 = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtPercMinPreco1 = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtPercMaxPreco1 = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        txtPercComissao1 = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        txtPercMargem2 = new ContatoDoubleTextField();
        txtNrCasasDecimais1 = new ContatoShortTextField();
        contatoLabel16 = new ContatoLabel();
        txtTolerancia1 = new ContatoDoubleTextField();
        jScrollPane6 = new JScrollPane();
        tblItensAnalisePreco1 = new ContatoTable();
        contatoPanel21 = new ContatoPanel();
        btnAdicionarItensAnalisePreco1 = new ContatoButton();
        btnRemoverItensAnalisePreco1 = new ContatoButton();
        contatoPanel22 = new ContatoPanel();
        contatoPanel23 = new ContatoPanel();
        contatoPanel24 = new ContatoPanel();
        btnBuscarUltPrecoCustoGrProd1 = new ContatoButton();
        btnPesquisarGrupoProdutos1 = new ContatoSearchButton();
        btnAlterarMargemLucroGrProd1 = new ContatoButton();
        btnAlterarPrecoVendaGrProd1 = new ContatoButton();
        jScrollPane7 = new JScrollPane();
        tblGrupoProdutos1 = new ContatoTable();
        contatoPanel25 = new ContatoPanel();
        contatoPanel26 = new ContatoPanel();
        btnAdicionarUF1 = new ContatoSearchButton();
        btnRemoverUF1 = new ContatoDeleteButton();
        jScrollPane8 = new JScrollPane();
        tblUF1 = new ContatoTable();
        contatoPanel27 = new ContatoPanel();
        cmbMoeda1 = new MentorComboBox();
        lblMoeda1 = new ContatoLabel();
        ckbTabelaPrincipal1 = new ContatoCheckBox();
        txtToleranciaAcima = new ContatoDoubleTextField();
        contatoLabel17 = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        tblItensAnalisePreco = new ContatoTable();
        contatoPanel13 = new ContatoPanel();
        btnAdicionarItensAnalisePreco = new ContatoButton();
        btnRemoverItensAnalisePreco = new ContatoButton();
        contatoPanel10 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        contatoPanel12 = new ContatoPanel();
        btnBuscarUltPrecoCustoGrProd = new ContatoButton();
        btnPesquisarGrupoProdutos = new ContatoSearchButton();
        btnAlterarMargemLucroGrProd = new ContatoButton();
        btnAlterarPrecoVendaGrProd = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblGrupoProdutos = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarUF = new ContatoSearchButton();
        btnRemoverUF = new ContatoDeleteButton();
        jScrollPane3 = new JScrollPane();
        tblUF = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        cmbMoeda = new MentorComboBox();
        lblMoeda = new ContatoLabel();
        ckbTabelaPrincipal = new ContatoCheckBox();
        pnlTabelaPrecoVinculada = new SearchEntityFrame();
        chcTabelaUsoInterno = new ContatoCheckBox();
        pnlEvolucaoPrecos2 = new EvolucaoTabPrecosBaseFrame();
        pnlAtualizarProdutosIndividuais = new AtualizarProdTabBaseIndFrame();
        pnlPrecoEstoque = new TabelaBasePrecosEstoqueFrame();
        // The panel holds a single cell, contatoTabbedPane1, which is added at the end of this
        // method once all its tabs are built.
        setLayout(new GridBagLayout());
        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(lblIdentificador, gridBagConstraints);
        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataInicial, gridBagConstraints);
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
        txtDataInicial.setToolTipText("Informe a Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtDataInicial, gridBagConstraints);
        txtDataFinal.setToolTipText("Informe a Data Finall");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel3.add(txtDataFinal, gridBagConstraints);
        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(lblDataFinal, gridBagConstraints);
        lblDescricao.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(lblDescricao, gridBagConstraints);
        txtDescricao.setToolTipText("Informe a Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 2, 0);
        contatoPanel3.add(txtDescricao, gridBagConstraints);
        // Orientation 0 is JSplitPane.VERTICAL_SPLIT, so the product grid sits above the evolution
        // and cost tabs, with the divider starting 250 pixels from the top.
        pnlSplit.setDividerLocation(250);
        pnlSplit.setOrientation(0);
        contatoPanel2.setMinimumSize(new Dimension(550, 50));
        contatoPanel2.setPreferredSize(new Dimension(530, 50));
        // The combo's real work runs from itemStateChanged, through the item listener that
        // initFields registers.
        cmbOpoes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbOpoesActionPerformed(evt);
            }
        });
        contatoPanel2.add(cmbOpoes, new GridBagConstraints());
        chcExibirFabricante.setText("Exibir Fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirFabricante, gridBagConstraints);
        chcExibirEspecie.setText("Exibir Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirEspecie, gridBagConstraints);
        chcExibirSubespecie.setText("Exibir Subespecie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirSubespecie, gridBagConstraints);
        chcExibirPercMinMax.setText("Exibir % Min/Max");
        chcExibirPercMinMax.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirPercMinMaxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirPercMinMax, gridBagConstraints);
        chcValidarPrecos.setText("Val. Pre\u00e7os");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcValidarPrecos, gridBagConstraints);
        chcExibirUnidadeMedida.setText("Exibir Un. Med");
        chcExibirUnidadeMedida.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirUnidadeMedidaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirUnidadeMedida, gridBagConstraints);
        chcExibirBonus.setText("Exibir B\u00f4nus");
        chcExibirBonus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirBonusActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirBonus, gridBagConstraints);
        chcExibirDataValidade.setText("Exibir Data Val.");
        chcExibirDataValidade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirDataValidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirDataValidade, gridBagConstraints);
        chcExibirUltCompra.setText("Exibir Dt. \u00falt. Compra");
        chcExibirUltCompra.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirUltCompraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirUltCompra, gridBagConstraints);
        chcExibirUltModificacao.setText("Exibir \u00dalt. Modifica\u00e7\u00e3o");
        chcExibirUltModificacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirUltModificacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirUltModificacao, gridBagConstraints);
        // All display-mode radio buttons share groupTipoExibicao. Selecting one fires item events
        // that itemStateChanged routes to exibirAnalise, exibirEvolucao or
        // ocultarPainelEvolucaoVendas.
        groupTipoExibicao.add(rdbExibirAnalise);
        rdbExibirAnalise.setText("Exibir an\u00e1lise");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel28.add(rdbExibirAnalise, gridBagConstraints);
        groupTipoExibicao.add(rdbExibirEvolucao);
        rdbExibirEvolucao.setText("Exibir Evolu\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel28.add(rdbExibirEvolucao, gridBagConstraints);
        groupTipoExibicao.add(rdbNaoExibir);
        rdbNaoExibir.setText("N\u00e3o exibir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel28.add(rdbNaoExibir, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoPanel28, gridBagConstraints);
        chcExibirTipoItem.setText("Exibir Tipo Item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirTipoItem, gridBagConstraints);
        chcExibirPercTributario.setText("Exibir % Desconto Tribut\u00e1rio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirPercTributario, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel4.add(contatoPanel2, gridBagConstraints);
        jScrollPane1.setMinimumSize(new Dimension(700, 292));
        jScrollPane1.setPreferredSize(new Dimension(700, 292));
        // initTables replaces this model with ProdutoTabBaseTableModel once initComponents
        // returns, so these four columns never reach the user.
        tblProdutos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblProdutos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);
        // Top half of the split: the option bar with the display checkboxes above the product
        // grid.
        pnlSplit.setLeftComponent(contatoPanel4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(pnlEvolucaoPrecos, gridBagConstraints);
        tabEvolucao.addTab("Evolu\u00e7\u00e3o", contatoPanel8);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(pnlUltimosCustos, gridBagConstraints);
        tabEvolucao.addTab("\u00daltimos custos", contatoPanel9);
        // The evolution and last-cost tabs start in the lower half. exibirAnalise swaps
        // pnlAnalisePrVendaProd in and exibirEvolucao puts this back.
        pnlSplit.setRightComponent(tabEvolucao);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(pnlSplit, gridBagConstraints);
        contatoTabbedPane2.addTab("Produtos", contatoPanel7);
        // Default percentages for new lines. pesquisarProdutos copies these fields into each new
        // product line and pesquisarGrupoProdutos into each new group line; screenToCurrentObject
        // also saves them on the table.
        contatoPanel1.setMinimumSize(new Dimension(471, 42));
        contatoPanel1.setPreferredSize(new Dimension(471, 42));
        contatoLabel4.setText("% Margem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);
        contatoLabel1.setText("% Min. Comiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);
        txtPercMinComissao.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMinComissao, gridBagConstraints);
        contatoLabel2.setText("% Comiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);
        txtPercMaxComissao.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMaxComissao, gridBagConstraints);
        contatoLabel3.setText("% Min. Pre\u00e7o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);
        txtPercMinPreco.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMinPreco, gridBagConstraints);
        contatoLabel5.setText("Toler\u00e2ncia abaixo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);
        txtPercMaxPreco.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMaxPreco, gridBagConstraints);
        contatoLabel6.setText("%Max. Comiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);
        txtPercComissao.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercComissao, gridBagConstraints);
        contatoLabel7.setText("Nr Casas Decimais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);
        txtPercMargem1.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMargem1, gridBagConstraints);
        txtNrCasasDecimais.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNrCasasDecimais, gridBagConstraints);
        contatoLabel8.setText("% Max. Pre\u00e7o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);
        txtToleranciaAbaixo.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtToleranciaAbaixo, gridBagConstraints);
        // Second product split, set up like pnlSplit but placed inside contatoTabbedPane3.
        pnlSplit1.setDividerLocation(250);
        pnlSplit1.setOrientation(0);
        contatoPanel17.setMinimumSize(new Dimension(550, 25));
        contatoPanel17.setPreferredSize(new Dimension(530, 25));
        contatoPanel17.add(cmbOpoes1, new GridBagConstraints());
        chcExibirFabricante1.setText("Exibir Fabricante");
        contatoPanel17.add(chcExibirFabricante1, new GridBagConstraints());
        chcExibirEspecie1.setText("Exibir Especie");
        contatoPanel17.add(chcExibirEspecie1, new GridBagConstraints());
        chcExibirSubespecie1.setText("Exibir Subespecie");
        contatoPanel17.add(chcExibirSubespecie1, new GridBagConstraints());
        chcExibirPercMinMax1.setText("Exibir % Min/Max");
        contatoPanel17.add(chcExibirPercMinMax1, new GridBagConstraints());
        groupTipoExibicao.add(rdbExibirAnalise1);
        rdbExibirAnalise1.setText("Exibir an\u00e1lise");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(rdbExibirAnalise1, gridBagConstraints);
        groupTipoExibicao.add(rdbExibirEvolucao1);
        rdbExibirEvolucao1.setText("Exibir Evolu\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(rdbExibirEvolucao1, gridBagConstraints);
        groupTipoExibicao.add(rdbNaoExibir1);
        // The only radio button that starts selected. Because groupTipoExibicao holds both sets,
        // it is the initial choice among all six.
        rdbNaoExibir1.setSelected(true);
        rdbNaoExibir1.setText("N\u00e3o exibir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(rdbNaoExibir1, gridBagConstraints);
        chcValidarPrecos1.setText("Val. Pre\u00e7os");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(chcValidarPrecos1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel16.add(contatoPanel17, gridBagConstraints);
        jScrollPane5.setMinimumSize(new Dimension(700, 292));
        jScrollPane5.setPreferredSize(new Dimension(700, 292));
        tblProdutos1.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane5.setViewportView(tblProdutos1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel16.add(jScrollPane5, gridBagConstraints);
        pnlSplit1.setLeftComponent(contatoPanel16);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel18.add(pnlEvolucaoPrecos1, gridBagConstraints);
        tabEvolucao1.addTab("Evolu\u00e7\u00e3o", contatoPanel18);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel19.add(pnlUltimosCustos1, gridBagConstraints);
        tabEvolucao1.addTab("\u00daltimos custos", contatoPanel19);
        pnlSplit1.setRightComponent(tabEvolucao1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel15.add(pnlSplit1, gridBagConstraints);
        contatoTabbedPane3.addTab("Produtos", contatoPanel15);
        contatoPanel20.setMinimumSize(new Dimension(471, 42));
        contatoPanel20.setPreferredSize(new Dimension(471, 42));
        contatoLabel9.setText("% Margem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel9, gridBagConstraints);
        contatoLabel10.setText("% Min. Comiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel10, gridBagConstraints);
        txtPercMinComissao1.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMinComissao1, gridBagConstraints);
        contatoLabel11.setText("% Comiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel11, gridBagConstraints);
        txtPercMaxComissao1.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMaxComissao1, gridBagConstraints);
        contatoLabel12.setText("% Min. Pre\u00e7o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel12, gridBagConstraints);
        txtPercMinPreco1.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMinPreco1, gridBagConstraints);
        contatoLabel13.setText("Toler\u00e2ncia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel13, gridBagConstraints);
        txtPercMaxPreco1.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMaxPreco1, gridBagConstraints);
        contatoLabel14.setText("%Max. Comiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel14, gridBagConstraints);
        txtPercComissao1.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercComissao1, gridBagConstraints);
        contatoLabel15.setText("Nr Casas Decimais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel15, gridBagConstraints);
        txtPercMargem2.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMargem2, gridBagConstraints);
        txtNrCasasDecimais1.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(txtNrCasasDecimais1, gridBagConstraints);
        contatoLabel16.setText("% Max. Pre\u00e7o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel16, gridBagConstraints);
        txtTolerancia1.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtTolerancia1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlPadroes1.add(contatoPanel20, gridBagConstraints);
        jScrollPane6.setMinimumSize(new Dimension(700, 292));
        jScrollPane6.setPreferredSize(new Dimension(700, 292));
        tblItensAnalisePreco1.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane6.setViewportView(tblItensAnalisePreco1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 1.2;
        pnlPadroes1.add(jScrollPane6, gridBagConstraints);
        btnAdicionarItensAnalisePreco1.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAdicionarItensAnalisePreco1.setText("Adicionar");
        btnAdicionarItensAnalisePreco1.setMinimumSize(new Dimension(120, 25));
        btnAdicionarItensAnalisePreco1.setPreferredSize(new Dimension(120, 25));
        contatoPanel21.add(btnAdicionarItensAnalisePreco1, new GridBagConstraints());
        btnRemoverItensAnalisePreco1.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverItensAnalisePreco1.setText("Remover");
        btnRemoverItensAnalisePreco1.setMinimumSize(new Dimension(120, 25));
        btnRemoverItensAnalisePreco1.setPreferredSize(new Dimension(120, 25));
        contatoPanel21.add(btnRemoverItensAnalisePreco1, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlPadroes1.add(contatoPanel21, gridBagConstraints);
        contatoTabbedPane3.addTab("Padr\u00f5es", pnlPadroes1);
        contatoPanel24.setMinimumSize(new Dimension(550, 23));
        contatoPanel24.setPreferredSize(new Dimension(530, 23));
        btnBuscarUltPrecoCustoGrProd1.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnBuscarUltPrecoCustoGrProd1.setText("Buscar Pre\u00e7o Custo");
        btnBuscarUltPrecoCustoGrProd1.setMinimumSize(new Dimension(170, 20));
        btnBuscarUltPrecoCustoGrProd1.setPreferredSize(new Dimension(170, 20));
        btnBuscarUltPrecoCustoGrProd1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarUltPrecoCustoGrProd1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel24.add(btnBuscarUltPrecoCustoGrProd1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel24.add(btnPesquisarGrupoProdutos1, gridBagConstraints);
        btnAlterarMargemLucroGrProd1.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnAlterarMargemLucroGrProd1.setText("Alterar Margem Lucro");
        btnAlterarMargemLucroGrProd1.setMinimumSize(new Dimension(190, 20));
        btnAlterarMargemLucroGrProd1.setPreferredSize(new Dimension(190, 20));
        btnAlterarMargemLucroGrProd1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarMargemLucroGrProd1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel24.add(btnAlterarMargemLucroGrProd1, gridBagConstraints);
        btnAlterarPrecoVendaGrProd1.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnAlterarPrecoVendaGrProd1.setText("Alterar Pre\u00e7o Venda");
        btnAlterarPrecoVendaGrProd1.setMinimumSize(new Dimension(190, 20));
        btnAlterarPrecoVendaGrProd1.setPreferredSize(new Dimension(190, 20));
        btnAlterarPrecoVendaGrProd1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarPrecoVendaGrProd1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel24.add(btnAlterarPrecoVendaGrProd1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel23.add(contatoPanel24, gridBagConstraints);
        jScrollPane7.setMinimumSize(new Dimension(700, 292));
        jScrollPane7.setPreferredSize(new Dimension(700, 292));
        tblGrupoProdutos1.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane7.setViewportView(tblGrupoProdutos1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel23.add(jScrollPane7, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel22.add(contatoPanel23, gridBagConstraints);
        contatoTabbedPane3.addTab("Grupo de Produtos", contatoPanel22);
        contatoPanel26.add(btnAdicionarUF1, new GridBagConstraints());
        contatoPanel26.add(btnRemoverUF1, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 13;
        contatoPanel25.add(contatoPanel26, gridBagConstraints);
        tblUF1.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane8.setViewportView(tblUF1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel25.add(jScrollPane8, gridBagConstraints);
        contatoTabbedPane3.addTab("UF", contatoPanel25);
        cmbMoeda1.setMaximumSize(new Dimension(400, 20));
        cmbMoeda1.setMinimumSize(new Dimension(300, 20));
        cmbMoeda1.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel27.add(cmbMoeda1, gridBagConstraints);
        lblMoeda1.setText("Moeda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel27.add(lblMoeda1, gridBagConstraints);
        ckbTabelaPrincipal1.setText("Tabela Principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        contatoPanel27.add(ckbTabelaPrincipal1, gridBagConstraints);
        contatoTabbedPane3.addTab("Outros", contatoPanel27);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // contatoTabbedPane3, holding the second widget set, is nested at row 6 of the defaults
        // header panel contatoPanel1.
        contatoPanel1.add(contatoTabbedPane3, gridBagConstraints);
        txtToleranciaAcima.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtToleranciaAcima, gridBagConstraints);
        contatoLabel17.setText("Toler\u00e2ncia Acima");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel17, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        // contatoPanel1 spans two rows at the top of the Padrões tab, above the add/remove buttons
        // (row 2) and the pattern grid (row 3).
        pnlPadroes.add(contatoPanel1, gridBagConstraints);
        jScrollPane4.setMinimumSize(new Dimension(700, 292));
        jScrollPane4.setPreferredSize(new Dimension(700, 292));
        // Replaced by TabAnalPrecoCenarioTableModel in initTables.
        tblItensAnalisePreco.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblItensAnalisePreco);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 1.2;
        pnlPadroes.add(jScrollPane4, gridBagConstraints);
        btnAdicionarItensAnalisePreco.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAdicionarItensAnalisePreco.setText("Adicionar");
        btnAdicionarItensAnalisePreco.setMinimumSize(new Dimension(120, 25));
        btnAdicionarItensAnalisePreco.setPreferredSize(new Dimension(120, 25));
        contatoPanel13.add(btnAdicionarItensAnalisePreco, new GridBagConstraints());
        btnRemoverItensAnalisePreco.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverItensAnalisePreco.setText("Remover");
        btnRemoverItensAnalisePreco.setMinimumSize(new Dimension(120, 25));
        btnRemoverItensAnalisePreco.setPreferredSize(new Dimension(120, 25));
        contatoPanel13.add(btnRemoverItensAnalisePreco, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlPadroes.add(contatoPanel13, gridBagConstraints);
        contatoTabbedPane2.addTab("Padr\u00f5es", pnlPadroes);
        contatoPanel12.setMinimumSize(new Dimension(550, 23));
        contatoPanel12.setPreferredSize(new Dimension(530, 23));
        btnBuscarUltPrecoCustoGrProd.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnBuscarUltPrecoCustoGrProd.setText("Buscar Pre\u00e7o Custo");
        btnBuscarUltPrecoCustoGrProd.setMinimumSize(new Dimension(170, 20));
        btnBuscarUltPrecoCustoGrProd.setPreferredSize(new Dimension(170, 20));
        btnBuscarUltPrecoCustoGrProd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarUltPrecoCustoGrProdActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel12.add(btnBuscarUltPrecoCustoGrProd, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel12.add(btnPesquisarGrupoProdutos, gridBagConstraints);
        btnAlterarMargemLucroGrProd.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnAlterarMargemLucroGrProd.setText("Alterar Margem Lucro");
        btnAlterarMargemLucroGrProd.setMinimumSize(new Dimension(190, 20));
        btnAlterarMargemLucroGrProd.setPreferredSize(new Dimension(190, 20));
        btnAlterarMargemLucroGrProd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarMargemLucroGrProdActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel12.add(btnAlterarMargemLucroGrProd, gridBagConstraints);
        btnAlterarPrecoVendaGrProd.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnAlterarPrecoVendaGrProd.setText("Alterar Pre\u00e7o Venda");
        btnAlterarPrecoVendaGrProd.setMinimumSize(new Dimension(190, 20));
        btnAlterarPrecoVendaGrProd.setPreferredSize(new Dimension(190, 20));
        btnAlterarPrecoVendaGrProd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarPrecoVendaGrProdActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel12.add(btnAlterarPrecoVendaGrProd, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel11.add(contatoPanel12, gridBagConstraints);
        jScrollPane2.setMinimumSize(new Dimension(700, 292));
        jScrollPane2.setPreferredSize(new Dimension(700, 292));
        // Replaced by GrupoProdutoTabBaseTableModel in initTables.
        tblGrupoProdutos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblGrupoProdutos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel11.add(jScrollPane2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel10.add(contatoPanel11, gridBagConstraints);
        contatoTabbedPane2.addTab("Grupo de Produtos", contatoPanel10);
        contatoPanel6.add(btnAdicionarUF, new GridBagConstraints());
        contatoPanel6.add(btnRemoverUF, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 13;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);
        // Replaced by TabBaseUFTableModel in initFields.
        tblUF.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblUF);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane3, gridBagConstraints);
        contatoTabbedPane2.addTab("UF", contatoPanel5);
        cmbMoeda.setMaximumSize(new Dimension(400, 20));
        cmbMoeda.setMinimumSize(new Dimension(300, 20));
        cmbMoeda.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(cmbMoeda, gridBagConstraints);
        lblMoeda.setText("Moeda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(lblMoeda, gridBagConstraints);
        ckbTabelaPrincipal.setText("Tabela Principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel14.add(ckbTabelaPrincipal, gridBagConstraints);
        // The linked table is chosen here; its search is set up in initFields.
        pnlTabelaPrecoVinculada.setBorder(BorderFactory.createTitledBorder("Tabela Pre\u00e7o Vinculada (N\u00e3o aplic\u00e1vel para Tabela Din\u00e2mica)"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel14.add(pnlTabelaPrecoVinculada, gridBagConstraints);
        contatoTabbedPane2.addTab("Outros", contatoPanel14);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoTabbedPane2, gridBagConstraints);
        chcTabelaUsoInterno.setText("Tabela de uso interno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(chcTabelaUsoInterno, gridBagConstraints);
        // Tab order here is Tabela de Preço, Evolução Preços, Preço Vs Estoque; the constructor
        // appends a fourth tab.
        contatoTabbedPane1.addTab("Tabela de Pre\u00e7o", contatoPanel3);
        contatoTabbedPane1.addTab("Evolu\u00e7\u00e3o Pre\u00e7os", pnlEvolucaoPrecos2);
        contatoTabbedPane1.addTab("Pre\u00e7o Vs Estoque", pnlPrecoEstoque);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void btnBuscarUltPrecoCustoGrProdActionPerformed(final ActionEvent evt) {
    }

    private void btnAlterarMargemLucroGrProdActionPerformed(final ActionEvent evt) {
    }

    private void btnAlterarPrecoVendaGrProdActionPerformed(final ActionEvent evt) {
    }

    private void btnBuscarUltPrecoCustoGrProd1ActionPerformed(final ActionEvent evt) {
    }

    private void btnAlterarMargemLucroGrProd1ActionPerformed(final ActionEvent evt) {
    }

    private void btnAlterarPrecoVendaGrProd1ActionPerformed(final ActionEvent evt) {
    }

    private void chcExibirPercMinMaxActionPerformed(ActionEvent evt) {
    }

    private void chcExibirUnidadeMedidaActionPerformed(ActionEvent evt) {
    }

    private void chcExibirBonusActionPerformed(ActionEvent evt) {
    }

    private void chcExibirDataValidadeActionPerformed(ActionEvent evt) {
    }

    private void chcExibirUltCompraActionPerformed(ActionEvent evt) {
    }

    private void chcExibirUltModificacaoActionPerformed(ActionEvent evt) {
    }

    private void cmbOpoesActionPerformed(ActionEvent evt) {
    }

    /**
     * Copies a loaded TabelaPrecoBase into the widgets; a null currentObject leaves the screen
     * untouched. Products and groups are wrapped into row maps by convertToHash and
     * convertToHashGrupoProdutos, while UFs and analysis patterns go in as entities.
     */
    @Override
    public void currentObjectToScreen() {
        TabelaPrecoBase vo = (TabelaPrecoBase) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDescricao.setText(vo.getDescricao());
            txtNrCasasDecimais.setShort(vo.getNrCasasDec());
            txtPercMinPreco.setDouble(vo.getPercValorMin());
            txtPercMaxPreco.setDouble(vo.getPercValorMax());
            txtPercMinComissao.setDouble(vo.getPercComissaoMin());
            txtPercMaxComissao.setDouble(vo.getPercComissaoMax());
            txtPercComissao.setDouble(vo.getPercComissaoPad());
            txtPercMargem1.setDouble(vo.getMargemLucro());

            // A null tabelaPrincipal leaves the checkbox as it was instead of clearing it.
            if (vo.getTabelaPrincipal() != null) {
                ckbTabelaPrincipal.setSelectedFlag(vo.getTabelaPrincipal().shortValue());
            }

            // Kept so the save writes the same timestamp back and new lines receive it.
            dataAtualizacao = vo.getDataAtualizacao();
            tblUF.addRows(vo.getUfs(), false);
            tblProdutos.addRows(convertToHash(vo.getProdutos()), false);
            tblGrupoProdutos.addRows(convertToHashGrupoProdutos(vo.getGrupoProdutos()), false);
            tblItensAnalisePreco.addRows(vo.getPadroesAnaPreco(), false);

            pnlPrecoEstoque.setTabelaPrecoBase(vo);

            cmbMoeda.setSelectedItem(vo.getMoeda());
            txtToleranciaAbaixo.setDouble(vo.getToleranciaPrecoAbaixo());
            txtToleranciaAcima.setDouble(vo.getToleranciaPrecoAcima());

            // Rebuilt after loading so the product grid columns follow the current display
            // checkboxes.
            ocultarExibirColunas();
            chcTabelaUsoInterno.setSelectedFlag(vo.getTabelaUsoInterno());
            pnlTabelaPrecoVinculada.setAndShowCurrentObject(vo.getTabelaPrecoVinculada());
        }
    }

    /**
     * Builds a new TabelaPrecoBase from the widgets on every call and makes it currentObject; the
     * loaded entity is not edited. The child lists are the very entities held by the grids, each
     * pointed back at the new table.
     */
    @Override
    public void screenToCurrentObject() {
        final TabelaPrecoBase vo = new TabelaPrecoBase();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setDataInicial(txtDataInicial.getCurrentDate());

        // The field is uppercased in place before it is read, so what the screen shows and the
        // saved description match.
        if (txtDescricao.getText() != null) {
            txtDescricao.setText(txtDescricao.getText().toUpperCase());
        }

        vo.setDescricao(txtDescricao.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setProdutos(getProdutos(vo));
        vo.setPercValorMax(txtPercMaxPreco.getDouble());
        vo.setPercValorMin(txtPercMinPreco.getDouble());
        vo.setPercComissaoMax(txtPercMaxComissao.getDouble());
        vo.setMargemLucro(txtPercMargem1.getDouble());
        vo.setPercComissaoPad(txtPercComissao.getDouble());
        vo.setNrCasasDec(txtNrCasasDecimais.getShort());
        vo.setPercComissaoMin(txtPercMinComissao.getDouble());
        // isSelectedFlag returns a Short flag; the table stores it as an int.
        vo.setTabelaPrincipal(ckbTabelaPrincipal.isSelectedFlag().intValue());
        vo.setUfs(getUfs(vo));
        vo.setGrupoProdutos(getGrupoProdutos(vo));
        vo.setMoeda((Moeda) cmbMoeda.getSelectedItem());
        vo.setPadroesAnaPreco(tblItensAnalisePreco.getObjects());
        vo.setToleranciaPrecoAcima(txtToleranciaAcima.getDouble());
        vo.setToleranciaPrecoAbaixo(txtToleranciaAbaixo.getDouble());
        // Each analysis pattern is pointed at the new table, as getProdutos, getGrupoProdutos and
        // getUfs do for their rows.
        vo.getPadroesAnaPreco().forEach(i -> i.setTabelaPrecoBase(vo));
        vo.setTabelaUsoInterno(chcTabelaUsoInterno.isSelectedFlag());
        vo.setTabelaPrecoVinculada((TabelaPrecoBase) pnlTabelaPrecoVinculada.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTabelaPrecoBase();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Unwraps the grid's row maps into the product entities and sets each one's table to vo. The
     * entities are shared with the grid, so the grid sees the new reference too.
     */
    private List<TabelaPrecoBaseProduto> getProdutos(final TabelaPrecoBase vo) {
        final List toReturn = new ArrayList<>();

        // each table row is a map holding the product entry under "item"
        for (final Object o : tblProdutos.getObjects()) {
            final HashMap h = (HashMap) o;
            final TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
            t.setTabelaPrecoBase(vo);
            toReturn.add(t);
        }

        return toReturn;
    }

    /**
     * Checks currentObject, so screenToCurrentObject must run first. Checks run in a fixed order
     * and stop at the first failure, which shows a message and usually focuses a field: initial
     * date, final date, description, max price percentage, UFs, nonzero sale prices, currency,
     * self-link, product rules, then analysis patterns.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        final TabelaPrecoBase vo = (TabelaPrecoBase) currentObject;

        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo Data inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Campo Data final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        // The maximum price percentage must stay below 1000: 999.99 passes, 1000 fails.
        retValue = vo.getPercValorMax() < 1e+3;
        if (!retValue) {
            DialogsHelper.showError("Valor da comissão só pode conter 3 digitos antes da vírgula!");
            txtNrCasasDecimais.requestFocus();
            return false;
        }

        // Here true means failure: an empty UF list blocks the save.
        retValue = vo.getUfs().isEmpty();
        if (retValue) {
            DialogsHelper.showError("Informe ao menos uma UF para a tabela.");
            return false;
        }

        // Only active lines are checked. An active line with a null or zero sale price stops the
        // save with an informational message.
        if (!verificaValoresTabela(vo)) {
            DialogsHelper.showInfo("É obrigatório informar os preço de venda com valores diferentes de 0!");

            return false;
        }

        retValue = TextValidation.validateRequired(vo.getMoeda());
        if (!retValue) {
            DialogsHelper.showError("Campo Moeda é obrigatório.");
            cmbMoeda.requestFocus();
            return false;
        }

        // Compared only when a linked table is set; isEquals decides whether it is the table being
        // saved.
        retValue = TextValidation.validateRequired(vo.getTabelaPrecoVinculada());
        if (retValue && isEquals(vo, vo.getTabelaPrecoVinculada())) {
            DialogsHelper.showError("Tabela de preço e a tabela de preço vinculada não podem ser as mesmas.");
            return false;
        }

        // May ask the user a question, so a save can stop on the user's answer as well as on an
        // error.
        retValue = validarProdutos(vo);
        if (!retValue) {
            return false;
        }

        // An empty pattern list passes validarPadroes, so a table without patterns can still be
        // saved.
        retValue = validarPadroes(vo.getPadroesAnaPreco());
        if (!retValue) {
            return false;
        }

        return retValue;
    }

    /**
     * Adds one line per product chosen in the finder, skips products already in the grid and warns
     * once if any were skipped. A new line starts with cost and sale 0, gets a sale price from
     * getValorVenda, then takes the commission, price and margin percentages from the Padrões
     * header fields, in that order.
     */
    private void pesquisarProdutos() {
        final List ob = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
        final List aux = new ArrayList<>();

        boolean show = false;
        for (final Object o : ob) {
            final Produto p = (Produto) o;
            if (!existeProdutoTab(p)) {
                final TabelaPrecoBaseProduto t = new TabelaPrecoBaseProduto();
                t.setDataAtualizacao(dataAtualizacao);
                t.setValorVenda(0.0);
                t.setValorCusto(0.0);

                if (t.getValorVenda() != null) {
                    t.setValorVenda(0.0);
                }

                if (t.getValorCusto() != null) {
                    t.setValorVenda(0.0);
                }

                t.setProduto(p);
                t.setValorVenda(getValorVenda(t));
                t.setPercMinimoComissao(txtPercMinComissao.getDouble());
                t.setPercMaximoComissao(txtPercMaxComissao.getDouble());
                t.setPercMinimo(txtPercMinPreco.getDouble());
                t.setPercMaximo(txtPercMaxPreco.getDouble());
                t.setPercComissaoPadrao(txtPercComissao.getDouble());
                t.setMargemLucro(txtPercMargem1.getDouble());

                aux.add(t);
            } else {
                show = true;
            }
        }

        if (show) {
            DialogsHelper.showError("Alguns produtos já foram adicionados a tabela.");
        }

        // New lines pass through convertToHash, so they have the same map shape as lines loaded
        // from a saved table.
        tblProdutos.addRows(convertToHash(aux), true);
    }

    /**
     * Linear scan using Produto.equals that returns at the first match; an empty grid gives false.
     */
    private boolean existeProdutoTab(final Produto p) {
        boolean aux = false;
        for (final Object o : tblProdutos.getObjects()) {
            final HashMap h = (HashMap) o;
            final TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
            if (t.getProduto().equals(p)) {
                return true;
            }
        }
        return aux;
    }

    /**
     * An empty product list passes only if the table links to another table. Every active line
     * (ativo 1) must have a sale price above 0, and the first that fails is named by product
     * identifier and name. If no line is active, which includes the empty-with-link case, the user
     * must answer yes (0) to continue.
     */
    private boolean validarProdutos(final TabelaPrecoBase vo) {
        if (vo.getProdutos().isEmpty() && vo.getTabelaPrecoVinculada() == null) {
            DialogsHelper.showError("Informe ao menos um produto.");
            return false;
        }

        Boolean ativo = false;

        for (final Object o : vo.getProdutos()) {
            final TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) o;
            if (t.getValorVenda() <= 0 && isEquals(t.getAtivo(), (short) 1)) {
                DialogsHelper.showError("Preço de venda deve ser maior que 0. Produto: " + t.getProduto().getIdentificador() + "-" + t.getProduto().getNome());
                return false;
            }

            if (t.getAtivo().equals((short) 1)) {
                ativo = true;
            }
        }

        if (!ativo) {
            final int option = DialogsHelper.showQuestion("Todos os produtos da tabela estão inativos. Deseja continuar?");
            if (option != 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Runs after the frame is shown: fills cmbOpoes, initializes the analysis panel and loads the
     * currency combo. Analysis-panel dependency errors are only logged. Currency failures stop the
     * frame with a FrameDependenceException, with different messages for a service error and for
     * no currency found.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        initCombo();
        try {
            pnlAnalisePrVendaProd.afterShow();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
        }
        try {
            cmbMoeda.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Moedas." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Primeiro, cadastre as Moedas. Entre em contato com o suporte técnico!");
        }

    }

    /**
     * Registers this frame as listener for the display checkboxes, radio buttons, option combo,
     * date and decimal fields and buttons. It also sets the UF grid model, the currency source and
     * the linked-table search.
     */
    private void initFields() {
        // Hidden from the start; its item events are still routed to ocultarExibirColunas.
        chcExibirBonus.setVisible(false);

        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        cmbOpoes.addItemListener(this);
        chcValidarPrecos.addItemListener(this);
        chcExibirEspecie.addItemListener(this);
        chcExibirFabricante.addItemListener(this);
        rdbExibirAnalise.addItemListener(this);
        rdbExibirEvolucao.addItemListener(this);
        chcExibirSubespecie.addItemListener(this);
        chcExibirPercMinMax.addItemListener(this);
        chcExibirUnidadeMedida.addItemListener(this);
        chcExibirBonus.addItemListener(this);
        chcExibirDataValidade.addItemListener(this);
        chcExibirUltCompra.addItemListener(this);
        chcExibirUltModificacao.addItemListener(this);
        chcExibirPercTributario.addItemListener(this);
        chcExibirTipoItem.addItemListener(this);
        rdbNaoExibir.addItemListener(this);
        // Focus listeners drive date validation and column rebuilding in focusLost.
        txtDataFinal.addFocusListener(this);
        txtDataInicial.addFocusListener(this);
        txtNrCasasDecimais.addFocusListener(this);
        txtNrCasasDecimais.addFocusListener(this);
        txtPercMinComissao.addFocusListener(this);
        pnlEvolucaoPrecos.setParamsInternalFrame();

        txtDescricao.setAlwaysUpper(Boolean.TRUE);
        // Button clicks come back to actionPerformed, which dispatches by event source.
        btnAdicionarUF.addActionListener(this);
        btnRemoverUF.addActionListener(this);
        btnAdicionarItensAnalisePreco.addActionListener(this);
        btnRemoverItensAnalisePreco.addActionListener(this);

        tblUF.setModel(new TabBaseUFTableModel(null));
        tblUF.setColumnModel(new TabBaseUFColumnModel());
        tblUF.setReadWrite();

        btnRemoverUF.setVisible(false);

        btnAlterarPrecoVendaGrProd.addActionListener(this);
        btnAlterarMargemLucroGrProd.addActionListener(this);
        btnBuscarUltPrecoCustoGrProd.addActionListener(this);
        btnPesquisarGrupoProdutos.addActionListener(this);
        cmbMoeda.setCoreBaseDAO(DAOFactory.getInstance().getDAOMoeda());
        // only tables of the logged company's group can be linked
        pnlTabelaPrecoVinculada.setBaseDAO(DAOFactory.getInstance().getDAOTabelaPrecoBase(), Arrays.asList(new BaseFilter[]{new BaseFilter(BaseEnumType.CONJUNCTION).addFilter("empresa.empresaDados.grupoEmpresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa().getGrupoEmpresa())}), Boolean.valueOf(true));
        // Hides the lower half of the products split until the user picks a display mode.
        ocultarPainelEvolucaoVendas();
        // Only the analysis panel's item list is hidden; the rest of the panel shows when
        // exibirAnalise swaps it in.
        pnlAnalisePrVendaProd.getPnlItens().setVisible(false);
    }

    /**
     * Saves currentObject through ServiceTabelaPrecoBaseImpl and replaces it with the refreshed
     * result, so later actions work on the persisted state.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            TabelaPrecoBase vo = (TabelaPrecoBase) currentObject;
            ServiceTabelaPrecoBaseImpl service = getBean(ServiceTabelaPrecoBaseImpl.class);
            currentObject = service.saveOrUpdate(vo);
            currentObject = service.refresh((TabelaPrecoBase) currentObject);
        } catch (Exception ex) {
            ex.getMessage();
            // A failure whose message chain contains the unique constraint name
            // UNQ1_TABELA_PRECO_BASE is reported as a duplicate description, with focus on the
            // description field. Any other exception is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TABELA_PRECO_BASE")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe uma Tabela de Preço Base cadastrada com esta Descrição.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Dispatches clicks by the identity of the source button, checked in order; sources not listed
     * are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarUF)) {
            adicionarUF();
        } else if (e.getSource().equals(btnRemoverUF)) {
            removerUF();
        } else if (e.getSource().equals(btnPesquisarGrupoProdutos)) {
            pesquisarGrupoProdutos();
        } else if (e.getSource().equals(btnAlterarPrecoVendaGrProd)) {
            alterarPrecoVendasGrupoProdutos();
        } else if (e.getSource().equals(btnAlterarMargemLucroGrProd)) {
            alterarMargemLucroGrupoProdutos();
        }  else if (e.getSource().equals(btnAdicionarItensAnalisePreco)) {
            adicionarItensAnalisePreco();
        } else if (e.getSource().equals(btnRemoverItensAnalisePreco)) {
            removerItensAnalisePreco();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Date checks fire when focus leaves the inner text component of either date field. Leaving
     * the decimal-places field rebuilds the product grid columns.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataFinal.getComponentDateTextField()) || e.getSource().equals(txtDataInicial.getComponentDateTextField())) {
            validarDatas(e.getSource());
        }
        if (e.getSource().equals(txtNrCasasDecimais)) {
            ocultarExibirColunas();
        }
    }

    /**
     * Acts only when both dates are set. A final date before the initial one, for example initial
     * day 10 and final day 5, shows an error, clears the field that just lost focus and refocuses
     * it. Equal dates pass because before is strict.
     */
    private void validarDatas(Object source) {
        Date data1 = txtDataInicial.getCurrentDate();
        Date data2 = txtDataFinal.getCurrentDate();
        if (data1 != null && data2 != null) {
            if (data2.before(data1)) {
                DialogsHelper.showError("Data Final deve ser maior ou igual a Data Inicial.");
                ((ContatoDateTextField) source).clear();
                ((ContatoDateTextField) source).requestFocus();
            }
        }
    }

    @Override
    public List getLinks() {
        List aux = new ArrayList();
        return aux;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
    }

    /**
     * Pesquisar Preço Médio
     */
    private void buscarPrecoMedio(Boolean atualizaPrecoVenda) {
        List itensAlterados = new ArrayList();
        Date data = InformarDataDialog.showDialog("Informe a Data base para busca do Preço");
        if (data != null) {
            if (DialogsHelper.showQuestion("Deseja atualizar os preços de custo?") == 0) {
                try {
                    List produtos = tblProdutos.getSelectedObjects();
                    if (produtos != null && !produtos.isEmpty()) {
                        for (Iterator it = produtos.iterator(); it.hasNext();) {
                            HashMap hash = (HashMap) it.next();
                            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
                            t.setValorCusto(SaldoEstoqueUtilities.findPrecoMedioPorProduto(data, t.getProduto(), StaticObjects.getLogedEmpresa(),
                                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR,
                                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                            null));
                            t.setDataUltCompra(data);
                            if (atualizaPrecoVenda) {
                                t.setValorVenda(getValorVenda(t));
                            } else {
                                t.setMargemLucro(getMargemLucro(t));
                            }
                            hash.put("item", t);
                            itensAlterados.add(hash);
                        }
                        tblProdutos.repaint();
                        DialogsHelper.showInfo("Preços atualizados com sucesso.");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar o Preço Médio.");
                }
            }
        }
    }

    /**
     * Alterar Porcentagem Margem de Lucro Itens de Tabela
     */
    private void btnAlterarMargemLucroActionPerformed() {
        List itemPrecosAlterados = new ArrayList();
        HashMap h = AlterarMargemLucroDialog.showDialog("Margem de Lucro");
        if (h == null) {
            return;
        }
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");

        Short operador = (Short) h.get("operador");
        Double margemLucro = (Double) h.get("margemLucro");

        if (fabricante == null && especie == null && subEspecie == null) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                // An empty selection only shows a hint; the loop below then has nothing to
                // process.
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }

            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                produto.setMargemLucro(calcularMargemLucro(produto, operador, margemLucro));
                produto.setValorVenda(getValorVenda(produto));

                hash.put("item", produto);
                itemPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");

                // Filters combine with AND: with a manufacturer and a species given, a line must
                // match both to change.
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
                    produto.setMargemLucro(calcularMargemLucro(produto, operador, margemLucro));
                    produto.setValorVenda(getValorVenda(produto));

                    hash.put("item", produto);
                    itemPrecosAlterados.add(hash);
                }
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Alteração Preço Venda Itens Tabela
     */
    private void btnAlterarPrecoVendaActionPerformed() {
        List itensPrecosAlterados = new ArrayList();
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

        if (fabricante == null && especie == null && subEspecie == null) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }

            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                produto.setValorVenda(calcularValorVenda(produto, operador, valorVenda, opcaoValor));
                produto.setMargemLucro(getMargemLucro(produto));
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");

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
                    produto.setValorVenda(calcularValorVenda(produto, operador, valorVenda, opcaoValor));
                    produto.setMargemLucro(getMargemLucro(produto));

                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Alteração Preço Mínimo Itens Tabela
     */
    private void btnAlterarValorMinimoActionPerformed() {
        List itensPrecosAlterados = new ArrayList();
        HashMap h = AlterarPrecoMinimoDialog.showDialog();
        if (h == null) {
            return;
        }
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");

        Double desconto = (Double) h.get("desconto");
        Short opcaoValor = (Short) h.get("opcaoValor");

        if (fabricante == null && especie == null && subEspecie == null) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }

            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                calcularPrecoMinimo(produto, opcaoValor, desconto);
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");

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
                    calcularPrecoMinimo(produto, opcaoValor, desconto);
                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Alteração Preço Máximo Itens Tabela
     */
    private void btnAlterarValorMaximoActionPerformed() {
        List itensPrecosAlterados = new ArrayList();
        HashMap h = AlterarPrecoMaximoDialog.showDialog();
        if (h == null) {
            return;
        }

        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");

        Double acrescimo = (Double) h.get("acrescimo");
        Short opcaoValor = (Short) h.get("opcaoValor");

        if (fabricante == null && especie == null && subEspecie == null) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }

            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                calcularPrecoMaximo(produto, opcaoValor, acrescimo);
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");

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
                    calcularPrecoMaximo(produto, opcaoValor, acrescimo);
                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Busca o preço de custo dos itens selecionados (último preço, preço médio ou preço de compra)
     */
    private void btnBuscarUltPrecoCustoActionPerformed() {
        if ((tblProdutos.getSelectedObjects() != null) && !(tblProdutos.getSelectedObjects().isEmpty()) ) {
            HashMap h = AlterarPrecoCustoDialog.showDialog("Preço de Custo");
            if (h != null) {
                Integer ultimoPreco = (Integer) h.get("ULTIMO_PRECO");
                Boolean atualizarPrecoVenda = (Boolean) h.get("ATUALIZAR_PRECO_VENDA");
                Boolean buscarTodasEmp = (Boolean) h.get("PESQ_ULT_CUSTO_IND_EMPRESA");
                Boolean buscarSomenteNF = (Boolean) h.get("BUSCAR_SOMENTE_NF_COMPRA");
                if (ultimoPreco.equals(0)) {
                    buscarUltimoPrecoCusto(atualizarPrecoVenda, buscarTodasEmp, buscarSomenteNF);
                } else if ((ultimoPreco.equals(1))) {
                    buscarPrecoMedio(atualizarPrecoVenda);
                } else {
                    buscarPrecoCompra(atualizarPrecoVenda, buscarTodasEmp, buscarSomenteNF);
                }
            }
        } else {
            DialogsHelper.showInfo("Ao menos um produto deve ser selecionado na tabela!");
        }
    }

    /**
     * Buscar Último Preço de Custo
     */
    private void buscarUltimoPrecoCusto(Boolean atualizaPrecoVenda, Boolean buscarTodasEmp, Boolean buscarSomenteNF) {
        try {
            List produtos = tblProdutos.getSelectedObjects();

            HelperTabelaPrecoBase helper = (HelperTabelaPrecoBase) Context.get(HelperTabelaPrecoBase.class);
            for (Iterator it = produtos.iterator(); it.hasNext();) {
                HashMap hash = (HashMap) it.next();

                TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
                helper.setValorCusto(t, StaticObjects.getLogedEmpresa(), buscarTodasEmp, buscarSomenteNF);
                if (atualizaPrecoVenda) {
                    t.setValorVenda(getValorVenda(t));
                } else {
                    t.setMargemLucro(getMargemLucro(t));
                }
                hash.put("item", t);
            }
            tblProdutos.repaint();
            DialogsHelper.showInfo("Preços atualizados com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Preço.");
        }
    }

    /**
     * Reads the identifier of every product entry, which walks the product collection once while
     * the object is initialized for this screen.
     */
    @Override
    public void initializeObject(Object o) {
        TabelaPrecoBase vo = (TabelaPrecoBase) o;
        for (TabelaPrecoBaseProduto t : vo.getProdutos()) {
            t.getIdentificador();
        }
    }

    /**
     * The ids 1 to 8 given here must match the id checks in processOption below.
     */
    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<OptionMenu>();

        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Importar tabela"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Vincular pré-tabela"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Ativar/Inativar Itens"));
        options.add(OptionMenu.newInstance().setIdOption(4).setTexto("Atualizar preços min/max conf. preço venda"));
        options.add(OptionMenu.newInstance().setIdOption(5).setTexto("Gerar arquivo XML"));
        options.add(OptionMenu.newInstance().setIdOption(6).setTexto("Gerar Arquivo Preços Gertec"));
        options.add(OptionMenu.newInstance().setIdOption(7).setTexto("Geração Arquivos Balança"));
        options.add(OptionMenu.newInstance().setIdOption(8).setTexto("Forçar data atualizacao produtos"));
        
        return options;
    }

    /**
     * Each id matches exactly one branch; ids outside 1 to 8 do nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            ImportarTabelaExcelFrame.showDialog();
        }
        if (option.getIdOption() == 2) { // vincular pre precos
            vincularPreTabela();
        }
        if (option.getIdOption() == 3) {
            marcarDesmarcarAtivoItens();
        }
        if (option.getIdOption() == 4) {
            updatePrecoMinMax();
        }
        if (option.getIdOption() == 5) {
            gerarArquivoXML();
        }
        if (option.getIdOption() == 6) { // arquivo de precos
            gerarArquivoPrecos();
        }
        if (option.getIdOption() == 7) { // Balança
            geraracaoArquivosBalanca();
        }
        if (option.getIdOption() == 8) {
            forcarDataAtualizacaoProdutos();
        }
    }

    /**
     * Writes the current table to a price file the user chooses (suggested name PRICETAB.txt) in a
     * background task. With no table loaded the task ends without a message; IO errors from the
     * writer bean are logged and shown.
     */
    public void gerarArquivoPrecos() {
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Gerando arquivo de preços") {
            @Override
            public void run() {
                try {
                    TabelaPrecoBase vo = (TabelaPrecoBase) TabelaPrecoBaseFrame.this.currentObject;
                    if (vo == null) {
                        return;
                    }
                    File out = ContatoFileChooserUtilities.getDirectoryAndFileToSave("PRICETAB.txt");
                    TabelaPrecoBaseFrame.this.getBean(FilesGertecAquivoPrecos.class).gerarArquivo(out, vo);
                    DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                } catch (ExceptionIO ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o arquivo: " + ex.getMessage());
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    /**
     * Removes the selected UF rows from the grid; the next screenToCurrentObject builds the table
     * without them, since getUfs reads the grid.
     */
    private void removerUF() {
        tblUF.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds a TabelaPrecoBaseUF for each state picked in the finder, unless a row with an equal
     * UnidadeFederativa is already in the grid. Picking a state that is already listed adds
     * nothing.
     */
    private void adicionarUF() {
        List<UnidadeFederativa> unidadesFed = finderLista(DAOFactory.getInstance().getDAOUnidadeFederativa());
        for (UnidadeFederativa uf : unidadesFed) {
            boolean aux = false;
            for (Object ob : tblUF.getObjects()) {
                TabelaPrecoBaseUF tab = (TabelaPrecoBaseUF) ob;
                if (uf.equals(tab.getUnidadeFederativa())) {
                    aux = true;
                    break;
                }
            }
            if (!aux) {
                TabelaPrecoBaseUF tab = new TabelaPrecoBaseUF();
                tab.setUnidadeFederativa(uf);
                tblUF.addRow(tab);
            }
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * Opens the report window with an Individual report panel and a Listagem panel.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualTabelaPrecoBaseFrame());
        relatorio.putPanel("Listagem", new RelatorioListagemFrame());
        relatorio.setVisible(true);
    }

    //METODOS QUE CALCULAM A MARGEM OU O VALOR DE VENDA
    private Double getValorVenda(TabelaPrecoBaseProduto vo) {
        Double margemLucro = vo.getMargemLucro();
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = valorCusto + (valorCusto * margemLucro / 100);
        return valorVenda;
    }

    /**
     * Margin is the sale's gain over cost as a percentage of cost: cost 50 and sale 60 give
     * (10*100)/50 = 20. A cost of 0 or less returns margin 0 instead of dividing.
     */
    private Double getMargemLucro(TabelaPrecoBaseProduto vo) {
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = vo.getValorVenda();
        Double margemLucro = 0.0;
        if (valorCusto > 0) {
            margemLucro = ((valorVenda - valorCusto) * 100) / valorCusto;
        }
        return margemLucro;
    }

    /**
     * operador 0 adds the dialog value to the line's margin, 2 replaces it, and any other value
     * subtracts: a line at 30 with 5 gives 35, 5 or 25. The += and -= only change the local copy
     * that is returned.
     */
    private Double calcularMargemLucro(TabelaPrecoBaseProduto produto, Short operador, Double margemLucro) {
        Double margemLucroProduto = produto.getMargemLucro();
        if (operador.equals((short) 0)) {// aplica porcentagem
            return margemLucroProduto += margemLucro;
        } else if (operador.equals((short) 2)) {//substitui por este valor
            return margemLucro;
        } else {//diminui porcentagem
            return margemLucroProduto -= margemLucro;
        }
    }

    /**
     * In percentage mode the dialog value is first turned into an amount of the current sale: sale
     * 80 at 10 percent gives 8. Then 0 adds (88), 2 replaces (8) and any other value subtracts
     * (72). In value mode, 10 gives 90, 10 or 70.
     */
    private Double calcularValorVenda(TabelaPrecoBaseProduto produto, Short operador, Double valorVenda, Short opcaoValor) {
        Double valorVendaProduto = produto.getValorVenda();
        if (opcaoValor.equals(EnumConstPercentualValor.PERCENTUAL.getValue())) { //calcula o valor em porcentagem
            valorVenda = (valorVendaProduto * valorVenda) / 100;
        }
        if (operador.equals((short) 0)) {// aplica porcentagem
            return valorVendaProduto += valorVenda;
        } else if (operador.equals((short) 2)) {//substitui por este valor
            return valorVenda;
        } else {//diminui porcentagem        
            return valorVendaProduto -= valorVenda;
        }
    }

    /**
     * Wraps each entity in a row map with its cost and sale values as they are when the row is
     * built, and a null log entry.
     */
    private List convertToHash(List<TabelaPrecoBaseProduto> produtos) {
        List toAdd = new ArrayList();
        for (TabelaPrecoBaseProduto t : produtos) {
            HashMap h = new HashMap();
            h.put("item", t);
            h.put("valorCusto", t.getValorCusto());
            h.put("valorVenda", t.getValorVenda());
            h.put("log", null);
            toAdd.add(h);
        }
        return toAdd;
    }

    /**
     * Also detaches the table from the stock panel and refills cmbOpoes.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlPrecoEstoque.setTabelaPrecoBase(null);
        initCombo();
    }

    /**
     * Fails on the first active line (ativo 1) whose sale price is null or exactly 0. Inactive
     * lines are skipped, and negative prices pass here but are caught by validarProdutos.
     */
    private boolean verificaValoresTabela(TabelaPrecoBase vo) {
        for (TabelaPrecoBaseProduto produto : vo.getProdutos()) {
            if (isEquals(produto.getAtivo(), (short) 1)) {
                if ((produto.getValorVenda() == null) || (produto.getValorVenda() == 0)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Points every UF row at vo and returns the grid's own list, so the saved table and the grid
     * share those entities.
     */
    private List<TabelaPrecoBaseUF> getUfs(TabelaPrecoBase vo) {
        for (Object o : tblUF.getObjects()) {
            ((TabelaPrecoBaseUF) o).setTabelaPrecoBase(vo);
        }
        return tblUF.getObjects();
    }

    private void showUltimosCustos(TabelaPrecoBaseProduto t) {
        pnlUltimosCustos.showUltimosCustos(t.getProduto());
    }

    /**
     * Needs a loaded table and a selected line. A line with an analysis shows it in
     * pnlAnalisePrVendaProd; a line without one clears the panel and shows it empty, with a
     * different component state.
     */
    private void showAnalisePreco(TabelaPrecoBaseProduto t) {
        if (currentObject == null) {
            return;
        }
        if (tblProdutos.getSelectedObject() == null) {
            return;
        }
        if (t.getAnalisePrecoVendaProd() != null) {
            pnlAnalisePrVendaProd.setCurrentObject(t.getAnalisePrecoVendaProd());
            pnlAnalisePrVendaProd.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlAnalisePrVendaProd, 1, true, 1);
        } else {
            pnlAnalisePrVendaProd.clearScreen();
            pnlAnalisePrVendaProd.setCurrentObject(null);
            pnlAnalisePrVendaProd.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlAnalisePrVendaProd, 0, true, 4);
        }
    }

    /**
     * With no table loaded nothing is shown; otherwise the panel shows the product's price
     * evolution inside the current table.
     */
    private void showUltimosPrecos(TabelaPrecoBaseProduto t) {
        if (currentObject == null) {
            return;
        }
        pnlEvolucaoPrecos.showEvolucaoPrecosProduto((TabelaPrecoBase) currentObject, t.getProduto(), (short) 0, null, null);
    }

    /**
     * Runs the linking in a background task registered on the main frame.
     */
    private void vincularPreTabela() {
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Vinculando tabela preços") {

            @Override
            public void run() {
                vincularPreTabelaInternal();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * The user picks a pre-table, then a base table, and cancelling either stops with a message. A
     * pre-table estimated for a later date needs a yes answer, and one already linked to the base
     * table stops. Otherwise the service links them; any exception is logged and shown as one
     * error.
     */
    private void vincularPreTabelaInternal() {
        try {
            PreTabelaPrecoBase pre = (PreTabelaPrecoBase) finder(CoreDAOFactory.getInstance().getDAOPreTabelaPrecoBase());
            if (pre == null) {
                DialogsHelper.showInfo("Selecione uma pré-tabela a ser vinculada.");
                return;
            }
            TabelaPrecoBase tab = (TabelaPrecoBase) finder(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase());
            if (tab == null) {
                DialogsHelper.showInfo("Selecione uma tabela base.");
                return;
            }
            if (pre.getDataEstimada() != null
                    && pre.getDataEstimada().after(DateUtil.dataSemHora(new Date()))) {
                int resp = DialogsHelper.showQuestion("A pré-tabela selecionada possui data prevista maior que a atual. Continuar?");
                if (resp != 0) {
                    return;
                }
            }
            // A link counts as done only if an entry is found and stamped with a link date-time;
            // an entry without one goes on to the service.
            PreTabelaPrecoBaseTabBaseVinc found = new HelperPreTabelaPrecos(null).getTabPrecoRefProd(pre.getTabelasVinculadas(), tab);
            if ((found != null) && (found.getDataHoraVinculacao() != null)) {
                DialogsHelper.showInfo("Pré-tabela já está vinculada.");
                return;
            }
            ServiceTabelaPrecoBaseImpl service = (ServiceTabelaPrecoBaseImpl) Context.get(ServiceTabelaPrecoBaseImpl.class);
            service.vincularPreTabPreco(pre, tab);
            DialogsHelper.showInfo("Tabela de preços vinculada.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao vincular a tabela de preços.");
        }
    }

    //METODOS QUE CALCULAM A MARGEM OU O VALOR DE VENDA POR GRUPO DE PRODUTOS
    private Double getValorVendaGrupoProdutos(TabelaPrecoBaseGrupoProdutos vo) {
        Double margemLucro = vo.getMargemLucro();
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = valorCusto + (valorCusto * margemLucro / 100);
        return valorVenda;
    }

    /**
     * Same formula as getMargemLucro for a group line: cost 40 and sale 50 give 25, and a cost of
     * 0 gives 0.
     */
    private Double getMargemLucroGrupoProdutos(TabelaPrecoBaseGrupoProdutos vo) {
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = vo.getValorVenda();
        Double margemLucro = 0.0;
        if (valorCusto > 0) {
            margemLucro = ((valorVenda - valorCusto) * 100) / valorCusto;
        }
        return margemLucro;
    }

    /**
     * Same rules as calcularMargemLucro: 0 adds, 2 replaces, anything else subtracts.
     */
    private Double calcularMargemLucroGrupoProdutos(TabelaPrecoBaseGrupoProdutos produto, Short operador, Double margemLucro) {
        Double margemLucroProduto = produto.getMargemLucro();
        if (operador.equals((short) 0)) {// aplica porcentagem
            return margemLucroProduto += margemLucro;
        } else if (operador.equals((short) 2)) {//substitui por este valor
            return margemLucro;
        } else {//diminui porcentagem
            return margemLucroProduto -= margemLucro;
        }
    }

    private Double calcularValorVendaGrupoProdutos(TabelaPrecoBaseGrupoProdutos produto, Short operador, Double valorVenda, Short opcaoValor) {
        Double valorVendaProduto = produto.getValorVenda();
        // Here opcaoValor 1 selects percentage mode; the operator rules then match
        // calcularValorVenda.
        if (opcaoValor.equals((short) 1)) { //calcula o valor em porcentagem
            valorVenda = (valorVendaProduto * valorVenda) / 100;
        }
        if (operador.equals((short) 0)) {// aplica porcentagem
            return valorVendaProduto += valorVenda;
        } else if (operador.equals((short) 2)) {//substitui por este valor
            return valorVenda;
        } else {//diminui porcentagem        
            return valorVendaProduto -= valorVenda;
        }
    }

    /**
     * Adds one group line per group chosen in the finder and skips groups already in the grid,
     * warning once. New group lines take the minimum, maximum, default commission and margin
     * percentages from the header fields, but not the minimum or maximum commission percentages.
     */
    private void pesquisarGrupoProdutos() {
        List ob = FinderFrame.find(CoreDAOFactory.getInstance().getDAOGrupoProdutos());
        List aux = new ArrayList();
        boolean show = false;
        for (Object o : ob) {
            GrupoProdutos p = (GrupoProdutos) o;
            if (!existeGrupoProdutoTab(p)) {
                TabelaPrecoBaseGrupoProdutos t = new TabelaPrecoBaseGrupoProdutos();
                t.setDataAtualizacao(dataAtualizacao);
                t.setValorVenda(0.0);
                t.setValorCusto(0.0);
                if (t.getValorVenda() != null) {
                    t.setValorVenda(0.0);
                }
                if (t.getValorCusto() != null) {
                    t.setValorVenda(0.0);
                }
                t.setGrupoProdutos(p);
                t.setValorVenda(getValorVendaGrupoProdutos(t));
                t.setPercMinimo(txtPercMinPreco.getDouble());
                t.setPercMaximo(txtPercMaxPreco.getDouble());
                t.setPercComissaoPadrao(txtPercComissao.getDouble());
                t.setMargemLucro(txtPercMargem1.getDouble());
                aux.add(t);
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showError("Alguns grupo de produtos já foram adicionados a tabela.");
        }
        tblGrupoProdutos.addRows(convertToHashGrupoProdutos(aux), true);
    }

    /**
     * Linear scan using GrupoProdutos.equals that returns at the first match; an empty grid gives
     * false.
     */
    private boolean existeGrupoProdutoTab(GrupoProdutos p) {
        boolean aux = false;
        for (Object o : tblGrupoProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            TabelaPrecoBaseGrupoProdutos t = (TabelaPrecoBaseGrupoProdutos) h.get("item");
            if (t.getGrupoProdutos().equals(p)) {
                return true;
            }
        }
        return aux;
    }

    /**
     * Same selection and filter rules as the product sale-price change. The manufacturer, species
     * and subspecies are read from each group's characteristic record instead of from a product.
     */
    private void alterarPrecoVendasGrupoProdutos() {
        List itensPrecosAlterados = new ArrayList();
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
            if (tblGrupoProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblGrupoProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseGrupoProdutos grupoProdutos = (TabelaPrecoBaseGrupoProdutos) hash.get("item");
                grupoProdutos.setValorVenda(calcularValorVendaGrupoProdutos(grupoProdutos, operador, valorVenda, opcaoValor));
                grupoProdutos.setMargemLucro(getMargemLucroGrupoProdutos(grupoProdutos));
                hash.put("item", grupoProdutos);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblGrupoProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseGrupoProdutos grupoProdutos = (TabelaPrecoBaseGrupoProdutos) hash.get("item");
                if (fabricante != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getFabricante().equals(fabricante);
                }
                if (especie != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getSubEspecie().equals(subEspecie);
                }
                if (aux) {
                    grupoProdutos.setValorVenda(calcularValorVendaGrupoProdutos(grupoProdutos, operador, valorVenda, opcaoValor));
                    grupoProdutos.setMargemLucro(getMargemLucroGrupoProdutos(grupoProdutos));
                    hash.put("item", grupoProdutos);
                    itensPrecosAlterados.add(hash);
                }
            }
        }
        tblGrupoProdutos.repaint();
    }

    /**
     * Same selection and filter rules as the product margin change. Filters are read from each
     * group's characteristic record, and the sale price is recomputed from the new margin.
     */
    private void alterarMargemLucroGrupoProdutos() {
        List itemPrecosAlterados = new ArrayList();
        HashMap h = AlterarMargemLucroDialog.showDialog("Margem de Lucro");
        if (h == null) {
            return;
        }
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Short operador = (Short) h.get("operador");
        Double margemLucro = (Double) h.get("margemLucro");

        HashMap hash;
        TabelaPrecoBaseGrupoProdutos grupoProdutos;

        if (fabricante == null && especie == null && subEspecie == null) {
            if (tblGrupoProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblGrupoProdutos.getSelectedObjects()) {
                hash = (HashMap) object;
                grupoProdutos = (TabelaPrecoBaseGrupoProdutos) hash.get("item");
                grupoProdutos.setMargemLucro(calcularMargemLucroGrupoProdutos(grupoProdutos, operador, margemLucro));
                grupoProdutos.setValorVenda(getValorVendaGrupoProdutos(grupoProdutos));
                hash.put("item", grupoProdutos);
                itemPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblGrupoProdutos.getObjects()) {
                boolean aux = true;
                hash = (HashMap) object;
                grupoProdutos = (TabelaPrecoBaseGrupoProdutos) hash.get("item");
                if (fabricante != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getFabricante().equals(fabricante);
                }
                if (especie != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getSubEspecie().equals(subEspecie);
                }
                if (aux) {
                    grupoProdutos.setMargemLucro(calcularMargemLucroGrupoProdutos(grupoProdutos, operador, margemLucro));
                    grupoProdutos.setValorVenda(getValorVendaGrupoProdutos(grupoProdutos));
                    hash.put("item", grupoProdutos);
                    itemPrecosAlterados.add(hash);
                }
            }
        }
        tblGrupoProdutos.repaint();
    }

    /**
     * Builds the same row-map shape as convertToHash, for group lines.
     */
    private List convertToHashGrupoProdutos(List<TabelaPrecoBaseGrupoProdutos> grupoProdutos) {
        List toAdd = new ArrayList();
        for (TabelaPrecoBaseGrupoProdutos t : grupoProdutos) {
            HashMap h = new HashMap();
            h.put("item", t);
            h.put("valorCusto", t.getValorCusto());
            h.put("valorVenda", t.getValorVenda());
            h.put("log", null);
            toAdd.add(h);
        }
        return toAdd;
    }

    /**
     * Unwraps the group rows into their entities and points each at vo, as getProdutos does for
     * products.
     */
    private List<TabelaPrecoBaseGrupoProdutos> getGrupoProdutos(TabelaPrecoBase vo) {
        List toReturn = new ArrayList();
        for (Object o : tblGrupoProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            TabelaPrecoBaseGrupoProdutos t = (TabelaPrecoBaseGrupoProdutos) h.get(
                "item");
            t.setTabelaPrecoBase(vo);
            toReturn.add(t);
        }
        return toReturn;
    }

    /**
     * Same flow as buscarUltimoPrecoCusto, but HelperTabelaPrecoBase sets the purchase price as
     * cost; sale or margin is then recomputed from it.
     */
    private void buscarPrecoCompra(Boolean atualizaPrecoVenda, Boolean pesqIndEmpresa, Boolean pesqSomenteNF) {
        try {
            HelperTabelaPrecoBase helper = (HelperTabelaPrecoBase) Context.get(HelperTabelaPrecoBase.class);
            List produtos = tblProdutos.getSelectedObjects();
            for (Object o : produtos) {
                HashMap hash = (HashMap) o;
                TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
                helper.setValorPrecoCompra(t, StaticObjects.getLogedEmpresa(), pesqIndEmpresa, pesqSomenteNF);
                if (atualizaPrecoVenda) {
                    t.setValorVenda(getValorVenda(t));
                } else {
                    t.setMargemLucro(getMargemLucro(t));
                }
                hash.put("item", t);
            }
            tblProdutos.repaint();
            DialogsHelper.showInfo("Preços atualizados com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Preço.");
        }
    }

    /**
     * Turns each commission into a map keyed as openDialog reads it back, so the key names here
     * and there must stay equal.
     */
    private List getDadosMultiplasComissoes(List<TabelaPrecoBaseProdutoComissao> comissoes) {
        List<HashMap> dados = new ArrayList<HashMap>();
        for (TabelaPrecoBaseProdutoComissao t : comissoes) {
            HashMap h = new HashMap();
            h.put("TAB_PRECO_BASE_PRODUTO", t.getTabelaPrecoBaseProduto());
            h.put("PERC_COMISSAO", t.getPercComissao());
            h.put("VALOR_INICIAL", t.getValorVendaInicial());
            h.put("VALOR_FINAL", t.getValorVendaFinal());
            h.put("IDENTIFICADOR", t.getIdentificador());
            h.put("ATIVO", t.getAtivo());
            dados.add(h);
        }
        return dados;
    }

    /**
     * Routes item events by source: the option combo runs processOption, display checkboxes
     * rebuild columns, radio buttons switch the lower panel, and the validate box repaints the
     * grid.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbOpoes)) {
            processOption();
        }

        if (e.getSource().equals(chcExibirEspecie)
                || e.getSource().equals(chcExibirFabricante)
                || e.getSource().equals(chcExibirPercMinMax)
                || e.getSource().equals(chcExibirUnidadeMedida)
                || e.getSource().equals(chcExibirBonus)
                || e.getSource().equals(chcExibirDataValidade)
                || e.getSource().equals(chcExibirUltCompra)
                || e.getSource().equals(chcExibirUltModificacao)
                || e.getSource().equals(chcExibirSubespecie)
                || e.getSource().equals(chcExibirTipoItem)
                || e.getSource().equals(chcExibirPercTributario)) {
            ocultarExibirColunas();
        }
        if (e.getSource().equals(rdbExibirAnalise)) {
            exibirAnalise();
        }
        if (e.getSource().equals(rdbExibirEvolucao)) {
            exibirEvolucao();
        }
        if (e.getSource().equals(rdbNaoExibir)) {
            ocultarPainelEvolucaoVendas();
        }
        if (e.getSource().equals(chcValidarPrecos)) {
            tblProdutos.repaint();
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Opções de roteamento automatico para rotinas">
    private void initCombo() {
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        m.addElement("");
        m.addElement("Adicionar Produtos");
        m.addElement("Valores de custo");
        m.addElement("Alterar Margem Lucro");
        m.addElement("Alterar Preço Venda");
        m.addElement("Avaliar Preços(Selecionados)");
        m.addElement("Atualizar Preços Conf. Analise(Selecionados)");
        m.addElement("Atualizar Preço Mínimo");
        m.addElement("Atualizar Preço Máximo");
        m.addElement("Remover Produtos(Somente se não tiver salvo)");
        m.addElement("Alterar Comissão");
        cmbOpoes.setModel(m);
    }

    /**
     * A selected index below 0 means nothing is chosen; index 0, the empty entry, has no case.
     * Each action ends with cmbOpoes.clear(), which resets the combo.
     */
    private void processOption() {

        int index = cmbOpoes.getSelectedIndex();

        if (index < 0) {
            return;
        }

        switch (index) {
            case 1:
                pesquisarProdutos();
                cmbOpoes.clear();
                break;
            case 2:
                btnBuscarUltPrecoCustoActionPerformed();
                cmbOpoes.clear();
                break;
            case 3:
                btnAlterarMargemLucroActionPerformed();
                cmbOpoes.clear();
                break;
            case 4:
                btnAlterarPrecoVendaActionPerformed();
                cmbOpoes.clear();
                break;
            case 5:
                avaliarPrecos();
                cmbOpoes.clear();
                break;
            case 6:
                atualizarPrecos(tblProdutos.getSelectedObjects());
                cmbOpoes.clear();
                break;
            case 7:
                btnAlterarValorMinimoActionPerformed();
                cmbOpoes.clear();
                break;
            case 8:
                btnAlterarValorMaximoActionPerformed();
                cmbOpoes.clear();
                break;
            case 9:
                removerItens();
                cmbOpoes.clear();
                break;
            case 10:
                btnAlterarComissaoActionPerformed();
                cmbOpoes.clear();
                break;
        }

    }
//</editor-fold>

    private void ocultarExibirColunas() {

        tblProdutos.setColumnModel(
            new ProdutoTabBaseColumnModel(
                chcExibirEspecie.isSelected(),
                chcExibirSubespecie.isSelected(),
                chcExibirFabricante.isSelected(),
                6,
                chcExibirPercMinMax.isSelected(),
                chcExibirUnidadeMedida.isSelected(),
                chcExibirDataValidade.isSelected(),
                chcExibirUltCompra.isSelected(),
                chcExibirUltModificacao.isSelected(),
                chcExibirTipoItem.isSelected(),
                chcExibirPercTributario.isSelected())
        );

    }

    /**
     * Runs the analysis in a background task registered on the main frame.
     */
    private void avaliarPrecos() {
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName() + "avaliacao", "Avaliando Preços") {
            @Override
            public void run() {
                analisarPrecosInternal();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Needs at least one pattern, and the patterns must pass validarPadroes. The selected lines'
     * entities and the patterns, tolerances and company options go to
     * ServiceAnalisePrecoVendaImpl.calcular; failures are logged and shown with their message.
     */
    private void analisarPrecosInternal() {

        if (tblItensAnalisePreco.getObjects().isEmpty()) {
            DialogsHelper.showInfo("Informe ao menos um padrão para analise.");
            return;
        }

        if (!validarPadroes(tblItensAnalisePreco.getObjects())) {
            return;
        }

        boolean atualizarParametros = false;

        // Both questions must be answered yes (0) for atualizarParametros to be true; one no
        // leaves it false.
        if (0 == DialogsHelper.showQuestion("Deseja atualizar as analise com os dados padrões da tabela?")) {
            if (0 == DialogsHelper.showQuestion("Deseja realmente atualizar? Dados como tolerancia e cenario sugerido serão sobrepostos.")) {
                atualizarParametros = true;
            }
        }

        // Only selected lines are analysed; with no selection the list is empty.
        List temp = getTabProdutos(tblProdutos.getSelectedObjects());

        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("itensTabPreco", tblItensAnalisePreco.getObjects());
        cq.setAttribute("produtosTabPreco", temp);
        cq.setAttribute("atualizarParametros", atualizarParametros);
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("opFinanceiras", StaticObjects.getOpcaoFinanceira());
        cq.setAttribute("opFaturamento", StaticObjects.getOpcoesFaturamento());
        cq.setAttribute("opVendas", StaticObjects.getOpcoesVendas());
        cq.setAttribute("opPCP", StaticObjects.getOpcoesPCP());
        cq.setAttribute("toleranciaAbaixo", txtToleranciaAbaixo.getDouble());
        cq.setAttribute("toleranciaAcima", txtToleranciaAcima.getDouble());

        try {
            ServiceAnalisePrecoVendaImpl service = getBean(ServiceAnalisePrecoVendaImpl.class);

            service.calcular(
                tblItensAnalisePreco.getObjects(),
                temp,
                StaticObjects.getLogedEmpresa(),
                StaticObjects.getOpcaoFinanceira(),
                StaticObjects.getOpcoesFaturamento(),
                StaticObjects.getOpcoesVendas(),
                txtToleranciaAbaixo.getDouble(),
                txtToleranciaAcima.getDouble(),
                atualizarParametros,
                StaticObjects.getOpcoesPCP()
            );

            // The repaint lets the getTable renderer recolor lines from their new analyses.
            tblProdutos.repaint();
            showInfo("Dados calculados com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao calcular os valores.\n" + ex.getMessage());
        }

    }

    /**
     * Adds a blank pattern. It needs an evaluator, and exactly one pattern must be suggested,
     * before a save or an analysis accepts the list.
     */
    private void adicionarItensAnalisePreco() {
        TabelaPrecoBasePadAnaPr a = new TabelaPrecoBasePadAnaPr();
        tblItensAnalisePreco.addRow(a);
    }

    private void removerItensAnalisePreco() {
        tblItensAnalisePreco.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Every pattern needs an evaluator, and a non-empty list needs exactly one pattern with
     * sugerido 1. Three patterns with two suggested fail, with one suggested pass, and an empty
     * list always passes.
     */
    private boolean validarPadroes(List<TabelaPrecoBasePadAnaPr> padroesAnaPreco) {
        boolean retValue;
        int sug = 0;
        for (TabelaPrecoBasePadAnaPr pad : padroesAnaPreco) {
            retValue = TextValidation.validateRequired(pad.getAvaliadorExpressoes());
            if (!retValue) {
                DialogsHelper.showError("Informe o avaliador de preços para cada padrao de analise.");
                return false;
            }
            if (pad.getSugerido() == 1) {
                sug++;
            }
        }

        if ((sug < 1) && (padroesAnaPreco.size() > 0)) {
            DialogsHelper.showError("Informe um padrão como sugerido.");
            return false;
        } else if ((sug > 1) && (padroesAnaPreco.size() > 0)) {
            DialogsHelper.showError("Só pode haver um padrão como sugerido.");
            return false;
        }

        return true;
    }

    /**
     * Puts the evolution tabs back into the lower half, makes them visible and moves the divider
     * to 200 pixels.
     */
    private void exibirEvolucao() {
        pnlSplit.setRightComponent(tabEvolucao);
        pnlSplit.getRightComponent().setVisible(true);
        pnlSplit.setDividerLocation(200);
    }

    /**
     * Swaps the analysis panel into the lower half and sets its component state from this frame's
     * current state.
     */
    private void exibirAnalise() {
        pnlSplit.setRightComponent(pnlAnalisePrVendaProd);
        pnlSplit.getRightComponent().setVisible(true);
        pnlSplit.setDividerLocation(200);
        ContatoManageComponents.manageComponentsState(pnlAnalisePrVendaProd, getCurrentState(), true, 0);
    }

    /**
     * Hides whichever component is in the lower half without removing it; choosing a display mode
     * shows it again.
     */
    private void ocultarPainelEvolucaoVendas() {
        pnlSplit.getRightComponent().setVisible(false);
    }

    /**
     * Returns a grid whose renderer colors lines from the price analysis. Selected lines are left
     * uncolored so the selection highlight stays readable.
     */
    private ContatoTable getTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);

                // The view row is converted to a model index before fetching the row map, so
                // coloring follows the right line when the grid is sorted.
                int aux = convertRowIndexToModel(row);
                Map ob = (Map) getObject(aux);
                TabelaPrecoBaseProduto r = (TabelaPrecoBaseProduto) ob.get("item");

                if (!isLineSelected(row)) {
                    // A positive tolerance result paints yellow and a negative one red; 0 keeps
                    // the default background.
                    if (precoInValido(r) > 0) {
                        comp.setBackground(Color.YELLOW);
                    }
                    if ((precoInValido(r) < 0)) {
                        comp.setBackground(Color.RED);
                    }
                }
                return comp;
            }

            // Compares the view row with tblProdutos' selected view rows.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblProdutos.getSelectedRows().length; i++) {
                    if (tblProdutos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

            // Returns 0 when there is no line, the line has no analysis, validation is unchecked,
            // or no chosen sale-price scenario exists. Otherwise the tolerance utility's result
            // decides the color.
            private int precoInValido(TabelaPrecoBaseProduto r) {
                if (r == null) {
                    return 0;
                }
                if (r.getAnalisePrecoVendaProd() == null) {
                    return 0;
                }
                if (!chcValidarPrecos.isSelected()) {
                    return 0;
                }
                AnalisePrVendaProdCen found = getCenarioEscolhidoPrecoVenda(r);
                if (found == null) {
                    return 0;
                }
                return CoreUtilityFactory.getUtilityTabelaPrecosBase().valorEstaDentroTolerancia(r, found);
            }
        };
    }

    /**
     * First scenario marked as chosen (1) whose analysis type is sale price; null when the line
     * has no analysis or no such scenario.
     */
    private AnalisePrVendaProdCen getCenarioEscolhidoPrecoVenda(TabelaPrecoBaseProduto r) {
        if (r.getAnalisePrecoVendaProd() == null) {
            return null;
        }
        Optional<AnalisePrVendaProdCen> found = r.getAnalisePrecoVendaProd().getCenarios().stream().filter(
            i -> i.getCenarioEscolhido() == 1 && ToolMethods.isEquals(
                i.getTipoAnalise(),
                Short.valueOf(EnumConstAnalisePrecoVendaProduto.PRECO_VENDA.getValue())
            )
        ).findFirst();
        if (found.isPresent()) {
            return found.get();
        }
        return null;
    }

    /**
     * First chosen scenario whose analysis type is minimum price; null when there is no analysis
     * or no match.
     */
    private AnalisePrVendaProdCen getCenarioEscolhidoPrecoMinimo(TabelaPrecoBaseProduto produto) {
        if (produto.getAnalisePrecoVendaProd() == null) {
            return null;
        }
        Optional<AnalisePrVendaProdCen> found = produto
                .getAnalisePrecoVendaProd().getCenarios().stream()
                .filter(cenario -> cenario.getCenarioEscolhido().shortValue() == 1
                && ToolMethods.isEquals(cenario.getTipoAnalise(), EnumConstAnalisePrecoVendaProduto.PRECO_MINIMO.getValue()))
                .findFirst();
        if (found.isPresent()) {
            return found.get();
        }
        return null;
    }

    /**
     * First chosen scenario whose analysis type is maximum price; null when there is no analysis
     * or no match.
     */
    private AnalisePrVendaProdCen getCenarioEscolhidoPrecoMaximo(TabelaPrecoBaseProduto produto) {
        if (produto.getAnalisePrecoVendaProd() == null) {
            return null;
        }
        Optional<AnalisePrVendaProdCen> found = produto
                .getAnalisePrecoVendaProd().getCenarios().stream()
                .filter(cenario -> cenario.getCenarioEscolhido().shortValue() == 1
                && ToolMethods.isEquals(cenario.getTipoAnalise(), EnumConstAnalisePrecoVendaProduto.PRECO_MAXIMO.getValue()))
                .findFirst();
        if (found.isPresent()) {
            return found.get();
        }
        return null;
    }

    /**
     * For each selected line, applies the result of its chosen sale, minimum and maximum scenarios
     * through the price-table utility, each rounded to txtNrCasasDecimais places, where 0 means 2.
     * A scenario type with no chosen scenario leaves that value as it is.
     */
    private void atualizarPrecos(List selectedObjects) {
        List<TabelaPrecoBaseProduto> temp = getTabProdutos(selectedObjects);
        int casasDec = txtNrCasasDecimais.getShort();
        if (casasDec == 0) {
            casasDec = 2;
        }
        for (TabelaPrecoBaseProduto tt : temp) {
            AnalisePrVendaProdCen foundVenda = getCenarioEscolhidoPrecoVenda(tt);
            if (foundVenda != null) {
                CoreUtilityFactory.getUtilityTabelaPrecosBase().atualizarValoresAposAtValorVenda(tt, ContatoFormatUtil.arrredondarNumero(foundVenda.getResultado(), casasDec));
            }
            AnalisePrVendaProdCen foundMinimo = getCenarioEscolhidoPrecoMinimo(tt);
            if (foundMinimo != null) {
                CoreUtilityFactory.getUtilityTabelaPrecosBase().atualizarValoresAposAtValorMinimo(tt, ContatoFormatUtil.arrredondarNumero(foundMinimo.getResultado(), casasDec));
            }
            AnalisePrVendaProdCen foundMaximo = getCenarioEscolhidoPrecoMaximo(tt);
            if (foundMaximo != null) {
                CoreUtilityFactory.getUtilityTabelaPrecosBase().atualizarValoresAposAtValorMaximo(tt, ContatoFormatUtil.arrredondarNumero(foundMaximo.getResultado(), casasDec));
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Pulls the "item" entity out of each row map into a new list, keeping the selection order.
     */
    private List getTabProdutos(List selectedObjects) {
        List<Map> objects = selectedObjects;
        List temp = new LinkedList<>();

        for (Map map : objects) {
            temp.add(map.get("item"));
        }
        return temp;
    }

    /**
     * Percentage mode: sale 100 with discount 10 gives minimum 90 and percentage 10. Value mode:
     * discount 15 gives minimum 85 and percentage 15*100/100 = 15. Both results are rounded to 6
     * places and clamped at 0.
     */
    private void calcularPrecoMinimo(TabelaPrecoBaseProduto produto, Short opcaoValor, Double desconto) {

        Double valorMinimo = 0.0;
        Double percMinimo = 0.0;
        if (opcaoValor.equals((short) 1)) {
            //Percentual
            valorMinimo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda() - ((produto.getValorVenda() * desconto) / 100), 6);
            percMinimo = desconto;
        } else {
            //Valor
            valorMinimo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda() - desconto, 6);
            percMinimo = ContatoFormatUtil.arrredondarNumero((desconto * 100) / produto.getValorVenda(), 6);
        }

        if (valorMinimo < 0) {
            valorMinimo = 0.0;
        }

        if (percMinimo < 0) {
            percMinimo = 0.0;
        }
        produto.setValorMinimo(valorMinimo);
        produto.setPercMinimo(percMinimo);
    }

    /**
     * Percentage mode: sale 100 with increase 10 gives maximum 110 and percentage 10. Value mode:
     * increase 15 gives 115 and 15 percent. Both are rounded to 6 places, and negatives become 0.
     */
    private void calcularPrecoMaximo(TabelaPrecoBaseProduto produto, Short opcaoValor, Double acrescimo) {
        Double valorMaximo = 0.0;
        Double percMaximo = 0.0;
        if (opcaoValor.equals((short) 1)) {
            //Percentual
            valorMaximo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda() + ((produto.getValorVenda() * acrescimo) / 100), 6);
            percMaximo = acrescimo;
        } else {
            //Valor
            valorMaximo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda() + acrescimo, 6);
            percMaximo = ContatoFormatUtil.arrredondarNumero((acrescimo * 100) / produto.getValorVenda(), 6);
        }
        if (valorMaximo < 0) {
            valorMaximo = 0.0;
        }
        if (percMaximo < 0) {
            percMaximo = 0.0;
        }
        produto.setValorMaximo(valorMaximo);
        produto.setPercMaximo(percMaximo);
    }

    /**
     * Walks the selected rows from last to first, so removing a row does not shift the indices
     * still to be visited. Lines with an identifier above 0 are kept, and one message lists that
     * some could not be removed.
     */
    private void removerItens() {
        int[] index = tblProdutos.getSelectedRows();
        boolean showMessage = false;
        for (int i = (index.length - 1); i >= 0; i--) {
            int j = index[i];
            HashMap h = ((HashMap) tblProdutos.getObject(j));
            TabelaPrecoBaseProduto tbp = ((TabelaPrecoBaseProduto) h.get("item"));

            if ((tbp.getIdentificador() != null) && (tbp.getIdentificador() > 0)) {
                showMessage = true;
            } else {
                tblProdutos.getObjects().remove(j);
                tblProdutos.repaint();
            }
        }

        if (showMessage) {
            DialogsHelper.showInfo("Alguns produtos já foram salvos e não é possível removê-los.");
        }
    }

    /**
     * A yes answer (0) activates every line and a no answer (1) deactivates every line; any other
     * answer changes nothing.
     */
    private void marcarDesmarcarAtivoItens() {
        // estado 1: modo de edição
        if (getCurrentState() == 1) {
            int i = DialogsHelper.showQuestion("Deseja ativar todos os itens? Se sim, irá ativar todos. Se não, irá desativar todos.");
            if (i == 0) {
                marcarDesmarcarItens((short) 1);

            } else if (i == 1) {
                marcarDesmarcarItens((short) 0);

            }
        } else {
            DialogsHelper.showError("Esta opção só funcionará quando estiver em modo de edição!");
        }
    }

    /**
     * Sets the flag on every line in the grid, not only the selected ones.
     */
    private void marcarDesmarcarItens(Short ativo) {
        for (HashMap h : (List<HashMap>) tblProdutos.getObjects()) {
            TabelaPrecoBaseProduto t = ((TabelaPrecoBaseProduto) h.get("item"));
            t.setAtivo(ativo);
        }
        tblProdutos.repaint();
    }

    /**
     * In a background task, asks the base-price service to run atualizarValoresMinMax on the
     * current table, then shows the returned table. With no table loaded it only shows a message.
     */
    private void updatePrecoMinMax() {
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Vinculando tabela preços") {

            @Override
            public void run() {
                try {
                    TabelaPrecoBase tab = (TabelaPrecoBase) TabelaPrecoBaseFrame.this.currentObject;
                    if (tab == null) {
                        DialogsHelper.showInfo("Selecione uma tabela base.");
                        return;
                    }

                    CoreRequestContext context = new CoreRequestContext();
                    context.setAttribute("tabelaPrecoBase", tab);
                    TabelaPrecoBaseFrame.this.currentObject = (TabelaPrecoBase) CoreServiceFactory.getServiceTabelaPrecoBase().execute(context, "atualizarValoresMinMax");
                    TabelaPrecoBaseFrame.this.currentObjectToScreen();
                    DialogsHelper.showInfo("Tabela de preços atualizada.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo("Erro ao alterar os valores mínimos e máximos.\n" + ex.getMessage());
                }

            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * In a background task, reuses the nature, stock-center and table ids stored from the last XML
     * generation when all three are present; otherwise it asks for each and stops at the first
     * blank answer. The user then picks a directory and chooses a full file (yes) or only changed
     * products (no).
     */
    private void gerarArquivoXML() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName() + "1", "Gerando arquivo XML") {

            @Override
            public void run() {
                ServiceTabelaPrecoBaseImpl serviceTabelaPrecoBase = (ServiceTabelaPrecoBaseImpl) ConfApplicationContext.getBean(ServiceTabelaPrecoBaseImpl.class);

                HashMap h = serviceTabelaPrecoBase.findDataUltimaGeracaoArquivoXML();
                String idNatureza = "";
                String idCentroEstoque = "";
                String idTabelaPreco = "";
                // All three stored ids must be present; if any is missing, all three are asked
                // again.
                if ((h != null) && (h.get("ID_NATUREZA") != null) && (h.get("ID_TABELA_BASE") != null) && (h.get("ID_CENTRO_ESTOQUE") != null)) {
                    idNatureza = ((String) h.get("ID_NATUREZA"));
                    idCentroEstoque = ((String) h.get("ID_CENTRO_ESTOQUE"));
                    idTabelaPreco = ((String) h.get("ID_TABELA_BASE"));

                } else {
                    idNatureza = DialogsHelper.showInputDialog("Informe o identificador da natureza de operação de venda", "");
                    if ((idNatureza == null) || (idNatureza.isEmpty())) {
                        DialogsHelper.showError("Primeiro informe o identificador da natureza de operação de venda!");
                        return;
                    }
                    idCentroEstoque = DialogsHelper.showInputDialog("Informe o identificador do Centro de Estoque", "");
                    if ((idCentroEstoque == null) || (idCentroEstoque.isEmpty())) {
                        DialogsHelper.showError("Primeiro informe o identificador do Centro de Estoque de venda!");
                        return;
                    }

                    idTabelaPreco = DialogsHelper.showInputDialog("Informe o identificador da Tabela de Preco", "");
                    if ((idTabelaPreco == null) || (idTabelaPreco.isEmpty())) {
                        DialogsHelper.showError("Primeiro informe o identificador da Tabela de Preco!");
                        return;
                    }
                }

                File f = ContatoFileChooserUtilities.getDirectoryToSave("tabela_preco");
                if (f == null) {
                    DialogsHelper.showError("Primeiro informe o caminho onde será gerado o arquivo!");
                    return;
                }

                int option = DialogsHelper.showQuestion("Gerar aquivo completo (Sim) ou Arquivo somente com produtos alterados (Não)");
                Short arquivoCompleto;
                if (option == 0) {
                    arquivoCompleto = (short) 1;
                } else {
                    arquivoCompleto = (short) 0;
                }

                String caminhoArquivo = f.getAbsolutePath();
                String idEmpresa = StaticObjects.getLogedEmpresa().getIdentificador().toString();

                try {
                    ServiceTASKGeracaoArquivoXMLTabelaPrecoImpl service = (ServiceTASKGeracaoArquivoXMLTabelaPrecoImpl) ConfApplicationContext.getBean(ServiceTASKGeracaoArquivoXMLTabelaPrecoImpl.class);
                    service.gerarArquivoXML(caminhoArquivo, idTabelaPreco, idEmpresa, idNatureza, idCentroEstoque, null, null, null, null, arquivoCompleto);
                    DialogsHelper.showInfo("Arquivo gerado com sucesso!");

                } catch (ExceptionJDom | ExceptionIO e) {
                    logger.error(e);
                    DialogsHelper.showError("Erro ao gerar o arquivo:\n" + e.getMessage());
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    /**
     * Needs a loaded table; otherwise shows an error and opens nothing.
     */
    private void geraracaoArquivosBalanca() {
        TabelaPrecoBase vo = (TabelaPrecoBase) currentObject;
        if (vo == null) {
            DialogsHelper.showError("Primeiro selecione uma Tabela de Preço!");
            return;
        }
        GeracaoArquivosBalancaDialog.showDialog((TabelaPrecoBase) currentObject);
    }

    /**
     * Deletion is always refused from this screen.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Multiple deletion is refused the same way as single deletion.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Needs a loaded table, then has the product service force the update date of its products and
     * reports success.
     */
    private void forcarDataAtualizacaoProdutos() {
        TabelaPrecoBase tabela = (TabelaPrecoBase) currentObject;
        if (tabela == null) {
            DialogsHelper.showError("Primeiro, informe a tabela que será atualizada!");
            return;
        }

        ServiceTabelaPrecoBaseProdutoImpl service = (ServiceTabelaPrecoBaseProdutoImpl) ConfApplicationContext.getBean(ServiceTabelaPrecoBaseProdutoImpl.class);
        service.forcarDataAtualizacaoProdutos(tabela);
        DialogsHelper.showInfo("Produtos atualizados com sucesso!");
    }


    /*Alterar Comissoes*/
    private void btnAlterarComissaoActionPerformed() {
        List itensPrecosAlterados = new ArrayList<>();
        HashMap h = AlterarComissaoDialog.showDialog();
        if (h == null) {
            return;
        }
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Short operador = (Short) h.get("operador");
        Double percComissao = (Double) h.get("percComissao");

        // sem filtro: altera os produtos selecionados; com filtro: altera os produtos que o atendem
        if ((fabricante == null) && (especie == null) && (subEspecie == null)) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                produto.setPercComissaoPadrao(calcularComissao(produto, operador, percComissao));
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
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
                    produto.setPercComissaoPadrao(calcularComissao(produto, operador, percComissao));
                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        }
        tblProdutos.repaint();
    }

    /**
     * operador 0 adds and 1 subtracts; any other value replaces. A line at 5 with 2 gives 7, 3 or
     * 2. Operator 2 replaces here as in calcularMargemLucro, but operator 3 also replaces here,
     * while it subtracts there.
     */
    private Double calcularComissao(TabelaPrecoBaseProduto produto, Short operador, Double percComissaoInf) {
        Double percComissao = produto.getPercComissaoPadrao();

        if (operador.equals((short) 0)) {
            return percComissao = (percComissao + (percComissaoInf));

        }

        if (operador.equals((short) 1)) {
            return percComissao = (percComissao - (percComissaoInf));

        }
        return percComissaoInf;
    }

}
