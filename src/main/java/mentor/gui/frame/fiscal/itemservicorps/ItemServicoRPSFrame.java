/*
 * Form for creating and editing an RPS service item. The fields are its identifier, description,
 * synchronization code and seven flags for whether IR, INSS, CSLL, PIS, COFINS, ISS and other
 * taxes apply. currentObjectToScreen copies a loaded record into the fields, and
 * screenToCurrentObject builds a new record from them. isValidBeforeSave checks that record, so
 * the screen-to-object step must come first. getDAO supplies the DAO for this record type.
 */
package mentor.gui.frame.fiscal.itemservicorps;

import com.touchcomp.basementor.model.vo.ItemServicoRPS;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ItemServicoRPSFrame extends BasePanel {

    private ContatoCheckBox chcIncidirCofins;
    private ContatoCheckBox chcIncidirCsll;
    private ContatoCheckBox chcIncidirIR;
    private ContatoCheckBox chcIncidirInss;
    private ContatoCheckBox chcIncidirIss;
    private ContatoCheckBox chcIncidirOutros;
    private ContatoCheckBox chcIncidirPis;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel lblCodigoSinc;
    private ContatoLabel lblInfoCodigoSinc;
    private ContatoTextField txtCodigoSinc;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public ItemServicoRPSFrame() {
        initComponents();
    }

    /**
     * Grid rows, top to bottom: identifier label (0) and field (1), description label (2) and
     * field (3), the tax checkboxes (4), sync-code label (5) and field (6), and the note under the
     * sync code (8).
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        chcIncidirIR = new ContatoCheckBox();
        chcIncidirInss = new ContatoCheckBox();
        chcIncidirCsll = new ContatoCheckBox();
        chcIncidirPis = new ContatoCheckBox();
        chcIncidirCofins = new ContatoCheckBox();
        contatoLabel2 = new ContatoLabel();
        chcIncidirIss = new ContatoCheckBox();
        chcIncidirOutros = new ContatoCheckBox();
        lblCodigoSinc = new ContatoLabel();
        txtCodigoSinc = new ContatoTextField();
        lblInfoCodigoSinc = new ContatoLabel();

        setLayout(new GridBagLayout());

        // Placeholder texts. currentObjectToScreen overwrites them whenever it receives a record.
        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Spans seven grid columns so the description field lines up across the checkbox row below
        // it.
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDescricao, gridBagConstraints);

        chcIncidirIR.setText("Incidir IR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcIncidirIR, gridBagConstraints);

        chcIncidirInss.setText("Incidir Inss");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcIncidirInss, gridBagConstraints);

        chcIncidirCsll.setText("Incidir CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcIncidirCsll, gridBagConstraints);

        chcIncidirPis.setText("Incidir Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcIncidirPis, gridBagConstraints);

        chcIncidirCofins.setText("Incidir Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcIncidirCofins, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        chcIncidirIss.setText("Incidir Iss");
        gridBagConstraints = new GridBagConstraints();
        // ISS sits at grid column 7, while the other checkboxes fill columns 0 to 5. Column 6 of
        // this row holds no component.
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcIncidirIss, gridBagConstraints);

        chcIncidirOutros.setText("Incidir Outros");
        gridBagConstraints = new GridBagConstraints();
        // Outros takes column 5, after COFINS at 4.
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcIncidirOutros, gridBagConstraints);

        lblCodigoSinc.setText("Código Sincronização");
        // Fixed 130x17 size in all three dimensions keeps the label from growing or shrinking with
        // the layout.
        lblCodigoSinc.setMaximumSize(new Dimension(130, 17));
        lblCodigoSinc.setMinimumSize(new Dimension(130, 17));
        lblCodigoSinc.setPreferredSize(new Dimension(130, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 4, 0, 0);
        add(lblCodigoSinc, gridBagConstraints);

        txtCodigoSinc.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtCodigoSinc, gridBagConstraints);

        lblInfoCodigoSinc.setText("Código utilizado para identificar esse registro em sistemas externos a Acme Sistemas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        // Spans eleven columns, and its 0.1 weights are the only ones on the form. Extra space
        // goes to this last cell, so the other fields stay packed toward the top left.
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(lblInfoCodigoSinc, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current record the fields keep what they hold.
        ItemServicoRPS vo = (ItemServicoRPS) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtCodigoSinc.setText(vo.getCodigoSincronizacao());
            // Each checkbox is set from the stored flag of its tax. The get/set pairs must match:
            // COFINS to COFINS, CSLL to CSLL, and so on.
            chcIncidirCofins.setSelectedFlag(vo.getIncidirCofins());
            chcIncidirCsll.setSelectedFlag(vo.getIncidirCSLL());
            chcIncidirIR.setSelectedFlag(vo.getIncidirIR());
            chcIncidirIss.setSelectedFlag(vo.getIncidirISS());
            chcIncidirInss.setSelectedFlag(vo.getIncidirInss());
            chcIncidirPis.setSelectedFlag(vo.getIncidirPis());
            chcIncidirOutros.setSelectedFlag(vo.getIncidirOutros());
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A fresh instance is built on every call, so any value of the previous currentObject that
        // has no field on this form is not carried over. The identifier comes from its field, so
        // the new instance keeps the identifier shown.
        ItemServicoRPS vo = new ItemServicoRPS();
        vo.setIdentificador(txtIdentificador.getLong());
        // The description is stored upper-cased, while the sync code is stored exactly as typed.
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setIncidirCSLL(chcIncidirCsll.isSelectedFlag());
        vo.setIncidirCofins(chcIncidirCofins.isSelectedFlag());
        vo.setIncidirISS(chcIncidirIss.isSelectedFlag());
        vo.setIncidirIR(chcIncidirIR.isSelectedFlag());
        vo.setIncidirInss(chcIncidirInss.isSelectedFlag());
        vo.setIncidirPis(chcIncidirPis.isSelectedFlag());
        vo.setIncidirOutros(chcIncidirOutros.isSelectedFlag());
        vo.setCodigoSincronizacao(txtCodigoSinc.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns the DAO for ItemServicoRPS, the same type the screen methods cast currentObject
        // to.
        return CoreDAOFactory.getInstance().getDAOItemServicoRPS();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the only field isValidBeforeSave requires.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must have put an ItemServicoRPS there
        // first. Only the description is checked; a missing one shows an error, moves focus to
        // that field and returns false.
        ItemServicoRPS vo = (ItemServicoRPS) this.currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigátorio.");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }
}
