package mentor.gui.frame;

import com.touchcomp.basementor.constants.enums.crud.EnumConstCRUD;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorvalidator.crud.ValidCrudImpl;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import contato.controller.ContatoBasePanelInterface;
import contato.swing.ContatoPanel;
import contato.swing.ContatoToolbarItens;
import contato.util.ContatoClearUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.action.CloneAction;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.Find;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.Print;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Base of the screens opened from the menu: it holds the record shown and the list found, and the
 * hooks that the toolbar calls (new, edit, save, delete, cancel, find, navigation). A screen
 * overrides the hooks; the defaults read and write the record through getDAO().
 */
public class BasePanel extends ContatoPanel implements ContatoBasePanelInterface, AfterShow, New, Edit, Confirm,
        Delete, Cancel, Find, Print {

    /** Depth of the lazy associations loaded before a record is shown. */
    private static final int INITIALIZE_DEPTH = 2;

    protected final TLogger logger = TLogger.get(getClass());
    protected Object currentObject;
    protected int currentIndex = -1;
    private List list = new ArrayList();
    private int currentState = 0;

    // Hooks of the screen
    public void currentObjectToScreen() {
    }

    public void screenToCurrentObject() {
    }

    public void getFirstFocus() {
    }

    public boolean isValidBeforeSave() {
        return true;
    }

    public CoreBaseDAO getDAO() {
        return null;
    }

    /**
     * Empties every field of the screen.
     */
    public void clearScreen() {
        ContatoClearUtil.clearContainerContatoComponents(this);
    }

    /**
     * Shows the current record, after loading its lazy associations, or an empty screen.
     */
    public void callCurrentObjectToScreen() {
        // a screen's clearScreen may empty currentObject (Pedido Comercio2's and Otimizado's do)
        Object mostrar = currentObject;
        clearScreen();
        currentObject = mostrar;
        if (currentObject != null) {
            initializeObject(currentObject);
            currentObjectToScreen();
        }
    }

    public void initializeObject(Object o) {
        CoreBaseDAO dao;
        try {
            dao = getDAO();
        } catch (UnsupportedOperationException ex) {
            // A screen without a DAO saves and reads its records through its own services.
            return;
        }
        initializeObject(dao, o, INITIALIZE_DEPTH);
    }

    protected void initializeObject(CoreBaseDAO dao, Object o, int deepSize) {
        if (dao == null || o == null) {
            return;
        }
        try {
            Service.initialize(dao, o, deepSize);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    public void afterShow() throws FrameDependenceException {
    }

    /**
     * Called after the screen was cleared for a new record; a screen sets its defaults here, or
     * refuses by throwing.
     */
    public void newAction() throws ExceptionService {
    }

    /**
     * Called before the record shown is edited; a screen refuses by throwing.
     */
    public void editAction() throws ExceptionService {
    }

    public void beforeConfirm() throws Exception {
    }

    /**
     * Saves the record built by screenToCurrentObject. An item panel's item only goes into its
     * record's list, and the record's save saves it.
     */
    public void confirmAction() throws ExceptionService {
        if (!isPainelItens()) {
            currentObject = Service.simpleSave(getDAO(), currentObject);
        }
    }

    /**
     * Deletes the record shown; the toolbar has asked the user already. An item panel's item only
     * leaves its record's list, and the record's save deletes it.
     */
    public void deleteAction() throws ExceptionService {
        if (currentObject != null && !isPainelItens()) {
            Service.simpleDelete(getDAO(), currentObject);
        }
    }

    /**
     * Deletes every record that the user picks in the finder, each through the screen's
     * deleteAction and its checks, and takes them off the list; a record refused stops it there.
     */
    public void deleteMultipleAction() throws Exception {
        List toDelete = FinderFrame.find(getDAO());
        if (toDelete == null || toDelete.isEmpty()) {
            return;
        }
        if (DialogsHelper.showQuestion("Deseja excluir os " + toDelete.size() + " registros selecionados?") != 0) {
            return;
        }
        try {
            for (Object o : toDelete) {
                currentObject = o;
                deleteAction();
                getList().remove(o);
            }
        } finally {
            currentObject = null;
            first();
        }
    }

    /**
     * Goes back to the record of the list that was shown before the new or edit began, as saved:
     * the rows that the screen's tables added to or removed from its lists come back as they were
     * (an item panel's item stays as its record's list holds it). A record shown without a list
     * (an options screen's one record) is shown as saved; a new one leaves the screen empty.
     */
    public void cancelAction() {
        if (currentIndex >= 0 && currentIndex < getList().size()) {
            currentObject = getList().get(currentIndex);
            Object salvo = isPainelItens() ? null : findSalvo();
            if (salvo != null) {
                currentObject = salvo;
                getList().set(currentIndex, salvo);
            }
        } else {
            currentObject = currentObject != null && !isPainelItens() ? findSalvo() : null;
        }
        callCurrentObjectToScreen();
    }

    /**
     * The current record as the database holds it; null when it wasn't saved or the screen doesn't
     * read its records through a DAO.
     */
    private Object findSalvo() {
        try {
            CoreBaseDAO dao = getDAO();
            if (dao == null || dao.getVOClass() == null || !dao.getVOClass().isInstance(currentObject)) {
                return null;
            }
            return Service.simpleFindByPrimaryKey(dao, getChavePrimaria());
        } catch (ExceptionService | UnsupportedOperationException ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }

    /**
     * Whether an items tool bar drives this panel inside its screen (an order's items, say).
     */
    private boolean isPainelItens() {
        return getClientProperty(ContatoToolbarItens.TOOLBAR_ITENS) != null && !(getParent() instanceof BodyPanel);
    }

    public void print() throws ExceptionService {
    }

    /**
     * The query of the listing report; null lists the screen's entity by identifier.
     */
    public String getHQLQueryListReport() {
        return null;
    }

    // Find
    public boolean findAction() throws ExceptionService {
        return findAction(true);
    }

    /**
     * Opens the finder over the screen's entity and shows what is chosen. Without the fixed
     * restrictions the user's class filters are not applied.
     */
    public boolean findAction(boolean useFixedRest) throws ExceptionService {
        List found = useFixedRest ? FinderFrame.find(getDAO()) : FinderFrame.findWithouFixedRest(getDAO());
        return showFound(found);
    }

    public boolean findAction(List<BaseFilter> filters) throws ExceptionService {
        return showFound(FinderFrame.find(getDAO(), filters));
    }

    private boolean showFound(List found) {
        if (found == null || found.isEmpty()) {
            return false;
        }
        setList(found);
        first();
        return true;
    }

    public void findFromPrimaryKey(Object key) {
        findFromPrimaryKey(key, true);
    }

    /**
     * Loads the record of the given identifier and shows it alone. With the class filter, the
     * record must also match the session's objects (company, user...), as in the finder.
     */
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        try {
            Object found = useClassFilter
                    ? Service.simpleFindByPrimaryKey(getDAO(), key, StaticObjects.getRepoObjects(), null)
                    : Service.simpleFindByPrimaryKey(getDAO(), (Long) key);
            if (found == null) {
                DialogsHelper.showInfo("Registro não encontrado.");
                return;
            }
            List l = new ArrayList();
            l.add(found);
            setList(l);
            first();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o registro: " + ex.getMessage());
        }
    }

    public Object finder(CoreBaseDAO dao) {
        return FinderFrame.findOne(dao);
    }

    public List finderLista(CoreBaseDAO dao) {
        return FinderFrame.find(dao);
    }

    // Clone
    /**
     * Copies a record into a new one, without identifiers, to be saved as another record.
     */
    public Object cloneObject(Object toClone) throws ExceptionService {
        return new CloneAction().cloneNew(toClone);
    }

    public void cloneObject() throws Exception {
        if (currentObject == null) {
            throw new ExceptionService("Nenhum registro para clonar.");
        }
        currentObject = cloneObject(currentObject);
        callCurrentObjectToScreen();
    }

    // The record and the list
    public Object getCurrentObject() {
        return currentObject;
    }

    public void setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list != null ? list : new ArrayList();
        this.currentIndex = -1;
    }

    public boolean isListEmpty() {
        return getList().isEmpty();
    }

    public boolean isFirst() {
        return currentIndex <= 0;
    }

    public boolean isLast() {
        return currentIndex >= getList().size() - 1;
    }

    public boolean first() {
        return showIndex(0);
    }

    public boolean prior() {
        return showIndex(currentIndex - 1);
    }

    public boolean next() {
        return showIndex(currentIndex + 1);
    }

    public boolean last() {
        return showIndex(getList().size() - 1);
    }

    private boolean showIndex(int index) {
        // an object set without a list stays the one shown
        if (getList().isEmpty() && currentObject == null) {
            currentIndex = -1;
            currentObject = null;
            clearScreen();
            return false;
        }
        if (index < 0 || index >= getList().size()) {
            return false;
        }
        currentIndex = index;
        currentObject = getList().get(index);
        callCurrentObjectToScreen();
        return true;
    }

    /**
     * Puts the saved record in the list: in its own place when it was there, at the end when it
     * is new. A Confirmar that built no record (an item panel without fields) adds none.
     */
    public void addCurrentObjectToList() {
        if (currentObject == null) {
            return;
        }
        int index = getList().indexOf(currentObject);
        if (index >= 0) {
            getList().set(index, currentObject);
        } else {
            getList().add(currentObject);
            index = getList().size() - 1;
        }
        currentIndex = index;
    }

    /**
     * Takes the deleted record off the list and shows the one now in its place.
     */
    public void deleteFromList() {
        if (currentIndex >= 0 && currentIndex < getList().size()) {
            getList().remove(currentIndex);
        } else {
            getList().remove(currentObject);
        }
        int index = Math.min(currentIndex, getList().size() - 1);
        currentObject = null;
        if (!showIndex(Math.max(index, 0))) {
            currentIndex = -1;
            clearScreen();
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    /**
     * Tells whether the record may be changed: a screen that returns false keeps it read only.
     */
    public boolean isAllowAction() {
        return true;
    }

    public Date getDataAtualizacaoCurrentObject() {
        Object ret = invokeOnCurrentObject("getDataAtualizacao", new Class[0]);
        return ret instanceof Date ? (Date) ret : null;
    }

    /**
     * The company of the current object, when it has one; else the logged one, which new records
     * take.
     */
    public Empresa getEmpresaCurrentObject() {
        Object ret = invokeOnCurrentObject("getEmpresa", new Class[0]);
        return ret instanceof Empresa ? (Empresa) ret : getLogedEmpresa();
    }

    public void setDataAtualizacaoCurrentObject(Date dataAtualizacao) {
        if (currentObject == null) {
            return;
        }
        for (Method m : currentObject.getClass().getMethods()) {
            if (m.getName().equals("setDataAtualizacao") && m.getParameterCount() == 1
                    && m.getParameterTypes()[0].isInstance(dataAtualizacao)) {
                try {
                    m.invoke(currentObject, dataAtualizacao);
                } catch (ReflectiveOperationException ex) {
                    logger.error(ex.getClass(), ex);
                }
                return;
            }
        }
    }

    /**
     * The identifier of the record on the screen; screens whose entity names it otherwise override
     * this.
     */
    protected Long getChavePrimaria() {
        Object id = invokeOnCurrentObject("getIdentificador", new Class[0]);
        return id instanceof Long ? (Long) id : null;
    }

    private Object invokeOnCurrentObject(String method, Class[] types) {
        if (currentObject == null) {
            return null;
        }
        try {
            return currentObject.getClass().getMethod(method, types).invoke(currentObject);
        } catch (ReflectiveOperationException ex) {
            return null;
        }
    }

    // Validation
    /**
     * Validates the current record with the given validator and shows what it found; errors
     * refuse the save, warnings only inform.
     */
    public boolean isValidBefore(ValidGenericEntitiesImpl valid) {
        return isValidBefore(valid, currentObject);
    }

    /**
     * Runs the validator on the object given: shows its errors and returns false, or shows its
     * warnings and returns true.
     */
    public boolean isValidBefore(ValidGenericEntitiesImpl valid, Object object) {
        ValidResult result = valid.isValid(object);
        if (result.hasErrors()) {
            DialogsHelper.showBigInfo(result.getErrors().asString());
            return false;
        }
        if (result.hasWarns()) {
            DialogsHelper.showBigInfo(result.getWarns().asString());
        }
        return true;
    }

    /**
     * Runs the CRUD validator of the class given on the object for the operation: shows its
     * errors and returns false, or shows its warnings and returns true.
     */
    public boolean isValidCrudShowMessages(Class<? extends ValidCrudImpl> validador, Object object, EnumConstCRUD operacao) {
        ValidResult result = getBean(validador).isValid(object, operacao);
        if (result.hasErrors()) {
            DialogsHelper.showBigInfo(result.getErrors().asString());
            return false;
        }
        if (result.hasWarns()) {
            DialogsHelper.showBigInfo(result.getWarns().asString());
        }
        return true;
    }

    /**
     * Shows the message when the value is empty, and tells whether it was filled.
     */
    public boolean validAndShowInfo(Object value, String message) {
        boolean valid = value != null && (!(value instanceof String) || !((String) value).trim().isEmpty())
                && (!(value instanceof Collection) || !((Collection) value).isEmpty());
        if (!valid) {
            DialogsHelper.showInfo(message);
        }
        return valid;
    }

    public void showError(String message) {
        DialogsHelper.showError(message);
    }

    public void showInfo(String message) {
        DialogsHelper.showInfo(message);
    }

    /**
     * Equality that compares numbers by value, so a Short 1 equals an int 1.
     */
    public boolean isEquals(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a.equals(b);
    }

    public boolean isStrWithData(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /**
     * Whether the day of a falls after the day of b (false when either is missing).
     */
    public boolean isAfter(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        return ToolDate.dataSemHora(a).after(ToolDate.dataSemHora(b));
    }

    // Services and the logged session
    public static <T> T getBean(Class<T> clazz) {
        return Context.get(clazz);
    }

    public void registerStartMentorRunnable(MentorRunnable runnable) {
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    public Empresa getLogedEmpresa() {
        return StaticObjects.getLogedEmpresa();
    }

    public Empresa getLoggedEmpresa() {
        return StaticObjects.getLogedEmpresa();
    }

    public EmpresaContabilidade getEmpresaContabil() {
        return StaticObjects.getEmpresaContabil();
    }

    public Usuario getLoggedUsuario() {
        return StaticObjects.getUsuario();
    }

    public OpcoesFinanceiras getOpcaoFinanceira() {
        return StaticObjects.getOpcaoFinanceira();
    }

    public OpcoesFinanceiras getOpcaoFinanceira(boolean throwEx) {
        return StaticObjects.getOpcaoFinanceira(throwEx);
    }

    public OpcoesContabeis getOpcoesContabeis() {
        return StaticObjects.getOpcoesContabeis();
    }

    public OpcoesGerenciais getOpcoesGerenciais() {
        return StaticObjects.getOpcoesGerenciais();
    }

    public OpcoesPCP getOpcoesPCP() {
        return StaticObjects.getOpcoesPCP();
    }
}
