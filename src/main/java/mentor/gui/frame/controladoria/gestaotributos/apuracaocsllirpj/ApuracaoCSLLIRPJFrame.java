/*
 * Lays out three choice lists, a date range and a button in a grid, with the IRPJ panel spanning
 * the row beneath them. The screen keeps no record of its own: loading, clearing, showing and the
 * DAO all pass through pnlIRPJ, and saving takes the panel's current object. Each change in a
 * choice list calls the panel's habilitarDesabilitarCampos. The panel is handed this frame at
 * construction, and the frame exposes the three choices through the getters at the end.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaocsllirpj;

import com.touchcomp.basementor.constants.enums.dctf.EnumConstPeriodicidadeDCTF;
import com.touchcomp.basementor.constants.enums.dctf.EnumConstTipoApuracaoLucroRealDCTF;
import com.touchcomp.basementor.constants.enums.dctf.EnumConstTipoRegimeApurDCTF;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The CSLL/IRPJ assessment: its period kind, tax regime and kind of real-profit calculation choose
 * the layout of the IRPJ panel below them, whose assessment (typed through the panel's own
 * toolbar) is the record that this screen saves. "Calcular Receita" fills the panel's gross
 * value with the own notes' revenue of the period typed.
 */
public class ApuracaoCSLLIRPJFrame extends BasePanel implements ActionListener {

    /**
     * Each list is filled from its enum's values; the getters below cast the selection back, and
     * this frame listens to all three lists.
     */
    private final ContatoComboBox cmbTipoApuracao = new ContatoComboBox(EnumConstPeriodicidadeDCTF.values());
    private final ContatoComboBox cmbTipoRegime = new ContatoComboBox(EnumConstTipoRegimeApurDCTF.values());
    private final ContatoComboBox cmbTipoApuracaoLucroReal = new ContatoComboBox(EnumConstTipoApuracaoLucroRealDCTF.values());
    /**
     * Holds the assessment itself; this frame routes its record handling to it.
     */
    private final ApuracaoIRPJRealFrame pnlIRPJ = new ApuracaoIRPJRealFrame();
    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    private final ContatoButton btnCalcularReceita = new ContatoButton();

    public ApuracaoCSLLIRPJFrame() {
        // The label and list arrays are walked in step, so list i sits in grid column i, with its
        // label in row 0 above it and the list in row 1.
        ContatoComboBox[] combos = {cmbTipoApuracao, cmbTipoRegime, cmbTipoApuracaoLucroReal};
        String[] rotulos = {"Periodicidade", "Regime", "Apuração Lucro Real"};
        for (int i = 0; i < combos.length; i++) {
            add(new ContatoLabel(rotulos[i]), posicao(i, 0));
            add(combos[i], posicao(i, 1));
            combos[i].addActionListener(this);
        }
        // The dates follow the same row pattern in columns 3 and 4, and the button sits in row 1
        // of column 5.
        add(new ContatoLabel("Data Inicial"), posicao(3, 0));
        add(txtDataInicial, posicao(3, 1));
        add(new ContatoLabel("Data Final"), posicao(4, 0));
        add(txtDataFinal, posicao(4, 1));
        btnCalcularReceita.setText("Calcular Receita");
        // The button has its own listener, so a click computes the revenue without running
        // actionPerformed.
        btnCalcularReceita.addActionListener(e -> calcularReceita());
        add(btnCalcularReceita, posicao(5, 1));
        // Row 2 holds the IRPJ panel across all six columns, and its weights give it all spare
        // width and height.
        GridBagConstraints c = posicao(0, 2);
        c.gridwidth = 6;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(pnlIRPJ, c);
        // The panel is linked to this frame before the first habilitarDesabilitarCampos call, the
        // same call that each later choice change repeats.
        pnlIRPJ.setApuracaoCSLLIRPJFrame(this);
        pnlIRPJ.habilitarDesabilitarCampos();
    }

    /**
     * Builds the constraints for one cell at column x, row y, pinned top-left with a 5-pixel gap
     * above and to the left. A new object is made on each call, because the caller for the IRPJ
     * row changes its own.
     */
    private static GridBagConstraints posicao(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        return c;
    }

    /**
     * Fired by any of the three choice lists; the event's source is not checked, so every change
     * triggers the same refresh.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        pnlIRPJ.habilitarDesabilitarCampos();
    }

    private void calcularReceita() {
        // Both dates are required; with either empty, an error is shown and the panel's gross
        // value is left untouched.
        if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            showError("Informe o período da receita.");
            return;
        }
        // The total the DAO returns for the two dates replaces whatever gross value the panel
        // held.
        pnlIRPJ.setValorBruto(DAOFactory.getInstance().getDAORecisao().getValorTotalReceitaBloco0145(txtDataInicial.getCurrentDate(),
                txtDataFinal.getCurrentDate()));
    }

    @Override
    public void currentObjectToScreen() {
        // The panel gets the record first, then shows it.
        pnlIRPJ.setCurrentObject(currentObject);
        pnlIRPJ.currentObjectToScreen();
    }

    /**
     * The assessment typed on the IRPJ panel, taken in first if it wasn't confirmed on its toolbar.
     */
    @Override
    public void screenToCurrentObject() {
        // When the toolbar allows no action, the panel's object is taken as it stands. Otherwise
        // confirmAction must return true; if it returns false, currentObject keeps its previous
        // value.
        if (!pnlIRPJ.getContatoToolbarItens1().isAllowAction() || pnlIRPJ.getContatoToolbarItens1().confirmAction()) {
            currentObject = pnlIRPJ.getCurrentObject();
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Only the presence of the record is checked here; no rule on its values is applied.
        if (currentObject == null) {
            showError("Informe a apuração do IRPJ.");
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        // The panel is cleared as well, so its fields empty along with this screen's.
        super.clearScreen();
        pnlIRPJ.clearScreen();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlIRPJ.afterShow();
    }

    /**
     * Records are saved and loaded with the panel's DAO, so this screen persists the same kind of
     * object as the IRPJ panel.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return pnlIRPJ.getDAO();
    }

    /**
     * Each of the three getters casts the selection back to its enum; the cast holds because each
     * list was built only from that enum's values.
     */
    public EnumConstPeriodicidadeDCTF getTipoApuracao() {
        return (EnumConstPeriodicidadeDCTF) cmbTipoApuracao.getSelectedItem();
    }

    public EnumConstTipoRegimeApurDCTF getTipoRegime() {
        return (EnumConstTipoRegimeApurDCTF) cmbTipoRegime.getSelectedItem();
    }

    public EnumConstTipoApuracaoLucroRealDCTF getTipoApuracaoLucroReal() {
        return (EnumConstTipoApuracaoLucroRealDCTF) cmbTipoApuracaoLucroReal.getSelectedItem();
    }
}
