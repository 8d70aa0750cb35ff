/*
 * Edits and validates a CancelamentoNFSERPS record, which holds a description, a cancellation
 * code, an identifier, a registration date and the Rps being cancelled. The Rps is kept in the rps
 * field rather than in a text field. It is set either from the loaded record in
 * currentObjectToScreen or by the search button through pesquisarRPS. rpsToScreen then copies its
 * series, number, emission date and NFSe number into the pnlDadosNotas fields.
 * screenToCurrentObject builds a fresh record from the form fields and that held rps, and
 * isValidBeforeSave checks the record it built.
 */
package mentor.gui.frame.fiscal.nfeservico;

import com.touchcomp.basementor.model.vo.CancelamentoNFSERPS;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class CancelamentoNFSeRPSFrame extends BasePanel implements ContatoBeforeConfirm {

    /**
     * Selected RPS shared by load, search and save. It is the only source of the RPS written to
     * the record: the note fields are filled from it but never read back.
     */
    private Rps rps;
    private ContatoButton btnPesquisarRPS;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel43;
    private ContatoLabel contatoLabel44;
    private ContatoLabel contatoLabel45;
    private ContatoPanel pnlDadosNotas;
    private ContatoTextField txtCodigo;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissaoSubs;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtNumeroNFseSubs;
    private ContatoIntegerTextField txtNumeroNotaSubs;
    private ContatoTextField txtSerieNotaSubs;

    /**
     * These calls adjust the description and code fields that initComponents creates, so they must
     * run after it or they would hit null fields.
     */
    public CancelamentoNFSeRPSFrame() {
        initComponents();
        txtDescricao.setColuns(200);
        txtCodigo.setColuns(4);
        pnlDadosNotas.putClientProperty("ACCESS", 0);
    }

    /**
     * Lays the form out on a GridBagLayout. The identifier and registration date share one row,
     * and the description and code each sit below their label spanning three columns. The RPS
     * panel sits at row 8 spanning six columns, with the search button beside it in column 6.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtCodigo = new ContatoTextField();
        pnlDadosNotas = new ContatoPanel();
        contatoLabel43 = new ContatoLabel();
        txtNumeroNotaSubs = new ContatoIntegerTextField();
        contatoLabel44 = new ContatoLabel();
        contatoLabel45 = new ContatoLabel();
        txtDataEmissaoSubs = new ContatoDateTextField();
        txtSerieNotaSubs = new ContatoTextField();
        contatoLabel42 = new ContatoLabel();
        txtNumeroNFseSubs = new ContatoLongTextField();
        btnPesquisarRPS = new ContatoButton();
        contatoLabel3 = new ContatoLabel();

        setLayout(new GridBagLayout());

        // A new constraints object per component keeps settings such as gridwidth, weights or
        // insets from leaking into the next component added.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 17, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtCodigo, gridBagConstraints);

        // With equal minimum and preferred sizes and no fill in its constraints, the panel stays
        // at 320 by 40 whatever its contents ask for.
        pnlDadosNotas.setMinimumSize(new Dimension(320, 40));
        pnlDadosNotas.setPreferredSize(new Dimension(320, 40));

        contatoLabel43.setText("Numero");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosNotas.add(contatoLabel43, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // A weighty of 1.0 gives this field's row any spare height inside the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosNotas.add(txtNumeroNotaSubs, gridBagConstraints);

        contatoLabel44.setText("Serie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosNotas.add(contatoLabel44, gridBagConstraints);

        contatoLabel45.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosNotas.add(contatoLabel45, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // A weightx of 1.0 lets the emission-date column take the panel's spare width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosNotas.add(txtDataEmissaoSubs, gridBagConstraints);

        txtSerieNotaSubs.setMinimumSize(new Dimension(70, 18));
        txtSerieNotaSubs.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosNotas.add(txtSerieNotaSubs, gridBagConstraints);

        contatoLabel42.setText("Numero da NFse");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosNotas.add(contatoLabel42, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        // The NFSe number field fills its two columns horizontally, so its width follows the
        // column width rather than its own preferred size.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosNotas.add(txtNumeroNFseSubs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlDadosNotas, gridBagConstraints);

        btnPesquisarRPS.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarRPS.setText("Pesquisar RPS");
        btnPesquisarRPS.setMinimumSize(new Dimension(150, 18));
        btnPesquisarRPS.setPreferredSize(new Dimension(150, 18));
        btnPesquisarRPS.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarRPSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Weights of 1.0 in both directions let the button's cell absorb the form's spare space,
        // and with the NORTHWEST anchors used throughout, the form stays packed in the top-left
        // corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(btnPesquisarRPS, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);
    }

    private void btnPesquisarRPSActionPerformed(ActionEvent evt) {
        pesquisarRPS();
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen as it is. The record's RPS replaces the held
        // rps, so a later save writes that same RPS back unless the user searches again. A record
        // with no RPS clears the note fields through rpsToScreen.
        CancelamentoNFSERPS vo = (CancelamentoNFSERPS) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtCodigo.setText(vo.getCodigoCancelamento());
            rps = vo.getRps();
            rpsToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call, so only these five values reach currentObject, and
        // anything else the loaded record held is not carried over. The RPS comes from the rps
        // field, not from the displayed note fields.
        CancelamentoNFSERPS vo = new CancelamentoNFSERPS();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCodigoCancelamento(txtCodigo.getText());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setRps(rps);
        vo.setDescricao(txtDescricao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCancelamentoNFSERPS();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, which is also the first field isValidBeforeSave checks.
        txtDescricao.requestFocus();
    }

    @Override
    public void confirmBeforeAction() throws Exception {

    }

    private void pesquisarRPS() {
        // The finder result replaces rps even when it is null, so a search that returns nothing
        // drops the earlier choice and clears the note fields.
        rps = (Rps) finder(DAOFactory.getInstance().getRpsDAO());
        rpsToScreen();
    }

    /**
     * With an RPS, fills series, number, emission date and NFSe number. The number is converted
     * with toString, so getNumero is expected to be non-null here. Without an RPS, all four fields
     * are cleared.
     */
    private void rpsToScreen() {
        if (rps != null) {
            txtSerieNotaSubs.setText(rps.getSerie());
            txtNumeroNotaSubs.setText(rps.getNumero().toString());
            txtDataEmissaoSubs.setCurrentDate(rps.getDataEmissao());
            txtNumeroNFseSubs.setLong(rps.getNumeroNFse());
        } else {
            rps = null;
            txtSerieNotaSubs.clear();
            txtNumeroNotaSubs.clear();
            txtDataEmissaoSubs.clear();
            txtNumeroNFseSubs.clear();
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must have run first for the checks to see
        // what is on screen. Checks run in order (description, code, RPS) and stop at the first
        // failure with a message. For example, a record with a blank description and no RPS
        // reports only the missing description.
        CancelamentoNFSERPS vo = (CancelamentoNFSERPS) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe o motivo do cancelamento.");
            // Description and code failures move focus to their field. The RPS failure has no
            // field to focus, since the RPS is chosen with the search button.
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCodigoCancelamento());
        if (!retValue) {
            DialogsHelper.showError("Informe o código do cancelamento.");
            txtCodigo.requestFocus();
            return false;
        }

        // validateRequired receives the Rps object itself here rather than text.
        retValue = TextValidation.validateRequired(vo.getRps());
        if (!retValue) {
            DialogsHelper.showError("Informe o RPS/NFSE a ser cancelado.");
            return false;
        }

        return true;
    }
}
