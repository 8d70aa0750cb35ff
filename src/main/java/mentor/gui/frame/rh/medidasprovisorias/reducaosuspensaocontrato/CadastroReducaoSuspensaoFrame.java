/*
 * A Swing screen that creates, edits and acts on emergency-benefit adhesion registrations, each
 * holding a list of per-employee rows of type CadastroReducaoColaborador. The benefit type picked
 * in cmbTipoArquivo decides which fields show and how the row table is filled. The registration
 * type searches employees and builds rows with their last three INSS bases and, optionally, a
 * suggested bank account. Other types load existing rows, and the extension type pushes their end
 * dates forward. Selecting a row copies its details into side fields whose focus-lost handlers
 * write edits back into that row object. Save, delete, event generation and the analysis tab go
 * through named operations on one service, while CSV export goes through
 * UtilityGeracaoArquivoEmergencial.
 */
package mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato;

import com.touchcomp.basementor.constants.ConstantsColaborador;
import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.ConstantsTipoConta;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoAdesao;
import com.touchcomp.basementor.model.vo.CadastroReducaoColaborador;
import com.touchcomp.basementor.model.vo.CadastroReducaoSuspensaoContrato;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ContaBancariaPessoa;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoBeneficioEmergencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRadioButtonMenuItem;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model.AnaliseBEMColumnModel;
import mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model.AnaliseBEMTableModel;
import mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model.CadastroReducaoColumnModel;
import mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model.CadastroReducaoTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.medidaprovisoria.UtilityGeracaoArquivoEmergencial;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The class builds on BasePanel's currentObject, getCurrentState and clearScreen. It implements
 * OptionMenuClass, so getOptions lists the extra actions and processOption dispatches them by id.
 * Every action that works on a stored record first checks for screen state 0.
 */
public class CadastroReducaoSuspensaoFrame extends BasePanel implements OptionMenuClass {

    /**
     * Each caught ExceptionService or IOException is logged here, and then the same message is
     * shown in an error dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * No widget shows the update timestamp. It is kept here from currentObjectToScreen so that
     * screenToCurrentObject, which builds a brand-new object, can carry it over and not drop it.
     */
    private Timestamp dataAtualizacao;

    /**
     * The order matters. initComponents creates the widgets, initTable then installs the real
     * table models, and only after that can the visibility helpers run. The benefit combo is still
     * empty at this point because afterShow fills it later, so verificarInformacoesCadastro takes
     * its null branch and hides the date panel, the adhesion type and both search check boxes.
     */
    public CadastroReducaoSuspensaoFrame() {
        initComponents();
        initTable();
        // The work-schedule search field needs its DAO set before it can look up HorarioTrabalho
        // records.
        pnlHorario.setBaseDAO(CoreDAOFactory.getInstance().getDAOHorarioTrabalho());

        // No radio button is selected yet, so this call hides the schedule search until reduced
        // hours is chosen.
        verificarHorario();
        // The per-row start, end and day fields start read-only. Only the extension type or an
        // unlisted benefit type unlocks them later.
        bloquearDatas(false);
        verificarInformacoesCadastro();
        btnAnalise.setDontController();
        txtPeriodo.setDontController();
        pnlAnalise.setDontController();
    }

    /**
     * Copies a loaded registration into the widgets and then reapplies every visibility rule. A
     * null or zero identifier is not pushed to the header, so the header keeps the identifier it
     * already showed.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CadastroReducaoSuspensaoContrato vo = (CadastroReducaoSuspensaoContrato) currentObject;
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // The comparison is made on the adhesion type read from the record; a record
            // without a type shows no radio button selected. Any type other than suspension is
            // shown as reduced working hours.
            if (vo.getTipoAdesao() == null) {
                grupoTipoAdesao.clearSelection();
            } else if (vo.getTipoAdesao().equals(EnumConstTipoAdesao.ADESAO_SUSPENSAO.getEnumId())) {
                rdbSuspensao.setSelected(true);
            } else {
                rdbJornadaReduzida.setSelected(true);
            }
            txtDataAcordo.setCurrentDate(vo.getDataAcordo());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataInicial.setCurrentDate(vo.getDataInicioAdesao());
            txtQtdadeDias.setLong(vo.getQtadeDias());
            chcBuscarAtivos.setSelectedFlag(vo.getBuscarAtivos());
            tblAdesoes.addRows(vo.getReducoes(), false);
            chcBuscarContasBancarias.setSelectedFlag(vo.getBuscarContasBancarias());
            pnlHorario.setCurrentObject(vo.getHorario());
            pnlHorario.currentObjectToScreen();
            // This has to be set before the final verificarInformacoesCadastro call, which reads
            // this combo to choose which panels and fields are visible.
            cmbTipoArquivo.setSelectedItem(vo.getTipoBeneficio());
            verificarHorario();

            // The per-row date fields are locked again for every loaded record.
            // verificarInformacoesCadastro below unlocks them only for an extension or an unlisted
            // type.
            bloquearDatas(false);
            // Selecting the first row fires the table's selection listener, which runs
            // carregarInformacoes and fills the detail fields. When the record has no rows, the
            // fields keep their earlier contents.
            if (!vo.getReducoes().isEmpty()) {
                tblAdesoes.setSelectRows(0, 0);
            }
            verificarInformacoesCadastro();
        }
    }

    /**
     * A fresh registration is built from the widgets on every call, and the old object is not
     * updated. Anything not copied here is absent from the new currentObject, which is why
     * dataAtualizacao is kept in a field.
     */
    @Override
    public void screenToCurrentObject() {
        CadastroReducaoSuspensaoContrato vo = new CadastroReducaoSuspensaoContrato();
        // A null or non-positive header identifier leaves the new object without one, so it is
        // handled as a new registration.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setBuscarContasBancarias(chcBuscarContasBancarias.isSelectedFlag());
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setBuscarAtivos(chcBuscarAtivos.isSelectedFlag());
        // The child list comes from the table's rows. The loop below points each of them at this
        // new parent object.
        vo.setReducoes(tblAdesoes.getObjects());
        vo.setDataAcordo(txtDataAcordo.getCurrentDate());
        vo.setQtadeDias(txtQtdadeDias.getLong());
        vo.setDataInicioAdesao(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setHorario((HorarioTrabalho) pnlHorario.getCurrentObject());
        vo.setTipoBeneficio((TipoBeneficioEmergencial) cmbTipoArquivo.getSelectedItem());
        // Every row must reference the object being built. Rows loaded earlier still point at the
        // previously loaded parent, and rows created by getAdesoes point at none until this loop
        // runs.
        for (CadastroReducaoColaborador obj : vo.getReducoes()) {
            obj.setCadastroReducao(vo);
        }

        // When neither radio button is selected, the adhesion type stays unset. For the
        // registration benefit type, isValidBeforeSave then rejects the save.
        if (rdbSuspensao.isSelected()) {
            vo.setTipoAdesao(EnumConstTipoAdesao.ADESAO_SUSPENSAO.getEnumId());
        } else if (rdbJornadaReduzida.isSelected()) {
            vo.setTipoAdesao(EnumConstTipoAdesao.ADESAO_REDUCAO.getEnumId());
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCadastroReducaoSuspensaoContrato();
    }

    @Override
    public void getFirstFocus() {
        rdbJornadaReduzida.requestFocus();
    }

    /**
     * This validates currentObject, not the widgets, and stops at the first failed check after
     * showing its message and, for most checks, moving focus. For the registration type the checks
     * run in this order: adhesion type, agreement date, final date, day count. After that, every
     * type needs at least one row and a benefit type.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        CadastroReducaoSuspensaoContrato vo = (CadastroReducaoSuspensaoContrato) currentObject;
        // Dates, adhesion type and day count are required only for the registration benefit type;
        // a missing type is reported by its own presence check further down.
        if (vo.getTipoBeneficio() != null && vo.getTipoBeneficio().getIdentificador().equals(ConstantsColaborador.CADASTRO_BEM)) {
            retValue = TextValidation.validateRequired(vo.getTipoAdesao());
            if (!retValue) {
                DialogsHelper.showError("Informe o Tipo de Adesão");
                rdbJornadaReduzida.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getDataAcordo());
            if (!retValue) {
                DialogsHelper.showError("Informe a data do Acordo");
                txtDataAcordo.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getDataFinal());
            if (!retValue) {
                DialogsHelper.showError("Informe a data final do Acordo");
                txtDataFinal.requestFocus();
                return false;
            }

            // The day count must be above zero, and no upper limit is applied. Null, 0 or -5 fail
            // here, while 90 passes.
            if ((vo.getQtadeDias() == null) || (vo.getQtadeDias() <= 0)) {
                DialogsHelper.showError("Verifique a quantidade de Dias");
                return false;
            }
        }

        // An empty row list fails for every benefit type, including cancellation and extension.
        retValue = TextValidation.validateRequired(vo.getReducoes());
        if (!retValue) {
            DialogsHelper.showError("Informe pelo menos um colaborador");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoBeneficio());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Beneficio Emergencial");
            cmbTipoArquivo.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The search runs through ThreadExecuteWithWait with a waiting message. getAdesoes updates
     * that message as each employee is processed through ThreadExecuteWithWait.setMessage.
     */
    private void apurarAdesao() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                if (validarInformacoes()) {
                    // This cast relies on validarInformacoes having already rejected an empty
                    // combo selection.
                    TipoBeneficioEmergencial tipo = (TipoBeneficioEmergencial) cmbTipoArquivo.getSelectedItem();
                    // Only the registration type builds new rows from employees. Cancellation,
                    // extension and any other type load rows from earlier registrations through
                    // buscarAdesoesAnteriores.
                    if (tipo.getIdentificador().equals(ConstantsColaborador.CADASTRO_BEM)) {
                        verificarInformacaoContaBancaria();
                        buscarColaboradores();
                    } else {
                        buscarAdesoesAnteriores();
                    }
                }
            }

            // This only informs the user. The account lookup itself happens per employee inside
            // getAdesoes, and only when the same check box is selected.
            private void verificarInformacaoContaBancaria() {
                if (chcBuscarContasBancarias.isSelected()) {
                    DialogsHelper.showInfo("As contas Bancarias marcadas como Corrente ou Poupança serao informadas como sugestão");
                } else {
                    DialogsHelper.showInfo("As contas bancarias deverao serem informadas diretamente na Tabela Abaixo");
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Efetuando Apuração da Adesão...!");
    }

    /**
     * Checks that an adhesion type, agreement date and start date are set, then gets employees in
     * one of two ways and turns them into rows with getAdesoes. The final date and day count are
     * not checked here, so the rows copy whatever those header fields hold, possibly null.
     */
    private void buscarColaboradores() {
        try {
            // Both radio buttons are checked directly here. getTipoAdesao would otherwise fall
            // back to suspension when neither is selected.
            if (!(rdbJornadaReduzida.isSelected() || rdbSuspensao.isSelected())) {
                DialogsHelper.showError("Informe o Tipo de Adesão");
                return;
            }

            if (txtDataAcordo.getCurrentDate() == null) {
                DialogsHelper.showError("Informe as datas da Adesão");
                txtDataAcordo.requestFocus();
                return;
            }

            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data de Inicio da Adesão");
                txtDataInicial.requestFocus();
                return;
            }

            // With the active-employees box checked, the service returns the logged company's
            // active employees and the table is cleared first, so the result replaces every
            // current row. Otherwise the user picks employees in a finder, and the new rows are
            // added without clearing.
            if (chcBuscarAtivos.isSelected()) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                List<Colaborador> colaboradores = (List) ServiceFactory.getServiceCadastroReducaoSuspensaoContrato().execute(r, "buscarColaboradoresAtivos");
                if ((colaboradores != null) && !colaboradores.isEmpty()) {
                    // A suspension row keeps 0.0 as its percentage. Only reduced hours asks for a
                    // default, and only 25, 50 or 70 are accepted. Entering 30 shows the error and
                    // returns before the table is touched.
                    Double percPadrao = 0.0;
                    if (rdbJornadaReduzida.isSelected()) {
                        percPadrao = DialogsHelper.showInputDouble("Informe o Percentual Padrão", 0.0);
                        if (percPadrao != 25.0 && percPadrao != 50.0 && percPadrao != 70.0) {
                            DialogsHelper.showError("Percentual não permitido");
                            return;
                        }
                    }
                    // Clearing before adding means a second search on this path discards rows
                    // added by hand or by an earlier search.
                    tblAdesoes.clearTable();
                    tblAdesoes.addRows(getAdesoes(colaboradores, percPadrao), false);
                } else {
                    DialogsHelper.showError("Nenhum Colaborador Ativo para a Empresa logada");
                }

            } else {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                // The finder is preset with four filters: an employee type whose compoe2200 flag
                // is 1, active = 1, no dismissal date, and the logged company. Only employees
                // matching all four can be picked.
                List<Colaborador> colaboradores = FinderFrame.findWithouFixedRest(
                        CoreDAOFactory.getInstance().getDAOColaborador(),
                        Arrays.asList(
                                new BaseFilter("tipoColaborador.compoe2200", EnumConstantsCriteria.EQUAL, (short) 1),
                                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1),
                                new BaseFilter("dataDemissao", EnumConstantsCriteria.IS_NULL, null),
                                new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa())
                        ));
                if ((colaboradores != null) && !colaboradores.isEmpty()) {
                    Double percPadrao = 0.0;
                    if (rdbJornadaReduzida.isSelected()) {
                        percPadrao = DialogsHelper.showInputDouble("Informe o Percentual Padrão(25%, 50% e 70%)", 0.0);
                        if (percPadrao != 25.0 && percPadrao != 50.0 && percPadrao != 70.0) {
                            DialogsHelper.showError("Percentual não permitido");
                            return;
                        }
                    }
                    // This path keeps the rows already in the table, so running the finder twice
                    // can put the same employee in two rows.
                    tblAdesoes.addRows(getAdesoes(colaboradores, percPadrao), true);
                } else {
                    DialogsHelper.showError("Nenhum Colaborador Ativo para a Empresa logada");
                }

            }
        } catch (ExceptionService ex) {
            // A service failure while building rows lands here. Because getAdesoes returns its
            // list only after the whole loop, no row from that search reaches the table.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Builds one row per employee. All rows share the default percentage, the adhesion type from
     * the radio buttons and the header start date, final date and day count. Each row then gets
     * its last three INSS bases from the service and, if the bank-account box is checked, a
     * suggested account.
     */
    private List getAdesoes(List colaboradores, Double percPadrao) throws ExceptionService {
        List<CadastroReducaoColaborador> reducoes = new ArrayList<CadastroReducaoColaborador>();
        int cont = 0;
        int size = colaboradores.size();
        boolean msg = false;
        for (Object obj : colaboradores) {
            Colaborador colaborador = (Colaborador) obj;
            CadastroReducaoColaborador cadastro = new CadastroReducaoColaborador(percPadrao, colaborador);
            // getTipoAdesao returns suspension unless reduced hours is selected, so every row
            // built here has an adhesion type.
            cadastro.setTipoAdesao(this.getTipoAdesao());
            cadastro.setDataInicio(txtDataInicial.getCurrentDate());
            cadastro.setDataFinal(txtDataFinal.getCurrentDate());
            cadastro.setDiasAdesao(txtQtdadeDias.getLong());
            setarUltimasRemuneracoes(cadastro);
            reducoes.add(cadastro);

            // The row has already been added to the list, but buscarConta fills the same object,
            // so the list sees the bank data as well.
            if (chcBuscarContasBancarias.isSelected()) {
                buscarConta(cadastro, colaborador.getPessoa());
            }
            cont++;
            // Progress is the share of employees done, times 100, rounded to two decimals. After
            // the 1st of 3 employees the message reads 33.33 %, and after the 3rd it reads 100.0
            // %.
            double perc = ContatoFormatUtil.arrredondarNumero((cont * 1.0 / size) * 100, 2);
            ThreadExecuteWithWait.setMessage("Apurando Adesão: " + colaborador.toString() + " - " + perc + " %.");
        }
        if (msg) {
            DialogsHelper.showInfo("Alguns colaboradores já se encontram em outro Beneficio Emergencial");
        }
        return reducoes;
    }

    /**
     * Asks the service for the employee's pay movements. The first three entries, in the order the
     * service returns them, go to last, second-to-last and third-to-last salary. Later entries are
     * ignored, and with fewer than three the remaining fields stay unset.
     */
    private void setarUltimasRemuneracoes(CadastroReducaoColaborador cadastro) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("colaborador", cadastro.getColaborador());
        List<MovimentoFolha> movs = (List) ServiceFactory.getServiceCadastroReducaoSuspensaoContrato().execute(r, "buscarUltimosSalarios");
        Integer cont = 1;
        Double valor = 0.0;
        if ((movs != null) && !movs.isEmpty()) {
            for (Object obj : movs) {
                MovimentoFolha mov = (MovimentoFolha) obj;
                if (cont == 1) {
                    // Each salary is the sum of getBcInssSalario, getBcInssFerias and
                    // getBcInss13Sal, rounded to two decimals. For example, 2500.00 + 0.00 +
                    // 833.331 gives 3333.33.
                    valor = mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal();
                    valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                    cadastro.setUltimoSalario(valor);
                } else if (cont == 2) {
                    valor = mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal();
                    valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                    cadastro.setPenultimoSalario(valor);
                } else if (cont == 3) {
                    valor = mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal();
                    valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                    cadastro.setAntePenultimoSalario(valor);
                }
                cont++;
            }
        }
    }

    /**
     * Replaces the models that initComponents set on both tables. The row table accepts cell edits
     * only in screen state 2, and even then it defers to CadastroReducaoTableModel's own
     * per-column rule.
     */
    private void initTable() {
        tblAdesoes.setModel(new CadastroReducaoTableModel(new ArrayList()) {

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                if (getCurrentState() != 2) {
                    return false;
                }
                return super.isCellEditable(rowIndex, columnIndex);
            }

        });

        tblAdesoes.setColumnModel(new CadastroReducaoColumnModel());
        tblAdesoes.setAutoKeyEventListener(true);
        tblAdesoes.setReadWrite();
        // Every selection change reloads the detail fields from the newly selected row. This
        // listener is what ties the side fields to the table; without it, the setters would write
        // into a row whose values are not the ones on screen.
        tblAdesoes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                carregarInformacoes();
            }

        });

        // This model receives rows as HashMaps with the keys "vo" and "valor", built by
        // buscarAnaliseBEM and read back by salvarAlteracao.
        tblAnaliseDados.setModel(new AnaliseBEMTableModel(new ArrayList()));
        tblAnaliseDados.setColumnModel(new AnaliseBEMColumnModel());
        tblAnaliseDados.setAutoKeyEventListener(true);
        tblAnaliseDados.setReadWrite();
    }

    /**
     * Returns suspension whenever reduced hours is not selected, including when neither button is.
     * This differs from screenToCurrentObject, which leaves the type unset in that case.
     */
    private Short getTipoAdesao() {
        if (rdbJornadaReduzida.isSelected()) {
            return EnumConstTipoAdesao.ADESAO_REDUCAO.getEnumId();
        }
        return EnumConstTipoAdesao.ADESAO_SUSPENSAO.getEnumId();
    }

    /**
     * The ids, not the list order, pick the action in processOption: 1 exports the file, 2
     * generates 2230, 3 the 2206 reduction, 4 unlinks employees and 6 ends the reduction. The " -
     * - - " entry has id 5, which has no branch, so choosing it does nothing.
     */
    @Override
    public List getOptions() {
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Geração Arquivo");
        OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Geração/Alteração 2230 (Suspensão)");
        OptionMenu op3 = OptionMenu.newInstance().setIdOption(4).setTexto("Desvincular Colaboradores");
        OptionMenu op4 = OptionMenu.newInstance().setIdOption(3).setTexto("Geração 2206 (Redução)");
        OptionMenu op5 = OptionMenu.newInstance().setIdOption(5).setTexto(" - - - ");
        OptionMenu op6 = OptionMenu.newInstance().setIdOption(6).setTexto("Geração 2206 (Fim Redução)");
        return Arrays.asList(op1, op2, op3, op4, op5, op6);
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarArquivoLote();
        } else if (option.getIdOption() == 2) {
            geracao2230Suspensao();
        } else if (option.getIdOption() == 3) {
            geracao2206Suspensao();
        } else if (option.getIdOption() == 4) {
            desvincularColaboradores();
        } else if (option.getIdOption() == 6) {
            geracao2206REtorno();
        }
    }

    /**
     * Hands the export to the main frame as a MentorRunnable registered under this class's
     * canonical name, so gerarArquivo runs through that runner and not inside the menu call.
     */
    private void gerarArquivoLote() {
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Apuração Valores Adesão") {

            @Override
            public void run() {
                gerarArquivo();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Needs a loaded record and screen state 0. The suggested file name is built from "ID-" plus
     * the record identifier with a CSV extension. If the chooser returns no file, an error message
     * is shown and nothing is written.
     */
    private void gerarArquivo() {
        try {
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um registro.");
                return;
            }
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }

            CadastroReducaoSuspensaoContrato vo = (CadastroReducaoSuspensaoContrato) currentObject;
            File arquivo = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName("ID-" + vo.getIdentificador(), "CSV"));
            if (arquivo == null) {
                DialogsHelper.showError("Primeiro, selecione um diretorio para salvar o arquivo");
                return;
            }
            // The registration, cancellation and extension types each have their own generator,
            // and every other benefit type goes to the reduction generator. Only IOException is
            // caught here, so other failures leave this method.
            if (vo.getTipoBeneficio().getIdentificador().equals(ConstantsColaborador.CADASTRO_BEM)) {
                new UtilityGeracaoArquivoEmergencial().gerarArquivoBeneficioEmergencialCadastro(arquivo, vo);
            } else if (vo.getTipoBeneficio().getIdentificador().equals(ConstantsColaborador.CANCELAMENTO_BEM)) {
                new UtilityGeracaoArquivoEmergencial().geracaoArquivoEmergencialCancelamento(arquivo, vo);
            } else if (vo.getTipoBeneficio().getIdentificador().equals(ConstantsColaborador.PRORROGACAO_BEM)) {
                new UtilityGeracaoArquivoEmergencial().geracaoArquivoEmergencialProrrogacao(arquivo, vo);
            } else {
                new UtilityGeracaoArquivoEmergencial().geracaoArquivoEmergencialReducao(arquivo, vo);
            }
            DialogsHelper.showInfo("Arquivo Gerado com Sucesso!");
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Final date = start date + (days - 1), so the start day counts as day one. A start on the 1st
     * with 30 days ends on the 30th. This runs only in screen states 1 and 2 with a positive day
     * count; otherwise the final date is left as it was.
     */
    private void calcularDataFinal() {
        if ((txtQtdadeDias.getLong() != null) && (txtQtdadeDias.getLong() > 0)
                && ((getCurrentState() == 1)
                || (getCurrentState() == 2))) {
            // txtDataFinal is read-only, so this computation is the screen's only way of filling
            // the header final date.
            txtDataFinal.setCurrentDate(ToolDate.nextDays(txtDataInicial.getCurrentDate(), txtQtdadeDias.getLong().intValue() - 1));
        }
    }

    /**
     * Scans all of the person's accounts and copies each one that is active (flag 1) and typed as
     * current or savings. Each match overwrites the one before, so with two qualifying accounts
     * the one later in the list is kept. With none, the row's bank fields stay empty.
     */
    private void buscarConta(CadastroReducaoColaborador cadastro, Pessoa pessoa) {
        for (ContaBancariaPessoa conta : pessoa.getContasBancarias()) {
            if (conta.getAtivo().equals((short) 1)
                    && (conta.getTipoConta() != null)
                    && ((conta.getTipoConta().equals(ConstantsTipoConta.CONTA_CORRENTE))
                    || conta.getTipoConta().equals(ConstantsTipoConta.CONTA_POUPANCA))) {
                cadastro.setAgenciaBancaria(conta.getAgencia());
                cadastro.setDigitoAgencia(conta.getDvAgencia());
                cadastro.setContaBancaria(conta.getContaCorrente());
                cadastro.setDigitoConta(conta.getDvContaCorrente());
                // The bank number is copied as text, or null when the institution has no number.
                cadastro.setCodigoBanco(conta.getInstituicaoValor().getNrBanco() != null ? conta.getInstituicaoValor().getNrBanco().toString() : null);
                // A current account sets the type to 0 and a savings account sets it to 1.
                if (conta.getTipoConta().equals(ConstantsTipoConta.CONTA_CORRENTE)) {
                    cadastro.setTipoConta((short) 0);
                } else {
                    cadastro.setTipoConta((short) 1);
                }
            }
        }
    }

    /**
     * Saves through the service's salvarCadastroAdesao operation, then reloads the registration by
     * the identifier of the returned object and redraws the screen. The screen therefore shows the
     * stored state, not the object that was sent. Nothing happens when there is no current object.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        if (currentObject != null) {
            CadastroReducaoSuspensaoContrato vo = (CadastroReducaoSuspensaoContrato) currentObject;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            currentObject = ServiceFactory.getServiceCadastroReducaoSuspensaoContrato().execute(r, "salvarCadastroAdesao");
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCadastroReducaoSuspensaoContrato(), ((CadastroReducaoSuspensaoContrato) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        }
    }

    /**
     * Passes the current object to the service's excluirCadastroAdesao operation. Nothing happens
     * when no object is loaded.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            CadastroReducaoSuspensaoContrato vo = (CadastroReducaoSuspensaoContrato) currentObject;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", currentObject);
            ServiceFactory.getServiceCadastroReducaoSuspensaoContrato().execute(r, "excluirCadastroAdesao");
        }
    }

    /**
     * Removes the selected rows only in state 2. In state 1 it shows a message pointing to another
     * option, and in any other state it does nothing.
     */
    private void excluirReducao() {
        if (getCurrentState() == 2) {
            tblAdesoes.deleteSelectedRowsFromStandardTableModel(true);
        } else if (getCurrentState() == 1) {
            DialogsHelper.showInfo("Status da Tela não permite esta operação, utilize a opção na Lateral do Recurso.");
        }
    }

    /**
     * Allowed only in state 0, with a loaded cancellation record that has rows. The rows are
     * passed to DeleteAdesaoFrame.showTipoCalculo, and the screen is cleared afterwards.
     */
    private void desvincularColaboradores() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        CadastroReducaoSuspensaoContrato vo = (CadastroReducaoSuspensaoContrato) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        // Any benefit type other than cancellation is refused here, including the registration
        // type.
        if (!vo.getTipoBeneficio().getIdentificador().equals(ConstantsColaborador.CANCELAMENTO_BEM)) {
            DialogsHelper.showInfo("Esta operação somente é permitida para Cancelamento");
            return;
        }

        if (vo.getReducoes().isEmpty()) {
            DialogsHelper.showInfo("Sem reduções informadas");
            return;
        }
        DeleteAdesaoFrame.showTipoCalculo(vo.getReducoes());
        super.clearScreen();
    }

    /**
     * Serves menu id 3, the 2206 reduction. It needs state 0 and a loaded record of a type other
     * than suspension with at least one row. It then sends the record and the logged user to
     * gerar2206ReducaoContrato.
     */
    private void geracao2206Suspensao() {
        try {
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            CadastroReducaoSuspensaoContrato vo = (CadastroReducaoSuspensaoContrato) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }

            if (vo.getTipoAdesao().equals(EnumConstTipoAdesao.ADESAO_SUSPENSAO.getEnumId())) {
                DialogsHelper.showInfo("Tipo de Adesão não permite criar 2206");
                return;
            }

            if (vo.getReducoes().isEmpty()) {
                DialogsHelper.showInfo("Sem reduções informadas");
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            ServiceFactory.getServiceCadastroReducaoSuspensaoContrato().execute(r, "gerar2206ReducaoContrato");
            DialogsHelper.showInfo("Os salarios foram atualizados com o percentual de redução. Os eventos ja podem ser enviados para eSocial.");
            // The screen is cleared after success, so the record has to be searched again before
            // another action.
            super.clearScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Serves menu id 2. It needs state 0 and a loaded record whose type is not reduction, with at
     * least one row. It then asks the service to generate the 2230 events and reloads the record
     * by its identifier, so the loop below reads the rows as stored after that call.
     */
    private void geracao2230Suspensao() {
        try {
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            CadastroReducaoSuspensaoContrato vo = (CadastroReducaoSuspensaoContrato) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }
            if (vo.getTipoAdesao().equals(EnumConstTipoAdesao.ADESAO_REDUCAO.getEnumId())) {
                DialogsHelper.showInfo("Tipo de Adesão não permite criar 2230");
                return;
            }

            if (vo.getReducoes().isEmpty()) {
                DialogsHelper.showInfo("Sem reduções informadas");
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            ServiceFactory.getServiceCadastroReducaoSuspensaoContrato().execute(r, "gerarEvento2230BeneficioEmergencial");

            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCadastroReducaoSuspensaoContrato(), ((CadastroReducaoSuspensaoContrato) currentObject).getIdentificador());
            vo = (CadastroReducaoSuspensaoContrato) currentObject;

            // For each row whose leave record exists but has no pre-events yet, two leave events
            // are generated in order: exit, then return. Rows without a leave record, or whose
            // leave already has pre-events, are skipped.
            for (CadastroReducaoColaborador reducao : vo.getReducoes()) {
                if ((reducao.getAfastamentoColaborador() != null) && reducao.getAfastamentoColaborador().getPreEventosEsocial().isEmpty()) {
                    // The same request context is reused. Each attribute is overwritten before
                    // every call, so the two calls differ only in tipo.
                    r.setAttribute("vo", reducao.getAfastamentoColaborador());
                    r.setAttribute("tipo", ConstantsESocial.AF_SAIDA);
                    r.setAttribute("usuario", StaticObjects.getUsuario());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAfastamento");

                    r.setAttribute("vo", reducao.getAfastamentoColaborador());
                    r.setAttribute("tipo", ConstantsESocial.AF_RETORNO);
                    r.setAttribute("usuario", StaticObjects.getUsuario());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAfastamento");
                }
            }
            DialogsHelper.showInfo("Os afastamentos (2230) foram criados. Os eventos ja podem ser enviados para eSocial.");
            super.clearScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Serves menu id 6. Besides state 0, a non-suspension type and at least one row, every row
     * must have a colaboradorSalario. The first row without one stops the whole action, naming its
     * employee. Unlike the other generators, this one leaves the screen as it is after success.
     */
    private void geracao2206REtorno() {
        try {
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            CadastroReducaoSuspensaoContrato vo = (CadastroReducaoSuspensaoContrato) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }

            if (vo.getTipoAdesao().equals(EnumConstTipoAdesao.ADESAO_SUSPENSAO.getEnumId())) {
                DialogsHelper.showInfo("Tipo de Adesão não permite criar 2206");
                return;
            }

            if (vo.getReducoes().isEmpty()) {
                DialogsHelper.showInfo("Sem reduções informadas");
                return;
            }
            for (CadastroReducaoColaborador red : vo.getReducoes()) {
                if (red.getColaboradorSalario() == null) {
                    DialogsHelper.showError("Para o colaborador: " + red.getColaborador().toString() + " não foi informado o inicio da Redução");
                    return;
                }
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            ServiceFactory.getServiceCadastroReducaoSuspensaoContrato().execute(r, "gerar2206ReducaoContratoRetorno");
            DialogsHelper.showInfo("Os salarios foram atualizados com o percentual de redução. Os eventos ja podem ser enviados para eSocial.");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The schedule search is shown only for reduced hours; suspension or no selection hides it. It
     * runs when either radio button is clicked and whenever a record is shown.
     */
    private void verificarHorario() {
        if (rdbJornadaReduzida.isSelected()) {
            pnlHorario.setVisible(true);
        } else {
            pnlHorario.setVisible(false);
        }
    }

    /**
     * Copies the selected row's dates, extension and adhesion days, three salaries, bank data and
     * account-type flag into the detail fields. With no selection the fields keep whatever they
     * showed before.
     */
    private void carregarInformacoes() {
        if (tblAdesoes.getSelectedObject() != null) {
            CadastroReducaoColaborador c = (CadastroReducaoColaborador) tblAdesoes.getSelectedObject();
            txtInicioBemCol.setCurrentDate(c.getDataInicio());
            txtFinalBemCol.setCurrentDate(c.getDataFinal());
            txtDiasProrrogacao.setLong(c.getDiasProrrogacao());
            txtDiasAdesaoCol.setLong(c.getDiasAdesao());
            txtUltimoSalario.setDouble(c.getUltimoSalario());
            txtPenultimoSalario.setDouble(c.getPenultimoSalario());
            txtAntPenultimoSal.setDouble(c.getAntePenultimoSalario());
            txtBanco.setText(c.getCodigoBanco());
            txtAgencia.setText(c.getAgenciaBancaria());
            txtDigitoAgencia.setText(c.getDigitoAgencia());
            txtConta.setText(c.getContaBancaria());
            txtDigitoConta.setText(c.getDigitoConta());
            chcConta.setSelectedFlag(c.getTipoConta());
        }
    }

    /**
     * Each setar* method writes one detail field back into the selected row object when that field
     * loses focus. With no row selected, the typed value is not stored anywhere.
     */
    private void setarBanco() {
        if (tblAdesoes.getSelectedObject() != null) {
            CadastroReducaoColaborador c = (CadastroReducaoColaborador) tblAdesoes.getSelectedObject();
            c.setCodigoBanco(txtBanco.getText());
        }
    }

    private void setarAgencia() {
        if (tblAdesoes.getSelectedObject() != null) {
            CadastroReducaoColaborador c = (CadastroReducaoColaborador) tblAdesoes.getSelectedObject();
            c.setAgenciaBancaria(txtAgencia.getText());
        }
    }

    private void setarDigitoAgencia() {
        if (tblAdesoes.getSelectedObject() != null) {
            CadastroReducaoColaborador c = (CadastroReducaoColaborador) tblAdesoes.getSelectedObject();
            c.setDigitoAgencia(txtDigitoAgencia.getText());
        }
    }

    private void setarConta() {
        if (tblAdesoes.getSelectedObject() != null) {
            CadastroReducaoColaborador c = (CadastroReducaoColaborador) tblAdesoes.getSelectedObject();
            c.setContaBancaria(txtConta.getText());
        }
    }

    private void setarDigitoConta() {
        if (tblAdesoes.getSelectedObject() != null) {
            CadastroReducaoColaborador c = (CadastroReducaoColaborador) tblAdesoes.getSelectedObject();
            c.setDigitoConta(txtDigitoConta.getText());
        }
    }

    /**
     * A salary typed here replaces the value setarUltimasRemuneracoes computed for the selected
     * row.
     */
    private void setarUltimoSalario() {
        if (tblAdesoes.getSelectedObject() != null) {
            CadastroReducaoColaborador c = (CadastroReducaoColaborador) tblAdesoes.getSelectedObject();
            c.setUltimoSalario(txtUltimoSalario.getDouble());
        }
    }

    private void setarPenultimoSalario() {
        if (tblAdesoes.getSelectedObject() != null) {
            CadastroReducaoColaborador c = (CadastroReducaoColaborador) tblAdesoes.getSelectedObject();
            c.setPenultimoSalario(txtPenultimoSalario.getDouble());
        }
    }

    private void setarAntiPenultimoSalario() {
        if (tblAdesoes.getSelectedObject() != null) {
            CadastroReducaoColaborador c = (CadastroReducaoColaborador) tblAdesoes.getSelectedObject();
            c.setAntePenultimoSalario(txtAntPenultimoSal.getDouble());
        }
    }

    /**
     * Switches whether the three per-row fields (start date, final date, adhesion days) can be
     * edited; their visibility is not changed. The extension-days field is not affected.
     */
    private void bloquearDatas(boolean b) {
        txtInicioBemCol.setEditable(b);
        txtFinalBemCol.setEditable(b);
        txtDiasAdesaoCol.setEditable(b);
    }

    /**
     * Runs when the savings check box is clicked and stores its flag as the row's account type.
     * buscarConta writes 0 for a current account and 1 for savings into the same field.
     */
    private void setarTipoConta() {
        if (tblAdesoes.getSelectedObject() != null) {
            CadastroReducaoColaborador c = (CadastroReducaoColaborador) tblAdesoes.getSelectedObject();
            c.setTipoConta(chcConta.isSelectedFlag());
        }
    }

    /**
     * Loads every emergency-benefit type into the combo once the screen is shown. Before this, the
     * combo is empty and the registration fields stay hidden. If the lookup fails, only an error
     * is shown and the combo keeps its earlier model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoBeneficioEmergencial());
            cmbTipoArquivo.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Only checks that a benefit type is selected. apurarAdesao needs this before casting the
     * selected item.
     */
    private boolean validarInformacoes() {
        if (cmbTipoArquivo.getSelectedItem() == null) {
            DialogsHelper.showError("Informe o Tipo de Arquivo");
            cmbTipoArquivo.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * For the extension type, the header day count holds the extension days and must be set; null
     * or 0 is rejected. The user then picks existing rows in a finder. The rows kept are changed
     * in memory only, added to the table, and the first one is selected to fill the detail fields.
     */
    private void buscarAdesoesAnteriores() {
        TipoBeneficioEmergencial tipo = (TipoBeneficioEmergencial) cmbTipoArquivo.getSelectedItem();
        if ((tipo.getIdentificador().equals(ConstantsColaborador.PRORROGACAO_BEM))
                && ((txtQtdadeDias.getLong() == null) || (txtQtdadeDias.getLong() == 0))) {
            DialogsHelper.showError("Informe os dias de Prorrogação de contrato");
            return;
        }
        List<CadastroReducaoColaborador> list = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCadastroReducaoColaborador());
        if ((list != null) && !list.isEmpty()) {
            List aux = new ArrayList();
            boolean msg = false;
            for (Object object : list) {
                CadastroReducaoColaborador red = (CadastroReducaoColaborador) object;
                // Rows whose registration is a cancellation are left out, and so are rows with no
                // parent registration. For an extension, every other row is extended: its final date moves forward
                // by the extension days and those days are added to its adhesion total. For
                // example, a final date on the 30th with 60 adhesion days and an extension of 30
                // ends 30 days later with 90 adhesion days.
                if ((red.getCadastroReducao() != null) && !red.getCadastroReducao().getTipoBeneficio().getIdentificador().equals(ConstantsColaborador.CANCELAMENTO_BEM)) {
                    if (tipo.getIdentificador().equals(ConstantsColaborador.PRORROGACAO_BEM)) {
                        red.setDiasProrrogacao(txtQtdadeDias.getLong());
                        // The end date moves by the extension days without subtracting one, unlike
                        // calcularDataFinal, which counts the start day as day one.
                        red.setDataFinal(ToolDate.nextDays(red.getDataFinal(), red.getDiasProrrogacao().intValue()));
                        red.setDiasAdesao(red.getDiasAdesao() + red.getDiasProrrogacao());
                    }
                    aux.add(red);
                } else {
                    msg = true;
                }
            }
            // A single message covers all skipped rows, however many there are.
            if (msg) {
                DialogsHelper.showInfo("Existem Beneficio que estão no Status de Cancelado");
            }
            tblAdesoes.addRows(aux, false);
            // Selecting the first row fires carregarInformacoes, so the detail fields show it
            // immediately.
            tblAdesoes.setSelectRows(0, 0);
        }
    }

    /**
     * Sets what is visible and editable for the chosen benefit type. No type or cancellation hides
     * the date panel, the adhesion type and both search boxes. Registration shows them all, with
     * header dates visible and per-row dates locked. Extension leaves only the day count in the
     * date panel and unlocks per-row dates. Any other type hides the panel but unlocks per-row
     * dates.
     */
    private void verificarInformacoesCadastro() {
        if (cmbTipoArquivo.getSelectedItem() == null) {
            pnlDatas.setVisible(false);
            pnlTipoAdesao.setVisible(false);
            chcBuscarAtivos.setVisible(false);
            chcBuscarContasBancarias.setVisible(false);
            txtDiasProrrogacao.setVisible(false);
            lblProg.setVisible(false);
            bloquearDatas(false);
            return;
        }
        TipoBeneficioEmergencial vo = (TipoBeneficioEmergencial) cmbTipoArquivo.getSelectedItem();
        pnlDatas.setVisible(true);
        if (vo.getIdentificador().equals(ConstantsColaborador.CADASTRO_BEM)) {
            pnlDatas.setVisible(true);
            pnlTipoAdesao.setVisible(true);
            bloquearDatasIniciais(true);
            chcBuscarAtivos.setVisible(true);
            chcBuscarContasBancarias.setVisible(true);
            txtDiasProrrogacao.setVisible(false);
            lblProg.setVisible(false);
            bloquearDatas(false);
        } else if (vo.getIdentificador().equals(ConstantsColaborador.CANCELAMENTO_BEM)) {
            pnlDatas.setVisible(false);
            pnlTipoAdesao.setVisible(false);
            chcBuscarAtivos.setVisible(false);
            chcBuscarContasBancarias.setVisible(false);
            txtDiasProrrogacao.setVisible(false);
            lblProg.setVisible(false);
            bloquearDatas(false);

        } else if (vo.getIdentificador().equals(ConstantsColaborador.PRORROGACAO_BEM)) {
            // In this branch the day count is shown on its own because buscarAdesoesAnteriores
            // reads it as the number of extension days, not as adhesion days.
            txtDiasProrrogacao.setVisible(true);
            lblProg.setVisible(true);
            bloquearDatasIniciais(false);
            txtQtdadeDias.setVisible(true);
            lblDiasAdesao.setVisible(true);
            pnlTipoAdesao.setVisible(false);
            chcBuscarAtivos.setVisible(false);
            chcBuscarContasBancarias.setVisible(false);
            bloquearDatas(true);
        } else {
            // This branch leaves the extension-days field and its label with whatever visibility
            // the previously selected type gave them.
            pnlDatas.setVisible(false);
            pnlTipoAdesao.setVisible(false);
            chcBuscarAtivos.setVisible(false);
            chcBuscarContasBancarias.setVisible(false);
            bloquearDatas(true);
        }
    }

    /**
     * Needs a period. It sends the period's start and end dates, with the logged company, to
     * efetuarAnaliseBem. Each returned row is wrapped in a map holding the row under "vo" and the
     * flag "valor" set to false. An empty result shows an error and leaves the table unchanged.
     */
    private void buscarAnaliseBEM() {
        try {
            if (txtPeriodo.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo");
                txtPeriodo.requestFocus();
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicio", txtPeriodo.getInitialDate());
            r.setAttribute("dataFinal", txtPeriodo.getFinalDate());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List<CadastroReducaoColaborador> ret = (List) ServiceFactory.getServiceCadastroReducaoSuspensaoContrato().execute(r, "efetuarAnaliseBem");
            if (ret == null || ret.isEmpty()) {
                DialogsHelper.showError("Nenhum Beneficio Encontrado com o periodo Informado");
                return;
            }
            List<HashMap> hashs = new ArrayList<HashMap>();
            for (Object object : ret) {
                CadastroReducaoColaborador rr = (CadastroReducaoColaborador) object;
                HashMap h = new HashMap();
                h.put("vo", rr);
                h.put("valor", false);
                hashs.add(h);
            }
            tblAnaliseDados.addRows(hashs, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The per-row date and day setters only take effect while bloquearDatas has made their fields
     * editable, that is for the extension type or an unlisted benefit type.
     */
    private void setarDataInicioBem() {
        if (tblAdesoes.getSelectedObject() != null) {
            CadastroReducaoColaborador c = (CadastroReducaoColaborador) tblAdesoes.getSelectedObject();
            c.setDataInicio(txtInicioBemCol.getCurrentDate());
        }
    }

    private void setarDataFinalBem() {
        if (tblAdesoes.getSelectedObject() != null) {
            CadastroReducaoColaborador c = (CadastroReducaoColaborador) tblAdesoes.getSelectedObject();
            c.setDataFinal(txtFinalBemCol.getCurrentDate());
        }
    }

    private void setarDiasAdesao() {
        if (tblAdesoes.getSelectedObject() != null) {
            CadastroReducaoColaborador c = (CadastroReducaoColaborador) tblAdesoes.getSelectedObject();
            c.setDiasAdesao(txtDiasAdesaoCol.getLong());
        }
    }

    /**
     * Stores only the extension days typed for the selected row. It does not recompute the row's
     * final date or adhesion days; buscarAdesoesAnteriores does that only when rows are first
     * loaded.
     */
    private void setarDiasProrrogacao() {
        if (tblAdesoes.getSelectedObject() != null) {
            CadastroReducaoColaborador c = (CadastroReducaoColaborador) tblAdesoes.getSelectedObject();
            c.setDiasProrrogacao(txtDiasProrrogacao.getLong());
        }
    }

    /**
     * Collects the analysis rows whose "valor" flag is true and sends them to salvarAlteracaoBem
     * under the "list" key. If none are flagged, it stops with a message. After a successful save
     * the analysis table is cleared, so a new search is needed to see the rows again.
     */
    private void salvarAlteracao() {
        try {
            List aux = new ArrayList();
            for (Object object : tblAnaliseDados.getObjects()) {
                HashMap h = (HashMap) object;
                CadastroReducaoColaborador vo = (CadastroReducaoColaborador) h.get("vo");
                // Every map built by buscarAnaliseBEM has a boolean under "valor", so this
                // unboxing expects that shape.
                boolean valor = (boolean) h.get("valor");
                if (valor) {
                    aux.add(vo);
                }
            }
            if (aux == null || aux.isEmpty()) {
                DialogsHelper.showInfo("Nenhuma Alteração efetuada");
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("list", aux);
            ServiceFactory.getServiceCadastroReducaoSuspensaoContrato().execute(r, "salvarAlteracaoBem");
            tblAnaliseDados.clearTable();
            DialogsHelper.showInfo("Dados Alterados");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Shows or hides the four header date fields and their labels; it changes visibility, not
     * editability.
     */
    private void bloquearDatasIniciais(boolean b) {
        txtDataAcordo.setVisible(b);
        txtDataInicial.setVisible(b);
        txtQtdadeDias.setVisible(b);
        txtDataFinal.setVisible(b);
        lblAcordo.setVisible(b);
        lblDataInicio.setVisible(b);
        lblDataFinal.setVisible(b);
        lblDiasAdesao.setVisible(b);
    }

    private void btnBuscarColaboradoresActionPerformed(ActionEvent evt) {
        apurarAdesao();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        excluirReducao();
    }

    /**
     * Recomputes the final date each time the day count field loses focus. Changing the start date
     * alone does not trigger it.
     */
    private void txtQtdadeDiasFocusLost(FocusEvent evt) {
        calcularDataFinal();
    }

    private void rdbJornadaReduzidaActionPerformed(ActionEvent evt) {
        verificarHorario();
    }

    private void rdbSuspensaoActionPerformed(ActionEvent evt) {
        verificarHorario();
    }

    private void txtUltimoSalarioFocusLost(FocusEvent evt) {
        setarUltimoSalario();
    }

    private void txtPenultimoSalarioFocusLost(FocusEvent evt) {
        setarPenultimoSalario();
    }

    private void txtAntPenultimoSalFocusLost(FocusEvent evt) {
        setarAntiPenultimoSalario();
    }

    private void txtBancoFocusLost(FocusEvent evt) {
        setarBanco();
    }

    private void txtAgenciaFocusLost(FocusEvent evt) {
        setarAgencia();
    }

    private void txtDigitoAgenciaFocusLost(FocusEvent evt) {
        setarDigitoAgencia();
    }

    private void txtContaFocusLost(FocusEvent evt) {
        setarConta();
    }

    private void txtDigitoContaFocusLost(FocusEvent evt) {
        setarDigitoConta();
    }

    private void chcContaActionPerformed(ActionEvent evt) {
        setarTipoConta();
    }

    /**
     * Every selection change of the benefit type reruns the visibility rules for the whole
     * registration tab.
     */
    private void cmbTipoArquivoItemStateChanged(ItemEvent evt) {
        verificarInformacoesCadastro();
    }

    private void btnAnaliseActionPerformed(ActionEvent evt) {
        buscarAnaliseBEM();
    }

    private void txtInicioBemColFocusLost(FocusEvent evt) {
        setarDataInicioBem();
    }

    private void txtFinalBemColFocusLost(FocusEvent evt) {
        setarDataFinalBem();
    }

    private void txtDiasAdesaoColFocusLost(FocusEvent evt) {
        setarDiasAdesao();
    }

    private void txtDiasProrrogacaoFocusLost(FocusEvent evt) {
        setarDiasProrrogacao();
    }

    /**
     * Handler of the "Salvar Alteração" button on the analysis tab.
     */
    private void contatoButton1ActionPerformed(ActionEvent evt) {
        salvarAlteracao();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoDateTextField1 = new ContatoDateTextField();
        contatoRadioButtonMenuItem1 = new ContatoRadioButtonMenuItem();
        grupoTipoAdesao = new ContatoButtonGroup();
        contatoPanel2 = new ContatoPanel();
        contatoDateTextField2 = new ContatoDateTextField();
        contatoLabel11 = new ContatoLabel();
        contatoDateTextField3 = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        chcBuscarAtivos = new ContatoCheckBox();
        pnlTipoAdesao = new ContatoPanel();
        rdbJornadaReduzida = new ContatoRadioButton();
        rdbSuspensao = new ContatoRadioButton();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        btnBuscarColaboradores = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblAdesoes = new ContatoTable();
        pnlDatas = new ContatoPanel();
        lblDiasAdesao = new ContatoLabel();
        txtQtdadeDias = new ContatoLongTextField();
        txtDataFinal = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        lblAcordo = new ContatoLabel();
        txtDataAcordo = new ContatoDateTextField();
        lblDataInicio = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        chcBuscarContasBancarias = new ContatoCheckBox();
        pnlHorario = new SearchEntityFrame();
        contatoPanel5 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        txtDiasAdesaoCol = new ContatoLongTextField();
        contatoLabel19 = new ContatoLabel();
        contatoLabel18 = new ContatoLabel();
        txtFinalBemCol = new ContatoDateTextField();
        txtInicioBemCol = new ContatoDateTextField();
        contatoLabel17 = new ContatoLabel();
        lblProg = new ContatoLabel();
        txtDiasProrrogacao = new ContatoLongTextField();
        contatoPanel7 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        txtBanco = new ContatoTextField();
        chcConta = new ContatoCheckBox();
        txtAgencia = new ContatoTextField();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtDigitoAgencia = new ContatoTextField();
        txtConta = new ContatoTextField();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        txtDigitoConta = new ContatoTextField();
        contatoPanel8 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtUltimoSalario = new ContatoDoubleTextField();
        txtPenultimoSalario = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtAntPenultimoSal = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        cmbTipoArquivo = new ContatoComboBox();
        pnlAnalise = new ContatoPanel();
        btnAnalise = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblAnaliseDados = new ContatoTable();
        contatoLabel15 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        contatoButton1 = new ContatoButton();

        contatoRadioButtonMenuItem1.setSelected(true);
        contatoRadioButtonMenuItem1.setText("contatoRadioButtonMenuItem1");

        contatoLabel11.setText("contatoLabel11");

        setLayout(new GridBagLayout());

        // In pnlCadastro, from top to bottom: header at row 0, benefit label 2, benefit combo 3,
        // adhesion type 4-5, header dates 6, schedule 7, active-employees box 8, bank box 9,
        // search and remove buttons 10, and the row table beside the detail panels at row 11.
        chcBuscarAtivos.setText("Buscar Todos os Ativos");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(chcBuscarAtivos, gridBagConstraints);

        pnlTipoAdesao.setBorder(BorderFactory.createTitledBorder(null, "Tipo Adesão", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoAdesao.setMinimumSize(new Dimension(480, 50));
        pnlTipoAdesao.setPreferredSize(new Dimension(480, 50));

        grupoTipoAdesao.add(rdbJornadaReduzida);
        rdbJornadaReduzida.setText("Jornada Reduzida");
        rdbJornadaReduzida.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbJornadaReduzidaActionPerformed(evt);
            }
        });
        pnlTipoAdesao.add(rdbJornadaReduzida, new GridBagConstraints());

        grupoTipoAdesao.add(rdbSuspensao);
        rdbSuspensao.setText("Suspensão Contrato");
        rdbSuspensao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbSuspensaoActionPerformed(evt);
            }
        });
        pnlTipoAdesao.add(rdbSuspensao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCadastro.add(pnlTipoAdesao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(pnlCabecalho, gridBagConstraints);

        btnBuscarColaboradores.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarColaboradores.setText("Buscar Colaboradores");
        btnBuscarColaboradores.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarColaboradoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(btnBuscarColaboradores, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(179, 25));
        btnRemover.setMinimumSize(new Dimension(179, 25));
        btnRemover.setPreferredSize(new Dimension(179, 25));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(btnRemover, gridBagConstraints);

        // initTable replaces this four-column model with CadastroReducaoTableModel once
        // initComponents returns.
        tblAdesoes.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblAdesoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(jScrollPane1, gridBagConstraints);

        pnlDatas.setBorder(BorderFactory.createTitledBorder(""));
        pnlDatas.setMinimumSize(new Dimension(400, 100));
        pnlDatas.setPreferredSize(new Dimension(500, 50));

        lblDiasAdesao.setText("Dias de Adesão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(lblDiasAdesao, gridBagConstraints);

        txtQtdadeDias.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtQtdadeDiasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtQtdadeDias, gridBagConstraints);

        // Read-only because calcularDataFinal derives the final date from the start date and the
        // day count.
        txtDataFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataFinal, gridBagConstraints);

        lblAcordo.setText("Data Acordo ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(lblAcordo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataAcordo, gridBagConstraints);

        lblDataInicio.setText("Data Inicio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataInicio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        pnlCadastro.add(pnlDatas, gridBagConstraints);

        chcBuscarContasBancarias.setText("Buscar Contas Bancarias já cadastradas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlCadastro.add(chcBuscarContasBancarias, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(pnlHorario, gridBagConstraints);

        // Per-row date block: start date in column 0, extension days in column 1, final date in
        // column 2, adhesion days in column 3. The extension-days pair is shown only for the
        // extension type.
        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Datas BEM"));

        txtDiasAdesaoCol.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDiasAdesaoColFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtDiasAdesaoCol, gridBagConstraints);

        contatoLabel19.setText("Dias Adesão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel19, gridBagConstraints);

        contatoLabel18.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel18, gridBagConstraints);

        txtFinalBemCol.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtFinalBemColFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtFinalBemCol, gridBagConstraints);

        txtInicioBemCol.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtInicioBemColFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtInicioBemCol, gridBagConstraints);

        contatoLabel17.setText("Data Inicio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel17, gridBagConstraints);

        lblProg.setText("Dias Prorrogacao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(lblProg, gridBagConstraints);

        txtDiasProrrogacao.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDiasProrrogacaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtDiasProrrogacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        // Holds bank code, branch, branch digit, account, account digit and the savings check box.
        // Each value is written back to the selected row on focus lost or click.
        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Dados Financeiros"));
        contatoPanel7.setMinimumSize(new Dimension(390, 96));
        contatoPanel7.setPreferredSize(new Dimension(390, 96));

        contatoLabel7.setText("Banco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel7.add(contatoLabel7, gridBagConstraints);

        txtBanco.setMinimumSize(new Dimension(60, 25));
        txtBanco.setPreferredSize(new Dimension(60, 25));
        txtBanco.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtBancoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtBanco, gridBagConstraints);

        chcConta.setText("Conta Poupança");
        chcConta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcContaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(chcConta, gridBagConstraints);

        txtAgencia.setMinimumSize(new Dimension(60, 25));
        txtAgencia.setPreferredSize(new Dimension(60, 25));
        txtAgencia.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtAgenciaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtAgencia, gridBagConstraints);

        contatoLabel9.setText("Agencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel7.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Dg Agencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel7.add(contatoLabel10, gridBagConstraints);

        txtDigitoAgencia.setMinimumSize(new Dimension(60, 25));
        txtDigitoAgencia.setPreferredSize(new Dimension(60, 25));
        txtDigitoAgencia.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDigitoAgenciaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtDigitoAgencia, gridBagConstraints);

        txtConta.setMinimumSize(new Dimension(80, 25));
        txtConta.setPreferredSize(new Dimension(80, 25));
        txtConta.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtContaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtConta, gridBagConstraints);

        contatoLabel12.setText("Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel7.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Digito Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel7.add(contatoLabel13, gridBagConstraints);

        txtDigitoConta.setMinimumSize(new Dimension(60, 25));
        txtDigitoConta.setPreferredSize(new Dimension(60, 25));
        txtDigitoConta.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDigitoContaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtDigitoConta, gridBagConstraints);

        // Inside contatoPanel5, the per-row date block sits at row 0, the salaries at row 1 and
        // the bank fields at row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(contatoPanel7, gridBagConstraints);

        // Holds the three salary fields that setarUltimasRemuneracoes fills and the user may
        // overwrite.
        contatoPanel8.setBorder(BorderFactory.createTitledBorder("Dados Bancarios"));

        contatoLabel5.setText("Ult. Salario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel5, gridBagConstraints);

        txtUltimoSalario.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtUltimoSalarioFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtUltimoSalario, gridBagConstraints);

        txtPenultimoSalario.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPenultimoSalarioFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtPenultimoSalario, gridBagConstraints);

        contatoLabel6.setText("Pen. Salario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel6, gridBagConstraints);

        txtAntPenultimoSal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtAntPenultimoSalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtAntPenultimoSal, gridBagConstraints);

        contatoLabel8.setText("Ant. Salario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCadastro.add(contatoPanel5, gridBagConstraints);

        contatoLabel14.setText("Tipo de Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(contatoLabel14, gridBagConstraints);

        cmbTipoArquivo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoArquivoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlCadastro.add(cmbTipoArquivo, gridBagConstraints);

        // First tab: the registration header, its options and its rows.
        contatoTabbedPane1.addTab("Cadastro", pnlCadastro);

        btnAnalise.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnAnalise.setText("Buscar Adesões");
        btnAnalise.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAnaliseActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAnalise.add(btnAnalise, gridBagConstraints);

        // initTable replaces this model with AnaliseBEMTableModel as well.
        tblAnaliseDados.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblAnaliseDados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAnalise.add(jScrollPane2, gridBagConstraints);

        contatoLabel15.setText("Periodo Apuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAnalise.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAnalise.add(txtPeriodo, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        contatoButton1.setText("Salvar Alteração");
        contatoButton1.setMaximumSize(new Dimension(155, 27));
        contatoButton1.setMinimumSize(new Dimension(155, 27));
        contatoButton1.setPreferredSize(new Dimension(155, 27));
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlAnalise.add(contatoButton1, gridBagConstraints);

        // Second tab: period search and batch save of the flagged analysis rows. Its search
        // button, period field and panel are flagged with setDontController in the constructor.
        contatoTabbedPane1.addTab("Analise Adesões", pnlAnalise);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tabbed pane is the only child added to this panel, and it takes all extra space.
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAnalise;
    private ContatoButton btnBuscarColaboradores;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcBuscarAtivos;
    private ContatoCheckBox chcBuscarContasBancarias;
    private ContatoCheckBox chcConta;
    /**
     * The selected TipoBeneficioEmergencial drives field visibility, the search flow, validation
     * and the export generator.
     */
    private ContatoComboBox cmbTipoArquivo;
    private ContatoButton contatoButton1;
    private ContatoDateTextField contatoDateTextField1;
    private ContatoDateTextField contatoDateTextField2;
    private ContatoDateTextField contatoDateTextField3;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoRadioButtonMenuItem contatoRadioButtonMenuItem1;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Makes the two adhesion radio buttons exclusive. currentObjectToScreen clears it when a
     * record has no type.
     */
    private ContatoButtonGroup grupoTipoAdesao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblAcordo;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicio;
    private ContatoLabel lblDiasAdesao;
    private ContatoLabel lblProg;
    private ContatoPanel pnlAnalise;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlDatas;
    /**
     * Work-schedule search, visible only for reduced hours. Its current object is stored as the
     * registration's horario.
     */
    private SearchEntityFrame pnlHorario;
    private ContatoPanel pnlTipoAdesao;
    private ContatoRadioButton rdbJornadaReduzida;
    private ContatoRadioButton rdbSuspensao;
    /**
     * Rows are CadastroReducaoColaborador objects. The selected one is the target of every
     * detail-field setter.
     */
    private ContatoTable tblAdesoes;
    private ContatoTable tblAnaliseDados;
    private ContatoTextField txtAgencia;
    private ContatoDoubleTextField txtAntPenultimoSal;
    private ContatoTextField txtBanco;
    private ContatoTextField txtConta;
    private ContatoDateTextField txtDataAcordo;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLongTextField txtDiasAdesaoCol;
    private ContatoLongTextField txtDiasProrrogacao;
    private ContatoTextField txtDigitoAgencia;
    private ContatoTextField txtDigitoConta;
    private ContatoDateTextField txtFinalBemCol;
    private ContatoDateTextField txtInicioBemCol;
    private ContatoDoubleTextField txtPenultimoSalario;
    private ContatoPeriodTextField txtPeriodo;
    /**
     * Holds adhesion days for the registration type and extension days for the extension type.
     */
    private ContatoLongTextField txtQtdadeDias;
    private ContatoDoubleTextField txtUltimoSalario;
    // End of variables declaration//GEN-END:variables
}
