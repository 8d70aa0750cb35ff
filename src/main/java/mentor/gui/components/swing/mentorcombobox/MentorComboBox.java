package mentor.gui.components.swing.mentorcombobox;

import contato.swing.ContatoComboBox;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;

/**
 * Combo box over the entities that a DAO finds, within filters and in an order, shown by their
 * toString.
 */
public class MentorComboBox extends ContatoComboBox {

    private CoreBaseDAO coreBaseDAO;
    private List<BaseFilter> filters = new ArrayList<>();
    private List<BaseOrder> orders = new ArrayList<>();
    private ComboBoxUpdateListener comboBoxUpdateListener;

    public MentorComboBox() {
        super();
    }

    public void setCoreBaseDAO(CoreBaseDAO coreBaseDAO) {
        setCoreBaseDAO(coreBaseDAO, null, null);
    }

    public void setCoreBaseDAO(CoreBaseDAO coreBaseDAO, List<BaseFilter> filters) {
        setCoreBaseDAO(coreBaseDAO, filters, null);
    }

    /**
     * The DAO, the filters (null entries are left out) and the order of the entities shown.
     */
    public void setCoreBaseDAO(CoreBaseDAO coreBaseDAO, List<BaseFilter> filters, List<BaseOrder> orders) {
        this.coreBaseDAO = coreBaseDAO;
        this.filters = new ArrayList<>();
        if (filters != null) {
            for (BaseFilter f : filters) {
                if (f != null) {
                    this.filters.add(f);
                }
            }
        }
        this.orders = orders != null ? new ArrayList<>(orders) : new ArrayList<>();
    }

    public void setComboBoxUpdateListener(ComboBoxUpdateListener comboBoxUpdateListener) {
        this.comboBoxUpdateListener = comboBoxUpdateListener;
    }

    public JComboBox getComboBox() {
        return this;
    }

    /**
     * Reloads the entities from the DAO; throws ExceptionNotFound, leaving the combo box empty,
     * when there are none. Without a DAO the combo box keeps the model its screen gave it.
     */
    public void updateComboBox() throws ExceptionService, ExceptionNotFound {
        if (coreBaseDAO == null) {
            if (getModel().getSize() == 0) {
                throw new ExceptionNotFound("Nenhum registro encontrado.");
            }
            return;
        }
        if (comboBoxUpdateListener != null) {
            comboBoxUpdateListener.beforeUpdateComboBox(this);
        }
        BaseCriteria criteria = BaseCriteria.create(coreBaseDAO.getVOClass());
        BaseFilter and = criteria.and();
        for (BaseFilter f : filters) {
            and.getFilters().add(f);
        }
        criteria.setOrders(orders);
        List objects = Service.executeSearch(criteria);
        setObjects(objects);
        if (comboBoxUpdateListener != null) {
            comboBoxUpdateListener.afterUpdateComboBox(this);
        }
        if (objects == null || objects.isEmpty()) {
            throw new ExceptionNotFound("Nenhum registro encontrado.");
        }
    }
}
