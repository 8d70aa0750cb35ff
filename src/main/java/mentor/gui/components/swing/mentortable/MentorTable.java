/*
 * Fills the table from a DAO's search window and runs each batch of objects through optional steps
 * before the base table gets it: a transformer, an initializer, a validation listener and a
 * duplicate filter, in that order. The insert and remove buttons are wired to private handlers,
 * and the remove handler lets a delete action choose which selected rows go. The DAO, filters and
 * helpers are held in fields set beforehand. The attribute map is shared state that the helpers
 * can read through the table they receive as source. addRowsWithoutValidation and
 * addRowsToStandardTableModel skip every step and go straight to the base table.
 */
package mentor.gui.components.swing.mentortable;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.gui.components.swing.mentortable.interfaces.TableObjectDeleteAction;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectInitializer;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.components.swing.entityfinder.FinderEntityDefaultImp;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Table whose insert button opens the search window of a DAO and adds the entities picked: they
 * may be turned into rows (transformer), prepared (initializer), checked (validation listener)
 * and kept from repeating rows already there. Attributes set on the table are there for those
 * helpers to read.
 */
public class MentorTable extends ContatoTable {

    /**
     * Without a DAO the insert button does nothing; filters may stay null, as setCoreBaseDAO(dao)
     * leaves them.
     */
    private CoreBaseDAO coreBaseDAO;
    private List<BaseFilter> filters;
    private TableObjectTransformer tableObjectTransformer;
    private TableObjectInitializer tableObjectInitializer;
    private TableValidationListener tableValidationListener;
    private TableObjectDeleteAction tableObjectDeleteAction;
    /**
     * Both flags are read only in withoutDuplicates and addRows: the check runs only on appended
     * batches, and the message appears only when the check finds repeats.
     */
    private boolean checkDuplicateObjects;
    private boolean showDuplicateMessage = true;
    private final Map<String, Object> attributes = new HashMap<>();

    public MentorTable() {
        super();
    }

    public void setCoreBaseDAO(CoreBaseDAO coreBaseDAO) {
        setCoreBaseDAO(coreBaseDAO, null);
    }

    public void setCoreBaseDAO(CoreBaseDAO coreBaseDAO, List<BaseFilter> filters) {
        this.coreBaseDAO = coreBaseDAO;
        this.filters = filters;
    }

    public void setTableObjectTransformer(TableObjectTransformer tableObjectTransformer) {
        this.tableObjectTransformer = tableObjectTransformer;
    }

    public void setTableObjectInitializer(TableObjectInitializer tableObjectInitializer) {
        this.tableObjectInitializer = tableObjectInitializer;
    }

    public void setTableValidationListener(TableValidationListener tableValidationListener) {
        this.tableValidationListener = tableValidationListener;
    }

    public void setTableObjectDeleteAction(TableObjectDeleteAction tableObjectDeleteAction) {
        this.tableObjectDeleteAction = tableObjectDeleteAction;
    }

    public void setCheckDuplicateObjects(Boolean checkDuplicateObjects) {
        // A null flag counts as false, and this form always turns the duplicate message on.
        setCheckDuplicateObjects(checkDuplicateObjects != null && checkDuplicateObjects, true);
    }

    /**
     * Keeps a row equal to one already there from being added again, telling the user or not.
     */
    public void setCheckDuplicateObjects(boolean checkDuplicateObjects, boolean showMessage) {
        this.checkDuplicateObjects = checkDuplicateObjects;
        this.showDuplicateMessage = showMessage;
    }

    public void setTableAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public Object getTableAttribute(String key) {
        return attributes.get(key);
    }

    /**
     * The button opens the search window and adds the entities picked.
     */
    public void addInsertButton(ContatoButton button) {
        button.addActionListener(e -> findAndAddRows());
    }

    /**
     * The button removes the selected rows (those that the delete action lets go).
     */
    @Override
    public void addRemoveButton(ContatoButton button) {
        button.addActionListener(e -> removeSelectedRows());
    }

    private void findAndAddRows() {
        if (coreBaseDAO == null) {
            return;
        }
        try {
            // The entities found go through addRows with append true, so every step, the duplicate
            // check included, applies to them.
            List found = FinderEntityDefaultImp.find(coreBaseDAO, filters);
            if (found != null && !found.isEmpty()) {
                addRows(found, true);
            }
        } catch (ExceptionService ex) {
            // A search error shows its message in an error dialog and adds nothing.
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void removeSelectedRows() {
        List<Object> selected = getSelectedObjects();
        // An empty selection returns before the delete action is asked.
        if (selected.isEmpty()) {
            return;
        }
        // With no delete action every selected row goes; an action returning null cancels the
        // removal, and one returning a sublist leaves the other rows in place.
        List<Object> toRemove = tableObjectDeleteAction != null ? tableObjectDeleteAction.deleteBeforeAction(selected, this) : selected;
        if (toRemove == null) {
            return;
        }
        for (Object o : toRemove) {
            removeRow(o);
        }
    }

    /**
     * Adds the objects through the transformer, initializer, validation and duplicate check.
     */
    @Override
    public void addRows(List objects, boolean append) {
        // The input is copied, and any helper's null result becomes an empty list, so later steps
        // and the base table never receive null.
        List<Object> rows = objects == null ? new ArrayList<>() : new ArrayList<Object>(objects);
        if (tableObjectTransformer != null) {
            List transformed = tableObjectTransformer.transformObject(this, rows);
            rows = transformed == null ? new ArrayList<>() : new ArrayList<Object>(transformed);
        }
        if (tableObjectInitializer != null) {
            List<Object> initialized = tableObjectInitializer.initializeTableObjects(this, rows);
            rows = initialized == null ? new ArrayList<>() : new ArrayList<>(initialized);
        }
        if (tableValidationListener != null) {
            List<Object> valid = tableValidationListener.validateObjects(this, rows);
            rows = valid == null ? new ArrayList<>() : valid;
        }
        // Only appended batches are filtered; with append false every row that passed the earlier
        // steps is handed on.
        if (checkDuplicateObjects && append) {
            rows = withoutDuplicates(rows);
        }
        super.addRows(rows, append);
    }

    /**
     * Adds the objects as they are.
     */
    public void addRowsWithoutValidation(List objects, boolean append) {
        super.addRows(objects, append);
    }

    public void addRowsToStandardTableModel(List objects) {
        super.addRows(objects, true);
    }

    private List<Object> withoutDuplicates(List<Object> rows) {
        // Rows are compared with equals against a copy of the current objects, and each row kept
        // is added to that copy, so repeats inside the same batch are dropped too. Example: the
        // table holds A and the batch is A, B, B: A is repeated, B is kept, the second B is
        // repeated, giving [B] and a message listing A and B.
        List<Object> present = new ArrayList<Object>(getObjects());
        List<Object> result = new ArrayList<>();
        StringBuilder repeated = new StringBuilder();
        for (Object o : rows) {
            if (present.contains(o)) {
                repeated.append(o).append("\n");
            } else {
                present.add(o);
                result.add(o);
            }
        }
        // The message is shown once per batch, only when something was dropped and
        // showDuplicateMessage is set.
        if (repeated.length() > 0 && showDuplicateMessage) {
            DialogsHelper.showInfo("Registros já adicionados:\n" + repeated);
        }
        return result;
    }
}
