/*
 * Drives a time-clock screen: it reads punch files for the period chosen in cmbPeriodoFolha, fits
 * each punch into the matching employee's day items, works out worked, missing and night hours,
 * and saves them through the apuracao service. The Cadastro tab lists employees and their days,
 * colours inconsistent rows, and fills default schedules or occurrences over date ranges. The
 * import tab turns each employee's days into payroll event rows (night hours, day and hour
 * absences, DSR, two overtime kinds) and sends them to a period opening; Desligamento does the
 * same for one dismissed employee. Employee and day tables share one row shape: a HashMap with
 * PONTO and ITENS, where each ITENS entry is a HashMap with ITEM. Summary rows use COLABORADOR,
 * OCORRENCIA and REFERENCIA instead. The period combo is filled in afterShow, and almost every
 * action stops with a message until a period is chosen.
 */
package mentor.gui.frame.rh.integracoes.leituraponto;

import com.touchcomp.basementor.constants.ConstantsColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementor.model.vo.PontoColaborador;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.leituraarquivoponto.HelperLeituraArquivoPonto;
import com.touchcomp.basementorservice.service.impl.leituraarquivoponto.ServiceItemLeituraArquivoPontoImpl;
import com.touchcomp.basementorservice.service.interfaces.ServicePeriodoFolhaPagamento;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.integracoes.leituraponto.model.ColaboradorPontoColumnModel;
import mentor.gui.frame.rh.integracoes.leituraponto.model.ColaboradorPontoTableModel;
import mentor.gui.frame.rh.integracoes.leituraponto.model.ItemPontoColumnModel;
import mentor.gui.frame.rh.integracoes.leituraponto.model.ItemPontoTableModel;
import mentor.gui.frame.rh.integracoes.leituraponto.model.ResumoLancamentoPontoColumnModel;
import mentor.gui.frame.rh.integracoes.leituraponto.model.ResumoLancamentoPontoTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.apuracaoponto.apuracaopontoportxt.LeituraPontoTxt;
import mentorcore.tools.DateUtil;

/**
 * Overrides the confirmAction, newAction, afterShow and getDAO hooks of BasePanel. The screen
 * edits no single entity, so currentObjectToScreen and screenToCurrentObject do nothing. All
 * working state lives in the table models and the two search panels.
 */
public class LeituraPontoFrame extends BasePanel {

    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnEfetuarImportacao;
    private ContatoButton btnLeituraPonto;
    private ContatoButton btnPersonalizarBusca;
    private ContatoButton btnPesquisarApuracao;
    private ContatoButton btnProcessarImportacao;
    private ContatoButton btnProcessarInformacao1;
    private ContatoButton btnProcessarInformacao2;
    private ContatoButton btnSalvarAlteraca;
    /**
     * When checked, every day of a ponto counts in the inconsistency checks and in the listed
     * ITENS. When clear, only days whose dataResumo is before this moment minus one day are used,
     * so today is always left out.
     */
    private ContatoCheckBox chcConsiderarTodosDias;
    /**
     * Controls both which employees buscarPonto lists and whether tblPontos colours its text; it
     * is selected at construction and again in newAction.
     */
    private ContatoCheckBox chcDestacaInconsistencia;
    /**
     * Holds the active PeriodoFolhaPagamento entries loaded in afterShow. Its selection feeds file
     * reading, the searches, and the DSR week windows.
     */
    private ContatoComboBox cmbPeriodoFolha;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    /**
     * Finder for the period opening that receives the payroll events; habilitarPainelManutencao
     * sets its DAO.
     */
    private AutoCompleteSearchEntityFrame pnlAbertura;
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlImportacao;
    private ContatoPanel pnlManutencaoIndividual;
    /**
     * Finder for the Recisao record; its employee and dismissal date bound the Desligamento
     * search.
     */
    private SearchEntityFrame pnlRecisao;
    /**
     * Day items of the employee selected in tblPontos, one map with ITEM per row, coloured by
     * createTableApuracaoHoras.
     */
    private ContatoTable tblItens;
    /**
     * Summary rows for the dismissed employee, built by preencherImportacaoIndividual and sent as
     * the pontos of importarDesligamento.
     */
    private ContatoTable tblItensManutencao;
    /**
     * One row per employee ponto, as a map with PONTO and its filtered ITENS list. It also serves
     * as a staging list while a file is read.
     */
    private ContatoTable tblPontos;
    /**
     * Payroll event rows built by preencherImportacao; efetuarImportacaoPontoFolha sends them as
     * they stand.
     */
    private ContatoTable tblResumoLancamento;
    private ContatoTextField txtNomeColaborador;

    public LeituraPontoFrame() {
        // initComponents must run first, because every later call uses the components it creates.
        // initTable then swaps the designer's placeholder models for the real ones.
        initComponents();
        initTable();
        // Sets the DAO behind pnlAbertura, the period-opening finder.
        habilitarPainelManutencao();
        acertoBanco();
        pnlManutencaoIndividual.setVisible(false);
        chcDestacaInconsistencia.setSelected(true);
        // The dismissal finder searches Recisao records through this DAO.
        pnlRecisao.setBaseDAO(DAOFactory.getInstance().getDAORecisao());
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        btnLeituraPonto = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        // The three day and employee tables come from factory methods so that their overridden
        // prepareRenderer colouring applies. The model set further down is only a placeholder
        // until initTable.
        tblPontos = createTableApuracaoPonto();
        jScrollPane2 = new JScrollPane();
        tblItens = createTableApuracaoHoras();
        txtNomeColaborador = new ContatoTextField();
        cmbPeriodoFolha = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        contatoButton1 = new ContatoButton();
        chcDestacaInconsistencia = new ContatoCheckBox();
        btnPersonalizarBusca = new ContatoButton();
        btnProcessarInformacao1 = new ContatoButton();
        btnProcessarInformacao2 = new ContatoButton();
        chcConsiderarTodosDias = new ContatoCheckBox();
        pnlManutencaoIndividual = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblItensManutencao = createTableApuracaoHorasManutencao();
        btnSalvarAlteraca = new ContatoButton();
        btnPesquisarApuracao = new ContatoButton();
        pnlRecisao = new SearchEntityFrame();
        pnlImportacao = new ContatoPanel();
        btnProcessarImportacao = new ContatoButton();
        btnEfetuarImportacao = new ContatoButton();
        pnlAbertura = new AutoCompleteSearchEntityFrame();
        jScrollPane4 = new JScrollPane();
        tblResumoLancamento = new ContatoTable();

        setLayout(new GridBagLayout());

        contatoTabbedPane1.setMinimumSize(new Dimension(150, 150));
        contatoTabbedPane1.setPreferredSize(new Dimension(150, 150));

        btnLeituraPonto.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnLeituraPonto.setText("Leitura");
        btnLeituraPonto.setMaximumSize(new Dimension(170, 25));
        btnLeituraPonto.setMinimumSize(new Dimension(170, 25));
        btnLeituraPonto.setPreferredSize(new Dimension(170, 25));
        btnLeituraPonto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLeituraPontoActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlCadastro.add(btnLeituraPonto, gridBagConstraints);

        // Designer placeholder of four empty rows; initTable installs ColaboradorPontoTableModel
        // before the screen is used.
        tblPontos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblPontos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlCadastro.add(jScrollPane1, gridBagConstraints);

        tblItens.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlCadastro.add(jScrollPane2, gridBagConstraints);

        txtNomeColaborador.setCaretColor(new Color(0, 0, 204));
        txtNomeColaborador.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        txtNomeColaborador.setMinimumSize(new Dimension(150, 36));
        txtNomeColaborador.setPreferredSize(new Dimension(450, 36));
        txtNomeColaborador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlCadastro.add(txtNomeColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbPeriodoFolha, gridBagConstraints);

        contatoLabel1.setText("Periodo Ponto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(contatoLabel1, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/list.png"))); // NOI18N
        contatoButton1.setText("Listar Todos");
        contatoButton1.setMaximumSize(new Dimension(170, 25));
        contatoButton1.setMinimumSize(new Dimension(170, 25));
        contatoButton1.setPreferredSize(new Dimension(170, 25));
        contatoButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(contatoButton1, gridBagConstraints);

        chcDestacaInconsistencia.setText("Demonstrar Apenas Inconsistencias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(chcDestacaInconsistencia, gridBagConstraints);

        btnPersonalizarBusca.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPersonalizarBusca.setText("Personalizar Busca");
        btnPersonalizarBusca.setMaximumSize(new Dimension(170, 25));
        btnPersonalizarBusca.setMinimumSize(new Dimension(170, 25));
        btnPersonalizarBusca.setPreferredSize(new Dimension(170, 25));
        btnPersonalizarBusca.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPersonalizarBuscaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(btnPersonalizarBusca, gridBagConstraints);

        btnProcessarInformacao1.setIcon(new ImageIcon(getClass().getResource("/images/selectall.png"))); // NOI18N
        btnProcessarInformacao1.setText("Informar Horario Padrão");
        btnProcessarInformacao1.setMaximumSize(new Dimension(180, 25));
        btnProcessarInformacao1.setMinimumSize(new Dimension(180, 25));
        btnProcessarInformacao1.setPreferredSize(new Dimension(180, 25));
        btnProcessarInformacao1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnProcessarInformacao1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlCadastro.add(btnProcessarInformacao1, gridBagConstraints);

        btnProcessarInformacao2.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnProcessarInformacao2.setText("Informar Ocorrencia ");
        btnProcessarInformacao2.setMaximumSize(new Dimension(180, 25));
        btnProcessarInformacao2.setMinimumSize(new Dimension(180, 25));
        btnProcessarInformacao2.setPreferredSize(new Dimension(180, 25));
        btnProcessarInformacao2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnProcessarInformacao2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlCadastro.add(btnProcessarInformacao2, gridBagConstraints);

        chcConsiderarTodosDias.setText("Considerar todos os dias da Apuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(chcConsiderarTodosDias, gridBagConstraints);

        // Three tabs: Cadastro for reading and correcting days, Desligamento for one dismissed
        // employee, and the import/summary tab.
        contatoTabbedPane1.addTab("Cadastro", pnlCadastro);

        tblItensManutencao.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblItensManutencao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlManutencaoIndividual.add(jScrollPane3, gridBagConstraints);

        // This button runs salvarMovimentacoes, which sends the Desligamento summary rows and the
        // chosen dismissal to the service.
        btnSalvarAlteraca.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvarAlteraca.setText("Processar Desligamento");
        btnSalvarAlteraca.setMaximumSize(new Dimension(179, 27));
        btnSalvarAlteraca.setMinimumSize(new Dimension(179, 27));
        btnSalvarAlteraca.setPreferredSize(new Dimension(179, 27));
        btnSalvarAlteraca.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalvarAlteracaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        pnlManutencaoIndividual.add(btnSalvarAlteraca, gridBagConstraints);

        btnPesquisarApuracao.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarApuracao.setText("Apuração");
        btnPesquisarApuracao.setMaximumSize(new Dimension(179, 27));
        btnPesquisarApuracao.setMinimumSize(new Dimension(179, 27));
        btnPesquisarApuracao.setPreferredSize(new Dimension(179, 27));
        btnPesquisarApuracao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarApuracaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlManutencaoIndividual.add(btnPesquisarApuracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        pnlManutencaoIndividual.add(pnlRecisao, gridBagConstraints);

        contatoTabbedPane1.addTab("Desligamento", pnlManutencaoIndividual);

        pnlImportacao.setMaximumSize(new Dimension(400, 500));
        pnlImportacao.setMinimumSize(new Dimension(400, 100));
        pnlImportacao.setPreferredSize(new Dimension(600, 600));

        // This button builds the summary in tblResumoLancamento from the saved apuracao of the
        // selected period. btnEfetuarImportacao, added next, sends that summary to the chosen
        // opening.
        btnProcessarImportacao.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnProcessarImportacao.setText("Efetuar Importacao");
        btnProcessarImportacao.setMaximumSize(new Dimension(185, 30));
        btnProcessarImportacao.setMinimumSize(new Dimension(185, 30));
        btnProcessarImportacao.setPreferredSize(new Dimension(185, 30));
        btnProcessarImportacao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnProcessarImportacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlImportacao.add(btnProcessarImportacao, gridBagConstraints);

        btnEfetuarImportacao.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnEfetuarImportacao.setText("Efetuar Importacao");
        btnEfetuarImportacao.setMaximumSize(new Dimension(185, 30));
        btnEfetuarImportacao.setMinimumSize(new Dimension(185, 30));
        btnEfetuarImportacao.setPreferredSize(new Dimension(185, 30));
        btnEfetuarImportacao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEfetuarImportacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlImportacao.add(btnEfetuarImportacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImportacao.add(pnlAbertura, gridBagConstraints);

        tblResumoLancamento.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblResumoLancamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlImportacao.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Importacao Ponto / Resumo ", pnlImportacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each generated handler delegates to one action method further down.
     */
    private void btnLeituraPontoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLeituraPontoActionPerformed
        efetuarLeituraPonto();
    }//GEN-LAST:event_btnLeituraPontoActionPerformed

    private void btnSalvarAlteracaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalvarAlteracaActionPerformed
        salvarMovimentacoes();
    }//GEN-LAST:event_btnSalvarAlteracaActionPerformed

    private void btnPesquisarApuracaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarApuracaoActionPerformed
        buscarApuracao();
    }//GEN-LAST:event_btnPesquisarApuracaoActionPerformed

    private void btnProcessarImportacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcessarImportacaoActionPerformed
        processarInformacaoPonto();
    }//GEN-LAST:event_btnProcessarImportacaoActionPerformed

    private void btnEfetuarImportacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEfetuarImportacaoActionPerformed
        efetuarImportacaoPontoFolha();
    }//GEN-LAST:event_btnEfetuarImportacaoActionPerformed

    private void contatoButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        buscarPonto();
    }//GEN-LAST:event_contatoButton1ActionPerformed

    private void btnPersonalizarBuscaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPersonalizarBuscaActionPerformed
        personalizarPesquisa();
    }//GEN-LAST:event_btnPersonalizarBuscaActionPerformed

    private void btnProcessarInformacao1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcessarInformacao1ActionPerformed
        // An error raised partway through the fill stops it there. Items changed before that point
        // keep their new values in memory.
        try {
            setarHorarioPadrao();
        } catch (ExceptionReflection | ExceptionIO e) {
            logger.error(e);
            DialogsHelper.showError("Nao foi possivel realizar as alteracoes: " + e.getFormattedMessage());
        }
    }//GEN-LAST:event_btnProcessarInformacao1ActionPerformed

    private void btnProcessarInformacao2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcessarInformacao2ActionPerformed
        try {
            setarOcorrencia();
        } catch (ExceptionReflection | ExceptionIO e) {
            logger.error(e);
            DialogsHelper.showError("Nao foi possivel realizar as alteracoes " + e.getFormattedMessage());
        }
    }//GEN-LAST:event_btnProcessarInformacao2ActionPerformed

    /**
     * Installs the real table and column models on all four tables, each starting from an empty
     * list. It also wires the listeners that link tblPontos to tblItens.
     */
    private void initTable() {
        tblPontos.setModel(new ColaboradorPontoTableModel(new ArrayList<>()));
        tblPontos.setColumnModel(new ColaboradorPontoColumnModel());
        tblPontos.setAutoKeyEventListener(true);
        tblPontos.setReadWrite();
        tblPontos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {

                // When an employee row is selected, this shows the name with the schedule
                // description in upper case and loads that row's ITENS into tblItens.
                if (tblPontos.getSelectedObject() != null) {
                    HashMap h = (HashMap) tblPontos.getSelectedObject();
                    if (h != null) {
                        PontoColaborador vo = (PontoColaborador) h.get("PONTO");
                        txtNomeColaborador.setText(vo.getColaborador().getPessoa().getNome() + " - " + vo.getColaborador().getHorarioTrabalho().getDescricao().toUpperCase());
                        tblItens.addRows((List) h.get("ITENS"), false);
                    }
                }
            }
        });

        tblItens.setModel(new ItemPontoTableModel(new ArrayList<>()));
        tblItens.setColumnModel(new ItemPontoColumnModel());
        tblItens.setAutoKeyEventListener(true);
        tblItens.setReadWrite();
        tblItens.setGetOutTableLastCell(false);
        tblItens.setProcessFocusFirstCell(false);
        // A double click edits the selected day. A right-button click opens the popup with the
        // edit and id options.
        tblItens.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    openDialog();
                } else if (evt.getButton() == MouseEvent.BUTTON3) {
                    tblProventoMouseClickedAct(evt);
                }
            }
        });
        tblItens.setAutoCreateRowSorter(false);

        tblResumoLancamento.setModel(new ResumoLancamentoPontoTableModel(new ArrayList<>()));
        tblResumoLancamento.setColumnModel(new ResumoLancamentoPontoColumnModel());
        tblResumoLancamento.setAutoKeyEventListener(true);
        tblResumoLancamento.setReadWrite();

        // The Desligamento table reuses the summary models, because its rows are
        // COLABORADOR/OCORRENCIA/REFERENCIA maps rather than day items.
        tblItensManutencao.setModel(new ResumoLancamentoPontoTableModel(new ArrayList<>()));
        tblItensManutencao.setColumnModel(new ResumoLancamentoPontoColumnModel());
        tblItensManutencao.setAutoKeyEventListener(true);
        tblItensManutencao.setReadWrite();
    }

    /**
     * Builds the right-click popup for tblItens. The first entry runs the same edit as a double
     * click. The second shows the identificador of the selected row's item, and does nothing when
     * no row is selected or the row has no ITEM.
     */
    private void tblProventoMouseClickedAct(MouseEvent event) {
        JPopupMenu j = new JPopupMenu();
        JMenuItem jm = new JMenuItem("Efetuar Manutencao");
        jm.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                openDialog();
            }
        });
        j.add(jm);
        jm = new JMenuItem("Ver Id. Item Leitura");
        jm.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                HashMap h = (HashMap) tblItens.getSelectedObject();
                if (h == null) {
                    return;
                }
                ItemLeituraArquivoPonto i = (ItemLeituraArquivoPonto) h.get("ITEM");
                if (i != null) {
                    DialogsHelper.showInfo("Id. Item Leitura: " + i.getIdentificador());
                }
            }
        });
        j.add(jm);
        // The popup opens at the click position, relative to tblItens.
        j.show(tblItens, event.getX(), event.getY());
    }

    /**
     * Opens AjustePontoFrame on the selected day's item, then repaints tblItens so the colours are
     * recomputed from that item. Nothing happens when the table is empty.
     */
    private void openDialog() {
        if (!tblItens.getObjects().isEmpty()) {
            int row = tblItens.convertRowIndexToModel(tblItens.getSelectedRow());
            // getSelectedRow gives -1 when nothing is selected, and this test stops that case.
            if (row >= 0) {
                try {
                    HashMap h = (HashMap) ((ItemPontoTableModel) tblItens.getModel()).getObject(row);
                    ItemLeituraArquivoPonto i = (ItemLeituraArquivoPonto) h.get("ITEM");
                    AjustePontoFrame.alterarPonto(i);
                    tblItens.repaint();
                } catch (FrameDependenceException ex) {
                    Logger.getLogger(LeituraPontoFrame.class.getName()).log(Level.SEVERE, null, ex);
                    DialogsHelper.showError("Erro ao ediar os dados do ponto: " + ex.getMessage());
                }
            }
        }
    }

    /**
     * Runs the file reading as a screen-locking MentorRunnable. All checks happen inside run, so
     * the file chooser and the messages come from that task.
     */
    private void efetuarLeituraPonto() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName() + "leituraArquivo", "Processando arquivo ponto.", MentorRunnable.LOCK_SCREEN, this) {
            @Override
            public void run() {
                try {
                    List lista = ContatoFileChooserUtilities.getFiles();
                    // Several files may be chosen; an empty or cancelled choice stops with a
                    // message.
                    if (lista == null || lista.isEmpty()) {
                        DialogsHelper.showInfo("Informe um Arquivo valido");
                        return;
                    }
                    if (cmbPeriodoFolha.getSelectedItem() == null) {
                        DialogsHelper.showInfo("Informe um Periodo para Apuracao");
                        return;
                    }
                    // This ExceptionService is thrown inside the try, so the catch below shows it
                    // as an error instead of passing it on. preencherImportacao later reads the
                    // first two entries of this same list.
                    if (StaticObjects.getEmpresaRh().getHorasExtras().isEmpty()) {
                        throw new ExceptionService("Efetue as configuracoes do Ponto na Empresa Rh, aba Horas Extras");
                    }
                    DialogsHelper.showInfo("O processo de leitura sera realizado em segundo plano. Nao altere dados de ponto referentes ao mesmo periodo que esta sendo processado.");
                    // Files are read one after another with the same period. An ExceptionService
                    // in one file is reported by efetuarLeituraArquivo, and the loop goes on to
                    // the next file before the final success message.
                    for (Object object : lista) {
                        File f = (File) object;
                        efetuarLeituraArquivo(f, (PeriodoFolhaPagamento) cmbPeriodoFolha.getSelectedItem());
                    }
                    DialogsHelper.showInfo("Arquivos importados com sucessso");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    /**
     * Reads one file. The apuracao service parses it and returns the punches read and the period's
     * employee pontos. These are merged, sorted by name, wrapped in the table row shape, then
     * processed and saved.
     */
    private void efetuarLeituraArquivo(File f, PeriodoFolhaPagamento periodo) {
        try {

            // Request attributes read by efetuarImportacaoPontoTxt: the file, the logged company,
            // its RH settings, and the period.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("file", f);
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
            request.setAttribute("periodo", periodo);

            HashMap hash = (HashMap) CoreServiceFactory.getServiceApuracaoPontoColaboradorFolha().execute(request, "efetuarImportacaoPontoTxt");
            // The cast and the two gets rely on the returned map holding the parsed punches under
            // PONTOS_LIDOS and the pontos to match under PONTOS.
            List<LeituraPontoTxt> listaLeitura = (List<LeituraPontoTxt>) hash.get("PONTOS_LIDOS");
            List<PontoColaborador> pontos = (List<PontoColaborador>) hash.get("PONTOS");

            // An empty read stops here, before anything is merged or saved.
            if (listaLeitura.isEmpty()) {
                DialogsHelper.showError("Nenhuma apuracao encontrada para as informacoes do arquivo.");
                return;
            }
            pontos = processarPonto(listaLeitura, pontos);
            pontos = ordenarLista(pontos);

            System.out.println("");
            // Wraps each ponto as {PONTO, ITENS} with every item, without the date and dismissal
            // filters that buscarPonto applies.
            List<HashMap> pp = new ArrayList<>();
            for (PontoColaborador ponto : pontos) {
                HashMap h = new HashMap();
                h.put("PONTO", ponto);

                List<HashMap> itens = new ArrayList<>();
                for (ItemLeituraArquivoPonto item : ponto.getItensLeitura()) {
                    HashMap it = new HashMap();
                    it.put("ITEM", item);
                    itens.add(it);
                }
                h.put("ITENS", itens);
                pp.add(h);
            }

            tblPontos.addRows(pp, false);
            processarInformacaoLista();
            tblPontos.clearTable();
            tblItens.clearTable();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("ERRO AO IMPORTAR ARQUIVO, VERIFIQUE AS INFORMACOES CONTIDAS NO MESMO: " + ex.getMessage());
        }
    }

    /**
     * Merges each parsed punch into the day item with the same employee and date, then puts
     * entrada1 and saida1 in time order on every item. Items whose getInformarManual passes
     * ToolMethods.isEquals are left alone. For a schedule whose getHorarioSemIntervalo is 0, a new
     * punch fills the first empty slot from entrada1 through saida4; when all eight slots hold a
     * time, the punch is dropped.
     */
    private List<PontoColaborador> processarPonto(List<LeituraPontoTxt> listaLeitura, List<PontoColaborador> pontoColaboradores) {
        System.err.println("Quantidade de registro encontrados: " + listaLeitura.size());
        Integer cont = 0;
        for (LeituraPontoTxt l : listaLeitura) {
            cont++;
            System.err.println("Contador: " + cont + " Colaborador: " + l.getColaborador().toString());
            if (l.getColaborador().getNumeroPis().equals("12345678900")) {
                System.out.println("");
            }
            // For each punch this scans every ponto and matches employees with equals on
            // Colaborador.
            for (PontoColaborador ponto : pontoColaboradores) {
                if (ponto.getColaborador().equals(l.getColaborador())) {
                    for (ItemLeituraArquivoPonto i : ponto.getItensLeitura()) {
                        if (!ToolMethods.isEquals(i.getInformarManual())) {
                            // The argument order does not matter, because verificarDataIgual
                            // compares year, month and day symmetrically.
                            if (verificarDataIgual(l.getDataApuracao(), i.getDataResumo())) {
                                // True when the punch is already present or has just been written
                                // into saida1. Only a punch with a new time reaches
                                // setDataMarcacao and the slot filling.
                                if (!verificarHoraInserida(i, l.getHora())) {
                                    i.setDataMarcacao(l.getDataMarcacao());
                                    if (ponto.getColaborador().getHorarioTrabalho().getHorarioSemIntervalo().equals((short) 0)) {
                                        // A slot counts as empty when its time is 00:00. Example:
                                        // with entrada1 08:00 and saida1 12:00 set, a 13:00 punch
                                        // goes to entrada2 and a later 17:00 one to saida2. A real
                                        // punch at exactly midnight looks like an empty slot.
                                        if (getHora(i.getEntrada1()) == 0) {
                                            i.setEntrada1(l.getHora());
                                        } else if (getHora(i.getSaida1()) == 0) {
                                            i.setSaida1(l.getHora());
                                        } else if (getHora(i.getEntrada2()) == 0) {
                                            i.setEntrada2(l.getHora());
                                        } else if (getHora(i.getSaida2()) == 0) {
                                            i.setSaida2(l.getHora());
                                        } else if (getHora(i.getEntrada3()) == 0) {
                                            i.setEntrada3(l.getHora());
                                        } else if (getHora(i.getSaida3()) == 0) {
                                            i.setSaida3(l.getHora());
                                        } else if (getHora(i.getEntrada4()) == 0) {
                                            i.setEntrada4(l.getHora());
                                        } else if (getHora(i.getSaida4()) == 0) {
                                            i.setSaida4(l.getHora());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Worked example: entrada1 and saida1 both hold the same 00:00 value.
        // verificarHoraInserida puts an 08:00 punch into saida1. A 17:00 punch then lands in
        // entrada1, whose time is 00:00. This pass swaps them to entrada1 08:00 and saida1 17:00.
        for (PontoColaborador pontoColaboradore : pontoColaboradores) {
            for (ItemLeituraArquivoPonto itemLeituraArquivoPonto : pontoColaboradore.getItensLeitura()) {
                ordernarHoras(itemLeituraArquivoPonto);
            }
        }
        return pontoColaboradores;
    }

    /**
     * Returns 0 when the time of day is exactly 00:00 and 1 for any other time, whatever the date.
     * Callers use it as a set/empty test: 07:30 gives 1 and 00:00 gives 0.
     */
    private Integer getHora(Date horarioInicial) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(horarioInicial);
        Integer hora = g.get(GregorianCalendar.HOUR_OF_DAY);
        Integer minuto = g.get(GregorianCalendar.MINUTE);
        if (hora == 0 && minuto == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Compares calendar year, month and day through DateUtil and ignores the time, so 10:00 and
     * 23:59 on the same day match.
     */
    private boolean verificarDataIgual(Date dataResumo, Date dataApuracao) {
        if (DateUtil.yearFromDate(dataResumo).equals(DateUtil.yearFromDate(dataApuracao))
                && DateUtil.monthFromDate(dataResumo).equals(DateUtil.monthFromDate(dataApuracao))
                && DateUtil.dayFromDate(dataResumo).equals(DateUtil.dayFromDate(dataApuracao))) {
            return true;
        }
        return false;
    }

    /**
     * Sorts the list in place by the person's name using String.compareTo, so case affects the
     * order. Returns the same list, or null for a null input.
     */
    private List<PontoColaborador> ordenarLista(List<PontoColaborador> lista) {
        if (lista != null) {
            Collections.sort(lista, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    PontoColaborador col1 = (PontoColaborador) o1;
                    PontoColaborador col2 = (PontoColaborador) o2;
                    return col1.getColaborador().getPessoa().getNome().compareTo(col2.getColaborador().getPessoa().getNome());
                }
            });
            return lista;
        }
        return null;
    }

    /**
     * Colours unselected tblItens rows from their day item. An abonado day (flag 1) is green.
     * Otherwise, when entrada1 and saida1 are both set, or the status is not 1, or the flag is not
     * 0, the row is red if the count of set entrada1/entrada2/saida1/saida2 is neither 0 nor 2;
     * else it is white for status 1 and yellow for any other status. A status 1, flag 0 day
     * missing entrada1 or saida1 is red.
     */
    private ContatoTable createTableApuracaoHoras() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The item is read from the model index, while the view row is kept for the
                // selection test.
                int aux = convertRowIndexToModel(row);
                HashMap h = (HashMap) getObject(aux);
                ItemLeituraArquivoPonto vo = (ItemLeituraArquivoPonto) h.get("ITEM");
                if (vo != null) {
                    if (!isLineSelected(row)) {
                        if (vo.getAbonarDia().equals(((short) 1))) {
                            comp.setBackground(Color.green);
                            comp.setForeground(Color.BLACK);
                        } else if ((getHora(vo.getSaida1()) != 0 && getHora(vo.getEntrada1()) != 0)
                                || !vo.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(1)
                                || !vo.getAbonarDia().equals(((short) 0))) {
                            // Example: entrada1 08:00, saida1 12:00, entrada2 13:00 and saida2
                            // 00:00 give a count of 3, so the row is red. Slots 3 and 4 are not
                            // counted.
                            if (getContadorBatidas(vo) != 0
                                    && getContadorBatidas(vo) != 2) {
                                comp.setBackground(Color.RED);
                                comp.setForeground(Color.BLACK);
                            } else if (vo.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(1)) {
                                comp.setBackground(Color.WHITE);
                                comp.setForeground(Color.BLACK);
                            } else {
                                comp.setBackground(Color.YELLOW);
                                comp.setForeground(Color.BLACK);
                            }
                        } else {
                            comp.setBackground(Color.RED);
                            comp.setForeground(Color.BLACK);
                        }
                    }
                }
                return comp;
            }

            // Linear scan of the selected view rows, compared with the view index that
            // prepareRenderer receives.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItens.getSelectedRows().length; i++) {
                    if (tblItens.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

            private int getContadorBatidas(ItemLeituraArquivoPonto vo) {
                int contador = 0;
                if (getHora(vo.getEntrada1()) > 0) {
                    contador++;
                }
                if (getHora(vo.getEntrada2()) > 0) {
                    contador++;
                }
                if (getHora(vo.getSaida1()) > 0) {
                    contador++;
                }
                if (getHora(vo.getSaida2()) > 0) {
                    contador++;
                }
                return contador;
            }
        };
    }

    /**
     * Counts how many of entrada1, entrada2, saida1 and saida2 hold a non-midnight time, from 0 to
     * 4; buscarPonto uses it for its punch-count check. entrada3 through saida4 are not counted,
     * so a day filled only in those slots gives 0.
     */
    private int getContadorBatidas(ItemLeituraArquivoPonto vo) {
        int contador = 0;
        if (getHora(vo.getEntrada1()) > 0) {
            contador++;
        }
        if (getHora(vo.getEntrada2()) > 0) {
            contador++;
        }
        if (getHora(vo.getSaida1()) > 0) {
            contador++;
        }
        if (getHora(vo.getSaida2()) > 0) {
            contador++;
        }
        return contador;
    }

    /**
     * Colours the manutencao table with simpler rules: green for an abonado day, red when saida1
     * is 00:00 on a status 1 day, white otherwise. Only rows whose map holds an ITEM are coloured;
     * selected rows keep the default colours.
     */
    private ContatoTable createTableApuracaoHorasManutencao() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                HashMap h = (HashMap) getObject(aux);
                ItemLeituraArquivoPonto vo = (ItemLeituraArquivoPonto) h.get("ITEM");
                if (vo != null) {
                    if (!isLineSelected(row)) {
                        if (vo.getAbonarDia().equals(((short) 1))) {
                            comp.setBackground(Color.green);
                            comp.setForeground(Color.BLACK);
                        } else if (getHora(vo.getSaida1()) == 0
                                && vo.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(1)) {
                            comp.setBackground(Color.RED);
                            comp.setForeground(Color.BLACK);
                        } else {
                            comp.setBackground(Color.WHITE);
                            comp.setForeground(Color.BLACK);
                        }
                    }
                }
                return comp;
            }

            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItensManutencao.getSelectedRows().length; i++) {
                    if (tblItensManutencao.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Colours tblPontos text while chcDestacaInconsistencia is checked. Unselected employees that
     * possuiFaltaDeBatida flags get red text and the rest black; only the foreground changes. With
     * the box clear, the renderer's own colours stay.
     */
    private ContatoTable createTableApuracaoPonto() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                HashMap h = (HashMap) getObject(aux);
                PontoColaborador vo = (PontoColaborador) h.get("PONTO");
                if (vo != null) {
                    if (!isLineSelectedPonto(row)) {
                        // possuiFaltaDeBatida runs for every painted cell and walks all items of
                        // the ponto each time.
                        if (chcDestacaInconsistencia.isSelected()) {
                            if (possuiFaltaDeBatida(vo)) {
                                comp.setForeground(Color.RED);
                            } else {
                                comp.setForeground(Color.BLACK);
                            }
                        }
                    }
                }
                return comp;
            }

            private boolean isLineSelectedPonto(int row) {
                for (int i = 0; i < tblPontos.getSelectedRows().length; i++) {
                    if (tblPontos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * True as soon as one counted day has entrada1 or saida1 at 00:00, status STATUS_PONTO_NORMAL
     * and abonar flag 0. Odd punch counts are checked separately in buscarPonto.
     */
    private boolean possuiFaltaDeBatida(PontoColaborador vo) {
        for (ItemLeituraArquivoPonto item : vo.getItensLeitura()) {
            // Date window: the threshold is now minus one day. At 14:00 on day 10 the threshold is
            // 14:00 on day 9, so a day-9 item stamped 00:00 counts and a day-10 item does not.
            if ((chcConsiderarTodosDias.isSelected()
                    || item.getDataResumo().before(ToolDate.nextDays(new Date(), -1)))) {
                if (getHora(item.getSaida1()) == 0
                        || getHora(item.getEntrada1()) == 0) {
                    if (item.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_NORMAL)) {
                        if (item.getAbonarDia().equals((short) 0)) {
                            System.out.println(item.getDataResumo());
                            System.out.println(vo.getColaborador().toString());
                            return true;
                        }
                    }

                }
            }
        }
        return false;
    }

    /**
     * For each {PONTO, ITENS} row, this recomputes hours for the listed non-manual items by
     * occurrence status and fills night hours for night schedules. It then saves that row's ITENS
     * through salvarDados, one service call per employee. Only items in ITENS are recomputed, but
     * the night pass walks every item of the ponto.
     */
    private void calcularHorasInformadas(List<HashMap> pontos) throws ExceptionService {
        for (HashMap pp : pontos) {
            PontoColaborador ponto = (PontoColaborador) pp.get("PONTO");
            List<HashMap> itens = (List<HashMap>) pp.get("ITENS");
            for (HashMap map : itens) {
                ItemLeituraArquivoPonto ii = (ItemLeituraArquivoPonto) map.get("ITEM");
                if (!ToolMethods.isAffirmative(ii.getInformarManual())) {
                    // Sorting first gives the helper entrada1 before saida1; the second call after
                    // the calculation re-sorts whatever the helper set.
                    ordernarHoras(ii);
                    // An abonado day only has its saldo set to zero; its worked and due totals
                    // keep their earlier values.
                    if (ii.getAbonarDia().equals((short) 1)) {
                        ii.setSaldoHoras(0d);
                    } else {
                        // Normal, folga and feriado days go through
                        // HelperLeituraArquivoPonto.calcularHoras with the RH settings; both
                        // branches make the same call.
                        if (ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_NORMAL)) {
                            getBean(HelperLeituraArquivoPonto.class).calcularHoras(ii, false, StaticObjects.getEmpresaRh());

                        } else if (ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_FOLGA) || ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_FERIADO)) {
                            getBean(HelperLeituraArquivoPonto.class).calcularHoras(ii, false, StaticObjects.getEmpresaRh());
                        } else if (ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_FALTA_DIA)) {
                            // Whole-day absence: nothing is worked and the full scheduled total is
                            // owed. Example: 8.0 scheduled hours give saldo -8.0, which
                            // preencherImportacao later counts as one absent day because 8.0 - 8.0
                            // == 0.
                            ii.setTotalHorasTrabalhadas(0d);
                            ii.setTotalHorasATrabalhar(ii.getInfoHorario().getTotalHoras());
                            ii.setSaldoHoras(0d - ii.getTotalHorasATrabalhar());
                        } else if (ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_ATESTADO_DIA)
                                || ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_FERIAS)
                                || ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_AFASTAMENTO)) {
                            // Atestado, ferias and afastamento days neither owe nor earn hours.
                            // Any other status keeps its stored totals.
                            ii.setSaldoHoras(0d);
                            ii.setTotalHorasTrabalhadas(0d);
                        }
                    }
                    ordernarHoras(ii);
                }
            }
            // The night pass runs only for schedules flagged with night hours, and only when no
            // item already reports a night total above 100.
            if (ponto.getColaborador().getHorarioTrabalho().getEsocCadastroHorario().getPossuiHoraNoturna().equals((short) 1)
                    && !noturnoInformado(ponto)) {
                for (ItemLeituraArquivoPonto item : ponto.getItensLeitura()) {
                    System.out.println(ponto.getColaborador());
                    if (!ToolMethods.isAffirmative(item.getInformarManual())) {
                        // Manual items are skipped, as are days with flag not 0 and nothing
                        // worked.
                        if (item.getAbonarDia().equals((short) 0) || item.getTotalHorasTrabalhadas() != 0) {
                            Double noturno = 0d;
                            // The night window runs from 22:00 on entrada1's date to saida1,
                            // capped at 05:00 of saida1's date. Example: entrada1 day 1 21:00 and
                            // saida1 day 2 06:00 give 22:00 to 05:00, 7.0 hours. A saida1 of day 2
                            // 03:30 keeps 03:30 and gives 5.5. A same-day 17:00 exit gives a
                            // negative value, so nothing is stored.
                            Date data = setHoraInicioNoturno(item.getEntrada1());
                            noturno = ToolDate.difBetweenDatesInHoursNumber(data, setHoraFimNoturno(item.getSaida1()));
                            noturno = ToolFormatter.arrredondarNumero(noturno, 2);
                            // Only a positive result is stored, converted with
                            // ToolDate.decimalToTime; items with no night overlap keep their
                            // earlier total.
                            if (noturno > 0.0) {
                                item.setTotalHorasNoturnas(ToolDate.decimalToTime(noturno));
                            }
                        }
                    }
                }
            }
            // Saves each employee's ITENS maps right after that employee's calculation, so an
            // exception on a later employee leaves the earlier ones already saved.
            salvarDados(itens);
        }
    }

    /**
     * True when any item's night total exceeds 100; calcularHorasInformadas then keeps the stored
     * night hours for the whole ponto.
     */
    private boolean noturnoInformado(PontoColaborador ponto) {
        for (ItemLeituraArquivoPonto itemLeituraArquivoPonto : ponto.getItensLeitura()) {
            if (itemLeituraArquivoPonto.getTotalHorasNoturnas() > 0.0
                    && itemLeituraArquivoPonto.getTotalHorasNoturnas() > 100.0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the same date as the given time, set to 22:00:00, keeping the input's milliseconds.
     */
    private Date setHoraInicioNoturno(Date entrada1) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(entrada1);
        g.set(GregorianCalendar.HOUR_OF_DAY, new Integer(22));
        g.set(GregorianCalendar.MINUTE, new Integer(0));
        g.set(GregorianCalendar.SECOND, 0);

        return g.getTime();
    }

    /**
     * Returns the time unchanged when its hour is before 05:00; otherwise returns the same date at
     * 05:00:00. This caps the end of the night window at the exit date's morning.
     */
    private Date setHoraFimNoturno(Date entrada1) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(entrada1);
        if (g.get(GregorianCalendar.HOUR_OF_DAY) < 5) {
            return entrada1;
        }
        g.set(GregorianCalendar.HOUR_OF_DAY, new Integer(5));
        g.set(GregorianCalendar.MINUTE, new Integer(0));
        g.set(GregorianCalendar.SECOND, 0);

        return g.getTime();
    }

    /**
     * Used by confirmAction: recalculates and saves every row in tblPontos, lets ExceptionService
     * reach the caller, and confirms with a message.
     */
    private void processarInformacao() throws ExceptionService {
        calcularHorasInformadas(tblPontos.getObjects());
        tblPontos.repaint();
        tblItens.repaint();
        DialogsHelper.showInfo("Horas Processadas");
    }

    /**
     * Does the same work for the file-reading path, but shows errors here and gives no success
     * message.
     */
    private void processarInformacaoLista() {
        try {
            calcularHorasInformadas(tblPontos.getObjects());
            tblPontos.repaint();
            tblItens.repaint();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void habilitarPainelManutencao() {
        pnlAbertura.setBaseDAO(DAOFactory.getInstance().getAberturaPeriodoDAO());
    }

    /**
     * Loads the Desligamento summary. It needs a dismissal and a period, reads that employee's day
     * items from the period's first apuracao day to the day before dismissal, and turns them into
     * summary rows.
     */
    private void buscarApuracao() {
        try {
            if (pnlRecisao.getCurrentObject() == null) {
                DialogsHelper.showInfo("Informe o Desligamento");
                pnlRecisao.requestFocus();
                return;
            }
            if (cmbPeriodoFolha.getSelectedItem() == null) {
                DialogsHelper.showError("Informe o Periodo de Apuracao do Ponto.");
                return;
            }

            Recisao recisao = (Recisao) pnlRecisao.getCurrentObject();
            Colaborador colaborador = recisao.getColaborador();
            PeriodoFolhaPagamento periodo = (PeriodoFolhaPagamento) cmbPeriodoFolha.getSelectedItem();
            Date dataInicio = periodo.getDataInicialApPonto();
            Date dataFinal = periodo.getDataFinalApPonto();

            // The search's end bound comes from the employee's dismissal date, not from the
            // period's final date.
            List<ItemLeituraArquivoPonto> pontosIndividuais = getMovimentacaoColaboradores(colaborador, dataInicio, dataFinal);

            if (pontosIndividuais.isEmpty()) {
                DialogsHelper.showError("Nenhuma movimentacao encontrada com os parametros informados.");
                return;
            }
            // pontosIndividuais is not empty at this point, which preencherImportacaoIndividual
            // needs for its get(0).
            List<HashMap> hashs = preencherImportacaoIndividual(pontosIndividuais, (PeriodoFolhaPagamento) cmbPeriodoFolha.getSelectedItem());
            tblItensManutencao.addRows(hashs, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar movimentacoes:" + ex.getMessage());
        }
    }

    /**
     * Runs a criteria search over ItemLeituraArquivoPonto for dataResumo between dataInicio and
     * one day before dataDemissao, limited to pontos of this employee. Example: a dismissal on day
     * 20 ends the search at day 19.
     */
    private List getMovimentacaoColaboradores(Colaborador colaborador, Date dataInicio, Date dataFinal) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOItemLeituraArquivoPonto().getVOClass());
        bc.and().between("dataResumo", dataInicio, ToolDate.nextDays(colaborador.getDataDemissao(), -1));
        bc.and().equal("pontoColaborador.colaborador", colaborador);
        return CoreService.executeSearch(bc);
    }

    /**
     * Sends the dismissal summary rows and the chosen Recisao to importarDesligamento; both must
     * be present.
     */
    private void salvarMovimentacoes() {
        try {
            if (tblItensManutencao.getObjects().isEmpty()) {
                DialogsHelper.showError("Nao existem registros na tabela de Apuracao.");
                return;
            }
            if (pnlRecisao.getCurrentObject() == null) {
                DialogsHelper.showInfo("Informe o Desligamento");
                pnlRecisao.requestFocus();
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            List<HashMap> pontos = new ArrayList<>();
            // The service receives the rows exactly as they stand in tblItensManutencao.
            r.setAttribute("pontos", tblItensManutencao.getObjects());
            r.setAttribute("desligamento", pnlRecisao.getCurrentObject());
            ServiceFactory.getServiceLancamentoExcelFolha().execute(r, "importarDesligamento");
            DialogsHelper.showInfo("Desligamento Importado com Sucesso!");
            tblItensManutencao.repaint();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao salvar movimentacao individual." + ex.getMessage());
        }
    }

    /**
     * Builds the payroll summary for the selected period from the pontos that findApuracaoPto
     * returns.
     */
    private void processarInformacaoPonto() {
        try {
            if (cmbPeriodoFolha.getSelectedItem() == null) {
                DialogsHelper.showError("Informe o Periodo de Apuracao.");
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("periodo", cmbPeriodoFolha.getSelectedItem());
            // A null or empty result ends with a message before any rows are built.
            List retorno = (List) CoreServiceFactory.getServiceApuracaoPontoColaboradorFolha().execute(r, "findApuracaoPto");
            if (retorno == null || retorno.isEmpty()) {
                DialogsHelper.showError("Nenhuma movimentacao encontrada para o periodo informado.");
                return;
            }
            List<HashMap> hashs = preencherImportacao(retorno, (PeriodoFolhaPagamento) cmbPeriodoFolha.getSelectedItem());
            tblResumoLancamento.addRows(hashs, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Aggregates each employee's day items into up to six event rows: night hours, whole-day
     * absences, partial-absence hours, DSR, and two overtime kinds. The overtime types come from
     * the first two entries of empresaRh.getHorasExtras(), so that list needs at least two. The
     * other types are TipoOcorrenciaPonto records picked by fixed identificador values.
     */
    private List preencherImportacao(List<PontoColaborador> retorno, PeriodoFolhaPagamento p) throws ExceptionService {
        List<HashMap> hashs = new ArrayList<>();
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        TipoOcorrenciaPonto tipoNoturno = null;
        TipoOcorrenciaPonto tipoFaltas = null;
        TipoOcorrenciaPonto tipoHoras = null;
        TipoOcorrenciaPonto tipoDsr = null;
        TipoCalculoEvento tpHoraExtra50 = empresaRh.getHorasExtras().get(0).getTipoCalculo();
        TipoCalculoEvento tpHoraExtra100 = empresaRh.getHorasExtras().get(1).getTipoCalculo();
        // Loads all occurrence types and keeps the one matching each identifier; the rows carry
        // their getTipoCalculoEvento as OCORRENCIA.
        List tipos = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoOcorrenciaPonto());

        for (Object tipo : tipos) {
            TipoOcorrenciaPonto t = (TipoOcorrenciaPonto) tipo;
            if (t.getIdentificador().longValue() == 5l) {
                tipoNoturno = t;
            } else if (t.getIdentificador().longValue() == 4l) {
                tipoHoras = t;
            } else if (t.getIdentificador().longValue() == 27l) {
                tipoFaltas = t;
            } else if (t.getIdentificador().longValue() == 41l) {
                tipoDsr = t;
            }
        }

        for (PontoColaborador ponto : retorno) {
            HashMap hh = new HashMap();
            // DSR week windows, as day offsets from the period's first apuracao date: 0–7, 8–14,
            // 15–21 and 22–29. DESCONTO_n records whether window n has already produced a DSR. The
            // map is rebuilt for each employee, so each employee gets at most one DSR per window.
            hh.put("INICIO_1", p.getDataInicialApPonto());
            hh.put("FINAL_1", ToolDate.nextDays(p.getDataInicialApPonto(), 7));
            hh.put("DESCONTO_1", 0);
            hh.put("INICIO_2", ToolDate.nextDays(p.getDataInicialApPonto(), 8));
            hh.put("FINAL_2", ToolDate.nextDays(p.getDataInicialApPonto(), 14));
            hh.put("DESCONTO_2", 0);
            hh.put("INICIO_3", ToolDate.nextDays(p.getDataInicialApPonto(), 15));
            hh.put("FINAL_3", ToolDate.nextDays(p.getDataInicialApPonto(), 21));
            hh.put("DESCONTO_3", 0);
            hh.put("INICIO_4", ToolDate.nextDays(p.getDataInicialApPonto(), 22));
            hh.put("FINAL_4", ToolDate.nextDays(p.getDataInicialApPonto(), 29));
            hh.put("DESCONTO_4", 0);
            if (ponto.getColaborador().getIdentificador().longValue() == 377l) {
                System.out.println("");
            }
            if (ponto.getColaborador().getIdentificador().longValue() == 674l) {
                System.out.println("");
            }
            Double horasNoturnas = 0d;
            Double faltasDia = 0d;
            Double faltasHoras = 0d;
            Double dsr = 0d;
            Double horaExtra100 = 0d;
            Double horaExtra50 = 0d;

            // The totals are summed over all items of the ponto, without the date and dismissal
            // filters that the screen uses.
            for (ItemLeituraArquivoPonto item : ponto.getItensLeitura()) {
                System.out.println(item.getDataResumo());
                item.getIdentificador();
                // Night and absence totals count only for types whose geraHoraExtraIntegral is 0;
                // overtime below counts for every type.
                if (item.getTipoOcorrenciaPonto().getGeraHoraExtraIntegral().equals((short) 0)) {
                    if (item.getTotalHorasNoturnas() > 0.0) {
                        Date dt = item.getDataResumo();
                        horasNoturnas = horasNoturnas + item.getTotalHorasNoturnas();
                    }
                    // A whole-day absence is counted when the negative saldo equals the hours due,
                    // or when the type is the absence type. Example: due 8.0 and saldo -8.0 gives
                    // 8.0 - 8.0 == 0, so faltasDia grows by 1 and getDsr may add 1. The test is an
                    // exact double comparison, so due 8.0 with saldo -7.999 goes to the partial
                    // branch.
                    if ((item.getSaldoHoras() < 0
                            && item.getTotalHorasATrabalhar() - (Math.abs(item.getSaldoHoras())) == 0)
                            || item.getTipoOcorrenciaPonto().equals(tipoFaltas)) {
                        faltasDia = faltasDia + 1.0;
                        dsr = dsr + getDsr(hh, item.getDataResumo());
                    } else if (item.getSaldoHoras() < 0
                            && Math.abs(item.getSaldoHoras()) < item.getTotalHorasATrabalhar()
                            && !item.getTipoOcorrenciaPonto().equals(tipoFaltas)
                            && Math.abs(item.getSaldoHoras()) > 0.1) {
                        // Partial absence: the missing hours are summed when they are below the
                        // hours due and above 0.1. Example: due 8.0 with saldo -0.5 adds 0.5;
                        // saldo -0.05 adds nothing.
                        faltasHoras = faltasHoras + Math.abs(item.getSaldoHoras());
                    }
                }
                // Overtime counts only above 0.19. Sundays and feriado status go to the second
                // horasExtras type and other days to the first; e.g. saldo 1.5 on a Sunday adds
                // 1.5 to horaExtra100, while saldo 0.15 is ignored.
                if (item.getSaldoHoras() > 0.19) {
                    if (ToolDate.isSunday(item.getDataResumo())
                            || item.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_FERIADO)) {
                        horaExtra100 = horaExtra100 + item.getSaldoHoras();
                    } else {
                        horaExtra50 = horaExtra50 + item.getSaldoHoras();
                    }
                }
            }

            // A row is emitted only for a positive total, in this order: night, day absences, hour
            // absences, DSR, Sunday/holiday overtime, then the other overtime.
            if (horasNoturnas > 0.0) {
                HashMap h = new HashMap();
                h.put("COLABORADOR", ponto.getColaborador());
                h.put("OCORRENCIA", tipoNoturno.getTipoCalculoEvento());
                h.put("REFERENCIA", horasNoturnas);
                hashs.add(h);
            }
            if (faltasDia > 0.0) {
                HashMap h = new HashMap();
                h.put("COLABORADOR", ponto.getColaborador());
                h.put("OCORRENCIA", tipoFaltas.getTipoCalculoEvento());
                h.put("REFERENCIA", faltasDia);
                hashs.add(h);
            }
            if (faltasHoras > 0.0) {
                HashMap h = new HashMap();
                h.put("COLABORADOR", ponto.getColaborador());
                h.put("OCORRENCIA", tipoHoras.getTipoCalculoEvento());
                h.put("REFERENCIA", faltasHoras);
                hashs.add(h);
            }
            if (dsr > 0.0) {
                HashMap h = new HashMap();
                h.put("COLABORADOR", ponto.getColaborador());
                h.put("OCORRENCIA", tipoDsr.getTipoCalculoEvento());
                h.put("REFERENCIA", dsr);
                hashs.add(h);
            }
            if (horaExtra100 > 0.0) {
                HashMap h = new HashMap();
                h.put("COLABORADOR", ponto.getColaborador());
                h.put("OCORRENCIA", tpHoraExtra100);
                h.put("REFERENCIA", horaExtra100);
                hashs.add(h);
            }
            if (horaExtra50 > 0.0) {
                HashMap h = new HashMap();
                h.put("COLABORADOR", ponto.getColaborador());
                h.put("OCORRENCIA", tpHoraExtra50);
                h.put("REFERENCIA", horaExtra50);
                hashs.add(h);
            }
        }
        return hashs;
    }

    /**
     * Sends the summary rows to importarEventosFolhaPagamento for the chosen period opening while
     * a wait dialog runs. It needs rows in tblResumoLancamento and an opening selected.
     */
    private void efetuarImportacaoPontoFolha() {

        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    if (tblResumoLancamento.getObjects().isEmpty()) {
                        DialogsHelper.showError("Nenhuma importacao encontrada com o periodo informado.");
                        return;
                    }
                    if (pnlAbertura.getCurrentObject() == null) {
                        DialogsHelper.showError("Informe a Abertura de Periodo onde os eventos serao importados.");
                        return;
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("eventos", tblResumoLancamento.getObjects());
                    r.setAttribute("abertura", pnlAbertura.getCurrentObject());
                    ServiceFactory.getServiceLancamentoExcelFolha().execute(r, "importarEventosFolhaPagamento");
                    DialogsHelper.showInfo("Os eventos do Ponto foram Importados com sucesso!");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Importanto Ponto para a Folha...!");
    }

    @Override
    public void afterShow() {
        // Fills the period combo with the logged company's active periods. Until this runs the
        // combo is empty, and every period-based action stops with its message.
        ServicePeriodoFolhaPagamento service = getBean(ServicePeriodoFolhaPagamento.class);
        List<PeriodoFolhaPagamento> c = service.getByEmpresaAtivos(StaticObjects.getLogedEmpresa());
        cmbPeriodoFolha.setModel(new DefaultComboBoxModel<>(c.toArray()));
    }

    /**
     * Saves the given {ITEM} maps through the apuracao service's salvarDadosPonto.
     */
    private void salvarDados(List<HashMap> itens) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("lista", itens);
        CoreServiceFactory.getServiceApuracaoPontoColaboradorFolha().execute(r, "salvarDadosPonto");
    }

    @Override
    public void currentObjectToScreen() {
        //desabiltado
    }

    @Override
    public void screenToCurrentObject() {
        //desabiltado
    }

    private void acertoBanco() {
    }

    /**
     * Carrega os pontos do periodo; com o destaque de inconsistencias marcado,
     * somente os colaboradores com falta de batida ou batidas impares.
     */
    private void buscarPonto() {
        // Runs the search under a wait dialog; the messages and early returns happen inside
        // execute.
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    if (cmbPeriodoFolha.getSelectedItem() == null) {
                        DialogsHelper.showInfo("Informe um periodo para Apuracao.");
                        return;
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("periodo", cmbPeriodoFolha.getSelectedItem());
                    // Same service call as processarInformacaoPonto; it returns the period's
                    // PontoColaborador records.
                    List rett = (List) CoreServiceFactory.getServiceApuracaoPontoColaboradorFolha().execute(r, "findApuracaoPto");
                    if (rett == null || rett.isEmpty()) {
                        DialogsHelper.showError("Nenhum evento encontrado");
                        return;
                    }
                    // Without the highlight, every ponto is listed; with it, only those flagged by
                    // possuiFaltaDeBatida or erroContadorBatidas. In both cases ITENS drops days
                    // after dismissal and, unless all days are considered, days not before now
                    // minus one day.
                    if (!chcDestacaInconsistencia.isSelected()) {
                        List<HashMap> pontos = new ArrayList<>();
                        for (Object object : rett) {
                            PontoColaborador p = (PontoColaborador) object;
                            HashMap h = new HashMap();
                            List<HashMap> itens = new ArrayList<>();
                            h.put("PONTO", p);
                            for (ItemLeituraArquivoPonto item : p.getItensLeitura()) {
                                // An employee with no qualifying days still gets a row, with an
                                // empty ITENS list.
                                if (colaboradorSemDemissao(p, item)
                                        && (chcConsiderarTodosDias.isSelected()
                                        || item.getDataResumo().before(ToolDate.nextDays(new Date(), -1)))) {
                                    HashMap hh = new HashMap();
                                    hh.put("ITEM", item);
                                    itens.add(hh);
                                }
                            }
                            h.put("ITENS", itens);
                            pontos.add(h);
                        }
                        tblPontos.addRows(pontos, false);
                    } else {
                        List<HashMap> pps = new ArrayList<>();
                        for (Object object : rett) {
                            PontoColaborador p = (PontoColaborador) object;
                            if (p.getColaborador().getPessoa().getNome().contains("FULANA")) {
                                System.out.println("teste");
                            }
                            // An employee is kept when either check finds a day, and both checks
                            // use the chcConsiderarTodosDias date window.
                            if (!possuiFaltaDeBatida(p) && !erroContadorBatidas(p)) {
                                continue;
                            }
                            HashMap h = new HashMap();
                            List<HashMap> itens = new ArrayList<>();
                            h.put("PONTO", p);
                            for (ItemLeituraArquivoPonto item : p.getItensLeitura()) {
                                if (colaboradorSemDemissao(p, item)
                                        && (chcConsiderarTodosDias.isSelected()
                                        || item.getDataResumo().before(ToolDate.nextDays(new Date(), -1)))) {
                                    HashMap hh = new HashMap();
                                    hh.put("ITEM", item);
                                    itens.add(hh);
                                }
                            }
                            h.put("ITENS", itens);
                            pps.add(h);
                        }
                        // With the highlight on, an empty filtered result is reported the same way
                        // as an empty search.
                        if (pps.isEmpty()) {
                            DialogsHelper.showError("Nenhum evento encontrado");
                            return;
                        }
                        tblPontos.addRows(pps, false);
                    }
                    DialogsHelper.showInfo("Os eventos do Ponto foram carregados com sucesso!");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }

            // Dia nao abonado com quantidade de batidas diferente de 0 e 2
            private boolean erroContadorBatidas(PontoColaborador p) {
                // Uses the outer getContadorBatidas, so only entrada1, entrada2, saida1 and saida2
                // are counted; three set slots on a flag-0 day returns true.
                for (ItemLeituraArquivoPonto vo : p.getItensLeitura()) {
                    if ((chcConsiderarTodosDias.isSelected()
                            || vo.getDataResumo().before(ToolDate.nextDays(new Date(), -1)))
                            && getContadorBatidas(vo) != 0
                            && getContadorBatidas(vo) != 2
                            && vo.getAbonarDia().equals((short) 0)) {
                        return true;
                    }
                }
                return false;
            }
        };
        ThreadExecuteWithWait.execute(e, "Importanto Ponto para a Folha...!");
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOPontoColaborador();
    }

    @Override
    public void getFirstFocus() {
        cmbPeriodoFolha.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Confirm recalculates and saves every employee currently listed in tblPontos.
        processarInformacao();
    }

    /**
     * Tells processarPonto whether a punch needs slot filling. It returns true when entrada1 or
     * saida1 already equals the punch as a Timestamp, or when entrada1 and saida1 are equal, in
     * which case the punch is written to saida1 first. False sends the punch on to the slot
     * search.
     */
    private boolean verificarHoraInserida(ItemLeituraArquivoPonto i, Date hora) {
        if (i.getPontoColaborador().getColaborador().getIdentificador().longValue() == 31l) {
            System.out.println("");
        }
        if (i.getEntrada1().equals(ToolDate.toTimestamp(hora))) {
            return true;
        } else if (i.getSaida1().equals(ToolDate.toTimestamp(hora))) {
            return true;
        } else if (i.getSaida1().equals(i.getEntrada1())) {
            // The item is changed before returning true, so for this punch processarPonto does not
            // call setDataMarcacao.
            i.setSaida1(hora);
            return true;
        }
        return false;
    }

    /**
     * Returns 1.0 the first time a date falls in one of the map's four windows and marks that
     * window's DESCONTO_n as 1. Later dates in the same window, and dates outside every window,
     * give 0. Example: absences at offsets 2 and 4 add 1 in total, and a third at offset 10 adds
     * another.
     */
    private Double getDsr(HashMap aux, Date dataResumo) {
        if (ToolDate.dateBetween(dataResumo, (Date) aux.get("INICIO_1"), (Date) aux.get("FINAL_1"))) {
            if ((Integer) aux.get("DESCONTO_1") == 0) {
                aux.put("DESCONTO_1", 1);
                return 1.0;
            } else {
                return 0d;
            }
        } else if (ToolDate.dateBetween(dataResumo, (Date) aux.get("INICIO_2"), (Date) aux.get("FINAL_2"))) {
            if ((Integer) aux.get("DESCONTO_2") == 0) {
                aux.put("DESCONTO_2", 1);
                return 1.0;
            } else {
                return 0d;
            }
        } else if (ToolDate.dateBetween(dataResumo, (Date) aux.get("INICIO_3"), (Date) aux.get("FINAL_3"))) {
            if ((Integer) aux.get("DESCONTO_3") == 0) {
                aux.put("DESCONTO_3", 1);
                return 1.0;
            } else {
                return 0d;
            }
        } else if (ToolDate.dateBetween(dataResumo, (Date) aux.get("INICIO_4"), (Date) aux.get("FINAL_4"))) {
            if ((Integer) aux.get("DESCONTO_4") == 0) {
                aux.put("DESCONTO_4", 1);
                return 1.0;
            } else {
                return 0d;
            }
        }
        return 0d;
    }

    /**
     * Applies the same aggregation as preencherImportacao to one employee's item list. It uses one
     * set of DSR windows for the whole list and takes the employee from the first item's ponto, so
     * the list must not be empty.
     */
    private List<HashMap> preencherImportacaoIndividual(List<ItemLeituraArquivoPonto> pontosIndividuais, PeriodoFolhaPagamento p) throws ExceptionService {

        List<HashMap> hashs = new ArrayList<>();
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        TipoOcorrenciaPonto tipoNoturno = null;
        TipoOcorrenciaPonto tipoFaltas = null;
        TipoOcorrenciaPonto tipoHoras = null;
        TipoOcorrenciaPonto tipoDsr = null;
        TipoCalculoEvento tpHoraExtra50 = empresaRh.getHorasExtras().get(0).getTipoCalculo();
        TipoCalculoEvento tpHoraExtra100 = empresaRh.getHorasExtras().get(1).getTipoCalculo();
        List tipos = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoOcorrenciaPonto());

        PontoColaborador pp = pontosIndividuais.get(0).getPontoColaborador();
        for (Object tipo : tipos) {
            TipoOcorrenciaPonto t = (TipoOcorrenciaPonto) tipo;
            if (t.getIdentificador().longValue() == 5l) {
                tipoNoturno = t;
            } else if (t.getIdentificador().longValue() == 4l) {
                tipoHoras = t;
            } else if (t.getIdentificador().longValue() == 27l) {
                tipoFaltas = t;
            } else if (t.getIdentificador().longValue() == 41l) {
                tipoDsr = t;
            }
        }

        // The windows are built once for the whole list from the period's first apuracao date.
        HashMap hh = new HashMap();
        hh.put("INICIO_1", p.getDataInicialApPonto());
        hh.put("FINAL_1", ToolDate.nextDays(p.getDataInicialApPonto(), 7));
        hh.put("DESCONTO_1", 0);
        hh.put("INICIO_2", ToolDate.nextDays(p.getDataInicialApPonto(), 8));
        hh.put("FINAL_2", ToolDate.nextDays(p.getDataInicialApPonto(), 14));
        hh.put("DESCONTO_2", 0);
        hh.put("INICIO_3", ToolDate.nextDays(p.getDataInicialApPonto(), 15));
        hh.put("FINAL_3", ToolDate.nextDays(p.getDataInicialApPonto(), 21));
        hh.put("DESCONTO_3", 0);
        hh.put("INICIO_4", ToolDate.nextDays(p.getDataInicialApPonto(), 22));
        hh.put("FINAL_4", ToolDate.nextDays(p.getDataInicialApPonto(), 29));
        hh.put("DESCONTO_4", 0);

        Double horasNoturnas = 0d;
        Double faltasDia = 0d;
        Double faltasHoras = 0d;
        Double dsr = 0d;
        Double horaExtra100 = 0d;
        Double horaExtra50 = 0d;

        // The same thresholds apply as in preencherImportacao: 0.1 for partial absences, 0.19 for
        // overtime, and Sunday or feriado goes to the second horasExtras type.
        for (ItemLeituraArquivoPonto item : pontosIndividuais) {
            System.out.println(item.getDataResumo());
            item.getIdentificador();
            if (item.getTipoOcorrenciaPonto().getGeraHoraExtraIntegral().equals((short) 0)) {
                if (item.getTotalHorasNoturnas() > 0.0) {
                    Date dt = item.getDataResumo();
                    horasNoturnas = horasNoturnas + item.getTotalHorasNoturnas();
                }
                if ((item.getSaldoHoras() < 0
                        && item.getTotalHorasATrabalhar() - (Math.abs(item.getSaldoHoras())) == 0)
                        || item.getTipoOcorrenciaPonto().equals(tipoFaltas)) {
                    faltasDia = faltasDia + 1.0;
                    dsr = dsr + getDsr(hh, item.getDataResumo());
                } else if (item.getSaldoHoras() < 0
                        && Math.abs(item.getSaldoHoras()) < item.getTotalHorasATrabalhar()
                        && !item.getTipoOcorrenciaPonto().equals(tipoFaltas)
                        && Math.abs(item.getSaldoHoras()) > 0.1) {
                    faltasHoras = faltasHoras + Math.abs(item.getSaldoHoras());
                }
            }
            if (item.getSaldoHoras() > 0.19) {
                if (ToolDate.isSunday(item.getDataResumo())
                        || item.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_FERIADO)) {
                    horaExtra100 = horaExtra100 + item.getSaldoHoras();
                } else {
                    horaExtra50 = horaExtra50 + item.getSaldoHoras();
                }
            }
        }

        // Each total becomes a row only when positive, all for the one employee.
        if (horasNoturnas > 0.0) {
            HashMap h = new HashMap();
            h.put("COLABORADOR", pp.getColaborador());
            h.put("OCORRENCIA", tipoNoturno.getTipoCalculoEvento());
            h.put("REFERENCIA", horasNoturnas);
            hashs.add(h);
        }
        if (faltasDia > 0.0) {
            HashMap h = new HashMap();
            h.put("COLABORADOR", pp.getColaborador());
            h.put("OCORRENCIA", tipoFaltas.getTipoCalculoEvento());
            h.put("REFERENCIA", faltasDia);
            hashs.add(h);
        }
        if (faltasHoras > 0.0) {
            HashMap h = new HashMap();
            h.put("COLABORADOR", pp.getColaborador());
            h.put("OCORRENCIA", tipoHoras.getTipoCalculoEvento());
            h.put("REFERENCIA", faltasHoras);
            hashs.add(h);
        }
        if (dsr > 0.0) {
            HashMap h = new HashMap();
            h.put("COLABORADOR", pp.getColaborador());
            h.put("OCORRENCIA", tipoDsr.getTipoCalculoEvento());
            h.put("REFERENCIA", dsr);
            hashs.add(h);
        }
        if (horaExtra100 > 0.0) {
            HashMap h = new HashMap();
            h.put("COLABORADOR", pp.getColaborador());
            h.put("OCORRENCIA", tpHoraExtra100);
            h.put("REFERENCIA", horaExtra100);
            hashs.add(h);
        }
        if (horaExtra50 > 0.0) {
            HashMap h = new HashMap();
            h.put("COLABORADOR", pp.getColaborador());
            h.put("OCORRENCIA", tpHoraExtra50);
            h.put("REFERENCIA", horaExtra50);
            hashs.add(h);
        }
        return hashs;
    }

    /**
     * True when the employee has no dismissal date or the day is not after it. Example, with both
     * dates at 00:00: a dismissal on day 15 keeps day 15 and drops day 16.
     */
    private boolean colaboradorSemDemissao(PontoColaborador p, ItemLeituraArquivoPonto item) {
        if (p.getColaborador().getDataDemissao() == null) {
            return true;
        }
        if (item.getDataResumo().after(p.getColaborador().getDataDemissao())) {
            return false;
        }
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        // The base reset runs first, then the highlight box is selected again.
        super.newAction();
        chcDestacaInconsistencia.setSelected(true);
    }

    /**
     * Swaps entrada1 and saida1 when both are set and entrada1 is later, so 17:00/08:00 becomes
     * 08:00/17:00. Items whose getInformarManual passes ToolMethods.isEquals are left as they are;
     * slots 2 to 4 are not reordered.
     */
    private void ordernarHoras(ItemLeituraArquivoPonto ii) {
        if (ToolMethods.isEquals(ii.getInformarManual())) {
            return;
        }
        if (getHora(ii.getEntrada1()) != 0 && getHora(ii.getSaida1()) != 0) {
            if (ii.getEntrada1().after(ii.getSaida1())) {
                Date aux = ii.getEntrada1();
                ii.setEntrada1(ii.getSaida1());
                ii.setSaida1(aux);
            }
        }

    }

    /**
     * Opens the generic finder restricted to the selected period and adds only pontos not already
     * in tblPontos, compared with equals. Each added ponto gets the same ITENS filter as
     * buscarPonto.
     */
    private void personalizarPesquisa() {
        if (cmbPeriodoFolha.getSelectedItem() == null) {
            DialogsHelper.showError("Informe um Periodo de Folha");
            return;
        }
        List lista = FinderFrame.findWithouFixedRest(CoreDAOFactory.getInstance().getDAOPontoColaborador(), Arrays.asList(new BaseFilter("leituraArquivoPonto.periodo", EnumConstantsCriteria.EQUAL, cmbPeriodoFolha.getSelectedItem())));
        if (lista != null && !lista.isEmpty()) {
            List<HashMap> pontos = new ArrayList<>();
            for (Object object : lista) {
                PontoColaborador p = (PontoColaborador) object;
                boolean achou = false;
                // Scans the current rows for each found ponto; the loop runs through all rows even
                // after a match.
                for (Object object1 : tblPontos.getObjects()) {
                    HashMap h = (HashMap) object1;
                    PontoColaborador pp = (PontoColaborador) h.get("PONTO");
                    if (p.equals(pp)) {
                        achou = true;
                    }
                }
                if (!achou) {
                    HashMap hash = new HashMap();
                    hash.put("PONTO", p);

                    List<HashMap> itens = new ArrayList<>();
                    for (ItemLeituraArquivoPonto item : p.getItensLeitura()) {
                        if (colaboradorSemDemissao(p, item)
                                && ((chcConsiderarTodosDias.isSelected()
                                || item.getDataResumo().before(ToolDate.nextDays(new Date(), -1))))) {
                            HashMap h = new HashMap();
                            h.put("ITEM", item);
                            itens.add(h);
                        }
                    }

                    hash.put("ITENS", itens);
                    pontos.add(hash);
                }
            }

            tblPontos.addRows(pontos, true);
        } else {
            DialogsHelper.showInfo("Nenhum resultado encontrado.");
        }
    }

    /**
     * Fills entrada1 and saida1 from the schedule for each selected employee on each day from the
     * chosen start to the chosen end, both included, then recalculates each changed day. Items
     * passing ToolMethods.isAffirmative on getInformarManual are skipped.
     */
    private void setarHorarioPadrao() throws ExceptionReflection, ExceptionIO {
        if (tblPontos.getSelectedObjects() == null || tblPontos.getSelectedObjects().isEmpty()) {
            DialogsHelper.showError("Nenhum dia selecionado.");
            return;
        }

        Date dataSugIn;
        Date dataSugFim;

        // The suggested dates are the earliest and latest dataResumo among the selected tblItens
        // rows, or null when none is selected.
        dataSugIn = getDataSugeridaMin();
        dataSugFim = getDataSugeridaMax();

        // An answer of 1 cancels; any other answer continues.
        int ret = DialogsHelper.showQuestion("Esta opcao ira preencher as batidas de acordo com o cadastro do Horario. Deseja continuar?");
        if (ret == 1) {
            return;
        }
        Date dataInicio = DialogsHelper.showInputDate("Data Inicial ( obrigatorio)", dataSugIn);
        if (dataInicio == null) {
            DialogsHelper.showError("Informe a Data Inicial");
            return;
        }
        Date dataFinal = DialogsHelper.showInputDate("Data Final ( obrigatorio)", dataSugFim);
        if (dataFinal == null) {
            DialogsHelper.showError("Informe a Data Final");
            return;
        }
        if (dataFinal.before(dataInicio)) {
            DialogsHelper.showError("Data Inicial nao pode ser maior que Data Final.");
            return;
        }
        Date aux = dataInicio;
        for (Object selectedObject : tblPontos.getSelectedObjects()) {
            HashMap h = (HashMap) selectedObject;
            PontoColaborador ponto = (PontoColaborador) h.get("PONTO");

            // Each employee restarts the day loop from the same start date, saved in aux.
            dataInicio = aux;

            // The loop's end is inclusive: start day 1 and end day 3 visit days 1, 2 and 3, and a
            // start equal to the end visits that one day.
            do {
                for (Object object : ponto.getItensLeitura()) {
                    ItemLeituraArquivoPonto item = (ItemLeituraArquivoPonto) object;
                    if (!ToolMethods.isAffirmative(item.getInformarManual())) {
                        // Days are matched by date without time, and each visited day scans every
                        // item of the ponto.
                        if (ToolDate.dataSemHora(item.getDataResumo()).equals(ToolDate.dataSemHora(dataInicio))) {
                            HorarioTrabalho horario = item.getHorario();
                            // Every schedule entry with the item's weekday is applied in turn, so
                            // when one weekday has several entries the last one decides.
                            for (InfoHorarioTrabalho infoHorarioTrabalho : item.getHorario().getEsocCadastroHorario().getListaHorario()) {
                                if (item.getInfoHorario().getDiaSemana().equals(infoHorarioTrabalho.getDiaSemana())) {
                                    // alterarDadosPonto is called with true before the times
                                    // change, once for each matching schedule entry.
                                    getBean(ServiceItemLeituraArquivoPontoImpl.class).alterarDadosPonto(item, true);
                                    GregorianCalendar gh = new GregorianCalendar();
                                    gh.setTime(infoHorarioTrabalho.getHorarioInicial());

                                    GregorianCalendar hp = new GregorianCalendar();
                                    // entrada1 keeps its own date and takes the schedule's start
                                    // hour and minute; seconds and milliseconds stay as they were.
                                    // Example: a start of 08:00 on an item dated day 5 gives day 5
                                    // 08:00.
                                    hp.setTime(item.getEntrada1());
                                    hp.set(GregorianCalendar.HOUR_OF_DAY, gh.get(GregorianCalendar.HOUR_OF_DAY));
                                    hp.set(GregorianCalendar.MINUTE, gh.get(GregorianCalendar.MINUTE));
                                    item.setEntrada1(hp.getTime());
                                    gh.setTime(infoHorarioTrabalho.getHorarioFinal());
                                    hp.setTime(item.getSaida1());

                                    // saida1 is built from entrada1's date, not from the old
                                    // saida1, with the schedule's end hour and minute; an end of
                                    // 17:00 gives day 5 17:00.
                                    hp.setTime(item.getEntrada1());
                                    hp.set(GregorianCalendar.HOUR_OF_DAY, gh.get(GregorianCalendar.HOUR_OF_DAY));
                                    hp.set(GregorianCalendar.MINUTE, gh.get(GregorianCalendar.MINUTE));
                                    // With a schedule that has night hours, an exit hour before
                                    // 09:00 moves the exit to the next day. For example,
                                    // 22:00–06:00 on day 1 becomes exit 06:00 on day 2.
                                    if (horario.getEsocCadastroHorario().getPossuiHoraNoturna().equals((short) 1)) {
                                        Integer hora = hp.get(GregorianCalendar.HOUR_OF_DAY);
                                        if (hora >= 0 && hora < 9) {
                                            Date data = item.getDataMarcacao();
                                            hp.add(GregorianCalendar.DAY_OF_MONTH, 1);
                                        }
                                    }
                                    item.setSaida1(hp.getTime());
                                    // A compensated schedule day marks the item abonado before the
                                    // recalculation.
                                    if (infoHorarioTrabalho.getDiaCompensado().equals((short) 1)) {
                                        item.setAbonarDia((short) 1);
                                    }
                                    // Recalculates saldo and totals for the changed item with the
                                    // company's RH settings.
                                    getBean(HelperLeituraArquivoPonto.class).calcularHoras(item, false, StaticObjects.getEmpresaRh());
                                }
                            }
                        }
                    }

                }

                dataInicio = ToolDate.nextDays(dataInicio, 1);
            } while (dataInicio.before(dataFinal) || dataInicio.equals(dataFinal));
        }
        // The repaint shows the new times and colours of the selected employee's days.
        tblItens.repaint();
    }

    /**
     * Sets a chosen occurrence type on every item of each selected employee within the date range,
     * both ends included. Unlike setarHorarioPadrao, it also changes manual items and does not
     * recalculate hours; the new type takes effect in the next processing run.
     */
    private void setarOcorrencia() throws ExceptionReflection, ExceptionIO {

        if (tblPontos.getSelectedObjects() == null || tblPontos.getSelectedObjects().isEmpty()) {
            DialogsHelper.showError("Nenhum dia selecionado.");
            return;
        }

        Date dataSugIn;
        Date dataSugFim;

        dataSugIn = getDataSugeridaMin();
        dataSugFim = getDataSugeridaMax();

        Date dataInicio = DialogsHelper.showInputDate("Data Inicial ( obrigatorio)", dataSugIn);
        if (dataInicio == null) {
            DialogsHelper.showError("Informe a Data Inicial");
            return;
        }

        Date dataFinal = DialogsHelper.showInputDate("Data Final ( obrigatorio)", dataSugFim);
        if (dataFinal == null) {
            DialogsHelper.showError("Informe a Data Final");
            return;
        }

        if (dataFinal.before(dataInicio)) {
            DialogsHelper.showError("Data Inicial nao pode ser maior que a Data Final.");
            return;
        }
        Collection c = null;
        try {
            // The candidate types are those with compoeApuracaoPonto 1, ordered by descricao. A
            // failed search is reported and stops the action.
            c = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOTipoOcorrenciaPonto(), "compoeApuracaoPonto", (short) 1, 0, "descricao", true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return;
        }
        TipoOcorrenciaPonto conf = (TipoOcorrenciaPonto) DialogsHelper.showInputDialog("Selecione um modelo.", "Selecione um modelo.", c.toArray());
        if (conf == null) {
            DialogsHelper.showInfo("Operacao Cancelada!");
            return;
        }
        int ret = DialogsHelper.showQuestion("Esta opcao ira preencher as ocorrenncias. Deseja continuar?");
        if (ret == 1) {
            DialogsHelper.showInfo("Operacao Cancelada!");
            return;
        }

        Date aux = dataInicio;
        // As in setarHorarioPadrao, each employee restarts from the saved start date and the end
        // date is inclusive.
        for (Object ob : tblPontos.getSelectedObjects()) {
            HashMap h = (HashMap) ob;
            PontoColaborador ponto = (PontoColaborador) h.get("PONTO");

            dataInicio = aux;

            do {
                for (ItemLeituraArquivoPonto item : ponto.getItensLeitura()) {
                    if (ToolDate.dataSemHora(item.getDataResumo()).equals(ToolDate.dataSemHora(dataInicio))) {
                        // alterarDadosPonto is called with true for each matched day before its
                        // type changes.
                        getBean(ServiceItemLeituraArquivoPontoImpl.class).alterarDadosPonto(item, true);
                        item.setTipoOcorrenciaPonto(conf);
                        // The abonar flag is copied from the type's geraHoraExtraIntegral. A type
                        // with flag 1 turns the day green in tblItens, and the next calculation
                        // sets its saldo to zero.
                        item.setAbonarDia(conf.getGeraHoraExtraIntegral());
                    }
                }

                dataInicio = ToolDate.nextDays(dataInicio, 1);
            } while (dataInicio.before(dataFinal) || dataInicio.equals(dataFinal));
        }
        tblItens.repaint();
    }

    /**
     * Returns the earliest dataResumo among the ITEMs of the selected tblItens rows, or null when
     * nothing is selected; it pre-fills the start-date prompt.
     */
    private Date getDataSugeridaMin() {
        List<HashMap> data = tblItens.getSelectedObjects();
        List<ItemLeituraArquivoPonto> itens = data.stream().map(i -> (ItemLeituraArquivoPonto) i.get("ITEM")).collect(Collectors.toList());
        if (ToolMethods.isWithData(data)) {
            Optional<ItemLeituraArquivoPonto> t1 = itens.stream().min(Comparator.comparing(ItemLeituraArquivoPonto::getDataResumo));
            if (t1.isPresent()) {
                return t1.get().getDataResumo();
            }
        }
        return null;
    }

    /**
     * Returns the latest dataResumo of the same selection, used as the suggested end date.
     */
    private Date getDataSugeridaMax() {
        List<HashMap> data = tblItens.getSelectedObjects();
        List<ItemLeituraArquivoPonto> itens = data.stream().map(i -> (ItemLeituraArquivoPonto) i.get("ITEM")).collect(Collectors.toList());
        if (ToolMethods.isWithData(data)) {
            Optional<ItemLeituraArquivoPonto> t1 = itens.stream().max(Comparator.comparing(ItemLeituraArquivoPonto::getDataResumo));
            if (t1.isPresent()) {
                return t1.get().getDataResumo();
            }
        }
        return null;
    }
}
