/*
 * Edits a payroll payment record that groups the payable titles generated for one period opening
 * (AberturaPeriodo). The user picks the opening and a payment date and presses the button. A
 * background task then either builds one title per collaborator through
 * GeracaoTitulosFolhaUtilities, skipping people already listed, or, with the difference checkbox
 * ticked, builds top-up titles for net salary not yet covered. The table rows are the shared
 * state: screenToCurrentObject copies them into a fresh record and links each title back to it.
 * confirmAction saves through the base panel, then prefixes each title's management-accounting
 * entry history with the title id. A link hands the saved record to the title release frame.
 */
package mentor.gui.frame.rh.integracoes.financeira;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.cnab.pagamento.EnumConstCnabPagamento;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaBancariaPessoa;
import com.touchcomp.basementor.model.vo.GeracaoTitulosFolhaPagamento;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.ParametrizacaoFinanceiraFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.liberacaotitulos.LiberacaoTitulosFrame;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;
import mentor.utilities.titulos.GeracaoTitulosFolhaUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.financeiro.utility.UtilityArquivoCnab;
import mentorcore.service.impl.titulo.ServiceTitulo;
import mentorcore.util.ExceptionUtilities;

public class GeracaoTitulosFolhaFrame extends BasePanel implements ActionListener, EntityChangedListener, LinkedClass {

    /**
     * Kept outside the widgets so the stored update timestamp survives a currentObjectToScreen
     * then screenToCurrentObject round trip; clearScreen resets it to null so a new record starts
     * without one.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnGerarTitulos;
    private ContatoCheckBox chcBuscarDiferencaValores;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlAberturaPeriodo;
    private ContatoPanel pnlFinanceiro;
    private ContatoTabbedPane tagFechamentoPeriodo;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataPagamento;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * initComponents must run first because it creates every widget used below; initTableTitulos
     * then replaces the placeholder table model, and only the generate button is wired to
     * actionPerformed.
     */
    public GeracaoTitulosFolhaFrame() {
        initComponents();
        pnlAberturaPeriodo.setBaseDAO(DAOFactory.getInstance().getAberturaPeriodoDAO());
        initTableTitulos();
        btnGerarTitulos.addActionListener(this);
    }

    /**
     * Replaces the designer's four-column placeholder model with the title model and column model,
     * and makes the table read-only so rows change only through generation or loading.
     */
    private void initTableTitulos() {
        tblTitulos.setModel(new TituloGeradoTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new TituloGeradoColumnModel(true));
        tblTitulos.setReadOnly();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlAberturaPeriodo = new SearchEntityFrame();
        tagFechamentoPeriodo = new ContatoTabbedPane();
        pnlFinanceiro = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        btnGerarTitulos = new ContatoButton();
        contatoLabel2 = new ContatoLabel();
        txtDataPagamento = new ContatoDateTextField();
        chcBuscarDiferencaValores = new ContatoCheckBox();

        // Grid rows used below: row 1 holds identifier, company and registration date, row 2 the
        // period search, rows 3 and 4 the payment date, row 5 the checkbox and row 6 the tabbed
        // pane with the title table.
        setLayout(new GridBagLayout());

        txtIdentificador.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtEmpresa.setPreferredSize(new Dimension(400, 18));
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 43, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(13, 5, 0, 0);
        add(pnlAberturaPeriodo, gridBagConstraints);

        tagFechamentoPeriodo.setMinimumSize(new Dimension(500, 500));
        tagFechamentoPeriodo.setPreferredSize(new Dimension(800, 500));

        pnlFinanceiro.setMinimumSize(new Dimension(628, 400));
        pnlFinanceiro.setPreferredSize(new Dimension(295, 40));

        jScrollPane1.setMinimumSize(new Dimension(25, 250));
        jScrollPane1.setPreferredSize(new Dimension(25, 250));

        // Placeholder model only; the constructor swaps it for the title model right after
        // initComponents returns.
        tblTitulos.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFinanceiro.add(jScrollPane1, gridBagConstraints);

        btnGerarTitulos.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnGerarTitulos.setText("Gerar Titulos");
        btnGerarTitulos.setMaximumSize(new Dimension(150, 20));
        btnGerarTitulos.setMinimumSize(new Dimension(150, 20));
        btnGerarTitulos.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        pnlFinanceiro.add(btnGerarTitulos, gridBagConstraints);

        tagFechamentoPeriodo.addTab("Financeiro", pnlFinanceiro);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tagFechamentoPeriodo, gridBagConstraints);

        contatoLabel2.setText("Data de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataPagamento, gridBagConstraints);

        chcBuscarDiferencaValores.setText("Buscar diferença de valores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(chcBuscarDiferencaValores, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    public void currentObjectToScreen() {
        // Does nothing when no record is loaded, so the screen keeps whatever it showed.
        if (currentObject != null) {
            GeracaoTitulosFolhaPagamento vo = (GeracaoTitulosFolhaPagamento) currentObject;

            // A null or non-positive identifier leaves the field untouched, so an unsaved record
            // shows no id.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0L)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // Expects the record's company and its person to be present; the name is read through
            // both.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            tblTitulos.addRows(vo.getTitulos(), false);
            // The search panel needs its object set before currentObjectToScreen so it displays
            // the loaded opening.
            pnlAberturaPeriodo.setCurrentObject(vo.getAbertura());
            pnlAberturaPeriodo.currentObjectToScreen();
            txtDataPagamento.setCurrentDate(vo.getDataPagamento());

        }
    }

    public void screenToCurrentObject() {
        // Builds a new record every time instead of changing currentObject, so every field the
        // screen does not hold must be copied here, such as dataAtualizacao.
        GeracaoTitulosFolhaPagamento vo = new GeracaoTitulosFolhaPagamento();
        // The identifier is set only when positive, so a record that was never saved keeps no id.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setAbertura((AberturaPeriodo) pnlAberturaPeriodo.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The company is always the logged one, not the one the loaded record carried.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setTitulos(tblTitulos.getObjects());
        // Each title gets a back reference to this record so the titles point at the record they
        // belong to.
        for (Titulo titulo : vo.getTitulos()) {
            titulo.setTitulosFolha(vo);
        }
        vo.setDataPagamento(txtDataPagamento.getCurrentDate());
        currentObject = vo;
    }

    /**
     * Define a instancia do DAO a ser utilizado para buscar ou persistir os dados do vo.
     */
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGeracaoTituloFolhaPagamento();
    }

    public void getFirstFocus() {
    }

    /**
     * Only btnGerarTitulos is registered with this listener, so no other source reaches the check.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnGerarTitulos)) {
            gerarTitulosFolhaPagamento();
        }
    }

    public void objectChanged(Object change, Object source) {
    }

    public void objectFindChanged(Object change, Object source) {
    }

    private void gerarTitulosFolhaPagamento() {
        // The work runs inside an ExecuteWithWait task started by ThreadExecuteWithWait with a
        // wait message, because generation may query and build titles for every movement of the
        // opening.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    AberturaPeriodo abertura = (AberturaPeriodo) pnlAberturaPeriodo.getCurrentObject();
                    // Validation order: the opening first, then the payment date; each failure
                    // shows a dialog and returns without touching the table.
                    if (abertura == null) {
                        DialogsHelper.showError("Primeiro, informe a Abertura Periodo.");
                        return;
                    }
                    if (txtDataPagamento.getCurrentDate() == null) {
                        DialogsHelper.showError("Informe Data de Pagamento");
                        return;
                    }
                    // Unticked means full generation: one title per collaborator, filtered so
                    // people already in the table are not added again, then appended to the rows.
                    if (!chcBuscarDiferencaValores.isSelected()) {
                        List l = GeracaoTitulosFolhaUtilities.gerarTituloPorColaborador(abertura, txtDataPagamento.getCurrentDate());
                        l = verificarTituloCriado(l);
                        tblTitulos.addRows(l, true);
                    } else {
                        // Ticked means only top-up titles for the gap between net salary and
                        // titles already stored are appended.
                        calcularDiferencaTitulo(abertura);
                    }
                } catch (ExceptionService ex) {
                    // Any service failure empties the whole table, including rows generated
                    // before, then logs and shows the message.
                    tblTitulos.clearTable();
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Criando os Titulos da Folha... Pode demorar alguns minutos!");
    }

    public void clearScreen() {
        // After the base clear, the registration date defaults to today and the company name to
        // the logged company, so a new record opens with both filled.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // updateLancamentoGerenciais runs only after the base save succeeds, because it reads
            // each title's identifier, which it needs to be set by then.
            super.confirmAction();
            updateLancamentoGerenciais();
        } catch (ExceptionService ex) {
            // A failure naming the unique constraint on the generation record means this opening
            // already has one; the screen is cleared and a readable message thrown, while any
            // other error is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_GERACAO_TITULOS_FOLHA")) {
                clearScreen();
                throw new ExceptionService("Já existe uma Geração para está abertura!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * For every title and each of its management entries, sends the entry id, narrowed with
     * intValue, and a new history to the title service. For example, title 123 with history "
     * Titulo referente a Mensal" becomes "Titulo: 123 -  Titulo referente a Mensal". Does nothing
     * without a loaded record.
     */
    private void updateLancamentoGerenciais() throws ExceptionService {
        if (currentObject != null) {
            GeracaoTitulosFolhaPagamento vo = (GeracaoTitulosFolhaPagamento) currentObject;
            for (Titulo titulo : vo.getTitulos()) {
                for (LancamentoCtbGerencial lanc : titulo.getLancCtbGerencial()) {
                    String obs = lanc.getHistorico();
                    obs = "Titulo: " + titulo.getIdentificador().toString() + " - " + obs;
                    CoreRequestContext c = new CoreRequestContext();
                    c.setAttribute("idLancGeren", lanc.getIdentificador().intValue());
                    c.setAttribute("historico", obs);
                    ServiceFactory.getTituloService().execute(c, TituloService.UPDATE_TITULO_SET_LANC_GERANCIAL);
                }
            }
        }
    }

    /**
     * Offers a single link, id 0, that opens the title release frame with the text "Efetuar
     * Liberacao" and state 2.
     */
    public List getLinks() {
        List l = new ArrayList();
        l.add(LinkClass.newInstance(LiberacaoTitulosFrame.class).setTextoLink("Efetuar Liberacao").setIdLink(0).setState(2));
        return l;
    }

    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        // For link 0 the current record is handed to the release frame; with no record loaded the
        // link does nothing.
        if (linkClass.getIdLink() == 0) {
            GeracaoTitulosFolhaPagamento t = (GeracaoTitulosFolhaPagamento) currentObject;
            if (t == null) {
                return;
            }
            ((LiberacaoTitulosFrame) comp).criarLiberacaoFolha(t);
        }
    }

    /**
     * Drops generated titles whose person is already in the table, matching on person identifier
     * only, not value or date. With rows for persons 10 and 11 and generated titles for 10 and 12,
     * only the title for 12 is returned. When the table is empty the input list itself is
     * returned, not a copy.
     */
    private List verificarTituloCriado(List l) {
        List retorno = new ArrayList();
        if (tblTitulos.getObjects().isEmpty()) {
            return l;
        } else {
            // The flag is reset for every generated title and the inner loop stops at the first
            // match.
            boolean achou = false;
            for (Object object : l) {
                achou = false;
                Titulo newTitulo = (Titulo) object;
                for (Object objj : tblTitulos.getObjects()) {
                    Titulo titulo = (Titulo) objj;
                    if (newTitulo.getPessoa().getIdentificador().equals(titulo.getPessoa().getIdentificador())) {
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    retorno.add(newTitulo);
                }
            }
        }
        return retorno;
    }

    /**
     * Builds top-up titles for the gap between each movement's net salary and the titles already
     * found for that person. The existing titles are matched by pessoa, base due date (the
     * abertura's payment date) and empresa. For example, net 2500.00 against existing titles of
     * 2300.00 gives a new title of 200.00. No title is made when the existing value is equal or higher, or
     * when none is found.
     */
    private void calcularDiferencaTitulo(AberturaPeriodo abertura) throws ExceptionService {
        List retorno = new ArrayList();
        // Stored titles are matched by the opening's payment date, while new top-up titles get the
        // date typed on screen as due date further down.
        Date dataPagamento = abertura.getDataPagamento();
        for (MovimentoFolha movimentoFolha : abertura.getMovimentoFolha()) {
            Pessoa p = movimentoFolha.getColaborador().getPessoa();
            Double liquido = movimentoFolha.getVrSalarioLiquido();
            // One query per movement: titles of the same person, base due date and the movement's
            // company.
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getTituloDAO().getVOClass());
            bc.and().equal("pessoa", p);
            bc.and().equal("dataVencimentoBase", dataPagamento);
            bc.and().equal("empresa", movimentoFolha.getEmpresa());
            // Every title found for the same person, date and empresa counts, earlier top-ups
            // included.
            List titulos = Service.executeSearch(bc);
            if (!titulos.isEmpty()) {
                // Sums the values of all matches; a person with no stored title gets no top-up at
                // all.
                Double valor = 0.0;
                for (Object titulo : titulos) {
                    valor += ((Titulo) titulo).getValor();
                }
                // Strictly lower only, so an exact match yields no title.
                if (valor < liquido) {
                    System.err.println(p.getNome());
                    // The gap is rounded to two decimals before the title is built.
                    Double total = ContatoFormatUtil.arrredondarNumero(liquido - valor, 2);
                    Titulo newTitulo = criarTituloFolha(total, getObservacao(abertura), p, abertura, movimentoFolha);
                    // Overrides the due date criarTituloFolha set from the opening, so top-ups
                    // fall due on the screen's payment date.
                    newTitulo.setDataVencimento(txtDataPagamento.getCurrentDate());
                    retorno.add(newTitulo);
                }
            } else {
                System.err.println(p.getNome());
            }
        }
        // Appended to the existing rows without the person filter used in full generation.
        tblTitulos.addRows(retorno, true);
    }

    /**
     * Builds an unsaved payable title for one collaborator with a single management-accounting
     * debit entry. The financial parameter set is looked up by the collaborator's cost center, the
     * opening's calculation type and the collaborator type; its accounting chart account goes on
     * the title and its management account on the entry.
     */
    private static Titulo criarTituloFolha(Double valorTitulo, String observacao, Pessoa pessoaTitulo,
            AberturaPeriodo abertura, MovimentoFolha mov) throws ExceptionService {
        Titulo t = new Titulo();
        ParametrizacaoFinanceiraFolha parametrizacaoFinanceira = (ParametrizacaoFinanceiraFolha) CoreServiceFactory.getServiceParametrizacaoFinanceiraFolha()
                .execute(CoreRequestContext.newInstance()
                        .setAttribute("centroCusto", mov.getColaborador().getCentroCusto())
                        .setAttribute("tipoFolha", mov.getAberturaPeriodo().getTipoCalculo())
                        .setAttribute("tipoColaborador", mov.getColaborador().getTipoColaborador()),
                        "findParametrizacaoFinancFolha");
        // Fixed flag values for the title: pay/receive 0, provision 1 and installment number 1.
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        // Requires the financial option's payroll document type, which newAction checks before a
        // record can be created.
        t.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiroFolhaPagamento());
        t.setObservacao(observacao);
        t.setValor(valorTitulo);
        t.setNumParcTituloEstnota((short) 1);
        t.setPessoa(pessoaTitulo);
        t.setClassificacaoPessoa(StaticObjects.getOpcaoFinanceira().getClassificacaoClientes());
        t.setTipoPessoa(EnumConstPessoa.COLABORADOR.getEnumId());
        // Emission, due, base due and registration dates all take the opening's payment date,
        // while competence and entry/exit take the period's final date.
        t.setDataEmissao(abertura.getDataPagamento());
        t.setDataVencimento(abertura.getDataPagamento());
        t.setDataVencimentoBase(abertura.getDataPagamento());
        t.setDataCompetencia(abertura.getDataFinal());
        t.setDataEntradaSaida(t.getDataCompetencia());
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(abertura.getDataPagamento());
        t.setPlanoConta(parametrizacaoFinanceira.getPlanoContaContabil());

        // Carteira de destino apenas para colaborador com conta ativa e pago via banco
        ContaBancariaPessoa contaColaborador = UtilityArquivoCnab.getContaBancariaAtivaAndPreferencialByPessoa(mov.getColaborador().getPessoa().getContasBancarias());
        if (contaColaborador != null) {
            Short ativo = contaColaborador.getAtivo();
            Short pagoViaBanco = mov.getColaborador().getTipoPagamento();
            // A destination portfolio is looked up only when the account is active and the
            // collaborator is paid via bank. The source portfolio is always the financial option's
            // portfolio at index 0, and the destination is set only when the service returns one.
            if (ativo != null && ativo.equals(EnumConstantsMentorSimNao.SIM.getValue())
                    && pagoViaBanco == EnumConstCnabPagamento.PAGAMENTO_VIA_BANCO.getEnumId()) {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("mov", mov);
                CarteiraCobranca carteiraDestinoColaborador = (CarteiraCobranca) CoreServiceFactory.getServiceTitulo()
                        .execute(request, ServiceTitulo.FIND_CARTEIRA_TITULO_BY_COLABORADOR);
                if (carteiraDestinoColaborador != null) {
                    t.setCarteiraCobranca(((HelperOpcoesFinanceiras) Context.get(HelperOpcoesFinanceiras.class))
                            .build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca((short) 0));
                    t.setCartCobrancaDestino(carteiraDestinoColaborador);
                } else {
                    t.setCarteiraCobranca(((HelperOpcoesFinanceiras) Context.get(HelperOpcoesFinanceiras.class))
                            .build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca((short) 0));
                }
            } else {
                t.setCarteiraCobranca(((HelperOpcoesFinanceiras) Context.get(HelperOpcoesFinanceiras.class))
                        .build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca((short) 0));
            }
        } else {
            t.setCarteiraCobranca(((HelperOpcoesFinanceiras) Context.get(HelperOpcoesFinanceiras.class))
                    .build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca((short) 0));
        }

        // The entry is a debit dated the period's final date, of competence type, for the logged
        // company, with the title's observation, provision flag, value and the collaborator's cost
        // center; its history is later prefixed with the title id after saving.
        LancamentoCtbGerencial lancGerencial = ((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class))
                .newLancamentoCtbGerencial(null, abertura.getDataFinal(), abertura.getDataFinal(),
                        EnumLancamentoCTBGerencial.DEBITO.getValue(), StaticObjects.getLogedEmpresa(),
                        EnumConstantsMentorSimNao.SIM.getValue(), observacao, parametrizacaoFinanceira.getPlanoContaGerencial(),
                        t.getProvisao(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(),
                        mov.getColaborador().getCentroCusto(), valorTitulo, null);
        // The title carries exactly one management entry, so the update after saving sends one
        // request per title.
        List<LancamentoCtbGerencial> lanc = new ArrayList<>();
        lanc.add(lancGerencial);
        t.setLancCtbGerencial(lanc);
        return t;
    }

    private static String getObservacao(AberturaPeriodo abertura) {
        // Starts with a space and appends the calculation type's description, for example " Titulo
        // referente a Mensal".
        String ob = " Titulo referente a " + abertura.getTipoCalculo().getDescricao();
        return ob;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Creating a record needs a financial option for the company and, within it, the payroll
        // document type, because every generated title reads that type; otherwise a message names
        // what to register first.
        if (ToolMethods.isNull(StaticObjects.getOpcaoFinanceira())) {
            throw new ExceptionService("Primeiro, cadastre uma Opção Financeira para esta empresa!");
        } else if (ToolMethods.isNull(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiroFolhaPagamento())) {
            throw new ExceptionService("Primeiro, cadastre o Tipo de Documento Financeiro para Titulos de Folha de Pagamento em Opções Financeiras!");

        } else {
            super.newAction();
        }
    }

}
