/*
 * A Swing editing panel for a record that holds an identifier, an owning user and an ordered list
 * of query rows. The table tblQueries holds QueryMentorControle rows, and the text pane below it
 * mirrors the selected row: selecting a row or editing a cell copies that row's query into the
 * pane, and every caret event in the pane writes the pane's text back into the selected row. Rows
 * enter the table one at a time, or in bulk by splitting a file's text or typed text on
 * semicolons, and can then be reordered, removed or marked executed. screenToCurrentObject builds
 * a fresh record from the table in its current row order. The generate-script button passes the
 * current record and a newly chosen file to a service.
 */
package mentor.gui.frame.controleinterno.versao;

import com.touchcomp.basementor.model.vo.QueryMentorControle;
import com.touchcomp.basementor.model.vo.ScriptsVersoesMentorCont;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.versaomentorcont.ValidScriptsVersoesMentorCont;

import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.versao.model.QueryColumnModel;
import mentor.gui.frame.controleinterno.versao.model.QueryTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Relies on BasePanel for the currentObject field and for the clearScreen, isValidBefore and
 * getBean helpers used below.
 */
public class ScriptsVersoesFrame
        extends BasePanel
        implements AfterShow, ContatoNew, ContatoControllerSubResourceInterface {

    /**
     * Owner shown in txtUsuario. newAction sets it from the session and currentObjectToScreen from
     * the loaded record; clearScreen resets it, and screenToCurrentObject copies it into the
     * record it builds.
     */
    private Usuario usuario;
    private final TLogger logger = TLogger.get(this.getClass());
    public static String SCRIPTS = "scripts";

    private ContatoButton btnAdicionar;
    private ContatoButton btnGerarScript;
    private ContatoButton btnImportar;
    private ContatoButton btnImportar1;
    private ContatoButton btnMarcarExecutado;
    private ContatoButton btnParaBaixo;
    private ContatoButton btnParaCima;
    private ContatoButton btnRemover;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblIdentificador;
    private ContatoTable tblQueries;
    private ContatoLongTextField txtIdentificador;
    private JTextPane txtQuerie;
    private ContatoTextField txtUsuario;

    /**
     * Creates new form ScriptsVersoesFrame
     */
    public ScriptsVersoesFrame() {
        // initComponents must run first, because every later step uses the fields it creates.
        // initTable then replaces the placeholder table model set there.
        initComponents();
        txtIdentificador.setReadOnly();
        initTable();
        // Binds the toolbar to this panel so its actions operate on this screen.
        contatoToolbarItens1.setBasePanel(this);
        txtUsuario.setReadOnly();
        // Fixed size of 777 by 449 pixels, set as both the current and the preferred size.
        setSize(new Dimension(777, 449));
        setPreferredSize(new Dimension(777, 449));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtUsuario = new ContatoTextField();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        btnParaCima = new ContatoButton();
        btnParaBaixo = new ContatoButton();
        btnImportar = new ContatoButton();
        btnImportar1 = new ContatoButton();
        btnMarcarExecutado = new ContatoButton();
        btnGerarScript = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblQueries = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtQuerie = new JTextPane();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        // This initial text stays until usuarioToScreen writes the owner's name.
        txtUsuario.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(txtUsuario, gridBagConstraints);

        // With a vertical split, the left component is drawn on top (buttons and table) and the
        // right component below it (the query text pane).
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionar.setToolTipText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(60, 25));
        btnAdicionar.setPreferredSize(new Dimension(60, 25));
        btnAdicionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setToolTipText("Remover");
        btnRemover.setMinimumSize(new Dimension(60, 25));
        btnRemover.setPreferredSize(new Dimension(60, 25));
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnRemover, gridBagConstraints);

        btnParaCima.setIcon(new ImageIcon(getClass().getResource("/images/paracima.png"))); // NOI18N
        btnParaCima.setToolTipText("Para Cima");
        btnParaCima.setMinimumSize(new Dimension(60, 25));
        btnParaCima.setPreferredSize(new Dimension(60, 25));
        btnParaCima.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnParaCimaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnParaCima, gridBagConstraints);

        btnParaBaixo.setMinimumSize(new Dimension(60, 25));
        btnParaBaixo.setPreferredSize(new Dimension(60, 25));
        btnParaBaixo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnParaBaixoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnParaBaixo, gridBagConstraints);

        btnImportar.setText("Importar");
        btnImportar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnImportarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnImportar, gridBagConstraints);

        btnImportar1.setText("Importar caixa suspensa");
        btnImportar1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnImportar1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnImportar1, gridBagConstraints);

        btnMarcarExecutado.setText("Marcar Executado");
        btnMarcarExecutado.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnMarcarExecutadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnMarcarExecutado, gridBagConstraints);

        btnGerarScript.setText("Gerar Script");
        btnGerarScript.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGerarScriptActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnGerarScript, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(500, 200));
        jScrollPane2.setPreferredSize(new Dimension(500, 200));

        // Placeholder model with four empty rows; initTable swaps it for a QueryTableModel before
        // the panel is shown.
        tblQueries.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblQueries);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 21;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel2);

        // Fires on every caret move, typing included, so the selected row's query follows the pane
        // as it is edited.
        txtQuerie.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent evt) {
                txtQuerieCaretUpdate(evt);
            }
        });
        jScrollPane1.setViewportView(txtQuerie);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);
    }

    /**
     * Each event method forwards to a parameterless handler of the same purpose further down;
     * btnImportar1 forwards to the paste-box import.
     */
    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void btnParaCimaActionPerformed(ActionEvent evt) {
        btnParaCimaActionPerformed();
    }

    private void btnParaBaixoActionPerformed(ActionEvent evt) {
        btnParaBaixoActionPerformed();
    }

    private void btnImportarActionPerformed(ActionEvent evt) {
        btnImportarActionPerformed();
    }

    private void btnImportar1ActionPerformed(ActionEvent evt) {
        btnImportarCaixaSuspensaActionPerformed();
    }

    private void txtQuerieCaretUpdate(CaretEvent evt) {
        txtQuerieCaretUpdate();
    }

    private void btnMarcarExecutadoActionPerformed(ActionEvent evt) {
        btnMarcarExecutadoActionPerformed();
    }

    private void btnGerarScriptActionPerformed(ActionEvent evt) {
        btnGerarScriptActionPerformed();
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is loaded. Otherwise the owner comes from the record and not
        // from the session user, so an opened record shows its own user.
        if (currentObject != null) {
            ScriptsVersoesMentorCont vo = (ScriptsVersoesMentorCont) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            tblQueries.addRows(vo.getQuerys(), false);
            usuario = vo.getUsuario();
            usuarioToScreen();
        }
    }

    @Override
    public void clearScreen() {
        // usuario is held outside the screen fields, so it is cleared here to keep a stale owner
        // from being copied into the next record.
        super.clearScreen();
        usuario = null;
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new record object, so the identifier read from the read-only field is
        // what ties it to an existing one.
        ScriptsVersoesMentorCont vo = new ScriptsVersoesMentorCont();
        vo.setIdentificador(txtIdentificador.getLong());
        // The index follows the visible row order after any up/down moves. With three rows, the
        // first gets 0 and the third gets 2.
        int indice = 0;
        for (Object o : tblQueries.getObjects()) {
            // Rows are changed in place: each gets a link back to the new record, its position,
            // and its query text with characters illegal in XML removed.
            QueryMentorControle q = (QueryMentorControle) o;
            String query = q.getQuery();
            query = ToolString.removeIllegalXMLChar(query);
            q.setScriptVersoes(vo);
            q.setIndice(indice);
            q.setQuery(query);
            indice++;
        }
        vo.setUsuario(usuario);
        // The same row objects just updated become the record's query list.
        vo.setQuerys(tblQueries.getObjects());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getScriptsVersoesMentorContDAO();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation is done by the ValidScriptsVersoesMentorCont bean obtained through getBean.
        return isValidBefore((ValidGenericEntitiesImpl) this.getBean(ValidScriptsVersoesMentorCont.class));
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void getFirstFocus() {
    }

    private void btnAdicionarActionPerformed() {
        // The new row starts empty, with no query text and no executed flag set, unlike rows
        // created by importar.
        QueryMentorControle q = new QueryMentorControle();
        tblQueries.addRow(q);
    }

    private void btnRemoverActionPerformed() {
        tblQueries.deleteSelectedRowsFromStandardTableModel();
    }

    private void initTable() {
        tblQueries.setGetOutTableLastCell(false);
        tblQueries.setProcessFocusFirstCell(false);
        // After any cell edit, the edited row's query is pushed into the pane, so the pane
        // reflects edits made directly in the table.
        tblQueries.setModel(new QueryTableModel(new LinkedList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                QueryMentorControle q = (QueryMentorControle) getObject(row);
                if (q != null) {
                    txtQuerie.setText(q.getQuery());
                }
            }
        });
        tblQueries.setColumnModel(new QueryColumnModel());
        tblQueries.setReadWrite();
        // Keeps the pane showing the selected row. When the selection is cleared, q is null and
        // the pane keeps its previous text.
        tblQueries.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                QueryMentorControle q = (QueryMentorControle) tblQueries.getSelectedObject();
                if (q != null) {
                    txtQuerie.setText(q.getQuery());
                }
            }
        });
    }

    private void txtQuerieCaretUpdate() {
        // Stores the pane's whole text in the selected row on each caret event. With no row
        // selected, typed text is not stored in any row.
        QueryMentorControle q = (QueryMentorControle) tblQueries.getSelectedObject();
        if (q != null) {
            q.setQuery(txtQuerie.getText());
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record is owned by the session user returned by StaticObjects.
        usuario = StaticObjects.getUsuario();
        usuarioToScreen();
    }

    @Override
    public void initializeObject(Object o) {

    }

    /**
     * The name is reached through usuarioBasico, then pessoa. When usuario is null, the field
     * keeps whatever text it had.
     */
    private void usuarioToScreen() {
        if (usuario != null) {
            txtUsuario.setText(usuario.getUsuarioBasico().getPessoa().getNome());
        }
    }

    private void btnParaCimaActionPerformed() {
        // Moving a row changes the index it will get in screenToCurrentObject.
        tblQueries.moveUpSelectedRow();
    }

    private void btnParaBaixoActionPerformed() {
        tblQueries.moveDownSelectedRow();
    }

    /**
     * The notice is shown before the file chooser opens, and the success message is shown only
     * when a file was chosen and read.
     */
    private void btnImportarActionPerformed() {
        try {
            DialogsHelper.showInfo("Trigger e Procedure não são passíveis de importação.");
            File f = ContatoFileChooserUtilities.getFileToLoad();
            if (f != null) {
                // try-with-resources closes both readers even if importar throws. Because importar
                // runs only after the whole file is read, a read error adds no rows.
                try (FileReader arq = new FileReader(f);
                        BufferedReader lerArq = new BufferedReader(arq)) {
                    String s;
                    // Lines are joined with a space and a newline, so a file holding "a;" and "b;"
                    // on two lines becomes "a; \nb; \n" before it is split.
                    String all = "";
                    while ((s = lerArq.readLine()) != null) {
                        all += s + " \n";
                    }

                    importar(all);
                }
                DialogsHelper.showInfo("Dados processados com sucesso.");
            }
        } catch (IOException ex) {
            // Reached when opening or reading the file fails; the success message is skipped.
            DialogsHelper.showError("Erro ao pesquisar o arquivo.");
            logger.error(ex.getClass(), ex);
        }
    }

    private void btnImportarCaixaSuspensaActionPerformed() {
        // The typed text goes through the same semicolon split as a file import. An empty entry
        // yields no tokens and adds no rows.
        importar(DialogsHelper.showInputDialog("Informe as queries", ""));
    }

    private void importar(String all) {
        // StringTokenizer treats runs of ';' as a single delimiter and skips empty tokens. "a;;b"
        // gives two rows, and text after the last ';' becomes its own row: "a; \nb; \n" gives
        // "a;", " \nb;" and " \n;".
        StringTokenizer sk = new StringTokenizer(all, ";");
        while (sk.hasMoreTokens()) {
            String aux = sk.nextToken();
            // The delimiter is dropped by the tokenizer and added back here. This happens even for
            // a final token that had none, so "x" becomes "x;".
            aux += ";";
            QueryMentorControle q = new QueryMentorControle();
            // Imported rows start with executed set to 0; btnMarcarExecutado sets it to 1.
            q.setExecutado((short) 0);
            q.setQuery(aux);
            tblQueries.addRow(q);
        }
    }

    private void btnMarcarExecutadoActionPerformed() {
        // Marks every selected row, and only those rows; the repaint makes the table redraw with
        // the changed values.
        List sel = tblQueries.getSelectedObjects();
        for (Object o : sel) {
            QueryMentorControle q = (QueryMentorControle) o;
            q.setExecutado((short) 1);
        }
        tblQueries.repaint();
    }

    private void btnGerarScriptActionPerformed() {
        // Nothing happens when no record is current; the service receives currentObject as it
        // stands.
        if (currentObject != null) {
            File f;
            try {
                f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(null);
                // Refuses both a cancelled chooser and an existing file, so an existing file is
                // never overwritten.
                if (f == null || f.exists()) {
                    DialogsHelper.showError("Nenhum arquivo selecionado, ou arquivo já existente. ");
                } else {
                    // The service operation "criarArquivoScriptSub" receives the record under "vo"
                    // and the target file under "file".
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("vo", currentObject);
                    r.setAttribute("file", f);
                    ServiceFactory.getScriptVersoesService().execute(r, "criarArquivoScriptSub");
                    DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                }
            } catch (ExceptionService ex) {
                // Service failures are logged, and their message is appended to the error dialog.
                logger.error(ex);
                DialogsHelper.showError("Erro ao gerar o arquivo!" + ex.getMessage());
            }
        }
    }
}
