/*
 * Lets a user pick one entity record, either by typing its identifier or through a search window,
 * and then shows the record's id and a descriptive name. Lookups run through pluggable strategies:
 * the finder fetches from the configured DAO using the restriction list, the validator accepts or
 * rejects the result, the object-to-screen adapter turns it into text and labels, and the
 * go-resource handler opens the record's own screen. Losing focus on the id field or pressing the
 * search button starts a lookup. Each change of the held object notifies the registered listeners,
 * and lookups also report a separate find event. A DAO must be set before lookups or label
 * queries.
 */
package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.interfaces.ContatoClearComponent;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatterUtil;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class SearchEntityFrame extends BaseMentor implements ActionListener, FocusListener, ContatoClearComponent {

    /**
     * Raw selected record; read it through getCurrentObject, which runs the validator first.
     */
    private Object currentObject;
    private CoreBaseDAO baseDAO;
    /**
     * Filters passed to every lookup; created empty on the first lookup if no DAO setter supplied
     * them, and kept for later lookups.
     */
    private List<BaseFilter> restrictions;
    protected TLogger logger = TLogger.get(getClass());
    private List<EntityChangedListener> listeners = new ArrayList<>();
    private GoResourceInterface goResource;
    private ObjectToScreenInterface objectToScreen;
    private FinderEntityInterface finderEntity;
    private ValidateEntityInterface validadeEntity;
    private EntityInitializer entityInitializer;
    private DefaultFormatterFactory defaultFormatterFactory;
    /**
     * Access mode: 0 read only, 1 read and write, 2 read and write without update. It is mirrored
     * into the "ACCESS" client property of the id field and search button.
     */
    private int currentState;
    /**
     * Passed unchanged to the finder and stays null unless a setter assigns it.
     */
    private Boolean fixedRestrictions;
    private contato.swing.ContatoButton btnDetailedEntity;
    private contato.swing.ContatoButton btnPesquisar;
    private contato.swing.ContatoLabel lblCustom;
    private contato.swing.ContatoLabel lblIdentificador;
    private contato.swing.ContatoTextField txtCustom;
    private contato.swing.ContatoMaskTextField txtIdentificador;

    public SearchEntityFrame() {
        // Components must exist before the listeners attach to them and before initFields sets
        // their state.
        initComponents();
        initListeners();
        initFields();
    }

    private void initComponents() {

        btnPesquisar = new contato.swing.ContatoButton();
        lblIdentificador = new contato.swing.ContatoLabel();
        lblCustom = new contato.swing.ContatoLabel();
        txtCustom = new contato.swing.ContatoTextField();
        btnDetailedEntity = new contato.swing.ContatoButton();
        txtIdentificador = new contato.swing.ContatoMaskTextField();

        setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        btnPesquisar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisar.setPreferredSize(new java.awt.Dimension(120, 20));

        // Row 0 holds the labels; row 1 holds the id field in column 0, the name field in column
        // 2, the search button in column 3 and the detail button in column 4. Column 1 is left
        // empty.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(btnPesquisar, gridBagConstraints);

        lblIdentificador.setText("Id./ Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(lblIdentificador, gridBagConstraints);

        lblCustom.setText("Custom ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblCustom, gridBagConstraints);

        txtCustom.setMinimumSize(new java.awt.Dimension(350, 20));
        txtCustom.setPreferredSize(new java.awt.Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtCustom, gridBagConstraints);

        btnDetailedEntity.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageAttention()));
        btnDetailedEntity.setMaximumSize(new java.awt.Dimension(120, 20));
        btnDetailedEntity.setMinimumSize(new java.awt.Dimension(30, 20));
        btnDetailedEntity.setPreferredSize(new java.awt.Dimension(30, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The only nonzero weights in the layout, so the detail button's cell takes the spare
        // space and the other controls stay packed at the top left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 3, 5);
        add(btnDetailedEntity, gridBagConstraints);

        txtIdentificador.setMinimumSize(new java.awt.Dimension(120, 20));
        txtIdentificador.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtIdentificador, gridBagConstraints);

    }

    /**
     * Altera os botões e a modalidade com relação ao modo Mostrar somente
     */
    public void setShowOnly(Boolean state, Boolean showDetailed) {
        // When state is true the id field is locked and the search button hidden, so the panel
        // only displays. showDetailed separately toggles the name label and field.
        txtIdentificador.setEnabled(!state);
        if (state == true) {
            txtIdentificador.setReadOnly();
        } else {
            txtIdentificador.setReadWrite();
        }
        btnPesquisar.setVisible(!state);
        txtCustom.setVisible(showDetailed);
        lblCustom.setVisible(showDetailed);
    }

    @Override
    public void setReadOnly() {
        // 0: somente leitura
        this.setCurrentState(0);
        // Only this mode delegates to the base class. The two read-write modes just record the
        // state, and the name field stays disabled in all three.
        super.setReadOnly();
        txtCustom.setEnabled(false);

    }

    @Override
    public void setReadWriteDontUpdate() {
        // 2: leitura e escrita sem atualizar
        this.setCurrentState(2);
        txtCustom.setEnabled(false);
    }

    @Override
    public void setReadWrite() {
        // 1: leitura e escrita
        this.setCurrentState(1);
        txtCustom.setEnabled(false);
    }

    public Object getValue() {
        return this.getCurrentObject();
    }

    public void setBaseDAO(CoreBaseDAO baseDAO) {
        this.baseDAO = baseDAO;
        // Labels depend on both the DAO's value class and the adapter, so they are rebuilt
        // whenever either one is set, in either order.
        showDetailedEntityFunction();
    }

    public void setBaseDAO(CoreBaseDAO baseDAO, List<BaseFilter> restrictions) {
        this.baseDAO = baseDAO;
        this.restrictions = restrictions;
        showDetailedEntityFunction();
    }

    public void setBaseDAO(CoreBaseDAO baseDAO, List<BaseFilter> restrictions, Boolean fixedRestrictions) {
        this.baseDAO = baseDAO;
        this.restrictions = restrictions;
        this.fixedRestrictions = fixedRestrictions;
        showDetailedEntityFunction();
    }

    public CoreBaseDAO getBaseDAO() {
        return baseDAO;
    }

    /**
     * Whether the search window applies the user's own saved filters.
     */
    public void setUsarSomenteFiltrosFixos(boolean usarSomenteFiltrosFixos) {
        // Sets the same flag as the three-argument setBaseDAO; the finder receives it on each
        // lookup.
        this.fixedRestrictions = usarSomenteFiltrosFixos;
    }

    public void currentObjectToScreen() {
        //Se a entidade foi encontrada.
        if (this.getCurrentObject() != null) {
            try {
                // With a number formatter the id string is parsed into the formatter's value type,
                // for example "42" into a numeric value. A null id, or the text "null" in any
                // case, empties the field instead.
                if ((this.getDefaultFormatterFactory() != null) && (this.getDefaultFormatterFactory().getDefaultFormatter() instanceof NumberFormatter)) {
                    String id = getObjectToScreen().getIdString(this.getCurrentObject());
                    if ((id != null) && (!id.equalsIgnoreCase("null"))) {
                        txtIdentificador.setValue(getDefaultFormatterFactory().getDefaultFormatter().stringToValue(id));
                    }else{
                        txtIdentificador.setText(null);
                    }
                } else {
                    // Without a number formatter the id string is stored as is.
                    txtIdentificador.setValue(getObjectToScreen().getIdString(this.getCurrentObject()));
                }
                txtCustom.setText(getObjectToScreen().getNameString(this.getCurrentObject()));
            } catch (Exception ex) {
                // Parse or adapter failures are logged and shown, and the panel is then emptied.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                this.clearScreen();
            }
            //caso o objeto não seja encontrado, informa registro inexistente e limpa o identificador
        } else {
            // No valid object: the name field shows the not-found message and the id is blanked.
            txtCustom.setText("registro inexistente");
            txtIdentificador.setText("");
        }
    }

    public void clearScreen() {
        // Going through setCurrentObject means clearing also sends objectChanged to listeners.
        this.setCurrentObject(null);
        txtIdentificador.setValue(null);
        txtCustom.setText(null);
    }

    public void addEntityChangedListener(EntityChangedListener e) {
        listeners.add(e);
    }

    public void removeListener(EntityChangedListener e) {
        // Duplicates may be added; remove drops only the first matching registration.
        if ((e != null) && (listeners.contains(e))) {
            listeners.remove(e);
        }
    }

    @Deprecated
    public void setEntityInitializer(EntityInitializer entityInitializer) {
        this.entityInitializer = entityInitializer;
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    public void setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
        // Listeners receive the validated value from getCurrentObject, not necessarily the raw
        // argument.
        changeEntity();
    }

    public void setAndShowCurrentObject(Object currentObject) {
        setCurrentObject(currentObject);
        // Listeners get objectChanged twice here, once from setCurrentObject and once from this
        // call, before the fields are refreshed.
        changeEntity();
        currentObjectToScreen();
    }

    public Object getCurrentObject() {
        //Retorna o objeto somente se for válido; caso contrário limpa a tela.
        if (getValidadeEntity().isValidEntity(this.currentObject, this)) {
            return this.currentObject;
        } else {
            this.clearScreen();
            return null;
        }
    }

    public GoResourceInterface getGoResource() {
        return goResource;
    }

    public void setGoResource(GoResourceInterface goResource) {
        this.goResource = goResource;
    }

    public ObjectToScreenInterface getObjectToScreen() {
        return objectToScreen;
    }

    public void setObjectToScreen(ObjectToScreenInterface objectToScreen) {
        this.objectToScreen = objectToScreen;
        showDetailedEntityFunction();
    }

    public FinderEntityInterface getFinderEntity() {
        return finderEntity;
    }

    public void setFinderEntity(FinderEntityInterface finderEntity) {
        this.finderEntity = finderEntity;
    }

    public ValidateEntityInterface getValidadeEntity() {
        return validadeEntity;
    }

    public void setValidadeEntity(ValidateEntityInterface validateEntityInterface) {
        this.validadeEntity = validateEntityInterface;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
        // Stored as a client property on both controls so the shared component manager can read
        // the mode.
        txtIdentificador.putClientProperty("ACCESS", currentState);
        btnPesquisar.putClientProperty("ACCESS", currentState);
    }

    public DefaultFormatterFactory getDefaultFormatterFactory() {
        return defaultFormatterFactory;
    }

    public void setDefaultFormatterFactory(DefaultFormatterFactory defaultFormatterFactory) {
        this.defaultFormatterFactory = defaultFormatterFactory;
        // The id field parses and formats its value through this factory, and
        // currentObjectToScreen checks it for a number formatter.
        txtIdentificador.setFormatterFactory(defaultFormatterFactory);
    }

    public Object getValueIdentificadorCodigo() {
        return txtIdentificador.getValue();
    }

    public Object getValueCustom() {
        return txtCustom.getText();
    }

    public ContatoMaskTextField getTxtIdentificadorCodigo() {
        return txtIdentificador;
    }

    public ContatoTextField getTxtCustom() {
        return txtCustom;
    }

    public ContatoLabel getLblCustom() {
        return lblCustom;
    }

    public ContatoLabel getLblIdentificador() {
        return lblIdentificador;
    }

    public ContatoButton getButtonDetailedEntity() {
        return btnDetailedEntity;
    }

    public ContatoButton getBtnPesquisar() {
        return btnPesquisar;
    }

    public void manageStateComponents() {
        // Applies the current access mode to the panel's components, then forces the name field
        // back to read only and disabled. The Hab variant below passes true and unlocks the name
        // field instead.
        ContatoManageComponents.manageComponentsStateInternal(this, getCurrentState(), false, 1);
        this.txtCustom.setReadOnly();
        this.txtCustom.setEnabled(false);
    }

    public void manageStateComponentsHab() {
        ContatoManageComponents.manageComponentsStateInternal(this, getCurrentState(), true, 1);
        this.txtCustom.setReadWrite();
        this.txtCustom.setEnabled(true);
    }

    public String getEntityName() {
        try {
            // Needs baseDAO set. A service failure yields an empty name rather than an exception.
            return objectToScreen.getLabelNameEntityString(baseDAO.getVOClass());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            return "";
        }
    }

    private void initListeners() {
        // Default strategies are installed here. setObjectToScreen does not update labels yet
        // because no DAO is set during construction.
        this.setGoResource(new GoResourceDefaultImp());
        this.setObjectToScreen(new ObjectToScreenDefaultImp());
        this.setFinderEntity(new FinderEntityDefaultImp());
        this.setValidadeEntity(new ValidateEntityDefaultImp());

        btnPesquisar.addActionListener(this);
        txtIdentificador.addFocusListener(this);
        btnDetailedEntity.addActionListener(this);
    }

    private void initFields() {
        txtCustom.setEnabled(false);
        txtCustom.setReadOnly();
        // Keeps the detail button outside the state handling that the component manager applies.
        btnDetailedEntity.setDontController();
        // Starts in read-write mode with a long-number formatter, then applies that state to the
        // components.
        this.setReadWrite();
        this.setDefaultFormatterFactory(ContatoFormatterUtil.getDefaultLongFormatter());
        this.manageStateComponents();
    }

    private void searchEntity() {
        try {
            if (restrictions == null) {
                // Stored back into the field, so later lookups and callers share this same list.
                restrictions = new ArrayList<>();
            }
            Object current;
            current = getFinderEntity().findBySearchFrame(baseDAO, restrictions != null ? restrictions : new ArrayList<BaseFilter>(), fixedRestrictions);
            // Runs before setCurrentObject so listeners already see the initialized object.
            if (entityInitializer != null) {
                entityInitializer.initializeEntity(current, this);
            }
            this.setCurrentObject(current);
            // Shows only a record the validator accepts; otherwise the panel is emptied.
            if (validadeEntity.isValidEntity(this.getCurrentObject(), this)) {
                currentObjectToScreen();
            } else {
                this.clearScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // Sends the find event after every search, including when the finder threw and the object
        // was left unchanged.
        changeSearchEntity();
    }

    private void searchEntityId() {
        // A blank or whitespace-only id clears the panel and still reports a find event.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            if (restrictions == null) {
                restrictions = new ArrayList<>();
            }
            try {
                // Passes the field's raw text, not its parsed value, to the finder.
                Object current = getFinderEntity().findByID(baseDAO, txtIdentificador.getText(), restrictions, fixedRestrictions);
                // The comparison uses the object held before the replacement, so it must be
                // computed before setCurrentObject.
                Boolean equal = false;
                if ((this.getCurrentObject() != null) && (current != null) && (current.equals(this.getCurrentObject()))) {
                    equal = true;
                }

                if (entityInitializer != null) {
                    entityInitializer.initializeEntity(current, this);

                }
                this.setCurrentObject(current);
                if ((this.getCurrentObject() != null) && (validadeEntity.isValidEntity(this.getCurrentObject(), this))) {
                    currentObjectToScreen();
                } else {
                    this.clearScreen();
                }
                // The find event is skipped when the lookup returns a record equal to the previous
                // one, for example when focus leaves an unchanged id "42". A null result always
                // counts as a change.
                if (!equal) {
                    changeSearchEntity();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            this.clearScreen();
            changeSearchEntity();
        }
    }

    private void showDetailedEntityFunction() {
        // Does nothing until both the adapter and the DAO are present; a lookup failure leaves the
        // old labels.
        if ((getObjectToScreen() != null) && (baseDAO != null)) {
            try {
                lblIdentificador.setText(getObjectToScreen().getLabelIdString(baseDAO.getVOClass()));
                txtIdentificador.setToolTipText(getObjectToScreen().getLabelIdString(baseDAO.getVOClass()));
                lblCustom.setText(getObjectToScreen().getLabelNameEntityString(baseDAO.getVOClass()));
                txtCustom.setToolTipText(getObjectToScreen().getLabelNameEntityString(baseDAO.getVOClass()));
                btnDetailedEntity.setToolTipText("Clique para ir ao recurso");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                System.out.println("\n\n Argumento inválido para buscar o field");
            }
        }
    }

    private void goToEntity() {
        try {
            // Passes the validated current object, which may be null, to the handler.
            getGoResource().goToResource(baseDAO, this.getCurrentObject());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void changeSearchEntity() {
        for (EntityChangedListener e : listeners) {
            // Each listener receives the validated current object, so a rejected object is cleared
            // before the event reaches them.
            e.objectFindChanged(this.getCurrentObject(), this);
        }
    }

    private void changeEntity() {
        for (EntityChangedListener e : listeners) {
            e.objectChanged(this.getCurrentObject(), this);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Besides enabling, toggles read-only mode on the id field and search button. The name
        // field and detail button are left as they are.
        super.setEnabled(enabled);
        txtIdentificador.setEnabled(enabled);
        btnPesquisar.setEnabled(enabled);

        if (enabled) {
            txtIdentificador.setReadWrite();
            btnPesquisar.setReadWrite();
        } else {
            txtIdentificador.setReadOnly();
            btnPesquisar.setReadOnly();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnPesquisar)) {
            searchEntity();
        } else if (e.getSource().equals(btnDetailedEntity)) {
            goToEntity();
        }

    }

    @Override
    public void focusLost(FocusEvent e) {
        // Every focus loss on the id field, including a temporary one, runs an id lookup.
        if (e.getSource().equals(txtIdentificador)) {
            searchEntityId();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void requestFocus() {
        // Sends focus to the id field so typing starts an id lookup.
        txtIdentificador.requestFocus();
    }

    @Override
    public void clear() {
        // Lets generic form clearing empty this panel, with the same listener notification as
        // clearScreen.
        clearScreen();
    }
}
