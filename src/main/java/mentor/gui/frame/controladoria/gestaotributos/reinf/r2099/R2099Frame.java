/*
 * Edits one ReinfR2099 record: a period, the company, a responsible natural person and a set of
 * yes/no flags, one per group of Reinf events named in the checkbox labels. currentObjectToScreen
 * and screenToCurrentObject copy values between the record and the widgets, and the
 * dataAtualizacao field carries the one value that has no widget across that round trip. After the
 * base confirm runs, confirmAction reloads the record by identifier, asks ServiceReinfPreEvento to
 * build its pre-events, reloads again and redisplays. The option menu either opens the record's
 * pre-events or reopens the period by generating an alteration/rectification pre-event for an
 * environment the user picks. New records can only be started while the logged company is the
 * headquarters company of its group.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.r2099;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ReinfR2099;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementorservice.service.impl.grupoempresas.ServiceGrupoEmpresaImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.reinfr2099.ValidReinfR2099;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.PreEventosReinfDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreService;

public class R2099Frame extends BasePanel implements OptionMenuClass {

    /**
     * Has no widget; it is filled in currentObjectToScreen and written back in
     * screenToCurrentObject, so the rebuilt object keeps the loaded record's value.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcContribPrev;
    private ContatoCheckBox chcPeriodoFechado;
    private ContatoCheckBox chcR2050;
    private ContatoCheckBox chcR2055;
    private ContatoCheckBox chcServicosPrestados;
    private ContatoCheckBox chcServicosTomados;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private SearchEntityFrame pnlEmpresa;
    private SearchEntityFrame pnlPessoaContato;
    private ContatoLongTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodo;

    public R2099Frame() {
        initComponents();
        // The identifier and the closed-period flag are read-only, so they change only when a
        // record is loaded, never by typing.
        txtIdentificador.setReadOnly();
        chcPeriodoFechado.setReadOnly();

        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        // Restricts the responsible-person finder to people whose complemento.tipoPessoa equals
        // the FISICA id, so only natural persons can be chosen.
        BaseFilter filter = new BaseFilter("complemento.tipoPessoa", EnumConstantsCriteria.EQUAL, EnumConstTipoPessoaComplementar.FISICA.getEnumId());
        pnlPessoaContato.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa(), Arrays.asList(new BaseFilter[]{filter}));
    }

    private void initComponents() {

        pnlEmpresa = new SearchEntityFrame();
        contatoLabel2 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        chcServicosPrestados = new ContatoCheckBox();
        chcServicosTomados = new ContatoCheckBox();
        chcContribPrev = new ContatoCheckBox();
        pnlPessoaContato = new SearchEntityFrame();
        chcPeriodoFechado = new ContatoCheckBox();
        chcR2055 = new ContatoCheckBox();
        chcR2050 = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        // The company panel is read-only; its value comes from a loaded record or from newAction,
        // which fills in the logged company.
        pnlEmpresa.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        contatoLabel2.setText("Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(txtPeriodo, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        chcServicosPrestados.setText("Prestou serviços sujeitos à retenção de contribuição previdenciária? (R-2020)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcServicosPrestados, gridBagConstraints);

        chcServicosTomados.setText("Contratou serviços sujeitos à retenção de contribuição previdenciária? (R-2010)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcServicosTomados, gridBagConstraints);

        chcContribPrev.setText("Possui informações sobre a apuração da Contribuição Previdenciária sobre a Receita Bruta? (R-2060)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the two checkboxes with weightx take extra horizontal space, which keeps the other
        // components packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcContribPrev, gridBagConstraints);

        pnlPessoaContato.setBorder(BorderFactory.createTitledBorder("Pessoa Responsável pelas Informações"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlPessoaContato, gridBagConstraints);

        chcPeriodoFechado.setText("Período fechado e autorizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        add(chcPeriodoFechado, gridBagConstraints);

        chcR2055.setText("Possui informações sobre aquisição de produção rural de pessoas físicas? (R-2055)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcR2055, gridBagConstraints);

        chcR2050.setText(" O produtor rural PJ/agroindústria possui informações de comercialização de  produção? (R-2050)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // The lowest row alone has weighty, so spare vertical space collects below it and the form
        // stays anchored to the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcR2050, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets keep whatever they already showed.
        if (currentObject != null) {
            ReinfR2099 vo = (ReinfR2099) currentObject;
            // A null or non-positive identifier is not written, so the identifier field keeps its
            // previous content in that case.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtPeriodo.setPeriod(vo.getPeriodo());

            // Stored here because no widget shows it; screenToCurrentObject puts it back into the
            // new object.
            this.dataAtualizacao = vo.getDataAtualizacao();
            pnlEmpresa.setCurrentObject(vo.getEmpresa());
            pnlEmpresa.currentObjectToScreen();
            pnlPessoaContato.setCurrentObject(vo.getPessoaRespInf());
            pnlPessoaContato.currentObjectToScreen();

            chcContribPrev.setSelectedFlag(vo.getEventoContribPrev());
            chcServicosPrestados.setSelectedFlag(vo.getEventoServicosPrestados());
            chcServicosTomados.setSelectedFlag(vo.getEventoServicosTomados());
            chcPeriodoFechado.setSelectedFlag(vo.getPeriodoFechado());
            chcR2050.setSelectedFlag(vo.getEventosComercializacaoProdRural());
            chcR2055.setSelectedFlag(vo.getEventosAquisicaoProdRural());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object instead of editing the loaded one, so only the fields set below
        // reach the saved record.
        ReinfR2099 vo = new ReinfR2099();
        // A null or non-positive value leaves the identifier unset on the new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // The period is stored as the initial date of the period field.
        vo.setPeriodo(txtPeriodo.getInitialDate());
        vo.setEmpresa((Empresa) pnlEmpresa.getCurrentObject());
        vo.setPessoaRespInf((Pessoa) pnlPessoaContato.getCurrentObject());
        vo.setEventoContribPrev(chcContribPrev.isSelectedFlag());
        vo.setEventoServicosPrestados(chcServicosPrestados.isSelectedFlag());
        vo.setEventoServicosTomados(chcServicosTomados.isSelectedFlag());
        vo.setPeriodoFechado(chcPeriodoFechado.isSelectedFlag());
        vo.setEventosAquisicaoProdRural(chcR2055.isSelectedFlag());
        vo.setEventosComercializacaoProdRural(chcR2050.isSelectedFlag());

        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOReinfR2099();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation is delegated to the ValidReinfR2099 bean through the base isValidBefore
        // check.
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidReinfR2099.class));
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Order matters: the base confirm runs first, then the record is read back by its
            // identifier, so the pre-event service receives the stored record rather than the
            // screen-built object.
            super.confirmAction();
            currentObject =
                    CoreService.simpleFindByPrimaryKey(
                            CoreDAOFactory.getInstance().getDAOReinfR2099(),
                            ((ReinfR2099) currentObject).getIdentificador());

            ServiceReinfPreEvento service =
                    (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            // The service returns an object; its identifier is used for a second read so the
            // screen shows the stored record after the pre-events were created.
            currentObject = service.criarPreEventos(currentObject, StaticObjects.getUsuario(), StaticObjects.getLogedEmpresa());
            currentObject =
                    CoreService
                            .simpleFindByPrimaryKey(
                                    CoreDAOFactory.getInstance().getDAOReinfR2099(),
                                    ((ReinfR2099) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Option Menu">
    @Override
    public List getOptions() {
        // Only ids 1 and 2 are handled in processOption; ids 4, 5 and 6 carry a blank text and
        // have no action.
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Eventos Reinf");
        OptionMenu o1 = OptionMenu.newInstance().setIdOption(4).setTexto(" ");
        OptionMenu o2 = OptionMenu.newInstance().setIdOption(5).setTexto(" ");
        OptionMenu o3 = OptionMenu.newInstance().setIdOption(6).setTexto(" ");
        OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Reabrir Periodo");
        return Arrays.asList(new OptionMenu[]{op1, o1, o2, o3, op2});
    }

    @Override
    public void processOption(OptionMenu option) {
        // Any id other than 1 or 2 does nothing.
        if (option.getIdOption() == 1) {
            showEventosEsocial();
        } else if (option.getIdOption() == 2) {
            reabrirPeriodo();
        }
    }

    /**
     * Exibe os pré-eventos Reinf do registro selecionado.
     */
    private void showEventosEsocial() {
        // Acts only when getCurrentState() returns 0; any other state shows an info message and
        // stops.
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        // The record is passed through the generic InterfaceVOReinf view that
        // PreEventosReinfDialog takes; a null object means nothing is selected.
        InterfaceVOReinf vo = (InterfaceVOReinf) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosReinfDialog.showDialog(vo);
    }
    //</editor-fold>

    private void reabrirPeriodo() {
        // Same guard as showEventosEsocial: it runs only when getCurrentState() returns 0 and a
        // record is loaded.
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        ReinfR2099 vo = (ReinfR2099) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        // The answer picks the environment code: YES sends "1" (the question labels Sim as
        // Produção) and NO sends "2" (Não as Restrita). Any other return value of the dialog
        // matches neither branch, so nothing is generated.
        int resp = DialogsHelper.showQuestion("Informe o tipo de ambiente - Sim(Produção) Não(Restrita)");
        if (resp == JOptionPane.YES_OPTION) {
            try {
                ServiceReinfPreEvento service =
                        (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
                // Creates the alteration/rectification pre-event with the logged user, environment
                // code "1", the current date and null as the last argument, then reads the record
                // back by its identifier and redisplays it.
                service.criarPreEventosAlteracaoRetificacao(currentObject, StaticObjects.getUsuario(), "1", new Date(), null);
                currentObject =
                        CoreService.simpleFindByPrimaryKey(
                                CoreDAOFactory.getInstance().getDAOReinfR2099(),
                                ((ReinfR2099) currentObject).getIdentificador());
                callCurrentObjectToScreen();
                DialogsHelper.showInfo("Evento gerado com sucesso!");
            } catch (ExceptionObjectNotFound | ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else if (resp == JOptionPane.NO_OPTION) {
            try {
                ServiceReinfPreEvento service =
                        (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
                // Same sequence as the YES branch, with environment code "2"; the two branches
                // differ only in that code.
                service.criarPreEventosAlteracaoRetificacao(currentObject, StaticObjects.getUsuario(), "2", new Date(), null);
                currentObject =
                        CoreService.simpleFindByPrimaryKey(
                                CoreDAOFactory.getInstance().getDAOReinfR2099(),
                                ((ReinfR2099) currentObject).getIdentificador());
                callCurrentObjectToScreen();
                DialogsHelper.showInfo("Evento gerado com sucesso!");
            } catch (ExceptionObjectNotFound | ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Checked before super.newAction, so when the logged company is not the headquarters
        // company the screen is not switched to a new record and the ExceptionService reaches the
        // caller.
        if (!(getBean(ServiceGrupoEmpresaImpl.class).isEmpresaMatriz(StaticObjects.getLogedEmpresa()))) {
            throw new ExceptionService("Este cadastro só pode ser feito na empresa matriz.");
        }
        super.newAction();
        // Runs after the base new action so the read-only company panel is filled with the logged
        // company on each new record.
        pnlEmpresa.setCurrentObject(StaticObjects.getLogedEmpresa());
        pnlEmpresa.currentObjectToScreen();
    }
}
