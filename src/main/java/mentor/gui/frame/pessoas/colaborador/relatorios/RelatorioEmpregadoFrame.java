/*
 * Prints employee registration sheets from a Swing panel in one of two Jasper layouts, chosen with
 * radio buttons. Optional filters by registration-number range and admission-date range are shown
 * or hidden by check boxes. When the embedded print panel calls back, the panel asks the employee
 * service for the matching employees and exports one report per employee. Layout 1 turns each
 * employee into a flat field map and can add a back page. Layout 2 passes the employee object
 * itself, with a small parameter map of salary, dependent counts and photo. Both layouts reuse one
 * parameter map across every export in a run, so the photo entry is set or removed before each
 * sheet.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.helper.impl.colaborador.HelperColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDependente;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorbinary.model.ArqFotoColaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.colaborador.ServiceColaboradorImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRImageRenderer;

/**
 * Acts as the print listener for its own PrintReportPanel, handles the two layout radio buttons,
 * and checks the registration-number fields when they lose focus. The three constructors do the
 * same wiring and differ only in how the fields and params start.
 */
public class RelatorioEmpregadoFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener{

    private TLogger logger = TLogger.get(RelatorioEmpregadoFrame.class);
    /**
     * Menu node read once in the constructor and never refreshed, so isValidBeforePrint checks the
     * node that was selected when the panel was built, not the one selected at print time.
     */
    private Nodo nodo;
    /**
     * Parameter map passed to every layout 1 export, including the optional back page;
     * carregaImagem sets or removes its FOTO_3X4 entry before each employee's sheet.
     */
    private HashMap params = new HashMap();

    private ContatoCheckBox chkDescartarFotoColaborador;
    private ContatoCheckBox chkFiltrarDataAdmissao;
    private ContatoCheckBox chkFiltrarNumeroRegistro;
    private ContatoCheckBox chkImprimirFrenteVerso;
    private ContatoCheckBox chkImprimirQuadroHorario;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel lblFinal;
    private ContatoLabel lblInicial;
    private ContatoRangeDateField pnlDataAdmissao;
    private ContatoPanel pnlDataAdmissaoColaborador;
    private ContatoPanel pnlDescartarFotoColaborador;
    private ContatoPanel pnlFiltrarDataAdmissao;
    private ContatoPanel pnlFiltrarNumeroRegistro;
    private ContatoPanel pnlImprimirFrenteVerso;
    private ContatoPanel pnlImprimirQuadroHorario;
    private ContatoPanel pnlInicialFinal;
    private ContatoPanel pnlModeloFichaRegistro;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbModelo1;
    private ContatoRadioButton rdbModelo2;
    private ContatoTextField txtFinal;
    private ContatoTextField txtInicial;

    public RelatorioEmpregadoFrame() {
        initComponents();

        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);

        // Links the visibility of the range fields and of the admission-date panel to their check
        // boxes, so a filter's inputs show only when that filter is on.
        chkFiltrarNumeroRegistro.addComponentToControlVisibility(pnlInicialFinal, true);
        chkFiltrarDataAdmissao.addComponentToControlVisibility(pnlDataAdmissaoColaborador, true);
        rdbModelo1.addActionListener(this);
        rdbModelo2.addActionListener(this);
        // In Swing, setSelected does not fire an ActionEvent, so actionPerformed will not run
        // here; imprimirFrenteVerso is called by hand so that the layout 1 option is shown and the
        // layout 2 option hidden from the start.
        rdbModelo1.setSelected(true);
        imprimirFrenteVerso();
        txtInicial.addFocusListener(this);
        txtFinal.addFocusListener(this);
    }

    public RelatorioEmpregadoFrame(Colaborador colaborador) {
        initComponents();

        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);

        chkFiltrarNumeroRegistro.addComponentToControlVisibility(pnlInicialFinal, true);
        chkFiltrarDataAdmissao.addComponentToControlVisibility(pnlDataAdmissaoColaborador, true);
        rdbModelo1.addActionListener(this);
        rdbModelo2.addActionListener(this);
        rdbModelo1.setSelected(true);
        imprimirFrenteVerso();
        // Turns the registration filter on and sets both ends of the range to this employee's
        // registration number, so getColaboradores sends a range that starts and ends on that one
        // number.
        chkFiltrarNumeroRegistro.setSelected(true);

        txtInicial.setText(colaborador.getNumeroRegistro());
        txtFinal.setText(colaborador.getNumeroRegistro());
        txtInicial.addFocusListener(this);
        txtFinal.addFocusListener(this);
    }

    /**
     * The params map is kept by reference, and the first model adds its photo to it.
     */
    public RelatorioEmpregadoFrame(HashMap params) {
        initComponents();

        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        // Entries the caller placed in the map before construction reach every layout 1 export
        // along with the photo entry.
        this.params = params;
        chkFiltrarNumeroRegistro.addComponentToControlVisibility(pnlInicialFinal, true);
        chkFiltrarDataAdmissao.addComponentToControlVisibility(pnlDataAdmissaoColaborador, true);
        rdbModelo1.addActionListener(this);
        rdbModelo2.addActionListener(this);
        rdbModelo1.setSelected(true);
        imprimirFrenteVerso();
        txtInicial.addFocusListener(this);
        txtFinal.addFocusListener(this);
    }

    /**
     * Builds a single-column GridBagLayout. Rows 0 to 8 hold, in order, the layout choice,
     * front/back box, schedule box, discard-photo box, admission filter box, date range,
     * registration filter box, range fields and the print panel. Every option panel is fixed at
     * 652 pixels wide, so the form keeps one width whichever panels are hidden.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlModeloFichaRegistro = new ContatoPanel();
        rdbModelo1 = new ContatoRadioButton();
        rdbModelo2 = new ContatoRadioButton();
        pnlImprimirFrenteVerso = new ContatoPanel();
        chkImprimirFrenteVerso = new ContatoCheckBox();
        pnlImprimirQuadroHorario = new ContatoPanel();
        chkImprimirQuadroHorario = new ContatoCheckBox();
        pnlDescartarFotoColaborador = new ContatoPanel();
        chkDescartarFotoColaborador = new ContatoCheckBox();
        pnlFiltrarDataAdmissao = new ContatoPanel();
        chkFiltrarDataAdmissao = new ContatoCheckBox();
        pnlDataAdmissaoColaborador = new ContatoPanel();
        pnlDataAdmissao = new ContatoRangeDateField();
        pnlFiltrarNumeroRegistro = new ContatoPanel();
        chkFiltrarNumeroRegistro = new ContatoCheckBox();
        pnlInicialFinal = new ContatoPanel();
        lblInicial = new ContatoLabel();
        lblFinal = new ContatoLabel();
        txtInicial = new ContatoTextField();
        txtFinal = new ContatoTextField();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        pnlModeloFichaRegistro.setBorder(BorderFactory.createTitledBorder(null, "Modelo Ficha de Registro", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlModeloFichaRegistro.setMinimumSize(new java.awt.Dimension(652, 45));
        pnlModeloFichaRegistro.setPreferredSize(new java.awt.Dimension(652, 45));

        // Putting both radio buttons in one group allows only one layout to be selected at a time.
        contatoButtonGroup1.add(rdbModelo1);
        rdbModelo1.setText("Modelo 1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlModeloFichaRegistro.add(rdbModelo1, gridBagConstraints);

        contatoButtonGroup1.add(rdbModelo2);
        rdbModelo2.setText("Modelo 2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlModeloFichaRegistro.add(rdbModelo2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlModeloFichaRegistro, gridBagConstraints);

        pnlImprimirFrenteVerso.setBorder(BorderFactory.createTitledBorder(""));
        pnlImprimirFrenteVerso.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlImprimirFrenteVerso.setPreferredSize(new java.awt.Dimension(652, 30));

        chkImprimirFrenteVerso.setText("Imprimir Frente e Verso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlImprimirFrenteVerso.add(chkImprimirFrenteVerso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlImprimirFrenteVerso, gridBagConstraints);

        pnlImprimirQuadroHorario.setBorder(BorderFactory.createTitledBorder(""));
        pnlImprimirQuadroHorario.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlImprimirQuadroHorario.setPreferredSize(new java.awt.Dimension(652, 30));

        chkImprimirQuadroHorario.setText("Imprimir Quadro de Horário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlImprimirQuadroHorario.add(chkImprimirQuadroHorario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlImprimirQuadroHorario, gridBagConstraints);

        pnlDescartarFotoColaborador.setBorder(BorderFactory.createTitledBorder(""));
        pnlDescartarFotoColaborador.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlDescartarFotoColaborador.setPreferredSize(new java.awt.Dimension(652, 30));

        chkDescartarFotoColaborador.setText("Descartar Foto do Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDescartarFotoColaborador.add(chkDescartarFotoColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDescartarFotoColaborador, gridBagConstraints);

        pnlFiltrarDataAdmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataAdmissao.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarDataAdmissao.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarDataAdmissao.setText("Filtrar Data de Admissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarDataAdmissao.add(chkFiltrarDataAdmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataAdmissao, gridBagConstraints);

        pnlDataAdmissaoColaborador.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataAdmissaoColaborador.setMinimumSize(new java.awt.Dimension(652, 48));
        pnlDataAdmissaoColaborador.setPreferredSize(new java.awt.Dimension(652, 48));

        pnlDataAdmissao.setMinimumSize(new java.awt.Dimension(652, 80));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataAdmissaoColaborador.add(pnlDataAdmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlDataAdmissaoColaborador, gridBagConstraints);

        pnlFiltrarNumeroRegistro.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarNumeroRegistro.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarNumeroRegistro.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarNumeroRegistro.setText("Filtrar Número de Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarNumeroRegistro.add(chkFiltrarNumeroRegistro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarNumeroRegistro, gridBagConstraints);

        pnlInicialFinal.setBorder(BorderFactory.createTitledBorder(""));
        pnlInicialFinal.setMinimumSize(new java.awt.Dimension(652, 48));
        pnlInicialFinal.setPreferredSize(new java.awt.Dimension(652, 48));

        lblInicial.setText("Inicial");
        // These labels set no gridx or gridy, so GridBagLayout's default relative placement puts
        // them side by side in row 0. The text fields below are placed explicitly in row 1,
        // columns 0 and 1, one under each label.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlInicialFinal.add(lblInicial, gridBagConstraints);

        lblFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlInicialFinal.add(lblFinal, gridBagConstraints);

        txtInicial.setMinimumSize(new java.awt.Dimension(120, 18));
        txtInicial.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlInicialFinal.add(txtInicial, gridBagConstraints);

        txtFinal.setMinimumSize(new java.awt.Dimension(120, 18));
        txtFinal.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlInicialFinal.add(txtFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlInicialFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);
    }

    /**
     * Called by the print panel. The selected radio button picks the layout, and op is passed
     * unchanged to every export in that layout. Service errors are logged and shown in a dialog,
     * while an IOException is only logged, so no message reaches the user for it.
     */
    public void print(String name, int op) {

        try {
            if (rdbModelo1.isSelected()) {
                imprimirModelo1(op);
            } else if (rdbModelo2.isSelected()) {
                imprimirModelo2(op);
            } else {
                // Runs only when neither radio button is selected; nothing is exported.
                DialogsHelper.showError("Primeiro, selecione um modelo de Ficha de Registro.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (IOException ex){
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Builds the path from the user.dir system property: a process started in directory D looks
     * for D/reports/rh/folhapagamento/colaborador/OUTROS_REGISTRO_EMPREGADO.jasper.
     * getReportModelo2, by contrast, adds no directory prefix.
     */
    public String getReportModelo1() {
        String path = System.getProperty("user.dir");
        path += File.separator + "reports" + File.separator + "rh" + File.separator + "folhapagamento" + File.separator + "colaborador" + File.separator + "OUTROS_REGISTRO_EMPREGADO.jasper";
        return path;
    }

    /**
     * Runs three checks in order and stops at the first one that fails, each with its own message.
     * The body panel must have a current object, the node captured at construction must exist, and
     * the body panel state must be exactly 0; any other state blocks printing. The cast expects
     * the body content to be a BasePanel.
     */
    public boolean isValidBeforePrint(String name) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    /**
     * Static, so it needs no instance. Returns true only when a node is selected and its
     * single-report value, trimmed of surrounding blanks, is not empty; a value made of three
     * spaces gives false.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getSingleReport() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }

    /**
     * Turns one employee into a one-element list holding a flat map of field name to value, which
     * the layout 1 report uses as its data source. An argument that is not a Colaborador yields an
     * empty list and no service call.
     */
    private Collection getCollection(Object colaborador) throws ExceptionService, IOException {
        CoreRequestContext r = new CoreRequestContext();
        List col = new ArrayList();
        HashMap m = new HashMap();
        Double salarioInicial = null;

        if (colaborador instanceof Colaborador) {

            Colaborador c = (Colaborador) colaborador;

            r.setAttribute("idColaborador", c.getIdentificador());
            // The salary comes from the colaborador service call getSalarioInicial, with the
            // employee id as the only request attribute, and is stored under salarioInicial
            // further down.
            salarioInicial = (Double) ServiceFactory.getColaboradorService().execute(r, "getSalarioInicial");

            m.put("EMPREGADOR", c.getEmpresa().getPessoa().getNome());
            m.put("LOGRADOURO", c.getEmpresa().getPessoa().getEndereco().getLogradouro());
            m.put("CNPJEMPRESA", c.getEmpresa().getPessoa().getComplemento().getCnpj());
            m.put("NUMERO", c.getEmpresa().getPessoa().getEndereco().getNumero());
            m.put("COMPLEMENTO", c.getEmpresa().getPessoa().getEndereco().getComplemento());
            m.put("UFEMPRESA", c.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
            m.put("CEPEMPRESA", c.getEmpresa().getPessoa().getEndereco().getCep());
            // Optional address parts get a text prefix only when present and are null otherwise,
            // so the report never prints a bare prefix such as Bairro with nothing after it.
            if (c.getEmpresa().getPessoa().getEndereco().getBairro() != null) {
                m.put("BAIRRO", "Bairro " + c.getEmpresa().getPessoa().getEndereco().getBairro());
            } else {
                m.put("BAIRRO", null);
            }
            m.put("CIDADE", c.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            m.put("NUMEROORDEM", c.getNumeroRegistro());
            m.put("NOME", c.getPessoa().getNome());
            m.put("CARTEIRAPROFISSIONAL", c.getCarteiraProfissional());
            m.put("SERIECARTEIRA", c.getSerieCarteiraProfissional());
            m.put("UFCARTEIRA", c.getUfCarteiraProfissional().getSigla());
            m.put("CARTEIRARESERVISTA", c.getCarteiraReservista());
            m.put("TITULO", c.getTituloEleitor());
            m.put("RG", c.getPessoa().getComplemento().getRg());
            m.put("DTEMISSAORG", c.getPessoa().getComplemento().getDataEmissaoRG());
            m.put("ORGAOEMISSOR", c.getPessoa().getComplemento().getOrgaoEmissor());
            m.put("CPF", c.getPessoa().getComplemento().getCnpj());
            m.put("DATANASCIMENTO", c.getPessoa().getComplemento().getDataNascimento());
            m.put("dataDemissao", c.getDataDemissao());
            m.put("NACIONALIDADE", c.getNacionalidade().getDescricao());
            m.put("ESTADOCIVIL", c.getEstadoCivil().getNome());
            m.put("LOCALNASCIMENTO", c.getCidadeNascimento().getDescricao());
            m.put("ESTADONASCIMENTO", c.getCidadeNascimento().getUf().getSigla());
            m.put("LOGRADOUROCOLABORADOR", c.getPessoa().getEndereco().getLogradouro());
            m.put("NUMEROCOLABORADOR", c.getPessoa().getEndereco().getNumero());
            if (c.getPessoa().getEndereco().getBairro() != null) {
                m.put("BAIRROCOLABORADOR", "Bairro " + c.getPessoa().getEndereco().getBairro());
            } else {
                m.put("BAIRROCOLABORADOR", null);
            }
            // Each link of the city chain is checked before it is read, so a missing city or
            // missing description gives null instead of a failure; the UF check below adds the
            // state and its code to the chain.
            if (ToolMethods.isNotNull(c.getPessoa().getEndereco().getCidade()) && ToolMethods.isNotNull(c.getPessoa().getEndereco().getCidade().getDescricao())) {
                m.put("CIDADECOLABORADOR", "Cidade " + c.getPessoa().getEndereco().getCidade().getDescricao());
            } else {
                m.put("CIDADECOLABORADOR", null);
            }
            if (ToolMethods.isNotNull(c.getPessoa().getEndereco().getCidade()) && ToolMethods.isNotNull(c.getPessoa().getEndereco().getCidade().getUf()) && ToolMethods.isNotNull(c.getPessoa().getEndereco().getCidade().getUf().getSigla())) {
                m.put("UFCOLABORADOR", "UF " + c.getPessoa().getEndereco().getCidade().getUf().getSigla());
            } else {
                m.put("UFCOLABORADOR", null);
            }
            if (c.getPessoa().getEndereco().getCep() != null) {
                m.put("CEPCOLABORADOR", "CEP " + c.getPessoa().getEndereco().getCep());
            } else {
                m.put("CEPCOLABORADOR", null);
            }
            m.put("DATAADMISSAO", c.getDataAdmissao());
            m.put("FUNCAO", c.getFuncao().getDescricao());
            m.put("CBO", c.getFuncao().getCbo().getCodigo());
            m.put("TIPOADMISSAO", c.getTipoAdmissaoRais().getDescricao());
            m.put("ESCOLARIDADE", c.getGrauInstrucao().getDescricao());
            // DEFICIENCIA is written only when a type exists. Otherwise the key is left out of the
            // map entirely instead of being set to null.
            if (c.getTipoDeficiencia() != null) {
                m.put("DEFICIENCIA", c.getTipoDeficiencia().getCodigo());
            }
            m.put("COR", c.getRacaCor().getDescricao());
            m.put("salarioInicial", salarioInicial);
            m.put("NRPIS", c.getNumeroPis());
            m.put("NOMEMAE", c.getNomeMae());
            m.put("DTEMISSAOCTPS", c.getDataEmissaoCTPS());
            // Unlike the address fields, a missing father's name becomes an empty string instead
            // of null.
            if (c.getNomePai() != null) {
                m.put("NOMEPAI", c.getNomePai());
            } else {
                m.put("NOMEPAI", "");
            }
            // An empty string replaces a missing schedule description, but the schedule object
            // itself is read without a null check.
            if (c.getHorarioTrabalho().getDescricao() != null) {
                m.put("HORARIO", c.getHorarioTrabalho().getDescricao());
            } else {
                m.put("HORARIO", "");
            }
            // Overwrites the raw reservist number put under the same key earlier, so the report
            // receives Não Informado instead of null. TITULO keeps the raw voter-card value, and
            // TITULOELEITOR gets the one with the fallback text.
            m.put("CARTEIRARESERVISTA", getCarteiraReservista(c.getCarteiraReservista()));
            m.put("TITULOELEITOR", getTituloEleitor(c.getTituloEleitor()));
            if (c.getDataEmissaoCTPS() != null) {
                m.put("DATAEMISSAOCTPS", c.getDataEmissaoCTPS());
            }
            if (c.getPessoa().getComplemento().getFone1() != null) {
                m.put("TELEFONECOLABORADOR", c.getPessoa().getComplemento().getFone1());
            }
            // Both helpers add more keys to this same map, so they must run before it is added to
            // the list.
            datasContratoExperiencia(c, m);
            buscarDependentes(c, m);
            col.add(m);
        }
        System.out.println(col.toArray().toString());
        return col;
    }

    private void imprimirModelo1(int op) throws ExceptionService, IOException {
        // The photo is loaded for each employee in the loop. The same params map is passed to
        // every export below, so FOTO_3X4 is replaced or removed before each sheet.
        List colaboradores = getColaboradores();
        for (Object obj : colaboradores) {
            Colaborador colaborador = (Colaborador) obj;
            carregaImagem(params, colaborador);
            RelatorioService.exportDataSource(getReportModelo1(), params, op, getCollection(colaborador));
        }
        // The back page is exported once, after the loop. Its data source is the body panel's
        // current object, not the filtered employee list, and params still holds whatever photo
        // entry the last employee in the loop left in it.
        if (chkImprimirFrenteVerso.isSelected()) {
            RelatorioService.exportDataSource(CoreReportUtil.getPathOutros()+"OUTROS_REGISTRO_EMPREGADO2.jasper", params, op, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
        }
    }

    /**
     * Exports one sheet per employee with the employee object as data source. The map carries the
     * salary that CalculoEventoUtilities gives for the admission date, the sizes of the IRRF and
     * family-allowance dependent lists as of today, and the schedule flag.
     */
    private void imprimirModelo2(int op) throws ExceptionService, IOException {
        // Created once outside the loop, so each pass overwrites the same keys. The photo key is
        // not always written, which is why it is removed explicitly below.
        HashMap m = new HashMap();
        List colaboradores = getColaboradores();
        for (Object obj : colaboradores) {
            Colaborador cc = (Colaborador) obj;
            
            HelperColaborador helper = (HelperColaborador) Context.get(HelperColaborador.class);
            Double vlrSalarioAtual = CalculoEventoUtilities.getSalario(cc, cc.getDataAdmissao());
            // helper.build runs twice for the same employee, once for each list. Only the list
            // sizes are kept, cast to long; both use the current date, so the counts depend on the
            // day the sheet is printed.
            Long qtadeDependentes = (long) helper.build(cc).getDependentesIRRF(new Date()).size();
            Long qtadeFilhoFamilia = (long) helper.build(cc).getDependentesSalFam(new Date()).size();

            m.put("vlrSalarioAtual", vlrSalarioAtual);
            m.put("qtadeDependentes", qtadeDependentes);
            m.put("qtadeFilhoFamilia", qtadeFilhoFamilia);
            m.put("imprimirQuadroHorario", chkImprimirQuadroHorario.isSelectedFlag());

            // The map m is reused across loop iterations, so the photo key is removed when this
            // employee has none or the discard box is checked. Otherwise the previous employee's
            // photo would print on this sheet.
            byte[] fotoColaborador = getFotoColaborador(cc);
            if (fotoColaborador !=null && !chkDescartarFotoColaborador.isSelected())
                m.put("FOTO_3X4", JRImageRenderer.getInstance(fotoColaborador));
            else
                m.remove("FOTO_3X4");

            RelatorioService.exportDataSource(getReportModelo2(), m, op, cc);
        }
    }
        
    /**
     * Looks up the service bean on every call and returns the stored photo bytes, or null when the
     * service returns no photo record. Both layouts call it once per employee.
     */
    private byte[] getFotoColaborador(Colaborador vo) {
        ServiceColaboradorImpl serviceColaborador = (ServiceColaboradorImpl) ConfApplicationContext.getBean(ServiceColaboradorImpl.class);
        ArqFotoColaborador foto = serviceColaborador.getFotoColaborador(vo);
        if (foto != null)
            return foto.getFoto();
        return null;
    }

    /**
     * Returns a relative path, since no user.dir prefix is added, unlike getReportModelo1.
     */
    public String getReportModelo2() {
        return "reports" + File.separator + "rh" + File.separator + "colaborador" + File.separator + "ficharegistro" + File.separator + "OUTROS_FICHA_REGISTRO_MODELO_2.jasper";
    }

    /**
     * Adds numbered keys, starting at 1, for each dependent in the IRRF list as of today. With two
     * dependents the map gains NOME1, DTNASCIMENTO1, PARENTESCO1, NOME2, DTNASCIMENTO2 and
     * PARENTESCO2. No dependents add nothing. The numbered keys do not overwrite the employee's
     * own NOME key.
     */
    private void buscarDependentes(Colaborador c, HashMap m) throws ExceptionService {
        HelperColaborador helper = (HelperColaborador) Context.get(HelperColaborador.class);
        List<ColaboradorDependente> ret = helper.build(c).getDependentesIRRF(new Date());
        Integer cont = 0;
        for (ColaboradorDependente d : ret) {
            cont = cont + 1;
            m.put("NOME" + cont.toString(), d.getNomeDependente());
            m.put("DTNASCIMENTO" + cont.toString(), d.getDataNascimento());
            m.put("PARENTESCO" + cont.toString(), d.getTipoDependente().getDescricao());
        }
    }

    /**
     * The photo is added only when one exists and the discard box is unchecked. Otherwise any
     * photo placed in params by an earlier call is removed.
     */
    public void carregaImagem(HashMap params, Colaborador c) throws IOException {
        byte[] fotoColaborador = getFotoColaborador(c);
        if (fotoColaborador != null && !chkDescartarFotoColaborador.isSelected()) {
            params.put("FOTO_3X4", JRImageRenderer.getInstance(fotoColaborador));
        } else {
            params.remove("FOTO_3X4");
        }
    }

    /**
     * Null gives " NÃO INFORMADO", with a leading space. Any other value is upper-cased with the
     * default locale.
     */
    private String getNomePai(String nomePai) {
        if (nomePai == null) {
            return " NÃO INFORMADO";
        }
        return nomePai.toUpperCase();
    }

    /**
     * Only null is replaced; an empty string is returned as it is.
     */
    private String getCarteiraReservista(String carteiraReservista) {
        if (carteiraReservista == null) {
            return "Não Informado";
        }
        return carteiraReservista;
    }

    /**
     * Same rule as getCarteiraReservista: only null becomes Não Informado.
     */
    private String getTituloEleitor(String tituloEleitor) {
        if (tituloEleitor == null) {
            return "Não Informado";
        }
        return tituloEleitor;
    }

    /**
     * Fills the two experience-contract periods. The first runs from admission to the first
     * experience date. The second starts one day after the first experience date and ends on the
     * second one. Each pair is written only when its end date is set, so the report gets no keys
     * for a period that has no end date.
     */
    private void datasContratoExperiencia(Colaborador c, HashMap m) {
        if (c.getPrimeiraDataExperiencia() != null) {
            m.put("PRIMEIRADATA", c.getDataAdmissao());
            m.put("SEGUNDADATA", c.getPrimeiraDataExperiencia());
        }
        if (c.getSegundaDataExperiencia() != null) {
            m.put("TERCEIRADATA", DateUtil.nextDays(c.getPrimeiraDataExperiencia(), 1));
            m.put("QUARTADATA", c.getSegundaDataExperiencia());
        }
    }

    /**
     * Shows the front/back option when layout 1 is selected and the schedule option otherwise,
     * hiding the other one. Both the panel and its box are switched. A hidden box keeps its
     * checked state, but print reads the front/back box only for layout 1 and the schedule box
     * only for layout 2.
     */
    private void imprimirFrenteVerso() {
        if (rdbModelo1.isSelected()) {
            pnlImprimirFrenteVerso.setVisible(true);
            chkImprimirFrenteVerso.setVisible(true);
            pnlImprimirQuadroHorario.setVisible(false);
            chkImprimirQuadroHorario.setVisible(false);
        } else {
            pnlImprimirFrenteVerso.setVisible(false);
            chkImprimirFrenteVerso.setVisible(false);
            pnlImprimirQuadroHorario.setVisible(true);
            chkImprimirQuadroHorario.setVisible(true);
        }
    }

    /**
     * Sends the logged company plus both filters to the findColaboradoresPorNrRegistroRelatorios
     * service call. The range text and the dates are sent even when their flag is off, with the
     * flags sent beside them. Registration numbers go as the raw text of the fields.
     */
    public List getColaboradores() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
        r.setAttribute("filtrarNumeroRegistro", chkFiltrarNumeroRegistro.isSelectedFlag());
        r.setAttribute("registroInicial", txtInicial.getText());
        r.setAttribute("registroFinal", txtFinal.getText());
        r.setAttribute("filtrarDataAdmissao", chkFiltrarDataAdmissao.isSelectedFlag());
        r.setAttribute("dataAdmissaoInicial", pnlDataAdmissao.getDataInicial());
        r.setAttribute("dataAdmissaoFinal", pnlDataAdmissao.getDataFinal());
        return (List) ServiceFactory.getColaboradorService().execute(r, "findColaboradoresPorNrRegistroRelatorios");
    }

    /**
     * Both radio buttons lead to the same visibility update, which reads which one is selected;
     * events from any other source are ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (ToolMethods.isEquals(e.getSource(), rdbModelo1)) {
            imprimirFrenteVerso();
        } else if (ToolMethods.isEquals(e.getSource(), rdbModelo2)) {
            imprimirFrenteVerso();
        }
    }

    /**
     * Gaining focus does nothing; only losing it triggers validation.
     */
    public void focusGained(FocusEvent e) {
    }

    /**
     * Checks only the field that lost focus, but a failed check in verificarIsNumber clears both
     * range fields.
     */
    public void focusLost(FocusEvent e) {
        if (ToolMethods.isEquals(e.getSource(), txtInicial)) {
            verificarIsNumber(txtInicial.getText());
        } else if (ToolMethods.isEquals(e.getSource(), txtFinal)) {
            verificarIsNumber(txtFinal.getText());
        }
    }

    /**
     * When the text is not a valid long, both range fields are cleared, whichever field lost
     * focus. A numeric value leaves both fields as they were.
     */
    private void verificarIsNumber(String numero) {
        if (!ToolString.isALongNumber(numero)) {
            txtInicial.setText("");
            txtFinal.setText("");
        }
    }
}
