/*
 * Shows an existing SerialSistema record for viewing only. currentObjectToScreen copies the
 * current object's identifier, registration date, company and limit date into the fields that
 * initComponents builds, and getDAO hands BasePanel the DAO for these records. Creating, editing
 * and deleting are all refused with ExceptionService, so nothing typed here is written back. The
 * panel also supplies one extra menu option, and choosing it opens the manual serial insertion
 * frame.
 */
package mentor.gui.frame.ferramentas.ti.chavesistema;

import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.validacao.inserirserial.InserirSerialManual;
import mentor.gui.model.OptionMenu;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Implements OptionMenuClass so it can supply extra menu entries through getOptions and react to
 * them in processOption.
 */
public class SerialSistemaFrame extends BasePanel implements OptionMenuClass {

    private final static TLogger logger = TLogger.get(SerialSistemaFrame.class);

    public SerialSistemaFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // currentObject is inherited from BasePanel, and the cast expects it to hold a
        // SerialSistema; a null object leaves every field showing what it showed before.
        SerialSistema vo = (SerialSistema) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The company search panel is given its object first and then told to render it, so
            // these two calls must keep this order.
            pnlEmpresa.setCurrentObject(vo.getEmpresa());
            pnlEmpresa.currentObjectToScreen();
            txtDataLimite.setCurrentDate(vo.getDataLimite());
        }
    }

    @Override
    public void screenToCurrentObject() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Each call asks the DAOFactory singleton for the serial DAO; the result is never cached
        // in a field.
        return DAOFactory.getInstance().getDAOSerialSistema();
    }

    @Override
    public void getFirstFocus() {
        // Initial focus lands on the limit date field rather than the identifier, which is the
        // first row.
        txtDataLimite.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Creating a serial here is refused, and editing and deleting below throw the same
        // message, so records can only be viewed from this panel.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public List getOptions() {
        List options = new ArrayList();
        // The list has a single option with id 0; processOption never looks at the option it
        // receives, so any option passed in opens the manual insertion frame.
        options.add(new OptionMenu().setIdOption(0).setTexto("Importar chaves"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Opens a fresh InserirSerialManual window on every call; nothing from the current record
        // is passed to it.
        new InserirSerialManual().showFrame();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any is placed. They then go into a single-column
        // GridBagLayout ordered by gridy: identifier at row 1, the registration date label and
        // field at rows 2 and 3, the company panel at 4, and the limit date label and field at 5
        // and 6.
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        pnlEmpresa = new SearchEntityFrame();
        contatoLabel2 = new ContatoLabel();
        txtDataLimite = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Data Cadastro");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // A gridwidth of 13 lets the wider company search panel spread past the single column that
        // the other fields use.
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(pnlEmpresa, gridBagConstraints);

        contatoLabel2.setText("Data limite");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The limit date field is the only component with weight, so the extra space in both
        // directions goes to its cell and the rows above stay packed toward the top.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataLimite, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    /**
     * pnlEmpresa is filled only by currentObjectToScreen, and no code in this panel reads it back.
     */
    private SearchEntityFrame pnlEmpresa;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataLimite;
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables
}
