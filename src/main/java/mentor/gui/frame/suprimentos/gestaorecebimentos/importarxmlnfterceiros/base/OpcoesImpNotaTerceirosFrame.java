/*
 * Shows one wizard step for importing third-party electronic invoice (NF-e) XML files. The step
 * parses each note's XML, fills read-only header fields for a single note or a table row per note,
 * warns about duplicate notes and a recipient other than the logged company, and offers import
 * options. Everything flows through the wizard's HashMap: showPanel stores it and normalises its
 * "NOTAS" list, exibirDadosNota reads the XML of each entry, and closePanel writes the chosen
 * options back into every entry. The constructor must finish first, because afterShow fills the
 * emission type, payment condition and payment means combos that the later steps read.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.condicoespagamento.HelperCondicoesPagamento;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.meiopagamento.ServiceMeioPagamentoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.wizard.WizardInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.DadosArquivoXMLColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.DadosArquivoXMLTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

/**
 * Plays three roles for its own widgets: a wizard page (showPanel, closePanel, isValidNext), the
 * action listener for the ST checkbox, and the item and focus listener for the payment condition
 * combo and the installments field.
 */
public class OpcoesImpNotaTerceirosFrame extends JPanel implements WizardInterface, ActionListener, ItemListener, FocusListener{

    /**
     * Wizard data map, assigned in showPanel and returned from closePanel. Its "NOTAS" key holds
     * one HashMap per note, and each entry carries "xml" and/or "xmlCompleto". It stays null until
     * showPanel runs, so closePanel must not be reached before that.
     */
    HashMap map;
    private static final TLogger logger = TLogger.get(OpcoesImpNotaTerceirosFrame.class);
    private ContatoCheckBox chcAtualizarDadosFornecedorXML;
    private ContatoCheckBox chcDescartarTitulosXml;
    private ContatoCheckBox chcFormatarCodBarras;
    private ContatoCheckBox chcImportarStRetido;
    private ContatoCheckBox chcNaoRatearValoresAgregado;
    private ContatoCheckBox chcPisCofinsIgNota;
    private ContatoCheckBox chcRespeitarImpostos;
    private ContatoCheckBox chcRespeitarLoteFabricacao;
    private ContatoCheckBox chcRespeitarValoresAcessorios;
    private ContatoCheckBox chcSincronizarCodProduto;
    /**
     * When selected, habilitaSTRetido disables and unchecks chcImportarStRetido, so at most one of
     * the two is ever checked. It is enabled only while rdbIcmsStSomenteCusto is selected.
     */
    private ContatoCheckBox chcStInfluenciaTotalNota;
    private ContatoCheckBox chcbuscarValorInformadoNota;
    private ContatoCheckBox chkInformarCondPagMeioPag;
    protected ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    /**
     * Filled by afterShow and set from the XML's tpEmis by setSelectedTpEmiss. It stays disabled
     * because its value comes from the file, and isValidNext rejects a null selection.
     */
    private ContatoComboBox cmbTipoEmissao;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel2;
    protected ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblChaveNFE;
    private ContatoLabel lblCondicoesPagamento1;
    protected ContatoLabel lblCondicoesPagamento2;
    private ContatoLabel lblDataEmissao;
    protected ContatoLabel lblFornecedor;
    private ContatoLabel lblInfo;
    private ContatoLabel lblNumeroNota;
    protected ContatoLabel lblObs;
    private ContatoLabel lblParcelas;
    private ContatoLabel lblSerie;
    private ContatoLabel lblSerie1;
    private ContatoPanel pnlCondPagMeioPag;
    private ContatoPanel pnlDadosUnicoArquivo;
    protected ContatoPanel pnlPessoa;
    private ContatoRadioButton rdbIcmsStFiscalCusto;
    private ContatoRadioButton rdbIcmsStSomenteCusto;
    private ContatoRadioButton rdbOrdemAlfabeticaProduto;
    private ContatoRadioButton rdbOrdemAlfabeticaXMl;
    private ContatoRadioButton rdbOrdemNumericaProduto;
    private ContatoRadioButton rdbOrdemNumericaXML;
    private ContatoRadioButton rdbOrdemXMl;
    /**
     * Shown instead of pnlDadosUnicoArquivo when more than one note is loaded. It gets one row per
     * note from exibirDadosNota.
     */
    private ContatoTable tblDadosVariosArquivos;
    protected ContatoTextField txtChaveNFE;
    protected ContatoDateTextField txtDataEmissao;
    protected ContatoTextField txtModDocFiscal;
    protected ContatoTextField txtNomeFornecedor;
    protected ContatoIntegerTextField txtNrNota;
    /**
     * Installments text such as "30;60;90;". It is enabled only for a payment condition whose
     * condMutante is 1, and it is checked by verificarParcelasInformadas on focus loss.
     */
    private ContatoTextField txtParcelas;
    protected ContatoTextField txtSerieNota;
    /**
     * Holds the NF-e version attribute of the last parsed note. The read-failure handler clears
     * it, and isValidNext uses an empty value to block advancing.
     */
    private ContatoTextField txtVersaoNFe;


    /**
     * The setup order matters. initComponents creates every widget, initFields sets the defaults,
     * and initTable replaces the placeholder table model. afterShow then loads the combos and may
     * throw FrameDependenceException when no payment conditions or no active payment means exist.
     * The listeners are registered last, so the defaults set in afterShow, including the index -1
     * on the condition combo, do not run the handlers.
     */
    public OpcoesImpNotaTerceirosFrame() throws FrameDependenceException{

        initComponents();
        initFields();
        initTable();
        chcPisCofinsIgNota.setSelected(true);
        afterShow();
        chcRespeitarValoresAcessorios.addActionListener(this);
        chcStInfluenciaTotalNota.addActionListener(this);

        // A JComboBox sends an item event for the deselected entry and another for the newly
        // selected one. cmbCondicoesPagamentoItemStateChanged may therefore run twice per change,
        // but each run reads the current selection, so the outcome is the same.
        cmbCondicoesPagamento.addItemListener(this);
        txtParcelas.addFocusListener(this);

        txtParcelas.setColuns(100);
        // Starts disabled. enableDisableCondMutante re-enables it only for a condition with
        // condMutante equal to 1.
        txtParcelas.setEnabled(false);
        chkInformarCondPagMeioPag.addComponentToControlVisibility(pnlCondPagMeioPag, true);
    }


    /**
     * Builds the GridBagLayout. Main-panel rows by gridy: 6 holds the title, 7 the item-order
     * panel, 8 the ICMS ST panel, 9 and 10 the product-code and accessory-value options, and 13 to
     * 20 the other option checkboxes. Row 21 has the payment toggle, 22 the payment panel and 23
     * the notes information panel.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        chcSincronizarCodProduto = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        rdbOrdemAlfabeticaProduto = new ContatoRadioButton();
        rdbOrdemNumericaProduto = new ContatoRadioButton();
        rdbOrdemXMl = new ContatoRadioButton();
        rdbOrdemAlfabeticaXMl = new ContatoRadioButton();
        rdbOrdemNumericaXML = new ContatoRadioButton();
        chcImportarStRetido = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        rdbIcmsStFiscalCusto = new ContatoRadioButton();
        rdbIcmsStSomenteCusto = new ContatoRadioButton();
        chcStInfluenciaTotalNota = new ContatoCheckBox();
        chcNaoRatearValoresAgregado = new ContatoCheckBox();
        chcbuscarValorInformadoNota = new ContatoCheckBox();
        contatoPanel5 = new ContatoPanel();
        chcPisCofinsIgNota = new ContatoCheckBox();
        chcRespeitarImpostos = new ContatoCheckBox();
        chcAtualizarDadosFornecedorXML = new ContatoCheckBox();
        chcDescartarTitulosXml = new ContatoCheckBox();
        lblInfo = new ContatoLabel();
        chcRespeitarValoresAcessorios = new ContatoCheckBox();
        chcRespeitarLoteFabricacao = new ContatoCheckBox();
        chcFormatarCodBarras = new ContatoCheckBox();
        contatoPanel6 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblDadosVariosArquivos = new ContatoTable();
        pnlDadosUnicoArquivo = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        lblNumeroNota = new ContatoLabel();
        lblSerie = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtNrNota = new ContatoIntegerTextField();
        txtSerieNota = new ContatoTextField();
        txtChaveNFE = new ContatoTextField();
        lblChaveNFE = new ContatoLabel();
        lblSerie1 = new ContatoLabel();
        txtModDocFiscal = new ContatoTextField();
        pnlPessoa = new ContatoPanel();
        txtNomeFornecedor = new ContatoTextField();
        lblFornecedor = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtVersaoNFe = new ContatoTextField();
        cmbTipoEmissao = new ContatoComboBox();
        pnlCondPagMeioPag = new ContatoPanel();
        cmbCondicoesPagamento = new ContatoComboBox();
        lblObs = new ContatoLabel();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        lblCondicoesPagamento1 = new ContatoLabel();
        cmbMeioPagamento = new ContatoComboBox();
        lblCondicoesPagamento2 = new ContatoLabel();
        chkInformarCondPagMeioPag = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Selecione as opções para importação do XML");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 5, 1, 0);
        add(contatoLabel1, gridBagConstraints);

        chcSincronizarCodProduto.setText("Sincronizar por Código do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 150-pixel left inset is shared by the option checkboxes, so they line up in one
        // indented column under the title.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(chcSincronizarCodProduto, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Ordenar Itens por"));

        // contatoButtonGroup1 makes the five ordering radio buttons mutually exclusive. getOrdem
        // turns the selected one into the 0 to 4 code that closePanel stores under "ordem".
        contatoButtonGroup1.add(rdbOrdemAlfabeticaProduto);
        rdbOrdemAlfabeticaProduto.setText("Ordem Alfabética do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbOrdemAlfabeticaProduto, gridBagConstraints);

        contatoButtonGroup1.add(rdbOrdemNumericaProduto);
        rdbOrdemNumericaProduto.setText("Ordem Numerica do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(rdbOrdemNumericaProduto, gridBagConstraints);

        contatoButtonGroup1.add(rdbOrdemXMl);
        rdbOrdemXMl.setText("Ordem do XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbOrdemXMl, gridBagConstraints);

        contatoButtonGroup1.add(rdbOrdemAlfabeticaXMl);
        rdbOrdemAlfabeticaXMl.setText("Ordem Alfabetica XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbOrdemAlfabeticaXMl, gridBagConstraints);

        contatoButtonGroup1.add(rdbOrdemNumericaXML);
        rdbOrdemNumericaXML.setText("Ordem Numerica XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbOrdemNumericaXML, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel2, gridBagConstraints);

        chcImportarStRetido.setText("Importar ST Retido (Tag vICMSSTRet irá para o valor ICMS ST Fiscal)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(chcImportarStRetido, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Modo de Cálculo Icms St"));

        // contatoButtonGroup2 holds the two ICMS ST calculation modes. closePanel stores 0 for
        // rdbIcmsStFiscalCusto and 1 for the other mode.
        contatoButtonGroup2.add(rdbIcmsStFiscalCusto);
        rdbIcmsStFiscalCusto.setText("Icms St Fiscal/Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbIcmsStFiscalCusto, gridBagConstraints);

        contatoButtonGroup2.add(rdbIcmsStSomenteCusto);
        rdbIcmsStSomenteCusto.setText("Icms St somente Custo");
        // This listener exists from here on, so the setSelected(true) in initFields already runs
        // it and enables chcStInfluenciaTotalNota at start.
        rdbIcmsStSomenteCusto.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbIcmsStSomenteCustoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbIcmsStSomenteCusto, gridBagConstraints);

        chcStInfluenciaTotalNota.setText("Influencia no total da nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcStInfluenciaTotalNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel4, gridBagConstraints);

        chcNaoRatearValoresAgregado.setText("Não ratear valor Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(chcNaoRatearValoresAgregado, gridBagConstraints);

        chcbuscarValorInformadoNota.setText("Buscar valor Perc. Redução BC informado na Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(chcbuscarValorInformadoNota, gridBagConstraints);

        add(contatoPanel5, new GridBagConstraints());

        chcPisCofinsIgNota.setText("Pis/Cofins - Ignorar da Nota e respeitar o Modelo Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(chcPisCofinsIgNota, gridBagConstraints);

        // HTML text lets the caption break at the br tag, and the minimum height of 37 leaves room
        // for both lines.
        chcRespeitarImpostos.setText("<html>Respeitar Valores de BC, Aliquota, Redução BC e valor dos impostos (icms, ipi, pis/cofins) que estão no XML<br> Use com cautela, pois não valida valores incorretos na nota fiscal</html>");
        chcRespeitarImpostos.setMinimumSize(new Dimension(441, 37));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(chcRespeitarImpostos, gridBagConstraints);

        chcAtualizarDadosFornecedorXML.setText("Cadastrar/Atualizar dados da Pessoa/Fornecedor pelo XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        add(chcAtualizarDadosFornecedorXML, gridBagConstraints);

        chcDescartarTitulosXml.setText("Descartar Titulos do XML.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(chcDescartarTitulosXml, gridBagConstraints);

        // Red, bold and three points larger than the default font. It stays empty unless
        // showInfoDestinatario finds a recipient that differs from the logged company.
        lblInfo.setForeground(new Color(255, 0, 0));
        lblInfo.setFont(lblInfo.getFont().deriveFont(lblInfo.getFont().getStyle() | Font.BOLD, lblInfo.getFont().getSize()+3));
        add(lblInfo, new GridBagConstraints());

        chcRespeitarValoresAcessorios.setText("<html>Respeitar Valores Acessórios do XML (Desconto, Frete, Seguro e Despesas Acessórias)</html>");
        chcRespeitarValoresAcessorios.setMinimumSize(new Dimension(443, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(chcRespeitarValoresAcessorios, gridBagConstraints);

        chcRespeitarLoteFabricacao.setText("Criar/pesquisar Lote de Fabricação dos produtos com as informações do XML (tag: rastro) quando não for lote único");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(chcRespeitarLoteFabricacao, gridBagConstraints);

        chcFormatarCodBarras.setText("Retirar zero(s) a esquerda do Codigo de Barras caso houver");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(chcFormatarCodBarras, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Informações das Notas"));

        // Placeholder four-by-four model. The constructor calls initTable right after this method,
        // which installs DadosArquivoXMLTableModel and its column model.
        tblDadosVariosArquivos.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblDadosVariosArquivos);

        // Placed at row 9 of contatoPanel6, below pnlDadosUnicoArquivo at row 6. The weights of
        // 1.0 and fill BOTH let the table take the free space when several notes are shown.
        GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.gridx = 0;
        gridBagConstraints_1.gridy = 9;
        gridBagConstraints_1.gridwidth = 2;
        gridBagConstraints_1.fill = GridBagConstraints.BOTH;
        gridBagConstraints_1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_1.weightx = 1.0;
        gridBagConstraints_1.weighty = 1.0;
        gridBagConstraints_1.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(jScrollPane1, gridBagConstraints_1);

        lblNumeroNota.setText("Nr. da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(lblNumeroNota, gridBagConstraints);

        lblSerie.setText("Mod. Doc. Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(lblSerie, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(txtNrNota, gridBagConstraints);

        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(txtSerieNota, gridBagConstraints);

        txtChaveNFE.setMinimumSize(new Dimension(350, 25));
        txtChaveNFE.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel3.add(txtChaveNFE, gridBagConstraints);

        lblChaveNFE.setText("Chave NFE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblChaveNFE, gridBagConstraints);

        lblSerie1.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(lblSerie1, gridBagConstraints);

        txtModDocFiscal.setMinimumSize(new Dimension(70, 18));
        txtModDocFiscal.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(txtModDocFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosUnicoArquivo.add(contatoPanel3, gridBagConstraints);

        txtNomeFornecedor.setToolTipText("Nome do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtNomeFornecedor, gridBagConstraints);

        lblFornecedor.setText("Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosUnicoArquivo.add(pnlPessoa, gridBagConstraints);

        contatoLabel3.setText("Versão da NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosUnicoArquivo.add(contatoLabel3, gridBagConstraints);

        contatoLabel2.setText("Tipo de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosUnicoArquivo.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosUnicoArquivo.add(txtVersaoNFe, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosUnicoArquivo.add(cmbTipoEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(pnlDadosUnicoArquivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        cmbCondicoesPagamento.setMinimumSize(new Dimension(350, 20));
        cmbCondicoesPagamento.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCondPagMeioPag.add(cmbCondicoesPagamento, gridBagConstraints);

        lblObs.setText("Condição e Meio de Pagamento utilizados apenas para compor a nota fiscal, os títulos serão gerados conforme os dados do XML (tag: cobr)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCondPagMeioPag.add(lblObs, gridBagConstraints);

        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlCondPagMeioPag.add(lblParcelas, gridBagConstraints);

        txtParcelas.setToolTipText("Informe o Número de Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlCondPagMeioPag.add(txtParcelas, gridBagConstraints);

        lblCondicoesPagamento1.setText("Meio de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCondPagMeioPag.add(lblCondicoesPagamento1, gridBagConstraints);

        cmbMeioPagamento.setToolTipText("Selecione uma Condição de Pagamento");
        cmbMeioPagamento.setMinimumSize(new Dimension(200, 20));
        cmbMeioPagamento.setPreferredSize(new Dimension(200, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlCondPagMeioPag.add(cmbMeioPagamento, gridBagConstraints);

        lblCondicoesPagamento2.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCondPagMeioPag.add(lblCondicoesPagamento2, gridBagConstraints);

        // Row 22 sits just under chkInformarCondPagMeioPag at row 21. The constructor hands this
        // panel to that checkbox with addComponentToControlVisibility.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlCondPagMeioPag, gridBagConstraints);

        chkInformarCondPagMeioPag.setText("Informar Condições de Pagamento e Meio de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(chkInformarCondPagMeioPag, gridBagConstraints);
    }

    /**
     * The "influences note total" option applies only to the cost-only ICMS ST mode. When the
     * fiscal/cost mode is chosen the checkbox is disabled but keeps its selected state, and
     * closePanel still writes that state.
     */
    private void rdbIcmsStSomenteCustoItemStateChanged(ItemEvent evt) {
        chcStInfluenciaTotalNota.setEnabled(rdbIcmsStSomenteCusto.isSelected());
    }

    /**
     * Called by the wizard when this step is shown. setarCamposParametrizados runs first, so
     * configured ST defaults are re-applied on every display. The map is then normalised so that
     * "NOTAS" always holds the list of notes to import. Only when paramInt is 1 are the XML files
     * parsed again.
     */
    public void showPanel(HashMap paramHashMap, int paramInt) {
        setarCamposParametrizados();
        map = paramHashMap;
        List<HashMap> arquivos = (List<HashMap>) map.get("NOTAS");

        // When the map has no note list, the map itself becomes the only note. The result is a
        // list holding paramHashMap, stored under "NOTAS" in that same map. For a single file
        // whose map carries "xml", map.get("NOTAS") becomes [map], and closePanel later writes the
        // options into map itself.
        if(!ToolMethods.isWithData(arquivos)){
            arquivos = new ArrayList<HashMap>();
            arquivos.add(paramHashMap);
            map.put("NOTAS", arquivos);
        }


        // For two or more notes the table replaces the single-note field panel. With exactly one
        // note the field panel is shown and the table with its scroll pane is hidden.
        if(arquivos.size() > 1){
            pnlDadosUnicoArquivo.setVisible(false);
            tblDadosVariosArquivos.setVisible(true);

        }
        else{
            pnlDadosUnicoArquivo.setVisible(true);
            tblDadosVariosArquivos.setVisible(false);
            jScrollPane1.setVisible(false);
        }

        if(paramInt == 1){
            try {
                exibirDadosNota();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }

    }

    /**
     * For paramInt 1, each note map in "NOTAS" receives the same option values. Other values
     * return the map untouched. The returned object is the map stored by showPanel, so callers see
     * the entries mutated in place.
     */
    public HashMap closePanel(int paramInt) {


        if (paramInt == 1) {
            for(HashMap h : (List<HashMap>) map.get("NOTAS")){
                // getOrdem reads only the radio buttons, so every note gets the same code from 0
                // to 4.
                int ordem = getOrdem();
                h.put("ordem", ordem);
                h.put("importarStRet", chcImportarStRetido.isSelectedFlag());
                h.put("respeitarValoresAcessorios", chcRespeitarValoresAcessorios.isSelectedFlag());
                h.put("naoRatearVlrAgregado", chcNaoRatearValoresAgregado.isSelectedFlag());
                h.put("pisCofinsIgNota", chcPisCofinsIgNota.isSelectedFlag());
                h.put("buscarValorInformadoNota", chcbuscarValorInformadoNota.isSelectedFlag());
                h.put("stInfluenciaTotNota", chcStInfluenciaTotalNota.isSelectedFlag());
                h.put("respeitarImpostos", chcRespeitarImpostos.isSelectedFlag());
                // This key stores the plain isSelected boolean, while the other option keys store
                // whatever isSelectedFlag returns. Readers must expect a Boolean here.
                h.put("atualizarDadosFornecedor", chcAtualizarDadosFornecedorXML.isSelected());
                h.put("descartarTitulosXml", chcDescartarTitulosXml.isSelectedFlag());
                h.put("respeitarLoteFabricacao", chcRespeitarLoteFabricacao.isSelectedFlag());
                h.put("formatarCodigoBarras", chcFormatarCodBarras.isSelectedFlag());
                // The condition, installments and payment means are written even when
                // chkInformarCondPagMeioPag is unchecked. afterShow leaves both combos at index
                // -1, so these values can be null.
                h.put("condicaoPagamento", cmbCondicoesPagamento.getSelectedItem());
                h.put("parcelas", txtParcelas.getText());
                h.put("meioPagamento", cmbMeioPagamento.getSelectedItem());

                // Any state other than fiscal/cost writes 1. initFields selects the cost-only mode
                // by default, so 1 is the default value.
                if (rdbIcmsStFiscalCusto.isSelected()) {
                    h.put("modoCalculoIcmsSt", (short) 0);
                } else {
                    h.put("modoCalculoIcmsSt", (short) 1);
                }


                h.put("sincronizar.cod.produto", chcSincronizarCodProduto.isSelectedFlag());
            }

        }
        return map;
    }

    /**
     * Advancing needs a version and an emission type. The version is empty when the XML was never
     * read or its reading failed, since the catch in exibirDadosNota clears it. A
     * DefaultComboBoxModel built from a non-empty array starts with its first element selected,
     * and setSelectedTpEmiss never clears it. So a null emission type arises when afterShow loaded
     * no emission types.
     */
    public boolean isValidNext() {
        if(txtVersaoNFe.getText() == null || txtVersaoNFe.getText().trim().length() == 0){

            DialogsHelper.showError("Não foi possível ler a versão do arquivo XML da nota. Não será possível importar o arquivo.");
            return false;
        }

        if(cmbTipoEmissao.getSelectedItem() == null){

            DialogsHelper.showError("Não foi possível ler o tipo de emissão do arquivo XML da nota. Não será possível importar o arquivo.");
            return false;
        }

        return true;
    }

    /**
     * Going back to the previous step is never blocked.
     */
    public boolean isValidPrior() {
        return true;
    }

    /**
     * Parses every note in "NOTAS", overwriting the single-note fields on each pass, so the fields
     * end up showing the last note. It adds one table row per note, looks up the issuer and checks
     * for duplicates, and compares the recipient with the logged company. Duplicate warnings are
     * gathered and shown in one dialog after the loop. Any Throwable ends the loop, keeping the
     * rows already added.
     */
    private void exibirDadosNota() throws ExceptionService {

        try {


            tblDadosVariosArquivos.clearTable();
            // the recipient warning of notes read before goes; showInfoDestinatario sets it again
            lblInfo.setText("");
            // Collects one duplicate-note line per affected note across all notes, so the user
            // sees a single combined dialog.
            StringBuilder sbuilder = new StringBuilder();


            for(HashMap h : (List<HashMap>) map.get("NOTAS")){
                XMLNfeTerceiros x = (XMLNfeTerceiros) h.get("xml");
                String xmlCompleto = (String)h.get("xmlCompleto");

                // This is thrown inside the try, so the Throwable handler below catches it. Its
                // text reaches the user appended to the generic read-error message.
                if(!ToolMethods.isStrWithData(xmlCompleto) && (x == null || x.getConteudoXML() == null)){
                    throw new ExceptionService("Nota sem arquivo XML. \n1) Verifique se a mesma foi emitida há mais de 30 dias ou muito recentemente. \n2)Verifique se o arquivo é válido");
                }

                // Every getChild lookup below passes this NF-e namespace. A tag in another
                // namespace or missing from the file gives null, and the next dereference throws
                // into the outer handler.
                Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
                SAXBuilder sb = new SAXBuilder();
                sb.setIgnoringBoundaryWhitespace(true);
                sb.setIgnoringElementContentWhitespace(true);
                Document d;
                // The content held by the XMLNfeTerceiros object wins over "xmlCompleto" when both
                // are present. The string is used only when the object or its content is null.
                if (x != null && x.getConteudoXML() != null) {
                    d = ToolJdom.getDocument(x.getConteudoXML(), ToolJdom.EnumToolJdomEncoding.ISO_8889_1);
                } else {
                    d = ToolJdom.getDocument(xmlCompleto, ToolJdom.EnumToolJdomEncoding.ISO_8889_1);
                }

                Element root = d.getRootElement();

                Element inf;
                // The root name is compared case-insensitively. Any root not named NFe is treated
                // as a wrapper that holds an NFe child, such as a processed note with its
                // protocol. A bare NFe root is used directly and triggers the "no protocol"
                // notice. Either way the code then descends to infNFe.
                if (!root.getName().equalsIgnoreCase("NFe")) {
                    inf = d.getRootElement().getChild("NFe", n);
                } else {
                    inf = root;
                    DialogsHelper.showInfo("O XML está sem protocolo ");
                }
                inf = inf.getChild("infNFe", n);


                // The note number comes from ide/nNF. Integer.valueOf below throws on non-numeric
                // text, which the outer handler reports.
                String ide = inf.getChild("ide", n).getChild("nNF", n).getText();

                txtVersaoNFe.setText(inf.getAttributeValue("versao"));
                String tpEmiss = inf.getChild("ide", n).getChildText("tpEmis", n);
                setSelectedTpEmiss(tpEmiss);

                Integer numNota = Integer.valueOf(ide);
                txtNrNota.setInteger(numNota);

                // Row data for DadosArquivoXMLTableModel. It uses the keys numeroNota, serieNota,
                // modeloDocFiscalNota, dataEmissaoNota and chaveNota, and is separate from the
                // note's own map in "NOTAS".
                HashMap dadosArquivo = new HashMap();

                dadosArquivo.put("numeroNota", numNota);

                ide = inf.getChild("ide", n).getChild("serie", n).getText();
                txtSerieNota.setText(ide);
                // ide is reused for each tag, so the series is copied into serie here before the
                // model code overwrites it. showInfoFornecedor needs the series.
                String serie = ide;
                dadosArquivo.put("serieNota", ide);

                ide = inf.getChild("ide", n).getChild("mod", n).getText();
                txtModDocFiscal.setText(ide);
                dadosArquivo.put("modeloDocFiscalNota", ide);


                // Older layouts carry only the date in dEmi, newer ones a date-time in dhEmi. The
                // first ten characters of dhEmi are the yyyy-MM-dd part, so both cases fit the
                // same SimpleDateFormat pattern. A parse failure goes to the outer handler.
                if (inf.getChild("ide", n).getChild("dEmi", n) != null) {
                    ide = inf.getChild("ide", n).getChild("dEmi", n).getText();
                }
                else {
                    ide = inf.getChild("ide", n).getChild("dhEmi", n).getText();
                    ide = ide.substring(0, 10);
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date dataEmissao = format.parse(ide);
                txtDataEmissao.setCurrentDate(dataEmissao);
                dadosArquivo.put("dataEmissaoNota", dataEmissao);

                // If the Id attribute is absent this is null, and the substring below throws into
                // the outer handler.
                ide = inf.getAttributeValue("Id");

                // the Id attribute carries a 3-character prefix before the access key
                String id = ide.substring(3, 47);
                // Characters 3 up to 47 give 47 - 3 = 44 characters. An Id shorter than 47
                // characters throws StringIndexOutOfBoundsException, which the outer handler
                // reports.
                txtChaveNFE.setText(id);
                dadosArquivo.put("chaveNota", id);
                tblDadosVariosArquivos.addRow(dadosArquivo);
                // txtModDocFiscal already holds this note's model code from the earlier setText.
                // verficarNotaCadastrada depends on that, because getModeloDocFiscal reads the
                // text field rather than a parameter.
                showInfoFornecedor(inf, n, numNota, serie, sbuilder);
                // lblInfo is cleared only before the loop. So a mismatch found in any note stays
                // shown, naming the last mismatching recipient.
                showInfoDestinatario(inf, n);


            }

            // The combined duplicate warnings are shown once, and only when at least one note
            // matched an existing document.
            if(ToolMethods.isStrWithData(sbuilder.toString())){
               DialogsHelper.showBigInfo(sbuilder.toString());
            }

        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            txtVersaoNFe.clear();
            DialogsHelper.showError("Erro ao ler o arquivo. O arquivo pode estar em um formato inválido. Verifique o formato e layout do arquivo." + ex.getMessage());
        }
    }

    /**
     * The note header fields are made read-only because they mirror the XML. The defaults are XML
     * item order and the cost-only ICMS ST mode; the item listener set earlier reacts to the
     * latter by enabling chcStInfluenciaTotalNota.
     */
    private void initFields() {

        txtChaveNFE.setEditable(false);
        txtDataEmissao.setEnabled(false);
        txtNomeFornecedor.setEditable(false);

        txtNrNota.setEditable(false);
        txtSerieNota.setEditable(false);
        txtModDocFiscal.setEditable(false);
        rdbOrdemXMl.setSelected(true);
        rdbIcmsStSomenteCusto.setSelected(true);
        txtVersaoNFe.setEnabled(false);
        cmbTipoEmissao.setEnabled(false);

        // When the purchasing options set naoAlterarDadosFornecedor to SIM, the supplier-update
        // checkbox is disabled. Its selection is left as it was, unselected at this point.
        if(ToolMethods.isEquals(StaticObjects.getOpcoesCompraSuprimentos().getNaoAlterarDadosFornecedor(), (short) EnumConstantsMentorSimNao.SIM.getValue())){
            chcAtualizarDadosFornecedorXML.setEnabled(false);
        }
        else{
            chcAtualizarDadosFornecedorXML.setEnabled(true);
        }
    }

    /**
     * Searches active suppliers (ativo equal to SIM) whose person complement cnpj equals the given
     * text, and returns the first match. It returns null when nothing matches or when the search
     * fails; a failure also shows an error dialog. showInfoFornecedor passes the CPF here when the
     * issuer has no CNPJ.
     */
    private Fornecedor findCNPJ(String cnpj) {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOFornecedor().getVOClass());

            b.and().equal("pessoa.complemento.cnpj", cnpj);
            b.and().equal("ativo", (short) EnumConstantsMentorSimNao.SIM.value);

            List forn = Service.executeSearch(b);

            if (forn == null || forn.isEmpty()) {
                return null;
            }
            Fornecedor f = (Fornecedor) forn.get(0);
            return f;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o fornecedor.");
            return null;
        }
    }

    /**
     * Asks the third-party note service, through "verificarExistenciaNota", whether a note with
     * this series, number, fiscal model, supplier and logged company already exists. fornecedor
     * may be null when findCNPJ found no match. A true result appends one warning line to
     * sBuilder. A service error shows a dialog and is not rethrown, so parsing continues with the
     * next note.
     */
    private void verficarNotaCadastrada(Fornecedor fornecedor, Integer numero, String serie, StringBuilder sBuilder) throws ExceptionService {


        ModeloDocFiscal mod = getModeloDocFiscal();

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("serie", serie);
        r.setAttribute("numeroNota", numero);
        r.setAttribute("modeloDocFiscal", mod);
        r.setAttribute("fornecedor", fornecedor);
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        try {
            Boolean result;
            result = (Boolean) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "verificarExistenciaNota");
            if (result) {
                sBuilder.append("Já existe um Documento Fiscal de Terceiros cadastrado com este número (" +  numero + "), série (" + serie  + ") e fornecedor.\n");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar o documento, ao verificar se o mesmo já foi cadastrado.");
        }
    }

    /**
     * Looks up the fiscal document model whose codigo equals the current txtModDocFiscal text,
     * returning the first match or null.
     */
    private ModeloDocFiscal getModeloDocFiscal() throws ExceptionService{

        List r = null;
        r = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getModeloDocFiscalDAO(), "codigo", txtModDocFiscal.getText(), 0, null, true);
        if(r != null && !r.isEmpty()){

            return (ModeloDocFiscal) r.get(0);
        }

        return null;
    }

    /**
     * Maps the ordering radio buttons to the code stored under "ordem": XML order 0, alphabetical
     * XML 1, numeric XML 2, alphabetical product 3, numeric product 4. With none selected it falls
     * back to 0, the same as XML order.
     */
    private int getOrdem() {
        if (rdbOrdemXMl.isSelected()) {
            return 0;
        } else if (rdbOrdemAlfabeticaXMl.isSelected()) {
            return 1;
        } else if (rdbOrdemNumericaXML.isSelected()) {
            return 2;

        } else if (rdbOrdemAlfabeticaProduto.isSelected()) {
            return 3;
        } else if (rdbOrdemNumericaProduto.isSelected()) {
            return 4;
        }
        return 0;
    }

    /**
     * Called from the constructor. A failure loading the emission types only shows a dialog. A
     * failure or empty result for payment conditions or active payment means throws
     * FrameDependenceException, which stops construction. The empty-result cases carry a LinkClass
     * pointing to the frame where the data is registered.
     */
    public void afterShow() throws FrameDependenceException {
        List aux;
        try {
            aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoEmissaoNFeDAO());
            if (aux != null && !aux.isEmpty()) {
                cmbTipoEmissao.setModel(new DefaultComboBoxModel(aux.toArray()));
            }
            else {
                DialogsHelper.showError("Nenhum Tipo de Emissão de NFe cadastrado.");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Emissão NFe." + ex.getMessage());
        }


        // A programmatic setSelected does not send an ActionEvent, and the action listener is not
        // registered yet, so habilitaSTRetido is called directly. With the box checked it disables
        // and unchecks the retained-ST option.
        chcStInfluenciaTotalNota.setSelected(true);
        habilitaSTRetido();
        chcRespeitarValoresAcessorios.setSelected(true);
        // A naoRetirarValoresXML value of 1 locks "respect XML taxes" off. Otherwise the box is
        // checked and left editable. A null options object takes the else branch.
        if(StaticObjects.getOpcoesCompraSuprimentos() != null && ToolMethods.isEquals(StaticObjects.getOpcoesCompraSuprimentos().getNaoRespeitarValoresXML(), (short) 1)){
            chcRespeitarImpostos.setEnabled(false);
            chcRespeitarImpostos.setSelected(false);
        }
        else{

            chcRespeitarImpostos.setSelected(true);
        }

        List objects = null;
        try {
            objects = ((ServiceCondicoesPagamentoImpl) ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class)).getCondicoesPagamentoEntrada();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Condicoes de Pagamento." + ex.getMessage());
        }
        // Index -1 leaves no condition chosen. The item listener is added only after this method
        // returns, so the reset does not run the parcel logic.
        if ((objects != null) && (!objects.isEmpty())) {
            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));
            cmbCondicoesPagamento.setSelectedIndex(-1);
        } else {
            throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class)
                    .setTexto("Primeiro cadastre as Condicoes de Pagamento!"));
        }

        // This lookup sits outside any try, so anything it throws leaves the constructor
        // unwrapped.
        objects = ((ServiceMeioPagamentoImpl) Context.get(ServiceMeioPagamentoImpl.class)).getAllAtivos();
        if (objects != null && !objects.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
            cmbMeioPagamento.setModel(model);
            cmbMeioPagamento.setSelectedIndex(-1);
        } else {
            throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class)
                    .setTexto("Primeiro cadastre os Meios de Pagamento."));
        }
    }

    /**
     * Selects the first emission type whose codigo, as text, equals tpEmiss ignoring case; for
     * example, tpEmis "1" selects the type whose codigo prints as "1". No match, including a null
     * tpEmiss, leaves the earlier selection in place.
     */
    private void setSelectedTpEmiss(String tpEmiss) {

        DefaultComboBoxModel d =(DefaultComboBoxModel)  cmbTipoEmissao.getModel();
        for(int i = 0; i < d.getSize(); i++ ){
            TipoEmissaoNFe tp = (TipoEmissaoNFe) d.getElementAt(i);
            if (tp.getCodigo().toString().equalsIgnoreCase(tpEmiss)){
                cmbTipoEmissao.setSelectedIndex(i);
                break;
            }
        }

    }

    /**
     * The wizard displays this panel itself as the step's view.
     */
    public Component getViewComponent() {
        return this;
    }

    /**
     * The step supplies an empty description.
     */
    public String getDescription() {
        return "";
    }

    /**
     * Takes the issuer's CNPJ, or its CPF when no CNPJ tag exists, and shows "name - document" in
     * the supplier field. It then resolves the supplier by that document and runs the duplicate
     * check with it. If neither tag exists, the null dereference goes to the handler in
     * exibirDadosNota.
     */
    private void showInfoFornecedor(Element inf, Namespace n, Integer numero, String serie, StringBuilder sBuilder) throws ExceptionService {
        String cnpjCpf;
        if (inf.getChild("emit", n).getChild("CNPJ", n) != null) {
            cnpjCpf = inf.getChild("emit", n).getChild("CNPJ", n).getText();
        } else {
            cnpjCpf = inf.getChild("emit", n).getChild("CPF", n).getText();
        }

        String nome = inf.getChild("emit", n).getChild("xNome", n).getText();
        txtNomeFornecedor.setText(nome + " - " + cnpjCpf);

        Fornecedor fornec = findCNPJ(cnpjCpf);
        verficarNotaCadastrada(fornec, numero, serie, sBuilder);

    }

    /**
     * Takes the recipient's CNPJ, or its CPF when no CNPJ tag exists, and compares it ignoring
     * case with the logged company's CNPJ after ToolString.refina. Only a mismatch writes the
     * warning to lblInfo. A match leaves the label as it is.
     */
    private void showInfoDestinatario(Element inf, Namespace n) throws ExceptionService {
        String cnpjCpf;
        if (inf.getChild("dest", n).getChild("CNPJ", n) != null) {
            cnpjCpf = inf.getChild("dest", n).getChild("CNPJ", n).getText();
        } else {
            cnpjCpf = inf.getChild("dest", n).getChild("CPF", n).getText();
        }

        String nome = inf.getChild("dest", n).getChild("xNome", n).getText();

        String cnpjEmp = ToolString.refina(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj());
        if(!cnpjEmp.equalsIgnoreCase(cnpjCpf)){
            lblInfo.setText("Destinatario do XML não é o mesmo da empresa logada. \n CNPJ: " + cnpjCpf + "\n Cliente: " + nome);
        }

    }

    /**
     * Only events from chcStInfluenciaTotalNota are acted on. They come from user clicks, since
     * programmatic setSelected sends no ActionEvent.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcStInfluenciaTotalNota)) {
            habilitaSTRetido();
        }
    }

    /**
     * Keeps "ST influences note total" and "import retained ST" exclusive. Checking the first
     * disables and unchecks the second. Unchecking it only re-enables the second and leaves it
     * unchecked.
     */
    private void habilitaSTRetido() {

        if (chcStInfluenciaTotalNota.isSelected()) {
            chcImportarStRetido.setEnabled(false);
            chcImportarStRetido.setSelected(false);
        } else {
            chcImportarStRetido.setEnabled(true);
        }

    }

    /**
     * When marcarOpcaoRespValXml is SIM, each showPanel call forces the cost-only mode with total
     * influence. A choice made earlier on this page is overridden when the step is shown again.
     */
    private void setarCamposParametrizados(){
        if(ToolMethods.isEquals(StaticObjects.getOpcoesCompraSuprimentos().getMarcarOpcaoRespValXml(), (short)EnumConstantsMentorSimNao.SIM.getValue())){
            rdbIcmsStSomenteCusto.setSelected(true);
            chcStInfluenciaTotalNota.setSelected(true);
            habilitaSTRetido();
        }
    }

    /**
     * Swaps in the real table model with an empty row list. exibirDadosNota fills it later, one
     * row per note.
     */
    private void initTable() {
        tblDadosVariosArquivos.setModel(new DadosArquivoXMLTableModel(new ArrayList()));
        tblDadosVariosArquivos.setColumnModel(new DadosArquivoXMLColumnModel());
        tblDadosVariosArquivos.setReadWrite();
    }



    /**
     * Only the condition combo is registered for item events. The source check guards against
     * other components being added as sources.
     */
    public void itemStateChanged(ItemEvent e) {

        if (e.getSource().equals(cmbCondicoesPagamento)) {
            cmbCondicoesPagamentoItemStateChanged();
        }
    }

    /**
     * The parcels field is updated first, then the condition's default payment means is applied.
     */
    private void cmbCondicoesPagamentoItemStateChanged() {

        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        criarMeioPagamentoPadrao();
    }

    /**
     * A condition with condMutante equal to 1 enables the installments field. A null condition or
     * any other value disables it.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {

        if (cp != null && cp.getCondMutante() != null && cp.getCondMutante() == 1) {
            enableDisableCondMutante(true, cp);
        } else {
            enableDisableCondMutante(false, cp);
        }
    }

    /**
     * b sets the enabled state of the field and its label. A mutanteFixa of 1 then overrides it:
     * the field is disabled and filled with the condition's fixed installments. Otherwise the
     * field is cleared. So with condMutante 1 and mutanteFixa 0 the user gets an empty editable
     * field. With both set to 1 the field is prefilled and locked. A null condition disables and
     * clears it.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        lblParcelas.setEnabled(b);

        if (cp != null && cp.getMutanteFixa() != null && cp.getMutanteFixa() == 1) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }

    }
    /**
     * The payment means changes only when the condition carries one. Otherwise the user's earlier
     * choice is kept.
     */
    private void criarMeioPagamentoPadrao() {
        CondicoesPagamento c = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        if (c != null && c.getMeioPagamento() != null) {
            cmbMeioPagamento.setSelectedItem(c.getMeioPagamento());
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Blank text is not validated, so leaving the field empty is always accepted here.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if(e.getSource().equals(txtParcelas)){
            if(txtParcelas.getText() != null && txtParcelas.getText().trim().length() > 0){
                verificarParcelasInformadas(txtParcelas.getText());
            }
        }
    }

    /**
     * Passes the selected condition, which can be null, and the typed installments such as
     * "30;60;90;" to HelperCondicoesPagamento.validaNrDiasMedios. On rejection the text is
     * cleared, an error is shown, and focus returns to the field so the user must correct it.
     */
    private void verificarParcelasInformadas(String text) {
        CondicoesPagamento cp = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();

        boolean ret = ((HelperCondicoesPagamento)ConfApplicationContext.getBean(HelperCondicoesPagamento.class)).validaNrDiasMedios(cp, text);
        if(!ret){
            txtParcelas.clear();
            DialogsHelper.showError("As parcelas informadas ultrapassam o maximo de numero de dias medios definidos na condicao ou condicao invalida.");
            txtParcelas.requestFocus();
        }
    }

}
