package mentor.gui.controller;

import java.awt.Component;
import java.util.List;

import mentor.exception.LinkClassException;
import mentor.gui.model.LinkClass;

/**
 * A screen that offers links to other screens, and fills the screen it opened through one.
 */
public interface LinkedClass {

    List getLinks();

    void processLink(LinkClass linkClass, Component comp) throws LinkClassException;
}
