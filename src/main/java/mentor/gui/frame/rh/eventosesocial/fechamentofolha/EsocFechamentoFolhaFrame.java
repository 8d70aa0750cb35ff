/*
 * Swing screen that builds, saves and acts on a payroll closing record (EsocFechamentoFolha) for a
 * company group and a reference period. The "Preencher Dados" button empties the screen lists and
 * asks the EsocFechamentoFolha service for payroll, vacation and termination rows. It groups those
 * rows per collaborator into EsocS1010 and ESocS1020 entries, validates the S1010 entries, and
 * fills three lists; selecting an entry in a list loads its items into the matching table.
 * Complementary payrolls met during that load are gathered in folhasComplementares1200, which
 * decides whether confirmAction uses the default save or a service call that also receives them.
 * The record moves between screen and object through currentObjectToScreen and
 * screenToCurrentObject, and the option menu routes further service actions, most of which require
 * screen state 0 and a current record.
 */
package mentor.gui.frame.rh.eventosesocial.fechamentofolha;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstESocialStatus;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ESocS1020;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EsocFechamentoFolha;
import com.touchcomp.basementor.model.vo.EsocItemS1010;
import com.touchcomp.basementor.model.vo.EsocItemS1020;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocS1010;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.Rubricas1200;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.grupoempresas.ServiceGrupoEmpresaImpl;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.exception.ContatoCNPJException;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.list.ContatoListModel;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.aberturaperiodo.renderer.ListRendererColaboradores;
import mentor.gui.frame.rh.eventosesocial.EventosRetificacaoEsocialPanel;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.frame.rh.eventosesocial.fechamentofolha.model.EsocS1010ColumnModel;
import mentor.gui.frame.rh.eventosesocial.fechamentofolha.model.EsocS1010TableModel;
import mentor.gui.frame.rh.eventosesocial.fechamentofolha.model.EsocS1020ColumnModel;
import mentor.gui.frame.rh.eventosesocial.fechamentofolha.model.EsocS1020TableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

/**
 * Acts as its own ListSelectionListener for the three collaborator lists, and as an
 * OptionMenuClass whose getOptions and processOption supply the extra menu actions.
 */
public class EsocFechamentoFolhaFrame extends BasePanel implements ListSelectionListener, OptionMenuClass {

    /**
     * Logs the service errors that the load and menu actions catch before they show the message in
     * a dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the update timestamp of the loaded record. The header panel keeps no such value, and
     * screenToCurrentObject builds a new object that would otherwise lose it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Complementary payrolls (FolhaComplementarPeriodo) collected by carregarInformacaoS1200 and
     * carregarInformacao1210. The latter sets rubricas 1210 on objects the former added, so both
     * loads must run over the same list. It is replaced by an empty list in the constructor, in
     * clearScreen and in limparDados.
     */
    private List folhasComplementares1200 = null;

    /**
     * Builds the widgets first, then installs table and list models and listeners, which need the
     * components to exist. The group panel gets its DAO but is made read-only in initComponents,
     * so the group is only set by newAction or by a loaded record.
     */
    public EsocFechamentoFolhaFrame() {
        initComponents();
        initTable();
        initPreencherDados();
        folhasComplementares1200 = new ArrayList();
        pnlGrupoEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoEmpresa());
        listS1010.setDontController();
        folhasComplementares1200 = new ArrayList();
        listS1020.setDontController();
        listAdvertencias.setDontController();
    }

    /**
     * Creates every widget and places it on the GridBagLayout: header in rows 0 and 1, company
     * group in row 2, period label and field in rows 3 and 4, payroll type radios in row 5, event
     * checkboxes in row 6, the load button in row 8, and in row 9 the tabbed pane, which takes all
     * extra space.
     */
    private void initComponents() {
        searchEntityFrame1 = new SearchEntityFrame();
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoCNPJException1 = new ContatoCNPJException();
        contatoDialogsHelper1 = new ContatoDialogsHelper();
        contatoButtonGroup2 = new ContatoButtonGroup();
        txtPeriodoReferencia = new ContatoPeriodTextField();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlGrupoEmpresa = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        painelS1010 = new ContatoPanel();
        scrollValores2 = new JScrollPane();
        // The tables come from factory methods whose anonymous subclasses colour each row by the
        // observation of the entry that owns it.
        tblS1010 = createTableS1010();
        scrollList3 = new JScrollPane();
        listS1010 = new ContatoList();
        panelS1020 = new ContatoPanel();
        scrollValores1 = new JScrollPane();
        tblS1020 = createTableS1020();
        scrollList2 = new JScrollPane();
        listS1020 = new ContatoList();
        panelAdvertencias = new ContatoPanel();
        scrollList4 = new JScrollPane();
        listAdvertencias = new ContatoList();
        scrollValores3 = new JScrollPane();
        tblAdvertencias = createTableS1010Advertencias();
        panel1280 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtPercReducao = new ContatoDoubleTextField();
        txtFatorMes = new ContatoDoubleTextField();
        rdbIntegralmente = new ContatoRadioButton();
        rdbParcialmente = new ContatoRadioButton();
        contatoButton1 = new ContatoButton();
        chcGerarEventos1200 = new ContatoCheckBox();
        chcGerarEventos1210 = new ContatoCheckBox();
        chcGerarEventos1280 = new ContatoCheckBox();
        rdbFolhaDec = new ContatoRadioButton();
        rdbFolhaMensal = new ContatoRadioButton();
        contatoLabel4 = new ContatoLabel();
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints;
        //
        // txtPeriodoReferencia
        //
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtPeriodoReferencia, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);
        pnlGrupoEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlGrupoEmpresa, gridBagConstraints);
        scrollValores2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        tblS1010.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblS1010.setPreferredScrollableViewportSize(new Dimension(850, 500));
        tblS1010.setRowHeight(18);
        scrollValores2.setViewportView(tblS1010);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        painelS1010.add(scrollValores2, gridBagConstraints);
        scrollList3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        listS1010.setBackground(new Color(240, 240, 240));
        scrollList3.setViewportView(listS1010);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        painelS1010.add(scrollList3, gridBagConstraints);
        // The tab titled S-1200 holds the S1010 list and table; the tab titled S-1210 below holds
        // the S1020 ones.
        contatoTabbedPane1.addTab("S-1200", painelS1010);
        scrollValores1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        tblS1020.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblS1020.setPreferredScrollableViewportSize(new Dimension(850, 500));
        tblS1020.setRowHeight(18);
        scrollValores1.setViewportView(tblS1020);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panelS1020.add(scrollValores1, gridBagConstraints);
        scrollList2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        listS1020.setBackground(new Color(240, 240, 240));
        scrollList2.setViewportView(listS1020);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        panelS1020.add(scrollList2, gridBagConstraints);
        contatoTabbedPane1.addTab("S-1210", panelS1020);
        scrollList4.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        listAdvertencias.setBackground(new Color(240, 240, 240));
        scrollList4.setViewportView(listAdvertencias);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        panelAdvertencias.add(scrollList4, gridBagConstraints);
        scrollValores3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        tblAdvertencias.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblAdvertencias.setPreferredScrollableViewportSize(new Dimension(850, 500));
        tblAdvertencias.setRowHeight(18);
        scrollValores3.setViewportView(tblAdvertencias);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panelAdvertencias.add(scrollValores3, gridBagConstraints);
        // This tab reuses the S1010 models for the subset of S1010 entries whose observation is
        // not empty.
        contatoTabbedPane1.addTab("Movimentações c/ Advertências", panelAdvertencias);
        contatoLabel2.setText("Fator Mês");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panel1280.add(contatoLabel2, gridBagConstraints);
        contatoLabel3.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panel1280.add(contatoLabel3, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panel1280.add(txtPercReducao, gridBagConstraints);
        // Fator Mês is shown but cannot be edited here. Its value only comes from a loaded record,
        // and screenToCurrentObject writes it back unchanged.
        txtFatorMes.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panel1280.add(txtFatorMes, gridBagConstraints);
        //
        // contatoButtonGroup1
        //
        contatoButtonGroup1.add(rdbIntegralmente);
        // The two substitution radios share contatoButtonGroup1, so at most one is selected.
        // screenToCurrentObject reads any state other than Integralmente selected as the partial
        // constant.
        rdbIntegralmente.setText("Integração Substuida Integralmente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panel1280.add(rdbIntegralmente, gridBagConstraints);
        //
        // contatoButtonGroup1
        //
        contatoButtonGroup1.add(rdbParcialmente);
        rdbParcialmente.setText("Integração Substituida Parcialmente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panel1280.add(rdbParcialmente, gridBagConstraints);
        contatoTabbedPane1.addTab("S-1280", panel1280);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        contatoButton1.setText("Preencher Dados");
        // The button only delegates to preencherDados, which does the work on a wait thread.
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(contatoButton1, gridBagConstraints);
        // Each checkbox gates one part of the work: 1200 gates the S1010 fetch and 1210 gates the
        // S1020 fetch, while 1280 is only stored on the record as gerarInformacoesComplementares.
        chcGerarEventos1200.setText("Gerar eventos 1200");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcGerarEventos1200, gridBagConstraints);
        chcGerarEventos1210.setText("Gerar eventos 1210");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcGerarEventos1210, gridBagConstraints);
        chcGerarEventos1280.setText("Gerar eventos 1280");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcGerarEventos1280, gridBagConstraints);
        //
        // contatoButtonGroup2
        //
        contatoButtonGroup2.add(rdbFolhaDec);
        // The payroll type radios share contatoButtonGroup2. Monthly uses findMovimentosS1010 and
        // findMovimentosS1020; 13º uses findMovimentosS101013 and skips the S1020 fetch.
        rdbFolhaDec.setText("Folha 13º");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(rdbFolhaDec, gridBagConstraints);
        //
        // contatoButtonGroup2
        //
        contatoButtonGroup2.add(rdbFolhaMensal);
        rdbFolhaMensal.setText("Folha Mensal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(rdbFolhaMensal, gridBagConstraints);
        contatoLabel4.setText("Período Referência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        preencherDados();
    }

    @Override
    public void currentObjectToScreen() {
        // Copies a loaded record to the widgets. The lists receive the record's entries, while the
        // item tables only change when an entry is selected.
        if (currentObject != null) {
            EsocFechamentoFolha vo = (EsocFechamentoFolha) currentObject;
            // An identifier that is null or not positive is not pushed to the header, which keeps
            // its own value.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualiazacao();
            pnlGrupoEmpresa.setCurrentObject(vo.getGrupoEmpresa());
            pnlGrupoEmpresa.currentObjectToScreen();
            txtPeriodoReferencia.setPeriod(vo.getPeriodoApuracao());
            listS1010.addObjects(vo.getEsocS1010(), false);
            listS1020.addObjects(vo.getEsocS1020(), false);
            txtFatorMes.setDouble(vo.getFatorMes());
            txtPercReducao.setDouble(vo.getPercentualReducao());
            chcGerarEventos1200.setSelectedFlag(vo.getGerarEventos1200());
            chcGerarEventos1210.setSelectedFlag(vo.getGerarEventos1210());
            chcGerarEventos1280.setSelectedFlag(vo.getGerarInformacoesComplementares());
            // getTipoFolha is dereferenced, so a record needs a payroll type. Any value other than
            // the monthly payroll code selects the 13º radio.
            if (vo.getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {
                rdbFolhaMensal.setSelected(true);
            } else {
                rdbFolhaDec.setSelected(true);
            }
            // A null substitution type leaves both substitution radios as they were. Any non-null
            // value other than the integral constant selects Parcialmente.
            if (vo.getTipoSubstituicao() != null) {
                if (vo.getTipoSubstituicao().equals(ConstantsESocial.S1280_SUBSTITUIDA_INTEGRALMENTE)) {
                    rdbIntegralmente.setSelected(true);
                } else {
                    rdbParcialmente.setSelected(true);
                }
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh EsocFechamentoFolha from the widgets on every call and then replaces
        // currentObject with it. Nothing set on the previous object survives unless it is copied
        // here, which is why dataAtualizacao is kept in a field.
        EsocFechamentoFolha vo = new EsocFechamentoFolha();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualiazacao(dataAtualizacao);
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setGrupoEmpresa((GrupoEmpresa) pnlGrupoEmpresa.getCurrentObject());
        // The period is stored as the final date of the chosen period.
        vo.setPeriodoApuracao(txtPeriodoReferencia.getFinalDate());
        vo.setEsocS1010(listS1010.getObjects());
        vo.setEsocS1020(listS1020.getObjects());
        vo.setGerarEventos1200(chcGerarEventos1200.isSelectedFlag());
        vo.setGerarEventos1210(chcGerarEventos1210.isSelectedFlag());
        vo.setGerarInformacoesComplementares(chcGerarEventos1280.isSelectedFlag());
        // Each entry is linked back to the new parent, because the entries come from the lists and
        // may still point to an older object or to none.
        for (EsocS1010 esoc : vo.getEsocS1010()) {
            esoc.setEsocFechamentoFolha(vo);
        }
        for (ESocS1020 eSocS1020 : vo.getEsocS1020()) {
            eSocS1020.setEsocFechamento(vo);
        }
        vo.setPercentualReducao(txtPercReducao.getDouble());
        vo.setFatorMes(txtFatorMes.getDouble());
        // If neither substitution radio is selected, the record gets the partial constant.
        if (rdbIntegralmente.isSelected()) {
            vo.setTipoSubstituicao(ConstantsESocial.S1280_SUBSTITUIDA_INTEGRALMENTE);
        } else {
            vo.setTipoSubstituicao(ConstantsESocial.S1280_SUBSTITUIDA_PARCIALMENTE);
        }
        // Any state other than Folha Mensal selected, including neither radio selected, stores the
        // 13º payroll type.
        if (rdbFolhaMensal.isSelected()) {
            vo.setTipoFolha(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        } else {
            vo.setTipoFolha(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocFechamentoFolha();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodoReferencia.requestFocus();
    }

    /**
     * Gives each table an empty model. tblAdvertencias uses the S1010 table and column models
     * because it shows EsocItemS1010 rows, and its renderer casts rows to that type.
     */
    private void initTable() {
        tblS1010.setModel(new EsocS1010TableModel(new ArrayList<EsocItemS1010>()));
        tblS1010.setColumnModel(new EsocS1010ColumnModel());
        tblS1010.setAutoKeyEventListener(true);
        tblS1010.setReadWrite();
        tblAdvertencias.setModel(new EsocS1010TableModel(new ArrayList<EsocItemS1010>()));
        tblAdvertencias.setColumnModel(new EsocS1010ColumnModel());
        tblAdvertencias.setAutoKeyEventListener(true);
        tblAdvertencias.setReadWrite();
        tblS1020.setModel(new EsocS1020TableModel(new ArrayList<EsocItemS1020>()));
        tblS1020.setColumnModel(new EsocS1020ColumnModel());
        tblS1020.setAutoKeyEventListener(true);
        tblS1020.setReadWrite();
    }

    /**
     * When complementary payrolls were collected during the load, the service saves them along
     * with the record; otherwise the default save is used. The list is reset in clearScreen and
     * at the start of each load.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        if (folhasComplementares1200.isEmpty()) {
            super.confirmAction();
        } else {
            // The service result replaces currentObject, so after saving the screen works with
            // whatever the service returned.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("folhasComplementares", folhasComplementares1200);
            r.setAttribute("vo", currentObject);
            currentObject = CoreServiceFactory.getServiceEsocFechamentoFolha().execute(r, "salvarEsocFechamentoFolha");
        }
    }

    /**
     * Refuses a new record unless the logged-in company is the group's main company. It then
     * presets the group from that company and selects monthly payroll.
     */
    @Override
    public void newAction() throws ExceptionService {
        //
        // ASSEGURA QUE O USUARIO NÃO ESTEJA LOGADO EM UMA SUBEMPRESA
        //
        if (!getBean(ServiceGrupoEmpresaImpl.class).isEmpresaMatriz(StaticObjects.getLogedEmpresa())) {
            throw new ExceptionService("As movimentações devem ser feitas pela Empresa Matriz");
        }
        super.newAction();
        pnlGrupoEmpresa.setCurrentObject(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        pnlGrupoEmpresa.currentObjectToScreen();
        rdbFolhaMensal.setSelected(true);
    }

    /**
     * Runs the whole load through ThreadExecuteWithWait with a wait message. Order matters:
     * limparDados first empties folhasComplementares1200 and the lists; the S1010 load then fills
     * listS1010, which the S1020 load reads to share vacation objects; verificarOcorrencias
     * finally reports on both lists.
     */
    private void preencherDados() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                limparDados();
                preencherDadosEsocialS1010();
                preencherDadosEsocialS1020();
                verificarOcorrencias();
            }
        };
        ThreadExecuteWithWait.execute(e, "Buscando Ocorrencias ...!");
    }

    /**
     * Returns at once when the 1200 checkbox is off. Otherwise it needs a company group and a
     * period, fetches rows for the period's start and end dates, groups them with
     * carregarInformacaoS1200 and marks entries with validarItens. It then fills listS1010 with
     * every entry and listAdvertencias with those that got an observation. An ExceptionService
     * from the service or from validarValoresNegativos is logged and shown, and neither list is
     * filled.
     */
    private void preencherDadosEsocialS1010() {
        List<EsocS1010> esocs;
        try {
            if (!chcGerarEventos1200.isSelected()) {
                return;
            }
            if (pnlGrupoEmpresa.getCurrentObject() == null) {
                DialogsHelper.showError("Grupo de Empresa não encontrado.");
                return;
            }
            if (txtPeriodoReferencia.getPeriod() != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("grupoEmpresa", pnlGrupoEmpresa.getCurrentObject());
                r.setAttribute("dataInicial", txtPeriodoReferencia.getInitialDate());
                r.setAttribute("dataFinal", txtPeriodoReferencia.getFinalDate());
                r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
                List list = new ArrayList();
                // The monthly radio chooses the service operation; any other state takes the 13º
                // one.
                if (rdbFolhaMensal.isSelected()) {
                    list = (List) CoreServiceFactory.getServiceEsocFechamentoFolha().execute(r, "findMovimentosS1010");
                } else {
                    list = (List) CoreServiceFactory.getServiceEsocFechamentoFolha().execute(r, "findMovimentosS101013");
                }
                esocs = carregarInformacaoS1200(list, StaticObjects.getEmpresaRh());
                // Validation uses the group of the logged company, not the group in the panel;
                // newAction sets the panel from that same company.
                validarItens(esocs, ((GrupoEmpresa) StaticObjects.getLogedEmpresa().getGrupoEmpresa()));
                // The warning list holds the same EsocS1010 instances as the main list, so a
                // change to an entry shows in both.
                List<EsocS1010> esocsAdvertencias = carregarInformacaoAdvertencias(esocs);
                listS1010.addObjects(ordenaColaboradoresS1010(esocs), false);
                listAdvertencias.addObjects(ordenaColaboradoresS1010(esocsAdvertencias), false);
            } else {
                DialogsHelper.showError("Periodo não Informado");
                txtPeriodoReferencia.requestFocus();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Follows the same steps as the S1010 load, gated by the 1210 checkbox and needing a group and
     * a period. Rows are fetched only for monthly payroll, so with 13º selected itens stays empty
     * and listS1020 gets no entries.
     */
    private void preencherDadosEsocialS1020() {
        List<ESocS1020> esocs;
        try {
            if (!chcGerarEventos1210.isSelected()) {
                return;
            }
            if (pnlGrupoEmpresa.getCurrentObject() == null) {
                DialogsHelper.showError("Grupo de Empresa não encontrado.");
                return;
            }
            if (txtPeriodoReferencia.getPeriod() != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("grupoEmpresa", pnlGrupoEmpresa.getCurrentObject());
                r.setAttribute("dataInicial", txtPeriodoReferencia.getInitialDate());
                r.setAttribute("dataFinal", txtPeriodoReferencia.getFinalDate());
                r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
                List itens = new ArrayList();
                if (rdbFolhaMensal.isSelected()) {
                    itens = (List) CoreServiceFactory.getServiceEsocFechamentoFolha().execute(r, "findMovimentosS1020");
                }
                // When the 1200 entries were also loaded, each row's vacation object is replaced
                // by the FeriasColaborador held in an S1010 item of the same collaborator, as
                // judged by isEquals. Where a match is found both lists hold one instance, so
                // setRubricasFerias in carregarInformacao1210 acts on the object that the S1010
                // item also uses.
                if (chcGerarEventos1200.isSelected()) {
                    for (Object i : itens) {
                        HashMap map = (HashMap) i;
                        Colaborador colaborador = (Colaborador) map.get("COLABORADOR");
                        FeriasColaborador ferias = (FeriasColaborador) map.get("FERIAS");
                        for (Object a : listS1010.getObjects()) {
                            EsocS1010 esocS1010 = (EsocS1010) a;
                            if (isEquals(colaborador, esocS1010.getColaborador())) {
                                for (EsocItemS1010 eoscItemS1010 : esocS1010.getItensS1010()) {
                                    if (isEquals(ferias, eoscItemS1010.getFerias())) {
                                        map.put("FERIAS", eoscItemS1010.getFerias());
                                    }
                                }
                            }
                        }
                    }
                }
                // Groups the rows per collaborator; the grouping can also add to
                // folhasComplementares1200.
                esocs = carregarInformacao1210(itens, StaticObjects.getEmpresaRh());
                listS1020.addObjects(ordenaColaboradoresS1020(esocs), false);
            } else {
                DialogsHelper.showError("Periodo não Informado");
                txtPeriodoReferencia.requestFocus();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Only reports on the result. The empty message means both lists are empty, whichever
     * checkboxes were set.
     */
    private void verificarOcorrencias() {
        if (listS1010.getObjects().isEmpty() && listS1020.getObjects().isEmpty()) {
            DialogsHelper.showInfo("Nenhuma ocorrencia encontra para os Eventos S-1200 e S-12010");
        } else {
            DialogsHelper.showInfo("Eventos Carregados");
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource().equals(listS1010)) {
            carregarInformacaoS1010();
        } else if (e.getSource().equals(listS1020)) {
            carregarInformacaoS1020();
        } else if (e.getSource().equals(listAdvertencias)) {
            carregarInformacaoAdvertencias();
        }
    }

    private void carregarInformacaoS1010() {
        if (listS1010.getSelectedValue() != null) {
            EsocS1010 vo = (EsocS1010) listS1010.getSelectedValue();
            tblS1010.addRows(vo.getItensS1010(), false);
        }
    }

    private void carregarInformacaoS1020() {
        if (listS1020.getSelectedValue() != null) {
            ESocS1020 vo = (ESocS1020) listS1020.getSelectedValue();
            tblS1020.addRows(vo.getItensS1020(), false);
        }
    }

    /**
     * Installs empty models, single selection, a fixed row height and the collaborator renderer on
     * the three lists. It registers this frame as their listener so that valueChanged sees all
     * three.
     */
    private void initPreencherDados() {
        listS1010.setFixedCellHeight(20);
        listS1010.setModel(new ContatoListModel());
        listS1010.addListSelectionListener(this);
        listS1010.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listS1010.setCellRenderer(new ListRendererColaboradores());
        listAdvertencias.setFixedCellHeight(20);
        listAdvertencias.setModel(new ContatoListModel());
        listAdvertencias.addListSelectionListener(this);
        listAdvertencias.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listAdvertencias.setCellRenderer(new ListRendererColaboradores());
        listS1020.setFixedCellHeight(20);
        listS1020.setModel(new ContatoListModel());
        listS1020.addListSelectionListener(this);
        listS1020.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listS1020.setCellRenderer(new ListRendererColaboradores());
    }

    /**
     * Sorts the given list in place by the person name of each entry's collaborator and returns
     * the same list; null gives null. String.compareTo orders by character code and is
     * case-sensitive, so 'Zeca' comes before 'ana' because 'Z' (90) is below 'a' (97).
     */
    private List ordenaColaboradoresS1020(List<ESocS1020> s1020) {
        if (s1020 != null) {
            Collections.sort(s1020, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    ESocS1020 f1 = (ESocS1020) o1;
                    ESocS1020 f2 = (ESocS1020) o2;
                    String vlr1 = f1.getColaborador().getPessoa().getNome();
                    String vlr2 = f2.getColaborador().getPessoa().getNome();
                    return vlr1.compareTo(vlr2);
                }
            });
            return s1020;
        }
        return null;
    }

    /**
     * Applies the same in-place name sort to S1010 entries. A collaborator with a null person or a
     * null name would throw while sorting.
     */
    private List ordenaColaboradoresS1010(List<EsocS1010> s1010) {
        if (s1010 != null) {
            Collections.sort(s1010, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    EsocS1010 f1 = (EsocS1010) o1;
                    EsocS1010 f2 = (EsocS1010) o2;
                    String vlr1 = f1.getColaborador().getPessoa().getNome();
                    String vlr2 = f2.getColaborador().getPessoa().getNome();
                    return vlr1.compareTo(vlr2);
                }
            });
            return s1010;
        }
        return null;
    }

    /**
     * Also drops the collected complementary payrolls. A later confirmAction on a new record then
     * uses the default save unless a new load gathers some.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        folhasComplementares1200 = new ArrayList();
    }

    /**
     * Empties the shared complementary payroll list and the three lists and tables before a load.
     * Without the reset, a second load would add its complementary payrolls to those from the
     * first.
     */
    private void limparDados() {
        folhasComplementares1200 = new ArrayList();
        listS1010.clear();
        tblS1010.clearTable();
        listS1020.clear();
        tblS1020.clearTable();
        listAdvertencias.clear();
        tblAdvertencias.clearTable();
    }
    private ContatoButton contatoButton1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoCNPJException contatoCNPJException1;
    private ContatoDialogsHelper contatoDialogsHelper1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoList listAdvertencias;
    private ContatoList listS1010;
    private ContatoList listS1020;
    private ContatoPanel painelS1010;
    private ContatoPanel panel1280;
    private ContatoPanel panelAdvertencias;
    private ContatoPanel panelS1020;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlGrupoEmpresa;
    private ContatoRadioButton rdbFolhaDec;
    private ContatoRadioButton rdbFolhaMensal;
    private ContatoRadioButton rdbIntegralmente;
    private ContatoRadioButton rdbParcialmente;
    private JScrollPane scrollList2;
    private JScrollPane scrollList3;
    private JScrollPane scrollList4;
    private JScrollPane scrollValores1;
    private JScrollPane scrollValores2;
    private JScrollPane scrollValores3;
    private SearchEntityFrame searchEntityFrame1;
    private ContatoTable tblAdvertencias;
    private ContatoTable tblS1010;
    private ContatoTable tblS1020;
    private ContatoDoubleTextField txtFatorMes;
    private ContatoDoubleTextField txtPercReducao;
    private ContatoPeriodTextField txtPeriodoReferencia;
    private ContatoCheckBox chcGerarEventos1200;
    private ContatoCheckBox chcGerarEventos1210;
    private ContatoCheckBox chcGerarEventos1280;

    /**
     * Returns a table whose rows are painted red when the owning EsocS1010 has an observation
     * longer than one character, and green otherwise. Selected rows keep the colour from the base
     * renderer. The subclass reads the tblS1010 field at paint time; that field is assigned from
     * this method's result before any painting.
     */
    private ContatoTable createTableS1010() {
        return new ContatoTable() {

            @Override
            public java.awt.Component prepareRenderer(javax.swing.table.TableCellRenderer renderer, int row, int column) {
                java.awt.Component comp = super.prepareRenderer(renderer, row, column);
                // The row object comes from the model by index. A null item leaves the base
                // renderer's colour unchanged.
                EsocItemS1010 item = (EsocItemS1010) ((EsocS1010TableModel) tblS1010.getModel()).getObject(row);
                if (item != null) {
                    if (!isLineSelected(row)) {
                        if ((item.getS1010().getObservacao() != null) && (item.getS1010().getObservacao().length() > 1)) {
                            comp.setBackground(Color.RED);
                        } else {
                            comp.setBackground(Color.GREEN);
                        }
                    }
                }
                return comp;
            }

            // Scans the selected rows on every call, and it is called for each cell painted.
            private boolean isLineSelected(final int row) {
                for (int i = 0; i < tblS1010.getSelectedRows().length; i++) {
                    if (tblS1010.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };

    }

    /**
     * Applies the same colouring to S1020 items, keyed on the observation of the owning ESocS1020.
     * A one-character observation counts as none here.
     */
    private ContatoTable createTableS1020() {
        return new ContatoTable() {

            @Override
            public java.awt.Component prepareRenderer(javax.swing.table.TableCellRenderer renderer, int row, int column) {
                java.awt.Component comp = super.prepareRenderer(renderer, row, column);
                EsocItemS1020 item = (EsocItemS1020) ((EsocS1020TableModel) tblS1020.getModel()).getObject(row);
                if (item != null) {
                    if (!isLineSelected(row)) {
                        if ((item.getEsocS1020().getObservacao() != null) && (item.getEsocS1020().getObservacao().length() > 1)) {
                            comp.setBackground(Color.RED);
                        } else {
                            comp.setBackground(Color.GREEN);
                        }
                    }
                }
                return comp;
            }

            private boolean isLineSelected(final int row) {
                for (int i = 0; i < tblS1020.getSelectedRows().length; i++) {
                    if (tblS1020.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };

    }

    /**
     * Offers all eight actions when the RH company's getLiberarExclusaoRetificacaoFec equals 1.
     * Otherwise it offers only ids 1, 2, 7 and 8, leaving out the 1200/1210 rectification and
     * exclusion entries.
     */
    @Override
    public List getOptions() {
        if (StaticObjects.getEmpresaRh().getLiberarExclusaoRetificacaoFec().equals((short) 1)) {
            OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Eventos Esocial");
            OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Eventos eSocial");
            OptionMenu op3 = OptionMenu.newInstance().setIdOption(3).setTexto("Retificar 1200");
            OptionMenu op4 = OptionMenu.newInstance().setIdOption(4).setTexto("Retificar 1210");
            OptionMenu op5 = OptionMenu.newInstance().setIdOption(5).setTexto("Excluir 1200");
            OptionMenu op6 = OptionMenu.newInstance().setIdOption(6).setTexto("Excluir 1210");
            OptionMenu op7 = OptionMenu.newInstance().setIdOption(7).setTexto("Reprocessar Fechamento");
            OptionMenu op8 = OptionMenu.newInstance().setIdOption(8).setTexto("Retificar Evento 1280");
            return Arrays.asList(new OptionMenu[]{op1, op2, op3, op4, op5, op6, op7, op8});
        } else {
            OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Eventos Esocial");
            OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Eventos eSocial");
            OptionMenu op7 = OptionMenu.newInstance().setIdOption(7).setTexto("Reprocessar Fechamento");
            OptionMenu op8 = OptionMenu.newInstance().setIdOption(8).setTexto("Retificar Evento 1280");
            return Arrays.asList(new OptionMenu[]{op1, op2, op7, op8});
        }
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarEventosESocial();
        } else if (option.getIdOption() == 2) {
            showEventosEsocial();
        } else if (option.getIdOption() == 3) {
            retificarEvento1200();
        } else if (option.getIdOption() == 4) {
            retificarEvento1210();
        } else if (option.getIdOption() == 5) {
            excluirEvento1200();
        } else if (option.getIdOption() == 6) {
            excluirEvento1210();
        } else if (option.getIdOption() == 7) {
            reprocessarFechamento();
        } else if (option.getIdOption() == 8) {
            retificarEvento1280();
        }
    }

    /**
     * Like the other menu actions, this requires getCurrentState() to be 0 and a current record
     * before it opens the pre-event dialog for that record.
     */
    private void showEventosEsocial() {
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
     * Asks the service to create the events for the current record, passing the user and the
     * logged company. It then reloads the record by identifier so the screen shows the stored
     * state.
     */
    private void gerarEventosESocial() {
        EsocFechamentoFolha vo;
        try {
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            vo = (EsocFechamentoFolha) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", currentObject);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            CoreServiceFactory.getServiceEsocFechamentoFolha().execute(r, "esocEventosEsocialFechamento");
            DialogsHelper.showInfo("OS EVENTOS FORAM CRIADOS COM SUCESSO.");
            vo = (EsocFechamentoFolha) currentObject;
            // The record is fetched again by identifier instead of being rebuilt from the widgets,
            // which still show the state from before the service ran.
            currentObject = CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOEsocFechamentoFolha(), "identificador", vo.getIdentificador(), 0);
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void cloneObject() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    /**
     * Turns the service rows, each a HashMap with FOLHA, FOLHA_COMP, FERIAS and rubric lists, into
     * one EsocS1010 per collaborator with one item per payroll or vacation. Complementary rows are
     * matched by Colaborador.equals; a payroll already in the entry is not added twice, but its
     * complementary payroll is still appended to folhasComplementares1200. Vacation and ordinary
     * rows are matched by the person's CNPJ. Example: rows A-payroll, B-vacation and A-vacation
     * give two entries, A with two items and B with one.
     */
    private List<EsocS1010> carregarInformacaoS1200(List list, EmpresaRh empresaRh) {
        EsocS1010 esoc;
        List<EsocS1010> itens = new ArrayList<EsocS1010>();
        boolean achou;
        for (Object object : list) {
            HashMap hash = (HashMap) object;
            FolhaComplementarPeriodo folhaComp = (FolhaComplementarPeriodo) hash.get("FOLHA_COMP");
            MovimentoFolha movFolha = (MovimentoFolha) hash.get("FOLHA");
            FeriasColaborador ferias = (FeriasColaborador) hash.get("FERIAS");
            // A row with FOLHA_COMP takes the complementary branch even if FERIAS is also set.
            // FOLHA must then be present, since its collaborator is read.
            if ((folhaComp != null) || (ferias != null)) {
                if (folhaComp != null) {
                    achou = false;
                    List<Rubricas1200> rubricas = (List<Rubricas1200>) hash.get("RUBRICAS");
                    for (EsocS1010 e : itens) {
                        if (e.getColaborador().equals(movFolha.getColaborador())) {
                            achou = true;
                            // Here the rubrics go on the complementary payroll object, whereas the
                            // ordinary branch sets them on the MovimentoFolha.
                            folhaComp.setRubricas1200(rubricas);
                            if (!verificarExistenciaFolhaComplementar(e, movFolha)) {
                                e.getItensS1010().add(new EsocItemS1010(e, movFolha));
                            }
                            folhasComplementares1200.add(folhaComp);
                            break;
                        }
                    }
                    if (!achou) {
                        folhaComp.setRubricas1200(rubricas);
                        esoc = new EsocS1010(movFolha.getColaborador());
                        esoc.getItensS1010().add(new EsocItemS1010(esoc, movFolha));
                        itens.add(esoc);
                        folhasComplementares1200.add(folhaComp);
                    }
                } else {
                    achou = false;
                    for (EsocS1010 e : itens) {
                        // Both CNPJ strings pass through ToolString.refina before the comparison.
                        // The vacation's collaborator is reached through getPeriodoAqFeriasColab.
                        if (ToolString.refina(e.getColaborador().getPessoa().getComplemento().getCnpj()).equals(ToolString.refina(ferias.getPeriodoAqFeriasColab().getColaborador().getPessoa().getComplemento().getCnpj()))) {
                            achou = true;
                            ferias.setRubricasFerias((List) hash.get("RUBRICAS_FERIAS"));
                            e.getItensS1010().add(new EsocItemS1010(e, ferias));
                            break;
                        }
                    }
                    if (!achou) {
                        esoc = new EsocS1010(ferias.getPeriodoAqFeriasColab().getColaborador());
                        ferias.setRubricasFerias((List) hash.get("RUBRICAS_FERIAS"));
                        esoc.getItensS1010().add(new EsocItemS1010(esoc, ferias));
                        itens.add(esoc);
                    }
                }
            } else {
                // In an ordinary payroll row, rubrics are set on the MovimentoFolha itself, and
                // every such row adds an item with no check for a repeated payroll.
                achou = false;
                List<Rubricas1200> rubricas = (List<Rubricas1200>) hash.get("RUBRICAS");
                for (EsocS1010 e : itens) {
                    if (ToolString.refina(e.getColaborador().getPessoa().getComplemento().getCnpj()).equals(ToolString.refina(movFolha.getColaborador().getPessoa().getComplemento().getCnpj()))) {
                        achou = true;
                        movFolha.setRubricas1200(rubricas);
                        e.getItensS1010().add(new EsocItemS1010(e, movFolha));
                        break;
                    }
                }
                if (!achou) {
                    movFolha.setRubricas1200(rubricas);
                    esoc = new EsocS1010(movFolha.getColaborador());
                    esoc.getItensS1010().add(new EsocItemS1010(esoc, movFolha));
                    itens.add(esoc);
                }
            }
        }
        return itens;
    }

    /**
     * Marks each entry by writing its observation. The collaborator check runs first and sets the
     * text outright, replacing any earlier value; the three payroll checks then append to it, so
     * reversing the order would lose their messages. Items without a MovimentoFolha, such as
     * vacations, are covered only by the collaborator check. The list is returned as given.
     */
    private List<EsocS1010> validarItens(List<EsocS1010> itens, GrupoEmpresa grupo) throws ExceptionService {
        for (EsocS1010 esoc : itens) {
            if (validarColaborador(esoc.getColaborador()) == false) {
                esoc.setObservacao(" COLABORADOR NAO ENVIADO ");
            }
            for (EsocItemS1010 i : esoc.getItensS1010()) {
                if (i.getMovimentoFolha() != null) {
                    validarEventoFolha(i.getMovimentoFolha(), grupo, esoc);
                    validarBaseCalculoInss(i.getMovimentoFolha(), esoc);
                    validarValoresNegativos(i.getMovimentoFolha(), esoc);
                }

            }
        }
        return itens;
    }

    private boolean validarColaborador(Colaborador colaborador) {
        // Only categories with code 103 or 101 are checked; any other category passes. Those pass
        // when the manual receipt flag is 1, or when some pre-event of type REGISTRO_2200 has an
        // event whose status is success or success with warning. Otherwise the method returns
        // false, and validarItens marks the entry.
        if (colaborador.getEsocCategoriaTrabalhador().getCodigo().equals("103") || colaborador.getEsocCategoriaTrabalhador().getCodigo().equals("101")) {
            if (colaborador.getInformarReciboManual().equals((short) 1)) {
                return true;
            }
            for (EsocPreEvento esoc : colaborador.getPreEventosEsocial()) {
                // A pre-event without a linked event is skipped, even when its type is
                // REGISTRO_2200.
                if ((esoc.getEsocEvento() != null) && (esoc.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_2200))) {
                    if (esoc.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())
                            || (esoc.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO_ADVERTENCIA.getValue()))) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Appends one " Evento: <description> não enviado" fragment per payroll item whose calculation
     * type has no successful pre-event for the group; two such items give two fragments after the
     * current observation. The text is then capped: when ToolMethods.isStrWithDataLengthG reports
     * it over 1000, it is cut to its first 999 characters. The cap also applies to the existing
     * observation when nothing was appended.
     */
    private void validarEventoFolha(MovimentoFolha movimentoFolha, GrupoEmpresa grupo, EsocS1010 esoc) {
        String obs = "";
        for (ItemMovimentoFolha i : movimentoFolha.getItensMovimentoFolha()) {
            if (!eventoValidado(i.getEventoColaborador().getTipoCalculoEvento(), grupo)) {
                obs += " Evento: " + i.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao() + " não enviado";
            }
        }
        // obs starts empty, so isStrWithData here tells whether any fragment was appended.
        if (isStrWithData(obs)) {
            // getObservacao may be null, and it is then treated as empty before the new text, as
            // in the other validations that append in the same way.
            obs = (esoc.getObservacao() != null ? esoc.getObservacao() : "") + obs;
            if (ToolMethods.isStrWithDataLengthG(obs, 1000)) {
                esoc.setObservacao(obs.substring(0, 999));
            } else {
                esoc.setObservacao(obs);
            }
        } else {
            if (ToolMethods.isStrWithDataLengthG(esoc.getObservacao(), 1000)) {
                esoc.setObservacao(esoc.getObservacao().substring(0, 999));
            }
        }
    }

    /**
     * Returns true only when some pre-event of the calculation type belongs to a company of the
     * same group and has an event with status success. Unlike validarColaborador, success with
     * warning does not count, and a type with no pre-events gives false.
     */
    private boolean eventoValidado(TipoCalculoEvento tipoCalculoEvento, GrupoEmpresa grupoEmpresa) {
        for (EsocPreEvento esoc : tipoCalculoEvento.getPreEventosEsocial()) {
            if (esoc.getEmpresa().getGrupoEmpresa().equals(grupoEmpresa)) {
                if (esoc.getEsocEvento() != null && esoc.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the rectification panel for REGISTRO_1200 after checking for state 0, a current record
     * and at least one S1010 entry.
     */
    private void retificarEvento1200() {
        EsocFechamentoFolha vo;
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        vo = (EsocFechamentoFolha) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        if (vo.getEsocS1010().isEmpty()) {
            DialogsHelper.showInfo("Registro sem eventos 1200.");
            return;
        }
        EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.REGISTRO_1200);
    }

    /**
     * Follows the 1200 path, but requires S1020 entries and opens the panel for REGISTRO_1210.
     */
    private void retificarEvento1210() {
        EsocFechamentoFolha vo;
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        vo = (EsocFechamentoFolha) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        if (vo.getEsocS1020().isEmpty()) {
            DialogsHelper.showInfo("Registro sem eventos 1200.");
            return;
        }
        EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.REGISTRO_1210);
    }

    /**
     * Groups S1020 rows per collaborator, matched by the CNPJ of the row's COLABORADOR. A row adds
     * a payroll item when FOLHA is set, otherwise a vacation item when FERIAS is set, otherwise a
     * termination item when RECISAO is set; a row with none of these adds nothing. For
     * complementary payrolls it sets rubricas 1210 on the equal object already in
     * folhasComplementares1200, which the S1010 load may have added, and appends the object only
     * if absent. One FolhaComplementarPeriodo can therefore carry both rubric lists.
     */
    private List<ESocS1020> carregarInformacao1210(List hashs, EmpresaRh empresaRh) {
        List<ESocS1020> itens = new ArrayList<ESocS1020>();
        ESocS1020 esoc;
        boolean achou;
        for (Object iten : hashs) {
            HashMap h = (HashMap) iten;
            MovimentoFolha m = (MovimentoFolha) h.get("FOLHA");
            Colaborador colaborador = (Colaborador) h.get("COLABORADOR");
            FolhaComplementarPeriodo folhaComp = (FolhaComplementarPeriodo) h.get("FOLHA_COMP");
            achou = false;
            for (ESocS1020 e : itens) {
                if (ToolString.refina(e.getColaborador().getPessoa().getComplemento().getCnpj()).equals(ToolString.refina(colaborador.getPessoa().getComplemento().getCnpj()))) {
                    // A repeated complementary payroll is not duplicated in the entry, but an
                    // ordinary payroll row is always added.
                    if (h.get("FOLHA") != null) {
                        if (folhaComp != null) {
                            boolean achouTab = false;
                            for (Object object : folhasComplementares1200) {
                                FolhaComplementarPeriodo folhaCompfolhaTabela = (FolhaComplementarPeriodo) object;
                                if (folhaCompfolhaTabela.equals(folhaComp)) {
                                    folhaCompfolhaTabela.setRubricas1210((List) h.get("RUBRICAS"));
                                    achouTab = true;
                                    break;
                                }
                            }
                            if (verificarExistenciaFolha(e, m) == false) {
                                e.getItensS1020().add(new EsocItemS1020(e, m, ConstantsESocial.S1020_FOLHA));
                            }
                            if (achouTab == false) {
                                folhaComp.setRubricas1210((List) h.get("RUBRICAS"));
                                folhasComplementares1200.add(folhaComp);
                            }
                        } else {
                            e.getItensS1020().add(new EsocItemS1020(e, m, ConstantsESocial.S1020_FOLHA));
                        }
                    } else if (h.get("FERIAS") != null) {
                        FeriasColaborador f = (FeriasColaborador) h.get("FERIAS");
                        // Vacation rows for a collaborator already present get
                        // RUBRICAS_FERIAS set, as in the branch that creates a new entry.
                        f.setRubricasFerias((List) h.get("RUBRICAS_FERIAS"));
                        e.getItensS1020().add(new EsocItemS1020(e, f, ConstantsESocial.S1020_FERIAS));
                    } else if (h.get("RECISAO") != null) {
                        Recisao r = (Recisao) h.get("RECISAO");
                        e.getItensS1020().add(new EsocItemS1020(e, r, ConstantsESocial.S1020_RESCISAO));
                    }
                    achou = true;
                    break;
                }
            }
            // A new entry takes its collaborator from the payroll, the vacation or the
            // termination, not from the COLABORADOR key used for matching.
            if (achou == false) {
                if (h.get("FOLHA") != null) {
                    if (folhaComp == null) {
                        esoc = new ESocS1020(m.getColaborador());
                        esoc.getItensS1020().add(new EsocItemS1020(esoc, m, ConstantsESocial.S1020_FOLHA));
                        itens.add(esoc);
                    } else {
                        esoc = new ESocS1020(m.getColaborador());
                        esoc.getItensS1020().add(new EsocItemS1020(esoc, m, ConstantsESocial.S1020_FOLHA));
                        itens.add(esoc);
                        boolean achouTab = false;
                        for (Object object : folhasComplementares1200) {
                            FolhaComplementarPeriodo folhaCompfolhaTabela = (FolhaComplementarPeriodo) object;
                            if (folhaCompfolhaTabela.equals(folhaComp)) {
                                folhaCompfolhaTabela.setRubricas1210((List) h.get("RUBRICAS"));
                                achouTab = true;
                                break;
                            }
                        }
                        if (achouTab == false) {
                            folhaComp.setRubricas1210((List) h.get("RUBRICAS"));
                            folhasComplementares1200.add(folhaComp);
                        }
                    }
                } else if (h.get("FERIAS") != null) {
                    FeriasColaborador f = (FeriasColaborador) h.get("FERIAS");
                    f.setRubricasFerias((List) h.get("RUBRICAS_FERIAS"));
                    esoc = new ESocS1020(f.getPeriodoAqFeriasColab().getColaborador());
                    esoc.getItensS1020().add(new EsocItemS1020(esoc, f, ConstantsESocial.S1020_FERIAS));
                    itens.add(esoc);
                } else if (h.get("RECISAO") != null) {
                    Recisao r = (Recisao) h.get("RECISAO");
                    esoc = new ESocS1020(r.getColaborador());
                    esoc.getItensS1020().add(new EsocItemS1020(esoc, r, ConstantsESocial.S1020_RESCISAO));
                    itens.add(esoc);
                }
            }
        }
        return itens;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            currentObject = Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOEsocFechamentoFolha(), "identificador", ((EsocFechamentoFolha) currentObject).getIdentificador(), 0);
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", currentObject);
            CoreServiceFactory.getServiceEsocFechamentoFolha().execute(r, "exclusaoFechamentoFolhaEsoc");
        }
    }

    /**
     * Requires state 0 and sends the current record to the gerarExclusaoEvento1200 operation. On
     * success it only shows a message, and the generated events are not loaded into this screen.
     */
    private void excluirEvento1200() {
        InterfaceVOEsocial vo;
        try {
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            vo = (InterfaceVOEsocial) currentObject;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            CoreServiceFactory.getServiceEsocFechamentoFolha().execute(r, "gerarExclusaoEvento1200");
            DialogsHelper.showInfo("Eventos Gerados, verifique os registros no recurso 3000");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Follows the excluirEvento1200 flow with the gerarExclusaoEvento1210 operation.
     */
    private void excluirEvento1210() {
        InterfaceVOEsocial vo;
        try {
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            vo = (InterfaceVOEsocial) currentObject;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            CoreServiceFactory.getServiceEsocFechamentoFolha().execute(r, "gerarExclusaoEvento1210");
            DialogsHelper.showInfo("Eventos Gerados, verifique os registros no recurso 3000");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Keeps entries whose observation is non-null and non-empty. Unlike the table renderers, it
     * counts a one-character observation as a warning.
     */
    private List<EsocS1010> carregarInformacaoAdvertencias(List<EsocS1010> esocs) {
        List<EsocS1010> advertencias = new ArrayList<EsocS1010>();
        for (EsocS1010 eSocS1010 : esocs) {
            if (eSocS1010.getObservacao() != null) {
                if (!eSocS1010.getObservacao().isEmpty()) {
                    advertencias.add(eSocS1010);
                }
            }
        }
        return advertencias;
    }

    /**
     * Runs only for monthly payroll openings and for collaborators whose type is neither AUTONOMO
     * nor AUTONOMO_FRETE. It compares the sum of the salary and vacation INSS bases with the first
     * rubric whose calculation type equals the RH company's base INSS event; if no rubric matches,
     * the rubric side stays 0.0. Example: bases 1500.00 and 0.00 with no matching rubric compare
     * 1500.0 with 0.0, so " BASE DE CALCULO INSS DIFERE " is appended under the same 1000-length
     * cap.
     */
    private void validarBaseCalculoInss(MovimentoFolha movimentoFolha, EsocS1010 esoc) {
        if (!movimentoFolha.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {
            return;
        }
        if (!movimentoFolha.getColaborador().getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.AUTONOMO.getValue())) {
            if (!movimentoFolha.getColaborador().getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())) {
                String obs = "";
                Double baseInssESocial = 0.0;
                // The sum is passed through arrredondarNumero once, after the two bases are added.
                Double baseCalculoInss = ContatoFormatUtil.arrredondarNumero(movimentoFolha.getBcInssSalario() + movimentoFolha.getBcInssFerias(), 2);
                for (Rubricas1200 r : movimentoFolha.getRubricas1200()) {
                    System.err.println(movimentoFolha.getColaborador().toString());
                    if (r.getTipoCalculo().equals(StaticObjects.getEmpresaRh().getEventoBaseInss())) {
                        baseInssESocial = ContatoFormatUtil.arrredondarNumero(r.getValorRubrica(), 2);
                        break;
                    }
                }
                // Double.equals compares exact values, so both sides must be rounded the same way;
                // the rubric value is rounded to 2 places as well.
                if (baseInssESocial.equals(baseCalculoInss) == false) {
                    obs += " BASE DE CALCULO INSS DIFERE ";
                    obs = (esoc.getObservacao() != null ? esoc.getObservacao() : "") + obs;
                    if (ToolMethods.isStrWithDataLengthG(obs, 1000)) {
                        esoc.setObservacao(obs.substring(0, 999));
                    } else {
                        esoc.setObservacao(obs);
                    }
                }
            }
        }
    }

    /**
     * Payrolls that are not complementary must have rubrics, otherwise it throws, and
     * preencherDadosEsocialS1010 stops and shows the message. The net adds rubrics whose type code
     * is 1 and subtracts those whose code is 2, passing the running value through
     * arrredondarNumero after each step; other codes are ignored. Example: 3000.00 of code 1 and
     * 3200.00 of code 2 give -200.00, so "LIQUIDO NEGATIVO" is appended, with no leading space,
     * under the same cap.
     */
    private void validarValoresNegativos(MovimentoFolha movimentoFolha, EsocS1010 esoc) throws ExceptionService {
        String obs = "";
        if (movimentoFolha.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue()) == false) {
            if (movimentoFolha.getRubricas1200().isEmpty()) {
                throw new ExceptionService("Movimento de Folha: " + movimentoFolha.getIdentificador() + " sem Rubricas, favor verificar");
            }
        }
        Double liquido = 0.0;
        for (Rubricas1200 r : movimentoFolha.getRubricas1200()) {
            if (r.getTipoCalculo().getEsocTipoRubrica().getCodigo().equals("1")) {
                liquido += ContatoFormatUtil.arrredondarNumero(r.getValorRubrica(), 2);
                liquido = ContatoFormatUtil.arrredondarNumero(liquido, 2);
            } else if (r.getTipoCalculo().getEsocTipoRubrica().getCodigo().equals("2")) {
                liquido -= ContatoFormatUtil.arrredondarNumero(r.getValorRubrica(), 2);
                liquido = ContatoFormatUtil.arrredondarNumero(liquido, 2);
            }
        }
        if (liquido < 0) {
            obs += "LIQUIDO NEGATIVO";
            obs = (esoc.getObservacao() != null ? esoc.getObservacao() : "") + obs;
            if (ToolMethods.isStrWithDataLengthG(obs, 1000)) {
                esoc.setObservacao(obs.substring(0, 999));
            } else {
                esoc.setObservacao(obs);
            }
        }
    }

    private void carregarInformacaoAdvertencias() {
        // Fills the warning table with the items of the selected warning entry and does nothing
        // when the selection is cleared.
        if (listAdvertencias.getSelectedValue() != null) {
            EsocS1010 vo = (EsocS1010) listAdvertencias.getSelectedValue();
            tblAdvertencias.addRows(vo.getItensS1010(), false);
        }
    }

    /**
     * Applies the same red and green colouring as the S1010 table, but reads tblAdvertencias for
     * its model and selection.
     */
    private ContatoTable createTableS1010Advertencias() {
        return new ContatoTable() {

            @Override
            public java.awt.Component prepareRenderer(javax.swing.table.TableCellRenderer renderer, int row, int column) {
                java.awt.Component comp = super.prepareRenderer(renderer, row, column);
                EsocItemS1010 item = (EsocItemS1010) ((EsocS1010TableModel) tblAdvertencias.getModel()).getObject(row);
                if (item != null) {
                    if (!isLineSelected(row)) {
                        if ((item.getS1010().getObservacao() != null) && (item.getS1010().getObservacao().length() > 1)) {
                            comp.setBackground(Color.RED);
                        } else {
                            comp.setBackground(Color.GREEN);
                        }
                    }
                }
                return comp;
            }

            private boolean isLineSelected(final int row) {
                for (int i = 0; i < tblAdvertencias.getSelectedRows().length; i++) {
                    if (tblAdvertencias.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };

    }

    /**
     * Items without a MovimentoFolha, such as vacation items in the same entry, are skipped.
     */
    private boolean verificarExistenciaFolhaComplementar(EsocS1010 esoc, MovimentoFolha movFolha) {
        for (EsocItemS1010 i : esoc.getItensS1010()) {
            if (i.getMovimentoFolha() != null && i.getMovimentoFolha().equals(movFolha)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the entry already has an item for this payroll. Vacation and termination
     * items, which have no MovimentoFolha, are skipped.
     */
    private boolean verificarExistenciaFolha(ESocS1020 e, MovimentoFolha m) {
        for (EsocItemS1020 ee : e.getItensS1020()) {
            if (ee.getMovimentoFolha() != null) {
                if (ee.getMovimentoFolha().equals(m)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * After the state and record checks, runs on a wait thread. It shows an input dialog, then
     * sends the record, the logged company's group and the RH company to the reprocessarFechamento
     * operation. On success it clears the screen through clearSobrescrito.
     */
    private void reprocessarFechamento() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        final InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    DialogsHelper.showInputDialog("Identificador Abertura", "Fechamento");
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("vo", vo);
                    r.setAttribute("grupo", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
                    r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
                    CoreServiceFactory.getServiceEsocFechamentoFolha().execute(r, "reprocessarFechamento");
                    DialogsHelper.showInfo("Reprocessamento feito com sucesso!");
                    clearSobrescrito();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Efetuando reprocessamento do Fechamento ...!");
    }

    /**
     * Looks up an AberturaPeriodo by identifier through Service and DAOFactory, in the same way
     * deleteAction looks up the record.
     */
    private AberturaPeriodo getAberturaPeriodo(Long idAbertura) throws ExceptionService {
        return (AberturaPeriodo) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getAberturaPeriodoDAO(), "identificador", idAbertura, 0);
    }

    /**
     * Calls the base clearScreen directly and skips this class's override, so
     * folhasComplementares1200 is left as it was.
     */
    private void clearSobrescrito() {
        super.clearScreen();
    }

    /**
     * Opens rectification for REGISTRO_1280 after the state and record checks. Unlike the 1200 and
     * 1210 paths, it needs no entries.
     */
    private void retificarEvento1280() {
        EsocFechamentoFolha vo;
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        vo = (EsocFechamentoFolha) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.REGISTRO_1280);
    }
}
