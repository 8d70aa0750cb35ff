/*
 * Shows one ItemReceitaAgronomica picked in the recipe's table and writes the user's culture,
 * target pest and note straight back into it, then asks the ReceitaAgronomicaFrame given through
 * setPnlReceita to refresh its item table. Product and quantity are shown only. The showing flag
 * is raised while currentObjectToScreen or clear fill the fields, because setting a combo or text
 * also fires the listeners, and those writes must not count as edits. afterShow has to run first
 * so the combos hold every culture and target pest that setSelectedItem can match.
 */
package mentor.gui.frame.agronegocio.receitaagronomica;

import com.touchcomp.basementor.model.vo.Cultura;
import com.touchcomp.basementor.model.vo.ItemReceitaAgronomica;
import com.touchcomp.basementor.model.vo.PragaAlvo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The item of the agronomic recipe selected in the recipe's table: its product and quantity, and
 * the culture, target pest and note that the user sets. A change goes into the item at once and
 * the recipe's table shows it.
 */
public class ItemReceitaAgronomicaFrame extends BasePanel {

    /**
     * A static logger of this class; inside this class it hides the instance logger inherited from
     * BasePanel.
     */
    private static final TLogger logger = TLogger.get(ItemReceitaAgronomicaFrame.class);
    private final ContatoLabel lblProduto = new ContatoLabel();
    private final ContatoDoubleTextField txtQuantidadeVendida = new ContatoDoubleTextField();
    private final ContatoComboBox cmbCultura = new ContatoComboBox();
    private final ContatoComboBox cmbPragaAlvo = new ContatoComboBox();
    private final ContatoTextArea txtObservacao = new ContatoTextArea();
    /**
     * Recipe screen whose item table is refreshed after each edit; while null, edits only go into
     * the item.
     */
    private ReceitaAgronomicaFrame pnlReceita;
    /**
     * True while code, not the user, fills the fields; itemChanged returns at once while it is
     * set.
     */
    private boolean showing;

    /**
     * Lays out five label and field rows, 0 to 4, and hooks every editable field to itemChanged.
     */
    public ItemReceitaAgronomicaFrame() {
        setLayout(new GridBagLayout());
        addField("Produto", lblProduto, 0);
        addField("Quantidade Vendida", txtQuantidadeVendida, 1);
        addField("Cultura", cmbCultura, 2);
        addField("Praga Alvo", cmbPragaAlvo, 3);
        txtObservacao.setRows(3);
        addField("Observação", new JScrollPane(txtObservacao), 4);
        txtQuantidadeVendida.setReadOnly();
        // A combo's action listener also fires on setSelectedItem from code, which is why
        // currentObjectToScreen and clear raise showing.
        cmbCultura.addActionListener(e -> itemChanged());
        cmbPragaAlvo.addActionListener(e -> itemChanged());
        // Every insert or removal in the note writes the whole item back and refreshes the
        // recipe's table, so typing updates it keystroke by keystroke.
        txtObservacao.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
            @Override
            public void insertUpdate(javax.swing.event.DocumentEvent e) {
                itemChanged();
            }

            @Override
            public void removeUpdate(javax.swing.event.DocumentEvent e) {
                itemChanged();
            }

            @Override
            public void changedUpdate(javax.swing.event.DocumentEvent e) {
                itemChanged();
            }
        });
    }

    /**
     * Puts the label in grid column 0 and the field in column 1 of the given row; only the field
     * stretches horizontally (weightx 1) and takes the extra width.
     */
    private void addField(String label, java.awt.Component field, int row) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = row;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(2, 4, 2, 4);
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        add(lbl, c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = row;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.insets = new Insets(2, 4, 2, 4);
        add(field, c);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Loads every culture and every target pest into the combos; a failure is logged and
            // turned into a FrameDependenceException carrying the cause's message.
            cmbCultura.setObjects(new CoreBaseDAO(Cultura.class).findAll());
            cmbPragaAlvo.setObjects(new CoreBaseDAO(PragaAlvo.class).findAll());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as culturas e pragas alvo." + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        // A null item empties the panel through clear; otherwise each field is set from the item,
        // and the finally resets showing even when a getter throws.
        ItemReceitaAgronomica item = (ItemReceitaAgronomica) currentObject;
        showing = true;
        try {
            if (item == null) {
                clear();
                return;
            }
            // A missing product shows an empty label rather than failing on toString.
            lblProduto.setText(item.getProduto() != null ? item.getProduto().toString() : "");
            txtQuantidadeVendida.setDouble(item.getQuantidadeVendida());
            cmbCultura.setSelectedItem(item.getCultura());
            cmbPragaAlvo.setSelectedItem(item.getPragaAlvo());
            txtObservacao.setText(item.getObservacao());
        } finally {
            showing = false;
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Writes only culture, target pest and note; product and quantity stay as the item holds
        // them, and a null item is left alone.
        ItemReceitaAgronomica item = (ItemReceitaAgronomica) currentObject;
        if (item != null) {
            item.setCultura((Cultura) cmbCultura.getSelectedItem());
            item.setPragaAlvo((PragaAlvo) cmbPragaAlvo.getSelectedItem());
            item.setObservacao(txtObservacao.getText());
        }
    }

    private void itemChanged() {
        // Skips changes made by code (showing) and changes with no item shown, so clear's field
        // resets never reach an item.
        if (showing || currentObject == null) {
            return;
        }
        screenToCurrentObject();
        if (pnlReceita != null) {
            pnlReceita.upgateTableItens();
        }
    }

    /**
     * The item's fields can be changed only while there is an item.
     */
    public void manageItens() {
        // The fields are enabled only when an item is shown and the panel itself is enabled;
        // either one false disables all three.
        boolean item = currentObject != null;
        cmbCultura.setEnabled(item && isEnabled());
        cmbPragaAlvo.setEnabled(item && isEnabled());
        txtObservacao.setEnabled(item && isEnabled());
    }

    /**
     * Shows no item.
     */
    public void clear() {
        // Drops the item before emptying the fields, so even without showing the listeners would
        // find no item to write to.
        showing = true;
        try {
            currentObject = null;
            lblProduto.setText("");
            txtQuantidadeVendida.clear();
            cmbCultura.setSelectedItem(null);
            cmbPragaAlvo.setSelectedItem(null);
            txtObservacao.clear();
        } finally {
            showing = false;
        }
    }

    public void setPnlReceita(ReceitaAgronomicaFrame pnlReceita) {
        this.pnlReceita = pnlReceita;
    }
}
