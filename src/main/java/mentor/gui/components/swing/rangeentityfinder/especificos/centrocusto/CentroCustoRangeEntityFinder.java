/*
 * A Swing panel for choosing a start and an end CentroCusto, using two stacked
 * CentroCustoSearchFrame panels. It listens to both frames. Whenever either selection changes or
 * is cleared, it refills any empty side with a default code: 0 for the start and 999999999 for the
 * end, so an unset side leaves the range open. Callers read the chosen entities or raw codes
 * through the getters, and call isValidInfo to check that the start code does not exceed the end
 * code.
 */
package mentor.gui.components.swing.rangeentityfinder.especificos.centrocusto;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoClearComponent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;

public class CentroCustoRangeEntityFinder extends JPanel implements EntityChangedListener, ContatoClearComponent {

    private TLogger logger = TLogger.get(this.getClass());
    private CentroCustoSearchFrame pnlFinal;
    private CentroCustoSearchFrame pnlInicial;

    /**
     * Order matters: the frames must exist before listeners are attached, and initFields fills in
     * the default codes only once both frames are built.
     */
    public CentroCustoRangeEntityFinder() {
        initComponents();
        initListeners();
        initFields();
    }

    private void initComponents() {
        pnlInicial = new CentroCustoSearchFrame();
        pnlFinal = new CentroCustoSearchFrame();

        setBorder(BorderFactory.createTitledBorder(""));
        setMinimumSize(new java.awt.Dimension(652, 125));
        setPreferredSize(new java.awt.Dimension(652, 125));
        setLayout(new java.awt.GridBagLayout());

        pnlInicial.setBorder(BorderFactory.createTitledBorder("Inicial"));
        pnlInicial.setMinimumSize(new java.awt.Dimension(653, 75));
        pnlInicial.setPreferredSize(new java.awt.Dimension(653, 75));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(pnlInicial, gridBagConstraints);

        pnlFinal.setBorder(BorderFactory.createTitledBorder("Final"));
        pnlFinal.setMinimumSize(new java.awt.Dimension(653, 75));
        pnlFinal.setPreferredSize(new java.awt.Dimension(653, 75));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlFinal, gridBagConstraints);
    }

    /**
     * Passes the same state value to both frames so the two stay in step.
     */
    public void setCurrentState(int State) {
        getPnlFinal().setCurrentState(State);
        getPnlInicial().setCurrentState(State);
    }

    private void initListeners() {
        getPnlInicial().addEntityChangedListener(this);
        getPnlFinal().addEntityChangedListener(this);
    }

    private void initFields() {
        verifyObjects();
    }

    public CentroCusto getCurrentObjectInicial() {
        return (CentroCusto) getPnlInicial().getCurrentObject();
    }

    public CentroCusto getCurrentObjectFinal() {
        return (CentroCusto) getPnlFinal().getCurrentObject();
    }

    public Object getIdentificadorCodigoInicial() {
        return getPnlInicial().getValueIdentificadorCodigo();
    }

    public Object getIdentificadorCodigoFinal() {
        return getPnlFinal().getValueIdentificadorCodigo();
    }

    /**
     * Compares both codes as doubles through Number. For example, a start of 500 and an end of 120
     * fails: it shows the error, moves focus to the end frame and returns false. Equal codes pass.
     * Both values are cast to Number, so this depends on verifyObjects having filled any empty
     * side.
     */
    public boolean isValidInfo() {
        if (((Number) getPnlFinal().getValueIdentificadorCodigo()).doubleValue() < ((Number) getPnlInicial().getValueIdentificadorCodigo()).doubleValue()) {
            DialogsHelper.showError("Campo " + getPnlInicial().getEntityName() + " inicial deve ser menor ou igual ao final.");
            getPnlFinal().requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Both change callbacks just rerun verifyObjects, so a side the user empties gets its default
     * code back at once.
     */
    @Override
    public void objectChanged(Object currentObject, Object source) {
        verifyObjects();
    }

    @Override
    public void objectFindChanged(Object currentObject, Object source) {
        verifyObjects();
    }

    /**
     * Only empty sides are reset, and a frame holding an entity keeps its code. Both the value and
     * the text are set so the stored number and the masked display agree.
     */
    private void verifyObjects() {
        if (getPnlInicial().getCurrentObject() == null) {
            getPnlInicial().getTxtIdentificadorCodigo().setValue(0L);
            getPnlInicial().getTxtIdentificadorCodigo().setText("000.000.000");
            getPnlInicial().getTxtCustom().setText("Cadastro Inexistente!");
        }
        if (getPnlFinal().getCurrentObject() == null) {
            getPnlFinal().getTxtIdentificadorCodigo().setValue(999999999L);
            getPnlFinal().getTxtIdentificadorCodigo().setText("999.999.999");
            getPnlFinal().getTxtCustom().setText("Cadastro Inexistente!");
        }
    }

    /**
     * Nulling both selections and then calling verifyObjects restores the default range of 0 to
     * 999999999 instead of leaving the fields blank.
     */
    @Override
    public void clear() {
        getPnlInicial().setCurrentObject(null);
        getPnlFinal().setCurrentObject(null);
        verifyObjects();
    }

    public CentroCustoSearchFrame getPnlFinal() {
        return pnlFinal;
    }

    public CentroCustoSearchFrame getPnlInicial() {
        return pnlInicial;
    }

}
