/*
 * Swing form that edits an IndiceGerencial record: a description, company and registration date,
 * plus a table of LinhasIndiceGerencial lines, each with a formula shown in a side panel.
 * currentObjectToScreen sorts the record's lines by indice and loads them into the table.
 * screenToCurrentObject builds a fresh record from the fields and table rows for the base panel to
 * save. Adding, removing or moving a line renumbers every row's indice to its 1-based table
 * position. The isEdit flag links editAction, confirmAction and cancelAction, so a cancel after an
 * edit reloads the stored record by primary key and redraws it.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial;

import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.model.LinhaColumnModel;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.model.LinhaTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Screen hooks for new, edit, confirm, delete and cancel plus an option menu; most persistence
 * work is inherited from BasePanel, and this class supplies the DAO, the field-to-object mapping,
 * validation and the line table handling.
 */
public class IndiceGerencialFrame extends BasePanel implements New, Edit, Confirm, Delete, Cancel, OptionMenuClass {

    /**
     * Receives the error when the primary-key reload in findIndiceEconomico fails.
     */
    private static final TLogger logger = TLogger.get(IndiceGerencialFrame.class);

    /**
     * Set by editAction and cleared by confirmAction and cancelAction; cancelAction reloads and
     * redraws only while it is true.
     */
    private boolean isEdit = false;
    /**
     * Update timestamp of the loaded record, held here because no field shows it; it is copied
     * onto the object built by screenToCurrentObject and reset to null by clearScreen, so a new
     * record does not inherit it.
     */
    private Timestamp dataAtualizacao;

    //Declaração de variáveis
    private ContatoButton btnAdicionarLinha;
    private ContatoButton btnParaBaixo;
    private ContatoButton btnParaCima;
    private ContatoButton btnRemoverLinha;
    private ContatoPanel contatoPanel1;
    private ContatoPanel jPanel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblFormulas;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblLinhas;
    /**
     * Displays the selected line's formula; it is fed only by the table's selection listener and
     * reset by clearScreen.
     */
    private LinhaIndiceGerencialExpFrame pnlExpressao;
    /**
     * Rows are LinhasIndiceGerencial objects; after each add, remove or move, every row's indice
     * equals its 1-based row position.
     */
    private ContatoTable tblLinhas;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Construtor da classe.
     */
    public IndiceGerencialFrame() {
        // initComponents must run before initTblLinhas, which replaces the placeholder model and
        // column model of the table created here.
        initComponents();
        initTblLinhas();
    }

    /**
     * Replaces currentObject with the stored version found by its identifier, discarding unsaved
     * changes; with no identifier, or when the lookup throws, currentObject is left as it was.
     */
    private void findIndiceEconomico() {
        IndiceGerencial vo = (IndiceGerencial) currentObject;
        if (vo.getIdentificador() != null) {
            try {
                currentObject = Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOIndiceGerencial(), vo.getIdentificador());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Returns the row objects held by the table model, which become the lines of the record built
     * in screenToCurrentObject.
     */
    private List getLinhas() {
        StandardTableModel m = (StandardTableModel) getTblLinhas().getModel();
        return m.getObjects();
    }

    /**
     * Moves the selected row one place down, then renumbers by position; e.g. rows A(1), B(2),
     * C(3) with B selected become A(1), C(2), B(3).
     */
    private void paraBaixo() {
        tblLinhas.moveDownSelectedRow();
        reorderIndex();

    }

    /**
     * Mirror of paraBaixo: the selected row moves one place up and the renumbering swaps the two
     * indice values.
     */
    private void paraCima() {
        tblLinhas.moveUpSelectedRow();
        reorderIndex();

    }

    /**
     * Clears the model before adding, so loading a record replaces the previous record's lines
     * instead of appending to them.
     */
    private void setLinhas(List linhas) {
        StandardTableModel m = (StandardTableModel) getTblLinhas().getModel();
        m.clear();
        m.addRows(linhas);
    }

    @Override
    public void initializeObject(Object o) {
        // Delegates to the base panel, passing this screen's DAO.
        super.initializeObject(getDAO(), o, 4);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {
        // Grid layout: identifier, date and company in row 1; description in row 3; the button bar
        // in row 5; the line table from row 6 in the left columns; the formula panel from column
        // 12 on the right.
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        lblLinhas = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblFormulas = new ContatoLabel();
        jPanel2 = new ContatoPanel();
        pnlExpressao = new LinhaIndiceGerencialExpFrame();
        jScrollPane1 = new JScrollPane();
        tblLinhas = new ContatoTable();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoPanel1 = new ContatoPanel();
        btnAdicionarLinha = new ContatoButton();
        btnRemoverLinha = new ContatoButton();
        btnParaCima = new ContatoButton();
        btnParaBaixo = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDescricao.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        lblLinhas.setText("Linhas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblLinhas, gridBagConstraints);

        txtDescricao.setToolTipText("Descri\u00e7\u00e3o do \u00cdndice Econ\u00f4mico");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // The document limits the description to 100 characters as it is typed.
        txtDescricao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        lblFormulas.setText("F\u00f3rmulas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(lblFormulas, gridBagConstraints);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setMinimumSize(new java.awt.Dimension(452, 402));
        jPanel2.setPreferredSize(new java.awt.Dimension(452, 402));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        jPanel2.add(pnlExpressao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(jPanel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(500, 402));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(500, 402));

        // Empty placeholder model; initTblLinhas installs the real line model and column model
        // after construction.
        tblLinhas.setModel(new DefaultTableModel(new Object[][]{
        }, new String[]{

        }));
        jScrollPane1.setViewportView(tblLinhas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 19, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        btnAdicionarLinha.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarLinha.setText("Adicionar");
        btnAdicionarLinha.setToolTipText("Clique para adicionar uma nova Linha");
        btnAdicionarLinha.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarLinha.setPreferredSize(new java.awt.Dimension(120, 20));
        btnAdicionarLinha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarLinhaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(btnAdicionarLinha, gridBagConstraints);

        btnRemoverLinha.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverLinha.setText("Remover");
        btnRemoverLinha.setToolTipText("Clique para remover um Linha");
        btnRemoverLinha.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverLinha.setPreferredSize(new java.awt.Dimension(120, 20));
        btnRemoverLinha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverLinhaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel1.add(btnRemoverLinha, gridBagConstraints);

        btnParaCima.setIcon(new ImageIcon(ImageProviderFact.get().getImageUp()));
        btnParaCima.setText("Para cima");
        btnParaCima.setToolTipText("Clique para mover a Linha selecionada para Cima");
        btnParaCima.setMinimumSize(new java.awt.Dimension(120, 20));
        btnParaCima.setPreferredSize(new java.awt.Dimension(120, 20));
        btnParaCima.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnParaCimaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel1.add(btnParaCima, gridBagConstraints);

        btnParaBaixo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDown()));
        btnParaBaixo.setText("Para baixo");
        btnParaBaixo.setToolTipText("Clique para mover a Linha selecionada para Baixo");
        btnParaBaixo.setMinimumSize(new java.awt.Dimension(120, 20));
        btnParaBaixo.setPreferredSize(new java.awt.Dimension(120, 20));
        btnParaBaixo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnParaBaixoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel1.add(btnParaBaixo, gridBagConstraints);

        // The four line buttons sit in their own panel, placed between the Linhas label and the
        // table.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>

    /**
     * Removal runs only while the description field is enabled, so that field's enabled state
     * decides whether rows can be deleted from here.
     */
    private void btnRemoverLinhaActionPerformed(ActionEvent evt) {
        if (txtDescricao.isEnabled()) {
            removeLinha();
        }
    }

    /**
     * The add is gated by the inherited isAllowAction check, unlike remove, which checks the
     * description field.
     */
    private void btnAdicionarLinhaActionPerformed(ActionEvent evt) {
        if (isAllowAction()) {
            addLinha();
        }
    }

    private void btnParaCimaActionPerformed(ActionEvent evt) {
        paraCima();
    }

    private void btnParaBaixoActionPerformed(ActionEvent evt) {
        paraBaixo();
    }

    /**
     * Deletes the selected rows and then renumbers, closing the gaps: removing the second of rows
     * 1, 2, 3 leaves 1, 2.
     */
    public void removeLinha() {
        tblLinhas.deleteSelectedRowsFromStandardTableModel(true);
        reorderIndex();
    }

    /**
     * Inserts a new blank line at a position the user types, shifting lines at or after that
     * position down by one.
     */
    public void addLinha() {
        // An empty answer or a cancelled dialog (null) keeps the default of one past the highest
        // indice, which appends the line. A non-numeric answer shows an error message, and the
        // line is not added.
        String line = DialogsHelper.showInputDialog("Posicao Linha - Deixe vazio, para ultima linha", "");
        Integer nrLinha = getMaxLinha() + 1;
        if (line != null && line.length() > 0) {
            try {
                nrLinha = Integer.valueOf(line);
            } catch (NumberFormatException ex) {
                DialogsHelper.showError("Posicao da linha invalida.");
                return;
            }
        }

        //Adjust the others;    
        List<LinhasIndiceGerencial> aux = tblLinhas.getObjects();

        // Example with rows 1, 2, 3 and input 2: the new line gets indice 2, the old 2 and 3
        // become 3 and 4, and sorting places the new line second.
        LinhasIndiceGerencial toAdd = getNewRow(nrLinha);
        addToLines(aux, toAdd);
        tblLinhas.addRows(aux, false);

        // The typed position is 1-based while the selection index is 0-based, so input 2 selects
        // the second row.
        setSelectionInTableLinhas(nrLinha - 1);
        // Renumbering closes any gap left by a position past the end: rows 1, 2, 3 plus input 10
        // become 1, 2, 3, 4.
        reorderIndex();
    }

    /**
     * Makes room at toAdd's indice by incrementing every line whose indice is equal or higher,
     * then appends and sorts by indice so list order matches numbering. With input 0 and rows 1,
     * 2, every row shifts to 2, 3 and the new line sorts first.
     */
    private void addToLines(List<LinhasIndiceGerencial> aux, LinhasIndiceGerencial toAdd) {
        aux.forEach((i) -> {
            if (i.getIndice() >= toAdd.getIndice()) {
                i.setIndice(i.getIndice() + 1);
            }
        });
        aux.add(toAdd);

        Collections.sort(aux, (a, b) -> {
            return a.getIndice().compareTo(b.getIndice());
        });
    }

    /**
     * Highest indice among the table rows, or 0 for an empty table, so the default position is 1
     * for the first line; rows numbered 1, 2, 5 give 5 and a default of 6.
     */
    private Integer getMaxLinha() {
        List<LinhasIndiceGerencial> aux = tblLinhas.getObjects();
        java.util.OptionalInt tmp = aux.stream().mapToInt((i) -> i.getIndice()).max();
        return tmp.isPresent() ? tmp.getAsInt() : 0;
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen untouched.
        IndiceGerencial vo = (IndiceGerencial) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            //Write Items;
            orderLinhas(vo.getLinhas());
            setLinhas(vo.getLinhas());

            // Kept so that the next screenToCurrentObject carries the stored update timestamp back
            // onto the record it builds.
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new IndiceGerencial instead of changing the loaded one, so every value
        // the record needs must be copied from the screen or from fields such as dataAtualizacao.
        IndiceGerencial vo = new IndiceGerencial();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setLinhas(getLinhas());
        // Points each line back to the new parent record, so the lines reference the object about
        // to be saved instead of the previously loaded one.
        vo.getLinhas().forEach((i) -> {
            i.setIndiceGerencial(vo);
        });
        vo.setDataAtualizacao(dataAtualizacao);
        // Last-modification time is stamped on every build, even when nothing on screen changed.
        vo.setDataUltModificacao(new Date());

        //Order Text Sequency;
        reorderIndex();

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOIndiceGerencial();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the object built by screenToCurrentObject, not the screen fields; null means
        // nothing was built, and the save is refused.
        IndiceGerencial vo = (IndiceGerencial) currentObject;
        if (vo == null) {
            return false;
        }

        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Descri\u00e7\u00e3o \u00e9 obrigat\u00f3rio!");
            txtDescricao.requestFocus();
            return false;
        }

        // A null line list skips this check; otherwise the first line without a formula stops the
        // save, and its message names that line's indice and description.
        if (vo.getLinhas() != null) {
            for (LinhasIndiceGerencial linha : vo.getLinhas()) {
                if (TextValidation.validateRequired(linha.getExpressao()) == false) {
                    ContatoDialogsHelper.showError("Não foi informado uma fórmula para a linha " + linha.getIndice() + " (" + linha.getDescricao() + ")");
                    return false;
                }
            }
        }

        return retValue;
    }

    private LinhasIndiceGerencial getNewRow(Integer nrLinha) {
        LinhasIndiceGerencial vo = new LinhasIndiceGerencial();
        vo.setIndice(nrLinha);
        return vo;
    }

    /**
     * Besides the inherited field clearing, empties the formula panel and drops the kept timestamp
     * so stale values do not reach the next record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlExpressao.setLinhaIndiceGerencial(null);
        pnlExpressao.setLinhasIndEco(new ArrayList());
        dataAtualizacao = null;
    }

    /**
     * Installs the line table model, which receives this frame, and the column model, replacing
     * the placeholders from initComponents.
     */
    protected void initTblLinhas() {
        getTblLinhas().putClientProperty("ACCESS", 1);
        getTblLinhas().setModel(new LinhaTableModel(new ArrayList(), this));
        getTblLinhas().setColumnModel(new LinhaColumnModel());

        // Each selection change shows the selected line in the formula panel and passes it the
        // current list of all rows.
        getTblLinhas().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                LinhasIndiceGerencial linha = (LinhasIndiceGerencial) getTblLinhas().getSelectedObject();
                pnlExpressao.showLinha(linha);
                pnlExpressao.setLinhasIndEco(tblLinhas.getObjects());
            }
        });

        // No row sorter, so view rows and model rows stay in the same order; moving rows and the
        // position-based renumbering depend on that.
        tblLinhas.setRowSorter(null);

        getTblLinhas().setGetOutTableLastCell(false);
        getTblLinhas().setProcessFocusFirstCell(false);

    }

    /**
     * Selects exactly one row, index i, replacing any previous selection; this also fires the
     * listener that shows the row's formula.
     */
    private void setSelectionInTableLinhas(int i) {
        DefaultListSelectionModel selectionModel = (DefaultListSelectionModel) getTblLinhas().getSelectionModel();
        selectionModel.setSelectionInterval(i, i);
        getTblLinhas().setSelectionModel(selectionModel);

    }

    @Override
    public void editAction() throws ExceptionService {
        isEdit = true;
    }

    /**
     * Only acts after editAction: the record is reloaded first, then the screen is cleared and
     * redrawn from the reloaded object, so unsaved edits are dropped.
     */
    @Override
    public void cancelAction() {
        if (isEdit) {
            findIndiceEconomico();
            clearScreen();
            callCurrentObjectToScreen();
            isEdit = false;
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // isEdit is cleared only when the inherited confirm returns normally; if it throws, the
        // flag stays set and a later cancel still reloads.
        super.confirmAction();
        isEdit = false;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Adds nothing to the inherited delete.
        super.deleteAction();
    }

    public ContatoTable getTblLinhas() {
        return tblLinhas;
    }

    /**
     * Gives the description field the first focus.
     */
    public void getFirstFocus() {
        txtDescricao.requestFocus();

    }

    public void setTblLinhas(ContatoTable tblLinhas) {
        this.tblLinhas = tblLinhas;
    }

    /**
     * Writes each row's 1-based position into its indice and repaints so the new numbers show;
     * every add, remove and move calls this.
     */
    private void reorderIndex() {
        List linhas = tblLinhas.getObjects();
        for (int i = 0; i < linhas.size(); i++) {
            LinhasIndiceGerencial l = (LinhasIndiceGerencial) linhas.get(i);
            l.setIndice(i + 1);
        }
        tblLinhas.repaint();
    }

    /**
     * One menu option, id 1, which processOption maps to the validation dialog.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Validar indice"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            validaIndiceGer();
        }
    }

    /**
     * Works on currentObject, which is the last loaded or last built record, so values typed on
     * screen but not yet copied into an object are not part of the validation.
     */
    private void validaIndiceGer() {
        try {
            //Abrir tela, pegar linhas, mostrar em tabela.
            IndiceGerencial vo = (IndiceGerencial) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Primeiro selecione um indice gerencial.");
                return;
            }
            ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
            cd.setTitle("Validar Indices");
            ValidarIndiceGerencialFrame va = new ValidarIndiceGerencialFrame();
            // The validation panel gets afterShow before it receives the record, then is placed in
            // the dialog at the main frame's maximum on-screen size.
            va.afterShow();
            va.processIndiceGerencial(vo, null);
            cd.setContentPane(va);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            Logger.getLogger(IndiceGerencialFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao abrir o recurso.");
        }
    }

    /**
     * Ascending sort by indice, done in place on the given list.
     */
    private void orderLinhas(List<LinhasIndiceGerencial> linhas) {
        Collections.sort(linhas, new Comparator<LinhasIndiceGerencial>() {

            public int compare(LinhasIndiceGerencial o1, LinhasIndiceGerencial o2) {
                return o1.getIndice().compareTo(o2.getIndice());
            }
        });
    }
}
