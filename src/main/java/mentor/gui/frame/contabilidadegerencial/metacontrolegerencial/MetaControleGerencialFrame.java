/*
 * Edits one MetaControleGerencial record. The user picks an interval of periods and a management
 * index, and Calcular turns each plano.conta token in the index's line expressions into one table
 * row, with one value per period. Centre-of-cost variables named in those expressions are listed
 * in the Variáveis tab, where each one must get a centre of cost before the calculation runs.
 * Their real codes are substituted into the expressions before the tokens are resolved. Values
 * start at zero and can be prefilled from queried balances, either averaged over a month range or
 * taken from the same periods one year earlier, plus a readjustment percentage. Rows can also be
 * filled from a spreadsheet or exported to one, and screenToCurrentObject links every row and
 * value back to the record before it is saved.
 */
package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencialTipoData;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.metadashboardgerencial.EnumConstantsControleGerencial;
import com.touchcomp.basementor.model.impl.IndiceGerencialParams;
import com.touchcomp.basementor.model.impl.SaldoContaGerencial;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.IntervaloControleGer;
import com.touchcomp.basementor.model.vo.IntervaloControleGerPer;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.MetaControleGerLinha;
import com.touchcomp.basementor.model.vo.MetaControleGerLinhaVlr;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.parse.ExceptionParseObject;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.centrocusto.ServiceCentroCustoImpl;
import com.touchcomp.basementorservice.service.impl.indicegerencial.ServiceBuildIndiceGerencialImpl;
import com.touchcomp.basementorservice.service.impl.saldocontagerencial.ServiceSaldoContaGerencialImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.excel.ToolExcel;
import com.touchcomp.basementortools.tools.excel.model.ExcelSheet;
import com.touchcomp.basementortools.tools.excel.model.ExcelType;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model.MetasLinhasContColumnModel;
import mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model.MetasLinhasContGerTableModel;
import mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model.VariavelCentroCustoMetaControleGerencialColumnModel;
import mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model.VariavelCentroCustoMetaControleGerencialTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Besides being the edit panel, the instance is its own listener for several sources: changes in
 * the index finder, clicks on the Calcular button and the extra menu options all arrive in methods
 * of this class.
 */
public class MetaControleGerencialFrame extends BasePanel implements EntityChangedListener, ActionListener, ListSelectionListener, OptionMenuClass {

    private final static TLogger logger = TLogger.get(MetaControleGerencialFrame.class);
    private final String CHAVE_VALOR = "chave.valor";
    public static final int LINHA_SINAL = 1000;
    public static final int LINHA_INDICE_GER = 1001;
    public static final int LINHA_INDICE_GER_OBJ = 1000;
    /**
     * Passed as the third argument to every column added in createColumnTable, for the description
     * column and for each period column alike.
     */
    public static final int VALOR_APURADO = 5;
    /**
     * Kept outside the widgets so that a record loaded by currentObjectToScreen carries its update
     * timestamp into the new object that screenToCurrentObject builds. clearScreen resets it to
     * null.
     */
    private java.sql.Timestamp dataAtualizacao;
    /**
     * Used only to list the centre-of-cost variables of the chosen index, in
     * preencherVariaveisCentroCusto.
     */
    private ServiceBuildIndiceGerencialImpl service = (ServiceBuildIndiceGerencialImpl) Context.get(ServiceBuildIndiceGerencialImpl.class);

    /**
     * The order matters. The widgets must exist before initFields wires them, initData then fills
     * the company range, and initTableVariaveis replaces the placeholder model that layout put on
     * the variables table.
     */
    public MetaControleGerencialFrame() {
        initComponents();
        initFields();
        initData();
        initTableVariaveis();
        tblValores.setDontController();
    }

    /**
     * Builds the widget tree. pnlConteudo holds the identification fields, the period combo, the
     * index finder, the history option with its parameter panel and the Calcular button. Below it,
     * a tabbed pane shows the values table and the variables table.
     */
    private void initComponents() {

        groupTipoMedia = new ContatoButtonGroup();
        groupTipoLancamento = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlConteudo = new ContatoPanel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlParametros = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        pnlEmpresa = new RangeEntityFinderFrame();
        contatoPanel3 = new ContatoPanel();
        pnlMeses = new ContatoPanel();
        txtMes1 = new ContatoPeriodTextField();
        txtMes2 = new ContatoPeriodTextField();
        contatoPanel1 = new ContatoPanel();
        pnlTipoMeta = new ContatoPanel();
        rdbMedia = new ContatoRadioButton();
        rdbMesmoPeriodo = new ContatoRadioButton();
        contatoLabel4 = new ContatoLabel();
        txtPercentualReajuste = new ContatoDoubleTextField();
        pnlTipoRelatorio1 = new ContatoPanel();
        rdbCompetencia = new ContatoRadioButton();
        rdbLiquidacao = new ContatoRadioButton();
        contatoPanel6 = new ContatoPanel();
        rdbDataCadastro = new ContatoRadioButton();
        rdbDataPrevista = new ContatoRadioButton();
        pnlIndiceGerencial = new SearchEntityFrame();
        chcCalcularHistoricos = new ContatoCheckBox();
        btnCalcular = new ContatoConfirmButton();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        lblPeriodo = new ContatoLabel();
        cmbPeriodos = new ContatoComboBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        scrollValores = new JScrollPane();
        tblValores = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblVariaveisCentroCusto = new ContatoTable();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlConteudo.add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Identificador");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        pnlConteudo.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlConteudo.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        pnlConteudo.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlParametros.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlParametros.add(pnlEmpresa, gridBagConstraints);

        pnlMeses.setBorder(BorderFactory.createTitledBorder("Intervalo Mêses"));
        pnlMeses.add(txtMes1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlMeses.add(txtMes2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(pnlMeses, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlParametros.add(contatoPanel3, gridBagConstraints);

        pnlTipoMeta.setBorder(BorderFactory.createTitledBorder("Tipo Pesquisa"));

        // Both radios share groupTipoMedia, so only one can be selected. Which one is selected
        // sets the history mode read in processarIndicesGerenciaisInternal.
        groupTipoMedia.add(rdbMedia);
        rdbMedia.setText("Média");
        pnlTipoMeta.add(rdbMedia, new GridBagConstraints());

        groupTipoMedia.add(rdbMesmoPeriodo);
        rdbMesmoPeriodo.setText("Mesmo período do ano anterior");
        pnlTipoMeta.add(rdbMesmoPeriodo, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlParametros.add(pnlTipoMeta, gridBagConstraints);

        contatoLabel4.setText("Percentual Reajuste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlParametros.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlParametros.add(txtPercentualReajuste, gridBagConstraints);

        pnlTipoRelatorio1.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Lançamento", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoRelatorio1.setMinimumSize(new Dimension(325, 50));
        pnlTipoRelatorio1.setPreferredSize(new Dimension(325, 50));

        // Competência or Liquidação sets the launch type passed to the balance queries in
        // setarMediaMeta and getSaldos.
        groupTipoLancamento.add(rdbCompetencia);
        rdbCompetencia.setText("Competência");
        pnlTipoRelatorio1.add(rdbCompetencia, new GridBagConstraints());

        groupTipoLancamento.add(rdbLiquidacao);
        rdbLiquidacao.setText("Liquidação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 21, 0, 0);
        pnlTipoRelatorio1.add(rdbLiquidacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParametros.add(pnlTipoRelatorio1, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Tipo Data"));

        // This pair sets the date type for the same balance queries, either data
        // cadastro/competência or data prevista.
        contatoButtonGroup1.add(rdbDataCadastro);
        rdbDataCadastro.setText("Data cadastro/competência");
        contatoPanel6.add(rdbDataCadastro, new GridBagConstraints());

        contatoButtonGroup1.add(rdbDataPrevista);
        rdbDataPrevista.setText("Data Prevista");
        contatoPanel6.add(rdbDataPrevista, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 3, 0);
        pnlParametros.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlConteudo.add(pnlParametros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 2, 0);
        pnlConteudo.add(pnlIndiceGerencial, gridBagConstraints);

        // When this box is ticked, calcularMensal also fills values from past balances.
        chcCalcularHistoricos.setText("Buscar valores meses anteriores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConteudo.add(chcCalcularHistoricos, gridBagConstraints);

        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(100, 20));
        btnCalcular.setPreferredSize(new Dimension(100, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 22;
        pnlConteudo.add(btnCalcular, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlConteudo.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlConteudo.add(txtDataCadastro, gridBagConstraints);

        lblPeriodo.setText("Períodos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlConteudo.add(lblPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlConteudo.add(cmbPeriodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlConteudo, gridBagConstraints);

        scrollValores.setViewportView(tblValores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(scrollValores, gridBagConstraints);

        contatoTabbedPane1.addTab("Valores", contatoPanel4);

        contatoPanel5.setMinimumSize(new Dimension(200, 150));
        contatoPanel5.setPreferredSize(new Dimension(200, 150));

        jScrollPane2.setMinimumSize(new Dimension(452, 402));

        // Placeholder model with four empty rows. initTableVariaveis later replaces both this
        // model and the column model.
        tblVariaveisCentroCusto.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null},
                {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblVariaveisCentroCusto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Variáveis", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Wires behaviour onto the widgets built above. It registers pnlParametros with the history
     * box and pnlMeses with the Média radio, and makes the index finder report changes to this
     * instance. Liquidação and data cadastro start selected, so the balance queries get a launch
     * type and a date type even if the user never touches those radios.
     */
    private void initFields() {
        chcCalcularHistoricos.addComponentToControlVisibility(pnlParametros);
        rdbMedia.addComponentToControlVisibility(pnlMeses);
        pnlIndiceGerencial.addEntityChangedListener(this);
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        pnlIndiceGerencial.setBaseDAO(DAOFactory.getInstance().getDAOIndiceGerencial());
        btnCalcular.addActionListener(this);
        tblValores.setReadWrite();
        rdbLiquidacao.setSelected(true);
        tblValores.setRowHeight(30);
        tblValores.getSelectionModel().setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        rdbDataCadastro.setSelected(true);
    }

    @Override
    public void currentObjectToScreen() {
        MetaControleGerencial vo = (MetaControleGerencial) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            cmbPeriodos.setSelectedItem(vo.getIntervaloControleGer());
            pnlIndiceGerencial.setCurrentObject(vo.getIndiceGerencial());
            pnlIndiceGerencial.currentObjectToScreen();
            createColumnTable(vo.getIntervaloControleGer());
            tblValores.addRows(vo.getMetasLinhas(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        MetaControleGerencial vo = new MetaControleGerencial();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setIndiceGerencial((IndiceGerencial) pnlIndiceGerencial.getCurrentObject());
        vo.setIntervaloControleGer((IntervaloControleGer) cmbPeriodos.getSelectedItem());
        vo.setMetasLinhas(getMetas(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOMetaControleGerencial();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlIndiceGerencial)) {
            preencherVariaveis();
        }
    }


    private void processarIndicesGerenciais() {
        // Wraps the calculation in a MentorRunnable labelled Calculando... and hands it to the
        // main frame's registerStartMentorRunnable, instead of calling
        // processarIndicesGerenciaisInternal here directly.
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando...") {
            @Override
            public void run() {
                processarIndicesGerenciaisInternal();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    private void processarIndicesGerenciaisInternal() {
        // Reads every input first, then checks them in order: the index, the period interval and,
        // only when history is requested, both ends of the company range. In Média mode it also
        // checks both months and their order. The first failing check shows a message, focuses its
        // field and stops.
        IndiceGerencial indice = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();
        Long emp1 = (Long) pnlEmpresa.getIdentificadorCodigoInicial();
        Long emp2 = (Long) pnlEmpresa.getIdentificadorCodigoFinal();
        Date dataIn = txtMes1.getInitialDate();
        Date dataFinal = txtMes2.getFinalDate();
        IntervaloControleGer intervalo = (IntervaloControleGer) cmbPeriodos.getSelectedItem();
        // Média is the default history mode, and only a selected Mesmo período radio switches it.
        short tipoHistorico = EnumConstantsControleGerencial.TIPO_META_CONTROLE_MEDIA.getValue();
        Double percReajuste = txtPercentualReajuste.getDouble();
        if (rdbMesmoPeriodo.isSelected()) {
            tipoHistorico = EnumConstantsControleGerencial.TIPO_META_CONTROLE_MESMO_PERIODO.getValue();
        }


        if (indice == null) {
            DialogsHelper.showInfo("Informe o indice gerencial.");
            pnlIndiceGerencial.requestFocus();
            return;
        }
        if (intervalo == null) {
            DialogsHelper.showInfo("Informe o periodo.");
            cmbPeriodos.requestFocus();
            return;
        }
        if (chcCalcularHistoricos.isSelected()) {
            if (emp1 == null) {
                DialogsHelper.showInfo("Informe a empresa inicial.");
                pnlEmpresa.requestFocus();
                return;
            }
            if (emp2 == null) {
                DialogsHelper.showInfo("Informe a empresa final.");
                pnlEmpresa.requestFocus();
                return;
            }
            if (rdbMedia.isSelected()) {
                if (txtMes1.getInitialDate() == null) {
                    DialogsHelper.showInfo("Informe o periodo inicial.");
                    txtMes1.requestFocus();
                    return;
                }
                if (txtMes2.getFinalDate() == null) {
                    DialogsHelper.showInfo("Informe o periodo final.");
                    txtMes2.requestFocus();
                    return;
                }
                // Rejects a final month whose end date falls before the end date of the initial
                // month.
                if (txtMes2.getFinalDate().before(txtMes1.getFinalDate())) {
                    DialogsHelper.showInfo("Periodo final deve ser maior que o período inicial.");
                    txtMes2.requestFocus();
                    return;
                }
            }
        }

        // Every variable row must have a centre of cost before any expression is rewritten,
        // because getTextoCentroCusto reads the code of the matched row's centre of cost.
        if (tblVariaveisCentroCusto.getObjects() != null) {
            for (Object o : tblVariaveisCentroCusto.getObjects()) {
                IndiceGerencialParams.VarCentroCusto h = (IndiceGerencialParams.VarCentroCusto) o;
                if (h.getCentroCusto() == null) {
                    DialogsHelper.showError("Informe o valor para todas as variáveis de Centro de Custo!");
                    return;
                }
            }
        }

        // Any exception from the calculation is logged and reported with one generic message.
        // addRows is the last step of calcularMensal, so rows built before the failure never reach
        // the table.
        try {
            calcularMensal(intervalo, indice, emp1, emp2, dataIn, dataFinal,
                    chcCalcularHistoricos.isSelectedFlag(), tipoHistorico, percReajuste, tblVariaveisCentroCusto.getObjects());
            tblValores.clearSelection();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os dados.");
        }
    }

    private void processMensal() {
        // Presets the month range to the whole current year: the first field gets January with day
        // 1, the second December with day 31. The calendar only recomputes fields on getTime, so
        // setting day 31 before the month still gives the last day of December, even when the
        // current month is shorter.
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(new Date());
        g.set(GregorianCalendar.DAY_OF_MONTH, 1);
        g.set(GregorianCalendar.MONTH, GregorianCalendar.JANUARY);
        txtMes1.setPeriod(g.getTime());
        g.setTime(new Date());
        g.set(GregorianCalendar.DAY_OF_MONTH, 31);
        g.set(GregorianCalendar.MONTH, GregorianCalendar.DECEMBER);
        txtMes2.setPeriod(g.getTime());
    }

    private void initData() {
        // Both ends of the company range start at the logged-in company, so by default the query
        // covers a single company.
        pnlEmpresa.setCurrentObjectInicial(StaticObjects.getLogedEmpresa());
        pnlEmpresa.setCurrentObjectFinal(StaticObjects.getLogedEmpresa());
        pnlEmpresa.currentObjectToScreen();
    }

    private void createColumnTable(IntervaloControleGer intervalo) {
        // Replaces the model and the column model on every call. It then adds column 0 for the
        // description and one column per period, numbered 1, 2 and so on in the interval's order,
        // so an interval with three periods gives columns 0 to 3. The value lists built by
        // processData follow the same period order.
        tblValores.setModel(new MetasLinhasContGerTableModel(null));
        tblValores.setColumnModel(new MetasLinhasContColumnModel());
        MetasLinhasContColumnModel column = (MetasLinhasContColumnModel) tblValores.getColumnModel();
        int i = 1;
        column.addColumn(0, true, VALOR_APURADO, "Descrição");
        for (IntervaloControleGerPer per : intervalo.getIntervalos()) {
            column.addColumn(i, true, VALOR_APURADO, per.getDescricao());
            i++;
        }
    }


    private void calcularMensal(IntervaloControleGer intervalo, IndiceGerencial indice, Long emp1, Long emp2, Date dataMetaIn, Date dataMetaFinal, Short calcularHistorico, short tipoPesquisa, double percRejuste, List variaveisCentroCusto) throws ExceptionService, SQLException {
        // The steps run in a fixed order: columns, rows from the index, one zero value per period
        // on every row, the optional history fill, then the table. The history fill must come
        // after processData, because setSaldo and setarMediaMesmoPeriodo only write into value
        // entries that already exist.
        createColumnTable(intervalo);
        LinkedList link = getPlanoContas(indice, variaveisCentroCusto);
        for (IntervaloControleGerPer per : intervalo.getIntervalos()) {
            processData(link, per);
        }
        // The flag arrives from isSelectedFlag as a Short. Only the value 1 triggers the history
        // fill, and null skips it.
        if (calcularHistorico != null && calcularHistorico == 1) {
            setMetasAnteriores(intervalo, dataMetaIn, dataMetaFinal, emp1, emp2, link, tipoPesquisa, percRejuste);
        }
        tblValores.addRows(link, false);
    }

    private LinkedList criarMetaControleGerLinha(LinkedHashSet planoContas) {
        LinkedList l = new LinkedList();
        for (Object o : planoContas) {
            MetaControleGerLinha m = new MetaControleGerLinha();
            m.setPlanoContaGerencial((PlanoContaGerencial) o);
            l.add(m);
        }
        return l;
    }

    private void processData(LinkedList<MetaControleGerLinha> processedData, IntervaloControleGerPer per) {
        // Appends one value entry per row for the given period, starting at 0.0. After the loop in
        // calcularMensal, each row therefore holds one entry per period, in period order.
        for (MetaControleGerLinha aux : processedData) {
            MetaControleGerLinhaVlr valores = new MetaControleGerLinhaVlr();
            valores.setValorMeta(0.0);
            valores.setIntervaloControleGerPer(per);
            aux.getValoresLinhas().add(valores);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the Calcular button is handled here; events from other sources are ignored.
        if (e.getSource().equals(btnCalcular)) {
            processarIndicesGerenciais();
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        initData();
        processMensal();
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
    }

    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Destacar Janela"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Importar"));
        op.add(OptionMenu.newInstance().setIdOption(3).setTexto("Exportar"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            destacarJanela();
        }
        if (option.getIdOption() == 2) {
            importar();
        }
        if (option.getIdOption() == 3) {
            exportar();
        }
    }

    private void destacarJanela() {
        // Shows the main content panel on its own in a dialog sized by the main frame's
        // getMaxSizeOnScreen. The panel is removed from this frame first so it can become the
        // dialog's content pane. The code after setVisible then adds it back here with full fill
        // and weight.
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setTitle("Planejamento");
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setLocationRelativeTo(null);
        remove(pnlConteudo);
        cd.setContentPane(pnlConteudo);
        cd.setVisible(true);
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = 1;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.fill = GridBagConstraints.BOTH;
        g.weightx = 1.0;
        g.weighty = 1.0;
        add(pnlConteudo, g);
    }

    private LinkedList getPlanoContas(IndiceGerencial indice, List variaveisCentroCusto) throws ExceptionService, SQLException {
        // Collects the rows for the values table. Each index line's expression first has its
        // centre-of-cost variables replaced by real codes, then every token in it is resolved to
        // an account and an optional centre of cost. Rows come out in the order their tokens first
        // appear, and criaAddPCGer drops duplicates.
        LinkedList linhas = new LinkedList();
        for (Object obj : indice.getLinhas()) {
            LinhasIndiceGerencial linha = (LinhasIndiceGerencial) obj;
            String exp = getReplaceCentroCustoExpressao(linha.getExpressao(), variaveisCentroCusto);
            getPCCentroCusto(linhas, exp);
        }
        return linhas;
    }

    private void getPCCentroCusto(LinkedList linhas, String exp) throws ExceptionService, SQLException {
        // A null expression adds no rows.
        if (exp == null) {
            return;
        }
        List token = ToolString.getReplaceTokens(exp);
        for (Object o : token) {
            StringToken sk = (StringToken) o;
            getFixedValue(sk.getChave(), linhas);
        }
    }

    /**
     * Only keys starting with plano.conta add rows; other tokens are ignored, and the return value
     * is always null. The text after the first underscore is the account code, and a second
     * underscore splits off a centre of cost. So plano.conta_123_456 gives account 123 and centre
     * 456, while plano.conta_123 gives account 123 with no centre.
     */
    private Object getFixedValue(String chave, LinkedList linhas) throws ExceptionService, SQLException {
        if (chave.startsWith("plano.conta")) {
            String codigoPC = chave.substring(chave.indexOf("_") + 1);
            String centroCusto = null;
            // indexOf must be above zero, so an underscore at the very start of the remainder does
            // not split off a centre of cost.
            if (codigoPC.indexOf("_") > 0) {
                int aux = codigoPC.indexOf("_");
                centroCusto = codigoPC.substring(aux + 1);
                codigoPC = codigoPC.substring(0, aux);
            }
            PlanoContaGerencial pc = getPlanoConta(codigoPC);
            CentroCusto cc = getCentroCusto(centroCusto);
            criaAddPCGer(pc, cc, linhas);
        }
        return null;
    }

    /**
     * Resolves the centre-of-cost part of a token in one of three ways. A numeric string that
     * passes the 9-length check is looked up by codigo, and any other numeric string by primary
     * key. Anything else is treated as a variable name in the Variáveis table and gives the centre
     * of cost chosen on that row. A null input, or a name with no matching row, gives null, so the
     * row is treated as having no centre of cost.
     */
    private CentroCusto getCentroCusto(String centroCusto) throws ExceptionService {
        if (centroCusto == null) {
            return null;
        }
        ServiceCentroCustoImpl serviceCentroCusto = (ServiceCentroCustoImpl) ConfApplicationContext.getBean(ServiceCentroCustoImpl.class);
        if (ToolMethods.isStrWithDataLength(centroCusto, 9) && ToolString.isAIntegerNumber(centroCusto)) {
            return serviceCentroCusto.findByCodigo(centroCusto);
        } else if (ToolString.isAIntegerNumber(centroCusto)) {
            return (CentroCusto) serviceCentroCusto.get(Long.valueOf(centroCusto));
        } else {
            for (Object ob : tblVariaveisCentroCusto.getObjects()) {
                IndiceGerencialParams.VarCentroCusto h = (IndiceGerencialParams.VarCentroCusto) ob;
                if (ToolMethods.isEquals(h.getVariavel(), centroCusto)) {
                    return h.getCentroCusto();
                }
            }
        }
        return null;
    }

    /**
     * Looks up the account by its codigo field, expecting a single result. When this returns null,
     * criaAddPCGer skips the token.
     */
    private PlanoContaGerencial getPlanoConta(String codigoPC) throws ExceptionService {
        return (PlanoContaGerencial) CoreService.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getPlanoContaGerencialDAO(), "codigo", codigoPC, 0);
    }

    /**
     * Dispatches on the history mode. Média spreads one balance over all periods; any other value
     * reads each period's balance from one year earlier.
     */
    private void setMetasAnteriores(IntervaloControleGer intervalo, Date dataMetaIn, Date dataMetaFim, Long emp1, Long emp2, LinkedList link, short tipoPesquisa, double percRejuste) throws ExceptionService {
        if (tipoPesquisa == EnumConstantsControleGerencial.TIPO_META_CONTROLE_MEDIA.getValue()) {
            setarMediaMeta(dataMetaIn, dataMetaFim, emp1, emp2, link, percRejuste);
        } else {
            setarMediaMesmoPeriodo(intervalo, emp1, emp2, link, percRejuste);
        }
    }

    /**
     * Queries balances once for the whole month range, using the launch type and date type taken
     * from the radios, then hands the results to setSaldo.
     */
    private void setarMediaMeta(Date dataIn, Date dataFinal, Long emp1, Long emp2, LinkedList link, Double percReajuste) throws ExceptionService {
        ServiceSaldoContaGerencialImpl serviceSaldo = (ServiceSaldoContaGerencialImpl) Context.get(ServiceSaldoContaGerencialImpl.class);
        EnumTipoLancamentoCTBGerencial tipoLacamento = EnumTipoLancamentoCTBGerencial.LIQUIDACAO;
        if (rdbCompetencia.isSelected()) {
            tipoLacamento = EnumTipoLancamentoCTBGerencial.COMPETENCIA;
        }

        Short tipoData = EnumLancamentoCTBGerencialTipoData.TIPO_DATA_PREVISTA.getValue();
        if (rdbDataCadastro.isSelected()) {
            tipoData = EnumLancamentoCTBGerencialTipoData.TIPO_DATA_CADASTRO_COMP.getValue();
        }

        List saldosMedios = serviceSaldo.findSaldoGerencial(dataIn, dataFinal, "010000000000000", "999999999999999",
                emp1, emp2, Short.valueOf(EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue()),
                Short.valueOf(EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue()),
                tipoLacamento, tipoData);
        setSaldo(link, saldosMedios, percReajuste);
    }

    /**
     * Only rows without a centre of cost are filled; rows with one keep the values they had, and
     * so do rows whose account has no balance. The account's balance is split evenly across the
     * row's periods, then raised by the percentage. A balance of 1200 over 12 periods at 10
     * percent gives 100 + 10 = 110 in each period, and a negative percentage lowers the value.
     */
    private void setSaldo(List link, List saldosMedios, double percReajuste) {
        for (Object ob : link) {
            MetaControleGerLinha meta = (MetaControleGerLinha) ob;
            if (meta.getCentroCusto() == null) {
                SaldoContaGerencial saldo = getSaldo(meta.getPlanoContaGerencial(), saldosMedios);
                if (saldo != null) {
                    for (MetaControleGerLinhaVlr m : meta.getValoresLinhas()) {
                        Double saldoAtual = saldo.getSaldoAtual() / meta.getValoresLinhas().size();
                        //saldoAtual indica que a divisao em meses é igual.
                        m.setValorMeta(saldoAtual + ((percReajuste / 100) * (saldoAtual)));
                    }
                }
            }
        }
    }

    /**
     * Matches by account code, trimmed and ignoring case, and returns the first match. A null list
     * gives null.
     */
    private SaldoContaGerencial getSaldo(PlanoContaGerencial planoContaGerencial, List saldosMedios) {
        if (saldosMedios == null) {
            return null;
        }
        for (Object o : saldosMedios) {
            SaldoContaGerencial s = (SaldoContaGerencial) o;
            if (planoContaGerencial.getCodigo().trim().equalsIgnoreCase(s.getCodigo().trim())) {
                return s;
            }
        }
        return null;
    }

    /**
     * For each row without a centre of cost, each period's value becomes the same account's
     * balance in the matching period one year earlier, plus the percentage: 500 at 20 percent
     * gives 600. The lookup key is the period object that processData stored on the value entry,
     * which is the same object getSaldos used as the map key. Periods with no balance for the
     * account keep their value.
     */
    private void setarMediaMesmoPeriodo(IntervaloControleGer intervalo, Long emp1, Long emp2, LinkedList link, double percRejuste) throws ExceptionService {
        HashMap saldos = getSaldos(intervalo, emp1, emp2);
        for (Object ob : link) {
            MetaControleGerLinha meta = (MetaControleGerLinha) ob;
            if (meta.getCentroCusto() == null) {
                for (MetaControleGerLinhaVlr m : meta.getValoresLinhas()) {
                    List saldosGerenciais = (List) saldos.get(m.getIntervaloControleGerPer());
                    SaldoContaGerencial saldo = getSaldo(meta.getPlanoContaGerencial(), saldosGerenciais);
                    if (saldo != null) {
                        m.setValorMeta(saldo.getSaldoAtual() + (percRejuste / 100) * (saldo.getSaldoAtual()));
                    }
                }
            }
        }
    }

    /**
     * Runs one balance query per period of the interval, each over the period's start and end
     * dates shifted back one year, and stores the results keyed by the period object.
     */
    private HashMap getSaldos(IntervaloControleGer intervalo, Long emp1, Long emp2) throws ExceptionService {
        HashMap saldos = new HashMap();
        ServiceSaldoContaGerencialImpl serviceSaldo = (ServiceSaldoContaGerencialImpl) Context.get(ServiceSaldoContaGerencialImpl.class);
        EnumTipoLancamentoCTBGerencial tipoLacamento = EnumTipoLancamentoCTBGerencial.LIQUIDACAO;
        if (rdbCompetencia.isSelected()) {
            tipoLacamento = EnumTipoLancamentoCTBGerencial.COMPETENCIA;
        }

        Short tipoData = EnumLancamentoCTBGerencialTipoData.TIPO_DATA_PREVISTA.getValue();
        if (rdbDataCadastro.isSelected()) {
            tipoData = EnumLancamentoCTBGerencialTipoData.TIPO_DATA_CADASTRO_COMP.getValue();
        }

        for (IntervaloControleGerPer per : intervalo.getIntervalos()) {
            List saldosMedios = serviceSaldo.findSaldoGerencial(getDataAnoAnterior(per.getDataInicial()),
                    getDataAnoAnterior(per.getDataFinal()), "010000000000000", "999999999999999",
                    emp1, emp2, Short.valueOf(EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue()),
                    Short.valueOf(EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue()),
                    tipoLacamento, tipoData);
            saldos.put(per, saldosMedios);
        }
        return saldos;
    }

    /**
     * Sets the parent record on every row and the row on every value entry, so the object graph is
     * linked both ways before saving. It returns the table's own list.
     */
    private List<MetaControleGerLinha> getMetas(MetaControleGerencial vo) {
        for (Object o : tblValores.getObjects()) {
            MetaControleGerLinha linha = (MetaControleGerLinha) o;
            linha.setMetaControleGerencial(vo);
            for (MetaControleGerLinhaVlr vlr : linha.getValoresLinhas()) {
                vlr.setMetaControleGerLinha(linha);
            }
        }
        return tblValores.getObjects();
    }

    @Override
    public boolean isValidBeforeSave() {
        MetaControleGerencial vo = (MetaControleGerencial) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIntervaloControleGer());
        if (!retValue) {
            DialogsHelper.showError("Campo intervalo controle gerencial é obrigatório.");
            cmbPeriodos.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIndiceGerencial());
        if (!retValue) {
            DialogsHelper.showError("Campo índice gerencial é obrigatório.");
            pnlIndiceGerencial.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List periodos = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOIntervaloControleGer());
            cmbPeriodos.setModel(new DefaultComboBoxModel(periodos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os periodos/intervalos gerenciais.");
        }
    }

    /**
     * Moves the date back one calendar year, keeping month, day and time. With the default lenient
     * calendar, a leap day that has no match in the earlier year rolls over to the first day of
     * the following month.
     */
    private Date getDataAnoAnterior(Date dataInicial) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(dataInicial);
        gc.set(GregorianCalendar.YEAR, (gc.get(GregorianCalendar.YEAR) - 1));
        return gc.getTime();
    }

    /**
     * Adds a row for the account and centre of cost unless a row with the same pair already
     * exists. Two rows match when their accounts are equal and either both centres are null or
     * both are set and equal. A null account adds nothing.
     */
    private void criaAddPCGer(PlanoContaGerencial pc, CentroCusto cc, LinkedList<MetaControleGerLinha> linhas) {
        if (pc == null) {
            return;
        }
        boolean achou = false;
        for (MetaControleGerLinha aux : linhas) {
            boolean b = pc.equals(aux.getPlanoContaGerencial());
            if (b && (aux.getCentroCusto() == null && cc == null)) {
                b = true;
            } else if (b && (cc != null && aux.getCentroCusto() != null && aux.getCentroCusto().equals(cc))) {
                b = true;
            } else {
                b = false;
            }
            if (b) {
                achou = b;
                break;
            }
        }
        if (!achou) {
            MetaControleGerLinha m = new MetaControleGerLinha();
            m.setCentroCusto(cc);
            m.setPlanoContaGerencial(pc);
            linhas.add(m);
        }
    }

    /**
     * Only a selected index triggers this; clearing the finder leaves the variables table as it
     * was.
     */
    private void preencherVariaveis() {
        if (pnlIndiceGerencial.getCurrentObject() != null) {
            try {
                IndiceGerencial i = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();
                preencherVariaveisCentroCusto(i);
            } catch (ExceptionInvalidData ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Builds one row per variable name, with the centre of cost left empty for the user to fill
     * through the button column. When the index has no variables, the table is not touched.
     */
    private void preencherVariaveisCentroCusto(IndiceGerencial i) throws ExceptionInvalidData {
        List<String> variaveis = service.getVarCentroCusto(i);
        if (variaveis != null && !variaveis.isEmpty()) {
            List<IndiceGerencialParams.VarCentroCusto> dados = new ArrayList<>();

            for (Object o : variaveis) {
                String variavel = (String) o;
                IndiceGerencialParams.VarCentroCusto h = new IndiceGerencialParams.VarCentroCusto();
                h.setVariavel(variavel);
                dados.add(h);
            }
            tblVariaveisCentroCusto.addRows(dados, false);

        }
    }

    /**
     * Installs the real model and column model on the variables table. The model's setValueAt only
     * repaints the table. Column 2 is a button column, and its clicks go to the model itself,
     * registered as the column's listener.
     */
    private void initTableVariaveis() {
        tblVariaveisCentroCusto.setModel(new VariavelCentroCustoMetaControleGerencialTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                tblVariaveisCentroCusto.repaint();
            }
        });

        tblVariaveisCentroCusto.setColumnModel(new VariavelCentroCustoMetaControleGerencialColumnModel());
        tblVariaveisCentroCusto.setReadWrite();
        ContatoButtonColumn bt = new ContatoButtonColumn(tblVariaveisCentroCusto, 2, "Pesq. Centro Custo");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblVariaveisCentroCusto.getModel());
    }

    /**
     * Rewrites the expression so that centre-of-cost variables inside plano.conta tokens become
     * real centre-of-cost codes, leaving other tokens unchanged. A null expression gives an empty
     * string. Each token key that getReplaceExpressao can rewrite is replaced with replaceAll by
     * the text it returns.
     */
    private String getReplaceCentroCustoExpressao(String expressao, List variaveisCentroCusto) throws ExceptionService {
        if (expressao == null) {
            return "";
        }
        List token = ToolString.getReplaceTokens(expressao);
        Map<StringToken, Object> parans = new HashMap<StringToken, Object>();
        for (Object o : token) {
            StringToken sk = (StringToken) o;
            String valorCentroCustoVariavel = getReplaceExpressao(sk.getChave(), variaveisCentroCusto);
            if (valorCentroCustoVariavel != null) {
                expressao = expressao.replaceAll(sk.getChave(), valorCentroCustoVariavel);
            }
        }
        return expressao;
    }

    /**
     * Keeps the first 27 characters of the key and appends an underscore and the resolved code.
     * For a key whose part after the account names a variable mapped to a centre with code 42, the
     * result is that 27-character head followed by _42. Keys with no centre part, or whose part
     * does not resolve, give null and are left unchanged.
     */
    private String getReplaceExpressao(String chave, List variaveisCentroCusto) throws ExceptionService {
        if (chave.startsWith("plano.conta")) {
            //prefixo plano.conta_ mais o codigo da conta
            String temp = chave.substring(0, 27);
            String codigoPC = chave.substring(chave.indexOf("_") + 1);
            String centroCusto = null;
            if (codigoPC.indexOf("_") > 0) {
                int aux = codigoPC.indexOf("_");
                centroCusto = codigoPC.substring(aux + 1);
            }
            String cc = getTextoCentroCusto(centroCusto, variaveisCentroCusto);
            if (cc != null) {
                return temp + "_" + cc;
            }
        }
        return null;
    }

    /**
     * Returns null for a nine-character numeric part, which getCentroCusto already looks up by
     * code, and for a name with no matching variable row. Otherwise it returns the code of the
     * centre chosen on the matching row. A numeric part of any other length is also looked up as a
     * variable name.
     */
    private String getTextoCentroCusto(String centroCusto, List variaveisCentroCusto) {
        if (centroCusto != null) {
            Boolean isCodigo = true;
            try {
                Long.valueOf(Long.parseLong(centroCusto));
            } catch (NumberFormatException ex) {
                isCodigo = false;
            }
            if (centroCusto.trim().length() == 9 && isCodigo) {
                return null;
            } else {
                for (Object o : variaveisCentroCusto) {
                    IndiceGerencialParams.VarCentroCusto h = (IndiceGerencialParams.VarCentroCusto) o;
                    if (ToolMethods.isEquals(h.getVariavel(), centroCusto)) {
                        return h.getCentroCusto().getCodigo();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        tblValores.setReadWrite();
    }

    private void importar() {
        // Reads goals from a spreadsheet into the rows already in the table. It needs rows from
        // Calcular and a chosen interval, then asks for the account and centre-of-cost columns, a
        // last row, and one column for each period. All values are zeroed before reading. Each
        // sheet row then adds its amounts to the table row with the same digits-only account and
        // centre codes, so repeated sheet rows for one pair are summed. Problems are collected and
        // shown together at the end.
        try {
            //Ler excel
            File data = ContatoFileChooserUtilities.getFileToLoad();
            if (!data.exists()) {
                return;
            }
            // Suggested column numbers start at 2 and grow by one per prompt. For periods, the
            // suggestion follows the last answer, so entering 5 for the first period proposes 6
            // for the next.
            Integer i = 2; //Coluna

            //Linhas
            List<MetaControleGerLinha> linhas = tblValores.getObjects();
            IntervaloControleGer inter = (IntervaloControleGer) this.cmbPeriodos.getSelectedItem();

            if (linhas.isEmpty()) {
                DialogsHelper.showInfo("Clique em calcular para carregar as linhas.");
                return;
            }
            if (inter == null) {
                DialogsHelper.showInfo("Selecione um intervalo.");
                return;
            }
            ExcelSheet ex = ToolExcel.read(data);
            // Column numbers are typed 1-based and stored 0-based, so typing 2 reads cell index 1.
            int colConta = ((Integer) ContatoDialogsHelper.showInputInt("Informe a coluna do código da conta", i)).intValue() - 1;
            i++;
            int colCentroCusto = ((Integer) ContatoDialogsHelper.showInputInt("Informe a coluna do código do centro de custo", i)).intValue() - 1;
            i++;

            // An entry of 0 means no limit; any other value keeps only rows whose index is below
            // it.
            int maxLine
                    = ((Integer) ContatoDialogsHelper.showInputInt("Informe até que linha pretende realizar a leitura. Informar a linha é importante para evitar a tentativa de leitura de linhas vazias.", 0));

            HashMap<IntervaloControleGerPer, Integer> colunas = new HashMap<IntervaloControleGerPer, Integer>();
            for (IntervaloControleGerPer intervalo : inter.getIntervalos()) {
                i = (Integer) ContatoDialogsHelper.showInputInt("Informe a coluna do referente ao periodo " + intervalo, i);
                // Cancelling a period prompt ends the import before any value is zeroed, so the
                // table stays as it was.
                if (i == null) {
                    return;
                }
                colunas.put(intervalo, i.intValue() - 1);
                i++;
            }

            //Zerou
            for (MetaControleGerLinha linha : linhas) {
                for (MetaControleGerLinhaVlr valoresLinha : linha.getValoresLinhas()) {
                    valoresLinha.setValorMeta(Double.valueOf(0.0));
                }
            }

            StringBuilder sb = new StringBuilder();
            for (ExcelSheet.Row row : ex.getRowsExceptHead()) {
                // With maxLine 10, rows with index 0 to 9 are read. The message for an unmatched
                // row shows the index plus one.
                if (row.getIndex() < maxLine || maxLine == 0) {
                    // Only digits are compared, so a cell holding 1.01.001 matches an account
                    // stored as 101001. A table row without a centre of cost matches a sheet row
                    // whose centre cell has no digits.
                    String codConta = ToolString.onlyNumbers(row.getCell(colConta).asString());
                    String codCentroCusto = ToolString.onlyNumbers(row.getCell(colCentroCusto).asString());

                    Optional<MetaControleGerLinha> found
                            = linhas.stream().filter(item -> {
                                String codCC = "";
                                if (item.getCentroCusto() != null) {
                                    codCC = ToolString.onlyNumbers(item.getCentroCusto().getCodigo());
                                }
                                return ToolMethods.isEquals(codConta, ToolString.onlyNumbers(item.getPlanoContaGerencial().getCodigo()))
                                        && ToolMethods.isEquals(codCC, codCentroCusto);
                            })
                            .findFirst();
                    if (!found.isPresent()) {
                        sb.append("* Não foi encontrado no indice, Plano de contas e centro de custo com os códigos: " + codConta + "/" + codCentroCusto + " Linha: " + (row.getIndex() + 1) + "\n");
                    } else {
                        vinculaValores(found.get(), row, colunas, sb);
                    }
                }
            }

            // The summary dialog appears even when no problem was found.
            DialogsHelper.showBigInfo("Problemas encontrados:\n\n" + sb.toString());
            tblValores.repaint();
        } catch (Exception ex) {
            logger.error(ex);
            DialogsHelper.showInfo("Erro ao processar o arquivo: " + ex.getMessage());
        }
    }

    /**
     * For each mapped period, finds the row's value entry with the same period identificador and
     * adds the cell's number to it. A cell that cannot be parsed, or a period with no entry on the
     * row, is reported and skipped, while the other periods of the same sheet row still apply.
     * Periods are visited in HashMap order, which does not change the sums.
     */
    private void vinculaValores(MetaControleGerLinha linha, ExcelSheet.Row row, HashMap<IntervaloControleGerPer, Integer> colunas, StringBuilder sb) throws ParseException {
        Set<IntervaloControleGerPer> intervalos = colunas.keySet();
        for (IntervaloControleGerPer intervalo : intervalos) {
            Optional<MetaControleGerLinhaVlr> found = linha.getValoresLinhas().stream().filter(i -> ToolMethods.isEquals(i.getIntervaloControleGerPer().getIdentificador(), intervalo.getIdentificador())).findFirst();

            // Columns with no cell in the row (past its end or left blank) are reported and
            // skipped instead of read.
            if (row.getCell(colunas.get(intervalo).intValue()) == null) {
                sb.append("- Coluna informada para o intervalo: " + intervalo + " não existe nas colunas no Excel, onde o Excel possui menos colunas.\n");
                continue;
            }

            int coluna = colunas.get(intervalo).intValue();
            try {
                Double valor = row.getCell(coluna).asDouble();
                if (found.isPresent()) {
                    found.get().setValorMeta(Double.valueOf(found.get().getValorMeta().doubleValue() + valor.doubleValue()));
                } else {
                    sb.append("- Não foi encontrado no indice, uma coluna com o intervalo: " + intervalo + "\n");
                }
            } catch (ExceptionParseObject ex) {
                // This message reports the 0-based row index and column, unlike the 1-based row
                // shown in importar's message.
                sb.append("- Erro ao ler: " + intervalo + " na linha/coluna " + row.getIndex() + "/" + coluna + "\n");
            }
        }
    }

    /**
     * Writes the table to an XLSX sheet named meta_gerencial. A header row comes first, then one
     * row per table row holding account code, account description, centre code and centre name in
     * columns 0 to 3, followed by one numeric cell per value entry from column 4 on. Rows without
     * a centre of cost get empty strings in the centre columns. Cancelling the save dialog writes
     * nothing.
     */
    private void exportar() {
        try {
            IntervaloControleGer inter = (IntervaloControleGer) this.cmbPeriodos.getSelectedItem();
            if (inter == null) {
                DialogsHelper.showInfo("Selecione um intervalo.");
                return;
            }
            List<MetaControleGerLinha> dados = tblValores.getObjects();
            if (dados == null || dados.isEmpty()) {
                DialogsHelper.showInfo("Calcule os valores, para que sejam preenchidos as linhas.");
                return;
            }
            ExcelSheet e = new ExcelSheet();
            e.setName("meta_gerencial");
            int column = 0;
            int row = 0;
            ExcelSheet.Row header = e.newRow(row);
            row++;
            header.newCell(column).setString("PLANO_CONTA");
            column++;
            header.newCell(column).setString("PLANO_CONTA");
            column++;
            header.newCell(column).setString("CENTRO_CUSTO");
            column++;
            header.newCell(column).setString("CENTRO_CUSTO");
            column++;
            // Period header cells start after the four fixed columns, and each data row restarts
            // its value cells from that same column.
            int tempColumn = column;
            for (IntervaloControleGerPer intervalo : inter.getIntervalos()) {
                header.newCell(tempColumn).setString(intervalo.getDescricao());
                tempColumn++;
            }

            for (MetaControleGerLinha dado : dados) {
                ExcelSheet.Row values = e.newRow(row);
                row++;
                values.newCell(0).setString(dado.getPlanoContaGerencial().getCodigo());
                values.newCell(1).setString(dado.getPlanoContaGerencial().getDescricao());
                values.newCell(2).setString(dado.getCentroCusto() != null ? dado.getCentroCusto().getCodigo() : "");
                values.newCell(3).setString(dado.getCentroCusto() != null ? dado.getCentroCusto().getNome() : "");
                tempColumn = column;
                for (MetaControleGerLinhaVlr vl : dado.getValoresLinhas()) {
                    values.newCell(tempColumn).setNumeric(vl.getValorMeta());
                    tempColumn++;
                }
            }

            File out = ContatoFileChooserUtilities.getDirectoryAndFileToSave(null);
            if (out == null) {
                return;
            }
            ToolExcel.write(out, ExcelType.XLSX, e);
            DialogsHelper.showInfo("Processo finalizado.");
        } catch (ExceptionIO | ExceptionParseObject e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showInfo("Erro ao exportar os dados: " + e.getFormattedMessage());
        }
    }

    private ContatoConfirmButton btnCalcular;
    private ContatoCheckBox chcCalcularHistoricos;
    /**
     * Holds the IntervaloControleGer entries loaded in afterShow. The selected entry decides the
     * period columns of the values table.
     */
    private ContatoComboBox cmbPeriodos;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoLancamento;
    private ContatoButtonGroup groupTipoMedia;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblPeriodo;
    private ContatoPanel pnlConteudo;
    private RangeEntityFinderFrame pnlEmpresa;
    private SearchEntityFrame pnlIndiceGerencial;
    private ContatoPanel pnlMeses;
    private ContatoPanel pnlParametros;
    private ContatoPanel pnlTipoMeta;
    private ContatoPanel pnlTipoRelatorio1;
    private ContatoRadioButton rdbCompetencia;
    private ContatoRadioButton rdbDataCadastro;
    private ContatoRadioButton rdbDataPrevista;
    private ContatoRadioButton rdbLiquidacao;
    private ContatoRadioButton rdbMedia;
    private ContatoRadioButton rdbMesmoPeriodo;
    private JScrollPane scrollValores;
    /**
     * Rows are MetaControleGerLinha objects, each holding one MetaControleGerLinhaVlr per period
     * of the chosen interval.
     */
    private ContatoTable tblValores;
    /**
     * Rows are IndiceGerencialParams.VarCentroCusto entries, each pairing a variable name with the
     * centre of cost chosen for it.
     */
    private ContatoTable tblVariaveisCentroCusto;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * In Média mode, the initial date of this field starts the balance query range.
     */
    private ContatoPeriodTextField txtMes1;
    /**
     * In Média mode, the final date of this field ends the balance query range.
     */
    private ContatoPeriodTextField txtMes2;
    /**
     * Percentage added on top of historical values; 0 keeps them as queried.
     */
    private ContatoDoubleTextField txtPercentualReajuste;
}
