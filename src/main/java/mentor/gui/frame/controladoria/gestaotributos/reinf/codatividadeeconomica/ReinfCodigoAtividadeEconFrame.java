/*
 * Swing form for editing one ReinfCodAtividadeEconomica record: its code, description, rate,
 * bookkeeping date range, and a table of linked Ncm entries. The BasePanel hooks overridden here
 * pass data both ways. currentObjectToScreen copies the held object into the widgets.
 * screenToCurrentObject builds a fresh object from the widgets. isValidBeforeSave checks whatever
 * currentObject then holds, and confirmAction turns one database constraint failure into a
 * readable message. The constructor's call order matters because initTable and initEvents use
 * widgets that only exist after initComponents. Ncm rows are picked through a finder dialog, and
 * on save each row gets a back-reference to the record being built.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica;

import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.ReinfCodAtividadeEconomica;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica.model.NcmColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica.model.NcmTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

/**
 * Acts as its own ActionListener for the two Ncm buttons, so actionPerformed has to tell them
 * apart by event source.
 */
public class ReinfCodigoAtividadeEconFrame extends BasePanel implements ActionListener {

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * initComponents must run first because it creates tblNcm and the buttons. initTable then
     * swaps in the Ncm models, and initEvents attaches this panel as listener to the buttons.
     */
    public ReinfCodigoAtividadeEconFrame() {
        initComponents();
        initTable();
        initEvents();

        txtCodigo.setColuns(8);
    }

    /**
     * Does nothing when currentObject is null, so the widgets keep their current contents. When
     * the held record has no identificador yet, that field is left as it was rather than written
     * with a null.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ReinfCodAtividadeEconomica vo = (ReinfCodAtividadeEconomica) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtCodigo.setText(vo.getCodigo());
            txtAliquota.setDouble(vo.getAliquota());
            txtDataInicial.setCurrentDate(vo.getDataInicialEscrituracao());
            txtDataFinal.setCurrentDate(vo.getDataFinalEscrituracao());
            // The record's Ncm list is loaded straight into the table, which getNcm later reads
            // back as the source for saving.
            tblNcm.addRows(vo.getNcm(), false);
        }
    }

    /**
     * Always creates a new instance instead of mutating the loaded one, and then replaces
     * currentObject with it. Any state on the old object that has no widget here is therefore not
     * carried over.
     */
    @Override
    public void screenToCurrentObject() {
        ReinfCodAtividadeEconomica vo = new ReinfCodAtividadeEconomica();
        // A blank or zero identificador reads as 0 or less, so the new object's identificador is
        // left unset in that case. A loaded id such as 42 is copied across.
        if (txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setCodigo(txtCodigo.getText());
        vo.setAliquota(txtAliquota.getDouble());
        vo.setDataInicialEscrituracao(txtDataInicial.getCurrentDate());
        vo.setDataFinalEscrituracao(txtDataFinal.getCurrentDate());
        // getNcm points every table row back at this new vo before returning the list, so each Ncm
        // links to the object that will be saved, not to a previously loaded one.
        vo.setNcm(getNcm(vo));

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOReinfCodAtividadeEconomica();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    /**
     * The superclass clears the fields first. After that, the registration date is set to today
     * and the company field to the logged-in company's person, so both show values on a new
     * record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();

        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().toString());
    }

    /**
     * Reads currentObject, so it sees the values copied by screenToCurrentObject. Checks run in a
     * fixed order and stop at the first failure, which shows an error and puts focus on the
     * matching field. The final date and the Ncm list are not checked at all.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        ReinfCodAtividadeEconomica vo = (ReinfCodAtividadeEconomica) currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Descrição!");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Código!");
            txtCodigo.requestFocus();
            return false;
        }

        // Runs only after the required check on codigo has passed, and trims before counting. For
        // example, "12345678  " passes with 8 characters, while " 1234567 " trims to 7 and is
        // rejected.
        retValue = vo.getCodigo().trim().length() == 8;
        if (!retValue) {
            DialogsHelper.showError("O código deve conter 8 caracteres!");
            txtCodigo.requestFocus();
            return false;
        }

        // Rejects a null rate and any value of zero or below. For example, 0.0 fails and 0.5
        // passes.
        if (vo.getAliquota() == null || vo.getAliquota() <= 0) {
            DialogsHelper.showError("Informe a Alíquota!");
            txtAliquota.requestFocus();
            return false;
        }

        // Only the initial bookkeeping date is required, so a record with an open-ended final date
        // passes.
        retValue = TextValidation.validateRequired(vo.getDataInicialEscrituracao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Inicial!");
            txtDataInicial.requestFocus();
            return false;
        }

        // Reaching this line means every check above passed, so retValue is true here.
        return retValue;
    }

    /**
     * Delegates the save to the superclass. If the failure's message chain contains the named
     * unique constraint, it throws a new ExceptionService saying a record with this code already
     * exists. Any other ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_REINF_COD_ATIVID_ECON")) {
                throw new ExceptionService("Já existe um registro cadastrado com este código.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Sets the back-reference on every row object in place, then returns the table's object list.
     * The cast assumes each row in tblNcm is an Ncm, which holds as long as rows only come from
     * currentObjectToScreen or the Ncm finder.
     */
    private List<Ncm> getNcm(ReinfCodAtividadeEconomica vo) {
        for (Object o : tblNcm.getObjects()) {
            Ncm n = (Ncm) o;
            n.setReinfCodAtividadeEconomica(vo);
        }
        return tblNcm.getObjects();
    }

    /**
     * Events from any source other than the two Ncm buttons are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarNcm)) {
            addNcmToTable();
        } else if (e.getSource().equals(btnRemoverNcm)) {
            removerNcmToTable();
        }
    }

    /**
     * Opens the finder over the Ncm DAO. A null or empty result, for example when nothing is
     * chosen, leaves the table unchanged.
     */
    public void addNcmToTable() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getDAONcm());
        if (lista != null && !lista.isEmpty()) {
            tblNcm.addRows(lista, true);
        }
    }

    /**
     * Removes only the rows currently selected in tblNcm. The removal reaches the saved record
     * only through the next screenToCurrentObject.
     */
    private void removerNcmToTable() {
        tblNcm.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Replaces the placeholder DefaultTableModel set up in initComponents with the Ncm table and
     * column models, starting from an empty list, and keeps the table editable.
     */
    private void initTable() {
        tblNcm.setModel(new NcmTableModel(new ArrayList()));
        tblNcm.setColumnModel(new NcmColumnModel());
        tblNcm.setReadWrite();
    }

    /**
     * Both buttons share this panel as their listener, and actionPerformed routes each click by
     * its source.
     */
    private void initEvents() {
        btnAdicionarNcm.addActionListener(this);
        btnRemoverNcm.addActionListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblDescricao = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        lblDescricao1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        lblCodFinal2 = new ContatoLabel();
        lblCodFinal1 = new ContatoLabel();
        txtAliquota = new ContatoDoubleTextField();
        lblDescricao2 = new ContatoLabel();
        lblDescricao3 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        jScrollPane4 = new javax.swing.JScrollPane();
        txtDescricao = new ContatoTextArea();
        pnlProdutos = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblNcm = new ContatoTable();
        btnAdicionarNcm = new ContatoButton();
        btnRemoverNcm = new ContatoButton();

        setLayout(new GridBagLayout());

        lblDescricao.setText("Descrição");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 6, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtCodigo.setToolTipText("Informe a Descrição da Natureza de Operação ");
        txtCodigo.setMinimumSize(new Dimension(160, 18));
        txtCodigo.setPreferredSize(new Dimension(160, 18));

        txtDescricao.putClientProperty("ACCESS", 1);
        // The description area is backed by a FixedLengthDocument built with 500 instead of the
        // default document.
        txtDescricao.setDocument(new FixedLengthDocument(500));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtCodigo, gridBagConstraints);

        lblDescricao1.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 6, 0, 0);
        add(lblDescricao1, gridBagConstraints);

        // A titled sub-panel groups the initial and final bookkeeping dates, each placed in its
        // own column under its own label.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Data da Escrituração", TitledBorder.LEFT, TitledBorder.TOP));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 16, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        lblCodFinal2.setText("Final");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 21, 0, 1);
        contatoPanel1.add(lblCodFinal2, gridBagConstraints);

        lblCodFinal1.setText("Inicial");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        contatoPanel1.add(lblCodFinal1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtAliquota, gridBagConstraints);

        lblDescricao2.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 6, 0, 0);
        add(lblDescricao2, gridBagConstraints);

        lblDescricao3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 6, 0, 0);
        add(lblDescricao3, gridBagConstraints);

        // The identificador is read-only, so it only ever shows the value loaded by
        // currentObjectToScreen, and screenToCurrentObject copies that value back.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);

        // Registration date and company are display fields that clearScreen fills in. Neither is
        // copied into the record by screenToCurrentObject.
        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 48, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setHorizontalAlignment(SwingConstants.CENTER);
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(400, 70));
        jScrollPane4.setPreferredSize(new Dimension(400, 70));

        txtDescricao.setColumns(20);
        txtDescricao.setLineWrap(true);
        txtDescricao.setRows(5);
        jScrollPane4.setViewportView(txtDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(jScrollPane4, gridBagConstraints);

        pnlProdutos.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                pnlProdutosComponentShown(evt);
            }
        });

        jScrollPane3.setMinimumSize(new Dimension(450, 300));
        jScrollPane3.setPreferredSize(new Dimension(650, 300));

        // This four-row, column-less model is only a placeholder. initTable replaces it right
        // after construction.
        tblNcm.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblNcm.setReadWrite();
        jScrollPane3.setViewportView(tblNcm);

        // The table scroll pane spans 29 columns of pnlProdutos, which places both buttons to its
        // right starting at column 29.
        GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
        gridBagConstraints_2.gridwidth = 29;
        gridBagConstraints_2.gridheight = 16;
        gridBagConstraints_2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints_2.weighty = 11.0;
        gridBagConstraints_2.insets = new Insets(3, 3, 0, 0);
        pnlProdutos.add(jScrollPane3, gridBagConstraints_2);

        btnAdicionarNcm.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarNcm.setText("Adicionar Ncm");
        btnAdicionarNcm.setMinimumSize(new Dimension(180, 20));
        btnAdicionarNcm.setPreferredSize(new Dimension(160, 20));

        GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
        gridBagConstraints_3.gridx = 29;
        gridBagConstraints_3.gridy = 0;
        gridBagConstraints_3.gridwidth = 8;
        gridBagConstraints_3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints_3.weightx = 11.0;
        gridBagConstraints_3.insets = new Insets(0, 3, 0, 0);
        pnlProdutos.add(btnAdicionarNcm, gridBagConstraints_3);

        btnRemoverNcm.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverNcm.setText("Remover Ncm");
        btnRemoverNcm.setMinimumSize(new Dimension(180, 20));
        btnRemoverNcm.setPreferredSize(new Dimension(160, 20));

        GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
        gridBagConstraints_4.gridx = 29;
        gridBagConstraints_4.gridy = 1;
        gridBagConstraints_4.gridwidth = 8;
        gridBagConstraints_4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints_4.insets = new Insets(0, 3, 0, 0);
        pnlProdutos.add(btnRemoverNcm, gridBagConstraints_4);

        // pnlProdutos is the only component with nonzero weights on the main panel, so it takes up
        // any extra space when the form is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlProdutos, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void pnlProdutosComponentShown(ComponentEvent evt) {//GEN-FIRST:event_pnlProdutosComponentShown

    }//GEN-LAST:event_pnlProdutosComponentShown

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAdicionarNcm;
    private ContatoButton btnRemoverNcm;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private ContatoLabel lblCodFinal1;
    private ContatoLabel lblCodFinal2;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblDescricao2;
    private ContatoLabel lblDescricao3;
    private ContatoPanel pnlProdutos;
    /**
     * Holds the Ncm objects shown for the current record, and serves as the list returned by
     * getNcm on save.
     */
    private ContatoTable tblNcm;
    private ContatoDoubleTextField txtAliquota;
    private ContatoTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextArea txtDescricao;
    private ContatoTextField txtEmpresa;
    /**
     * Holds the database identifier of a loaded record. It stays at 0 or blank for a new one.
     */
    private ContatoLongTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables

}
