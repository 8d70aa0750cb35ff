/*
 * Lets the user pick a bordero of third-party cheques in a search panel and lists that bordero's
 * cheques in a scrollable list below it. The list is rebuilt by mostrarCheques however the bordero
 * arrives: picked or found in the panel, loaded through currentObjectToScreen, or passed to
 * preencherPnlBorderoChequesTerceirosCobranca. screenToCurrentObject copies the panel's bordero
 * into currentObject, and that copy is what isValidBeforeSave checks. Both checks need a non-null
 * bordero with at least one movement entry.
 */
package mentor.gui.frame.cnabnovo.custodiadecheque;

import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;

import contato.swing.ContatoLabel;
import contato.swing.ContatoList;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Screen of the CNAB remittance of cheques sent to custody; the cheque bordero screen opens it on
 * a bordero, whose cheques it shows.
 */
public class RemessaCnabCustodiaChequeFrame extends BasePanel {

    /**
     * Search panel over borderos; its change events drive the cheque list, and
     * screenToCurrentObject reads the chosen bordero back from it.
     */
    private final SearchEntityFrame pnlBorderoChequesTerceirosCobranca = new SearchEntityFrame();
    /**
     * Holds one text line per cheque, built by mostrarCheques.
     */
    private final ContatoList lstCheques = new ContatoList();

    public RemessaCnabCustodiaChequeFrame() {
        // Same DAO that getDAO returns, so the panel searches the entity this screen edits.
        pnlBorderoChequesTerceirosCobranca.setBaseDAO(DAOFactory.getInstance().getBorderoChequeTerceirosDAO());
        pnlBorderoChequesTerceirosCobranca.getLblCustom().setText("Borderô de Cheques de Terceiros");
        // Both events cast to BorderoChequesTerceiros; a null object reaches mostrarCheques and
        // yields an empty list.
        pnlBorderoChequesTerceirosCobranca.addEntityChangedListener(new EntityChangedListener() {

            @Override
            public void objectChanged(Object currentObject, Object source) {
                mostrarCheques((BorderoChequesTerceiros) currentObject);
            }

            @Override
            public void objectFindChanged(Object currentObject, Object source) {
                mostrarCheques((BorderoChequesTerceiros) currentObject);
            }
        });
        setLayout(new GridBagLayout());
        // One constraints object with gridx 0 and gridy left relative stacks each added component
        // below the previous one.
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        add(pnlBorderoChequesTerceirosCobranca, g);
        add(new ContatoLabel("Cheques do Borderô"), g);
        JScrollPane scroll = new JScrollPane(lstCheques);
        // Minimum equals preferred so the layout does not shrink the list below 500x200 when space
        // is short.
        scroll.setMinimumSize(new Dimension(500, 200));
        scroll.setPreferredSize(new Dimension(500, 200));
        // Set only before the last add, so only the scroll pane's cell takes spare space and the
        // rows above stay packed at the top-left.
        g.weightx = 1.0;
        g.weighty = 1.0;
        add(scroll, g);
    }

    /**
     * Fills the list directly, without relying on the panel to fire a change event for the object
     * set here.
     */
    public void preencherPnlBorderoChequesTerceirosCobranca(BorderoChequesTerceiros bordero) {
        pnlBorderoChequesTerceirosCobranca.setAndShowCurrentObject(bordero);
        mostrarCheques(bordero);
    }

    /**
     * Builds "Cheque nr. <numero> - <pessoa name> - <valor>" per movement; e.g. cheque 123 with no
     * pessoa gives "Cheque nr. 123 -  - " followed by its value.
     */
    private void mostrarCheques(BorderoChequesTerceiros bordero) {
        List linhas = new ArrayList();
        // A null bordero or movement collection produces an empty list instead of failing.
        if (bordero != null && bordero.getChequesTerceirosMovBancarios() != null) {
            for (BorderoChequeTerceirosMovBancario b : bordero.getChequesTerceirosMovBancarios()) {
                ChequeTerceiros c = b.getChequeTerceiros();
                // Movements without a cheque are skipped.
                if (c != null) {
                    linhas.add("Cheque nr. " + c.getNumero() + " - " + (c.getPessoa() != null ? c.getPessoa().getNome() : "") + " - " + c.getValor());
                }
            }
        }
        lstCheques.addObjects(linhas, false);
    }

    /**
     * Tells the user when the bordero has no cheque to send.
     */
    public void validarBorderoChequesTerceirosCobranca(BorderoChequesTerceiros bordero) {
        // The bordero must not be null. This method only shows the message and returns nothing, so
        // it does not stop the caller.
        if (bordero.getChequesTerceirosMovBancarios() == null || bordero.getChequesTerceirosMovBancarios().isEmpty()) {
            DialogsHelper.showError("O borderô não possui cheques para a remessa.");
        }
    }

    @Override
    public void currentObjectToScreen() {
        preencherPnlBorderoChequesTerceirosCobranca((BorderoChequesTerceiros) currentObject);
    }

    @Override
    public void screenToCurrentObject() {
        // Whatever the panel holds, null included, becomes currentObject for isValidBeforeSave.
        currentObject = pnlBorderoChequesTerceirosCobranca.getCurrentObject();
    }

    @Override
    public boolean isValidBeforeSave() {
        BorderoChequesTerceiros bordero = (BorderoChequesTerceiros) currentObject;
        // Checked before the movements; a null bordero returns focus to the search panel and stops
        // at the first message.
        if (bordero == null) {
            DialogsHelper.showError("Informe o borderô de cheques de terceiros.");
            pnlBorderoChequesTerceirosCobranca.requestFocus();
            return false;
        }
        // Same test as validarBorderoChequesTerceirosCobranca, but here it blocks the save.
        if (bordero.getChequesTerceirosMovBancarios() == null || bordero.getChequesTerceirosMovBancarios().isEmpty()) {
            DialogsHelper.showError("O borderô não possui cheques para a remessa.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getBorderoChequeTerceirosDAO();
    }
}
