/*
 * Provides the Swing screen for creating, saving and removing REINF R2060 records, which hold a
 * period, a gross revenue total, a social security contribution total and a list of per-activity
 * items edited in an embedded R2060ItemFrame. Data moves between the shared currentObject and the
 * fields through currentObjectToScreen and screenToCurrentObject, and isValidBeforeSave checks
 * that the items' contribution values add up to the header total. After a confirm, and from the
 * option menu, ServiceReinfPreEvento builds pre-events for the record, and the record is then
 * reread by identifier and redrawn. Deletion is refused while any linked event has status 0.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.r2060;

import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;
import com.touchcomp.basementor.model.vo.ReinfR2060;
import com.touchcomp.basementor.model.vo.ReinfR2060Item;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementorservice.service.impl.grupoempresas.ServiceGrupoEmpresaImpl;
import com.touchcomp.basementorservice.service.impl.reinfr2060.ServiceReinfR2060Impl;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;

import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.PreEventosReinfDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class R2060Frame extends BasePanel implements OptionMenuClass {

    /**
     * Holds the loaded record's update timestamp, because no field on screen shows it;
     * screenToCurrentObject copies it into the new object so a save does not drop it.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private R2060ItemFrame pnlItens;
    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtValorContribPrev;
    private ContatoDoubleTextField txtValorReceitaBruta;

    public R2060Frame() {
        initComponents();
        // Must come after initComponents, because pnlItens is only created there; it gives the
        // item panel a reference back to this frame.
        pnlItens.setR2060Frame(this);
    }

    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        txtPeriodo = new ContatoPeriodTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtValorReceitaBruta = new ContatoDoubleTextField();
        txtValorContribPrev = new ContatoDoubleTextField();
        pnlItens = new R2060ItemFrame();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        contatoLabel2.setText("Período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Receita Bruta Total");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Valor Contribuição Previdenciária");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtValorReceitaBruta.setMinimumSize(new Dimension(120, 25));
        txtValorReceitaBruta.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValorReceitaBruta, gridBagConstraints);

        txtValorContribPrev.setMinimumSize(new Dimension(120, 25));
        txtValorContribPrev.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValorContribPrev, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlItens, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every field as it is rather than clearing it.
        ReinfR2060 vo = (ReinfR2060) currentObject;
        if (vo != null) {
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            txtValorReceitaBruta.setDouble(vo.getValorReceitaBrutaTotal());
            txtValorContribPrev.setDouble(vo.getValorContribPrevTotal());
            // The item list is loaded first and the panel is then moved to its first entry.
            pnlItens.setList(vo.getItens());
            pnlItens.first();
            dataAtualizacao = vo.getDataAtualizacao();
            txtPeriodo.setPeriod(vo.getPeriodo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new ReinfR2060 is built on each call and then replaces currentObject, so any state not
        // copied here is lost; this is why dataAtualizacao is kept in a field.
        ReinfR2060 vo = new ReinfR2060();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        // Only the start date of the period field is stored as the record's period.
        vo.setPeriodo(txtPeriodo.getInitialDate());
        vo.setValorReceitaBrutaTotal(txtValorReceitaBruta.getDouble());
        vo.setValorContribPrevTotal(txtValorContribPrev.getDouble());
        vo.setItens(pnlItens.getList());
        // Each item gets a back-reference to the new parent object, so every item points at the
        // object that is being saved and not at an earlier instance.
        vo.getItens().forEach((item) -> {
            item.setR2060(vo);
        });
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOReinfR2060();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        ReinfR2060 vo = (ReinfR2060) currentObject;

        Boolean retValue;

        // Checks run in order and stop at the first failure, each showing its own error: period,
        // then a non-empty item list, then matching totals.
        retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Período!");
            return false;
        }

        retValue = vo.getItens().isEmpty();
        if (retValue) {
            DialogsHelper.showError("Informe os valores por código de atividades econômicas!");
            return false;
        }

        // Both totals go through arrredondarNumero with 2 before the exact Double equals check, so
        // the item sum and the header value are compared on equal terms. For example, items of
        // 100.10 and 50.25 give 150.35, so a header of 150.35 passes, while a header of 150.40
        // shows the error and returns false.
        Double valorCPRBItens = ToolFormatter.arrredondarNumero(getValorCPRBItens(vo.getItens()), 2);
        Double valorCPRB = ToolFormatter.arrredondarNumero(vo.getValorContribPrevTotal(), 2);

        if (!valorCPRB.equals(valorCPRBItens)) {
            DialogsHelper.showError("O valor da Contribuição Previdenciária "
                + "deve ser a soma do valor da Contribuição Previdenciária de todos os códigos de ativadade econômica!");
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        // The base clear runs first; the logged company and the current date are then filled in as
        // defaults for a new record.
        super.clearScreen();
        pnlCabecalho.setEmpresa(StaticObjects.getLogedEmpresa());
        pnlCabecalho.setDataCadastro(new Date());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // The item panel gets its own afterShow so that it can finish its setup together with this
        // frame.
        pnlItens.afterShow();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // After the base confirm, the service builds pre-events from currentObject using the
            // current user and the logged company, and its result replaces currentObject. The
            // record is then reread by identifier and redrawn, so the screen shows what the DAO
            // holds. An ExceptionService from any of these steps is logged and shown to the user
            // instead of being thrown to the caller.
            super.confirmAction();
            ServiceReinfPreEvento service = (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            currentObject = service.criarPreEventos(currentObject, StaticObjects.getUsuario(), StaticObjects.getLogedEmpresa());
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOReinfR2060(), ((ReinfR2060) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public List getOptions() {
        // The ids link menu entries to processOption: 1 shows the events, 2 generates a
        // rectification and 3 generates an exclusion. Entries 4 to 6 have blank text, and
        // processOption has no branch for them, so choosing one does nothing.
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Ver Eventos Reinf");
        OptionMenu o1 = OptionMenu.newInstance().setIdOption(4).setTexto(" ");
        OptionMenu o2 = OptionMenu.newInstance().setIdOption(5).setTexto(" ");
        OptionMenu o3 = OptionMenu.newInstance().setIdOption(6).setTexto(" ");
        OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Evento Retificação");
        OptionMenu op3 = OptionMenu.newInstance().setIdOption(3).setTexto("Gerar Evento Exclusão");
        return Arrays.asList(op1, o1, o2, o3, op2, op3);
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            showEventosReinf();
        } else if (option.getIdOption() == 2) {
            gerarEventoRetificacao();
        } else if (option.getIdOption() == 3) {
            gerarEventoExclusao();
        }
    }

    private void showEventosReinf() {
        // Like the other menu actions, this one only goes ahead when getCurrentState returns 0 and
        // a record is loaded; otherwise an info message is shown and the method returns.
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOReinf vo = (InterfaceVOReinf) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }

        // The dialog gets the record as an InterfaceVOReinf, not as an R2060.
        PreEventosReinfDialog.showDialog(vo);
    }

    private void gerarEventoRetificacao() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        ReinfR2060 vo = (ReinfR2060) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        // The prompt asks for the environment: Yes is labelled production and is sent as "1", No
        // is labelled restricted and is sent as "2". Any other answer, such as closing the dialog,
        // matches neither branch, so nothing is generated.
        int resp = DialogsHelper.showQuestion("Informe o tipo de ambiente - Sim(Produção) Não(Restrita)");

        if (resp == JOptionPane.YES_OPTION) {
            try {
                ServiceReinfPreEvento service = (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
                // The rectification pre-event is created from currentObject with the current user
                // and the current date. The record is then reread by identifier so that the screen
                // shows the newly linked pre-events.
                service.criarPreEventosAlteracaoRetificacao(currentObject, StaticObjects.getUsuario(), "1", new Date(), null);
                currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOReinfR2060(), ((ReinfR2060) currentObject).getIdentificador());
                callCurrentObjectToScreen();
                DialogsHelper.showInfo("Evento gerado com sucesso!");
            } catch (ExceptionObjectNotFound | ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else if (resp == JOptionPane.NO_OPTION) {
            try {
                ServiceReinfPreEvento service = (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
                service.criarPreEventosAlteracaoRetificacao(currentObject, StaticObjects.getUsuario(), "2", new Date(), null);
                currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOReinfR2060(), ((ReinfR2060) currentObject).getIdentificador());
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
        // New records are only allowed when ServiceGrupoEmpresaImpl reports the logged company as
        // the group's head company. Otherwise an ExceptionService is thrown before the base
        // newAction runs, so the screen state does not change.
        if (!getBean(ServiceGrupoEmpresaImpl.class).isEmpresaMatriz(StaticObjects.getLogedEmpresa())) {
            throw new ExceptionService("Este cadastro só pode ser feito na empresa matriz.");
        }
        super.newAction();
    }

    private void gerarEventoExclusao() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        ReinfR2060 vo = (ReinfR2060) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        int resp = DialogsHelper.showQuestion("Informe o tipo de ambiente - Sim(Produção) Não(Restrita)");

        // If the question dialog is closed without Yes or No, nothing is generated, as with
        // retification.
        String ambiente = null;
        if (resp == JOptionPane.YES_OPTION) {
            ambiente = "1";
        } else if (resp == JOptionPane.NO_OPTION) {
            ambiente = "2";
        } else {
            return;
        }

        try {
            ServiceReinfPreEvento service = (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            // The exclusion uses the same environment code and date as a rectification, but goes
            // through criarPreEventosExclusao. The record is then reread so that the screen shows
            // its current pre-events.
            service.criarPreEventosExclusao(vo, StaticObjects.getUsuario(), ambiente, new Date(), null);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOReinfR2060(), ((ReinfR2060) currentObject).getIdentificador());
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Evento gerado com sucesso!");
        } catch (ExceptionObjectNotFound | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Adds up the contribution value of each item, starting from 0.0. isValidBeforeSave already
     * rejects an empty list, so a zero total never reaches the comparison in practice.
     */
    private Double getValorCPRBItens(List<ReinfR2060Item> itens) {
        Double valor = 0.0;
        for (ReinfR2060Item i : itens) {
            valor += i.getValorContribPrev();
        }
        return valor;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        if (ToolMethods.isNotNull(currentObject)) {
            ReinfR2060 vo = (ReinfR2060) currentObject;
            // Goes through each pre-event that has a linked event. The first one whose status
            // equals 0 stops the whole deletion with an error, so the service delete below only
            // runs when no linked event has that status.
            if (ToolMethods.isWithData(vo.getPreEventosReinf())) {
                for (ReinfPreEvento r : vo.getPreEventosReinf()) {
                    if (ToolMethods.isNotNull(r.getReinfEvento())) {
                        if (isEquals(r.getReinfEvento().getStatus(), 0L)) {
                            DialogsHelper.showError("Não poderá ser excluído pois existe Evento já autorizado!");
                            return;
                        }
                    }
                }
            }
            getBean(ServiceReinfR2060Impl.class).deletarReinfE2060NaoEnviada(vo);
        }
    }
}
