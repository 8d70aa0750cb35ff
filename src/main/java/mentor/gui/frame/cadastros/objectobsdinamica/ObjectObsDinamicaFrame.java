/*
 * Registration screen for ObjectObsDinamica records: an identifier, a description, an observation
 * template, an application condition and a source class picked in the embedded
 * ObjectDinamicaPanelFrame. That panel works on whichever text area it was last given, and
 * switching the inner tab swaps its target between the observation and condition areas.
 * screenToCurrentObject builds a fresh object from the fields each time, carrying dataAtualizacao
 * over from the last loaded record. The option menu lets the user pick a record of the source
 * class and preview the observation produced from it by CompOBSDinamica. The custom-token button
 * inserts an @-delimited token into the observation text.
 */
package mentor.gui.frame.cadastros.objectobsdinamica;

import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorservice.components.obsdinamica.CompOBSDinamica;
import com.touchcomp.basementortools.model.reflection.ClassInfo;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.textdynamic.ToolTextDynamic;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ObjectObsDinamicaFrame extends BasePanel implements ActionListener, CaretListener, OptionMenuClass {

    /**
     * Update timestamp of the loaded record, kept so screenToCurrentObject can copy it into the
     * new object it builds. newAction and clear reset it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnTokenPersonalizavel;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    /**
     * Source-class panel. It receives its target text area through setTxtObservacao, and its
     * selected ClassInfo names the record's classe.
     */
    private ObjectDinamicaPanelFrame pnlObjectOBSDinamica;
    private ContatoTabbedPane tabBI;
    private ContatoTextArea txtCondicaoAplicacao;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;


    public ObjectObsDinamicaFrame() {
        initComponents();
        initFields();
    }

    /**
     * Must run after initComponents, because it wires listeners to components that are created
     * there.
     */
    private void initFields() {
        btnTokenPersonalizavel.addActionListener(this);
        txtObservacao.addCaretListener(this);
        // The condition panel's contents are hidden, but its tab is still added to the tabbed
        // pane.
        contatoPanel3.setVisible(false);

        // The first inner tab is the observation one, so the panel starts out targeting
        // txtObservacao.
        pnlObjectOBSDinamica.setTxtObservacao(txtObservacao);
    }

    /**
     * Lays out the identifier, description and an outer tab that holds the class panel beside an
     * inner tabbed pane. The inner tabbed pane has the observation and condition areas.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        tabBI = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlObjectOBSDinamica = new ObjectDinamicaPanelFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        btnTokenPersonalizavel = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel3 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        txtCondicaoAplicacao = new ContatoTextArea();
        contatoLabel3 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlObjectOBSDinamica, gridBagConstraints);

        // Each inner tab change re-points the class panel's target text area.
        contatoTabbedPane1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                contatoTabbedPane1StateChanged(evt);
            }
        });

        btnTokenPersonalizavel.setText("Token Personalizável");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnTokenPersonalizavel, gridBagConstraints);

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        jScrollPane3.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", contatoPanel2);

        txtCondicaoAplicacao.setColumns(20);
        txtCondicaoAplicacao.setLineWrap(true);
        txtCondicaoAplicacao.setRows(5);
        jScrollPane4.setViewportView(txtCondicaoAplicacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        contatoPanel3.add(jScrollPane4, gridBagConstraints);

        contatoLabel3.setText("Em testes(Uso NFCe)");
        contatoPanel3.add(contatoLabel3, new GridBagConstraints());

        contatoTabbedPane1.addTab("Condição Aplicação", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoTabbedPane1, gridBagConstraints);

        tabBI.addTab("Observação", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(tabBI, gridBagConstraints);
    }

    /**
     * The observation tab targets txtObservacao. Any other selected tab targets the condition
     * area.
     */
    private void contatoTabbedPane1StateChanged(ChangeEvent evt) {
        if (contatoTabbedPane1.getSelectedComponent().equals(contatoPanel2)) {
            pnlObjectOBSDinamica.setTxtObservacao(txtObservacao);
        } else {
            pnlObjectOBSDinamica.setTxtObservacao(txtCondicaoAplicacao);
        }
    }

    /**
     * Reloads the class panel for a new record. A dependence failure is only reported, and the
     * timestamp is cleared so a new record does not inherit the previous one.
     */
    public void newAction() throws ExceptionService {

        try {
            pnlObjectOBSDinamica.afterShow();
        } catch (FrameDependenceException ex) {
            logger.error(ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
        dataAtualizacao = null;
    }

    /**
     * If currentObject is null, the fields keep whatever they show.
     */
    public void currentObjectToScreen() {

        ObjectObsDinamica obs = (ObjectObsDinamica) currentObject;
        if (obs != null) {
            txtIdentificador.setLong(obs.getIdentificador());
            txtDescricao.setText(obs.getDescricao());
            txtObservacao.setText(obs.getObservacao());
            txtCondicaoAplicacao.setText(obs.getCondicaoAplicacao());
            dataAtualizacao = obs.getDataAtualizacao();
            // Selects the stored class name in the panel so the source matches the record.
            pnlObjectOBSDinamica.selecionarOrigem(obs.getClasse());
        }

    }

    /**
     * Builds a new object every time instead of updating the loaded one. Only the fields set here
     * and dataAtualizacao are carried over.
     */
    public void screenToCurrentObject() {

        ObjectObsDinamica obs = new ObjectObsDinamica();
        obs.setDescricao(txtDescricao.getText());
        obs.setObservacao(txtObservacao.getText());
        obs.setCondicaoAplicacao(txtCondicaoAplicacao.getText());
        obs.setIdentificador(txtIdentificador.getLong());

        ClassInfo info = pnlObjectOBSDinamica.getSelectedValue();
        // With no class selected, classe stays unset on the new object.
        if (info != null) {
            obs.setClasse(info.getName());
        }

        obs.setDataAtualizacao(dataAtualizacao);
        currentObject = obs;

    }

    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOObjectObsDinamica();
    }

    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Besides the base clear, this drops the timestamp so a later save does not reuse it.
     */
    public void clear() {
        super.clear();
        dataAtualizacao = null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlObjectOBSDinamica.afterShow();
    }

    @Override
    public List getOptions() {
        List ret = new LinkedList();
        ret.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Observação Dinâmica"));
        return ret;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            int state = getCurrentState();
            if (state == 1 || state == 3 || state == 2) {

                DialogsHelper.showError("Status do Recurso não permite utilizar o hot-link.");
            } else {
                try {
                    ObjectObsDinamica obs = (ObjectObsDinamica) currentObject;
                    String className = (obs != null ? obs.getClasse() : null);
                    if (ToolMethods.isStrWithData(className)) {
                        Class classe = Class.forName(className);
                        // When the finder returns nothing, no preview is shown.
                        Object object = FinderFrame.findOne(DAOFactory.getInstance().getGenericDAO(classe));
                        if (ToolMethods.isNotNull(object)) {
                            // Uses the observation stored on currentObject, not the text area's
                            // current content.
                            String observacaoDinamicaGerada = getBean(CompOBSDinamica.class).build(object, obs.getObservacao());
                            DialogsHelper.showBigInfo(observacaoDinamicaGerada, "Observação Dinâmica Gerada");
                        }
                    } else {
                        DialogsHelper.showError("Informe uma origem para prosseguir.");
                    }
                } catch (ClassNotFoundException e) {
                    DialogsHelper.showError("Erro ao encontrar a classe de origem.");
                } catch (ExceptionReflection | ExceptionInvalidData e){
                    DialogsHelper.showError("Erro ao gerar a observação dinâmica.");
                }
            }
        }
    }


    protected void putFormat(String formatStart, String formatEnd) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {

            int start = txtObservacao.getSelectionStart();
            int end = txtObservacao.getSelectionEnd();

            if ((formatEnd == null) || (formatEnd.trim().length() < 1)) {
                formatStart = "@" + formatStart + "@";
            }
            int formatStartLength = (formatStart != null ? formatStart.length() : 0);
            txtObservacao.insert(formatStart, start);
            // The end offset adds formatStartLength because the first insert shifted all text
            // after start.
            txtObservacao.insert(formatEnd, (end + formatStartLength));
            txtObservacao.setSelectionStart(start);
            txtObservacao.requestFocus();
        }
    }


    /**
     * Only the custom-token button is handled; other sources are ignored.
     */
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnTokenPersonalizavel)) {
            addToken();
        }
    }

    /**
     * Cancelling or entering an empty text inserts nothing. Otherwise the token passes through
     * ToolTextDynamic.getAuxToken. The empty end argument makes putFormat wrap it in @ delimiters
     * at the selection start.
     */
    private void addToken() {
        String token = DialogsHelper.showInputDialog("Informe o token", null);
        if ((token == null) || (token.length() == 0)) {
            return;
        }
        token = ToolTextDynamic.getAuxToken(token);
        putFormat(token, "");

    }

    public void caretUpdate(CaretEvent e) {
       if (!isAllowAction()) {
       }
    }

    @Override
    public void editAction() throws ExceptionService {
        try {
            ObjectObsDinamica obs = (ObjectObsDinamica) currentObject;
            pnlObjectOBSDinamica.afterShow();

            if (ToolMethods.isStrWithData(obs.getClasse())) {
                pnlObjectOBSDinamica.setClass(Class.forName(obs.getClasse()));
            }
        } catch (Exception ex) {
            logger.error(ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
    }
}
