/*
 * Swing form that edits one EsocCadastroLotacaoTributaria record and shows where its eSocial
 * pre-events stand. currentObjectToScreen fills the widgets from the record. screenToCurrentObject
 * builds a new record from the widgets, plus the two fields the widgets cannot hold: the chosen
 * EsocTipoLotacao and the loaded pre-event list. The code of the tipo lotação decides whether the
 * Pessoa finder is shown and whether it is required. Confirm, the alteration and exclusion
 * options, and delete all go through eSocial services or panes, and the first three then reload
 * the record by identifier so the screen shows the stored state.
 */
package mentor.gui.frame.rh.cadastrolotacaotributaria;

import com.touchcomp.basementor.constants.enums.esocial.EnumConstESocialStatus;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocTipoLotacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TabelaProcessosEsoc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.eventosesocial.EventosAlteracaoEsocialPane;
import mentor.gui.frame.rh.eventosesocial.EventosExclusaoEsocialPane;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

/**
 * BasePanel subclass whose currentObject is always cast to EsocCadastroLotacaoTributaria, except
 * showEventosEsocial, which casts it to InterfaceVOEsocial. Through OptionMenuClass it adds an
 * options menu for eSocial event actions.
 */
public class CadastroLotacaoTributariaFrame extends BasePanel implements OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButtonGroup contatoButtonGroup1;
    private SearchEntityFrame pnlPessoa;
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoButton btnTipoLotacao;
    private ContatoCabecalhoPadrao pnlCabecalho;

    private ContatoTextField txtFpas;
    private ContatoTextField txtCodigoTerceiros;
    private ContatoTextField txtStatusEsocial;
    private ContatoTextField txtRecibo;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtCodigoTerceiroSuspenso;
    private ContatoTextField txtCodigoTerceiroSuspensoAglutinado;
    private ContatoTextArea txtTipoLotacao;
    private ContatoDateTextField txtDataInicio;
    /**
     * Holds the selected tipo lotação because txtTipoLotacao is read-only text. It is set only by
     * pesquisarLotacao and currentObjectToScreen, and screenToCurrentObject copies this field, not
     * the text, into the record.
     */
    private EsocTipoLotacao tipoLotacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigo1;
    private AutoCompleteSearchEntityFrame pnlTabelaProcesso;
    /**
     * Pre-event list of the loaded record. It is kept here because screenToCurrentObject builds a
     * fresh record, which would otherwise lose its pre-events. clearScreen sets it back to null.
     */
    List<EsocPreEvento> preEventosEsocial;

    /**
     * The finders get their DAOs only after initComponents has created them. The Pessoa finder
     * starts hidden until a tipo lotação that needs a Pessoa is loaded or chosen.
     */
    public CadastroLotacaoTributariaFrame() {
        initComponents();
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlPessoa.setVisible(false);
        pnlTabelaProcesso.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaProcessosEsoc());

    }

    /**
     * Creates the widgets and places them in a GridBagLayout by row. The header takes rows 0-1,
     * with status and recibo beside it. Start date and code take rows 2-3, the tipo lotação search
     * and text rows 6-8, FPAS and terceiros rows 9-10, the Pessoa finder row 11 and the process
     * finder row 12. The suspended codes take rows 13-16, and a filler label sits at row 18.
     */
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        pnlCabecalho = new mentor.gui.components.swing.ContatoCabecalhoPadrao();
        pnlPessoa = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtFpas = new contato.swing.ContatoTextField();
        txtCodigoTerceiros = new contato.swing.ContatoTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtTipoLotacao = new contato.swing.ContatoTextArea();
        contatoLabel7 = new contato.swing.ContatoLabel();
        btnTipoLotacao = new contato.swing.ContatoButton();
        lblCodigo1 = new contato.swing.ContatoLabel();
        txtStatusEsocial = new contato.swing.ContatoTextField();
        txtRecibo = new contato.swing.ContatoTextField();
        lblCodigo = new contato.swing.ContatoLabel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtDataInicio = new contato.swing.ContatoDateTextField();
        txtCodigo = new contato.swing.ContatoTextField();
        pnlTabelaProcesso = new mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtCodigoTerceiroSuspenso = new contato.swing.ContatoTextField();
        txtCodigoTerceiroSuspensoAglutinado = new contato.swing.ContatoTextField();
        contatoLabel8 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        contatoLabel2.setText("Codigo FPAS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Codigo Terceiros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtFpas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigoTerceiros, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(270, 96));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(270, 96));

        txtTipoLotacao.setColumns(20);
        txtTipoLotacao.setLineWrap(true);
        txtTipoLotacao.setRows(5);
        // The user cannot type a tipo lotação; it comes only from the search button, which also
        // fills the tipoLotacao field.
        txtTipoLotacao.setReadOnly();
        jScrollPane1.setViewportView(txtTipoLotacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel7.setText("Tipo Lotação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        btnTipoLotacao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnTipoLotacao.setText("Pesquisar Tipo Lotação");
        btnTipoLotacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnTipoLotacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        add(btnTipoLotacao, gridBagConstraints);

        lblCodigo1.setText("Status E-Social");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo1, gridBagConstraints);

        txtStatusEsocial.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtStatusEsocial.setMinimumSize(new java.awt.Dimension(350, 25));
        txtStatusEsocial.setPreferredSize(new java.awt.Dimension(350, 25));
        txtStatusEsocial.putClientProperty("ACCESS",0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtStatusEsocial, gridBagConstraints);

        txtRecibo.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtRecibo.setMinimumSize(new java.awt.Dimension(200, 25));
        txtRecibo.setPreferredSize(new java.awt.Dimension(200, 25));
        txtRecibo.putClientProperty("ACCESS",0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtRecibo, gridBagConstraints);

        lblCodigo.setText("Recibo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        // This filler label has weighty 1.0, so it takes up the spare vertical space and keeps the
        // form packed at the top.
        contatoLabel1.setText(".");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        add(contatoLabel1, gridBagConstraints);

        contatoLabel4.setText("Data Inicio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Codigo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtDataInicio, gridBagConstraints);

        txtCodigo.setMinimumSize(new java.awt.Dimension(80, 20));
        txtCodigo.setPreferredSize(new java.awt.Dimension(80, 20));
        // Read-only, so the code comes only from a loaded record and screenToCurrentObject writes
        // it back unchanged.
        txtCodigo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtCodigo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        add(pnlTabelaProcesso, gridBagConstraints);

        // The "FPAS Suspenso" label at row 15 sits above txtCodigoTerceiroSuspensoAglutinado at
        // row 16, while "Codigo Terceiro Suspenso" at row 13 sits above txtCodigoTerceiroSuspenso
        // at row 14.
        contatoLabel6.setText("FPAS Suspenso ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigoTerceiroSuspenso, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigoTerceiroSuspensoAglutinado, gridBagConstraints);

        contatoLabel8.setText("Codigo Terceiro Suspenso");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);
    }

    private void btnTipoLotacaoActionPerformed(java.awt.event.ActionEvent evt) {
        pesquisarLotacao();
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen untouched.
        if (currentObject != null) {
            EsocCadastroLotacaoTributaria vo = (EsocCadastroLotacaoTributaria) currentObject;
            // The header gets an identifier only when it is positive, so records with a null or
            // zero identifier leave the header's identifier as it is.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0l) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlPessoa.setCurrentObject(vo.getPessoa());
            pnlPessoa.currentObjectToScreen();
            tipoLotacao = vo.getTipoLotacao();
            // The record must carry a tipo lotação, because its code and description are read here
            // without a null check. Code "03" with description "X" shows as "03 - X".
            txtTipoLotacao.setText(tipoLotacao.getCodigo() + " - " + tipoLotacao.getDescricao());
            txtCodigoTerceiros.setText(vo.getCodigoTerceiros());
            txtFpas.setText(vo.getCodigoFpas());
            // The pre-event list is kept so a later screenToCurrentObject can reattach it to the
            // rebuilt record.
            preEventosEsocial = vo.getPreEventosEsocial();
            txtCodigo.setText(vo.getCodigo());
            txtDataInicio.setCurrentDate(vo.getDataInicio());
            pnlTabelaProcesso.setCurrentObject(vo.getTabelaProcesso());
            pnlTabelaProcesso.currentObjectToScreen();
            txtCodigoTerceiroSuspenso.setText(vo.getCodigoTerceirosSuspenso());
            txtCodigoTerceiroSuspensoAglutinado.setText(vo.getCodigoTerceirosSuspensoAglutinado());
            // The status text is worked out from the pre-events. Then the Pessoa finder's
            // visibility is set from the tipo lotação code, so both match the loaded record.
            verificarStatusEsocial(vo);
            verificarInformacaoPessoa(tipoLotacao.getCodigo());
        }
    }

    /**
     * Returns the first pre-event that matches three tests: its company is in the same company
     * group as the given company, it is a production event (EVENTO_PRODUCAO), and it has no later
     * event, so it ends its chain. If the list is empty or nothing matches, it returns null.
     */
    private EsocPreEvento getExistePreEvento(InterfaceVOEsocial evento, Empresa empresa) {
        if (evento.getPreEventosEsocial().isEmpty()) {
            return null;
        }
        for (EsocPreEvento esocPreEvento : evento.getPreEventosEsocial()) {
            if (esocPreEvento.getEmpresa().getGrupoEmpresa().equals(empresa.getGrupoEmpresa())) {
                if (esocPreEvento.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue())
                        && esocPreEvento.getEventoPosterior() == null) {
                    return esocPreEvento;
                }
            }
        }
        return null;
    }

    /**
     * Three outcomes. No matching pre-event gives "EVENTO NÃO REVISADO". A pre-event that has not
     * yet produced an event gives "EVENTO REVISADO / NÃO ENVIADO". A sent event gives "<status> -
     * <DESCRIPTION IN UPPER CASE> - ID LOTE:<lot id>" and fills the recibo. Only that last case
     * writes txtRecibo.
     */
    private void verificarStatusEsocial(EsocCadastroLotacaoTributaria vo) {
        EsocPreEvento esoc = getExistePreEvento(vo, vo.getEmpresa());
        if (esoc != null) {
            if (esoc.getEsocEvento() == null) {
                txtStatusEsocial.setText("EVENTO REVISADO / NÃO ENVIADO");
            } else {
                String status = esoc.getEsocEvento().getStatus().toString() + " - " + esoc.getEsocEvento().getDescricaoStatus().toUpperCase();
                status = status + " - ID LOTE:" + esoc.getEsocEvento().getEsocLoteEventos().getIdentificador();
                txtStatusEsocial.setText(status);
                txtRecibo.setText(esoc.getEsocEvento().getNrRecibo());
            }
        } else {
            txtStatusEsocial.setText("EVENTO NÃO REVISADO");
        }

    }

    /**
     * Checks run in order and stop at the first failure, which shows a message, focuses the field
     * and returns false. It reads the record, so screenToCurrentObject must have run before it.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        EsocCadastroLotacaoTributaria vo = (EsocCadastroLotacaoTributaria) currentObject;

        retValue = TextValidation.validateRequired(vo.getCodigoFpas());
        if (!retValue) {
            DialogsHelper.showError("Informe o Codigo FPAS");
            txtFpas.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getCodigoTerceiros());
        if (!retValue) {
            DialogsHelper.showError("Informe o Codigo de Terceiros");
            txtCodigoTerceiros.requestFocus();
            return retValue;
        }
        // This check reads the text field, not the record. It passes 4 as the length to
        // ToolMethods.isStrWithDataLength, and the message asks for exactly four digits.
        retValue = ToolMethods.isStrWithDataLength(txtCodigoTerceiros.getText(), 4);
        if (!retValue) {
            DialogsHelper.showError("O código de terceiros deve conter exatamente quatro dígitos.");
            txtCodigoTerceiros.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getTipoLotacao());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo da Lotação");
            btnTipoLotacao.requestFocus();
            return retValue;
        }

        // validarPessoa returns true for the exempt codes, so Pessoa is checked only when it
        // returns false. Code "01" passes at once. Code "03" with no Pessoa fails with the Pessoa
        // message.
        retValue = validarPessoa(vo.getTipoLotacao().getCodigo());
        if (!retValue) {
            retValue = TextValidation.validateRequired(vo.getPessoa());
            if (!retValue) {
                DialogsHelper.showError("Informar a Pessoa referente a esta Lotação Tributaria.");
                pnlPessoa.requestFocus();
                return false;
            }
        }

        return retValue;
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call, so any field not copied below is lost. This is why
        // tipoLotacao and the pre-event list are copied from fields.
        EsocCadastroLotacaoTributaria vo = new EsocCadastroLotacaoTributaria();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0l) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setTipoLotacao(tipoLotacao);
        vo.setCodigoFpas(txtFpas.getText());
        vo.setCodigoTerceiros(txtCodigoTerceiros.getText());
        vo.setCodigo(txtCodigo.getText());
        vo.setDataInicio(txtDataInicio.getCurrentDate());
        vo.setTabelaProcesso((TabelaProcessosEsoc) pnlTabelaProcesso.getCurrentObject());
        vo.setCodigoTerceirosSuspenso(txtCodigoTerceiroSuspenso.getText());
        vo.setCodigoTerceirosSuspensoAglutinado(txtCodigoTerceiroSuspensoAglutinado.getText());
        // Each pre-event's back reference is pointed at the new record, so the pre-events and the
        // record being saved refer to each other. A null or empty list leaves the new record's
        // pre-events as its constructor set them.
        if (preEventosEsocial != null && !preEventosEsocial.isEmpty()) {
            vo.setPreEventosEsocial(preEventosEsocial);
            for (EsocPreEvento esocPreEvento : preEventosEsocial) {
                esocPreEvento.setLotacaoTrbutaria(vo);
            }
        }
        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        // The same DAO is used to reload the record by identifier after confirm and after the
        // alteration and exclusion panes.
        return CoreDAOFactory.getInstance().getDAOEsocCadastroTipoLotacao();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicio.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The base confirm runs first. Its result is then sent to the eSocial aux service as "vo",
        // together with the logged-in user and company, under the "criarObjetoESoc" command.
        super.confirmAction();
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("vo", currentObject);
        request.setAttribute("usuario", StaticObjects.getUsuario());
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        // The service result replaces currentObject. It must be an EsocCadastroLotacaoTributaria
        // with an identifier, because the next line casts it and reloads the stored record by that
        // identifier before refreshing the screen.
        currentObject = CoreServiceFactory.getServiceESocialAux().execute(request, "criarObjetoESoc");
        currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEsocCadastroTipoLotacao(), ((EsocCadastroLotacaoTributaria) currentObject).getIdentificador());
        callCurrentObjectToScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // After the base reset, a new record gets today's date as its start date.
        txtDataInicio.setCurrentDate(new Date());
    }

    /**
     * Only ids 1, 2 and 3 have actions in processOption. Ids 4, 5 and 6 have blank text and are
     * placed between "Eventos Esocial" and the two event-generation entries.
     */
    @Override
    public List getOptions() {
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Eventos Esocial");
        OptionMenu o1 = OptionMenu.newInstance().setIdOption(4).setTexto(" ");
        OptionMenu o2 = OptionMenu.newInstance().setIdOption(5).setTexto(" ");
        OptionMenu o3 = OptionMenu.newInstance().setIdOption(6).setTexto(" ");
        OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Evento de Alteração");
        OptionMenu op3 = OptionMenu.newInstance().setIdOption(3).setTexto("Gerar Evento de Exclusão");
        return Arrays.asList(op1, o1, o2, o3, op2, op3);
    }

    /**
     * Ids other than 1, 2 and 3 do nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            showEventosEsocial();
        } else if (option.getIdOption() == 2) {
            gerarEventoAlteracao();
        } else if (option.getIdOption() == 3) {
            gerarEventoExclusao();
        }
    }

    /**
     * Needs a loaded record. After the alteration pane returns, the record is reloaded by
     * identifier and redrawn, so the status and pre-events on screen come from storage. Service
     * errors are logged and shown, not thrown.
     */
    private void gerarEventoAlteracao() {
        try {
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um registro.");
                return;
            }
            EventosAlteracaoEsocialPane.panelAlteracaoEventos(currentObject);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEsocCadastroTipoLotacao(), ((EsocCadastroLotacaoTributaria) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same flow as gerarEventoAlteracao but with the exclusion pane: it needs a loaded record,
     * reloads it by identifier afterwards, and logs and shows service errors.
     */
    private void gerarEventoExclusao() {
        try {
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um registro.");
                return;
            }
            EventosExclusaoEsocialPane.panelExclusaoEventos(currentObject);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEsocCadastroTipoLotacao(), ((EsocCadastroLotacaoTributaria) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void showEventosEsocial() {
        // The dialog opens only when getCurrentState() returns 0. Any other state stops here with
        // a message.
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }

        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosEsocialDialog.showDialog(vo);

    }

    /**
     * Opens a finder for EsocTipoLotacao. If the finder returns nothing, tipoLotacao becomes null
     * and the text is cleared, and the Pessoa finder keeps its current visibility.
     */
    private void pesquisarLotacao() {
        tipoLotacao = (EsocTipoLotacao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOEsocTipoLotacao());
        if (tipoLotacao != null) {
            txtTipoLotacao.setText(tipoLotacao.getCodigo() + " - " + tipoLotacao.getDescricao());
            verificarInformacaoPessoa(tipoLotacao.getCodigo());
        } else {
            txtTipoLotacao.clear();
        }
    }

    // Pessoa is only required for lotacao types outside this list
    private void verificarInformacaoPessoa(String codigo) {
        // These are the same six codes as in validarPessoa, so the visible Pessoa finder matches
        // the save check. Code "24" hides it and "02" shows it. The code must not be null.
        if (codigo.equals("01")
                || codigo.equals("10")
                || codigo.equals("21")
                || codigo.equals("24")
                || codigo.equals("90")
                || codigo.equals("91")) {
            pnlPessoa.setVisible(false);
        } else {
            pnlPessoa.setVisible(true);
        }
    }

    /**
     * Returns true when the code is one of the six exempt codes, meaning no Pessoa is needed. For
     * any other code it returns false, and isValidBeforeSave then requires a Pessoa.
     */
    private boolean validarPessoa(String codigo) {
        if (codigo.equals("01")
                || codigo.equals("10")
                || codigo.equals("21")
                || codigo.equals("24")
                || codigo.equals("90")
                || codigo.equals("91")) {
            return true;
        }
        return false;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Drops the kept pre-events, so a record built after clearing does not inherit the
        // previous record's list.
        preEventosEsocial = null;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            EsocCadastroLotacaoTributaria vo = (EsocCadastroLotacaoTributaria) currentObject;
            
            // semIntegracao becomes true exactly when the record has pre-events. In that case
            // deletion goes through the eSocial service instead of the base delete.
            boolean semIntegracao = false;
            if (!vo.getPreEventosEsocial().isEmpty()) {
                semIntegracao = true;
                // Deletion is blocked if any pre-event has a production event (EVENTO_PRODUCAO)
                // whose status is STATUS_SUCCESS. Events of another production setting, or
                // pre-events not yet sent, do not block it.
                for (EsocPreEvento e : vo.getPreEventosEsocial()) {
                    if (e.getEsocEvento() != null) {
                        if (e.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue())) {
                            if (e.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())) {
                                DialogsHelper.showError("Lotação ja enviado ao eSocial");
                                return;
                            }
                        }
                    }
                }
            }
            // With no pre-events the base delete runs. Otherwise the record is sent as "vo" to the
            // "excluirLotacaoNaoEnviado" service command.
            if (!semIntegracao) {
                super.deleteAction();
            } else {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("vo", currentObject);
                CoreServiceFactory.getServiceESocialAux().execute(r, "excluirLotacaoNaoEnviado");
            }
        }
    }
}
