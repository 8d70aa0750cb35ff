/*
 * Hosts an editor for a ficha técnica inside a BasePanel: a toolbar sits above a
 * ModeloFichaTecnicaObjPanelFrame, and nearly every operation is handed straight to that inner
 * panel. Callers set the editor up through the configFicha, configFichaUsuarioDataMovimentacao and
 * configItem methods, which pass class objects and field names on unchanged for the inner panel to
 * interpret. Data moves between the screen and the inherited currentObject through
 * screenToCurrentObject and currentObjectToScreen, and validation reads that same currentObject.
 * Confirming evaluates the dynamic items of the item table, no DAO is supplied, and cloning is
 * refused.
 */
package mentor.gui.frame.pcp.modelofichatecnica;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class ModeloFichaTecnicaObjFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Keyed to the runtime class, so a subclass logs under its own name.
     */
    protected final TLogger logger = TLogger.get(this.getClass());

    private ContatoToolbarItens contatoToolbarItens1;
    private JPanel jPanel1;
    private ModeloFichaTecnicaObjPanelFrame pnlModeloFichaTec;

    public ModeloFichaTecnicaObjFrame() {
        // The components must be built first, because setBasePanel dereferences
        // contatoToolbarItens1, which stays null until initComponents assigns it.
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        initFields();
    }

    public void configFicha(EnumConstTipoModFichaTec tipoUso, Class clazzFichaTecnica, String fieldFichaModeloFicha, String fieldFichaIdentificador, String fieldFichaItens) {
        pnlModeloFichaTec.configFicha(tipoUso, clazzFichaTecnica, fieldFichaModeloFicha, fieldFichaIdentificador, fieldFichaItens);
    }

    /**
     * Differs from the other overload only by the extra fieldDataAtualizacao name, which is
     * forwarded with the rest.
     */
    public void configFicha(EnumConstTipoModFichaTec tipoUso, Class clazzFichaTecnica, String fieldFichaModeloFicha, String fieldFichaIdentificador, String fieldFichaItens, String fieldDataAtualizacao) {
        pnlModeloFichaTec.configFicha(tipoUso, clazzFichaTecnica, fieldFichaModeloFicha, fieldFichaIdentificador, fieldFichaItens, fieldDataAtualizacao);
    }

    /**
     * Forwards the user, movement-date and stock-adjustment field names along with the ficha
     * fields, while whether those controls are shown is set separately through
     * setVisibleUsuarioDataMovimentacao.
     */
    public void configFichaUsuarioDataMovimentacao(EnumConstTipoModFichaTec tipoUso, Class clazzFichaTecnica, String fieldFichaModeloFicha, String fieldFichaIdentificador, String fieldFichaItens,
            String fieldFichaUsuario, String fieldFichaDataMovimentacao, String fieldFichaAjusteEstoque) {
        pnlModeloFichaTec.configFichaUsuarioDataMovimentacao(tipoUso, clazzFichaTecnica, fieldFichaModeloFicha, fieldFichaIdentificador, fieldFichaItens,
                fieldFichaUsuario, fieldFichaDataMovimentacao, fieldFichaAjusteEstoque);
    }

    public void configItem(EnumConstTipoModFichaTec tipoUso, Class clazzItem, String fieldItemChave, String fieldItemValor, String fieldItemValorObrig, String fieldIteModFichaTec, String fieldItemFicha, String fieldItemVlrPadInf) {
        pnlModeloFichaTec.configItem(tipoUso, clazzItem, fieldItemChave, fieldItemValor, fieldItemValorObrig, fieldIteModFichaTec, fieldItemFicha, fieldItemVlrPadInf);
    }

    private void initFields() {
        contatoToolbarItens1.setBasePanel(this);
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;
        jPanel1 = new JPanel();
        contatoToolbarItens1 = new ContatoToolbarItens(this);
        pnlModeloFichaTec = new ModeloFichaTecnicaObjPanelFrame();
        setLayout(new GridBagLayout());
        jPanel1.setLayout(new GridBagLayout());
        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Row 0 holds the toolbar, spanning 16 grid columns and anchored top-left without fill, so
        // it keeps its preferred size.
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(contatoToolbarItens1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // These nonzero weights, together with fill BOTH, let the inner panel in row 1 take all
        // the spare space in jPanel1.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        jPanel1.add(pnlModeloFichaTec, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        // jPanel1 is given fill BOTH and nonzero weights here too, so the whole editor resizes
        // with this panel.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jPanel1, gridBagConstraints);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Evaluates the items currently in the inner panel's item table, starting from a fresh
            // empty value map.
            calculaItens(new HashMap(), pnlModeloFichaTec.tblItensFichaTecnica.getObjects());
        } catch (Exception ex) {
            // Any failure is logged and shown in an info dialog instead of being rethrown, so this
            // body itself never ends with an ExceptionService.
            logger.error(ex);
            DialogsHelper.showInfo("Erro ao analisar os itens/expressões:\n" + ex.getMessage());
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Unlike confirmAction, this lets the caller supply its own value map and lets exceptions from
     * the evaluation reach the caller.
     */
    public void calculaItens(Map values, List itens) throws Exception {
        pnlModeloFichaTec.avaliaItensDinamicos(values, itens);
    }

    @Override
    public void screenToCurrentObject() {
        try {
            // The inner panel builds the object from the screen fields, and the result replaces
            // the inherited currentObject.
            Object ob = pnlModeloFichaTec.screenToCurrentObject();
            this.currentObject = ob;
        } catch (Exception ex) {
            // Checked failures are rewrapped as unchecked RuntimeException, with the same message
            // used by currentObjectToScreen.
            throw new RuntimeException("Erro ao incoporar os dados.", ex);
        }
    }

    @Override
    public void currentObjectToScreen() {
        try {
            pnlModeloFichaTec.currentObjectToScreen(currentObject);
        } catch (Exception ex) {
            throw new RuntimeException("Erro ao incoporar os dados.", ex);
        }
    }

    @Override
    public void getFirstFocus() {
        // Initial focus goes to the inner panel's model combo box.
        pnlModeloFichaTec.getCmbModFichaTecnica().requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlModeloFichaTec.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the inherited currentObject rather than the screen fields, so the result reflects
        // whatever screenToCurrentObject last stored.
        return pnlModeloFichaTec.isValidBeforeSave(currentObject);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    public void setVisibleUsuarioDataMovimentacao(boolean visible) {
        pnlModeloFichaTec.setVisibleUsuarioDataMovimentacao(visible);
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        // Always throws, so callers cannot make a copy of the object through this panel.
        throw new ExceptionService("Operação não permitida.");
    }

}
