/*
 * Builds electronic cargo manifests (MDF-e) in memory, in one of two modes picked by a radio
 * button. In generation mode, the filter fetches CT-e documents not yet manifested and groups them
 * into one batch per transport set. In closing mode, it fetches existing manifests and wraps each
 * in a closing-event batch. Each filter run starts a background wait task, and results are
 * appended to the table of the current mode. confirmAction persists that table through the
 * manifest service and keeps the returned list in currentObject, which the side-menu send options
 * then read. So a save or the "not sent" search must come before sending.
 */
package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CIOTMDFe;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.MDFeAutDownloadXML;
import com.touchcomp.basementor.model.vo.ManifestoCteContratante;
import com.touchcomp.basementor.model.vo.ManifestoCteCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.ManifestoCteSeguro;
import com.touchcomp.basementor.model.vo.ManifestoCteVeiculo;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresaManifesto;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoManifestoCte;
import com.touchcomp.basementor.model.vo.OpcoesFatMDFeAutDownXML;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoContratante;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.SeguroCTeCliente;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.naturezaoperacaomanifestocte.ServiceNaturezaOperacaoManifestoCteImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.transportador.manifestocte.evento.SendLotesEventosManifestoCteRunnable;
import mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model.GeracaoEncerramentoManifestoCteColumnModel;
import mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model.GeracaoEncerramentoManifestoCteTableModel;
import mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model.GeracaoManifestoCteColumnModel;
import mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model.GeracaoManifestoCteTableModel;
import mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model.TipoOperacaoGeracaoEncerramentoManifestoCteColumnModel;
import mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model.TipoOperacaoGeracaoEncerramentoManifestoCteTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.manifestoCteSefaz.UtilSefazManifestoCte;
import mentor.utilities.faturamentomanifestocte.FaturamentoManifestoCteUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.periodoemissaomanifestocte.UtilPeriodoEmissaoManifestoCte;
import mentorcore.service.impl.periodoemissaomanifestocte.exception.PeriodoEmissaoManifestoCteNotFoundException;

/**
 * Listens to its own add, filter and radio controls through actionPerformed, and exposes three
 * side-menu actions through getOptions and processOption. Both the table models and currentObject
 * carry the batches between searching, saving and sending.
 */
public class GeracaoManifestoCteFrame extends BasePanel implements ActionListener, OptionMenuClass {

    private static final TLogger logger = TLogger.get(GeracaoManifestoCteFrame.class);
    /**
     * Groups the two mode radios so only one can be selected; every mode decision reads
     * rdbGerarManifestoCte.isSelected() or rdbGerarEncerramentoManifestoCte.isSelected().
     */
    private ContatoButtonGroup TipoGeracao;
    private ContatoButton btnAdicionarTipoOperacao;
    private ContatoButton btnFiltrarManifestoCte;
    private ContatoButton btnRemoverManifestoCte;
    private ContatoButton btnRemoverTipoOperacao;
    private ContatoComboBox cmbTipoCte;
    private ContatoComboBox cmbTipoOperacaoCte;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblDataEmissaoFinal;
    private ContatoLabel lblDataEmissaoInicial;
    private ContatoPanel pnlAdicionarRemoverTipoOperacao;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlFiltrarRemover;
    private ContatoPanel pnlTipoCte;
    private ContatoPanel pnlTipoGeracao;
    private ContatoPanel pnlTipoOperacao;
    private ContatoPanel pnlTipoOperacaoCte;
    private ContatoRadioButton rdbGerarEncerramentoManifestoCte;
    private ContatoRadioButton rdbGerarManifestoCte;
    /**
     * Holds closing-event batches (LoteEventoManifestoCte) once initTable has replaced its
     * placeholder model.
     */
    private ContatoTable tblEncerramentoManifestoCte;
    /**
     * Holds generation batches (LoteFaturamentoManifestoCte); confirmAction reads its objects when
     * generation mode is selected.
     */
    private ContatoTable tblManifestoCte;
    /**
     * Holds the operation types used as a filter by both searches; closing mode refuses to search
     * while it is empty.
     */
    private ContatoTable tblTipoOperacao;
    private ContatoDateTimeTextField txtDataEmissaoFinal;
    private ContatoDateTimeTextField txtDataEmissaoInicial;

    /**
     * initComponents must run first because initEvents and initTable dereference the fields it
     * creates; initTable then replaces the four-row placeholder models set during layout.
     */
    public GeracaoManifestoCteFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    /**
     * Only these four controls route through actionPerformed; the two remove buttons are handed to
     * the tables in initTable instead of being listened to here.
     */
    private void initEvents() {
        btnAdicionarTipoOperacao.addActionListener(this);
        btnFiltrarManifestoCte.addActionListener(this);
        rdbGerarEncerramentoManifestoCte.addActionListener(this);
        rdbGerarManifestoCte.addActionListener(this);

        // The CT-e type and CT-e operation panels and the generation table are registered with the
        // generation radio, while the closing table is registered with the closing radio, so each
        // mode has its own input and result area.
        rdbGerarManifestoCte.addComponentToControlVisibility(pnlTipoCte);
        rdbGerarManifestoCte.addComponentToControlVisibility(pnlTipoOperacaoCte);
        rdbGerarManifestoCte.addComponentToControlVisibility(jScrollPane2);
        rdbGerarEncerramentoManifestoCte.addComponentToControlVisibility(jScrollPane1);
    }

    /**
     * Installs the typed models, each starting from an empty list, so later addRows and getObjects
     * calls work on batch and operation-type objects rather than on the designer's placeholder
     * rows.
     */
    private void initTable() {
        tblManifestoCte.setModel(new GeracaoManifestoCteTableModel(new ArrayList<LoteFaturamentoManifestoCte>()));
        tblManifestoCte.setColumnModel(new GeracaoManifestoCteColumnModel());
        tblManifestoCte.setReadWrite();
        // The same remove button is registered on both result tables, so one button serves
        // whichever mode's table is shown.
        tblManifestoCte.addRemoveButton(btnRemoverManifestoCte);

        tblEncerramentoManifestoCte.setModel(new GeracaoEncerramentoManifestoCteTableModel(new ArrayList<LoteEventoManifestoCte>()));
        tblEncerramentoManifestoCte.setColumnModel(new GeracaoEncerramentoManifestoCteColumnModel());
        tblEncerramentoManifestoCte.setReadWrite();
        tblEncerramentoManifestoCte.addRemoveButton(btnRemoverManifestoCte);

        tblTipoOperacao.setModel(new TipoOperacaoGeracaoEncerramentoManifestoCteTableModel(new ArrayList<TipoOperacao>()));
        tblTipoOperacao.setColumnModel(new TipoOperacaoGeracaoEncerramentoManifestoCteColumnModel());
        tblTipoOperacao.setReadWrite();
        tblTipoOperacao.addRemoveButton(btnRemoverTipoOperacao);

    }

    /**
     * Lays the panel out as a single GridBag column: mode radios at row 0, CT-e type 1, CT-e
     * operation 2, operation types 3, emission dates 4, filter/remove buttons 5, generation table
     * 6 and closing table 7; only rows 5 to 7 take extra vertical space.
     */
    private void initComponents() {

        TipoGeracao = new ContatoButtonGroup();
        pnlTipoGeracao = new ContatoPanel();
        rdbGerarManifestoCte = new ContatoRadioButton();
        rdbGerarEncerramentoManifestoCte = new ContatoRadioButton();
        pnlTipoCte = new ContatoPanel();
        cmbTipoCte = new ContatoComboBox();
        pnlTipoOperacaoCte = new ContatoPanel();
        cmbTipoOperacaoCte = new ContatoComboBox();
        pnlTipoOperacao = new ContatoPanel();
        pnlAdicionarRemoverTipoOperacao = new ContatoPanel();
        btnAdicionarTipoOperacao = new ContatoButton();
        btnRemoverTipoOperacao = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblTipoOperacao = new ContatoTable();
        pnlDataEmissao = new ContatoPanel();
        lblDataEmissaoInicial = new ContatoLabel();
        lblDataEmissaoFinal = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTimeTextField();
        txtDataEmissaoFinal = new ContatoDateTimeTextField();
        pnlFiltrarRemover = new ContatoPanel();
        btnFiltrarManifestoCte = new ContatoButton();
        btnRemoverManifestoCte = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblManifestoCte = new ContatoTable();
        jScrollPane1 = new JScrollPane();
        tblEncerramentoManifestoCte = new ContatoTable();

        setLayout(new GridBagLayout());

        pnlTipoGeracao.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Geração", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoGeracao.setMinimumSize(new Dimension(652, 50));
        pnlTipoGeracao.setPreferredSize(new Dimension(652, 50));

        TipoGeracao.add(rdbGerarManifestoCte);
        rdbGerarManifestoCte.setText("Gerar Manifesto CT-e");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipoGeracao.add(rdbGerarManifestoCte, gridBagConstraints);

        TipoGeracao.add(rdbGerarEncerramentoManifestoCte);
        rdbGerarEncerramentoManifestoCte.setText("Gerar Encerramento Manifesto CT-e");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoGeracao.add(rdbGerarEncerramentoManifestoCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoGeracao, gridBagConstraints);

        pnlTipoCte.setBorder(BorderFactory.createTitledBorder(null, "Tipo de CT-e", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoCte.setMinimumSize(new Dimension(652, 50));
        pnlTipoCte.setPreferredSize(new Dimension(652, 50));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlTipoCte.add(cmbTipoCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoCte, gridBagConstraints);

        pnlTipoOperacaoCte.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Operação CT-e", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoOperacaoCte.setMinimumSize(new Dimension(652, 50));
        pnlTipoOperacaoCte.setPreferredSize(new Dimension(652, 50));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlTipoOperacaoCte.add(cmbTipoOperacaoCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoOperacaoCte, gridBagConstraints);

        pnlTipoOperacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Operação", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoOperacao.setMinimumSize(new Dimension(652, 240));
        pnlTipoOperacao.setPreferredSize(new Dimension(652, 200));

        pnlAdicionarRemoverTipoOperacao.setMinimumSize(new Dimension(100, 25));
        pnlAdicionarRemoverTipoOperacao.setPreferredSize(new Dimension(100, 25));

        btnAdicionarTipoOperacao.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarTipoOperacao.setText("Adicionar");
        btnAdicionarTipoOperacao.setMinimumSize(new Dimension(120, 20));
        btnAdicionarTipoOperacao.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverTipoOperacao.add(btnAdicionarTipoOperacao, gridBagConstraints);

        btnRemoverTipoOperacao.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverTipoOperacao.setText("Remover");
        btnRemoverTipoOperacao.setMinimumSize(new Dimension(120, 20));
        btnRemoverTipoOperacao.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverTipoOperacao.add(btnRemoverTipoOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlTipoOperacao.add(pnlAdicionarRemoverTipoOperacao, gridBagConstraints);

        // Placeholder model only; initTable swaps it for the operation-type model right after
        // construction.
        tblTipoOperacao.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblTipoOperacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlTipoOperacao.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoOperacao, gridBagConstraints);

        pnlDataEmissao.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissão", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlDataEmissao.setMinimumSize(new Dimension(652, 60));
        pnlDataEmissao.setPreferredSize(new Dimension(652, 60));

        lblDataEmissaoInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlDataEmissao.add(lblDataEmissaoInicial, gridBagConstraints);

        lblDataEmissaoFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataEmissao.add(lblDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataEmissao, gridBagConstraints);

        pnlFiltrarRemover.setMinimumSize(new Dimension(652, 25));
        pnlFiltrarRemover.setPreferredSize(new Dimension(652, 25));

        btnFiltrarManifestoCte.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnFiltrarManifestoCte.setText("Filtrar");
        btnFiltrarManifestoCte.setMinimumSize(new Dimension(120, 20));
        btnFiltrarManifestoCte.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlFiltrarRemover.add(btnFiltrarManifestoCte, gridBagConstraints);

        btnRemoverManifestoCte.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverManifestoCte.setText("Remover");
        btnRemoverManifestoCte.setMinimumSize(new Dimension(120, 20));
        btnRemoverManifestoCte.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFiltrarRemover.add(btnRemoverManifestoCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarRemover, gridBagConstraints);

        // Placeholder model only; initTable replaces it with the generation batch model.
        tblManifestoCte.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblManifestoCte);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane2, gridBagConstraints);

        // Placeholder model only; initTable replaces it with the closing-event batch model.
        tblEncerramentoManifestoCte.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblEncerramentoManifestoCte);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
    }

    /**
     * Chooses the target table by the class of the first element alone: a first
     * LoteFaturamentoManifestoCte sends the whole list to the generation table, and any other
     * first element sends it to the closing table. A null or empty list leaves both tables
     * untouched.
     */
    @Override
    public void currentObjectToScreen() {
        List lista = (List) currentObject;
        if (lista != null && !lista.isEmpty()) {
            if (lista.get(0) instanceof LoteFaturamentoManifestoCte) {
                List<LoteFaturamentoManifestoCte> listManifesto = (List<LoteFaturamentoManifestoCte>) currentObject;
                tblManifestoCte.addRows(listManifesto, false);
            } else {
                List<LoteEventoManifestoCte> listEvento = (List<LoteEventoManifestoCte>) currentObject;
                tblEncerramentoManifestoCte.addRows(listEvento, false);
            }
        }
    }

    /**
     * Left empty because confirmAction reads the tables directly instead of going through
     * currentObject.
     */
    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the CT-e type combo, the first field checked by verificarDados in
        // generation mode.
        cmbTipoCte.requestFocus();
    }

    /**
     * Fills both combos from full database lookups when the screen opens. A lookup failure is
     * logged and rethrown as FrameDependenceException, which stops the second lookup from running.
     * An empty or null result leaves that combo's existing model as it was.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List lista;
        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoCteDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar o Tipo de Ct-e. " + e.getMessage());
        }
        if (lista != null && !lista.isEmpty()) {
            cmbTipoCte.setModel(new DefaultComboBoxModel(lista.toArray()));
        }
        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoOperacaoCte());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Tipo de Operacao CT-e. " + ex.getMessage());
        }
        
        if (lista != null && !lista.isEmpty()) {
            cmbTipoOperacaoCte.setModel(new DefaultComboBoxModel(lista.toArray()));
        }
    }

    /**
     * Resets both combos to the first entry loaded by afterShow; newAction does not clear the
     * tables or dates.
     */
    @Override
    public void newAction() throws ExceptionService {
        cmbTipoCte.setSelectedIndex(0);
        cmbTipoOperacaoCte.setSelectedIndex(0);
    }

    /**
     * Either radio reloads every active operation type of the logged company into the filter
     * table, so switching mode prepares the filter for both searches.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbGerarEncerramentoManifestoCte)) {
            adicionarTodosTipoOperacao();
        } else if (e.getSource().equals(rdbGerarManifestoCte)) {
            adicionarTodosTipoOperacao();
        } else if (e.getSource().equals(btnFiltrarManifestoCte)) {
            verificarTipoGeracao();
        } else if (e.getSource().equals(btnAdicionarTipoOperacao)) {
            adicionarTipoOperacao();
        }
    }

    /**
     * The filter button dispatches by mode: generation when its radio is selected, closing in
     * every other case, including when neither radio is selected.
     */
    private void verificarTipoGeracao() {
        if (rdbGerarManifestoCte.isSelected()) {
            pesquisarCteManifestoCte();
        } else {
            pesquisarManifestoCteEncerramento();
        }
    }

    /**
     * Runs on the wait thread and validates there first. Each manifest returned by the service
     * becomes its own closing batch, and all batches are appended to the closing table in one
     * call. A service failure anywhere in the loop shows one error and appends nothing from that
     * run.
     */
    private void pesquisarManifestoCteEncerramento() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                if (verificarDados()) {
                    try {
                        List<LoteEventoManifestoCte> listLote = new ArrayList<LoteEventoManifestoCte>();
                        List<ManifestoCteEletronico> listManifestoCte = (List<ManifestoCteEletronico>) CoreServiceFactory.getServiceManifestoCteEletronico().execute(requestPesquisaManifestoCteEncerrar(), "pesquisarManifestoCteParaEncerrar");
                        for (ManifestoCteEletronico m : listManifestoCte) {
                            listLote.add(criarLoteEventoEncerramentoManifestoCte(m));
                        }
                        tblEncerramentoManifestoCte.addRows(listLote, false);
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showError("Erro ao gerar o Manifesto CTe Eletrônico");
                    }
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Gerando Encerramento Manifesto CTe Eletrônico...");
    }

    /**
     * Closing search criteria are the operation-type table contents, both emission dates and the
     * logged company; the CT-e type combos are not sent in this mode.
     */
    private CoreRequestContext requestPesquisaManifestoCteEncerrar() {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("LIST_TIPO_OPERACAO", tblTipoOperacao.getObjects());
        r.setAttribute("DATA_EMISSAO_INICIAL", txtDataEmissaoInicial.getCurrentDate());
        r.setAttribute("DATA_EMISSAO_FINAL", txtDataEmissaoFinal.getCurrentDate());
        r.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
        return r;
    }

    /**
     * Looks up an existing closing event for the manifest and reuses it if found; otherwise it
     * builds a new one. The batch itself is always new, with sent flag and status 0, event type 1
     * and current date and time stamps. A failed lookup propagates to
     * pesquisarManifestoCteEncerramento.
     */
    private LoteEventoManifestoCte criarLoteEventoEncerramentoManifestoCte(ManifestoCteEletronico m) throws ExceptionService {
        EventoEncerramentoManifestoCte e = ((EventoEncerramentoManifestoCte) CoreServiceFactory.getServiceManifestoCteEletronico().execute(requestPesquisarExisteEncerramentoManifestoCte(m), "pesquisarExisteEncerramentoManifestoCte"));
        LoteEventoManifestoCte lote = new LoteEventoManifestoCte();
        lote.setDataCadastro(new Date());
        lote.setDataEmissao(new Date());
        lote.setEnviadoReceita(Integer.valueOf("0"));
        lote.setHoraEmissao(new Date());
        lote.setStatus(Integer.valueOf("0"));
        lote.setTipoEvento((short) 1);
        if (e != null) {
            lote.setEventoEncerramento(e);
        } else {
            lote.setEventoEncerramento(criarEventoEncerramento(lote, m));
        }
        return lote;
    }

    private CoreRequestContext requestPesquisarExisteEncerramentoManifestoCte(ManifestoCteEletronico m) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("MANIFESTO_CTE", m);
        return r;
    }

    /**
     * The new event is stamped now, carries a fixed closing reason, and takes its company from the
     * manifest rather than from the logged company. The batch parameter is not stored on it.
     */
    private EventoEncerramentoManifestoCte criarEventoEncerramento(LoteEventoManifestoCte lote, ManifestoCteEletronico m) {
        EventoEncerramentoManifestoCte e = new EventoEncerramentoManifestoCte();
        e.setDataCadastro(new Date());
        e.setMotivoEncerramento("FIM DA PRESTACAO DE SERVICO");
        e.setEmpresa(m.getEmpresa());
        e.setManifestoCteEletronico(m);
        e.setDataEvento(new Date());
        return e;
    }

    /**
     * Validation and the CT-e search run on the wait thread. Both declared failures are caught
     * here: a service error, including the missing-cargo-type error from criarManifestoCte, or no
     * active emission period. Either one shows its message, and no rows are added for that run.
     */
    private void pesquisarCteManifestoCte() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    if (verificarDados()) {
                        List<Cte> listCte = (List<Cte>) CoreServiceFactory.getServiceManifestoCteEletronico().execute(requestPesquisaCte(), "pesquisarCteNaoManifestoCte");
                        verificarCteConjuntoTransportador(listCte);
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao gerar o Manifesto CTe Eletrônico.\n" + ex.getMessage());
                } catch (PeriodoEmissaoManifestoCteNotFoundException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o Manifesto CTe Eletrônico: " + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Gerando Manifesto CTe Eletrônico...");
    }

    /**
     * Groups the CT-e list into batches, then adds default insurance where required, and appends
     * the result to the generation table. The insurance step must follow grouping because it only
     * fills manifests that ended up with no insurance entry.
     */
    private void verificarCteConjuntoTransportador(List<Cte> listCte) throws ExceptionService, PeriodoEmissaoManifestoCteNotFoundException {
        List<LoteFaturamentoManifestoCte> lista = new ArrayList<LoteFaturamentoManifestoCte>();
        for (Cte c : listCte) {
            criarManifestoCte(lista, c);
        }
        verificarSeguro(lista);
        tblManifestoCte.addRows(lista, false);
    }

    /**
     * Scans the batches built so far and compares the transport set of each batch's single
     * manifest with the CT-e's. A match appends the CT-e to that manifest; no match starts a new
     * batch. Example: CT-e A and B on set X and C on set Y give two batches, with X's manifest
     * holding A and B. Objects.equals lets CT-e with a null set share one batch. Since a set only
     * gets a batch when none matched, at most one batch matches per CT-e.
     */
    private void criarManifestoCte(List<LoteFaturamentoManifestoCte> lista, Cte c) throws ExceptionService, PeriodoEmissaoManifestoCteNotFoundException {
        boolean b = true;
        for (LoteFaturamentoManifestoCte l : lista) {
            if (Objects.equals(l.getManifestoCte().get(0).getConjuntoTransportador(), c.getConjuntoTransportador())) {
                atualizarManifestoCteEletronico(c, l.getManifestoCte().get(0));
                b = false;
            }
        }
        if (b) {
            criarLoteFaturamentoManifestoCte(lista, c);
        }
    }

    /**
     * Creates a batch marked not sent with status code 0. It copies the version and emission
     * period from the manifest just built, so criarManifestoCte must have filled both before these
     * two lines run.
     */
    private void criarLoteFaturamentoManifestoCte(List<LoteFaturamentoManifestoCte> lista, Cte c) throws ExceptionService, PeriodoEmissaoManifestoCteNotFoundException {
        LoteFaturamentoManifestoCte lote = new LoteFaturamentoManifestoCte();
        lote.setDataEmissao(new Date());
        lote.setEnviadoReceita((short) 0);
        lote.setMotivo("Lote normal, ainda não enviado a receita");
        lote.setCodigoStatus(Short.valueOf("0"));
        lote.setManifestoCte(criarManifestoCte(c, lote));
        lote.setVersaoManifestoCte(lote.getManifestoCte().get(0).getVersaoManifestoCte());
        lote.setPeriodoEmissao(lote.getManifestoCte().get(0).getPeriodoemissaoManifestoCte());
        lista.add(lote);
    }

    /**
     * Builds one manifest from the first CT-e of a transport set and returns it in a one-element
     * list for the batch. Company, series, vehicles, driver, cargo type, totals, UFs, version,
     * active period, XML download list, carrier type, CIOT, insurance and contracting parties are
     * all filled here. Later CT-e on the same set are merged by atualizarManifestoCteEletronico,
     * which does not repeat these steps.
     */
    public List<ManifestoCteEletronico> criarManifestoCte(Cte c, LoteFaturamentoManifestoCte lote) throws ExceptionService, PeriodoEmissaoManifestoCteNotFoundException {
        List<ManifestoCteEletronico> lista = new ArrayList<ManifestoCteEletronico>();
        ManifestoCteEletronico vo = new ManifestoCteEletronico();
        vo.setDataCadastro(new Date());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setGerarAverbacao((short) 1);
        vo.setEnviarManifestoAut(EnumConstantsMentorSimNao.SIM.value);
        // Uses the first nature of operation returned by a find-all; the series is copied only
        // when a company-specific record exists for that nature and the logged company.
        vo.setNaturezaOperacaoManifestoCte(pesquisarNaturezaOperacaoManifestoCte());
        vo.setModeloDocFiscal(pesquisarModeloDocFiscal());
        NaturezaOperacaoEmpresaManifesto naturezaOperacaoEmpresaManifesto = getBean(ServiceNaturezaOperacaoManifestoCteImpl.class).
                pesquisarNaturezaOperacaoEmpresa(vo.getNaturezaOperacaoManifestoCte(), vo.getEmpresa());
        if (ToolMethods.isNotNull(naturezaOperacaoEmpresaManifesto)) {
            vo.setSerie(naturezaOperacaoEmpresaManifesto.getSerie());
        }
        vo.setDataEmissao(new Date());
        vo.setHoraSaida(new Date());
        // The access-key code field gets the random number from
        // UtilSefazManifestoCte.getNrAleatorio for each new manifest.
        vo.setCodChaveAcesso(UtilSefazManifestoCte.getNrAleatorio());
        vo.setConjuntoTransportador(c.getConjuntoTransportador());
        if (vo.getConjuntoTransportador() != null) {
            vo.setTransportadorAgregado(vo.getConjuntoTransportador().getTransportadorAgregado());
            vo.setMotorista(vo.getConjuntoTransportador().getMotorista());
        }
        // The cargo type comes from the CT-e's predominant product. If that is null, it falls back
        // to the manifest billing options. If both are null, the run fails with an
        // ExceptionService naming the product id.
        vo.setProdutoPredominante(c.getCteInfCarga().getProdutoPredominante());
        vo.setTipoCarga(c.getCteInfCarga().getProdutoPredominante().getTipoCarga());
        if (vo.getTipoCarga() == null) {
            vo.setTipoCarga(StaticObjects.getOpcoesFaturamentoManifestoCte().getTipoCarga());
        }
        if (vo.getTipoCarga() == null) {
            throw new ExceptionService("Produto Predominante Id. " + c.getCteInfCarga().getProdutoPredominante().getIdentificador() + " não está informado o Tipo de Carga ou na Opções Faturamento Manifesto CTe. Atualize o cadastro e refaça o processo novamente.");
        }
        // Copies every vehicle of the transport set into its own manifest vehicle row, keeping the
        // set's principal-plate flag. With no transport set, no vehicle list is set.
        if (vo.getConjuntoTransportador() != null) {
            List<ManifestoCteVeiculo> listManifestoCteVeiculo = new ArrayList<ManifestoCteVeiculo>();
            for (ConjuntoTranspVeiculo conj : vo.getConjuntoTransportador().getConjuntoTranspVeiculo()) {
                ManifestoCteVeiculo m = new ManifestoCteVeiculo();
                m.setPlaca(conj.getVeiculo().getPlaca());
                m.setTara(conj.getVeiculo().getPeso());
                m.setCapPeso(conj.getVeiculo().getCapPesoTransportada());
                m.setCapVolumetrica(conj.getVeiculo().getCapVolumetricaTransportada());
                m.setTipoRodadoVeiculo(conj.getVeiculo().getTipoRodadoVeiculo());
                m.setTipoCarroceriaVeiculo(conj.getVeiculo().getTipoCarroceriaVeiculo());
                m.setUfLicenciamento(conj.getVeiculo().getUfLicenciamento());
                m.setPrincipal(conj.getPlacaPrincipal());
                m.setManifestoCteEletronico(vo);
                listManifestoCteVeiculo.add(m);
            }
            vo.setManifestoCteVeiculo(listManifestoCteVeiculo);
        }
        // Links the CT-e to the manifest, with the unloading city and UF taken from the
        // recipient's address.
        ManifestoCteCte m = new ManifestoCteCte();
        m.setCte(c);
        m.setManifestoCteEletronico(vo);
        m.setCidadeDescarregamento(c.getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCidade());
        m.setUfDescarregamento(c.getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCidade().getUf());
        vo.getCte().add(m);
        // Unit of measure code is 1 when the billing options' cargo measure type is 1, and 2 for
        // any other value.
        if (StaticObjects.getOpcoesFaturamentoManifestoCte().getTipoMedidaCarga().shortValue() == 1) {
            vo.setCodigoUnidadeMedida((short) 1);
        } else {
            vo.setCodigoUnidadeMedida((short) 2);
        }
        valoresMercadoriaPeso(vo, c);
        vo.setQuantTotalCte(vo.getCte().size());
        vo.setUfCarregamento(c.getRemetenteDestinatario().getPessoaRemetente().getEndereco().getCidade().getUf());
        // Manifest unloading UF prefers the receiving billing unit's address when the CT-e has
        // one; otherwise it uses the recipient's address. The loading UF always comes from the
        // sender.
        if (c.getUnidadeFatTransporteRecebedor() != null) {
            vo.setUfDescarregamento(c.getUnidadeFatTransporteRecebedor().getEndereco().getCidade().getUf());
        } else {
            vo.setUfDescarregamento(c.getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCidade().getUf());
        }
        vo.setVersaoManifestoCte(StaticObjects.getOpcoesFaturamentoManifestoCte().getVersaoManifestoCte());
        // The emission period must be active for the logged company; the checked exception
        // declared for this case propagates up to pesquisarCteManifestoCte, which shows it.
        vo.setPeriodoemissaoManifestoCte(UtilPeriodoEmissaoManifestoCte.getPeriodoEmissaoManifestoCteAtivo(StaticObjects.getLogedEmpresa()));
        vo.setFormatoImpressao((short) 1);
        vo.setStatus((short) 0);
        vo.setMdfeAutDownloadXML(getAutDownloadXML(vo));
        vo.setLoteFaturamentoManifestoCte(lote);

        // Carrier type comes from the aggregated transporter when it has one; otherwise it comes
        // from the billing options. It must be set before addContratante, which matches
        // contracting parties by this value.
        if (vo.getTransportadorAgregado() != null && vo.getTransportadorAgregado().getTipoTransportadorMDFe() != null) {
            vo.setTipoTransportadorMDFe(vo.getTransportadorAgregado().getTipoTransportadorMDFe());
        } else {
            vo.setTipoTransportadorMDFe(StaticObjects.getOpcoesFaturamentoManifestoCte().getTipoTransportadorMDFe());
        }
        // CIOT, insurance and contracting parties are added last because each depends on fields
        // set above: the aggregated transporter, the CT-e's tomador and the carrier type.
        addCIOT(vo);
        addManifestoCteSeguro(c, vo);
        addContratante(vo);
        lista.add(vo);
        return lista;
    }

    /**
     * Adds the transporter's CIOT code only if no entry with the same code, compared ignoring
     * case, is already on the manifest, so repeated calls do not duplicate it.
     */
    private void addCIOT(final ManifestoCteEletronico vo) {
        // When there is no aggregated transporter or it has no CIOT code, no CIOT entry is added.
        if (vo.getTransportadorAgregado() == null
                || vo.getTransportadorAgregado().getCiot() == null) {
            return;
        }
        List<CIOTMDFe> ciots = vo.getcIOTMDFe();
        Optional<CIOTMDFe> found = ciots.stream().filter(item -> item.getCodigoCIOT() != null && item.getCodigoCIOT().equalsIgnoreCase(vo.getTransportadorAgregado().getCiot())).findFirst();
        if (!found.isPresent()) {
            CIOTMDFe aux = new CIOTMDFe();
            aux.setCodigoCIOT(vo.getTransportadorAgregado().getCiot());
            aux.setPessoaResponsavelCIOT(vo.getTransportadorAgregado().getResponsavelCiot());
            aux.setManifestoCteEletronico(vo);
            vo.getcIOTMDFe().add(aux);
        }
    }

    /**
     * Returns the first nature of operation from a find-all; an empty result makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private NaturezaOperacaoManifestoCte pesquisarNaturezaOperacaoManifestoCte() throws ExceptionService {
        List<NaturezaOperacaoManifestoCte> list = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAONaturezaOperacaoManifestoCte());
        return list.get(0);
    }

    /**
     * Looks up the single fiscal document model whose codigo equals the string "58".
     */
    private ModeloDocFiscal pesquisarModeloDocFiscal() throws ExceptionService {
        return (ModeloDocFiscal) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getModeloDocFiscalDAO(), "codigo", "58", 0);
    }

    /**
     * Adds every NF-e on the CT-e to the manifest's running totals. Example: NF-e of 1000.00 and
     * 500.00 with weights 10 and 5 raise the value by 1500.00 and the gross weight by 15. Called
     * for each CT-e merged into the same manifest, so totals accumulate across the batch.
     */
    private void valoresMercadoriaPeso(ManifestoCteEletronico m, Cte c) {
        for (CTeNFe n : c.getCteNfe()) {
            m.setValorTotalCarga(m.getValorTotalCarga() + n.getValorDocumento());
            m.setPesoBrutoTotalCarga(m.getPesoBrutoTotalCarga() + n.getPesoTotalNf());
        }
    }

    /**
     * Merges a further CT-e of the same transport set into an existing manifest. It adds the CT-e
     * link, adds its NF-e values and weights, and raises the CT-e count by one. Manifest-level
     * UFs, vehicles and insurance stay as set from the first CT-e.
     */
    private void atualizarManifestoCteEletronico(Cte c, ManifestoCteEletronico manifesto) {
        ManifestoCteCte m = new ManifestoCteCte();
        m.setCte(c);
        m.setManifestoCteEletronico(manifesto);
        m.setCidadeDescarregamento(c.getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCidade());
        m.setUfDescarregamento(c.getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCidade().getUf());
        manifesto.getCte().add(m);
        valoresMercadoriaPeso(manifesto, c);
        manifesto.setQuantTotalCte(manifesto.getQuantTotalCte().intValue() + 1);
    }

    /**
     * Checks run only for the selected mode. Generation needs both combos and both dates, with
     * final not before initial, so equal dates pass. Closing needs at least one operation type.
     * The first failure shows its message and returns false, so the caller searches nothing.
     */
    private boolean verificarDados() {
        if (rdbGerarManifestoCte.isSelected()) {
            if (cmbTipoCte.getSelectedItem() == null) {
                DialogsHelper.showError("Informe primeiro o Tipo de CT-e!");
                return false;
            }
            if (cmbTipoOperacaoCte.getSelectedItem() == null) {
                DialogsHelper.showError("Informe primeiro Tipo de Operação CT-e!");
                return false;
            }
            if ((txtDataEmissaoInicial.getCurrentDate() == null) || (txtDataEmissaoFinal.getCurrentDate() == null)) {
                DialogsHelper.showError("Informe primeiro a Data de Emissão Inicial e Final!");
                return false;
            }
            if ((txtDataEmissaoFinal.getCurrentDate().before(txtDataEmissaoInicial.getCurrentDate()))) {
                DialogsHelper.showError("Data de Emissão Inicial não pode ser maior que a Data de Emissão Final!");
                txtDataEmissaoFinal.requestFocus();
                return false;
            }
        }
        if (rdbGerarEncerramentoManifestoCte.isSelected()) {
            if ((tblTipoOperacao.getObjects() == null) || (tblTipoOperacao.getObjects().isEmpty())) {
                DialogsHelper.showError("Informe os Tipo de Operação que irá buscar!");
                return false;
            }

        }
        return true;
    }

    /**
     * Generation search criteria carry both combo selections, both dates, the logged company and
     * the operation-type table contents.
     */
    private CoreRequestContext requestPesquisaCte() {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("TIPO_CTE", cmbTipoCte.getSelectedItem());
        r.setAttribute("TIPO_OPERACAO_CTE", cmbTipoOperacaoCte.getSelectedItem());
        r.setAttribute("DATA_EMISSAO_INICIAL", txtDataEmissaoInicial.getCurrentDate());
        r.setAttribute("DATA_EMISSAO_FINAL", txtDataEmissaoFinal.getCurrentDate());
        r.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
        r.setAttribute("LIST_TIPO_OPERACAO", tblTipoOperacao.getObjects());
        return r;
    }

    /**
     * Saves the generation batches or the closing batches by mode. The service's return value
     * replaces currentObject, and that is the list the send options use afterwards.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        if (rdbGerarManifestoCte.isSelected()) {
            r.setAttribute("LISTA_LOTE", tblManifestoCte.getObjects());
            currentObject = ServiceFactory.getServiceManifestoCteEletronico().execute(r, "salvarManifestoCteEletronico");
        } else {
            r.setAttribute("LISTA_LOTE_EVENTO", tblEncerramentoManifestoCte.getObjects());
            currentObject = ServiceFactory.getServiceManifestoCteEletronico().execute(r, "salvarEncerramentoManifestoCteEletronico");
        }
    }

    /**
     * Option ids 0, 1 and 2 are the values dispatched on in processOption.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar Manifesto CTe não enviado").setIdOption(0));
        aux.add(OptionMenu.newInstance().setTexto("Enviar Manifesto CTe").setIdOption(1));
        aux.add(OptionMenu.newInstance().setTexto("Enviar Encerramento Manifesto CTe").setIdOption(2));
        return aux;
    }

    /**
     * Option 1 sends the list in currentObject as manifest batches; option 2 sends it as
     * closing-event batches. Each relies on currentObject holding the matching type from
     * confirmAction or the option 0 search.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            pesquisarManifestoCteNaoEnviado();
        } else if (option.getIdOption() == 1) {
            FaturamentoManifestoCteUtilities.enviarLote((List) currentObject, null);
        } else if (option.getIdOption() == 2) {
            enviarEncerramentoManifestoCte();
        }
    }

    /**
     * Loads the company's authorised but unsent batches into currentObject, shows them through
     * currentObjectToScreen, and selects generation mode. A failure logs and shows an error
     * without changing the screen.
     */
    private void pesquisarManifestoCteNaoEnviado() {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            currentObject = ((List) CoreServiceFactory.getServiceManifestoCteEletronico().execute(c, "pesquisarManifestoCteAutNaoEnviado"));
            currentObjectToScreen();
            rdbGerarManifestoCte.setSelected(true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os lotes de Manifesto CTe Eletrônico que não foi enviado para sefaz!");
        }
    }

    /**
     * Casts currentObject to closing batches and hands them to a background runnable that locks
     * the main body panel while the events are sent.
     */
    private void enviarEncerramentoManifestoCte() {
        List<LoteEventoManifestoCte> listLote = (List<LoteEventoManifestoCte>) currentObject;
        SendLotesEventosManifestoCteRunnable s = new SendLotesEventosManifestoCteRunnable(listLote, 0);
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        s.setStateScreen(MentorRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(s);
    }

    /**
     * Opens the finder limited to active operation types of the logged company; a cancelled or
     * empty selection adds nothing.
     */
    private void adicionarTipoOperacao() {
        List<TipoOperacao> listTipoOperacao = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoOperacao(), Arrays.asList(new BaseFilter("empresas.identificador", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa().getIdentificador()), new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
        if (listTipoOperacao != null && !listTipoOperacao.isEmpty()) {
            tblTipoOperacao.addRows(listTipoOperacao, true);
        }
    }

    /**
     * Queries every active operation type of the logged company and adds them all to the filter
     * table. A query failure is logged and shown, and the table is left unchanged.
     */
    private void adicionarTodosTipoOperacao() {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTipoOperacao().getVOClass());
            b.and().equal("empresas.identificador", StaticObjects.getLogedEmpresa().getIdentificador());
            b.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
            List<TipoOperacao> listTipoOperacao = Service.executeSearch(b);
            tblTipoOperacao.addRows(listTipoOperacao, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Tipo de Operação!");
        }
    }

    /**
     * Creates one XML-download authorisation per CNPJ/CPF configured in the billing options, each
     * linked to the given manifest.
     */
    private List getAutDownloadXML(ManifestoCteEletronico vo) {
        List ret = new ArrayList();
        List<OpcoesFatMDFeAutDownXML> op = StaticObjects.getOpcoesFaturamentoManifestoCte().getOpcoesFatMDFeDownXML();
        for (OpcoesFatMDFeAutDownXML opcoesFatMDFeAutDownXML : op) {
            MDFeAutDownloadXML m = new MDFeAutDownloadXML();
            m.setCnpjCPF(opcoesFatMDFeAutDownXML.getCnpjCPF());
            m.setManifestoCteEletronico(vo);
            ret.add(m);
        }
        return ret;
    }

    /**
     * Finds the insurance record of the CT-e tomador's person and adds it unless the manifest
     * already has the same insurer or the record has no MDF-e responsible. The CT-e's own
     * averbação number wins when it has text; otherwise the record's number and concatenation flag
     * are used. Lookup errors are shown but not rethrown, so manifest building continues without
     * insurance.
     */
    private void addManifestoCteSeguro(Cte c, ManifestoCteEletronico vo) {
        try {
            SeguroCTeCliente s = (SeguroCTeCliente) CoreServiceFactory.getServiceSeguroCTeCliente().execute(new CoreRequestContext().setAttribute("pessoa", c.getClienteTomador().getCliente().getPessoa()), "pesquisarSeguroCteClientePorPessoa");
            if (s != null) {
                Boolean achou = false;
                for (Object o : vo.getManifestoCteSeguro()) {
                    ManifestoCteSeguro m = (ManifestoCteSeguro) o;
                    if (m.getSeguradora() != null && s.getSeguradora() != null && m.getSeguradora().equals(s.getSeguradora())) {
                        achou = true;
                        break;
                    }
                }
                if (!achou && s.getResponsavelSeguroMDFe() != null) {
                    ManifestoCteSeguro m = new ManifestoCteSeguro();
                    m.setNumeroApolice(s.getNumeroApolice());
                    if (ToolMethods.isStrWithData(c.getNumeroAverbacao())) {
                        m.setNumeroAverbacao(c.getNumeroAverbacao());
                    } else {
                        m.setNumeroAverbacao(s.getNumeroAverbacao());
                        m.setConcatenarNumeroCteAverb(s.getConcatenarNumeroCteAverb());
                    }
                    m.setSeguradora(s.getSeguradora());
                    m.setRespSeguro(s.getResponsavelSeguroMDFe());
                    m.setManifestoCteEletronico(vo);
                    vo.getManifestoCteSeguro().add(m);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Seguro CTe/MDFe!");
        }

    }

    /**
     * When the billing option for default issuer insurance equals 1, every manifest in this run
     * that still has no insurance gets one entry with responsible code 6. With any other option
     * value, manifests may end up with no insurance entries.
     */
    private void verificarSeguro(List<LoteFaturamentoManifestoCte> lista) {
        if (StaticObjects.getOpcoesFaturamentoManifestoCte().getGerarSeguroPadraoEmitenteMDFe() != null
                && StaticObjects.getOpcoesFaturamentoManifestoCte().getGerarSeguroPadraoEmitenteMDFe().equals((short) 1)) {
            for (LoteFaturamentoManifestoCte l : lista) {
                for (ManifestoCteEletronico m : l.getManifestoCte()) {
                    if (m.getManifestoCteSeguro() == null || m.getManifestoCteSeguro().isEmpty()) {
                        ManifestoCteSeguro s = new ManifestoCteSeguro();
                        s.setRespSeguro((short) 6);
                        s.setManifestoCteEletronico(m);
                        m.getManifestoCteSeguro().add(s);
                    }
                }
            }
        }
    }

    /**
     * Adds every contracting party from the billing options whose carrier type equals the
     * manifest's. A null carrier type on the manifest adds none.
     */
    private void addContratante(ManifestoCteEletronico vo) {
        if (vo.getTipoTransportadorMDFe() != null) {
            OpcoesFaturamentoManifestoCte op = StaticObjects.getOpcoesFaturamentoManifestoCte();
            for (OpcoesFaturamentoManifestoContratante c : op.getContratantes()) {
                if (c.getTipoTransportadorMDFe().equals(vo.getTipoTransportadorMDFe())) {
                    ManifestoCteContratante m = new ManifestoCteContratante();
                    m.setPessoa(c.getContratante());
                    m.setManifestoCteEletronico(vo);
                    vo.getManifestoCteContratante().add(m);
                }
            }
        }
    }
}
