/*
 * Maintains one asset consumption record (ConsumoAtivo) in a tabbed Swing panel: header data,
 * vehicle plate and asset with odometer readings, consumption items in an embedded item panel,
 * service order, fuel pump, requester, observation and an optional odometer collection (coleta).
 * currentObjectToScreen copies a loaded record into the widgets, and screenToCurrentObject builds
 * a fresh record from them. isValidBeforeSave then checks that record, and confirmAction creates
 * management accounting entries for external items, creates the coleta and saves through
 * HelperConsumoAtivo. Focus and finder listeners chain the lookups: plate or asset, then previous
 * odometer, then the aggregated transporter valid on the consumption date. Fields such as
 * requisicao, coleta and autConsumoAtivo carry values with no editable widget from load to save,
 * and clearScreen resets them. Menu options import a record from a consumption authorization or
 * pull and refresh Pró-Frota data, partly on background runnables.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.EnumConstConfigServicosTerceiros;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.opcoes.opcoesmanutencequip.EnumConstOpManutencEquipOp;
import com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos.EnumConstTipoMovimentoConsumo;
import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.BombaCombustivel;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TranspAgregadoVeiculo;
import com.touchcomp.basementorexceptions.exceptions.impl.ctf.ExceptionCTF;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorexceptions.exceptions.impl.webservice.ExceptionWebService;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.components.coleta.CompColeta;
import com.touchcomp.basementorservice.helpers.impl.consumoativo.HelperConsumoAtivo;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesmanutencaoequip.HelperOpcoesManutencaoEquip;
import com.touchcomp.basementorservice.model.task.TaskProcessResult;
import com.touchcomp.basementorservice.service.impl.coleta.ServiceColetaImpl;
import com.touchcomp.basementorservice.service.impl.configservicosterceiros.ServiceConfigServicosTerceirosImpl;
import com.touchcomp.basementorservice.service.impl.consumoativo.ServiceConsumoAtivoImpl;
import com.touchcomp.basementorservice.service.impl.parametrizacaoctbrequisicao.ServiceParametrizacaoCtbRequisicaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorwebtasks.service.impl.profrota.ServiceTASKProFrotaImpl;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.manutencequipamentos.coleta.ColetaFrame;
import mentor.gui.frame.manutencequipamentos.consumoativo.relatorioindividual.RelatorioIndividualConsumoAtivoFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.ConsumoAtivoUtilities;
import mentor.utilities.coleta.ColetaUtilities;
import mentor.utilities.equipamento.EquipamentoUtilities;
import mentor.utilities.equipamento.exceptions.EquipamentoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * Listens to focus changes on the date and plate fields, to entity changes on the service order
 * and asset finders, and supplies the extra menu options handled by processOption.
 */
public class ConsumoAtivoFrame extends BasePanel implements FocusListener, EntityChangedListener, OptionMenuClass {

    /**
     * Kept in step with the movement date field by currentObjectToScreen, newAction and focusLost,
     * and exposed through the public getter; screenToCurrentObject reads the widget itself, not
     * this field.
     */
    private Date dataMovimentacao;
    /**
     * Filled only from the chosen service order's cost centre in setAtivoECentroCusto and reset in
     * clearScreen; screenToCurrentObject does not copy it into the record.
     */
    private CentroCusto centroCusto;
    /**
     * Requisition of the loaded record, which no widget here edits: it is written back unchanged
     * by screenToCurrentObject, and only its identifier is shown in the read-only requisition
     * field.
     */
    private Requisicao requisicao;
    /**
     * Authorization linked to the loaded record; only its identifier is displayed, and the object
     * itself is passed back into the saved record.
     */
    private AutConsumoAtivo autConsumoAtivo;
    /**
     * Update timestamp of the loaded record, copied back as is into the record built for saving so
     * the save sees the value that was read.
     */
    private Timestamp dataAtualizacao;
    /**
     * Coleta already linked to the loaded record, or null; screenToCurrentObject puts it back on
     * the record, and confirmAction may replace it with a newly generated one.
     */
    private Coleta coleta;
    private ColetaFrame coletaFrame;
    /**
     * Fetched from the Spring application context when the panel is constructed; isValidBeforeSave
     * uses it to turn the maintenance options into items checked for the mandatory requester rule.
     */
    private HelperOpcoesManutencaoEquip helper = (HelperOpcoesManutencaoEquip) ConfApplicationContext.getBean(HelperOpcoesManutencaoEquip.class);

    // Variables declaration - do not modify
    private ContatoCheckBox chkConsumoGeradoProFrota;
    private ContatoCheckBox chkGerarColeta;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ItemConsumoAtivoFrame itemConsumoAtivoFrame;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblAutConsumoAtivo;
    private ContatoLabel lblDataConsumo;
    private ContatoLabel lblDataHoraColeta;
    private ContatoLabel lblHodometroAnterior;
    private ContatoLabel lblHodometroAtual;
    private ContatoLabel lblIdentificadorColeta;
    private ContatoLabel lblNrDocOrigem;
    private ContatoLabel lblValorColeta;
    private ContatoLabel lblValorUnitario1;
    private AutoCompleteSearchEntityFrame pnlAtivo;
    private ContatoPanel pnlBasic;
    private SearchEntityFrame pnlBombaCombustivel;
    private ContatoPanel pnlColeta;
    private ContatoPanel pnlConsumo;
    private ContatoPanel pnlDados;
    /**
     * Holds plate, asset, odometers, transporter and driver; pnlVisibleParaFechamento hides it,
     * and currentObjectToScreen then skips filling plate and transporter.
     */
    private ContatoPanel pnlDadosToSetInvisibleFechamento;
    private ContatoPanel pnlIten;
    private SearchEntityFrame pnlMotorista;
    private SearchEntityFrame pnlOS;
    private ContatoPanel pnlObservacoes;
    private ContatoPanel pnlOutros;
    private SearchEntityFrame pnlSolicitante;
    private SearchEntityFrame pnlTipoPontoControleColeta;
    private SearchEntityFrame pnlTransportador;
    private ContatoTabbedPane tabConsumo;
    private ContatoLongTextField txtAutConsumoAtivo;
    private ContatoTextField txtCodigoCTF;
    private ContatoLongTextField txtColeta;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataConsumo;
    private ContatoDateTimeTextField txtDataHoraColeta;
    private ContatoDateTextField txtDataMovimentacao;
    private ContatoTextField txtEmpresa;
    private ContatoDoubleTextField txtHodometroAnterior;
    private ContatoDoubleTextField txtHodometroAtual;
    private ContatoLongTextField txtIdRequisicao;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtNrDocOrigem;
    private ContatoTextArea txtObservacao;
    /**
     * Accepts either a vehicle plate or an asset code: pesquisarVeiculo tries both, and
     * preencherEquipamento overwrites it with the asset code.
     */
    private ContatoTextField txtPlacaVeiculo;
    private ContatoIntegerTextField txtValorColeta;
    // End of variables declaration

    /**
     * Creates new form ConsumoAtivoFrame
     */
    public ConsumoAtivoFrame() {
        // initComponents must run first because initFields and initListeners configure and attach
        // listeners to the widgets it creates.
        initComponents();
        initFields();
        initListeners();
    }

    /**
     * Creates every widget and lays them out with GridBagLayout: a header strip with identifier,
     * registration date and company above four tabs named Consumo, Outros, Observação and Coleta.
     */
    private void initComponents() {

        pnlBasic = new contato.swing.ContatoPanel();
        txtEmpresa = new contato.swing.ContatoTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        tabConsumo = new contato.swing.ContatoTabbedPane();
        pnlConsumo = new contato.swing.ContatoPanel();
        pnlDadosToSetInvisibleFechamento = new contato.swing.ContatoPanel();
        pnlTransportador = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtPlacaVeiculo = new contato.swing.ContatoTextField();
        pnlAtivo = new mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame();
        lblHodometroAnterior = new contato.swing.ContatoLabel();
        txtHodometroAnterior = new contato.swing.ContatoDoubleTextField(6);
        lblHodometroAtual = new contato.swing.ContatoLabel();
        txtHodometroAtual = new contato.swing.ContatoDoubleTextField(6);
        pnlMotorista = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlDados = new contato.swing.ContatoPanel();
        txtDataMovimentacao = new contato.swing.ContatoDateTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdRequisicao = new contato.swing.ContatoLongTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtNrDocOrigem = new contato.swing.ContatoLongTextField();
        lblNrDocOrigem = new contato.swing.ContatoLabel();
        lblValorUnitario1 = new contato.swing.ContatoLabel();
        txtCodigoCTF = new contato.swing.ContatoTextField();
        lblDataConsumo = new contato.swing.ContatoLabel();
        lblAutConsumoAtivo = new contato.swing.ContatoLabel();
        txtAutConsumoAtivo = new contato.swing.ContatoLongTextField();
        txtDataConsumo = new contato.swing.ContatoDateTimeTextField();
        chkConsumoGeradoProFrota = new contato.swing.ContatoCheckBox();
        pnlIten = new contato.swing.ContatoPanel();
        itemConsumoAtivoFrame = new mentor.gui.frame.manutencequipamentos.consumoativo.ItemConsumoAtivoFrame();
        pnlOutros = new contato.swing.ContatoPanel();
        pnlSolicitante = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlBombaCombustivel = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlOS = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlObservacoes = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObservacao = new contato.swing.ContatoTextArea();
        contatoLabel5 = new contato.swing.ContatoLabel();
        pnlColeta = new contato.swing.ContatoPanel();
        chkGerarColeta = new contato.swing.ContatoCheckBox();
        pnlTipoPontoControleColeta = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        lblDataHoraColeta = new contato.swing.ContatoLabel();
        txtDataHoraColeta = new contato.swing.ContatoDateTimeTextField();
        lblValorColeta = new contato.swing.ContatoLabel();
        txtValorColeta = new contato.swing.ContatoIntegerTextField();
        lblIdentificadorColeta = new contato.swing.ContatoLabel();
        txtColeta = new contato.swing.ContatoLongTextField();

        setLayout(new java.awt.GridBagLayout());

        // Company, identifier and registration date are read-only because clearScreen and
        // currentObjectToScreen fill them, never the user.
        txtEmpresa.setReadOnly();
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlBasic.add(txtEmpresa, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlBasic.add(contatoLabel3, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlBasic.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 225, 0, 0);
        pnlBasic.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlBasic, gridBagConstraints);

        // Fixed minimum and preferred sizes keep the tab area wide enough for the embedded item
        // panel, which is itself sized to 1200 by 383.
        tabConsumo.setMinimumSize(new java.awt.Dimension(1250, 929));
        tabConsumo.setPreferredSize(new java.awt.Dimension(1250, 929));

        pnlConsumo.setMinimumSize(new java.awt.Dimension(1250, 906));
        pnlConsumo.setPreferredSize(new java.awt.Dimension(1250, 906));

        pnlDadosToSetInvisibleFechamento.setMinimumSize(new java.awt.Dimension(800, 105));
        pnlDadosToSetInvisibleFechamento.setPreferredSize(new java.awt.Dimension(800, 105));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(pnlTransportador, gridBagConstraints);

        contatoLabel4.setText("Placa Veículo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(contatoLabel4, gridBagConstraints);

        txtPlacaVeiculo.setMinimumSize(new java.awt.Dimension(70, 18));
        txtPlacaVeiculo.setPreferredSize(new java.awt.Dimension(70, 18));
        txtPlacaVeiculo.putClientProperty("ACCESS", 1);
        // The plate field gets a FixedLengthDocument built with 7; currentObjectToScreen strips
        // hyphens from loaded plates before putting them here.
        txtPlacaVeiculo.setDocument(new FixedLengthDocument(7));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(txtPlacaVeiculo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(pnlAtivo, gridBagConstraints);

        lblHodometroAnterior.setText("Hodômetro Anterior");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(lblHodometroAnterior, gridBagConstraints);

        txtHodometroAnterior.setMinimumSize(new java.awt.Dimension(110, 18));
        txtHodometroAnterior.setPreferredSize(new java.awt.Dimension(110, 18));
        // Read-only because the previous odometer comes from pesquisarHodometroAnterior, based on
        // plate and consumption date; bloquearHabilitarCamposProFrota toggles only its enabled
        // state.
        txtHodometroAnterior.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(txtHodometroAnterior, gridBagConstraints);

        lblHodometroAtual.setText("Hodômetro Atual");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(lblHodometroAtual, gridBagConstraints);

        txtHodometroAtual.setToolTipText("Informe o valor unitário do item");
        txtHodometroAtual.setMinimumSize(new java.awt.Dimension(110, 18));
        txtHodometroAtual.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(txtHodometroAtual, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(pnlMotorista, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlConsumo.add(pnlDadosToSetInvisibleFechamento, gridBagConstraints);

        pnlDados.setMinimumSize(new java.awt.Dimension(1000, 45));
        pnlDados.setPreferredSize(new java.awt.Dimension(1000, 45));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(txtDataMovimentacao, gridBagConstraints);

        contatoLabel1.setText("Data Movimentação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(contatoLabel1, gridBagConstraints);

        txtIdRequisicao.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(txtIdRequisicao, gridBagConstraints);

        contatoLabel2.setText("Requisição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(txtNrDocOrigem, gridBagConstraints);

        lblNrDocOrigem.setText("Nr. Doc. Origem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(lblNrDocOrigem, gridBagConstraints);

        lblValorUnitario1.setText("Código CTF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(lblValorUnitario1, gridBagConstraints);

        txtCodigoCTF.setMinimumSize(new java.awt.Dimension(100, 18));
        txtCodigoCTF.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(txtCodigoCTF, gridBagConstraints);

        lblDataConsumo.setText("Data Consumo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(lblDataConsumo, gridBagConstraints);

        lblAutConsumoAtivo.setText("Aut. Consumo Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(lblAutConsumoAtivo, gridBagConstraints);

        txtAutConsumoAtivo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(txtAutConsumoAtivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(txtDataConsumo, gridBagConstraints);

        // Shows whether the record came from the Pró-Frota integration; initFields makes it
        // read-only, so it only reflects the stored flag.
        chkConsumoGeradoProFrota.setText("Consumo Gerado pelo Pró-Frota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 50, 0, 0);
        pnlDados.add(chkConsumoGeradoProFrota, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlConsumo.add(pnlDados, gridBagConstraints);

        pnlIten.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlIten.setMinimumSize(new java.awt.Dimension(1200, 393));
        pnlIten.setPreferredSize(new java.awt.Dimension(1200, 393));

        itemConsumoAtivoFrame.setMinimumSize(new java.awt.Dimension(1200, 383));
        itemConsumoAtivoFrame.setPreferredSize(new java.awt.Dimension(1200, 383));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlIten.add(itemConsumoAtivoFrame, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlConsumo.add(pnlIten, gridBagConstraints);

        // Consumo tab holds the general data row, the vehicle data panel and the item panel
        // stacked at grid rows 0, 1 and 2.
        tabConsumo.addTab("Consumo", pnlConsumo);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlOutros.add(pnlSolicitante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlOutros.add(pnlBombaCombustivel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlOutros.add(pnlOS, gridBagConstraints);

        // Outros tab stacks service order, fuel pump and requester finders in that order from top
        // to bottom.
        tabConsumo.addTab("Outros", pnlOutros);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(500, 100));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(500, 100));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObservacoes.add(jScrollPane1, gridBagConstraints);

        contatoLabel5.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlObservacoes.add(contatoLabel5, gridBagConstraints);

        tabConsumo.addTab("Observação", pnlObservacoes);

        chkGerarColeta.setText("Gerar Coleta");
        // Toggling the checkbox fills or clears the coleta suggestions through sugerirDataColeta.
        chkGerarColeta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkGerarColetaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlColeta.add(chkGerarColeta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlColeta.add(pnlTipoPontoControleColeta, gridBagConstraints);

        lblDataHoraColeta.setText("Data e Hora da Coleta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlColeta.add(lblDataHoraColeta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlColeta.add(txtDataHoraColeta, gridBagConstraints);

        lblValorColeta.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlColeta.add(lblValorColeta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlColeta.add(txtValorColeta, gridBagConstraints);

        lblIdentificadorColeta.setText("Coleta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlColeta.add(lblIdentificadorColeta, gridBagConstraints);

        txtColeta.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlColeta.add(txtColeta, gridBagConstraints);

        // Coleta tab: the checkbox, the read-only identifier of the linked coleta, the control
        // point type, then date-time and value side by side.
        tabConsumo.addTab("Coleta", pnlColeta);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(tabConsumo, gridBagConstraints);

    }

    /**
     * Any click on the checkbox, selecting or clearing it, goes to sugerirDataColeta, which
     * inspects the new state.
     */
    private void chkGerarColetaActionPerformed(java.awt.event.ActionEvent evt) {
        sugerirDataColeta();
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    /**
     * Called from load, new and focus-lost paths to mirror the date widget; setting it alone does
     * not change the widget.
     */
    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    /**
     * Gives outside code the embedded item panel, which in turn receives this panel through
     * setConsumoAtivoFrame in initFields.
     */
    public ItemConsumoAtivoFrame getItemConsumoAtivoFrame() {
        return itemConsumoAtivoFrame;
    }

    /**
     * Binds each finder to the DAO it searches and wires the controls that depend on each other;
     * it runs once from the constructor after the widgets exist.
     */
    private void initFields() {
        txtCodigoCTF.setColuns(10);
        pnlOS.setBaseDAO(CoreDAOFactory.getInstance().getDAOOrdemServicoCore());
        pnlTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportadorAgregado());
        // The transporter finder has no search button and a read-only code, so it can only be
        // filled by pesquisarTransportadorAgregado from the vehicle's transporter links.
        pnlTransportador.getBtnPesquisar().setVisible(false);
        pnlTransportador.getTxtIdentificadorCodigo().setReadOnly();
        pnlMotorista.setBaseDAO(CoreDAOFactory.getInstance().getDAOMotorista());
        getPnlAtivo().getLblCustom().setText("Ativo");
        // The asset finder searches the equipment DAO by the nome and codigo properties, with
        // identificador and 1 passed as its remaining build arguments.
        getPnlAtivo().build(DAOFactory.getInstance().getEquipamentoDAO(), new String[]{"nome", "codigo"}, "identificador", 1);
        // Changes in the asset finder reach objectFindChanged, which fills plate, previous
        // odometer and transporter for the chosen equipment.
        getPnlAtivo().addEntityChangedListener(this);
        pnlBombaCombustivel.setBaseDAO(DAOFactory.getInstance().getDAOBombaCombustivel());
        pnlSolicitante.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlSolicitante.getLblCustom().setText("Solicitante");
        // Gives the item panel a back reference to this panel, so the item panel can call the
        // public getters such as getDataMovimentacao.
        itemConsumoAtivoFrame.setConsumoAtivoFrame(this);
        pnlTipoPontoControleColeta.setBaseDAO(DAOFactory.getInstance().getDAOTipoPontoControle());
        // Registers the control point, coleta date-time and coleta value with the checkbox's
        // enable control, each with the flag true.
        chkGerarColeta.addComponentToControlEnable(pnlTipoPontoControleColeta, true);
        chkGerarColeta.addComponentToControlEnable(txtDataHoraColeta, true);
        chkGerarColeta.addComponentToControlEnable(txtValorColeta, true);
        coletaFrame = new ColetaFrame();
        getPnlAtivo().addEntityChangedListener(this);
        chkConsumoGeradoProFrota.setReadOnly();
    }

    /**
     * Registers this panel as focus listener on the two date fields and the plate field, and as
     * entity listener on the service order finder; focusLost tells them apart by source.
     */
    private void initListeners() {
        txtDataMovimentacao.addFocusListener(this);
        txtPlacaVeiculo.addFocusListener(this);
        txtDataConsumo.addFocusListener(this);
        pnlOS.addEntityChangedListener(this);
    }

    @Override
    public void currentObjectToScreen() {
        // Nothing happens with no current object, so the widgets keep whatever they showed before.
        if (currentObject != null) {
            ConsumoAtivo vo = (ConsumoAtivo) currentObject;
            // A record without identifier leaves the identifier field as it was, which
            // screenToCurrentObject then reads back.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // Assumes the record always has a company with a person; a missing one would throw
            // here.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataMovimentacao.setCurrentDate(vo.getDataMovimentacao());
            txtDataConsumo.setCurrentDate(vo.getDataConsumo());
            // The requisition and authorization fields are only assigned when the record has them,
            // and clearScreen is what resets them to null.
            if (vo.getRequisicao() != null) {
                txtIdRequisicao.setLong(vo.getRequisicao().getIdentificador());
                requisicao = vo.getRequisicao();
            }
            txtNrDocOrigem.setLong(vo.getNrDocOrigem());
            chkConsumoGeradoProFrota.setSelectedFlag(vo.getConsumoGeradoProFrota());
            pnlOS.setAndShowCurrentObject(vo.getOrdemServico());
            txtHodometroAnterior.setDouble(vo.getHodometroAnterior());
            txtHodometroAtual.setDouble(vo.getHodometro());
            txtCodigoCTF.setText(vo.getCodigoCTF());
            if (vo.getAutConsumoAtivo() != null) {
                autConsumoAtivo = vo.getAutConsumoAtivo();
                txtAutConsumoAtivo.setLong(vo.getAutConsumoAtivo().getIdentificador());
            }
            // The asset is shown first because the plate and transporter steps read it back from
            // the finder.
            getPnlAtivo().setAndShowCurrentObject(vo.getEquipamento());
            // Plate and transporter are derived only when the vehicle data panel is visible and
            // the asset has a vehicle; for example a stored plate "ABC-1234" is displayed as
            // "ABC1234".
            if (pnlDadosToSetInvisibleFechamento.isVisible() && getPnlAtivo().getCurrentObject() != null && ((Equipamento) getPnlAtivo().getCurrentObject()).getVeiculo() != null) {
                txtPlacaVeiculo.setText(((Equipamento) getPnlAtivo().getCurrentObject()).getVeiculo().getPlaca().replaceAll("-", ""));
                pesquisarTransportadorAgregado(((Equipamento) getPnlAtivo().getCurrentObject()).getVeiculo().getTranspAgregadoVeiculo(), vo.getDataConsumo());
            }
            pnlBombaCombustivel.setAndShowCurrentObject(vo.getBombaCombustivel());
            pnlSolicitante.setAndShowCurrentObject(vo.getSolicitante());
            pnlMotorista.setAndShowCurrentObject(vo.getMotorista());
            setDataMovimentacao(vo.getDataMovimentacao());
            // The item panel receives the record's own item list and is positioned on the first
            // item; its table model also gets movement date and requisition for its own use.
            itemConsumoAtivoFrame.setList(vo.getItemConsumoAtivo());
            itemConsumoAtivoFrame.first();
            itemConsumoAtivoFrame.getTableModel().setDataMovimentacao(vo.getDataMovimentacao());
            itemConsumoAtivoFrame.getTableModel().setRequisicao(vo.getRequisicao());
            txtObservacao.setText(vo.getObservacao());
            chkGerarColeta.setSelectedFlag(vo.getGerarColeta());
            // Without a linked coleta the field shows 0 and the coleta field is cleared, so a
            // previous record's coleta cannot be carried into this one.
            if (vo.getColeta() != null) {
                coleta = vo.getColeta();
                txtColeta.setLong(vo.getColeta().getIdentificador());
            } else {
                coleta = null;
                txtColeta.setLong(0L);
            }
            pnlTipoPontoControleColeta.setAndShowCurrentObject(vo.getTipoPontoControleColeta());
            txtDataHoraColeta.setCurrentDate(vo.getDataHoraColeta());
            txtValorColeta.setInteger(vo.getValorColeta());
            // Coleta inputs always start disabled after loading; editAction decides whether they
            // open again.
            bloquearHabilitarCamposColeta(false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record on every call instead of updating the loaded one, so anything not
        // copied here, such as centroCusto, is dropped.
        ConsumoAtivo vo = new ConsumoAtivo();
        // The identifier is set only when the field has text, so a new record goes to the save
        // with a null identifier.
        if (txtIdentificador.getText() != null && txtIdentificador.getText().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // An empty registration date means a new record and takes the current moment.
        if (txtDataCadastro.getCurrentDate() == null) {
            vo.setDataCadastro(new Date());
        } else {
            vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        }
        // The company is always the logged company, not the one of the loaded record.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataMovimentacao(txtDataMovimentacao.getCurrentDate());
        vo.setDataConsumo(txtDataConsumo.getCurrentDate());
        vo.setNrDocOrigem(txtNrDocOrigem.getLong());
        vo.setConsumoGeradoProFrota(chkConsumoGeradoProFrota.isSelectedFlag());
        vo.setOrdemServico((OrdemServico) pnlOS.getCurrentObject());
        vo.setHodometroAnterior(txtHodometroAnterior.getDouble());
        vo.setHodometro(txtHodometroAtual.getDouble());
        vo.setCodigoCTF(txtCodigoCTF.getText());
        vo.setAutConsumoAtivo(autConsumoAtivo);
        vo.setEquipamento((Equipamento) getPnlAtivo().getCurrentObject());
        vo.setBombaCombustivel((BombaCombustivel) pnlBombaCombustivel.getCurrentObject());
        vo.setSolicitante((Pessoa) pnlSolicitante.getCurrentObject());
        vo.setMotorista((Motorista) pnlMotorista.getCurrentObject());
        // getItemConsumo also links every item and grade back to this new record, which
        // criarLancCtbGerencial later relies on through getConsumoAtivo.
        vo.setItemConsumoAtivo(getItemConsumo(vo));
        vo.setObservacao(txtObservacao.getText());
        vo.setRequisicao(requisicao);
        vo.setGerarColeta(chkGerarColeta.isSelectedFlag());
        vo.setColeta(coleta);
        vo.setTipoPontoControleColeta((TipoPontoControle) pnlTipoPontoControleColeta.getCurrentObject());
        // The coleta date-time is converted to a Timestamp through DateUtil before it goes on the
        // record.
        vo.setDataHoraColeta(DateUtil.toTimestamp(txtDataHoraColeta.getCurrentDate()));
        vo.setValorColeta(txtValorColeta.getInteger());
        // Replaces the current object, so isValidBeforeSave and confirmAction work on this freshly
        // built record.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // All persistence for this panel goes through the consumption asset DAO from the core DAO
        // factory.
        return CoreDAOFactory.getInstance().getDAOConsumoAtivo();
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Date fields are matched by their inner text component, the plate field by itself; each
        // branch reacts only when focus leaves that field.
        if (e.getSource().equals(txtDataMovimentacao.getComponentDateTextField())) {
            setDataMovimentacao(txtDataMovimentacao.getCurrentDate());
            // Leaving the movement date may move the consumption date's day while keeping its
            // time, when the option to use the movement date is on.
            setarDataMovimentacaoNaDataConsumo();
        } else if (e.getSource().equals(txtPlacaVeiculo)) {
            pesquisarVeiculo();
        } else if (e.getSource().equals(txtDataConsumo.getComponentDateTextField())) {
            // Leaving the consumption date first reloads the previous odometer for the new date,
            // then may copy the date into the movement date.
            pesquisarHodometroAnterior();
            setarDataConsumoNaDataMovimentacao();
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // A service order change sets cost centre and asset; an asset change fills plate, previous
        // odometer and transporter, or clears them when no asset is chosen.
        if (source.equals(pnlOS) && change instanceof OrdemServico) {
            setAtivoECentroCusto((OrdemServico) change);
        } else if (source.equals(getPnlAtivo())) {
            setPlacaAtivo((Equipamento) getPnlAtivo().getCurrentObject());
        }
    }

    /**
     * A null order changes nothing, so clearing the service order keeps the asset and cost centre
     * already set.
     */
    private void setAtivoECentroCusto(OrdemServico ordemServico) {
        if (ordemServico != null) {
            setCentroCusto(ordemServico.getCentroCusto());
            getPnlAtivo().setAndShowCurrentObject(ordemServico.getEquipamento());
        }
    }

    /**
     * The item panel's afterShow runs after the base class so it starts from a fully prepared
     * parent.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        itemConsumoAtivoFrame.afterShow();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a message, focuses
     * the offending field and returns false; currentObject must already come from
     * screenToCurrentObject.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        ConsumoAtivo vo = (ConsumoAtivo) currentObject;

        retValue = TextValidation.validateRequired(vo.getDataMovimentacao());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Data de Movimentação é obrigatório!");
            txtDataMovimentacao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataConsumo());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Data de Consumo é obrigatório!");
            txtDataConsumo.requestFocus();
            return false;
        }

        // Observation text is limited to 500 characters; a 501-character text stops the save here.
        retValue = vo.getObservacao().length() <= 500;
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Observação deve conter até 500 caracteres!");
            txtObservacao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getNrDocOrigem());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Nº Documento Origem é obrigatório!");
            txtNrDocOrigem.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getEquipamento());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Ativo é obrigatório!");
            getPnlAtivo().getTxtIdentificadorCodigo().requestFocus();
            return false;
        }

        // The requester is required only when the maintenance options mark
        // OBRIGAR_INF_SOLICITANTE_CONSUMO_EQUIP as affirmative.
        if (CompOpcoes.isAffirmative(helper.build(StaticObjects.getOpcoesManutencEquip()).getItens(), EnumConstOpManutencEquipOp.OBRIGAR_INF_SOLICITANTE_CONSUMO_EQUIP)) {
            retValue = TextValidation.validateRequired(vo.getSolicitante());
            if (retValue == false) {
                DialogsHelper.showError("Campo Solicitante é obrigatório!");
                pnlSolicitante.getTxtIdentificadorCodigo().requestFocus();
                return false;
            }
        }

        // At least one item is needed; a null or empty list stops the save.
        retValue = (vo.getItemConsumoAtivo() != null && !vo.getItemConsumoAtivo().isEmpty());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Informe pelo menos um Item Consumo!");
            return false;
        }

        // existeItemIgual returns false, not true, when it finds a repeated item, so false here
        // means a duplicate exists.
        retValue = existeItemIgual(vo);
        if (retValue == false) {
            ContatoDialogsHelper.showError("Existem dois ou mais Itens Consumo com o mesmo Produto e mesmo Centro de Estoque!");
            return false;
        }

        // Coleta data becomes mandatory either when the options demand it for all records or when
        // this record asks to generate a coleta.
        if (isEquals(StaticObjects.getOpcoesManutencEquip().getValidarObrigColeta(), EnumConstantsMentorSimNao.SIM.getValue()) || chkGerarColeta.isSelected()) {
            retValue = TextValidation.validateRequired(vo.getTipoPontoControleColeta());
            if (retValue == false) {
                DialogsHelper.showError("Tipo Ponto Controle é obrigatório!");
                pnlTipoPontoControleColeta.getTxtIdentificadorCodigo().requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getDataHoraColeta());
            if (retValue == false) {
                DialogsHelper.showError("Data e Hora da Coleta é obrigatório!");
                txtDataHoraColeta.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getValorColeta());
            if (retValue == false) {
                DialogsHelper.showError("Valor é obrigatório!");
                txtValorColeta.requestFocus();
                return false;
            }
        }

        // The current reading may not be below the previous one: previous 1200 with current 1000
        // is rejected, while equal values pass.
        if (vo.getHodometro() < vo.getHodometroAnterior()) {
            DialogsHelper.showError("Hodômetro Atual não pode ser menor que o Hodômetro Anterior!");
            txtHodometroAtual.requestFocus();
            return false;
        }
        // With the option set, verificarExisteHodometroPosterior both shows its own message and
        // returns true when a later reading is lower, which blocks the save.
        if (isEquals(StaticObjects.getOpcoesManutencEquip().getValidarHodAtualHodPost(), EnumConstantsMentorSimNao.SIM.getValue()) && verificarExisteHodometroPosterior(vo)) {
            txtHodometroAtual.requestFocus();
            return false;
        }

        // The last step may ask the user about a repeated origin document number, so it runs only
        // after every hard check has passed.
        return validaNrDocOrigem(vo.getNrDocOrigem());
    }

    /**
     * Returns true when the number may be used, false when the user refuses a repeated number or
     * the lookup fails.
     */
    private Boolean validaNrDocOrigem(Long numDoc) {
        Boolean valida = false;
        //Verifica se existe Nr. Doc. Origem de Consumo duplicado
        if (numDoc != null && numDoc > 0) {
            try {
                List<ConsumoAtivo> consumosComNrDocIgual = ConsumoAtivoUtilities.findConsumosPorNrDocOrigem(numDoc);
                // The prompt appears when any stored consumo other than the record being edited
                // has this number. Re-saving an existing record therefore does not ask about its
                // own number.
                if (consumosComNrDocIgual != null && consumosComNrDocIgual.stream().anyMatch(c -> !Objects.equals(c.getIdentificador(), ((ConsumoAtivo) currentObject).getIdentificador()))) {
                    // A reply of 1 cancels the save; any other reply accepts the repeated number.
                    int resp = ContatoDialogsHelper.showQuestion("Já existe um Consumo com o Nr. Doc. de Origem " + numDoc + " cadastrado no sistema!\n" + "Deseja realmente cadastrar este Consumo com esse Nr. Doc. Origem?");
                    if (resp == 1) {
                        return valida;
                    } else {
                        valida = true;
                    }
                } else {
                    valida = true;
                }
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao validar o Nr. Doc. de Origem!");
                valida = false;
            }
        } else {
            // Null, zero or negative numbers skip the lookup; the required check in
            // isValidBeforeSave already rejects a null number.
            valida = true;
        }

        return valida;
    }

    @Override
    public void newAction() throws ExceptionService {
        // The base class prepares the new record first; the steps below then override its
        // defaults.
        super.newAction();
        // One instant is used for the field, the movement date and the consumption date, so the
        // two dates start equal.
        Date d = new Date();
        setDataMovimentacao(d);
        txtDataMovimentacao.setCurrentDate(d);
        txtDataConsumo.setCurrentDate(d);
        // Coleta inputs start disabled, and the default control point type from the options is
        // preselected when options exist.
        bloquearHabilitarCamposColeta(false);
        if (StaticObjects.getOpcoesManutencEquip() != null) {
            pnlTipoPontoControleColeta.setAndShowCurrentObject(StaticObjects.getOpcoesManutencEquip().getTipoPontoControleConsumo());
        }
        // Passing null makes bloquearHabilitarCamposProFrota enable every field it controls,
        // because a new record is not from Pró-Frota.
        bloquearHabilitarCamposProFrota(null);
    }

    @Override
    public void editAction() throws ExceptionService {
        ConsumoAtivo vo = (ConsumoAtivo) currentObject;
        // Records produced by a service order closing are never editable here; the exception stops
        // before super.editAction, so the screen does not enter edit mode.
        FechamentoOrdemServico fechamento = ConsumoAtivoUtilities.existeFechamentoComConsumo(vo);
        if (fechamento != null) {
            throw new ExceptionService("Não é possível editar um consumo que foi gerado a partir de um Fechamento de Ordem de Serviço.");
        }

        bloquearHabilitarCamposColeta(false);
        // When the record generates a coleta and has none yet, or its coleta has no later one, the
        // coleta inputs open and the current odometer is locked; otherwise the odometer stays
        // editable.
        if (vo.getGerarColeta() != null && vo.getGerarColeta() == 1) {
            if (vo.getColeta() == null || vo.getColeta().getColetaPosterior() == null) {
                bloquearHabilitarCamposColeta(true);
                txtHodometroAtual.setEnabled(false);
            } else {
                txtHodometroAtual.setEnabled(true);
            }
        } else {
            txtHodometroAtual.setEnabled(true);
        }
        // This runs after the coleta block and sets txtHodometroAtual again, enabled or disabled
        // according to the Pró-Frota flag, so the coleta lock is applied again afterwards.
        bloquearHabilitarCamposProFrota(vo);
        if (vo.getGerarColeta() != null && vo.getGerarColeta() == 1 && (vo.getColeta() == null || vo.getColeta().getColetaPosterior() == null)) {
            txtHodometroAtual.setEnabled(false);
        }

        // The base edit action runs last, after the enabled states of the coleta and Pró-Frota
        // fields are set.
        super.editAction();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            //gera os lançamentos gerenciais dos itens de consumo externo, conforme as opções de manutenção
            ConsumoAtivo vo = (ConsumoAtivo) currentObject;
            // Accounting entries are created first because gerarLancamentoCtbGerencial can throw
            // on missing parametrization, stopping the save before any coleta is generated.
            gerarLancamentoCtbGerencial(vo);
            // A new coleta is generated only when the box is checked and there is no coleta or the
            // existing one has no later coleta; unchecking the box always detaches the coleta.
            if (chkGerarColeta.isSelected()) {
                if (vo.getColeta() == null || vo.getColeta().getColetaPosterior() == null) {
                    Coleta c = gerarColeta(vo);
                    vo.setColeta(c);
                }
            } else {
                vo.setColeta(null);
            }

            // The record returned by the helper's save replaces the current object, so later
            // screen refreshes show the stored state.
            currentObject = ((HelperConsumoAtivo) Context.get(HelperConsumoAtivo.class)).onSave((ConsumoAtivo) currentObject);
        } catch (ExceptionParamCtbRequisicao ex) {
            throw new ExceptionService(ex.getMessage());
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex.getCause());
        }
    }

    private void pesquisarVeiculo() {
        try {
            // A blank plate does nothing, so tabbing through the empty field shows no error.
            if (!isStrWithData(txtPlacaVeiculo.getText().trim())) {
                return;
            }
            // The consumption date is required first because both the previous odometer and the
            // transporter lookup depend on it.
            if (txtDataConsumo.getCurrentDate() != null) {

                // The text is first tried as a plate, then as an asset code, both in upper case;
                // for example "abc1234" is searched as "ABC1234".
                Equipamento equipamento = EquipamentoUtilities.findEquipamentoByPlaca(txtPlacaVeiculo.getText().toUpperCase());
                if (equipamento == null) {
                    equipamento = EquipamentoUtilities.findEquipamentoByCodigo(txtPlacaVeiculo.getText().toUpperCase());
                }

                if (equipamento != null) {
                    preencherEquipamento(equipamento);
                } else {
                    DialogsHelper.showError("Não foi encontrado nenhum Veículo vinculados a Equipamento com essa Placa " + txtPlacaVeiculo.getText() + ", ou os mesmos se encontram inativos.");
                    // A failed search clears asset, transporter, plate and previous odometer so no
                    // stale vehicle data remains.
                    limparEquipamento();
                }

            } else {
                DialogsHelper.showError("Primeiro informe a Data Consumo!");
                limparEquipamento();
            }
        } catch (ExceptionService | EquipamentoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void setPlacaAtivo(Equipamento equipamento) {
        try {
            if (equipamento != null) {
                // Choosing an asset before a consumption date is refused and clears the selection.
                if (txtDataConsumo.getCurrentDate() == null) {
                    DialogsHelper.showError("Primeiro informe a Data Consumo!");
                    limparEquipamento();
                    return;
                }
                preencherEquipamento(equipamento);
            } else {
                // A cleared asset also clears plate, transporter and previous odometer.
                limparEquipamento();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Resets every field tied to the vehicle and puts focus back on the plate field for a new
     * attempt; the current odometer is left as it is.
     */
    private void limparEquipamento() {
        pnlAtivo.clear();
        pnlTransportador.clear();
        txtPlacaVeiculo.clear();
        txtHodometroAnterior.clear();
        txtPlacaVeiculo.requestFocus();
    }

    private void preencherEquipamento(Equipamento equipamento) throws ExceptionService {
        // The plate field is set to the asset code before pesquisarHodometroAnterior runs, because
        // that method reads the plate text.
        pnlAtivo.setAndShowCurrentObject(equipamento);
        txtPlacaVeiculo.setText(equipamento.getCodigo());
        pesquisarHodometroAnterior();
        // Assets without a vehicle skip the transporter lookup, so the transporter finder keeps
        // its previous value.
        if (equipamento.getVeiculo() != null) {
            pesquisarTransportadorAgregado(equipamento.getVeiculo().getTranspAgregadoVeiculo(), txtDataConsumo.getCurrentDate());
        }
    }

    @Override
    public void clearScreen() {
        // After the base reset, defaults are applied: logged company, today for the three dates,
        // an empty item list and null for every carried field.
        super.clearScreen();
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        txtDataCadastro.setCurrentDate(new Date());
        txtDataMovimentacao.setCurrentDate(new Date());
        txtDataConsumo.setCurrentDate(new Date());
        itemConsumoAtivoFrame.clearScreen();
        itemConsumoAtivoFrame.setList(new ArrayList());
        centroCusto = null;
        requisicao = null;
        coleta = null;
        dataAtualizacao = null;
        autConsumoAtivo = null;
        itemConsumoAtivoFrame.getTableModel().clearObjects();

    }

    /**
     * Returns the item panel's own list, not a copy, after pointing each item at the record and
     * each grade at its item.
     */
    private List<ItemConsumoAtivo> getItemConsumo(ConsumoAtivo vo) {
        List<ItemConsumoAtivo> toReturn = itemConsumoAtivoFrame.getList();
        for (ItemConsumoAtivo i : (List<ItemConsumoAtivo>) itemConsumoAtivoFrame.getList()) {
            i.setConsumoAtivo(vo);
            for (GradeItemConsumoAtivo g : i.getGradeItemConsumoAtivo()) {
                g.setItemConsumoAtivo(i);
            }
        }
        return toReturn;
    }

    /**
     * Compares every pair of distinct items and returns false as soon as two share both movInterno
     * and produto; for example two items with the same product and movInterno give false, while
     * the same product with different movInterno passes.
     */
    private Boolean existeItemIgual(ConsumoAtivo vo) {
        for (ItemConsumoAtivo itemExterno : vo.getItemConsumoAtivo()) {
            for (ItemConsumoAtivo itemInterno : vo.getItemConsumoAtivo()) {
                if (!itemExterno.equals(itemInterno)) {
                    if (itemExterno.getMovInterno().equals(itemInterno.getMovInterno())) {
                        if (itemExterno.getProduto().equals(itemInterno.getProduto())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Hides the vehicle data panel; currentObjectToScreen then skips the plate and transporter
     * steps because it checks this panel's visibility.
     */
    public void pnlVisibleParaFechamento() {
        pnlDadosToSetInvisibleFechamento.setVisible(false);
    }

    @Override
    public void print() {
        // Opens the shared report window with one panel named Individual for this record type.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualConsumoAtivoFrame());
        relatorio.setVisible(true);
    }

    /**
     * Walks the vehicle's transporter links and shows the first one valid on the consumption date,
     * then stops.
     */
    private void pesquisarTransportadorAgregado(List<TranspAgregadoVeiculo> transpAgregadoVeiculo, Date dataConsumo) {
        for (TranspAgregadoVeiculo t : transpAgregadoVeiculo) {
            // A closed link matches through DateUtil.dateBetween on its start and end; an open
            // link with no end matches any date on or after its start. With no match the
            // transporter finder is left unchanged.
            if ((t.getDataFinal() != null && DateUtil.dateBetween(dataConsumo, t.getDataInicial(), t.getDataFinal())) || (t.getDataFinal() == null && !dataConsumo.before(t.getDataInicial()))) {
                pnlTransportador.setAndShowCurrentObject(t.getTransportadorAgregado());
                break;
            }
        }
    }

    @Override
    public void cloneObject() throws Exception {
        ((ConsumoAtivo) currentObject).setRequisicao(null);
        ((ConsumoAtivo) currentObject).setDataCadastro(new Date());
        // Grade back references are cut before copying; getItemConsumo restores them when the
        // screen is next read.
        for (ItemConsumoAtivo i : ((ConsumoAtivo) currentObject).getItemConsumoAtivo()) {
            for (GradeItemConsumoAtivo g : i.getGradeItemConsumoAtivo()) {
                g.setItemConsumoAtivo(null);
            }
        }

        super.cloneObject();
    }

    @Override
    public List getOptions() {
        // The option ids 0, 1 and 2 must match the branches in processOption.
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Importar Aut. Consumo Ativo").setIdOption(0));
        aux.add(OptionMenu.newInstance().setTexto("Consulta Web Service Pró-Frota").setIdOption(1));
        aux.add(OptionMenu.newInstance().setTexto("Atualizar Consumo Ativo Pró-Frota por Nr. Registro").setIdOption(2));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Ids without a branch are ignored.
        if (isEquals(option.getIdOption(), 0)) {
            gerarConsumoAtivo();
        } else if (isEquals(option.getIdOption(), 1)) {
            consultaWebServiceProFrota();
        } else if (isEquals(option.getIdOption(), 2)) {
            atualizarConsumosProFrota();
        }
    }

    private void gerarConsumoAtivo() {
        try {
            // The user picks an authorization in a finder; closing it without choice returns null
            // and nothing happens.
            AutConsumoAtivo a = (AutConsumoAtivo) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOAutConsumoAtivo());
            if (a != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("autConsumoAtivo", a);

                // An authorization already linked to any stored consumption is refused with an
                // error instead of generating a second record.
                if (verificarExistAutConsAtivo(a)) {
                    // The service builds the record from the authorization; it becomes the only
                    // entry of the panel's list and is shown at once.
                    ConsumoAtivo vo = (ConsumoAtivo) ServiceFactory.getServiceConsumoAtivo().execute(r, "gerarConsumoAtivoPelaAutorizacaoConsumoAtivo");

                    List<ConsumoAtivo> listConsumoAtivo = new ArrayList<>();
                    listConsumoAtivo.add(vo);
                    setList(listConsumoAtivo);
                    first();
                    // The body panel's component state is then set through ManageComponents with
                    // the arguments 1 and 1.
                    ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 1, 1);
                } else {
                    DialogsHelper.showError("Já está sendo usado esta  Autorização Consumo Ativo " + String.valueOf(a.getIdentificador()) + " em outro Consumo Ativo!");
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar Consumo Ativo. " + ex.getMessage());
        }
    }

    /**
     * Returns true when no stored consumption uses the authorization, that is when it is still
     * free.
     */
    private boolean verificarExistAutConsAtivo(AutConsumoAtivo a) throws ExceptionService {
        List<ConsumoAtivo> listConsumoAtivo = (List<ConsumoAtivo>) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOConsumoAtivo(), "autConsumoAtivo", a, 0, null, true);

        return (listConsumoAtivo == null || listConsumoAtivo.isEmpty());
    }

    /**
     * Each item gets an entry only when the option for external consumption entries is SIM and the
     * item's movInterno equals CONSUMO_EXTERNO; every other item has its entry set to null.
     */
    private void gerarLancamentoCtbGerencial(ConsumoAtivo vo) throws ExceptionService {
        for (ItemConsumoAtivo i : vo.getItemConsumoAtivo()) {
            if (isEquals(StaticObjects.getOpcoesManutencEquip().getGerarLancGerConsAtivoExt(), EnumConstantsMentorSimNao.SIM.getValue())) {
                if (isEquals(i.getMovInterno(), EnumConstTipoMovimentoConsumo.CONSUMO_EXTERNO.getValue())) {
                    i.setLancamentoCtbGerencial(this.criarLancCtbGerencial(i));
                    continue;
                }
            }
            i.setLancamentoCtbGerencial(null);
        }
    }

    private LancamentoCtbGerencial criarLancCtbGerencial(ItemConsumoAtivo vo) throws ExceptionService {

        // Parametrization is looked up first so a missing one fails before any entry is built.
        ParametrizacaoCtbRequisicao par = pesquisarParametrizacaoCtbRequisicao(vo);
        String historico;
        // The history text names the product and, when present, the cost centre code; without a
        // cost centre it ends after the product name.
        if (vo.getCentroCusto() != null) {
            historico = "Lanc. por consumo de ativo, para o produto " + vo.getProduto().getNome() + ", no centro custo: " + vo.getCentroCusto().getCodigo();
        } else {
            historico = "Lanc. por consumo de ativo, para o produto " + vo.getProduto().getNome() + ". ";
        }

        // Builds a realized debit entry of liquidation type for the item's total value on the
        // consumption and movement dates, passing the item's current entry as first argument.
        LancamentoCtbGerencial lanc = ((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class)).newLancamentoCtbGerencial(vo.getLancamentoCtbGerencial(),
                vo.getConsumoAtivo().getDataConsumo(), vo.getConsumoAtivo().getDataMovimentacao(), EnumLancamentoCTBGerencial.DEBITO.getValue(),
                vo.getConsumoAtivo().getEmpresa(), EnumConstantsMentorSimNao.NAO.getValue(), historico, par.getPlanoCtbGerencial(),
                EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(), EnumTipoLancamentoCTBGerencial.LIQUIDACAO.getValue(), vo.getCentroCusto(), vo.getValorTotal(), null);
        return lanc;
    }

    private ParametrizacaoCtbRequisicao pesquisarParametrizacaoCtbRequisicao(ItemConsumoAtivo vo) throws ExceptionService {
        try {
            // Parametrization is keyed by the company's group, the product and the item's
            // requisition nature; a missing one is logged and rethrown as ExceptionService with
            // its formatted message.
            ParametrizacaoCtbRequisicao param = getBean(ServiceParametrizacaoCtbRequisicaoImpl.class).getOrThrow(
                    vo.getConsumoAtivo().getEmpresa().getGrupoEmpresa(), vo.getProduto(), vo.getNaturezaRequisicao());
            return param;
        } catch (ExceptionParamCtbRequisicao ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getFormattedMessage(), ex);
        }
    }

    private Coleta gerarColeta(ConsumoAtivo vo) throws ExceptionService {
        // The coleta is built by CompColeta from the record and the logged company; confirmAction
        // attaches it to the record before the save.
        CompColeta compColeta = (CompColeta) Context.get(CompColeta.class);
        Coleta c = compColeta.getColeta(vo, StaticObjects.getLogedEmpresa());
        return c;
    }

    /**
     * One switch for all three coleta inputs, used with false after load and on new, and with true
     * in editAction.
     */
    private void bloquearHabilitarCamposColeta(boolean b) {
        pnlTipoPontoControleColeta.setEnabled(b);
        txtDataHoraColeta.setEnabled(b);
        txtValorColeta.setEnabled(b);
    }

    private void sugerirDataColeta() {
        // On checking, the coleta date-time takes the consumption date and the value takes the
        // current odometer truncated to an integer, so 12345.9 becomes 12345.
        if (chkGerarColeta.isSelected()) {
            if (txtDataConsumo.getCurrentDate() != null) {
                txtDataHoraColeta.setCurrentDate(txtDataConsumo.getCurrentDate());
            }
            if (txtHodometroAtual.getDouble() != null) {
                txtValorColeta.setInteger(txtHodometroAtual.getDouble().intValue());
            }
            // The default control point type from the options is preselected when options exist.
            if (StaticObjects.getOpcoesManutencEquip() != null) {
                pnlTipoPontoControleColeta.setAndShowCurrentObject(StaticObjects.getOpcoesManutencEquip().getTipoPontoControleConsumo());
            }
        } else {
            // On unchecking, date-time and value are cleared but the control point type is kept.
            txtDataHoraColeta.clear();
            txtValorColeta.clear();
        }
    }

    public AutoCompleteSearchEntityFrame getPnlAtivo() {
        return pnlAtivo;
    }

    public void setPnlAtivo(AutoCompleteSearchEntityFrame pnlAtivo) {
        this.pnlAtivo = pnlAtivo;
    }

    private void pesquisarHodometroAnterior() {
        try {
            // Runs only with a non-blank plate and a consumption date; otherwise the previous
            // odometer field is left as it is.
            if (isStrWithData(txtPlacaVeiculo.getText().toUpperCase()) && txtDataConsumo.getCurrentDate() != null) {

                Double hodometroAnterior;
                // The option decides the source: the last coleta before the date, or the previous
                // consumption record, where the current identifier is also passed.
                if (isEquals(StaticObjects.getOpcoesManutencEquip().getPesqUltHodometroColeta(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    hodometroAnterior = getBean(ServiceColetaImpl.class).getColetaAnterior(txtPlacaVeiculo.getText().toUpperCase(), txtDataConsumo.getCurrentDate());
                } else {
                    hodometroAnterior = getBean(ServiceConsumoAtivoImpl.class).getHodometroAnterior(txtPlacaVeiculo.getText().toUpperCase(), txtDataConsumo.getCurrentDate(), txtIdentificador.getLong());
                }

                // A zero or negative result shows a long hint on plate, asset link and dates, but
                // the value is still written to the field.
                if (hodometroAnterior <= 0) {
                    DialogsHelper.showError("Verifique se existe o Ativo com este código "
                            + txtPlacaVeiculo.getText().toUpperCase()
                            + " e verifique se existe o Veículo com esta placa "
                            + txtPlacaVeiculo.getText().toUpperCase()
                            + ".\nCaso existir verificar se o Ativo está vinculado ao Veículo corretamente.\n"
                            + "Mesmo assim o hodômetro vier zerado, verificar se a Data do Consumo está posterior a última Coleta/Consumo Ativo que você pretende que o sistema mostra.");
                }
                txtHodometroAnterior.setDouble(hodometroAnterior);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Returns true, after showing its own message, when a reading after the consumption date is
     * lower than the current odometer; for example current 50000 with a later reading of 48000.
     */
    private boolean verificarExisteHodometroPosterior(ConsumoAtivo vo) {
        try {
            if (isEquals(StaticObjects.getOpcoesManutencEquip().getPesqUltHodometroColeta(), EnumConstantsMentorSimNao.SIM.getValue())) {
                // With the coleta option on, the next coleta for the asset code in upper case is
                // compared; its value is turned into a Double through its text form.
                Coleta coleta = ColetaUtilities.findColetaPorPlacaPosterior(vo.getEquipamento().getCodigo().trim().toUpperCase(), vo.getDataConsumo());
                if (coleta != null) {
                    if (vo.getHodometro() > Double.valueOf(String.valueOf(coleta.getValorColeta()))) {
                        DialogsHelper.showError("Hodômetro Atual maior que o Hodômetro Posterior " + coleta.getIdentificador() + "!");
                        return true;
                    }
                }
            } else {
                // Otherwise the next consumption record for the same asset code is compared by its
                // stored odometer.
                ConsumoAtivo consumoAtivo = ConsumoAtivoUtilities.findConsumoAtivoPorPlacaPosterior(vo.getEquipamento().getCodigo().trim().toUpperCase(), vo.getDataConsumo());
                if (consumoAtivo != null) {
                    if (vo.getHodometro() > consumoAtivo.getHodometro()) {
                        DialogsHelper.showError("Hodômetro Atual maior que o Hodômetro Posterior " + consumoAtivo.getIdentificador() + "!");
                        return true;
                    }
                }
            }
            return false;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
    }

    private void setarDataMovimentacaoNaDataConsumo() {
        // Only with the option to use the movement date on; the consumption date-time is rebuilt
        // from the movement date and the current consumption date-time through
        // ToolDate.mergeDateWithHour.
        if (isEquals(StaticObjects.getOpcoesManutencEquip().getUtilizarDataMovimentacao(), EnumConstantsMentorSimNao.SIM.getValue())) {
            txtDataConsumo.setCurrentDate(ToolDate.mergeDateWithHour(txtDataMovimentacao.getCurrentDate(), txtDataConsumo.getCurrentDate()));
        }
    }

    private void setarDataConsumoNaDataMovimentacao() {
        if (isEquals(StaticObjects.getOpcoesManutencEquip().getUtilizarDataMovimentacao(), EnumConstantsMentorSimNao.SIM.getValue())) {
            // The reverse direction copies the whole consumption date-time into the movement date,
            // under the same option.
            txtDataMovimentacao.setCurrentDate(txtDataConsumo.getCurrentDate());
        }
    }

    private void consultaWebServiceProFrota() {
        // The user is warned that long periods can exceed the service's request limit; the start
        // date has no default and the end date defaults to now.
        DialogsHelper.showInfo("Informar periodos maiores, que retornam muitos dados, irá provocar erro de consumo em excesso (429 - too many requests). Portanto, informe periodos curtos.");
        Date dataInicial = ContatoDialogsHelper.showInputDate("Informe a data inicial", null);
        Date dataFinal = ContatoDialogsHelper.showInputDate("Informe a data final", new Date());

        // Cancelling either date prompt ends the action before any request is made.
        if (dataInicial == null || dataFinal == null) {
            return;
        }
        // The import runs on a MentorRunnable so the screen stays usable; its result and errors
        // are reported through dialogs from inside the runnable.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Buscando consumos") {

            @Override
            public void run() {
                try {
                    ServiceTASKProFrotaImpl service = getBean(ServiceTASKProFrotaImpl.class);
                    TaskProcessResult result = new TaskProcessResult();
                    service.consumoProFrota(result, dataInicial, dataFinal);
                    DialogsHelper.showBigInfo("Abastecimento da Pró-Frota importado com sucesso. Abaixo segue os detalhes:\n\n" + result.getStrAll());
                } catch (ExceptionCTF | ExceptionInvalidData | ExceptionIO | ExceptionJDom | ExceptionObjNotFound | ExceptionParamCtbRequisicao | ExceptionWebService e) {
                    logger.error(e.getClass(), e);
                    DialogsHelper.showError("Erro ao consultar Pro Frota: " + e.getMessage());
                }
            }
        };
        registerStartMentorRunnable(mr);

    }

    private void bloquearHabilitarCamposProFrota(ConsumoAtivo vo) {
        // The eight fields are disabled only for a non-null record whose Pró-Frota flag is SIM; a
        // null record or any other flag enables them all.
        if (ToolMethods.isNotNull(vo) && isEquals(vo.getConsumoGeradoProFrota(), EnumConstantsMentorSimNao.SIM.getValue())) {
            txtDataMovimentacao.setEnabled(false);
            txtDataConsumo.setEnabled(false);
            txtNrDocOrigem.setEnabled(false);
            txtCodigoCTF.setEnabled(false);
            pnlAtivo.setEnabled(false);
            txtPlacaVeiculo.setEnabled(false);
            txtHodometroAnterior.setEnabled(false);
            txtHodometroAtual.setEnabled(false);
        } else {
            txtDataMovimentacao.setEnabled(true);
            txtDataConsumo.setEnabled(true);
            txtNrDocOrigem.setEnabled(true);
            txtCodigoCTF.setEnabled(true);
            pnlAtivo.setEnabled(true);
            txtPlacaVeiculo.setEnabled(true);
            txtHodometroAnterior.setEnabled(true);
            txtHodometroAtual.setEnabled(true);
        }
    }

    private void atualizarConsumosProFrota() {
        // The user picks one of the configurations registered for the Pró-Frota integration;
        // cancelling the choice stops here.
        List<ConfigServicosTerceiros> config = getBean(ServiceConfigServicosTerceirosImpl.class).getList(EnumConstConfigServicosTerceiros.INTEGRACAO_PRO_FROTA);
        ConfigServicosTerceiros conf = (ConfigServicosTerceiros) DialogsHelper.showInputDialog("Selecione uma configuração", "", config.toArray());
        if (ToolMethods.isNull(conf)) {
            return;
        }
        // Answer 0 updates only the record on screen; any other answer updates every record in a
        // period.
        if (isEquals(DialogsHelper.showQuestion("Deseja atualizar somente o Consumo Ativo carregado na tela?"), 0)) {
            atualizarConsumoNrRegistro(conf);
        } else {
            atualizarConsumos(conf);
        }
    }

    private void atualizarConsumoNrRegistro(ConfigServicosTerceiros conf) {
        try {
            // Requires a loaded record and a screen state equal to 0; otherwise an error is shown
            // and nothing is sent.
            if (currentObject == null) {
                DialogsHelper.showError("Primeiro, selecione um Consumo Ativo!");
                return;
            }
            if (!isEquals(getCurrentState(), 0)) {
                DialogsHelper.showError("O estado da tela não permite esta operação!");
                return;
            }
            TaskProcessResult result = new TaskProcessResult();
            // The service updates the loaded record in place, then confirmAction saves it and the
            // screen is refreshed from the saved object.
            getBean(ServiceTASKProFrotaImpl.class).atualizarConsumoNrRegistro((ConsumoAtivo) currentObject, conf, result);
            confirmAction();
            callCurrentObjectToScreen();
            DialogsHelper.showBigInfo("Abastecimento da Pró-Frota atualizado com sucesso. Abaixo segue os detalhes:\n\n" + result.getStrAll());
        } catch (ExceptionService | ExceptionInvalidData | ExceptionWebService | ExceptionIO | ExceptionCTF ex) {
            logger.error(ex.getClass(), ex);
            ShowErrorMsgLogFrame.showDialog(MainFrame.getInstance(), ex.getMessage(), ex);
        }
    }

    private void atualizarConsumos(ConfigServicosTerceiros conf) {
        DialogsHelper.showInfo("Informar periodos maiores, que retornam muitos dados, irá provocar erro de consumo em excesso (429 - too many requests). Portanto, informe periodos curtos!");
        // Both dates start empty here, and cancelling either prompt ends the action.
        final Date dataInicial = ContatoDialogsHelper.showInputDate("Informe a data inicial", null);
        final Date dataFinal = ContatoDialogsHelper.showInputDate("Informe a data final", null);

        if (ToolMethods.isNull(dataInicial) || ToolMethods.isNull(dataFinal)) {
            return;
        }
        // The bulk update runs in the background like the import, and it reports results or errors
        // in dialogs.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Atualizando consumos") {

            @Override
            public void run() {
                try {
                    TaskProcessResult result = new TaskProcessResult();
                    getBean(ServiceTASKProFrotaImpl.class).atualizarConsumosProFrota(dataInicial, dataFinal, conf, result);
                    DialogsHelper.showBigInfo("Abastecimento da Pró-Frota atualizado com sucesso. Abaixo segue os detalhes:\n\n" + result.getStrAll());
                } catch (ExceptionInvalidData | ExceptionIO | ExceptionWebService | ExceptionCTF e) {
                    logger.error(e.getClass(), e);
                    ShowErrorMsgLogFrame.showDialog(MainFrame.getInstance(), e.getMessage(), e);
                }
            }
        };
        registerStartMentorRunnable(mr);
    }
}
