/*
 * Swing form for creating, editing and finding NaturezaOperacao records, built on BasePanel and
 * sharing the inherited currentObject. currentObjectToScreen copies an entity into the radio
 * groups, combos, checkboxes and company table, and screenToCurrentObject builds a new entity from
 * those controls with the same short codes. Listeners on the stock-type radios, the Entrada/Saída
 * radios, the movement-type combo, the purpose combo and the NFCe checkbox turn dependent controls
 * on and off. afterShow must load the combo lists before a record is shown, and it refuses to open
 * when the required lists are empty. Two menu options run background tasks that change the NFCe
 * flag or copy series and initial numbers to other records.
 */
package mentor.gui.frame.dadosbasicos.naturezaoperacao;

import com.touchcomp.basementor.constants.enums.naturezaoperacao.EnumConstNatOpSugVlrNFCe;
import com.touchcomp.basementor.constants.enums.naturezaoperacao.EnumConstNatOpSugVlrNFe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FinalidadeEmNFe;
import com.touchcomp.basementor.model.vo.FinalidadeEmNFeTipo;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresa;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.finalidademnfe.ServiceFinalidadeEmNFeImpl;
import com.touchcomp.basementorservice.service.impl.naturezaoperacao.ServiceNaturezaOperacaoImpl;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.naturezaoperacao.ValidNaturezaOperacao;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.Find;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.model.NaturezaOperacaoEmpresaColumnModel;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.model.NaturezaOperacaoEmpresaTableModel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.modelodocfiscal.ModeloDocFiscalUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Screen for NaturezaOperacao records that the framework drives through its New, Edit and Find
 * contracts and its option menu; all state moves through the inherited currentObject and the Swing
 * controls below.
 */
public class NaturezaOperacaoFrame extends BasePanel implements New, Edit, Find, OptionMenuClass {

    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the loaded record's update timestamp, since no control shows it; screenToCurrentObject
     * copies it into the rebuilt entity, and clearScreen sets it to null so a new record carries
     * none.
     */
    private Timestamp dataAtualizacao;
    /**
     * Set true by the first initEventTipoEstoque call, and nothing in this class sets it back, so
     * the stock-type listener is attached once for the life of the frame.
     */
    private boolean eventTipoEstoqueAdicionado;
    private ContatoSearchButton btnPesquisarEmpresa;
    private ContatoDeleteButton btnRemoverEmpresa;
    private ContatoButtonGroup buttonGrouTipobonusRep;
    private ContatoButtonGroup buttonGroupEntradaSaida;
    private ContatoButtonGroup buttonGroupFinalidadeEmissao;
    private ContatoButtonGroup buttonGroupSugestaoVlrNFCe;
    private ContatoButtonGroup buttonGroupSugestaoVlrNFPropria;
    private ContatoButtonGroup buttonGroupTipoCamp;
    private ContatoButtonGroup buttonGroupTipoDeEmissao;
    private ContatoButtonGroup buttonGroupTipoDeEstoque;
    private ContatoButtonGroup buttonGroupTipoMovimento;
    private ContatoCheckBox chcContabilizarPorIntegracao;
    private ContatoCheckBox chcGerarComissaoRep;
    private ContatoCheckBox chcNatOperacaoDispNFCe;
    private ContatoCheckBox chcNatOperacaoDispNecCompra;
    private ContatoCheckBox chcNatOperacaoDispPedidoAlmox;
    private ContatoCheckBox chcNaturezaOpUsadaDev;
    private ContatoCheckBox chcNaturezaOperacaoDisponivelMobile;
    private ContatoCheckBox chcPermitirInfSerieNumero;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkGerarOCAutGerarReq;
    private ContatoCheckBox chkNaoValidarCheveDeAcesso;
    private ContatoComboBox cmbFinalidadeEmissao;
    private ContatoComboBox cmbFinalidadeEmissaoTipo;
    private ContatoComboBox cmbModeloDocFiscal;
    private ContatoComboBox cmbSugestaoValorNFCe;
    private ContatoComboBox cmbSugestaoValorNFe;
    private ContatoComboBox cmbTipoMovimento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblModeloDFiscal1;
    private ContatoPanel pnlEmpresas;
    private ContatoPanel pnlEntradaSaida;
    protected ContatoPanel pnlFinalidadeEmissao1;
    private ContatoPanel pnlTipoEstoque;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbEntradaIndustrializacao;
    private ContatoRadioButton rdbEntradaIndustrializacaoContaOrdem;
    private ContatoRadioButton rdbEntregaFuturaSimplesFaturamento;
    private ContatoRadioButton rdbEntregaFuturaTransmissaoMercadoria;
    private ContatoRadioButton rdbEstoqueProprio;
    private ContatoRadioButton rdbFaturamentoEntrada;
    private ContatoRadioButton rdbFaturamentoSaida;
    private ContatoRadioButton rdbGerarBonusCredito;
    private ContatoRadioButton rdbGerarBonusDebito;
    private ContatoRadioButton rdbGerarCreditoCamp;
    private ContatoRadioButton rdbGerarDebCamp;
    private ContatoRadioButton rdbNaoGerarBonus;
    private ContatoRadioButton rdbNaoGerarCamp;
    private ContatoRadioButton rdbRetornoMaterialEmPoderTerceiros;
    private ContatoRadioButton rdbSaidaEntregaFuturaSimples;
    private ContatoRadioButton rdbSaidaEntregaFuturaTransmissao;
    private ContatoRadioButton rdbSaidaEnvioIndustrializacaoContaOrdem;
    private ContatoRadioButton rdbSaidaIndustrializacao;
    private ContatoRadioButton rdbSaidaRetornoTerceiros;
    private ContatoTable tblEmpresas;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoAuxiliar;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtNumDiasVencimento;

    /**
     * Order matters: initComponents creates every control, initTable then replaces the table model
     * built there, and only then are the listeners attached and the initial enabled states set.
     * The movement-type combo and the days field start disabled until a stock type that allows
     * them is chosen.
     */
    public NaturezaOperacaoFrame() {
        initComponents();
        initTable();
        this.txtDescricao.setColuns(60);
        this.txtDescricaoAuxiliar.setColuns(120);
        initEventEntradaSaida();
        initEventTipoEstoque();
        initEventTipoMovimento();
        // The model combo is editable only while it has no selection; newAction and editAction
        // apply the same isNull test.
        cmbModeloDocFiscal.setEnabled(ToolMethods.isNull(cmbModeloDocFiscal.getSelectedItem()));
        disabledNumDias();
        enabledDisabledPanelTipoMovimento(false);
        // Runs after initComponents, so the 900x900 size replaces the 250x300 that the generated
        // code set on this panel.
        Dimension d = new Dimension(900, 900);
        setSize(d);
        setPreferredSize(d);
        setMinimumSize(d);
        // The option text says the NFCe flag can be set only when the record is inserted;
        // editAction disables this checkbox once the stored flag is 1, and the menu option is the
        // other way to set it.
        chcNatOperacaoDispNFCe.setReadWriteDontUpdate();

        // Each stock-type label is prefixed with the code that screenToCurrentObject stores and
        // showTipoEstoque reads back. For example, "Saída - Retorno para Terceiros" becomes "2:
        // Saída - Retorno para Terceiros" and stores tipoEstoque 2. No button uses code 7, so the
        // prefixes go from 6 to 8.
        rdbEstoqueProprio.setLabel("0: " + rdbEstoqueProprio.getLabel());
        rdbSaidaIndustrializacao.setLabel("1: " + rdbSaidaIndustrializacao.getLabel());
        rdbSaidaRetornoTerceiros.setLabel("2: " + rdbSaidaRetornoTerceiros.getLabel());
        rdbSaidaEnvioIndustrializacaoContaOrdem.setLabel("3: " + rdbSaidaEnvioIndustrializacaoContaOrdem.getLabel());
        rdbEntradaIndustrializacao.setLabel("4: " + rdbEntradaIndustrializacao.getLabel());
        rdbEntradaIndustrializacaoContaOrdem.setLabel("5: " + rdbEntradaIndustrializacaoContaOrdem.getLabel());
        rdbRetornoMaterialEmPoderTerceiros.setLabel("6: " + rdbRetornoMaterialEmPoderTerceiros.getLabel());
        rdbEntregaFuturaSimplesFaturamento.setLabel("8: " + rdbEntregaFuturaSimplesFaturamento.getLabel());
        rdbEntregaFuturaTransmissaoMercadoria.setLabel("9: " + rdbEntregaFuturaTransmissaoMercadoria.getLabel());
        rdbSaidaEntregaFuturaSimples.setLabel("10: " + rdbSaidaEntregaFuturaSimples.getLabel());
        rdbSaidaEntregaFuturaTransmissao.setLabel("11: " + rdbSaidaEntregaFuturaTransmissao.getLabel());

    }

    /**
     * Swaps the four-column placeholder model from initComponents for the company model, which
     * starts with no rows, and sets matching columns. It must run after initComponents or the
     * placeholder would remain.
     */
    private void initTable() {
        tblEmpresas.setModel(new NaturezaOperacaoEmpresaTableModel(null));
        tblEmpresas.setColumnModel(new NaturezaOperacaoEmpresaColumnModel());
        tblEmpresas.setReadWrite();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroupEntradaSaida = new contato.swing.ContatoButtonGroup();
        buttonGroupTipoDeEmissao = new contato.swing.ContatoButtonGroup();
        buttonGroupTipoDeEstoque = new contato.swing.ContatoButtonGroup();
        buttonGroupTipoMovimento = new contato.swing.ContatoButtonGroup();
        buttonGrouTipobonusRep = new contato.swing.ContatoButtonGroup();
        buttonGroupTipoCamp = new contato.swing.ContatoButtonGroup();
        buttonGroupFinalidadeEmissao = new contato.swing.ContatoButtonGroup();
        buttonGroupSugestaoVlrNFPropria = new contato.swing.ContatoButtonGroup();
        buttonGroupSugestaoVlrNFCe = new contato.swing.ContatoButtonGroup();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        lblDescricao = new contato.swing.ContatoLabel();
        lblIdentificador = new contato.swing.ContatoLabel();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        txtDescricao = new contato.swing.ContatoTextField();
        txtEmpresa = new contato.swing.ContatoTextField();
        chkAtivo = new contato.swing.ContatoCheckBox();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        pnlTipoEstoque = new contato.swing.ContatoPanel();
        rdbEstoqueProprio = new contato.swing.ContatoRadioButton();
        rdbSaidaEnvioIndustrializacaoContaOrdem = new contato.swing.ContatoRadioButton();
        rdbEntradaIndustrializacaoContaOrdem = new contato.swing.ContatoRadioButton();
        rdbSaidaIndustrializacao = new contato.swing.ContatoRadioButton();
        rdbSaidaRetornoTerceiros = new contato.swing.ContatoRadioButton();
        rdbEntradaIndustrializacao = new contato.swing.ContatoRadioButton();
        rdbRetornoMaterialEmPoderTerceiros = new contato.swing.ContatoRadioButton();
        rdbEntregaFuturaSimplesFaturamento = new contato.swing.ContatoRadioButton();
        rdbEntregaFuturaTransmissaoMercadoria = new contato.swing.ContatoRadioButton();
        rdbSaidaEntregaFuturaSimples = new contato.swing.ContatoRadioButton();
        rdbSaidaEntregaFuturaTransmissao = new contato.swing.ContatoRadioButton();
        chcPermitirInfSerieNumero = new contato.swing.ContatoCheckBox();
        cmbModeloDocFiscal = new contato.swing.ContatoComboBox();
        txtNumDiasVencimento = new contato.swing.ContatoLongTextField();
        cmbTipoMovimento = new contato.swing.ContatoComboBox();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        pnlEntradaSaida = new contato.swing.ContatoPanel();
        rdbEntrada = new contato.swing.ContatoRadioButton();
        rdbFaturamentoSaida = new contato.swing.ContatoRadioButton();
        rdbFaturamentoEntrada = new contato.swing.ContatoRadioButton();
        lblModeloDFiscal1 = new contato.swing.ContatoLabel();
        pnlFinalidadeEmissao1 = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        cmbFinalidadeEmissaoTipo = new contato.swing.ContatoComboBox();
        contatoLabel6 = new contato.swing.ContatoLabel();
        cmbFinalidadeEmissao = new contato.swing.ContatoComboBox();
        contatoPanel2 = new contato.swing.ContatoPanel();
        chcNaturezaOpUsadaDev = new contato.swing.ContatoCheckBox();
        contatoPanel3 = new contato.swing.ContatoPanel();
        rdbGerarBonusCredito = new contato.swing.ContatoRadioButton();
        rdbGerarBonusDebito = new contato.swing.ContatoRadioButton();
        rdbNaoGerarBonus = new contato.swing.ContatoRadioButton();
        contatoPanel4 = new contato.swing.ContatoPanel();
        rdbGerarCreditoCamp = new contato.swing.ContatoRadioButton();
        rdbGerarDebCamp = new contato.swing.ContatoRadioButton();
        rdbNaoGerarCamp = new contato.swing.ContatoRadioButton();
        chcNaturezaOperacaoDisponivelMobile = new contato.swing.ContatoCheckBox();
        chcNatOperacaoDispPedidoAlmox = new contato.swing.ContatoCheckBox();
        chcNatOperacaoDispNecCompra = new contato.swing.ContatoCheckBox();
        chcNatOperacaoDispNFCe = new contato.swing.ContatoCheckBox();
        chcContabilizarPorIntegracao = new contato.swing.ContatoCheckBox();
        chcGerarComissaoRep = new contato.swing.ContatoCheckBox();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        cmbSugestaoValorNFe = new contato.swing.ContatoComboBox();
        cmbSugestaoValorNFCe = new contato.swing.ContatoComboBox();
        chkGerarOCAutGerarReq = new contato.swing.ContatoCheckBox();
        chkNaoValidarCheveDeAcesso = new contato.swing.ContatoCheckBox();
        contatoPanel5 = new contato.swing.ContatoPanel();
        pnlEmpresas = new contato.swing.ContatoPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        tblEmpresas = new contato.swing.ContatoTable();
        contatoPanel22 = new contato.swing.ContatoPanel();
        btnPesquisarEmpresa = new contato.swing.ContatoSearchButton();
        btnRemoverEmpresa = new contato.swing.ContatoDeleteButton();
        lblDescricao1 = new contato.swing.ContatoLabel();
        txtDescricaoAuxiliar = new contato.swing.ContatoTextField();

        setMaximumSize(new java.awt.Dimension(250, 300));
        setMinimumSize(new java.awt.Dimension(250, 300));
        setPreferredSize(new java.awt.Dimension(250, 300));
        setLayout(new java.awt.GridBagLayout());

        txtIdentificador.setToolTipText("Natureza da Operação");
        txtIdentificador.setReadOnly();
        // One GridBagConstraints variable is reassigned to a fresh instance before each add, so no
        // constraint carries over from one component to the next.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição Auxiliar (Irá aparecer nas pesquisar dos recursos dentro do Mentor)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(txtDataCadastro, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição da Natureza da Operação");
        txtDescricao.setMinimumSize(new java.awt.Dimension(350, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(350, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 22;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        chkAtivo.setText("Ativo");
        chkAtivo.setMaximumSize(new java.awt.Dimension(70, 18));
        chkAtivo.setMinimumSize(new java.awt.Dimension(70, 18));
        chkAtivo.setPreferredSize(new java.awt.Dimension(70, 18));
        chkAtivo.setToolTipText("Marque para manter a Natureza da Operação como ativa");
        chkAtivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkAtivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        add(chkAtivo, gridBagConstraints);

        pnlTipoEstoque.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Estoque"));
        pnlTipoEstoque.setMaximumSize(new java.awt.Dimension(340, 185));
        pnlTipoEstoque.setMinimumSize(new java.awt.Dimension(500, 295));
        pnlTipoEstoque.setPreferredSize(new java.awt.Dimension(500, 295));

        // All eleven stock-type radios share this group, so selecting one deselects the rest.
        // Their grid rows do not follow their codes: row 3 holds code 3 and row 5 holds code 5,
        // but row 1 holds code 1 and row 4 holds code 4.
        buttonGroupTipoDeEstoque.add(rdbEstoqueProprio);
        rdbEstoqueProprio.setText("Movimentos Convencionais");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbEstoqueProprio, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbSaidaEnvioIndustrializacaoContaOrdem);
        rdbSaidaEnvioIndustrializacaoContaOrdem.setText("Saída - Envio por conta e ordem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbSaidaEnvioIndustrializacaoContaOrdem, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbEntradaIndustrializacaoContaOrdem);
        rdbEntradaIndustrializacaoContaOrdem.setText("Entrada - Envio para Terceiros por conta e ordem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbEntradaIndustrializacaoContaOrdem, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbSaidaIndustrializacao);
        rdbSaidaIndustrializacao.setText("Saída - Para Terceiros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbSaidaIndustrializacao, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbSaidaRetornoTerceiros);
        rdbSaidaRetornoTerceiros.setText("Saída - Retorno para Terceiros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbSaidaRetornoTerceiros, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbEntradaIndustrializacao);
        rdbEntradaIndustrializacao.setText("Entrada - De Terceiros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbEntradaIndustrializacao, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbRetornoMaterialEmPoderTerceiros);
        rdbRetornoMaterialEmPoderTerceiros.setText("Entrada - Retorno em poder de terceiros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbRetornoMaterialEmPoderTerceiros, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbEntregaFuturaSimplesFaturamento);
        rdbEntregaFuturaSimplesFaturamento.setText("Entrada - Entrega Futura Simples Faturamento (Nota Mãe)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbEntregaFuturaSimplesFaturamento, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbEntregaFuturaTransmissaoMercadoria);
        rdbEntregaFuturaTransmissaoMercadoria.setText("Entrada / Devoluções - Entrega Futura Transmissão Mercadoria (Nota Filha)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlTipoEstoque.add(rdbEntregaFuturaTransmissaoMercadoria, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbSaidaEntregaFuturaSimples);
        rdbSaidaEntregaFuturaSimples.setText("Saída - Entrega Futura Simples Faturamento (Nota Mãe)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbSaidaEntregaFuturaSimples, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbSaidaEntregaFuturaTransmissao);
        rdbSaidaEntregaFuturaTransmissao.setText("Saída / Devoluções - Entrega Futura Transmissão Mercadoria (Nota Filha)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Only the last stock-type row has weighty, so extra vertical space in the panel goes
        // below the final radio and the earlier rows stay packed at the top.
        pnlTipoEstoque.add(rdbSaidaEntregaFuturaTransmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlTipoEstoque, gridBagConstraints);

        chcPermitirInfSerieNumero.setText("Permitir informar série/número/chave da nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chcPermitirInfSerieNumero, gridBagConstraints);

        cmbModeloDocFiscal.setMinimumSize(new java.awt.Dimension(350, 20));
        cmbModeloDocFiscal.setPreferredSize(new java.awt.Dimension(350, 20));
        // Routes model-combo selection changes to a handler that has no body; enabling this combo
        // is handled by the Entrada/Saída listener and by newAction and editAction.
        cmbModeloDocFiscal.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbModeloDocFiscalItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbModeloDocFiscal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNumDiasVencimento, gridBagConstraints);

        // Every selection change runs initEventTipoMovimento, which fills the days field from the
        // chosen type and sets whether the field is enabled.
        cmbTipoMovimento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoMovimentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbTipoMovimento, gridBagConstraints);

        contatoLabel2.setText("Tipo de Movimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Nº dias para vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        pnlEntradaSaida.setBorder(javax.swing.BorderFactory.createTitledBorder("Entrada / Saída"));
        pnlEntradaSaida.setMinimumSize(new java.awt.Dimension(350, 100));
        pnlEntradaSaida.setPreferredSize(new java.awt.Dimension(350, 100));

        // The three radios in this group map to entradaSaida codes 0 (Entrada), 1 (Faturamento
        // Saída) and 2 (Faturamento Entrada) in both conversion methods.
        buttonGroupEntradaSaida.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEntradaSaida.add(rdbEntrada, gridBagConstraints);

        buttonGroupEntradaSaida.add(rdbFaturamentoSaida);
        rdbFaturamentoSaida.setText("Faturamento Saída");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEntradaSaida.add(rdbFaturamentoSaida, gridBagConstraints);

        buttonGroupEntradaSaida.add(rdbFaturamentoEntrada);
        rdbFaturamentoEntrada.setText("Faturamento Entrada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        pnlEntradaSaida.add(rdbFaturamentoEntrada, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel1.add(pnlEntradaSaida, gridBagConstraints);

        lblModeloDFiscal1.setText("Modelo de Documento Fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(lblModeloDFiscal1, gridBagConstraints);

        pnlFinalidadeEmissao1.setBorder(javax.swing.BorderFactory.createTitledBorder("Finalidade Emissão"));
        pnlFinalidadeEmissao1.setMinimumSize(new java.awt.Dimension(350, 120));
        pnlFinalidadeEmissao1.setPreferredSize(new java.awt.Dimension(350, 120));

        contatoLabel5.setText("Finalidade Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFinalidadeEmissao1.add(contatoLabel5, gridBagConstraints);

        cmbFinalidadeEmissaoTipo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbFinalidadeEmissaoTipoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFinalidadeEmissao1.add(cmbFinalidadeEmissaoTipo, gridBagConstraints);

        contatoLabel6.setText("Finalidade Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFinalidadeEmissao1.add(contatoLabel6, gridBagConstraints);

        // Choosing a purpose rebuilds the purpose-type combo from that purpose's list of types, so
        // the two combos must be set in that order.
        cmbFinalidadeEmissao.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbFinalidadeEmissaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFinalidadeEmissao1.add(cmbFinalidadeEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel1.add(pnlFinalidadeEmissao1, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", contatoPanel1);

        chcNaturezaOpUsadaDev.setText("Natureza Operação usada em devoluções");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcNaturezaOpUsadaDev, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Bonus Representante"));

        buttonGrouTipobonusRep.add(rdbGerarBonusCredito);
        rdbGerarBonusCredito.setText("Crédito");
        contatoPanel3.add(rdbGerarBonusCredito, new java.awt.GridBagConstraints());

        buttonGrouTipobonusRep.add(rdbGerarBonusDebito);
        rdbGerarBonusDebito.setText("Débito");
        contatoPanel3.add(rdbGerarBonusDebito, new java.awt.GridBagConstraints());

        buttonGrouTipobonusRep.add(rdbNaoGerarBonus);
        rdbNaoGerarBonus.setText("Não gerar");
        contatoPanel3.add(rdbNaoGerarBonus, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(contatoPanel3, gridBagConstraints);

        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Campanha Vendas"));

        buttonGroupTipoCamp.add(rdbGerarCreditoCamp);
        rdbGerarCreditoCamp.setText("Crédito");
        contatoPanel4.add(rdbGerarCreditoCamp, new java.awt.GridBagConstraints());

        buttonGroupTipoCamp.add(rdbGerarDebCamp);
        rdbGerarDebCamp.setText("Débito");
        contatoPanel4.add(rdbGerarDebCamp, new java.awt.GridBagConstraints());

        buttonGroupTipoCamp.add(rdbNaoGerarCamp);
        rdbNaoGerarCamp.setText("Não gerar");
        contatoPanel4.add(rdbNaoGerarCamp, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        chcNaturezaOperacaoDisponivelMobile.setText("Natureza operação disponível mobile");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcNaturezaOperacaoDisponivelMobile, gridBagConstraints);

        chcNatOperacaoDispPedidoAlmox.setText("Natureza operação disponível no pedido ao almoxarifado(Ver em Opções de Compra/Suprimentos)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcNatOperacaoDispPedidoAlmox, gridBagConstraints);

        chcNatOperacaoDispNecCompra.setText("Natureza operação disponível em Necessidade de Compras. (Ver em Opções de Compra/Suprimentos)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcNatOperacaoDispNecCompra, gridBagConstraints);

        chcNatOperacaoDispNFCe.setText("Natureza operação disponível NFCe(Disponível apenas na inserção da Natureza)");
        chcNatOperacaoDispNFCe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcNatOperacaoDispNFCeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcNatOperacaoDispNFCe, gridBagConstraints);

        chcContabilizarPorIntegracao.setText("Contabilizar NFe através do recurso de integração de notas (somente notas originadas do pdv NFCe)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcContabilizarPorIntegracao, gridBagConstraints);

        chcGerarComissaoRep.setText("Gerar comissão Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcGerarComissaoRep, gridBagConstraints);

        contatoLabel1.setText("Sugestão Valor NFe, Faturamento direto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        contatoLabel4.setText("Sugestão Valor NFCe, Exemplo Sistemas NFCe/PDV");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 4, 0);
        contatoPanel2.add(cmbSugestaoValorNFe, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 4, 0);
        contatoPanel2.add(cmbSugestaoValorNFCe, gridBagConstraints);

        chkGerarOCAutGerarReq.setText("Ao gerar Ordem de Compra, marcar automaticamente para gerar Requisição ao Lançar a Nota de Entrada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chkGerarOCAutGerarReq, gridBagConstraints);

        chkNaoValidarCheveDeAcesso.setText("Não validar chave de acesso.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chkNaoValidarCheveDeAcesso, gridBagConstraints);

        contatoTabbedPane1.addTab("Opções", contatoPanel2);

        jScrollPane5.setMinimumSize(new java.awt.Dimension(452, 402));

        // Placeholder model from the designer; initTable replaces it as soon as initComponents
        // returns.
        tblEmpresas.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane5.setViewportView(tblEmpresas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlEmpresas.add(jScrollPane5, gridBagConstraints);

        btnPesquisarEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarEmpresaActionPerformed(evt);
            }
        });
        contatoPanel22.add(btnPesquisarEmpresa, new java.awt.GridBagConstraints());

        btnRemoverEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverEmpresaActionPerformed(evt);
            }
        });
        contatoPanel22.add(btnRemoverEmpresa, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        pnlEmpresas.add(contatoPanel22, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(pnlEmpresas, gridBagConstraints);

        contatoTabbedPane1.addTab("Empresas", contatoPanel5);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 51;
        gridBagConstraints.gridheight = 19;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        lblDescricao1.setText("Descrição Principal (Irá ser impressa no XML da NFe e Sped´s)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao1, gridBagConstraints);

        txtDescricaoAuxiliar.setToolTipText("Descrição da Natureza da Operação");
        txtDescricaoAuxiliar.setMinimumSize(new java.awt.Dimension(350, 18));
        txtDescricaoAuxiliar.setPreferredSize(new java.awt.Dimension(350, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricaoAuxiliar, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void cmbModeloDocFiscalItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbModeloDocFiscalItemStateChanged
    }//GEN-LAST:event_cmbModeloDocFiscalItemStateChanged

    /**
     * Clicking Ativo runs initEventTipoEstoque again, which disables every radio in the
     * Entrada/Saída panel; the stock-type listener is not attached a second time.
     */
    private void chkAtivoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkAtivoActionPerformed
        initEventTipoEstoque();
    }//GEN-LAST:event_chkAtivoActionPerformed

    /**
     * JComboBox sends one DESELECTED and one SELECTED item event per change, so this recalculation
     * runs twice, and the second run sees the new item.
     */
    private void cmbTipoMovimentoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipoMovimentoItemStateChanged
        initEventTipoMovimento();
    }//GEN-LAST:event_cmbTipoMovimentoItemStateChanged

    private void btnPesquisarEmpresaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarEmpresaActionPerformed
        pesquisarEmpresa();
    }//GEN-LAST:event_btnPesquisarEmpresaActionPerformed

    private void btnRemoverEmpresaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverEmpresaActionPerformed
        removerEmpresa();
    }//GEN-LAST:event_btnRemoverEmpresaActionPerformed

    /**
     * Keeps the integration checkbox in step with the NFCe checkbox each time the user clicks it.
     */
    private void chcNatOperacaoDispNFCeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcNatOperacaoDispNFCeActionPerformed
        habilitarDesabilitarContabilizarPorIntegracao();
    }//GEN-LAST:event_chcNatOperacaoDispNFCeActionPerformed

    private void cmbFinalidadeEmissaoTipoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbFinalidadeEmissaoTipoItemStateChanged
    }//GEN-LAST:event_cmbFinalidadeEmissaoTipoItemStateChanged

    /**
     * Delegates to the no-argument overload, which reloads the purpose-type combo for the purpose
     * now selected.
     */
    private void cmbFinalidadeEmissaoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbFinalidadeEmissaoItemStateChanged
        cmbFinalidadeEmissaoItemStateChanged();
    }//GEN-LAST:event_cmbFinalidadeEmissaoItemStateChanged

    /**
     * One listener is shared by the three Entrada/Saída radios. Entrada clears and disables both
     * the series checkbox and the model combo. Faturamento Entrada clears and disables the
     * checkbox but enables the combo. Faturamento Saída enables both. For example, switching from
     * Faturamento Saída to Entrada drops any chosen model, so the entity is saved with a null
     * model.
     */
    private void initEventEntradaSaida() {
        ActionListener a = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (rdbEntrada.isSelected()) {
                    chcPermitirInfSerieNumero.clear();
                    chcPermitirInfSerieNumero.setEnabled(false);
                    // Index -1 removes the selection, so screenToCurrentObject reads null and the
                    // record keeps no document model for plain Entrada.
                    cmbModeloDocFiscal.setSelectedIndex(-1);
                    cmbModeloDocFiscal.setEnabled(false);
                } else if (rdbFaturamentoEntrada.isSelected()) {
                    chcPermitirInfSerieNumero.clear();
                    chcPermitirInfSerieNumero.setEnabled(false);
                    cmbModeloDocFiscal.setEnabled(true);
                } else if (rdbFaturamentoSaida.isSelected()) {
                    chcPermitirInfSerieNumero.setEnabled(true);
                    cmbModeloDocFiscal.setEnabled(true);
                }
                // Runs after the branches, so an empty model combo is left enabled except for
                // plain Entrada; the constructor, newAction and editAction use the same rule.
                if (!rdbEntrada.isSelected() && ToolMethods.isNull(cmbModeloDocFiscal.getSelectedItem())) {
                    cmbModeloDocFiscal.setEnabled(true);
                }
            }
        };
        rdbEntrada.addActionListener(a);
        rdbFaturamentoEntrada.addActionListener(a);
        rdbFaturamentoSaida.addActionListener(a);
    }

    /**
     * Does nothing when currentObject is null. Otherwise it requires an empresa with a pessoa and
     * both value-suggestion codes to be non-null, because all of them are dereferenced. Radio
     * codes work as follows: entradaSaida 0, 1 and 2 select a button, and any other value leaves
     * the current selection. For bonus and campaign, 0 means credit, 1 means debit, and anything
     * else, null included, means "Não gerar". setSelected fires no ActionEvent, so the radio
     * listeners' enabling rules do not run while a record loads.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            NaturezaOperacao vo = (NaturezaOperacao) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());
            txtDescricaoAuxiliar.setText(vo.getDescricaoAuxiliar());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            chcPermitirInfSerieNumero.setSelectedFlag(vo.getPermitirInfSerieNota());
            // The (short) casts box to Short, so equals compares a Short with a Short; a plain int
            // literal would box to Integer and never be equal.
            if (vo.getEntradaSaida() != null && vo.getEntradaSaida().equals((short) 0)) {
                rdbEntrada.setSelected(true);
            } else if (vo.getEntradaSaida() != null && vo.getEntradaSaida().equals((short) 1)) {
                rdbFaturamentoSaida.setSelected(true);
            } else if (vo.getEntradaSaida() != null && vo.getEntradaSaida().equals((short) 2)) {
                rdbFaturamentoEntrada.setSelected(true);
            }
            // The else branch also covers the code 3 that screenToCurrentObject writes for "Não
            // gerar", so that choice is shown again after a save and reload.
            if (vo.getTipoBonusRep() != null && vo.getTipoBonusRep().equals((short) 0)) {
                rdbGerarBonusCredito.setSelected(true);
            } else if (vo.getTipoBonusRep() != null && vo.getTipoBonusRep().equals((short) 1)) {
                rdbGerarBonusDebito.setSelected(true);
            } else {
                rdbNaoGerarBonus.setSelected(true);
            }

            if (vo.getTipoLancCampVendas() != null && vo.getTipoLancCampVendas().equals((short) 0)) {
                rdbGerarCreditoCamp.setSelected(true);
            } else if (vo.getTipoLancCampVendas() != null && vo.getTipoLancCampVendas().equals((short) 1)) {
                rdbGerarDebCamp.setSelected(true);
            } else {
                rdbNaoGerarCamp.setSelected(true);
            }

            chcGerarComissaoRep.setSelectedFlag(vo.getGerarComissaoRep());
            // Selection depends on the list that afterShow loaded into this combo, so afterShow
            // has to run before any record is shown.
            cmbModeloDocFiscal.setSelectedItem(vo.getModeloDocFiscal());
            // Must run before initEventTipoEstoque below, so the tipo de estoque is selected
            // before it runs.
            showTipoEstoque(vo.getTipoEstoque());
            txtNumDiasVencimento.setLong(vo.getNumDiasVencimento());
            // A change of selection here fires the item listener, and initEventTipoMovimento can
            // then overwrite or clear the days value set just above, depending on the movement
            // type and the stock type.
            cmbTipoMovimento.setSelectedItem(vo.getTipoMovimento());
            dataAtualizacao = vo.getDataAtualizacao();
            chcNaturezaOperacaoDisponivelMobile.setSelectedFlag(vo.getNatOperacaoDispMobile());
            // Each stored NaturezaOperacaoEmpresa becomes a table row, and screenToCurrentObject
            // reads those row objects back.
            tblEmpresas.addRows(vo.getEmpresas(), false);
            chcNatOperacaoDispPedidoAlmox.setSelectedFlag(vo.getNatOperacaoDispPedAlmox());
            chcNatOperacaoDispNecCompra.setSelectedFlag(vo.getNatOperacaoDispNecCompra());
            chcNatOperacaoDispNecCompra.setSelectedFlag(vo.getNatOperacaoDispNecCompra());
            chcNatOperacaoDispNFCe.setSelectedFlag(vo.getNatOperacaoDispNFCe());
            chcNaturezaOpUsadaDev.setSelectedFlag(vo.getNatOperacaoDevolucao());
            // Runs before the integration flag is loaded, so the stored value is the one that ends
            // up shown even when an unchecked NFCe flag has just disabled and cleared this
            // checkbox.
            habilitarDesabilitarContabilizarPorIntegracao();
            chcContabilizarPorIntegracao.setSelectedFlag(vo.getContabilizarPorIntegracao());
            initEventTipoEstoque();
            // Both suggestion values are turned into their enum constants by short code; a null
            // value throws here at shortValue.
            cmbSugestaoValorNFCe.setSelectedItem(EnumConstNatOpSugVlrNFCe.valueOfCodigo(vo.getSugValorUnitarioFatNFCe().shortValue()));
            cmbSugestaoValorNFe.setSelectedItem(EnumConstNatOpSugVlrNFe.valueOfCodigo(vo.getSugValorUnitarioFatNFe().shortValue()));
            chkGerarOCAutGerarReq.setSelectedFlag(vo.getGerarOCAutGerarReq());
            chkNaoValidarCheveDeAcesso.setSelectedFlag(vo.getNaoValidarChaveDeAcesso());
            // The purpose must be set before its type, because selecting it fires the listener
            // that loads the type combo from that purpose's types.
            cmbFinalidadeEmissao.setSelectedItem(vo.getFinalidadeEmNFe());
            cmbFinalidadeEmissaoTipo.setSelectedItem(vo.getFinalidadeEmNFeTipo());
        }
    }

    /**
     * Builds a new entity on every call instead of updating currentObject, so only values held by
     * controls, plus dataAtualizacao, reach the object that is saved. Radio groups with no
     * selection leave their codes unset on the new entity, except bonus and campaign, which fall
     * back to 3.
     */
    @Override
    public void screenToCurrentObject() {
        NaturezaOperacao vo = new NaturezaOperacao();
        // A blank identifier marks a new record. The logged-in company is set as owner in both
        // branches, so editing a record also sets its empresa to the current one.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setPermitirInfSerieNota(chcPermitirInfSerieNumero.isSelectedFlag());
        // The read-only date text is parsed back into a Date; clearScreen fills it with today for
        // new records.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (txtDescricao.getText() != null) {
            // Descriptions are stored uppercased, so "venda interna" is saved as "VENDA INTERNA".
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        if (txtDescricaoAuxiliar.getText() != null) {
            vo.setDescricaoAuxiliar(txtDescricaoAuxiliar.getText().toUpperCase());
        }
        if (rdbEntrada.isSelected()) {
            vo.setEntradaSaida((short) 0);
        } else if (rdbFaturamentoSaida.isSelected()) {
            vo.setEntradaSaida((short) 1);
        } else if (rdbFaturamentoEntrada.isSelected()) {
            vo.setEntradaSaida((short) 2);
        }

        // Null when the Entrada listener cleared the combo or nothing was chosen.
        vo.setModeloDocFiscal((ModeloDocFiscal) cmbModeloDocFiscal.getSelectedItem());

        // These codes match the label prefixes and showTipoEstoque, for example Entrada - Retorno
        // em poder de terceiros stores 6. With no radio selected, tipoEstoque is left unset.
        if (this.rdbEstoqueProprio.isSelected()) {
            vo.setTipoEstoque((short) 0);
        } else if (this.rdbSaidaIndustrializacao.isSelected()) {
            vo.setTipoEstoque((short) 1);
        } else if (this.rdbSaidaRetornoTerceiros.isSelected()) {
            vo.setTipoEstoque((short) 2);
        } else if (this.rdbSaidaEnvioIndustrializacaoContaOrdem.isSelected()) {
            vo.setTipoEstoque((short) 3);
        } else if (this.rdbEntradaIndustrializacao.isSelected()) {
            vo.setTipoEstoque((short) 4);
        } else if (this.rdbEntradaIndustrializacaoContaOrdem.isSelected()) {
            vo.setTipoEstoque((short) 5);
        } else if (this.rdbRetornoMaterialEmPoderTerceiros.isSelected()) {
            vo.setTipoEstoque((short) 6);
        } else if (this.rdbEntregaFuturaSimplesFaturamento.isSelected()) {
            vo.setTipoEstoque((short) 8);
        } else if (this.rdbEntregaFuturaTransmissaoMercadoria.isSelected()) {
            vo.setTipoEstoque((short) 9);
        } else if (this.rdbSaidaEntregaFuturaSimples.isSelected()) {
            vo.setTipoEstoque((short) 10);
        } else if (this.rdbSaidaEntregaFuturaTransmissao.isSelected()) {
            vo.setTipoEstoque((short) 11);
        }

        vo.setTipoMovimento((TipoMovimento) cmbTipoMovimento.getSelectedItem());
        vo.setNumDiasVencimento(txtNumDiasVencimento.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setGerarComissaoRep(chcGerarComissaoRep.isSelectedFlag());
        vo.setNatOperacaoDevolucao(chcNaturezaOpUsadaDev.isSelectedFlag());

        // Both "Não gerar" and no selection store 3, and currentObjectToScreen shows any value
        // other than 0 or 1 as "Não gerar", so the choice survives a round trip.
        if (rdbGerarBonusCredito.isSelected()) {
            vo.setTipoBonusRep((short) 0);
        } else if (rdbGerarBonusDebito.isSelected()) {
            vo.setTipoBonusRep((short) 1);
        } else {
            vo.setTipoBonusRep((short) 3);
        }

        if (rdbGerarCreditoCamp.isSelected()) {
            vo.setTipoLancCampVendas((short) 0);
        } else if (rdbGerarDebCamp.isSelected()) {
            vo.setTipoLancCampVendas((short) 1);
        } else {
            vo.setTipoLancCampVendas((short) 3);
        }
        vo.setNatOperacaoDispMobile(chcNaturezaOperacaoDisponivelMobile.isSelectedFlag());
        vo.setNatOperacaoDispPedAlmox(chcNatOperacaoDispPedidoAlmox.isSelectedFlag());
        vo.setNatOperacaoDispNecCompra(chcNatOperacaoDispNecCompra.isSelectedFlag());
        vo.setNatOperacaoDispNFCe(chcNatOperacaoDispNFCe.isSelectedFlag());
        vo.setEmpresas(tblEmpresas.<NaturezaOperacaoEmpresa>getObjects());
        // Each row gets a back-reference to the new entity. For example, with two companies in the
        // table, both rows point to vo before saving.
        vo.getEmpresas().forEach(e -> e.setNaturezaOperacao(vo));
        vo.setContabilizarPorIntegracao(chcContabilizarPorIntegracao.isSelectedFlag());

        // With no suggestion chosen the field keeps the entity's start value.
        EnumConstNatOpSugVlrNFCe selNFCe = (EnumConstNatOpSugVlrNFCe) cmbSugestaoValorNFCe.getSelectedItem();
        if (selNFCe != null) {
            vo.setSugValorUnitarioFatNFCe(selNFCe.getValue());
        }
        EnumConstNatOpSugVlrNFe selNFe = (EnumConstNatOpSugVlrNFe) cmbSugestaoValorNFe.getSelectedItem();
        if (selNFe != null) {
            vo.setSugValorUnitarioFatNFe(selNFe.getValue());
        }

        vo.setGerarOCAutGerarReq(chkGerarOCAutGerarReq.isSelectedFlag());
        
        vo.setNaoValidarChaveDeAcesso(chkNaoValidarCheveDeAcesso.isSelectedFlag());
        
        vo.setFinalidadeEmNFe((FinalidadeEmNFe) cmbFinalidadeEmissao.getSelectedItem());
        vo.setFinalidadeEmNFeTipo((FinalidadeEmNFeTipo) cmbFinalidadeEmissaoTipo.getSelectedItem());
        
        // Replaces the inherited currentObject, which the base class uses for saving.
        currentObject = vo;

    }

    @Override
    public void print() throws ExceptionService {
    }

    /**
     * Runs the base clear first, then applies defaults for a new record: today's date, the
     * logged-in company's name and a disabled Ativo box. It also removes any selection in three
     * radio groups so the user has to choose again, and drops the kept update timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        chkAtivo.setEnabled(false);
        buttonGroupEntradaSaida.clearSelection();
        buttonGroupTipoDeEmissao.clearSelection();
        buttonGroupTipoDeEstoque.clearSelection();
        dataAtualizacao = null;
    }

    @Override
    public BaseDAO getDAO() {
        // DAO that the inherited find and save operations use for this entity.
        return DAOFactory.getInstance().getNaturezaOperacaoDAO();
    }

    /**
     * Prepares a new record. Ativo is checked. The Entrada/Saída radios stay disabled until a
     * stock type is clicked. The model combo is editable only if empty. The days field and the
     * movement-type combo are disabled. The integration checkbox is matched to the NFCe checkbox.
     */
    @Override
    public void newAction() throws ExceptionService {
        chkAtivo.setSelected(true);
        rdbEntrada.setEnabled(false);
        rdbFaturamentoSaida.setEnabled(false);
        rdbFaturamentoEntrada.setEnabled(false);
        initEventTipoEstoque();
        cmbModeloDocFiscal.setEnabled(ToolMethods.isNull(cmbModeloDocFiscal.getSelectedItem()));
        txtNumDiasVencimento.setEnabled(false);
        enabledDisabledPanelTipoMovimento(false);
        buttonGroupTipoMovimento.clearSelection();
        habilitarDesabilitarContabilizarPorIntegracao();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Runs the ValidNaturezaOperacao rules through the inherited isValidBefore; save continues
        // only when this returns true.
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidNaturezaOperacao.class));
    }

    /**
     * Wraps the inherited save. When the failure message mentions one of the two unique
     * constraints, it throws a user-facing message instead: UNQ1 for a duplicate description and
     * UNQ2 for a duplicate series. Any other ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_NATUREZA_OPERACAO")) {
                throw new ExceptionService("Já existe uma Natureza de Operação cadastrada com está descrição.");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ2_NATUREZA_OPERACAO")) {
                throw new ExceptionService("Já existe Natureza de Operação cadastrada com a mesma Série.");
            } else {
                throw ex;
            }
        }

    }

    /**
     * Loads every combo list before the frame opens. A failure while reading document models stops
     * the opening with the error text added. An empty model list, or a missing or failed
     * movement-type list, also raises FrameDependenceException with a message to register those
     * first. The value-suggestion and purpose combos are filled only when movement types exist.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        String msgModeloDocFiscal = "Primeiro, cadastre os Modelos de Documento Fiscal!";
        String msgTipoMovimento = "Primeiro, cadastre os tipos de movimentos0";

        try {
            lista = ModeloDocFiscalUtilities.getModelosFiscais();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Documento Fiscal." + e.getMessage());
        }
        if ((lista != null) && (!lista.isEmpty())) {
            // A DefaultComboBoxModel built from a non-empty array selects its first element, so
            // after this the combo has a selection and the isNull checks in newAction and
            // editAction see one.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbModeloDocFiscal.setModel(model);
        } else {
            throw new FrameDependenceException(msgModeloDocFiscal);
        }
        // If this lookup fails, lista is emptied, so the check below raises
        // FrameDependenceException.
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoMovimentoDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar os Tipos de Movimentos." + ex.getMessage());
            lista = null;
        }
        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model1 = new DefaultComboBoxModel(lista.toArray());
            cmbTipoMovimento.setModel(model1);
            // The NFe combo gets the subset that getValulesComboRecNaturezaOperacao returns, while
            // the NFCe combo gets every enum constant.
            cmbSugestaoValorNFe.setModel(new DefaultComboBoxModel(EnumConstNatOpSugVlrNFe.getValulesComboRecNaturezaOperacao()));
            cmbSugestaoValorNFCe.setModel(new DefaultComboBoxModel(EnumConstNatOpSugVlrNFCe.values()));
            // Only the purposes are loaded here; the purpose-type combo is filled later, when a
            // purpose is selected.
            cmbFinalidadeEmissao.setModel(new DefaultComboBoxModel(getBean(ServiceFinalidadeEmNFeImpl.class).findAll().toArray()));
        } else {
            throw new FrameDependenceException(msgTipoMovimento);
        }
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public String getHQLQueryListReport() {
        // HQL for the list report. It builds light NaturezaOperacao objects from identificador,
        // descricao and ativo for identifiers between the :id1 and :id2 parameters, ordered by
        // description.
        return "select new NaturezaOperacao(identificador,descricao,ativo) from NaturezaOperacao where identificador between :id1 and :id2 order by descricao";
    }

    /**
     * Requires currentObject to be a loaded NaturezaOperacao, since it and enableTipoMovimento
     * cast and read it. After the generic state changes, it enables Ativo, both descriptions and
     * the company table. It enables the movement-type combo for stock codes 1 to 6 and enables the
     * days field. It locks the NFCe checkbox when the stored flag is 1, enables both purpose
     * combos, and allows a model choice only for non-Entrada records that have no model yet.
     */
    @Override
    public void editAction() throws ExceptionService {
        NaturezaOperacao nat = (NaturezaOperacao) currentObject;
        ContatoManageComponents.manageComponentsState(this, 0, false, 4);
        ContatoManageComponents.manageComponentsState(contatoPanel2, 1, false, 1);
        chkAtivo.setEnabled(true);
        txtDescricao.setEnabled(true);
        txtDescricaoAuxiliar.setEnabled(true);
        pnlEmpresas.setEnabled(true);
        tblEmpresas.setEnabled(true);
        enableTipoMovimento();
        // enabledNumDias also clears the field, so an edit starts with the days value empty.
        enabledNumDias();
        // The NFCe flag cannot be unset from the screen: once it is 1, the checkbox stays disabled
        // for the edit.
        if (isEquals(nat.getNatOperacaoDispNFCe(), (short) 1)) {
            chcNatOperacaoDispNFCe.setEnabled(false);
        }
        cmbFinalidadeEmissao.setEnabled(true);
        cmbFinalidadeEmissaoTipo.setEnabled(true);
        cmbModeloDocFiscal.setEnabled(!rdbEntrada.isSelected() && ToolMethods.isNull(cmbModeloDocFiscal.getSelectedItem()));
    }

    /**
     * Selects the stock-type radio for a stored code, using the same codes as the label prefixes.
     * A null or unknown code, such as 7, leaves the current selection in place. setSelected fires
     * no ActionEvent, so the stock-type listener's enabling rules are not applied by this call.
     */
    private void showTipoEstoque(Short tipoEstoque) {
        if (tipoEstoque != null) {
            if (tipoEstoque.equals((short) 0)) {
                rdbEstoqueProprio.setSelected(true);
            } else if (tipoEstoque.equals((short) 1)) {
                rdbSaidaIndustrializacao.setSelected(true);
            } else if (tipoEstoque.equals((short) 2)) {
                rdbSaidaRetornoTerceiros.setSelected(true);
            } else if (tipoEstoque.equals((short) 3)) {
                rdbSaidaEnvioIndustrializacaoContaOrdem.setSelected(true);
            } else if (tipoEstoque.equals((short) 4)) {
                rdbEntradaIndustrializacao.setSelected(true);
            } else if (tipoEstoque.equals((short) 5)) {
                rdbEntradaIndustrializacaoContaOrdem.setSelected(true);
            } else if (tipoEstoque.equals((short) 6)) {
                rdbRetornoMaterialEmPoderTerceiros.setSelected(true);
            } else if (tipoEstoque.equals((short) 8)) {
                rdbEntregaFuturaSimplesFaturamento.setSelected(true);
            } else if (tipoEstoque.equals((short) 9)) {
                rdbEntregaFuturaTransmissaoMercadoria.setSelected(true);
            } else if (tipoEstoque.equals((short) 10)) {
                rdbSaidaEntregaFuturaSimples.setSelected(true);
            } else if (tipoEstoque.equals((short) 11)) {
                rdbSaidaEntregaFuturaTransmissao.setSelected(true);
            }
        }
    }

    /**
     * Only the first call adds the listener to all eleven radio buttons; this runs from the
     * constructor, newAction, every chkAtivo click and every currentObjectToScreen, and later
     * calls only reset the Entrada/Saída buttons.
     */
    private void initEventTipoEstoque() {
        // Disables every control in the Entrada/Saída panel on each call. The radios come back on
        // only when a stock-type radio is clicked and the listener enables the allowed subset.
        ManageComponents.manageComponentsState(this.pnlEntradaSaida, 0, false);
        ActionListener aa = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Each branch enables the allowed Entrada/Saída radios and clears that group, so a
                // direction must be chosen again. Code 0 allows all three. Codes 1, 2, 3, 10 and
                // 11 allow only Faturamento Saída. Codes 4 and 6 allow Entrada and Faturamento
                // Entrada. Codes 5, 8 and 9 allow only Entrada. The movement-type combo is enabled
                // for every code except 0 and 3, and the days field only for 1, 4 and 5. For
                // example, clicking code 4 enables Entrada, Faturamento Entrada, the combo and an
                // empty days field.
                if (rdbEstoqueProprio.isSelected() == true) {
                    rdbEntrada.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(true);
                    rdbFaturamentoSaida.setEnabled(true);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledDisabledPanelTipoMovimento(false);
                    buttonGroupTipoMovimento.clearSelection();
                    disabledNumDias();
                } else if (rdbSaidaIndustrializacao.isSelected() == true) {
                    rdbFaturamentoSaida.setEnabled(true);
                    rdbEntrada.setEnabled(false);
                    rdbFaturamentoEntrada.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledDisabledPanelTipoMovimento(true);
                    buttonGroupTipoMovimento.clearSelection();
                    enabledNumDias();
                } else if (rdbSaidaRetornoTerceiros.isSelected() == true) {
                    rdbFaturamentoSaida.setEnabled(true);
                    rdbEntrada.setEnabled(false);
                    rdbFaturamentoEntrada.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledDisabledPanelTipoMovimento(true);
                    buttonGroupTipoMovimento.clearSelection();
                    disabledNumDias();
                } else if (rdbSaidaEnvioIndustrializacaoContaOrdem.isSelected() == true) {
                    rdbFaturamentoSaida.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(false);
                    rdbEntrada.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledDisabledPanelTipoMovimento(false);
                    buttonGroupTipoMovimento.clearSelection();
                    disabledNumDias();
                } else if (rdbEntradaIndustrializacao.isSelected() == true) {
                    rdbEntrada.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(true);
                    rdbFaturamentoSaida.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledDisabledPanelTipoMovimento(true);
                    buttonGroupTipoMovimento.clearSelection();
                    enabledNumDias();
                } else if (rdbEntradaIndustrializacaoContaOrdem.isSelected() == true) {
                    rdbEntrada.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(false);
                    rdbFaturamentoSaida.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledDisabledPanelTipoMovimento(true);
                    buttonGroupTipoMovimento.clearSelection();
                    enabledNumDias();
                } else if (rdbRetornoMaterialEmPoderTerceiros.isSelected() == true) {
                    rdbEntrada.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(true);
                    rdbFaturamentoSaida.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledDisabledPanelTipoMovimento(true);
                    buttonGroupTipoMovimento.clearSelection();
                    disabledNumDias();
                } else if (rdbEntregaFuturaSimplesFaturamento.isSelected() == true) {
                    rdbEntrada.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(false);
                    rdbFaturamentoSaida.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledDisabledPanelTipoMovimento(true);
                    buttonGroupTipoMovimento.clearSelection();
                    disabledNumDias();
                } else if (rdbEntregaFuturaTransmissaoMercadoria.isSelected() == true) {
                    rdbEntrada.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(false);
                    rdbFaturamentoSaida.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledDisabledPanelTipoMovimento(true);
                    buttonGroupTipoMovimento.clearSelection();
                    disabledNumDias();
                } else if (rdbSaidaEntregaFuturaSimples.isSelected() == true) {
                    rdbFaturamentoSaida.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(false);
                    rdbEntrada.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledDisabledPanelTipoMovimento(true);
                    buttonGroupTipoMovimento.clearSelection();
                    disabledNumDias();
                } else if (rdbSaidaEntregaFuturaTransmissao.isSelected() == true) {
                    rdbEntrada.setEnabled(false);
                    rdbFaturamentoSaida.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledDisabledPanelTipoMovimento(true);
                    buttonGroupTipoMovimento.clearSelection();
                    disabledNumDias();
                }

            }
        };
        if (eventTipoEstoqueAdicionado) {
            return;
        }
        eventTipoEstoqueAdicionado = true;
        rdbEstoqueProprio.addActionListener(aa);
        rdbSaidaIndustrializacao.addActionListener(aa);
        rdbSaidaRetornoTerceiros.addActionListener(aa);
        rdbSaidaEnvioIndustrializacaoContaOrdem.addActionListener(aa);
        rdbEntradaIndustrializacao.addActionListener(aa);
        rdbEntradaIndustrializacaoContaOrdem.addActionListener(aa);
        rdbRetornoMaterialEmPoderTerceiros.addActionListener(aa);
        rdbEntregaFuturaSimplesFaturamento.addActionListener(aa);
        rdbEntregaFuturaTransmissaoMercadoria.addActionListener(aa);
        rdbSaidaEntregaFuturaSimples.addActionListener(aa);
        rdbSaidaEntregaFuturaTransmissao.addActionListener(aa);
    }

    private void enabledDisabledPanelTipoMovimento(Boolean b) {
        // The Boolean is unboxed when passed to setEnabled, so callers must not pass null.
        cmbTipoMovimento.setEnabled(b);
    }

    /**
     * Does nothing with no movement type selected. Otherwise it copies the type's nrDiasVencimento
     * into the days field when that is set. For type identifiers 0 to 7, it then enables the field
     * only when stock code 1, 4 or 5 is selected and disables it otherwise; both helpers also
     * clear the field. For other identifiers, the copied value and the current enabled state stay
     * as they are.
     */
    private void initEventTipoMovimento() {
        if (cmbTipoMovimento.getSelectedItem() != null) {
            TipoMovimento tipoMovimento = (TipoMovimento) cmbTipoMovimento.getSelectedItem();

            if (tipoMovimento.getNrDiasVencimento() != null) {
                txtNumDiasVencimento.setLong(tipoMovimento.getNrDiasVencimento().longValue());
            }

            // All eight identifier branches apply the same stock-type test; only identifiers
            // outside 0 to 7 skip it.
            if (tipoMovimento.getIdentificador().equals(0L)) {
                if ((!rdbSaidaIndustrializacao.isSelected()) && (!rdbEntradaIndustrializacao.isSelected()) && (!rdbEntradaIndustrializacaoContaOrdem.isSelected())) {
                    disabledNumDias();
                } else {
                    enabledNumDias();
                }
            } else if (tipoMovimento.getIdentificador().equals(1L)) {
                if ((!rdbSaidaIndustrializacao.isSelected()) && (!rdbEntradaIndustrializacao.isSelected()) && (!rdbEntradaIndustrializacaoContaOrdem.isSelected())) {
                    disabledNumDias();
                } else {
                    enabledNumDias();
                }
            } else if (tipoMovimento.getIdentificador().equals(2L)) {
                if ((!rdbSaidaIndustrializacao.isSelected()) && (!rdbEntradaIndustrializacao.isSelected()) && (!rdbEntradaIndustrializacaoContaOrdem.isSelected())) {
                    disabledNumDias();
                } else {
                    enabledNumDias();
                }
            } else if (tipoMovimento.getIdentificador().equals(3L)) {
                if ((!rdbSaidaIndustrializacao.isSelected()) && (!rdbEntradaIndustrializacao.isSelected()) && (!rdbEntradaIndustrializacaoContaOrdem.isSelected())) {
                    disabledNumDias();
                } else {
                    enabledNumDias();
                }
            } else if (tipoMovimento.getIdentificador().equals(4L)) {
                if ((!rdbSaidaIndustrializacao.isSelected()) && (!rdbEntradaIndustrializacao.isSelected()) && (!rdbEntradaIndustrializacaoContaOrdem.isSelected())) {
                    disabledNumDias();
                } else {
                    enabledNumDias();
                }
            } else if (tipoMovimento.getIdentificador().equals(5L)) {
                if ((!rdbSaidaIndustrializacao.isSelected()) && (!rdbEntradaIndustrializacao.isSelected()) && (!rdbEntradaIndustrializacaoContaOrdem.isSelected())) {
                    disabledNumDias();
                } else {
                    enabledNumDias();
                }
            } else if (tipoMovimento.getIdentificador().equals(6L)) {
                if ((!rdbSaidaIndustrializacao.isSelected()) && (!rdbEntradaIndustrializacao.isSelected()) && (!rdbEntradaIndustrializacaoContaOrdem.isSelected())) {
                    disabledNumDias();
                } else {
                    enabledNumDias();
                }
            } else if (tipoMovimento.getIdentificador().equals(7L)) {
                if ((!rdbSaidaIndustrializacao.isSelected()) && (!rdbEntradaIndustrializacao.isSelected()) && (!rdbEntradaIndustrializacaoContaOrdem.isSelected())) {
                    disabledNumDias();
                } else {
                    enabledNumDias();
                }
            }
        }

    }

    private void disabledNumDias() {
        // Disables the field and clears it, so screenToCurrentObject reads an empty days value.
        txtNumDiasVencimento.setEnabled(false);
        txtNumDiasVencimento.clear();
    }

    private void enabledNumDias() {
        // Enables the field but also clears it, so any value shown before is lost and the user
        // types a new one.
        txtNumDiasVencimento.setEnabled(true);
        txtNumDiasVencimento.clear();
    }

    private void enableTipoMovimento() {
        NaturezaOperacao nat = (NaturezaOperacao) currentObject;
        // getTipoEstoque is unboxed for each comparison, so a record with no stock type throws
        // here. Codes 0 and 8 to 11 leave the combo in whatever state the earlier generic calls
        // set.
        if ((nat.getTipoEstoque() == (short) 5) || (nat.getTipoEstoque() == (short) 4) || (nat.getTipoEstoque() == (short) 6) || (nat.getTipoEstoque() == (short) 1) || (nat.getTipoEstoque() == (short) 3) || (nat.getTipoEstoque() == (short) 2)) {
            cmbTipoMovimento.setEnabled(true);
        }
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Always calls the inherited search with the argument false.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // Ignores the caller's useClassFilter and always passes false to the inherited lookup.
        super.findFromPrimaryKey(key, false);
    }

    private void removerEmpresa() {
        // Removes only table rows; the entity's company list changes when screenToCurrentObject
        // next reads the table.
        tblEmpresas.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisarEmpresa() {
        // Opens the company finder and adds a row for each chosen company not already in the
        // table, comparing companies with isEquals. For example, with company A already listed,
        // picking A and B adds only B. New rows carry only the company, so series and initial
        // number start unset.
        List<Empresa> empresas = finderLista(CoreDAOFactory.getInstance().getDAOEmpresa());
        List<NaturezaOperacaoEmpresa> empresasAdicionadas = tblEmpresas.getObjects();
        for (Empresa empresa : empresas) {
            Optional<NaturezaOperacaoEmpresa> found = empresasAdicionadas.stream().filter(i-> isEquals(empresa, i.getEmpresa())).findFirst();
            if (!found.isPresent()){
                NaturezaOperacaoEmpresa p = new NaturezaOperacaoEmpresa();
                p.setEmpresa(empresa);
                tblEmpresas.addRow(p);
            }
        }
    }

    private void habilitarDesabilitarContabilizarPorIntegracao() {
        // With NFCe unchecked, integration accounting is disabled and unchecked, so it can be
        // saved as selected only for NFCe records.
        if (chcNatOperacaoDispNFCe.isSelected()) {
            chcContabilizarPorIntegracao.setEnabled(true);
        } else {
            chcContabilizarPorIntegracao.setEnabled(false);
            chcContabilizarPorIntegracao.setSelected(false);
        }
    }

    @Override
    public List getOptions() {
        // Option ids 1 and 2 must match the branches in processOption.
        List l = new LinkedList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Mudar Opção Disponível NFCe"));
        l.add(OptionMenu.newInstance().setIdOption(2).setTexto("Replicar Serie e Nr. Inicial"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Any id other than 1 or 2 is ignored.
        if (option.getIdOption() == 1) {
            mudarOpcaoDisponivelNFCe();
        } else if (option.getIdOption() == 2) {
            replicarSerieNrInicial();
        }
    }

    /**
     * Needs a current record; otherwise it shows a notice and stops. After confirmation it sets
     * the in-memory flag to 1. A background task then passes the record to the service, replaces
     * currentObject with the returned entity and redraws the screen. On failure it logs the error
     * and shows a message. Cancelling leaves everything unchanged.
     */
    private void mudarOpcaoDisponivelNFCe() {
        NaturezaOperacao nat = (NaturezaOperacao) currentObject;
        if (nat == null) {
            DialogsHelper.showInfo("Selecione uma natureza de operação. ");
            return;
        }
        int op = DialogsHelper.showQuestion("Deseja que esta natureza esteja disponível na NFCe? Esta operação é irreversível. Posteriormente, caso haja algum problema, deverá inativar a natureza de operação.");
        // JOptionPane.OK_OPTION has the same value as YES_OPTION, so a Yes answer passes this
        // test.
        if (op == JOptionPane.OK_OPTION) {
            nat.setNatOperacaoDispNFCe((short) 1);
            MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Atualizando Natureza e Modelos") {

                @Override
                public void run() {
                    try {
                        ServiceNaturezaOperacaoImpl service = getBean(ServiceNaturezaOperacaoImpl.class);
                        currentObject = service.atualizaOpcaoDispNFCe(nat);
                        callCurrentObjectToScreen();
                        DialogsHelper.showInfo("Operação Finalizada.");
                    } catch (Exception ex) {
                        logger.error(ex);
                        DialogsHelper.showError("Erro ao atualizar as naturezas de operação e modelos fiscais.");
                    }
                }
            };
            // The task is handed to the framework through registerStartMentorRunnable, so the
            // service call runs through MentorRunnable instead of inline here.
            registerStartMentorRunnable(mr);
            return;
        }
    }

    /**
     * Uses the current record as the source. After confirmation, a background task lets the user
     * pick records, copies the source's per-company series and initial number into them, and saves
     * them. For example, if the source has company A with series 1 and number 100, and company B
     * with series 2 and number 50, a picked record holding only A gets A set to 1 and 100, plus a
     * new B row with 2 and 50.
     */
    private void replicarSerieNrInicial() {
        NaturezaOperacao nat = (NaturezaOperacao) currentObject;
        if (nat == null) {
            DialogsHelper.showInfo("Selecione uma natureza de operação. ");
            return;
        }
        int op = DialogsHelper.showQuestion("Será replicado as informações de série e número para todas as naturezas selecionadas, continuar?");
        if (op != JOptionPane.OK_OPTION) {
            return;
        }
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Atualizando Natureza e Modelos") {

            @Override
            public void run() {
                try {
                    // The record finder opens from inside the task, so the picked list exists only
                    // within this run.
                    List<NaturezaOperacao> nats = finderLista(getDAO());
                    migrarNaturezas(nats, nat);
                    DialogsHelper.showInfo("Operação Finalizada.");
                } catch (Exception ex) {
                    logger.error(ex);
                    DialogsHelper.showError("Erro ao atualizar as naturezas de operação.");
                }
            }

            private void migrarNaturezas(List<NaturezaOperacao> nats, NaturezaOperacao base) {
                ServiceNaturezaOperacaoImpl service = getBean(ServiceNaturezaOperacaoImpl.class);
                // The outer loop goes over the source's company rows and the inner loop over the
                // picked records. A source with no company rows changes nothing, but the picked
                // records are still saved.
                for (NaturezaOperacaoEmpresa baseEmp : base.getEmpresas()) {
                    for (NaturezaOperacao nat : nats) {
                        // Skips the source record when the user also picked it, using
                        // ToolMethods.isEquals.
                        if (!ToolMethods.isEquals(nat, base)) {
                            Optional<NaturezaOperacaoEmpresa> found = nat.getEmpresas().stream().filter(i-> ToolMethods.isEquals(i.getEmpresa(), baseEmp.getEmpresa())).findFirst();
                            NaturezaOperacaoEmpresa toSet = null;
                            if (found.isPresent()){
                                toSet = found.get();
                            }else{
                                toSet = new NaturezaOperacaoEmpresa();
                                nat.getEmpresas().add(toSet);
                            }
                            // Company and back-reference matter mainly for a newly created row;
                            // for an existing row they are rewritten with equal values.
                            toSet.setEmpresa(baseEmp.getEmpresa());
                            toSet.setNaturezaOperacao(nat);
                            toSet.setNumeroInicial(baseEmp.getNumeroInicial());
                            toSet.setSerie(baseEmp.getSerie());
                        }
                    }
                }
                // One save call for all picked records, including ones that were not changed and
                // the source if it was picked.
                service.saveOrUpdate(nats);

            }
        };
        registerStartMentorRunnable(mr);
    }

    private void cmbFinalidadeEmissaoItemStateChanged() {
        // Rebuilds the purpose-type combo from the selected purpose's getTiposEmissao list; with
        // no purpose selected, the type combo is emptied with clearData.
        FinalidadeEmNFe sel = (FinalidadeEmNFe) cmbFinalidadeEmissao.getSelectedItem();
        if (sel != null) {
            cmbFinalidadeEmissaoTipo.setModel(new DefaultComboBoxModel(sel.getTiposEmissao().toArray()));
        } else {
            cmbFinalidadeEmissaoTipo.clearData();
        }
    }

}
