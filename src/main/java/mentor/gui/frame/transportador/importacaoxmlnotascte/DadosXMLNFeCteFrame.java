/*
 * Collects NFe and CTe XML documents in a Swing wizard step and hands the chosen ones, parsed into
 * XMLNota objects, to the next step. Documents come from stored XMLNFeCTe records or from local
 * XML files read at close time. Stored records are found by number range, by date range and status
 * with paging, by a 44-character key, or through a spreadsheet dialog. Every source becomes a list
 * of HashMaps with fixed keys, which processarArquivosSt converts into XMLNota rows, dropping rows
 * not issued by the selected pessoa when one is set. afterShow fills the modal combo, showPanel
 * loads the first page in database mode, and closePanel collects the checked rows, optionally
 * merges them into one note, marks them blocked in the database and returns them with the chosen
 * modal.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceCte;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.constants.XMLNFeCteConstants;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.wizard.WizardInterface;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import cteapplication2.versao300.model.CteProc;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.filechooser.FileFilter;
import javax.xml.bind.JAXBException;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ArquivoXmlImportarConhecimentoColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ArquivoXmlImportarConhecimentoTableModel;
import mentor.gui.frame.transportador.lotefaturamentocte.model.ImportNotasColumnModel;
import mentor.gui.frame.transportador.lotefaturamentocte.model.ImportNotasTableModel;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;
import mentorcore.utilities.CoreUtilityFactory;

import nfe.versao400.model.TNFe;
import nfe.versao400.model.TNfeProc;

import org.jdom2.JDOMException;

import utilities.MarshallerUtil;

/**
 * Acts as its own ActionListener, FocusListener, ItemListener and MouseListener, so each handler
 * below compares the event source against fields to decide what to do. A new widget registered
 * with this does nothing unless its source gets a branch in the matching handler. It also
 * implements WizardInterface and AfterShow for the hosting wizard.
 */
public class DadosXMLNFeCteFrame extends JPanel implements WizardInterface, ActionListener, FocusListener, ItemListener, MouseListener, AfterShow {

    /**
     * Exposed through getResult and setResult; no other method of this class reads or assigns it.
     */
    private List result;
    private static final TLogger logger = TLogger.get(DadosXMLNFeCteFrame.class);
    /**
     * Optional issuer filter. While non-null, processarArquivosSt discards documents whose first
     * NFe emitter CNPJ and first CTe emitter CNPJ both fail to match this pessoa's CNPJ. Set by
     * the CNPJ, id and search-button lookups and reset to null by clearPessoa.
     */
    private Pessoa pessoa;
    /**
     * Offset of the first record of the current page in date-and-status searches.
     * exibirNotasRemotasBegin resets it to 0, and the paging labels move it by getNrArquivos().
     */
    private int indice;
    /**
     * Replaced by the file chooser's result in btnPesquisarArquivoActionPerformed; the rows read
     * at close time come from tblArquivoXml.
     */
    private List<File> files = new ArrayList<File>();
    /**
     * The adapter that showPopup last attached to the notes table, kept so the next call can
     * remove it before attaching a new one.
     */
    private MouseListener popupListener;
    /**
     * The order matters. initFields and initTable use widgets that initComponents creates, and
     * initTable swaps the table models set in initComponents for the real ones.
     */
    public DadosXMLNFeCteFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Listeners are wired first and defaults set afterwards, so the setSelected calls below
     * already go through itemStateChanged and leave the right panels visible.
     */
    private void initFields() {
        btnPesquisarClienteTomador.addActionListener(this);
        btnFiltrar.addActionListener(this);
        btnSelecionarPlanilha.addActionListener(this);
        btnMarcarDesmarcarTodos.addActionListener(this);
        txtCnpjClienteTomador.addFocusListener(this);
        txtIdClienteTomador.addFocusListener(this);
        txtChaveNFe.addFocusListener(this);
        rdbImportarArquivosBD.addItemListener(this);
        rdbImportarArquivosLocais.addItemListener(this);
        rdbFiltrarNumero.addItemListener(this);
        rdbFiltrarCondicao.addItemListener(this);
        rdbFiltrarChaveNFe.addItemListener(this);
        rdbGerarCteNormal.addItemListener(this);
        rdbGerarCteGlobalizado.addItemListener(this);
        tblArquivosNotas.addMouseListener(this);
        lblAnterior.addMouseListener(this);
        lblProximo.addMouseListener(this);
        txtDescricaoClienteTomador.setEnabled(false);
        // Because the listeners are attached above, these selections run itemStateChanged. The
        // database source hides the local-file panel, the condition filter shows only the
        // date/status/pessoa panel, and the normal-generation radio clears the notes table.
        rdbGerarCteNormal.setSelected(true);
        rdbImportarArquivosBD.setSelected(true);
        rdbFiltrarCondicao.setSelected(true);
        rdbNaoFaturados.setSelected(true);
        // Default page size; getNrArquivos raises any value at or below 5 to 5 when a search runs.
        txtNrArquivosCarregar.setInteger(10);
        // Both dates start at the current date, and getArquivosXMLNFeCTe accepts equal dates.
        txtDataInicial.setCurrentDate(new Date());
        txtDataFinal.setCurrentDate(new Date());
    }

    /**
     * Called again before remote and key searches, so every such search starts from empty models.
     * It resets both tables, so a database search also empties the local file list in
     * tblArquivoXml.
     */
    private void initTable() {
        tblArquivosNotas.setReadWrite();
        // The anonymous model persists edits. After the cell value is stored, the selected row's
        // observation and status are written back through atualizarObsXML. It uses the table's
        // selected object, not the object at rowIndex.
        tblArquivosNotas.setModel(new ImportNotasTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                try {
                    super.setValueAt(aValue, rowIndex, columnIndex);
                    XMLNota x = (XMLNota) tblArquivosNotas.getSelectedObject();
                    if (x != null) {
                        atualizarObsXML(x, x.getStatus());
                    }
                } catch (Exception ex) {
                    DadosXMLNFeCteFrame.logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao atualizar o status do CTe.");
                }
            }
        });
        tblArquivosNotas.setColumnModel(new ImportNotasColumnModel());
        // The local file table holds File objects; getDadosSelecionadosArquivo casts each row to
        // File.
        tblArquivoXml.setModel(new ArquivoXmlImportarConhecimentoTableModel(new ArrayList()));
        tblArquivoXml.setColumnModel(new ArquivoXmlImportarConhecimentoColumnModel());
        tblArquivoXml.setAutoKeyEventListener(true);
        tblArquivoXml.setReadWrite();
    }

    /**
     * Accepts directories so the chooser can navigate into them, plus any file whose lower-cased
     * name ends with "xml". The test has no dot, so "nota.XML" and "notaxml" both pass.
     */
    private FileFilter getFilter() {
        return new FileFilter() {

            @Override
            public boolean accept(File f) {
                return f.isDirectory() || f.getName().toLowerCase().endsWith("xml");
            }

            @Override
            public String getDescription() {
                return "Somente arquivos XML";
            }
        };
    }

    /**
     * Required by FocusListener; lookups happen in focusLost only.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Required by MouseListener; clicks are handled in mouseClicked.
     */
    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    /**
     * Builds the layout. In the main grid, row 0 holds the modal label, row 1 its combo, row 2 the
     * generation-type radios and row 3 the source radios. The database panel starts at row 4 and
     * spans five rows, and the local-file panel sits in row 9. The source radios toggle which of
     * the last two is shown.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        groupTipoArquivo = new ContatoButtonGroup();
        groupTipoXML = new ContatoButtonGroup();
        grouptipoFiltro = new ContatoButtonGroup();
        groupTipoGerar = new ContatoButtonGroup();
        contatoComboBox1 = new ContatoComboBox();
        contatoPanel7 = new ContatoPanel();
        rdbGerarCteNormal = new ContatoRadioButton();
        rdbGerarCteGlobalizado = new ContatoRadioButton();
        rdbGerarCteNormalUnificado = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbImportarArquivosBD = new ContatoRadioButton();
        rdbImportarArquivosLocais = new ContatoRadioButton();
        pnlArquivo = new ContatoPanel();
        btnAdicionarArquivo = new ContatoButton();
        btnRemoverArquivo = new ContatoButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblArquivoXml = new ContatoTable();
        pnlImportarArquivosBanco = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        rdbFiltrarNumero = new ContatoRadioButton();
        rdbFiltrarCondicao = new ContatoRadioButton();
        rdbFiltrarChaveNFe = new ContatoRadioButton();
        pnlFiltrosCondicoes = new ContatoPanel();
        pnlDatas = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        rdbTodos = new ContatoRadioButton();
        rdbFaturados = new ContatoRadioButton();
        rdbNaoFaturados = new ContatoRadioButton();
        rdbBloqueados = new ContatoRadioButton();
        contatoPanel5 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtNrArquivosCarregar = new ContatoIntegerTextField();
        pnlClienteTomador = new ContatoPanel();
        txtIdClienteTomador = new ContatoLongTextField();
        txtDescricaoClienteTomador = new ContatoTextField();
        btnPesquisarClienteTomador = new ContatoSearchButton();
        txtCnpjClienteTomador = new ContatoMaskTextField();

        // If the CNPJ mask pattern fails to parse, an unmasked MaskFormatter is used instead, so
        // the field still gets a formatter.
        javax.swing.text.MaskFormatter formatter = null;
        try {
            formatter = new javax.swing.text.MaskFormatter( "##.###.###/####-##" );
        } catch (ParseException e) {
            e.printStackTrace();
            formatter = new javax.swing.text.MaskFormatter();
        }
        // The same formatter serves the default, display, edit and null states, so the mask also
        // applies while the field is empty.
        javax.swing.text.DefaultFormatterFactory factory = new javax.swing.text.DefaultFormatterFactory();
        factory.setDefaultFormatter( formatter );
        factory.setDisplayFormatter( formatter );
        factory.setEditFormatter( formatter );
        factory.setNullFormatter(formatter);
        txtCnpjClienteTomador.setFormatterFactory(factory);

        lblProximo = new ContatoLabel();
        lblAnterior = new ContatoLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblArquivosNotas = new ContatoTable();
        pnlFiltroNumero = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtNrNFCteInicial = new ContatoLongTextField();
        txtNrNFCteFinal = new ContatoLongTextField();
        contatoLabel5 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        btnFiltrar = new ContatoButton();
        btnMarcarDesmarcarTodos = new ContatoButton();
        btnSelecionarPlanilha = new ContatoButton();
        pnlFiltroChaveNFe = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        txtChaveNFe = new ContatoTextField();
        lblModeloFiscal1 = new ContatoLabel();
        cmbTipoModal = new ContatoComboBox();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel7.setMinimumSize(new java.awt.Dimension(500, 23));
        contatoPanel7.setPreferredSize(new java.awt.Dimension(500, 23));
        // The three generation modes share one button group. Their grid columns are Normal 0,
        // Unificado 1 and Globalizado 2, which differs from the order they are added in.
        groupTipoGerar.add(rdbGerarCteNormal);
        rdbGerarCteNormal.setText("Gerar CTe Normal");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel7.add(rdbGerarCteNormal, gridBagConstraints1);

        groupTipoGerar.add(rdbGerarCteGlobalizado);
        rdbGerarCteGlobalizado.setText("Gerar CTe Globalizado");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(rdbGerarCteGlobalizado, gridBagConstraints1);

        groupTipoGerar.add(rdbGerarCteNormalUnificado);
        rdbGerarCteNormalUnificado.setText("Gerar CTe Normal Unificado");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel7.add(rdbGerarCteNormalUnificado, gridBagConstraints1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoPanel7, gridBagConstraints);

        // The source radios drive itemStateChanged, which shows pnlArquivo for local files or
        // pnlImportarArquivosBanco for stored records.
        groupTipoArquivo.add(rdbImportarArquivosBD);
        rdbImportarArquivosBD.setText("Importar arquivos do Banco de Dados");
        contatoPanel2.add(rdbImportarArquivosBD, new java.awt.GridBagConstraints());

        groupTipoArquivo.add(rdbImportarArquivosLocais);
        rdbImportarArquivosLocais.setText("Importar arquivos locais");
        contatoPanel2.add(rdbImportarArquivosLocais, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(contatoPanel2, gridBagConstraints);

        // Opens a file chooser limited by getFilter and appends the picked files to tblArquivoXml.
        btnAdicionarArquivo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarArquivo.setText("Adicionar");
        btnAdicionarArquivo.setMaximumSize(new java.awt.Dimension(109, 18));
        btnAdicionarArquivo.setMinimumSize(new java.awt.Dimension(109, 18));
        btnAdicionarArquivo.setPreferredSize(new java.awt.Dimension(109, 18));
        btnAdicionarArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlArquivo.add(btnAdicionarArquivo, gridBagConstraints);

        // Removes the selected rows from the local file table; files removed here are not read
        // when the panel closes.
        btnRemoverArquivo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverArquivo.setText("Remover");
        btnRemoverArquivo.setMaximumSize(new java.awt.Dimension(109, 18));
        btnRemoverArquivo.setMinimumSize(new java.awt.Dimension(109, 18));
        btnRemoverArquivo.setPreferredSize(new java.awt.Dimension(109, 18));
        btnRemoverArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlArquivo.add(btnRemoverArquivo, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(600, 400));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(600, 400));
        // initTable later replaces this model and installs its own column model.
        tblArquivoXml.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblArquivoXml);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlArquivo.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlArquivo, gridBagConstraints);

        // Filter-mode radios. Each one shows its own sub-panel (number range, conditions or key)
        // and hides the other two.
        grouptipoFiltro.add(rdbFiltrarNumero);
        rdbFiltrarNumero.setText("Filtrar Por número");
        contatoPanel6.add(rdbFiltrarNumero, new java.awt.GridBagConstraints());

        grouptipoFiltro.add(rdbFiltrarCondicao);
        rdbFiltrarCondicao.setText("Filtrar por condições");
        contatoPanel6.add(rdbFiltrarCondicao, new java.awt.GridBagConstraints());

        grouptipoFiltro.add(rdbFiltrarChaveNFe);
        rdbFiltrarChaveNFe.setText("Filtrar por Chave NFe");
        contatoPanel6.add(rdbFiltrarChaveNFe, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        pnlImportarArquivosBanco.add(contatoPanel6, gridBagConstraints);

        pnlFiltrosCondicoes.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtros", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlFiltrosCondicoes.add(pnlDatas, gridBagConstraints);

        groupTipoXML.add(rdbTodos);
        rdbTodos.setText("Todos");
        contatoPanel4.add(rdbTodos, new java.awt.GridBagConstraints());

        groupTipoXML.add(rdbFaturados);
        rdbFaturados.setText("Faturados");
        contatoPanel4.add(rdbFaturados, new java.awt.GridBagConstraints());

        groupTipoXML.add(rdbNaoFaturados);
        rdbNaoFaturados.setText("Não Faturados");
        contatoPanel4.add(rdbNaoFaturados, new java.awt.GridBagConstraints());

        groupTipoXML.add(rdbBloqueados);
        rdbBloqueados.setText("Bloqueados");
        contatoPanel4.add(rdbBloqueados, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 3;
        pnlFiltrosCondicoes.add(contatoPanel4, gridBagConstraints);

        // Page size for date searches and for the paging labels.
        contatoLabel3.setText("Nr. Arquivos a Carregar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        txtNrArquivosCarregar.setMinimumSize(new java.awt.Dimension(100, 18));
        txtNrArquivosCarregar.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtNrArquivosCarregar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        pnlFiltrosCondicoes.add(contatoPanel5, gridBagConstraints);

        // Pessoa panel: CNPJ field in column 0, id in 1, the name (disabled in initFields) in 2
        // and the search button in 3. Leaving the CNPJ or id field runs a lookup.
        pnlClienteTomador.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Pessoa", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlClienteTomador.setMinimumSize(new java.awt.Dimension(620, 60));
        pnlClienteTomador.setPreferredSize(new java.awt.Dimension(620, 60));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlClienteTomador.add(txtIdClienteTomador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlClienteTomador.add(txtDescricaoClienteTomador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlClienteTomador.add(btnPesquisarClienteTomador, gridBagConstraints);

        txtCnpjClienteTomador.setMinimumSize(new java.awt.Dimension(120, 18));
        txtCnpjClienteTomador.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlClienteTomador.add(txtCnpjClienteTomador, gridBagConstraints);

        pnlFiltrosCondicoes.add(pnlClienteTomador, new java.awt.GridBagConstraints());

        // The paging labels are plain labels made clickable by mouseClicked, with a hand cursor
        // set in mouseEntered.
        lblProximo.setForeground(new java.awt.Color(0, 102, 204));
        lblProximo.setText("próximo");
        lblProximo.setFont(new java.awt.Font("Tahoma", 0, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 100, 0, 0);
        pnlFiltrosCondicoes.add(lblProximo, gridBagConstraints);

        lblAnterior.setForeground(new java.awt.Color(0, 102, 204));
        lblAnterior.setText("anterior");
        lblAnterior.setFont(new java.awt.Font("Tahoma", 0, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 100);
        pnlFiltrosCondicoes.add(lblAnterior, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        pnlImportarArquivosBanco.add(pnlFiltrosCondicoes, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 450));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 450));
        // initTable later installs an ImportNotasTableModel with an anonymous setValueAt in place
        // of this model.
        tblArquivosNotas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblArquivosNotas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        pnlImportarArquivosBanco.add(jScrollPane1, gridBagConstraints);

        // In the number-range panel, the "Final" label sits in column 1 above txtNrNFCteFinal and
        // the "Inicial" label in column 0 above txtNrNFCteInicial, whatever the order of these
        // statements.
        contatoLabel4.setText("NR. NF/CTe Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        pnlFiltroNumero.add(contatoLabel4, gridBagConstraints);

        txtNrNFCteInicial.setMinimumSize(new java.awt.Dimension(100, 18));
        txtNrNFCteInicial.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        pnlFiltroNumero.add(txtNrNFCteInicial, gridBagConstraints);

        txtNrNFCteFinal.setMinimumSize(new java.awt.Dimension(100, 18));
        txtNrNFCteFinal.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        pnlFiltroNumero.add(txtNrNFCteFinal, gridBagConstraints);

        contatoLabel5.setText("NR. NF/CTe Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        pnlFiltroNumero.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        pnlImportarArquivosBanco.add(pnlFiltroNumero, gridBagConstraints);

        // Filtrar restarts the search from the first page through exibirNotasRemotasBegin.
        btnFiltrar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnFiltrar.setText("Filtrar");
        btnFiltrar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnFiltrar.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(btnFiltrar, gridBagConstraints);

        // Toggles every row's import flag based on the first row; see
        // btnMarcarDesmarcaActionPerformed.
        btnMarcarDesmarcarTodos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnMarcarDesmarcarTodos.setText("Marcar/Desmarcar todos");
        btnMarcarDesmarcarTodos.setMinimumSize(new java.awt.Dimension(173, 20));
        btnMarcarDesmarcarTodos.setPreferredSize(new java.awt.Dimension(173, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnMarcarDesmarcarTodos, gridBagConstraints);

        // Opens the spreadsheet dialog; its rows are appended to the current table instead of
        // replacing it.
        btnSelecionarPlanilha.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnSelecionarPlanilha.setText("Selecionar Planilha");
        btnSelecionarPlanilha.setMinimumSize(new java.awt.Dimension(155, 20));
        btnSelecionarPlanilha.setPreferredSize(new java.awt.Dimension(155, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel3.add(btnSelecionarPlanilha, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 5;
        pnlImportarArquivosBanco.add(contatoPanel3, gridBagConstraints);

        contatoLabel7.setText("Chave NFe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlFiltroChaveNFe.add(contatoLabel7, gridBagConstraints);

        // Leaving this field runs findXmlNFePorChave, which needs exactly 44 characters after
        // trimming.
        txtChaveNFe.setMinimumSize(new java.awt.Dimension(450, 25));
        txtChaveNFe.setPreferredSize(new java.awt.Dimension(450, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlFiltroChaveNFe.add(txtChaveNFe, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        pnlImportarArquivosBanco.add(pnlFiltroChaveNFe, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlImportarArquivosBanco, gridBagConstraints);

        lblModeloFiscal1.setText("Tipo Modal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblModeloFiscal1, gridBagConstraints);

        // Filled by afterShow with the modal types; its selected item goes to the next step under
        // "tipoModal".
        cmbTipoModal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipoModalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbTipoModal, gridBagConstraints);

    }//GEN-END:initComponents

    private void btnAdicionarArquivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarArquivoActionPerformed
        btnPesquisarArquivoActionPerformed();
    }//GEN-LAST:event_btnAdicionarArquivoActionPerformed

    /**
     * Delegates to the table's own removal of the selected rows.
     */
    private void btnRemoverArquivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverArquivoActionPerformed
        tblArquivoXml.deleteSelectedRowsFromStandardTableModel();
    }//GEN-LAST:event_btnRemoverArquivoActionPerformed

	/**
	 * The combo's action does nothing; only its selection at close time is used.
	 */
	private void cmbTipoModalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTipoModalActionPerformed
	}//GEN-LAST:event_cmbTipoModalActionPerformed

    /**
     * Converts the maps with processarArquivosSt and adds the resulting rows to the notes table.
     * Whether older rows remain depends on whether the caller reset the table first.
     */
    private void exibirNotas(List<HashMap> files) throws JDOMException, IOException, JAXBException {
        tblArquivosNotas.addRows(processarArquivosSt(files), false);
    }

    public List getResult() {
        return result;
    }

    public void setResult(List result) {
        this.result = result;
    }

    /**
     * Runs the number-range or the condition search, depending on the selected filter mode. In key
     * mode found stays null and the table is left empty, since key searches go through
     * findXmlNFePorChave. start and size are used only by the condition search.
     */
    private void exibirNotasRemotas(int start, int size) {
        try {
            initTable();
            List<XMLNFeCTe> found = null;
            if (rdbFiltrarNumero.isSelected()) {
                found = getArquivosXMLNFeCTeNumeroDoc();
            } else if (rdbFiltrarCondicao.isSelected()) {
                found = getArquivosXMLNFeCTe(start, size);
            }
            List<HashMap> list = new ArrayList<HashMap>();
            if (found != null) {
                // Every record is wrapped with all RESPEITAR_* flags set to NAO, so no spreadsheet
                // overrides apply, and GERAR_CTE false, so rows start unchecked.
                for (XMLNFeCTe x : found) {
                    HashMap h = new HashMap();
                    h.put("XML", x);
                    h.put("RESPEITAR_PLACA_VEICULO_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_VALOR_PRE_RPS_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_ENVIAR_CTE_STRATUM_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_TIPO_CTE_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_SERIE_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_NUMERO_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_TIPO_OPERACAO_FRETE", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_CATEGORIA_PESSOA", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_FORMA_PAGAMENTO_CTE", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_EMISSAO_CTE_PRE_RPS", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_VALORES_COMP_FRETE", EnumConstantsMentorSimNao.NAO.value);
                    h.put("GERAR_CTE", false);
                    list.add(h);
                }
            }
            exibirNotas(list);
        } catch (JAXBException ex) {
            // Errors thrown while converting or adding rows land in these handlers after initTable
            // has already emptied the table.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os arquivos.\n" + ex.getMessage());
        } catch (JDOMException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as notas.\n" + ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as notas.\n" + ex.getMessage());
        }
    }

    /**
     * Paired with notasLocaisProcess; between them, one of the two source panels is shown and the
     * other hidden.
     */
    private void notasRemotasProcess() {
        pnlArquivo.setVisible(false);
        pnlImportarArquivosBanco.setVisible(true);
    }

    private void notasLocaisProcess() {
        pnlArquivo.setVisible(true);
        pnlImportarArquivosBanco.setVisible(false);
    }

    /**
     * Runs each time the step is shown. In database mode it reloads the first page with the
     * current filters, discarding checks made earlier; local mode keeps the file list as it is.
     */
    public void showPanel(HashMap parameters, int action) {
        if (rdbImportarArquivosBD.isSelected()) {
            exibirNotasRemotasBegin();
        }
    }

    /**
     * Builds the step's output map. It collects checked rows (database mode) or parsed local
     * files, validates and merges them for unified generation or merges them by CTe for globalized
     * generation, then marks each resulting note blocked in the database. For example, three
     * checked NFe rows in unified mode become one XMLNota carrying three nfeProc entries.
     */
    public HashMap closePanel(int action) {
        HashMap res = new HashMap();
        try {
            // The initial empty list is replaced in both branches. getDadosSelecionadosTabela and
            // getDadosSelecionadosArquivo return Object, hence the raw casts.
            List<XMLNota> r = new ArrayList();
            if (rdbImportarArquivosBD.isSelected()) {
                r = (List) getDadosSelecionadosTabela();
            } else {
                r = (List) getDadosSelecionadosArquivo();
            }

             // Validation runs before merging. If the parties differ, the ExceptionService skips
             // both puts below, so the returned map has neither "xmlNotas" nor "tipoModal".
             if(rdbGerarCteNormalUnificado.isSelected()){
                verificarTomadorRemetenteDestinatarioSaoIguais(r);
                r = verificarCteNormalUnificado(r);
             }
             if(rdbGerarCteGlobalizado.isSelected()){
                r = verificarcteGlobalizado(r);
             }
            // The list stored under "xmlNotas" is the one atualizarStatusNFeCte received, and it
            // is returned even when blocking fails.
            res.put("xmlNotas", atualizarStatusNFeCte(r));
            res.put("tipoModal", cmbTipoModal.getSelectedItem());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return res;
    }

    /**
     * Merges the input notes into one new XMLNota with status 2, import checked, tipoGerarCte 1
     * and three RESPEITAR flags set to NAO. It holds the first nfeProc of each input, in input
     * order. Each input needs at least one nfeProc or get(0) throws, and an empty input yields one
     * note with no documents. Other input fields, such as key or placa, are not carried over.
     */
    private List<XMLNota> verificarCteNormalUnificado(List<XMLNota> r) {
        List<XMLNota> listXmlNota = new ArrayList();
        XMLNota xmlNota = new XMLNota();
        xmlNota.setStatus(2);
        xmlNota.setImportar(true);
        xmlNota.setTipoGerarCte((short)1);
        xmlNota.setRespeitarValoresCompFrete(EnumConstantsMentorSimNao.NAO.value);
        xmlNota.setRespeitarPlacaVeiculoPlanilha(EnumConstantsMentorSimNao.NAO.value);
        xmlNota.setRespeitarValorPreRpsPlanilha(EnumConstantsMentorSimNao.NAO.value);
        for (XMLNota x : r) {
            xmlNota.getNfeProc().add(x.getNfeProc().get(0));
        }
        listXmlNota.add(xmlNota);
        return listXmlNota;
    }

    /**
     * Same merge as verificarCteNormalUnificado, but it collects the first cteProc of each input.
     * Every input must hold a parsed CTe, since get(0) on an empty CTe list throws
     * IndexOutOfBoundsException.
     */
    private List<XMLNota> verificarcteGlobalizado(List<XMLNota> r) {
        List<XMLNota> listXmlNota = new ArrayList();
        XMLNota xmlNota = new XMLNota();
        xmlNota.setStatus(2);
        xmlNota.setImportar(true);
        xmlNota.setTipoGerarCte((short)1);
        xmlNota.setRespeitarValoresCompFrete(EnumConstantsMentorSimNao.NAO.value);
        xmlNota.setRespeitarPlacaVeiculoPlanilha(EnumConstantsMentorSimNao.NAO.value);
        xmlNota.setRespeitarValorPreRpsPlanilha(EnumConstantsMentorSimNao.NAO.value);
        for (XMLNota x : r) {
            xmlNota.getCteProc().add(x.getCteProc().get(0));
        }
        listXmlNota.add(xmlNota);
        return listXmlNota;
    }

    /**
     * Always allows moving on. Checks happen in closePanel, which reports problems but does not
     * block navigation.
     */
    public boolean isValidNext() {
        return true;
    }

    /**
     * Always allows going back.
     */
    public boolean isValidPrior() {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    /**
     * Title the wizard shows for this step.
     */
    @Override
    public String getDescription() {
        return "Escolha os arquivos";
    }

    /**
     * Returns the notes whose importar flag is set, in table order; unchecked rows are ignored.
     */
    private Object getDadosSelecionadosTabela() {
        List r = new ArrayList();
        for (Object o : tblArquivosNotas.getObjects()) {
            XMLNota x = (XMLNota) o;
            if (x.getImportar()) {
                r.add(x);
            }
        }
        return r;
    }

    /**
     * Reads each chosen file's text into an unsaved XMLNFeCTe, wraps it with the same neutral map
     * used for stored records and parses it through processarArquivosSt. An empty table shows an
     * error and returns an empty list. Any read or parse failure discards all files and returns an
     * empty list.
     */
    private Object getDadosSelecionadosArquivo() {
        if (tblArquivoXml.getObjects() == null || tblArquivoXml.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro selecione os arquivos.");
            return new ArrayList();
        } else {
            try {
                List r = new ArrayList();
                for (Object o : tblArquivoXml.getObjects()) {
                    File f = (File) o;
                    // The XMLNFeCTe only carries the content here; it is not looked up or saved,
                    // so its flag, observation and key are whatever a new instance holds.
                    XMLNFeCTe xm = new XMLNFeCTe();
                    xm.setConteudoXML(CoreUtilityFactory.getUtilityFile().getConteudoArquivo(f.getAbsolutePath()));
                    HashMap h = new HashMap();
                    h.put("XML", xm);
                    h.put("RESPEITAR_PLACA_VEICULO_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_VALOR_PRE_RPS_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_ENVIAR_CTE_STRATUM_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_TIPO_CTE_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_SERIE_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_NUMERO_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_TIPO_OPERACAO_FRETE", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_CATEGORIA_PESSOA", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_FORMA_PAGAMENTO_CTE", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_EMISSAO_CTE_PRE_RPS", EnumConstantsMentorSimNao.NAO.value);
                    h.put("RESPEITAR_VALORES_COMP_FRETE", EnumConstantsMentorSimNao.NAO.value);
                    h.put("GERAR_CTE", false);
                    r.add(h);
                }
                return processarArquivosSt(r);
            } catch (JAXBException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao processar os arquivos.\n" + ex.getMessage());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar os XML das Notas.\n" + ex.getMessage());
            }
            return new ArrayList();
        }
    }

    /**
     * Turns each map into an XMLNota. Known keys are read with fixed casts: RESPEITAR_* and
     * several flags as Short, NUMERO and the three ids as Long, VALOR_PRE_RPS as Double, PLACA and
     * SERIE as String, GERAR_CTE as Boolean. Absent keys give null, and a value of another type
     * raises ClassCastException. For example, a map from exibirNotasRemotas has no PLACA key, so
     * placa is null.
     */
    private List processarArquivosSt(List<HashMap> files) throws JAXBException {
        List dados = new ArrayList();
        for (HashMap h : files) {
            XMLNFeCTe xm = (XMLNFeCTe) h.get("XML");
            Short respeitarPlacaVeiculoPlanilha = (Short) h.get("RESPEITAR_PLACA_VEICULO_PLANILHA");
            String placa = (String) h.get("PLACA");
            Short respeitarValorPreRpsPlanilha = (Short) h.get("RESPEITAR_VALOR_PRE_RPS_PLANILHA");
            Double valorPreRps = (Double) h.get("VALOR_PRE_RPS");
            Short respeitarEnviarCteStratumPlanilha = (Short) h.get("RESPEITAR_ENVIAR_CTE_STRATUM_PLANILHA");
            Short enviarCteStratum = (Short) h.get("ENVIAR_CTE_STRATUM");
            Short respeitarTipoCtePlanilha = (Short) h.get("RESPEITAR_TIPO_CTE_PLANILHA");
            Short tipoCte = (Short) h.get("TIPO_CTE");
            Short respeitarSeriePlanilha = (Short) h.get("RESPEITAR_SERIE_PLANILHA");
            String serie = (String) h.get("SERIE");
            Short respeitarNumeroPlanilha = (Short) h.get("RESPEITAR_NUMERO_PLANILHA");
            Long numero = (Long) h.get("NUMERO");
            Short respeitarTipoOperacaoFrete = (Short) h.get("RESPEITAR_TIPO_OPERACAO_FRETE");
            Long tipoOperacaoFrete = (Long) h.get("TIPO_OPERACAO_FRETE");
            Short respeitarCategoriaPessoa = (Short) h.get("RESPEITAR_CATEGORIA_PESSOA");
            Long categoriaPessoa = (Long) h.get("CATEGORIA_PESSOA");
            Short respeitarFormaPagamentoCte = (Short) h.get("RESPEITAR_FORMA_PAGAMENTO_CTE");
            Long formaPagamentoCte = (Long) h.get("FORMA_PAGAMENTO_CTE");
            Short respeitarEmissaoCtePreRps = (Short) h.get("RESPEITAR_EMISSAO_CTE_PRE_RPS");
            Short emissaoCtePreRps = (Short) h.get("EMISSAO_CTE_PRE_RPS");
            Short respeitarValoresCompFrete = (Short) h.get("RESPEITAR_VALORES_COMP_FRETE");
            List listCompFrete = (List) h.get("LIST_COMPONENTE");
            Boolean importar = (Boolean) h.get("GERAR_CTE");
            XMLNota x = new XMLNota();
            String conteudo = xm.getConteudoXML();
            x.setObservacao(xm.getObservacao());
            x.setImportar(importar);
            // Rows start with tipoGerarCte 0; only the merged notes built in closePanel carry 1.
            x.setTipoGerarCte((short) 0);
            // Status comes from the stored record's flag, which changeStatusFile and
            // atualizarStatusNFeCte write as an XMLNFeCteConstants ordinal.
            x.setStatus(xm.getFlag());
            x.setRespeitarPlacaVeiculoPlanilha(respeitarPlacaVeiculoPlanilha);
            x.setPlaca(placa);
            x.setRespeitarValorPreRpsPlanilha(respeitarValorPreRpsPlanilha);
            x.setValorPreRps(valorPreRps);
            x.setRespeitarEnviarCteStratumPlanilha(respeitarEnviarCteStratumPlanilha);
            x.setEnviarCteStratum(enviarCteStratum);
            x.setRespeitarTipoCtePlanilha(respeitarTipoCtePlanilha);
            x.setTipoCte(tipoCte);
            x.setRespeitarSeriePlanilha(respeitarSeriePlanilha);
            x.setSerie(serie);
            x.setRespeitarNumeroPlanilha(respeitarNumeroPlanilha);
            x.setNumero(numero);
            x.setRespeitarTipoOperacaoFrete(respeitarTipoOperacaoFrete);
            x.setTipoOperacaoFrete(tipoOperacaoFrete);
            x.setRespeitarCategoriaPessoa(respeitarCategoriaPessoa);
            x.setCategoriaPessoa(categoriaPessoa);
            x.setRespeitarFormaPagamentoCte(respeitarFormaPagamentoCte);
            x.setFormaPagamentoCte(formaPagamentoCte);
            x.setRespeitarEmissaoCtePreRps(respeitarEmissaoCtePreRps);
            x.setEmissaoCtePreRps(emissaoCtePreRps);
            x.setRespeitarValoresCompFrete(respeitarValoresCompFrete);
            x.setCompFreteValor(listCompFrete);
            // Text describing CTes already linked to this key, or an empty string when there are
            // none.
            x.setNotasGeradas(pesquisarExisteCte(xm.getChaveNFe()));
            // Must run before the filter below, which reads the proc lists this fills. A malformed
            // document throws JAXBException and aborts the whole conversion.
            setProcFile(conteudo, x);
            // With a pessoa selected, only documents issued by that pessoa are kept
            if (
                    (getPessoa() != null)
                    &&
                    ((x.getNfeProc() == null || x.getNfeProc().isEmpty() || x.getNfeProc().get(0).getNFe().getInfNFe().getEmit().getCNPJ() == null || !x.getNfeProc().get(0).getNFe().getInfNFe().getEmit().getCNPJ().equalsIgnoreCase(getPessoa().getComplemento().getCnpj())))
                    &&
                    ((x.getCteProc() == null || x.getCteProc().isEmpty() || !x.getCteProc().get(0).getCTe().getInfCte().getEmit().getCNPJ().equalsIgnoreCase(getPessoa().getComplemento().getCnpj()))))
            {

                // A row is skipped only when a pessoa is set and neither source matches. For
                // example, with pessoa CNPJ A and an NFe emitted by B with no CTe, the NFe test
                // fails and the CTe list is empty, so the row is dropped. With no pessoa selected
                // every row is kept.
                continue;
            } else {
                dados.add(x);
            }
        }
        return dados;
    }

    /**
     * Asks ServiceCte for CTes that reference the given key and returns the list's toString, or ""
     * when the list is empty.
     */
    private String pesquisarExisteCte(String chaveNFeCTe) {

        ServiceCte serviceCte = (ServiceCte) ConfApplicationContext.getBean(ServiceCte.class);
        List<Cte> listCte = serviceCte.pesquisarCteChaveNotaNfe(chaveNFeCTe);
        if (!listCte.isEmpty()) {
            return listCte.toString();
        }
        return "";
    }

    /**
     * Sets every row's import flag to the inverse of the first row's current flag. For example,
     * rows [true, false, false] become [false, false, false], and pressing again makes all of them
     * true. With no rows nothing changes.
     */
    private void btnMarcarDesmarcaActionPerformed() {
        Boolean marcar = null;
        for (Object o : tblArquivosNotas.getObjects()) {
            XMLNota x = (XMLNota) o;
            if (marcar == null) {
                marcar = !x.getImportar();
            }
            x.setImportar(marcar);
        }
        // The flags are changed on the row objects directly, so the table is repainted to show
        // them.
        tblArquivosNotas.repaint();
    }

    /**
     * Validates the date range and picks the status constant from the radio buttons. It then asks
     * ServiceXMLNFeCTe for size records starting at offset start, passing the company's CNPJ and
     * two billing options. A failed check focuses the field at fault and returns an empty list;
     * service errors are logged, shown and also give an empty list.
     */
    private List getArquivosXMLNFeCTe(int start, int size) {
        try {
            Date dataIn = txtDataInicial.getCurrentDate();
            Date dataFim = txtDataFinal.getCurrentDate();
            if (dataIn == null) {
                DialogsHelper.showError("Data inicial é obrigatório.");
                txtDataInicial.requestFocus();
                return new ArrayList();
            }
            if (dataFim == null) {
                DialogsHelper.showError("Data final é obrigatório.");
                txtDataFinal.requestFocus();
                return new ArrayList();
            }
            // Equal dates pass; only a final date strictly earlier than the initial date is
            // rejected.
            if (dataFim.before(dataIn)) {
                DialogsHelper.showError("Data final deve ser maior ou igual a data inicial.");
                txtDataFinal.requestFocus();
                return new ArrayList();
            }
            XMLNFeCteConstants x = XMLNFeCteConstants.XML_NFE_CTE_TODOS;
            if (rdbFaturados.isSelected()) {
                x = XMLNFeCteConstants.XML_NFE_CTE_FATURADOS;
            } else if (rdbNaoFaturados.isSelected()) {
                x = XMLNFeCteConstants.XML_NFE_CTE_NAO_FATURADOS;
            } else if (rdbBloqueados.isSelected()) {
                x = XMLNFeCteConstants.XML_NFE_CTE_BLOQUEADOS;
            }
            ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
            // The logged company's CNPJ goes through ClearUtil.refina before the query; the other
            // two arguments come from the transport billing options.
            return service.findXMlNfeCTeFiltrosCondicoes(dataIn, dataFim, x, start, size,
                    StaticObjects.getOpcoesFaturamentoTransp().getFiltrarCnpjGeracaoCte(),
                    ClearUtil.refina(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj())
                    , StaticObjects.getOpcoesFaturamentoTransp().getBuscarXmlEmpresaTransp()
                    );
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os arquivos XML.");
            return new ArrayList();
        }
    }

    /**
     * Like getArquivosXMLNFeCTe, but filtered by document number range, with no paging or status.
     */
    private List getArquivosXMLNFeCTeNumeroDoc() {
        try {
            Long nrInicio = txtNrNFCteInicial.getLong();
            Long nrFim = txtNrNFCteFinal.getLong();
            if (nrInicio == null) {
                DialogsHelper.showError("Nr. Documento inicial é obrigatório.");
                txtNrNFCteInicial.requestFocus();
                return new ArrayList();
            }
            if (nrFim == null) {
                DialogsHelper.showError("Nr. Documento final é obrigatório.");
                txtNrNFCteFinal.requestFocus();
                return new ArrayList();
            }
            // For example, 10 to 5 is rejected while 5 to 5 is accepted.
            if (nrFim < nrInicio) {
                DialogsHelper.showError("Nr. final deve ser maior ou igual ao Nr. inicial.");
                txtNrNFCteFinal.requestFocus();
                return new ArrayList();
            }
            ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
            return service.findXMlNfeCTeNumeroDoc(nrInicio, nrFim, StaticObjects.getOpcoesFaturamentoTransp().getFiltrarCnpjGeracaoCte(),
                    ClearUtil.refina(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj())
                    , StaticObjects.getOpcoesFaturamentoTransp().getBuscarXmlEmpresaTransp()
            );
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os arquivos XML.");
            return new ArrayList();
        }
    }

    /**
     * Runs on every click on the notes table. With a row selected, it removes the previous menu
     * adapter and attaches a new one, so at most one adapter from this method listens at a time.
     * The adapter builds a fresh four-item menu on each right-button click (BUTTON3_MASK) and
     * shows it 30 by 20 pixels from the click.
     */
    private void showPopup(int x, int y) {
        if (tblArquivosNotas.getSelectedObject() == null) {
            return;
        }
        tblArquivosNotas.removeMouseListener(popupListener);
        popupListener = new MouseAdapter() {

            @Override
            public final void mouseClicked(MouseEvent me) {
                JMenuItem i = new javax.swing.JMenuItem();
                JPopupMenu j = new JPopupMenu();
                if ((me.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
                    j.add(i);
                    i.setText("Bloquear");
                    i.addActionListener(new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent ae) {
                            // Bloquear maps to BLOQUEADOS, the unblock item to NAO_FATURADOS and
                            // the faturado item to FATURADOS; the fourth item shows the document's
                            // observation.
                            changeStatusFile(XMLNFeCteConstants.XML_NFE_CTE_BLOQUEADOS);
                        }
                    });
                    i = new javax.swing.JMenuItem();
                    j.add(i);
                    i.setText("Desbloquear para não faturado");
                    i.addActionListener(new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent ae) {
                            changeStatusFile(XMLNFeCteConstants.XML_NFE_CTE_NAO_FATURADOS);
                        }
                    });
                    i = new javax.swing.JMenuItem();
                    j.add(i);
                    i.setText("Bloquear para faturado");
                    i.addActionListener(new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent ae) {
                            changeStatusFile(XMLNFeCteConstants.XML_NFE_CTE_FATURADOS);
                        }
                    });
                    i = new JMenuItem();
                    j.add(i);
                    i.setText("Obserção da Nota Fiscal");
                    i.addActionListener(new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent ae) {
                            mostrarDadosObsercaoNFe();
                        }
                    });
                    j.show(tblArquivosNotas, me.getX() + 30, me.getY() + 20);
                }
            }
        };
        tblArquivosNotas.addMouseListener(popupListener);
    }

	private void changeStatusFile(XMLNFeCteConstants xmlnFeCteConstants) {
		try {
            List<XMLNota> aux = tblArquivosNotas.getSelectedObjects();
            for (XMLNota x : aux) {
                atualizarObsXML(x, xmlnFeCteConstants.ordinal());
                if (!rdbTodos.isSelected()) {
                    tblArquivosNotas.deleteSelectedRowsFromStandardTableModel();
                }
			}
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao atualizar o status dos arquivos.");
		}
	}

    /**
     * Marks each outgoing note as BLOQUEADOS in the database. A failure stops at that note and
     * asks the user to block the rest by hand, and the list is still returned.
     */
    private List<XMLNota> atualizarStatusNFeCte(List<XMLNota> notas) {
        try {
            for (XMLNota c : notas) {
                atualizarObsXML(c, XMLNFeCteConstants.XML_NFE_CTE_BLOQUEADOS.ordinal());
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível bloquear os arquivos XML. Bloquei-os manualmente.");
        }
        return notas;
    }

    /**
     * Button dispatch; the search button passes a null id to findPessoa.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarClienteTomador)) {
            findPessoa(null);
        } else if (e.getSource().equals(btnFiltrar)) {
            exibirNotasRemotasBegin();
        } else if (e.getSource().equals(btnSelecionarPlanilha)) {
            pesquisarXmlPorPlanilha();
        } else if (e.getSource().equals(btnMarcarDesmarcarTodos)) {
            btnMarcarDesmarcaActionPerformed();
        }
    }

    /**
     * Lookups run when focus leaves the CNPJ, id or key field, not while typing.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCnpjClienteTomador)) {
            findPessoaCNPJ();
        } else if (e.getSource().equals(txtIdClienteTomador)) {
            findIDPessoa();
        } else if (e.getSource().equals(txtChaveNFe)) {
            findXmlNFePorChave();
        }
    }

    /**
     * Looks up the pessoa by the CNPJ text after ClearUtil.refina; a blank result leaves the
     * current pessoa unchanged. Not-active, not-found and service errors all show a message and
     * clear the pessoa and its fields.
     */
    private void findPessoaCNPJ() {
        String st = ClearUtil.refina(txtCnpjClienteTomador.getText());
        if (st != null && st.trim().length() > 0) {
            try {
                setPessoa(PessoaUtilities.findPessoaCNPJ(st));
                pessoaToScreen();
            } catch (ExceptionNotActive ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearPessoa();
            } catch (ExceptionNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearPessoa();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a pessoa.");
                clearPessoa();
            }
        }
    }

    /**
     * Copies CNPJ, id and name into the fields; a null pessoa clears them instead.
     */
    private void pessoaToScreen() {
        if (getPessoa() != null) {
            txtCnpjClienteTomador.setText(getPessoa().getComplemento().getCnpj());
            txtIdClienteTomador.setLong(getPessoa().getIdentificador());
            txtDescricaoClienteTomador.setText(getPessoa().getNome());
        } else {
            clearPessoa();
        }
    }

    /**
     * Clearing the pessoa also turns off the issuer filter in processarArquivosSt for later
     * searches.
     */
    private void clearPessoa() {
        txtIdClienteTomador.clear();
        txtDescricaoClienteTomador.clear();
        txtCnpjClienteTomador.clear();
        setPessoa(null);
    }

    /**
     * A missing or non-positive id, such as 0, clears the pessoa rather than searching.
     */
    private void findIDPessoa() {
        if (txtIdClienteTomador.getLong() != null && txtIdClienteTomador.getLong() > 0) {
            findPessoa(txtIdClienteTomador.getLong());
        } else {
            clearPessoa();
        }
    }

    /**
     * Each of the three lookup failures clears the pessoa before the error is shown, so no
     * previous pessoa remains after them.
     */
    private void findPessoa(Long id) {
        try {
            setPessoa(PessoaUtilities.findPessoa(id));
            pessoaToScreen();
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            clearPessoa();
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            clearPessoa();
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearPessoa();
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Cleans special characters with ToolString, then treats text containing "<nfeProc" as an NFe
     * proc and anything else as a CTe proc. The Id with its first three characters dropped becomes
     * the note's key, which atualizarObsXML later uses to find the stored record; an Id shorter
     * than three characters makes substring throw. Procs are appended, so calling this twice on
     * one note adds two entries.
     */
    private void setProcFile(String st, XMLNota x) throws JAXBException {
        st = ToolString.clearSpecialCharacXML(st);
        if (st.contains("<nfeProc")) {
            TNfeProc t = (TNfeProc) MarshallerUtil.umarshall(st, TNfeProc.class);
            x.setChaveNFeCte(t.getNFe().getInfNFe().getId().substring(3));
            x.getNfeProc().add(t);
        } else {
            // Only the CTe branch removes this fixed three-character sequence from the text before
            // unmarshalling.
            st = st.replace("\u00ef\u00bb\u00bf", "");
            CteProc c = (CteProc) MarshallerUtil.umarshall(st, CteProc.class);
            x.setChaveNFeCte(c.getCTe().getInfCte().getId().substring(3));
            x.getCteProc().add(c);
        }
    }

    /**
     * Moves back one page, never below 0. With size 10, indice 25 becomes 15 and indice 8 becomes
     * 0. Indice 10 also becomes 0, since 10 - 10 is not greater than 0.
     */
    private void lblAnteriorMouseClicked() {
        int size = getNrArquivos();
        if (indice - size > 0) {
            indice -= size;
        } else {
            indice = 0;
        }
        exibirNotasRemotas(indice, size);
    }

    /**
     * Moves forward one page with no upper bound; with size 10, indice 0 becomes 10, and the next
     * search uses that offset.
     */
    private void lblProximoMouseClicked() {
        int size = getNrArquivos();
        indice += size;
        exibirNotasRemotas(indice, size);
    }

    /**
     * Restarts paging at offset 0 for a new search.
     */
    private void exibirNotasRemotasBegin() {
        indice = 0;
        int size = getNrArquivos();
        exibirNotasRemotas(indice, size);
    }

    /**
     * Reads the page size, raising values at or below 5 to 5 and writing that back to the field.
     * For example, 3 becomes 5, 5 stays 5 and 12 stays 12.
     */
    private int getNrArquivos() {
        int x = txtNrArquivosCarregar.getInteger();
        if (x <= 5) {
            x = 5;
            txtNrArquivosCarregar.setInteger(x);
        }
        return x;
    }

    /**
     * Number-range mode shows only pnlFiltroNumero.
     */
    private void rdbFiltrarNumeroItemStateChanged() {
        pnlFiltroNumero.setVisible(true);
        pnlFiltrosCondicoes.setVisible(false);
        pnlFiltroChaveNFe.setVisible(false);
    }

    private void rdbFiltrarCondicaoItemStateChanged() {
        pnlFiltroNumero.setVisible(false);
        pnlFiltrosCondicoes.setVisible(true);
        pnlFiltroChaveNFe.setVisible(false);

    }

    /**
     * Key mode shows only the key panel. exibirNotasRemotas finds nothing in this mode, so results
     * come from findXmlNFePorChave.
     */
    private void rdbFiltrarChaveNFeItemStateChanged() {
        pnlFiltroNumero.setVisible(false);
        pnlFiltrosCondicoes.setVisible(false);
        pnlFiltroChaveNFe.setVisible(true);

    }

    /**
     * Loads the stored XMLNFeCTe for the note's key, copies the note's observation, replaces the
     * flag only when flag is non-null, and saves. A key with no stored record changes nothing.
     * Exceptions propagate to the caller.
     */
    private void atualizarObsXML(XMLNota x, Integer flag) throws Exception {
        ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
        XMLNFeCTe xNFe = service.getXMlNfeCTeChaveNFe(x.getChaveNFeCTe());
        if (xNFe != null) {
            xNFe.setObservacao(x.getObservacao());
            if (flag != null) {
                xNFe.setFlag(flag);
            }
            service.saveOrUpdate(xNFe);
        }
    }

    /**
     * ItemEvents arrive for deselection as well as selection, and these branches ignore
     * getStateChange, so leaving a radio also runs its branch. Within a ButtonGroup the old button
     * is deselected before the new one is selected, so the new button's branch runs last and its
     * layout wins.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(rdbImportarArquivosLocais)) {
            notasLocaisProcess();
        } else if (e.getSource().equals(rdbImportarArquivosBD)) {
            notasRemotasProcess();
        } else if (e.getSource().equals(rdbFiltrarNumero)) {
            rdbFiltrarNumeroItemStateChanged();
        } else if (e.getSource().equals(rdbFiltrarChaveNFe)) {
            rdbFiltrarChaveNFeItemStateChanged();
        } else if (e.getSource().equals(rdbFiltrarCondicao)) {
            rdbFiltrarCondicaoItemStateChanged();
        } else if (e.getSource().equals(rdbGerarCteNormal)) {
            // Switching between normal and globalized generation empties the notes table, so rows
            // must be searched again.
            tblArquivosNotas.clear();
        } else if (e.getSource().equals(rdbGerarCteGlobalizado)) {
            tblArquivosNotas.clear();
        }
    }

    /**
     * Mouse dispatch: clicks on the table prepare the popup menu, and clicks on the labels page
     * through results.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getSource().equals(tblArquivosNotas)) {
            showPopup(e.getX(), e.getY());
        } else if (e.getSource().equals(lblAnterior)) {
            lblAnteriorMouseClicked();
        } else if (e.getSource().equals(lblProximo)) {
            lblProximoMouseClicked();
        }
    }

    /**
     * 12 and 0 are the values of Cursor.HAND_CURSOR and Cursor.DEFAULT_CURSOR. The hand shows
     * while the pointer is over a paging label, and the default returns on exit.
     */
    @Override
    public void mouseEntered(MouseEvent e) {
        if (e.getSource().equals(lblAnterior)) {
            lblAnterior.setCursor(Cursor.getPredefinedCursor(12));
        } else if (e.getSource().equals(lblProximo)) {
            lblProximo.setCursor(Cursor.getPredefinedCursor(12));
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (e.getSource().equals(lblAnterior)) {
            lblAnterior.setCursor(Cursor.getPredefinedCursor(0));
        } else if (e.getSource().equals(lblProximo)) {
            lblProximo.setCursor(Cursor.getPredefinedCursor(0));
        }
    }

    /**
     * Shows the spreadsheet dialog and adds its maps to the notes table. Unlike the other searches
     * it does not call initTable, so results are appended to the rows already shown.
     * processarArquivosSt reads whatever override keys these maps carry.
     */
    private void pesquisarXmlPorPlanilha() {
        try {
            List<HashMap> xml = PesquisarXmlPorPlanilhaFrame.showDialog();
            exibirNotas(xml);
        } catch (JDOMException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as notas.\n" + ex.getMessage());
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as notas.\n" + ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os arquivos.\n" + ex.getMessage());
        }
    }

    /**
     * Replaces files with the chooser's result and appends those files to tblArquivoXml; a null
     * result leaves the table as it was.
     */
    private void btnPesquisarArquivoActionPerformed() {
        files = ContatoFileChooserUtilities.getFiles(getFilter());
        if (files != null) {
            tblArquivoXml.addRows(files, true);
        }
    }

    /**
     * Searches stored records by a 44-character NFe key. The table is reset before the length
     * check, so a wrong-length key empties it, shows an error and returns early without clearing
     * the field, keeping the text for correction. A blank field does nothing.
     */
    private void findXmlNFePorChave() {
        String chaveNFe = txtChaveNFe.getText().trim();
        if (chaveNFe != null && chaveNFe.length() > 0) {
            initTable();
            try {
                Integer tamamho = txtChaveNFe.getText().trim().length();
                // Length is measured after trimming, so surrounding spaces do not count.
                if (!tamamho.equals(44)) {
                    DialogsHelper.showError("A chave da NFe deve conter 44 caracteres!");
                    return;
                }
                ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
                // Uses the same company CNPJ and billing options as the number and date searches.
                List notas = service.findXMlNfeChaveNFe(chaveNFe, StaticObjects.getOpcoesFaturamentoTransp().getFiltrarCnpjGeracaoCte(),
                        ClearUtil.refina(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj())
                        ,  StaticObjects.getOpcoesFaturamentoTransp().getBuscarXmlEmpresaTransp());
                List<HashMap> list = new ArrayList<HashMap>();
                if (notas != null) {
                    // Records are wrapped with the same neutral map used by exibirNotasRemotas, so
                    // rows start unchecked.
                    for (XMLNFeCTe x : (List<XMLNFeCTe>) notas) {
                        HashMap h = new HashMap();
                        h.put("XML", x);
                        h.put("RESPEITAR_PLACA_VEICULO_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                        h.put("RESPEITAR_VALOR_PRE_RPS_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                        h.put("RESPEITAR_ENVIAR_CTE_STRATUM_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                        h.put("RESPEITAR_TIPO_CTE_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                        h.put("RESPEITAR_SERIE_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                        h.put("RESPEITAR_NUMERO_PLANILHA", EnumConstantsMentorSimNao.NAO.value);
                        h.put("RESPEITAR_TIPO_OPERACAO_FRETE", EnumConstantsMentorSimNao.NAO.value);
                        h.put("RESPEITAR_CATEGORIA_PESSOA", EnumConstantsMentorSimNao.NAO.value);
                        h.put("RESPEITAR_FORMA_PAGAMENTO_CTE", EnumConstantsMentorSimNao.NAO.value);
                        h.put("RESPEITAR_EMISSAO_CTE_PRE_RPS", EnumConstantsMentorSimNao.NAO.value);
                        h.put("RESPEITAR_VALORES_COMP_FRETE", EnumConstantsMentorSimNao.NAO.value);
                        h.put("GERAR_CTE", false);
                        list.add(h);
                    }
                }
                exibirNotas(list);
            } catch (JDOMException | IOException | JAXBException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            // The key field is cleared and refocused after a search, including errors, ready for
            // the next key.
            txtChaveNFe.clear();
            txtChaveNFe.requestFocus();
        }
    }

    /**
     * Shows the selected row's free-text observation. It shows the NFe's infCpl when the row has
     * exactly one NFe proc with one, and separately the CTe's xObs when it has exactly one CTe
     * proc with one. Merged notes with several procs show nothing, and a row with both shows two
     * dialogs.
     */
    private void mostrarDadosObsercaoNFe() {
        XMLNota x = (XMLNota) tblArquivosNotas.getSelectedObject();
        if((x != null) && (x.getNfeProc()!= null) && (x.getNfeProc().size() == 1)
            && ((((x.getNfeProc().get(0).getNFe().getInfNFe().getInfAdic() != null)) && ((x.getNfeProc().get(0).getNFe().getInfNFe().getInfAdic().getInfCpl() != null))))){
            DialogsHelper.showInfo(x.getNfeProc().get(0).getNFe().getInfNFe().getInfAdic().getInfCpl());

        }if((x != null) && (x.getCteProc()!= null) && (x.getCteProc().size() == 1)
            && ((((x.getCteProc().get(0).getCTe().getInfCte().getCompl() != null)) && ((x.getCteProc().get(0).getCTe().getInfCte().getCompl().getXObs() != null))))){

            DialogsHelper.showInfo(x.getCteProc().get(0).getCTe().getInfCte().getCompl().getXObs());
            }
    }

    /**
     * Takes the first note's tomador, remetente and destinatário IE and CNPJ as the reference and
     * compares every note, the first included, with ToolMethods.isEquals. The first difference
     * throws ExceptionService. Each note must hold an NFe proc, since get(0) is read; an empty
     * list passes.
     */
    private void verificarTomadorRemetenteDestinatarioSaoIguais(List<XMLNota> r) throws ExceptionService{
        HashMap h = null;
        for (XMLNota x : r) {
            String inscEstTomador = analisarInscEstTomador(x.getNfeProc().get(0));
            String cnpjTomador = analisarCnpjTomador(x.getNfeProc().get(0));
            String inscEstRemetente = analisarInscEstRemetente(x.getNfeProc().get(0));
            String cnpjRemetente = analisarCnpjRemetente(x.getNfeProc().get(0));
            String inscEstDestinatario = analisarInscEstDestinatario(x.getNfeProc().get(0));
            String cnpjDestinatario = analisarCnpjDestinatario(x.getNfeProc().get(0));
            if (ToolMethods.isEquals(h, null)) {
                h = new HashMap();
                h.put("inscEstTomador", inscEstTomador);
                h.put("cnpjTomador", cnpjTomador);
                h.put("inscEstRemetente", inscEstRemetente);
                h.put("cnpjRemetente", cnpjRemetente);
                h.put("inscEstDestinatario", inscEstDestinatario);
                h.put("cnpjDestinatario", cnpjDestinatario);
            }
            if (!ToolMethods.isEquals(h.get("inscEstTomador"), inscEstTomador)
                    || !ToolMethods.isEquals(h.get("cnpjTomador"), cnpjTomador)
                    || !ToolMethods.isEquals(h.get("inscEstRemetente"), inscEstRemetente)
                    || !ToolMethods.isEquals(h.get("cnpjRemetente"), cnpjRemetente)
                    || !ToolMethods.isEquals(h.get("inscEstDestinatario"), inscEstDestinatario)
                    || !ToolMethods.isEquals(h.get("cnpjDestinatario"), cnpjDestinatario)) {
                throw new ExceptionService("Existe Tomador, Remetente e Destinatário diferente entre os XML a serem gerados o CTe Unificado!");
            }
        }
    }

    /**
     * Picks the tomador's IE from what getTomador returns: the emitter's, the recipient's, or
     * otherwise the carrier's when a carrier exists and the emitter's when it does not.
     */
    private String analisarInscEstTomador(TNfeProc nfeProc) {
        Object o = getTomador(nfeProc);
        if (o instanceof TNFe.InfNFe.Emit) {
            return nfeProc.getNFe().getInfNFe().getEmit().getIE();
        } else if (o instanceof TNFe.InfNFe.Dest) {
            return nfeProc.getNFe().getInfNFe().getDest().getIE();
        } else {
            if (nfeProc.getNFe().getInfNFe().getTransp().getTransporta() != null) {
                return nfeProc.getNFe().getInfNFe().getTransp().getTransporta().getIE();
            } else {
                return nfeProc.getNFe().getInfNFe().getEmit().getIE();
            }
        }
    }

    /**
     * Same choice as analisarInscEstTomador for the document number, taking the CNPJ when present
     * and the CPF otherwise at each step.
     */
    private String analisarCnpjTomador(TNfeProc nfeProc) {
        Object o = getTomador(nfeProc);
        if (o instanceof TNFe.InfNFe.Emit) {
            if(nfeProc.getNFe().getInfNFe().getEmit().getCNPJ() != null){
                return nfeProc.getNFe().getInfNFe().getEmit().getCNPJ();
            }else{
                return nfeProc.getNFe().getInfNFe().getEmit().getCPF();
            }

        } else if (o instanceof TNFe.InfNFe.Dest) {
            if(nfeProc.getNFe().getInfNFe().getDest().getCNPJ() != null){
                return nfeProc.getNFe().getInfNFe().getDest().getCNPJ();
            }else{
                return nfeProc.getNFe().getInfNFe().getDest().getCPF();
            }

        } else {
            if (nfeProc.getNFe().getInfNFe().getTransp().getTransporta() != null) {
                if(nfeProc.getNFe().getInfNFe().getTransp().getTransporta().getCNPJ() != null){
                    return nfeProc.getNFe().getInfNFe().getTransp().getTransporta().getCNPJ();
                }else {
                    return nfeProc.getNFe().getInfNFe().getTransp().getTransporta().getCPF();
                }
            } else {
                if(nfeProc.getNFe().getInfNFe().getEmit().getCNPJ() != null){
                    return nfeProc.getNFe().getInfNFe().getEmit().getCNPJ();
                }else {
                    return nfeProc.getNFe().getInfNFe().getEmit().getCPF();
                }

            }
        }
    }

    /**
     * Decides the tomador from the transport block. modFrete "0" returns the emitter. Otherwise a
     * carrier whose CNPJ equals the logged company's CNPJ gives the recipient, and any other
     * carrier returns the carrier itself. With no carrier, modFrete "1" gives the recipient and
     * any other value gives null. For example, modFrete "1" with another company's carrier returns
     * the carrier, because the carrier check comes first. The company CNPJ is compared as stored,
     * without ClearUtil.refina.
     */
    private Object getTomador(TNfeProc nfeProc) {
        TNFe.InfNFe.Transp t = nfeProc.getNFe().getInfNFe().getTransp();
        if (t.getModFrete().equalsIgnoreCase("0")) {
            return nfeProc.getNFe().getInfNFe().getEmit();
        } else if (t.getTransporta() != null) {
            String cnpjTrans = t.getTransporta().getCNPJ();
            if (cnpjTrans != null && cnpjTrans.equalsIgnoreCase(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj())) {
                return nfeProc.getNFe().getInfNFe().getDest();
            } else {
                return t.getTransporta();
            }
        } else if (t.getModFrete().equalsIgnoreCase("1")) {
            return nfeProc.getNFe().getInfNFe().getDest();
        }
        return null;
    }

    private String analisarInscEstRemetente(TNfeProc nfeProc) {
        return nfeProc.getNFe().getInfNFe().getEmit().getIE();
    }

    /**
     * The remetente is the emitter, and its CNPJ is read with no CPF fallback, unlike the
     * destinatário's.
     */
    private String analisarCnpjRemetente(TNfeProc nfeProc) {
        return nfeProc.getNFe().getInfNFe().getEmit().getCNPJ();
    }

    private String analisarInscEstDestinatario(TNfeProc nfeProc) {
        return nfeProc.getNFe().getInfNFe().getDest().getIE();
    }

    /**
     * Destinatário number: the CNPJ when present, else the CPF.
     */
    private String analisarCnpjDestinatario(TNfeProc nfeProc) {
        if(nfeProc.getNFe().getInfNFe().getDest().getCNPJ() != null){
            return nfeProc.getNFe().getInfNFe().getDest().getCNPJ();
        }else{
            return nfeProc.getNFe().getInfNFe().getDest().getCPF();
        }
    }

    /***
     * @throws FrameDependenceException
     * @see mentor.gui.controller.type.AfterShow#afterShow()
     */
    @Override
    public void afterShow() throws FrameDependenceException {
    	// Loads every tipo modal through the DAO and installs them in the combo. A query failure
    	// becomes a FrameDependenceException carrying the message. When nothing is found, the
    	// combo keeps its current model.
    	List objects;
    	try {
			objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoModalDAO());
		} catch (ExceptionService e) {
			logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar Tipo Modal"+e.getMessage());
		}
    	if(objects != null && !objects.isEmpty()){
    		DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
    		cmbTipoModal.setModel(model);
    	}

    }

    //Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAdicionarArquivo;
    private ContatoButton btnFiltrar;
    private ContatoButton btnMarcarDesmarcarTodos;
    private ContatoSearchButton btnPesquisarClienteTomador;
    private ContatoButton btnRemoverArquivo;
    private ContatoButton btnSelecionarPlanilha;
    /**
     * Its selected item is returned by closePanel under "tipoModal".
     */
    private ContatoComboBox cmbTipoModal;
    private ContatoComboBox contatoComboBox1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoButtonGroup groupTipoArquivo;
    private ContatoButtonGroup groupTipoGerar;
    private ContatoButtonGroup groupTipoXML;
    private ContatoButtonGroup grouptipoFiltro;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private ContatoLabel lblAnterior;
    private ContatoLabel lblModeloFiscal1;
    private ContatoLabel lblProximo;
    private ContatoPanel pnlArquivo;
    private ContatoPanel pnlClienteTomador;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlFiltroChaveNFe;
    private ContatoPanel pnlFiltroNumero;
    private ContatoPanel pnlFiltrosCondicoes;
    private ContatoPanel pnlImportarArquivosBanco;
    private ContatoRadioButton rdbBloqueados;
    private ContatoRadioButton rdbFaturados;
    private ContatoRadioButton rdbFiltrarChaveNFe;
    private ContatoRadioButton rdbFiltrarCondicao;
    private ContatoRadioButton rdbFiltrarNumero;
    private ContatoRadioButton rdbGerarCteGlobalizado;
    private ContatoRadioButton rdbGerarCteNormal;
    private ContatoRadioButton rdbGerarCteNormalUnificado;
    /**
     * Selected by default; decides between stored records and local files in showPanel and
     * closePanel.
     */
    private ContatoRadioButton rdbImportarArquivosBD;
    private ContatoRadioButton rdbImportarArquivosLocais;
    private ContatoRadioButton rdbNaoFaturados;
    private ContatoRadioButton rdbTodos;
    /**
     * Rows are File objects added by the chooser.
     */
    private ContatoTable tblArquivoXml;

    /**
     * Rows are XMLNota objects; their importar flag decides what getDadosSelecionadosTabela
     * returns.
     */
    private ContatoTable tblArquivosNotas;
    private ContatoTextField txtChaveNFe;
    private ContatoMaskTextField txtCnpjClienteTomador;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoClienteTomador;
    private ContatoLongTextField txtIdClienteTomador;
    /**
     * Page size; see getNrArquivos.
     */
    private ContatoIntegerTextField txtNrArquivosCarregar;
    private ContatoLongTextField txtNrNFCteFinal;
    private ContatoLongTextField txtNrNFCteInicial;
    // End of variables declaration//GEN-END:variables
}
