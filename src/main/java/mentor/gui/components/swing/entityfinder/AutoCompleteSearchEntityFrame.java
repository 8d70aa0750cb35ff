/*
 * Extends the search finder so that its name field drives a DefaultAutoSelectorFrame. As the user
 * types, the frame runs a DefaultAutoSelectorQuery against the finder's DAO. It then calls
 * registroSelecionado with the chosen row, whose first column is used as a primary key to load the
 * entity. Each setBaseDAO overload forwards the DAO, and any restrictions, to the query, so
 * suggestions come from the same data the finder searches. Listeners are also kept in a second
 * list, so a pick from the suggestions notifies them directly.
 */
package mentor.gui.components.swing.entityfinder;

import contato.interfaces.ContatoControllerComponent;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Finder whose name field can be typed in: the entities whose fields contain the text show as
 * suggestions, and the one picked becomes the finder's entity.
 */
public class AutoCompleteSearchEntityFrame extends SearchEntityFrame implements DefaultAutoSelectorListener {

    /**
     * A copy of the listeners given to the superclass. It is kept in step by the add, remove and
     * removeAll overrides so that registroSelecionado can notify each of them itself.
     */
    private final List<EntityChangedListener> findListeners = new ArrayList<>();
    private DefaultAutoSelectorQuery autoSelectorQuery;
    private DefaultAutoSelectorFrame autoSelectorFrame;

    public AutoCompleteSearchEntityFrame() {
        super();
        autoSelectorQuery = new DefaultAutoSelectorQuery();
        // Starts with whatever DAO the superclass holds at this point; build or setBaseDAO replace
        // it later.
        autoSelectorQuery.setDao(getBaseDAO());
        autoSelectorFrame = new DefaultAutoSelectorFrame(getTxtCustom(), autoSelectorQuery);
        autoSelectorFrame.setListener(this);
        getTxtCustom().setSelectAllOnFocusGained(false);
        // A temporary focus loss, such as another window taking focus briefly, keeps the list
        // open; a permanent one, such as tabbing away, closes it.
        getTxtCustom().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                if (!e.isTemporary()) {
                    autoSelectorFrame.close();
                }
            }
        });
        // Re-applying the current state now that the name field is wired copies the access level
        // onto it and sets its enabled state.
        setCurrentState(getCurrentState());
        manageStateComponents();
    }

    /**
     * The finder's DAO, the fields searched as the user types, the identifier field and the
     * length the text must reach before the search runs.
     */
    public void build(CoreBaseDAO dao, String[] fields, String fieldId, int minimunLenght) {
        setBaseDAO(dao);
        // setBaseDAO above has already passed the DAO to the query; only the search settings
        // remain.
        autoSelectorQuery.setFields(fields);
        autoSelectorQuery.setFieldId(fieldId);
        autoSelectorQuery.setMinimunLenght(minimunLenght);
    }

    public void buildRestrictions(CoreBaseDAO dao, String[] fields, String fieldId, int minimunLenght, List<BaseFilter> restrictions) {
        // The restrictions reach the query as well as the finder, so suggestions obey the same
        // filters as a normal search.
        setBaseDAO(dao, restrictions);
        autoSelectorQuery.setFields(fields);
        autoSelectorQuery.setFieldId(fieldId);
        autoSelectorQuery.setMinimunLenght(minimunLenght);
    }

    @Override
    public void setBaseDAO(CoreBaseDAO baseDAO) {
        super.setBaseDAO(baseDAO);
        // autoSelectorQuery is null until this class's constructor assigns it, so a call made
        // before that point only reaches the superclass.
        if (autoSelectorQuery != null) {
            autoSelectorQuery.setDao(baseDAO);
        }
    }

    @Override
    public void setBaseDAO(CoreBaseDAO baseDAO, List<BaseFilter> restrictions) {
        super.setBaseDAO(baseDAO, restrictions);
        if (autoSelectorQuery != null) {
            autoSelectorQuery.setDao(baseDAO);
            autoSelectorQuery.setRestrictions(restrictions);
        }
    }

    @Override
    public void setBaseDAO(CoreBaseDAO baseDAO, List<BaseFilter> restrictions, Boolean fixedRestrictions) {
        super.setBaseDAO(baseDAO, restrictions, fixedRestrictions);
        if (autoSelectorQuery != null) {
            autoSelectorQuery.setDao(baseDAO);
            autoSelectorQuery.setRestrictions(restrictions);
        }
    }

    /**
     * The name field follows the same access level as the identifier field.
     */
    @Override
    public void setCurrentState(int currentState) {
        super.setCurrentState(currentState);
        // Copying the state into the ACCESS client property keeps the name field under the same
        // access level as the rest of the finder.
        getTxtCustom().putClientProperty(ContatoControllerComponent.ACCESS, currentState);
    }

    @Override
    public void manageStateComponents() {
        super.manageStateComponents();
        getTxtCustom().putClientProperty(ContatoControllerComponent.ACCESS, getCurrentState());
        // The name field can be typed in only when the state is not 0 and the identifier field is
        // enabled, so it is never editable where the code is not.
        getTxtCustom().setEnabled(getCurrentState() != 0 && getTxtIdentificadorCodigo().isEnabled());
    }

    @Override
    public void addEntityChangedListener(EntityChangedListener e) {
        super.addEntityChangedListener(e);
        findListeners.add(e);
    }

    @Override
    public void removeListener(EntityChangedListener e) {
        super.removeListener(e);
        findListeners.remove(e);
    }

    @Override
    public void removeAllListeners() {
        super.removeAllListeners();
        findListeners.clear();
    }

    @Override
    public void registroSelecionado(Object[] selecionado) {
        try {
            // The row's first column is taken as the identifier, and the entity is reloaded by
            // primary key, so the finder holds the full object rather than the row's display
            // columns.
            Object found = Service.simpleFindByPrimaryKey(getBaseDAO(), (Serializable) selecionado[0]);
            setAndShowCurrentObject(found);
            // The loop runs over a copy, so a listener that adds or removes listeners during its
            // callback does not cause a ConcurrentModificationException.
            for (EntityChangedListener l : new ArrayList<>(findListeners)) {
                l.objectFindChanged(getCurrentObject(), this);
            }
            // Once the chosen entity is shown, focus moves on to the next component.
            getTxtCustom().transferFocus();
        } catch (ExceptionService ex) {
            // A failed lookup is logged and reported to the user.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public void closePopup() {
        autoSelectorFrame.close();
    }

    public boolean isPopupShowingWithItens() {
        return autoSelectorFrame.isShowingWithItens();
    }
}
