/*
 * Carries what one screen hands to another when a link is followed: the target class, a link id,
 * the state, the two label texts and the object or list to show. Every setter returns the same
 * instance, so a link can be built in one chain starting from newInstance or either constructor.
 * toString gives the text shown for the link.
 */
package mentor.gui.model;

import java.util.List;

/**
 * A link from one screen to another: the screen to open, the state it opens in (0 browse, 1 edit,
 * 2 new) and the object or list it shows.
 */
public class LinkClass {

    private Class classGoTo;
    private int idLink;
    private int state;
    private String texto;
    private String textoLink;
    private Object currentObject;
    private List currentList;

    /**
     * Leaves every field unset: classGoTo and the object fields are null and idLink and state are
     * 0 until a setter runs.
     */
    public LinkClass() {
    }

    public LinkClass(Class classGoTo) {
        this.classGoTo = classGoTo;
    }

    public static LinkClass newInstance(Class classGoTo) {
        return new LinkClass(classGoTo);
    }

    public Class getClassGoTo() {
        return classGoTo;
    }

    public LinkClass setClassGoTo(Class classGoTo) {
        this.classGoTo = classGoTo;
        return this;
    }

    public int getIdLink() {
        return idLink;
    }

    public LinkClass setIdLink(int idLink) {
        this.idLink = idLink;
        return this;
    }

    public int getState() {
        return state;
    }

    public LinkClass setState(int state) {
        this.state = state;
        return this;
    }

    public String getTexto() {
        return texto;
    }

    public LinkClass setTexto(String texto) {
        this.texto = texto;
        return this;
    }

    public String getTextoLink() {
        return textoLink;
    }

    public LinkClass setTextoLink(String textoLink) {
        this.textoLink = textoLink;
        return this;
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    public LinkClass setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
        return this;
    }

    public List getCurrentList() {
        return currentList;
    }

    public LinkClass setCurrentList(List currentList) {
        this.currentList = currentList;
        return this;
    }

    @Override
    public String toString() {
        // Prefers textoLink and falls back to texto only when textoLink is null; with both null
        // the link shows as null.
        return textoLink != null ? textoLink : texto;
    }
}
