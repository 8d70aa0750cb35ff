/*
 * Swing screen for creating and viewing a record that groups the titles generated from card
 * payments (debit, credit, food, meal and fuel) for one company on one assessment date. The
 * constructor builds the widgets, binds the two read-only lookup panels to their DAOs and routes
 * the "Gerar Títulos" button to this class. newAction fills in the logged user and company and
 * ticks all five card filters, but only when the NFCe options allow titles to be generated through
 * assessment. Pressing the button starts a background task that validates the input and then asks
 * the service to generate titles, which go into the titles table. currentObjectToScreen and
 * screenToCurrentObject move data between the widgets and an ApuracaoTitulosCartaoDebCred, and
 * editing a saved record is always refused.
 */
package mentor.gui.frame.nfce.apurcartaodebcred;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ApuracaoTitulosCartaoDebCred;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NFCeControleCaixa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.nfce.apurcartaodebcred.ajustenumeroparcelas.AjusteNumeroParcalasFrame;
import mentor.gui.frame.nfce.controlecaixa.model.model.TituloColumnModel;
import mentor.gui.frame.nfce.controlecaixa.model.model.TituloTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class ApuracaoTitulosCartaoDebCredFrame extends BasePanel implements ActionListener, OptionMenuClass {

    /**
     * No widget shows this value; it keeps the loaded record's update timestamp so that
     * screenToCurrentObject, which builds a brand-new VO, can copy it back instead of losing it.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnGerarTitulos;
    private ContatoCheckBox chcAlimentacao;
    private ContatoCheckBox chcCombustivel;
    private ContatoCheckBox chcCredito;
    private ContatoCheckBox chcDebito;
    private ContatoCheckBox chcRefeicao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private SearchEntityFrame pnlEmpresa;
    private SearchEntityFrame pnlUsuarioConfMov;
    private ContatoTable tblPagamentos;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataApuracao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdentificador;

    /**
     * Order matters: initComponents creates every widget and gives tblTitulos a placeholder model,
     * and initTable must run after it so the real title model replaces that placeholder rather
     * than being overwritten by it.
     */
    public ApuracaoTitulosCartaoDebCredFrame() {
        initComponents();
        initTable();
        // Both lookup panels get a DAO but are made read-only, so the user never picks a company
        // or user here; newAction and currentObjectToScreen are the only places that fill them.
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        pnlEmpresa.setReadOnly();
        pnlUsuarioConfMov.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuarioConfMov.setReadOnly();
        txtDataCadastro.setReadOnly();
        // Only the generate button is wired to this listener, and actionPerformed still checks the
        // event source before acting.
        btnGerarTitulos.addActionListener(this);
    }

    /**
     * Starts the titles table with an empty TituloTableModel and its matching column model; rows
     * are added later by currentObjectToScreen or gerarTitulosCartao.
     */
    private void initTable() {
        tblTitulos.setModel(new TituloTableModel(null));
        tblTitulos.setColumnModel(new TituloColumnModel());
        tblTitulos.setReadWrite();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        pnlUsuarioConfMov = new SearchEntityFrame();
        btnGerarTitulos = new ContatoButton();
        pnlEmpresa = new SearchEntityFrame();
        contatoLabel2 = new ContatoLabel();
        txtDataApuracao = new ContatoDateTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblTitulos = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblPagamentos = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        chcDebito = new ContatoCheckBox();
        chcCredito = new ContatoCheckBox();
        chcAlimentacao = new ContatoCheckBox();
        chcRefeicao = new ContatoCheckBox();
        chcCombustivel = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier is display-only; its value comes only from a loaded record and is read
        // back in screenToCurrentObject.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        pnlUsuarioConfMov.setBorder(javax.swing.BorderFactory.createTitledBorder("Usuário Conferência/Movimentações"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlUsuarioConfMov, gridBagConstraints);

        btnGerarTitulos.setIcon(new ImageIcon(this.getClass().getResource("/images/check.png"))); // NOI18N
        btnGerarTitulos.setText("Gerar Títulos");
        btnGerarTitulos.setMinimumSize(new java.awt.Dimension(160, 20));
        btnGerarTitulos.setPreferredSize(new java.awt.Dimension(160, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        add(btnGerarTitulos, gridBagConstraints);

        pnlEmpresa.setBorder(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        contatoLabel2.setText("Data Apuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDataApuracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // Placeholder model with four empty rows; initTable replaces it right after the
        // constructor calls initComponents.
        tblTitulos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblTitulos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 0, 0);
        contatoPanel1.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Títulos gerados", contatoPanel1);

        // The payments table keeps this placeholder model, because no other method in this class
        // sets a model on tblPagamentos.
        tblPagamentos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane4.setViewportView(tblPagamentos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 0, 0);
        contatoPanel2.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Conferência de pagamentos", contatoPanel2);

        // The tab pane spans 20 grid columns and carries weight on both axes, so it takes up the
        // extra space when the panel is resized.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Filtrar:"));

        chcDebito.setText("Débito");
        contatoPanel3.add(chcDebito, new GridBagConstraints());

        chcCredito.setText("Crédito");
        contatoPanel3.add(chcCredito, new GridBagConstraints());

        chcAlimentacao.setText("Alimentação");
        contatoPanel3.add(chcAlimentacao, new GridBagConstraints());

        chcRefeicao.setText("Refeição");
        contatoPanel3.add(chcRefeicao, new GridBagConstraints());

        chcCombustivel.setText("Combustível");
        contatoPanel3.add(chcCombustivel, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);
    }// </editor-fold>                        


    @Override
    public void currentObjectToScreen() {
        // When no record is current, the method returns without touching any widget, so the screen
        // keeps whatever it showed before.
        ApuracaoTitulosCartaoDebCred vo = (ApuracaoTitulosCartaoDebCred) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataApuracao.setCurrentDate(vo.getDataApuracao());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlUsuarioConfMov.setAndShowCurrentObject(vo.getUsuario());
            pnlEmpresa.setAndShowCurrentObject(vo.getEmpresa());
            tblTitulos.addRows(vo.getTitulos(), false);

            // Each stored filter flag is copied to its check box, so a saved record shows exactly
            // which card types were included when its titles were generated.
            chcDebito.setSelectedFlag(vo.getFiltrarCartaoDebito());
            chcCredito.setSelectedFlag(vo.getFiltrarCartaoCredito());
            chcAlimentacao.setSelectedFlag(vo.getFiltrarCartaoAlimentacao());
            chcRefeicao.setSelectedFlag(vo.getFiltrarCartaoRefeicao());
            chcCombustivel.setSelectedFlag(vo.getFiltrarCartaoCombustivel());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new VO is built on every call instead of updating currentObject, so any field not
        // copied here is dropped; that is why dataAtualizacao is held in a field between the two
        // mapping methods.
        ApuracaoTitulosCartaoDebCred vo = new ApuracaoTitulosCartaoDebCred();
        // The identifier is set only when it is positive; when it is null or 0, for example on a
        // new record, it stays unset on the VO.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataApuracao(txtDataApuracao.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUsuario((Usuario) pnlUsuarioConfMov.getCurrentObject());
        vo.setEmpresa((Empresa) pnlEmpresa.getCurrentObject());
        vo.setTitulos(tblTitulos.getObjects());
        // Each title gets a back-reference to this newly built VO, so the titles point to the same
        // object that becomes currentObject, not to an earlier instance.
        vo.getTitulos().forEach(item -> item.setApuracaoTitulosCartaoDebCred(vo));
        vo.setFiltrarCartaoDebito(chcDebito.isSelectedFlag());
        vo.setFiltrarCartaoCredito(chcCredito.isSelectedFlag());
        vo.setFiltrarCartaoAlimentacao(chcAlimentacao.isSelectedFlag());
        vo.setFiltrarCartaoRefeicao(chcRefeicao.isSelectedFlag());
        vo.setFiltrarCartaoCombustivel(chcCombustivel.isSelectedFlag());

        // Replacing currentObject is the result of this method; it returns nothing and has no
        // other effect on the screen.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoTitulosCartaoDebCred();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the assessment date, the editable input that validarGeracao requires
        // before any titles can be generated.
        txtDataApuracao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Other event sources are ignored, so only the generate button starts title generation.
        if (e.getSource().equals(btnGerarTitulos)) {
            gerarTitulos();
        }
    }

    private void gerarTitulos() {
        // Both the validation and the service call run inside this task's run method, so when
        // validation fails, generation is skipped within the same task.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando títulos") {
            @Override
            public void run() {
                if (validarGeracao()) {
                    gerarTitulosCartao();
                }
            }
        };
        // The task is handed to the base panel's registerStartMentorRunnable, which starts it;
        // gerarTitulos itself returns right after registering it.
        registerStartMentorRunnable(mr);
    }

    /**
     * Checks run in a fixed order and the first failure shows an error and returns false: a
     * missing date, no card type ticked, an existing assessment for this company and date, or a
     * service exception during either lookup.
     */
    private boolean validarGeracao() {
        if (txtDataApuracao.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a data de apuração!");
            return false;
        }
        // At least one of the five card types must be ticked; for example, with only "Combustível"
        // ticked, this check passes.
        if (!chcDebito.isSelected() && !chcCredito.isSelected() && !chcAlimentacao.isSelected() && !chcRefeicao.isSelected() && !chcCombustivel.isSelected()) {
            DialogsHelper.showError("Filtre ao menos um tipo de cartão!");
            return false;
        }
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataApuracao", txtDataApuracao.getCurrentDate());
            r.setAttribute("empresa", (Empresa) pnlEmpresa.getCurrentObject());
            // Any non-null result from findApuracaoPorDataAndEmpresa counts as a duplicate, which
            // keeps to one assessment per company and date.
            ApuracaoTitulosCartaoDebCred ap = (ApuracaoTitulosCartaoDebCred) CoreServiceFactory.getServiceApuracaoTitulosCartaoDebCred().execute(r, "findApuracaoPorDataAndEmpresa");
            if (ap != null) {
                DialogsHelper.showError("Já existe uma apuração para essa empresa nessa data!");
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataApuracao", txtDataApuracao.getCurrentDate());
            r.setAttribute("empresa", (Empresa) pnlEmpresa.getCurrentObject());
            // This lookup only warns and never blocks: even when cash controls are listed, the
            // method goes on to return true.
            List<NFCeControleCaixa> lista = (List<NFCeControleCaixa>) CoreServiceFactory.getServiceApuracaoTitulosCartaoDebCred().execute(r, "findControleCaixaPorDataAndEmpresa");
            if (lista != null) {
                Boolean achou = false;
                StringBuilder sb = new StringBuilder();
                sb.append("Existem Controles de Caixa nessa data e para essa empresa, que ainda não foram geradas as movimentações. "
                        + "Primeiro, gere as movimentações destes caixas, e depois refaça a apuração de títulos!\n");

                for (NFCeControleCaixa c : lista) {
                    // Only controls whose realizado flag equals NAO are listed. For example, if
                    // controls 10 and 12 are not realized, the message ends with "10, 12, ",
                    // trailing separator included; when none match, or the list is null, no
                    // message is shown.
                    if (isEquals(c.getRealizado(), EnumConstantsMentorSimNao.NAO.getValue())) {
                        sb.append(c.getIdentificador());
                        sb.append(", ");
                        achou = true;
                    }
                }

                if (achou) {
                    DialogsHelper.showBigInfo(sb.toString());
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Sends the company, the date, the shared option objects from StaticObjects and the five
     * filter flags to the service command gerarMovimentacoesCartaoCredito, then updates the table
     * from the list of titles it returns.
     */
    private void gerarTitulosCartao() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("empresa", (Empresa) pnlEmpresa.getCurrentObject());
            r.setAttribute("dataApuracao", txtDataApuracao.getCurrentDate());
            r.setAttribute("opcoesNFCe", StaticObjects.getOpcoesNFCe());
            r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
            r.setAttribute("opcoesGerenciais", StaticObjects.getOpcoesGerenciais());
            r.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
            r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            r.setAttribute("filtrarDebito", chcDebito.isSelectedFlag());
            r.setAttribute("filtrarCredito", chcCredito.isSelectedFlag());
            r.setAttribute("filtrarAlimentacao", chcAlimentacao.isSelectedFlag());
            r.setAttribute("filtrarRefeicao", chcRefeicao.isSelectedFlag());
            r.setAttribute("filtrarCombustivel", chcCombustivel.isSelectedFlag());
            List<Titulo> titulos = (List<Titulo>) CoreServiceFactory.getServiceApuracaoTitulosCartaoDebCred().execute(r, "gerarMovimentacoesCartaoCredito");
            // With results, the rows are added and the date field is disabled so the date cannot
            // change after titles exist for it. When isWithData reports no data, the table is
            // cleared and the date field is enabled again so another date can be tried.
            if (ToolMethods.isWithData(titulos)) {
                tblTitulos.addRows(titulos, false);
                DialogsHelper.showInfo("Títulos gerados com sucesso!");
                txtDataApuracao.setEnabled(false);
            } else {
                tblTitulos.clearTable();
                DialogsHelper.showError("Nenhum título gerado para o período informado! Verifique os registros do recurso 1790 conferindo se há movimentações com cartões!");
                txtDataApuracao.setEnabled(true);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao gerar os títulos." + ex.getMessage());
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // The date field is enabled again here because a previous successful generation may have
        // disabled it.
        txtDataApuracao.setEnabled(true);
        // User and company are filled in before the option check, so they are already shown even
        // when the exception below stops the action.
        pnlUsuarioConfMov.setAndShowCurrentObject(StaticObjects.getUsuario());
        pnlEmpresa.setAndShowCurrentObject(StaticObjects.getLogedEmpresa());
        // When the NFCe option for generating debit/credit titles through assessment equals NAO,
        // the new action is refused with an exception and the check boxes below are not ticked.
        if (isEquals(StaticObjects.getOpcoesNFCe().getGerarTituloDebCreditoApuracao(), EnumConstantsMentorSimNao.NAO.getValue())) {
            throw new ExceptionService("Primeiro, marque no recurso de Opções de NFCe, a opção para gerar os títulos de cartões "
                    + "de débito/crédito através da apuração de títulos!");
        }
        // A new assessment starts with all five card types selected, which already satisfies the
        // filter check in validarGeracao.
        chcCredito.setSelected(true);
        chcDebito.setSelected(true);
        chcAlimentacao.setSelected(true);
        chcRefeicao.setSelected(true);
        chcCombustivel.setSelected(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        // Always throws, so a saved assessment can only be viewed on this screen, never edited.
        throw new ExceptionService("Operação não permitida!");
    }

    @Override
    public void clearScreen() {
        // After the base class clears the screen, the registration date is set to now, because its
        // field is read-only and is otherwise filled only from a loaded record.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Adds no checks of its own; saving relies entirely on the base class validation.
        return super.isValidBeforeSave();
    }

    @Override
    public List getOptions() {
        // Exposes a single extra menu entry with id 1, and processOption reacts only to that id.
        List menus = new ArrayList();
        menus.add(OptionMenu.newInstance().setTexto("Ajsuatar Número de Parcelas").setIdOption(1));
        return menus;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            // The adjustment screen receives the logged company from StaticObjects, not the
            // company shown in pnlEmpresa, so on a loaded record from another company the two can
            // differ.
            AjusteNumeroParcalasFrame.show(StaticObjects.getLogedEmpresa());
        }
    }
}
