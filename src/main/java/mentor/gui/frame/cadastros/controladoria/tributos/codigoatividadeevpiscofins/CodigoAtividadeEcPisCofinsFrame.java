/*
 * Swing form that edits one CodigoAtividadeEcPisCofins record: its code, description, rate,
 * bookkeeping start and end dates, and a table of linked Ncm entries. The constructor builds the
 * layout, swaps the placeholder table model for the Ncm models, and then wires the two table
 * buttons to actionPerformed. currentObjectToScreen copies a loaded record into the fields and
 * unwraps its link objects into plain Ncm rows. screenToCurrentObject goes the other way, building
 * a fresh record and wrapping each table row in a new link object that points back to it.
 * isValidBeforeSave and confirmAction work on whatever record is in currentObject, so they rely on
 * that field already holding the record built from the screen.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.codigoatividadeevpiscofins;

import com.touchcomp.basementor.model.vo.CodigoAtividadeEcPisCofins;
import com.touchcomp.basementor.model.vo.CodigoAtividadeEcPisCofinsNcm;
import com.touchcomp.basementor.model.vo.Ncm;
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
import java.util.LinkedList;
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
import mentor.gui.frame.cadastros.controladoria.tributos.codigoatividadeevpiscofins.model.NcmColumnModel;
import mentor.gui.frame.cadastros.controladoria.tributos.codigoatividadeevpiscofins.model.NcmTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

/**
 * The form is also its own ActionListener. Both Ncm buttons are routed through the single
 * actionPerformed method, which tells them apart by event source.
 */
public class CodigoAtividadeEcPisCofinsFrame extends BasePanel implements ActionListener {

    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnAdicionarNcm;
    private ContatoButton btnRemoverNcm;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblCodFinal1;
    private ContatoLabel lblCodFinal2;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblDescricao2;
    private ContatoLabel lblDescricao3;
    private ContatoPanel pnlProdutos;
    private ContatoTable tblNcm;
    private ContatoDoubleTextField txtAliquota;
    private ContatoTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextArea txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * The order matters: initComponents creates every field that initTable and initEvents use.
     * initTable then replaces the placeholder model that initComponents put on tblNcm.
     * setColuns(8) is applied to the code field only after it exists.
     */
    public CodigoAtividadeEcPisCofinsFrame() {
        initComponents();
        initTable();
        initEvents();
        txtCodigo.setColuns(8);
    }

    /**
     * Builds and places all widgets in a GridBagLayout, top to bottom by gridy. Row 0 holds the
     * identifier label and row 1 the identifier, registration date and company. Rows 2-3 are the
     * code, rows 4-5 the description, rows 6-7 the rate, and row 8 the date panel; the Ncm panel
     * sits at row 10.
     */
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
        jScrollPane4 = new JScrollPane();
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
        // The description area gets its ACCESS property and its 500-length document here, ahead of
        // its own placement further down.
        txtDescricao.putClientProperty("ACCESS", 1);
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

        // The titled date panel is a two-column grid. Column 0 stacks the "Inicial" label over the
        // start date, and column 1 stacks "Final" over the end date, offset by a 16 to 21 pixel
        // left inset.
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

        // The identifier is read-only here; it only gets a value when currentObjectToScreen loads
        // a record that has one.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);

        // The registration date and company fields share row 1 with the identifier. They are
        // filled by clearScreen and never read back by screenToCurrentObject.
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
        // Placeholder model with four empty rows and no columns; initTable replaces it right after
        // initComponents returns.
        tblNcm.setModel(new DefaultTableModel(
                new Object[][] {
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

                // The scroll pane spans 29 columns and 16 rows. This pushes both buttons (gridx
                // 29) to its right, stacked in rows 0 and 1.
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridwidth = 29;
                gridBagConstraints.gridheight = 16;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.weighty = 11.0;
                gridBagConstraints.insets = new Insets(3, 3, 0, 0);
                pnlProdutos.add(jScrollPane3, gridBagConstraints);

                btnAdicionarNcm.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
                btnAdicionarNcm.setText("Adicionar Ncm");
                btnAdicionarNcm.setMinimumSize(new Dimension(180, 20));
                btnAdicionarNcm.setPreferredSize(new Dimension(160, 20));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 29;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.gridwidth = 8;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.weightx = 11.0;
                gridBagConstraints.insets = new Insets(0, 3, 0, 0);
                pnlProdutos.add(btnAdicionarNcm, gridBagConstraints);

                btnRemoverNcm.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
                btnRemoverNcm.setText("Remover Ncm");
                btnRemoverNcm.setMinimumSize(new Dimension(180, 20));
                btnRemoverNcm.setPreferredSize(new Dimension(160, 20));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 29;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.gridwidth = 8;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(0, 3, 0, 0);
                pnlProdutos.add(btnRemoverNcm, gridBagConstraints);

                // The Ncm panel spans 20 columns with weights of 1.0, so it is the part of the
                // form that takes up extra space when the window grows.
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 10;
                gridBagConstraints.gridwidth = 20;
                gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.weighty = 1.0;
                add(pnlProdutos, gridBagConstraints);

            }

            private void pnlProdutosComponentShown(ComponentEvent evt) {
            }


    /**
     * Does nothing when no record is loaded. The identifier field is written only when the record
     * has an identifier. The Ncm table gets the Ncm held by each link object, not the link objects
     * themselves, so a null link list reaches addRows as an empty list.
     */
    @Override
    public void currentObjectToScreen() {
        //Faz a ponte entre o objeto passado e os campos na tela
        if (null != currentObject) {
            CodigoAtividadeEcPisCofins vo = (CodigoAtividadeEcPisCofins) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtCodigo.setText(vo.getCodigo());
            txtAliquota.setDouble(vo.getAliquota());
            txtDataInicial.setCurrentDate(vo.getDataInicialEscrituracao());
            txtDataFinal.setCurrentDate(vo.getDataFinalEscrituracao());
            List<Ncm> ncm = new LinkedList<>();
            if (vo.getNcm() != null)
                for (CodigoAtividadeEcPisCofinsNcm n : vo.getNcm()) {
                    ncm.add(n.getNcm());
                }
            tblNcm.addRows(ncm, false);
        }
    }

    /**
     * Always builds a new record instead of editing the loaded one, then replaces currentObject
     * with it. The identifier is copied only when the field holds a value above zero. For example,
     * 0 leaves it unset, while 42 is carried over. getNcm receives this new record so that each
     * link refers to it.
     */
    @Override
    public void screenToCurrentObject() {
        CodigoAtividadeEcPisCofins vo = new CodigoAtividadeEcPisCofins();
        if (txtIdentificador.getLong() > 0L) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setCodigo(txtCodigo.getText());
        vo.setAliquota(txtAliquota.getDouble());
        vo.setDataInicialEscrituracao(txtDataInicial.getCurrentDate());
        vo.setDataFinalEscrituracao(txtDataFinal.getCurrentDate());
        vo.setNcm(getNcm(vo));
        this.currentObject = vo;
    }

    /**
     * Persistence of this record goes through CoreDAOFactory, while the Ncm finder in
     * addNcmToTable uses DAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        //Retorna o objeto da classe responsavel pela persistencia do objeto
        return CoreDAOFactory.getInstance().getDAOCodigoAtividadeEcPisCofins();
    }

    /**
     * Focus starts on the code field, even though the identifier comes first on screen; the
     * identifier is read-only.
     */
    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    /**
     * Runs the base clearing first and only then sets the registration date to the current time
     * and the company to the logged company's person text.
     */
    @Override
    public void clearScreen() {
        //Limpa os campos para o usuario preencher com novas informacoes
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().toString());
    }

    /**
     * Checks in a fixed order: description, then code, then rate, then start date, then end date.
     * The first failure shows its message, focuses that field and returns false. A rate that is
     * null or at most zero goes to the else branch; for example, 0.0 shows "Informe a Alíquota!".
     * A rate of 1.65 moves on to the two date checks. The dates are only checked for presence, not
     * for start being before end. Reaching the final return means the end-date check passed, so
     * retValue is true.
     */
    @Override
    public boolean isValidBeforeSave() {
        //Chama as validacoes na classe TextValidation
        //Metodo usado para validar alguns campos antes de salvar
        Boolean retValue = true;
        CodigoAtividadeEcPisCofins vo = (CodigoAtividadeEcPisCofins) this.currentObject;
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
        if ((vo.getAliquota() != null) && !(vo.getAliquota() <= 0.0D)) {
            retValue = TextValidation.validateRequired(vo.getDataInicialEscrituracao());
            if (!retValue) {
                DialogsHelper.showError("Informe a Data Inicial!");
                txtDataInicial.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getDataFinalEscrituracao());
            if (!retValue) {
                DialogsHelper.showError("Informe a Data Final!");
                txtDataFinal.requestFocus();
                return false;
            }
        } else {
            DialogsHelper.showError("Informe a Alíquota!");
            txtAliquota.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Delegates the save to the base class. When ExceptionUtilities.findMessage finds the unique
     * constraint name in the failure, the exception is replaced with a readable duplicate-code
     * message. Any other ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_COD_ATIVID_EC_PIS_COFINS")) {
                throw new ExceptionService("Já existe um registro cadastrado com este código.");
            }
            throw ex;
        }
    }

    /**
     * Every table object is cast to Ncm, so a row of another type would raise ClassCastException
     * here. An empty table yields an empty list, not null. The link objects are new on each call,
     * so links loaded by currentObjectToScreen are not reused.
     */
    private List<CodigoAtividadeEcPisCofinsNcm> getNcm(CodigoAtividadeEcPisCofins vo) {
        List<CodigoAtividadeEcPisCofinsNcm> ret = new LinkedList<>();
        for (Object o : tblNcm.getObjects()) {
            Ncm n = (Ncm) o;
            CodigoAtividadeEcPisCofinsNcm codNcm = new CodigoAtividadeEcPisCofinsNcm();
            codNcm.setNcm(n);
            codNcm.setCodigoAtividadeEcPisCofins(vo);
            ret.add(codNcm);
        }
        return ret;
    }

    /**
     * Only the two buttons registered in initEvents send events here; any other source falls
     * through both checks and is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        //Eventos do formulario
        if (e.getSource().equals(btnAdicionarNcm)) {
            addNcmToTable();
        } else if (e.getSource().equals(btnRemoverNcm)) {
            removerNcmToTable();
        }
    }

    /**
     * Opens the finder over the Ncm DAO. A null or empty result leaves the table as it was.
     * Nothing here stops the same Ncm from being added twice.
     */
    public void addNcmToTable() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getDAONcm());
        if ((lista != null) && (!lista.isEmpty())) {
            tblNcm.addRows(lista, true);
        }
    }

    /**
     * Removes whichever rows are selected in the Ncm table through the table's own delete helper.
     */
    private void removerNcmToTable() {
        tblNcm.deleteSelectedRowsFromStandardTableModel(true);
    }

    //Inicar componentes da tabela
    private void initTable() {
        // Installs the Ncm table and column models over the placeholder, starting with an empty
        // row list. setReadWrite is called again after the model swap.
        tblNcm.setModel(new NcmTableModel(new ArrayList()));
        tblNcm.setColumnModel(new NcmColumnModel());
        tblNcm.setReadWrite();
    }

    /**
     * Registers this form as the listener for both buttons; actionPerformed then dispatches on the
     * event source.
     */
    private void initEvents() {
        btnAdicionarNcm.addActionListener(this);
        btnRemoverNcm.addActionListener(this);
    }

}
