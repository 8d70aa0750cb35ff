/*
 * Swing form for the single R1000 Reinf record of the logged company, moving data between its
 * fields and the shared currentObject through currentObjectToScreen and screenToCurrentObject.
 * afterShow must run first: it fills both combo lists and loads the company's existing record.
 * newAction allows a new record only when none exists and the company is the matrix. confirmAction
 * runs the base confirm step, creates pre-events through ServiceReinfPreEvento and reloads the
 * record by identifier. The three menu options open the event dialog or generate alteration and
 * exclusion events, and each of these ends by reloading the record from the DAO and redrawing it.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.ReinfClassificacaoTributaria;
import com.touchcomp.basementor.model.vo.ReinfSituacaoPessoaJuridica;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementorservice.service.impl.grupoempresas.ServiceGrupoEmpresaImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.r1000.ValidR1000;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreService;

/**
 * A BasePanel whose OptionMenuClass side supplies extra menu entries: getOptions lists them and
 * processOption dispatches on their ids.
 */
public class R1000Frame extends BasePanel implements OptionMenuClass {

    private ContatoCheckBox chcDesoneracaoFolha;
    private ContatoCheckBox chcIndAcordo;
    private ContatoCheckBox chcIndEscrituracao;
    private ContatoComboBox cmbClassificacaoTributaria;
    private ContatoComboBox cmbSituacaoPessoaJuridica;
    private ContatoDateTextField contatoDateTextField1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    /**
     * Lookup panels for related entities; each one only searches after the constructor has bound a
     * DAO to it.
     */
    private SearchEntityFrame pnlConfiguracaolCertificado;
    private SearchEntityFrame pnlEmpresa;
    private SearchEntityFrame pnlFornecedoraFolha;
    private SearchEntityFrame pnlPessoaContato;
    private ContatoLongTextField txtIdentificador;
    private ContatoDateTextField txtInicioValidade;

    /**
     * initComponents has to run first, because every field is null until it creates them. The
     * identifier field is read-only, so it is only ever filled from a loaded record.
     */
    public R1000Frame() {
        initComponents();
        txtIdentificador.setReadOnly();
        // Limits the contact lookup to Pessoa rows whose complemento.tipoPessoa equals the FISICA
        // id, so only natural persons can be picked; the software-house lookup below gets no
        // filter.
        BaseFilter filter = new BaseFilter("complemento.tipoPessoa", EnumConstantsCriteria.EQUAL, EnumConstTipoPessoaComplementar.FISICA.getEnumId());
        pnlPessoaContato.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa(), Arrays.asList(filter));
        pnlFornecedoraFolha.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        pnlConfiguracaolCertificado.setBaseDAO(CoreDAOFactory.getInstance().getDAOConfiguracaoCertificado());
    }

    /**
     * Builds a GridBagLayout form. Screen position comes from gridy, not from the order of the add
     * calls: rows 0-1 identifier, 2-3 start date, 4 company, 5-6 the two combos in columns 0 and
     * 1, 7, 8 and 10 the check boxes, 11 certificate, 12 software house, 13 contact. Empty grid
     * rows such as 9 take no space.
     */
    private void initComponents() {
        contatoDateTextField1 = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        txtInicioValidade = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        cmbClassificacaoTributaria = new ContatoComboBox();
        cmbSituacaoPessoaJuridica = new ContatoComboBox();
        chcIndEscrituracao = new ContatoCheckBox();
        chcDesoneracaoFolha = new ContatoCheckBox();
        chcIndAcordo = new ContatoCheckBox();
        pnlFornecedoraFolha = new SearchEntityFrame();
        pnlPessoaContato = new SearchEntityFrame();
        pnlConfiguracaolCertificado = new SearchEntityFrame();
        pnlEmpresa = new SearchEntityFrame();
        setLayout(new GridBagLayout());
        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        contatoLabel2.setText("Inicio Validade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtInicioValidade, gridBagConstraints);
        contatoLabel3.setText("Classificacao Tributaria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);
        contatoLabel4.setText("Situação Pessoa Juridica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);
        // Both combos get the same fixed 400x25 minimum and preferred size, so their width does
        // not follow the text of the loaded entries.
        cmbClassificacaoTributaria.setMinimumSize(new Dimension(400, 25));
        cmbClassificacaoTributaria.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbClassificacaoTributaria, gridBagConstraints);
        cmbSituacaoPessoaJuridica.setMinimumSize(new Dimension(400, 25));
        cmbSituacaoPessoaJuridica.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbSituacaoPessoaJuridica, gridBagConstraints);
        chcIndEscrituracao.setText("Indicativo da obrigatoriedade do contribuinte em fazer a sua escrituração contábil na ECD Escrituração Contábil Digital");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // A gridwidth of 2 lets the long check-box label span both combo columns instead of
        // widening column 0.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcIndEscrituracao, gridBagConstraints);
        chcDesoneracaoFolha.setText("Indicativo de desoneração da folha de pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcDesoneracaoFolha, gridBagConstraints);
        chcIndAcordo.setText("Indicativo da existência de acordo internacional para isenção de multa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcIndAcordo, gridBagConstraints);
        pnlFornecedoraFolha.setBorder(BorderFactory.createTitledBorder("Desenvolvedora do Software"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlFornecedoraFolha, gridBagConstraints);
        pnlPessoaContato.setBorder(BorderFactory.createTitledBorder("Pessoa Contato da Empresa"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The contact panel is the only component with weight, so it takes all spare space and
        // keeps every other component packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlPessoaContato, gridBagConstraints);
        pnlConfiguracaolCertificado.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlConfiguracaolCertificado, gridBagConstraints);
        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        // The company is never picked by the user; newAction fills it with the logged company, or
        // it comes from the loaded record.
        pnlEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEmpresa, gridBagConstraints);
    }
    
    /**
     * When currentObject is null nothing on screen changes, so the fields keep whatever they
     * showed before.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            R1000 vo = (R1000) currentObject;
            // The identifier is written only when it is positive; with a null or zero id the text
            // field keeps its previous content.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtInicioValidade.setCurrentDate(vo.getInicioValidade());
            cmbClassificacaoTributaria.setSelectedItem(vo.getClassificacaoTributaria());
            cmbSituacaoPessoaJuridica.setSelectedItem(vo.getSituacaoPessoaJuridica());
            chcDesoneracaoFolha.setSelectedFlag(vo.getIndDesoneracao());
            chcIndAcordo.setSelectedFlag(vo.getIndAcordoInseMulta());
            chcIndEscrituracao.setSelectedFlag(vo.getIndEscrituracao());
            pnlFornecedoraFolha.setAndShowCurrentObject(vo.getPessoaSoftwareHouse());
            pnlPessoaContato.setAndShowCurrentObject(vo.getPessoaContato());
            pnlConfiguracaolCertificado.setAndShowCurrentObject(vo.getConfiguracaoCertificado());
            pnlEmpresa.setAndShowCurrentObject(vo.getEmpresa());
        }       
    }
    
    /**
     * Builds a new R1000 on every call, so only the values shown on screen reach currentObject. An
     * empty or non-positive identifier is left null, which marks the record as new.
     */
    @Override
    public void screenToCurrentObject() {
        R1000 vo = new R1000();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setInicioValidade(txtInicioValidade.getCurrentDate());
        // The casts rely on afterShow having filled the combos with ReinfClassificacaoTributaria
        // and ReinfSituacaoPessoaJuridica items.
        vo.setClassificacaoTributaria((ReinfClassificacaoTributaria) cmbClassificacaoTributaria.getSelectedItem());
        vo.setSituacaoPessoaJuridica((ReinfSituacaoPessoaJuridica) cmbSituacaoPessoaJuridica.getSelectedItem());
        vo.setIndAcordoInseMulta(chcIndAcordo.isSelectedFlag());
        vo.setIndDesoneracao(chcDesoneracaoFolha.isSelectedFlag());
        vo.setIndEscrituracao(chcIndEscrituracao.isSelectedFlag());
        vo.setPessoaSoftwareHouse((Pessoa) pnlFornecedoraFolha.getCurrentObject());
        vo.setPessoaContato((Pessoa) pnlPessoaContato.getCurrentObject());
        vo.setConfiguracaoCertificado((ConfiguracaoCertificado)pnlConfiguracaolCertificado.getCurrentObject());
        vo.setEmpresa((Empresa) pnlEmpresa.getCurrentObject());
        currentObject = vo;
    }
    
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOR1000();
    }
    
    /**
     * Focus goes to the start date because the identifier above it is read-only.
     */
    @Override
    public void getFirstFocus() {
        txtInicioValidade.requestFocus();
    }
    
    /**
     * Delegates validation to the ValidR1000 bean through the base isValidBefore.
     */
    @Override
    public boolean isValidBeforeSave() {
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidR1000.class));
    }
    
    /**
     * Order matters here. Both lists are loaded before the record, so the record's values have
     * entries to be selected from when it is shown. An empty list stops the method with
     * FrameDependenceException, which propagates to the caller. An ExceptionService is only logged
     * and shown in a dialog.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfClassificacaoTributaria());
            // A null result and an empty result are treated the same way, as a missing dependency.
            if (c == null || c.isEmpty()) {
                throw new FrameDependenceException("Cadastre as Classificações Tributarias");
            }
            cmbClassificacaoTributaria.setModel(new DefaultComboBoxModel(c.toArray()));
            
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfSituacaoPessoaJuridica());
            if (c == null || c.isEmpty()) {
                throw new FrameDependenceException("Cadastre as natureza Juridicas");
            }
            cmbSituacaoPessoaJuridica.setModel(new DefaultComboBoxModel(c.toArray()));
            // Fetches the unique R1000 whose empresa is the logged company. If none exists,
            // currentObject becomes null and the next call leaves the screen unchanged.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
    
    /**
     * Both checks run before super.newAction, so a refusal leaves the screen state untouched.
     * Example: the company already has an R1000, so the lookup returns it and the method throws
     * "only one record" without checking whether the company is the matrix.
     */
    @Override
    public void newAction() throws ExceptionService {
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
        if (!getBean(ServiceGrupoEmpresaImpl.class).isEmpresaMatriz(StaticObjects.getLogedEmpresa())) {
            throw new ExceptionService("Este cadastro só pode ser feito na empresa matriz.");
        }
        super.newAction();
        // Set after the base new action, so the fresh form shows the logged company in the
        // read-only company panel.
        pnlEmpresa.setAndShowCurrentObject(StaticObjects.getLogedEmpresa());
    }

    /**
     * After the base confirm step, the service builds pre-events from currentObject and returns
     * the object that replaces it. The record is then reread by identifier, so the screen shows
     * the stored state. Any ExceptionService from these steps is logged and shown here and never
     * reaches the caller, even though the method declares it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
            ServiceReinfPreEvento service = (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            currentObject = service.criarPreEventos(currentObject, StaticObjects.getUsuario(), StaticObjects.getLogedEmpresa());
            // The cast assumes the service returns an R1000 that already carries its identifier.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOR1000(), ((R1000)currentObject).getIdentificador());
            callCurrentObjectToScreen();
            ContatoDialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
    
    /**
     * Each id here must match a branch in processOption: 1 opens events, 2 generates an alteration
     * and 3 generates an exclusion.
     */
    @Override
     public List getOptions() {
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Eventos Reinf");
        OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Evento de Alteração");
        OptionMenu op3 = OptionMenu.newInstance().setIdOption(3).setTexto("Eventos Evento de Exclusão");

        return Arrays.asList(op1, op2, op3);
    } 

    /**
     * An id outside 1 to 3 does nothing.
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
     * Runs only when getCurrentState returns 0 and a record is loaded. The record is then passed
     * to PreEventosReinfDialog as an InterfaceVOReinf.
     */
    private void showEventosEsocial() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOReinf vo = (InterfaceVOReinf) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosReinfDialog.showDialog(vo);
    }
    
    /**
     * Unlike the other two options, this one does not check the screen state; it only needs a
     * loaded record. After the alteration panel call returns, the record is reread by identifier
     * so the screen reflects any events created.
     */
    private void gerarEventoAlteracao(){
        try {
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um registro.");
                return;
            }
            
            EventosAlteracaoReinfPanel.showPanelAlteracaoEventos(currentObject);
            // Assumes the loaded record is an R1000 with a non-null identifier.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOR1000(), ((R1000)currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
    
    /**
     * Needs screen state 0 and a loaded record. It then asks for the environment and asks the
     * service for exclusion pre-events.
     */
    private void gerarEventoExclusao() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        // The cast happens before the null check; casting null is allowed, so an empty screen
        // still reaches the "select a record" message.
        R1000 vo = (R1000) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        
        String ambiente=null;
        // Yes maps to "1" (production) and No to "2" (restricted); any other answer, such as
        // closing the dialog, cancels the action.
        int resp = DialogsHelper.showQuestion("Informe o tipo de ambiente - Sim(Produção) Não(Restrita)");

        if (resp == JOptionPane.YES_OPTION) {
             ambiente="1";
        } else if (resp == JOptionPane.NO_OPTION) {
             ambiente="2";
        } else {
            return;
        }
        
        try {
            ServiceReinfPreEvento service = (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            // Passes the chosen environment code, the current time as the event date and null as
            // the last argument. On success the record is reread and redrawn so its new state
            // shows on screen.
            service.criarPreEventosExclusao(vo, StaticObjects.getUsuario(), ambiente, new Date(), null);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOR1000(), ((R1000)currentObject).getIdentificador());
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Evento gerado com sucesso!");
        } catch (ExceptionObjectNotFound | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

}
