/*
 * Stacks two entity finders, start over end, that share one DAO and its optional filters, and
 * listens to both. After every change (DAO set, object set, search result or clear) verifyObjects
 * puts the default bound into any finder that holds no object, so an untouched range reads from 0
 * to 999999999. isValidInfo compares the two codes and, when the start exceeds the end, shows an
 * error and moves focus to the end finder. Getters give the owning screen the finders, their
 * objects and their codes.
 */
package mentor.gui.components.swing.rangeentityfinder;

import contato.interfaces.ContatoClearComponent;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.finder.BaseFilter;

/**
 * Picks a range of entities from two finders, the start above the end. An empty end stands for
 * the widest bound: identifier 0 at the start, 999999999 at the end.
 */
public class RangeEntityFinderFrame extends JPanel implements EntityChangedListener, ContatoClearComponent {

    private static final long INICIO = 0L;
    private static final long FIM = 999999999L;

    private final SearchEntityFrame pnlInicial = new SearchEntityFrame();
    private final SearchEntityFrame pnlFinal = new SearchEntityFrame();

    public RangeEntityFinderFrame() {
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createTitledBorder(""));
        setMinimumSize(new Dimension(652, 125));
        setPreferredSize(new Dimension(652, 125));
        pnlInicial.setBorder(BorderFactory.createTitledBorder("Inicial"));
        pnlFinal.setBorder(BorderFactory.createTitledBorder("Final"));
        // One column: gridy 0 for the start and 1 for the end, both stretched across the width by
        // fill and weightx.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        add(pnlInicial, c);
        c.gridy = 1;
        add(pnlFinal, c);
        // Registering on both finders makes any change in either one rerun verifyObjects.
        pnlInicial.addEntityChangedListener(this);
        pnlFinal.addEntityChangedListener(this);
    }

    public void setBaseDAO(CoreBaseDAO baseDAO) {
        pnlInicial.setBaseDAO(baseDAO);
        pnlFinal.setBaseDAO(baseDAO);
        // Run after the DAO is set so that an empty finder shows its default code right away.
        verifyObjects();
    }

    public void setBaseDAORestrictions(CoreBaseDAO baseDAO, List<BaseFilter> restrictions) {
        pnlInicial.setBaseDAO(baseDAO, restrictions);
        pnlFinal.setBaseDAO(baseDAO, restrictions);
        verifyObjects();
    }

    public SearchEntityFrame getPnlInicial() {
        return pnlInicial;
    }

    public SearchEntityFrame getPnlFinal() {
        return pnlFinal;
    }

    public Object getCurrentObjectInicial() {
        return pnlInicial.getCurrentObject();
    }

    public Object getCurrentObjectFinal() {
        return pnlFinal.getCurrentObject();
    }

    public void setCurrentObjectInicial(Object object) {
        pnlInicial.setAndShowCurrentObject(object);
        verifyObjects();
    }

    public void setCurrentObjectFinal(Object object) {
        pnlFinal.setAndShowCurrentObject(object);
        verifyObjects();
    }

    public Object getIdentificadorCodigoInicial() {
        return pnlInicial.getValueIdentificadorCodigo();
    }

    public Object getIdentificadorCodigoFinal() {
        return pnlFinal.getValueIdentificadorCodigo();
    }

    public void currentObjectToScreen() {
        pnlInicial.currentObjectToScreen();
        pnlFinal.currentObjectToScreen();
        verifyObjects();
    }

    /**
     * Whether the start is not above the end.
     */
    public boolean isValidInfo() {
        Object inicial = getIdentificadorCodigoInicial();
        Object fim = getIdentificadorCodigoFinal();
        // Only two numeric codes are compared, as doubles; any other pair passes. Example: start
        // 10 and end 5 fail, start 5 and end 5 pass.
        if (inicial instanceof Number && fim instanceof Number && ((Number) fim).doubleValue() < ((Number) inicial).doubleValue()) {
            DialogsHelper.showError("Campo " + pnlInicial.getEntityName() + " inicial deve ser menor ou igual ao final.");
            // Focus goes to the end finder, the field to correct.
            pnlFinal.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        pnlInicial.setEnabled(enabled);
        pnlFinal.setEnabled(enabled);
    }

    @Override
    public void requestFocus() {
        pnlInicial.requestFocus();
    }

    @Override
    public void objectChanged(Object currentObject, Object source) {
        verifyObjects();
    }

    @Override
    public void objectFindChanged(Object currentObject, Object source) {
        verifyObjects();
    }

    private void verifyObjects() {
        if (pnlInicial.getCurrentObject() == null) {
            // Only the code field and the text are set; the current object stays null, so
            // getCurrentObjectInicial still returns null while the code reads 0.
            pnlInicial.getTxtIdentificadorCodigo().setValue(INICIO);
            pnlInicial.getTxtCustom().setText("Cadastro Inexistente!");
        }
        if (pnlFinal.getCurrentObject() == null) {
            // Likewise the end code reads 999999999 while the end object stays null.
            pnlFinal.getTxtIdentificadorCodigo().setValue(FIM);
            pnlFinal.getTxtCustom().setText("Cadastro Inexistente!");
        }
    }

    @Override
    public void clear() {
        // Both objects are dropped first, so verifyObjects then restores both default codes.
        pnlInicial.setCurrentObject(null);
        pnlFinal.setCurrentObject(null);
        verifyObjects();
    }
}
