/*
 * Panel pairing a numeric weight field with a button that opens a scale-reading dialog; the value
 * read is written into the field, the field takes focus, and each registered LeitorBalancaListener
 * is told the new weight through afterSetPeso. A button click and readWeightManual run the same
 * sequence. The field starts disabled and informarManual decides whether the user may type a
 * weight by hand. Read-only and read-write state changes go to both the button and the field,
 * while setEnabled and focus listeners apply to the field alone.
 */
package mentor.gui.components.swing.contatoleitorbalanca;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;
import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

import mentor.gui.dialogs.DialogsHelper;

public class ContatoLeitorBalanca
        extends ContatoPanel
        implements ContatoClearComponent, ContatoControllerComponent, ActionListener {

    private final TLogger logger = TLogger.get(ContatoLeitorBalanca.class);
    /**
     * Listeners are notified in the order they were added; adding the same one twice gets it
     * notified twice.
     */
    private List<LeitorBalancaListener> listeners = new ArrayList<LeitorBalancaListener>();

    private ContatoButton btnPesar;
    private ContatoDoubleTextField txtPeso;

    public ContatoLeitorBalanca() {
        initComponents();
        initFields();
        initListeners();
    }

    private void initComponents() {

        GridBagConstraints gridBagConstraints;

        txtPeso = new ContatoDoubleTextField(4);
        btnPesar = new ContatoButton();

        // The fixed 145x22 panel holds the 120-wide field next to the 20-wide button.
        setMaximumSize(new Dimension(145, 22));
        setMinimumSize(new Dimension(145, 22));
        setPreferredSize(new Dimension(145, 22));

        txtPeso.setMaximumSize(new Dimension(120, 18));
        txtPeso.setMinimumSize(new Dimension(120, 18));
        txtPeso.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtPeso, gridBagConstraints);

        btnPesar.setIcon(new ImageIcon(getClass().getResource(
                "/images/screen.png")));
        btnPesar.setMaximumSize(new Dimension(20, 20));
        btnPesar.setMinimumSize(new Dimension(20, 20));
        btnPesar.setPreferredSize(new Dimension(20, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Giving the button's cell all the extra weight lets it absorb spare space, keeping both
        // components packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(btnPesar, gridBagConstraints);
    }

    public Double getPeso() {
        return txtPeso.getDouble();
    }

    public void setPeso(Double peso) {
        txtPeso.setDouble(peso);
    }

    public void informarManual(Short manual) {
        // Only a flag equal to SIM enables typing; null or any other value disables the field.
        if (ToolMethods.isEquals(manual, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
            txtPeso.setEnabled(true);
        } else {
            txtPeso.setEnabled(false);
        }
    }

    private void initFields() {
        btnPesar.setBorderPainted(false);
        txtPeso.setEnabled(false);
    }

    /**
     * Same flow as a button click, for callers that trigger a reading without an event.
     */
    public void readWeightManual() {
        txtPeso.setDouble(readWeight());
        txtPeso.requestFocus();
        for (LeitorBalancaListener l : listeners) {
            // Listeners get the value read back from the field, not the raw dialog result.
            l.afterSetPeso(this, txtPeso.getDouble());
        }
    }

    /**
     * On any failure the error is logged and shown, and 0 is returned, so the field shows zero and
     * listeners are still notified with it.
     */
    private Double readWeight() {
        try {
            return DialogLeitorPeso.showDialog();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao iniciar leitura da balança! " + ex.getMessage());
            return 0d;
        }
    }

    private void initListeners() {
        btnPesar.addActionListener(this);
    }

    @Override
    public void setReadOnly() {
        btnPesar.setReadOnly();
        txtPeso.setReadOnly();
    }

    @Override
    public void setReadWrite() {
        btnPesar.setReadWrite();
        txtPeso.setReadWrite();
    }

    @Override
    public void setReadWriteDontUpdate() {
        btnPesar.setReadWriteDontUpdate();
        txtPeso.setReadWriteDontUpdate();
    }

    @Override
    public void setDontController() {
        btnPesar.setDontController();
        txtPeso.setDontController();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only btnPesar registers this listener, but the source check keeps other events from
        // starting a reading.
        if (e.getSource().equals(btnPesar)) {
            txtPeso.setDouble(readWeight());
            txtPeso.requestFocus();
            for (LeitorBalancaListener l : listeners) {
                l.afterSetPeso(this, txtPeso.getDouble());
            }
        }
    }

    /**
     * Only the field changes state; the panel itself and the button keep their enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        txtPeso.setEnabled(enabled);
    }

    @Override
    public synchronized void addFocusListener(FocusListener l) {
        txtPeso.addFocusListener(l);
    }

    public ContatoDoubleTextField getTxtPeso() {
        return txtPeso;
    }

    public ContatoButton getBtnPeso() {
        return btnPesar;
    }

    /**
     * Callers subclass this and implement afterSetPeso to react to each new weight.
     */
    public static abstract class LeitorBalancaListener {

        public abstract void afterSetPeso(Object source, Double peso);
    }

    public void addLeitorBalancaListener(LeitorBalancaListener l) {
        listeners.add(l);
    }
}
