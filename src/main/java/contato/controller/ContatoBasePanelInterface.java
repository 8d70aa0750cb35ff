package contato.controller;

import java.util.List;

/**
 * A panel that shows one object of a list at a time, which a toolbar moves through, edits and
 * saves.
 */
public interface ContatoBasePanelInterface {

    void currentObjectToScreen();

    void screenToCurrentObject();

    void callCurrentObjectToScreen();

    void clearScreen();

    void getFirstFocus();

    boolean isValidBeforeSave();

    void beforeConfirm() throws Exception;

    void confirmAction() throws Exception;

    void addCurrentObjectToList();

    void deleteFromList();

    Object getCurrentObject();

    void setCurrentObject(Object currentObject);

    int getCurrentIndex();

    void setCurrentIndex(int index);

    List getList();

    void setList(List list);

    boolean isListEmpty();

    boolean first();

    boolean prior();

    boolean next();

    boolean last();

    boolean isFirst();

    boolean isLast();

    Object cloneObject(Object toClone) throws Exception;

    void cloneObject() throws Exception;
}
