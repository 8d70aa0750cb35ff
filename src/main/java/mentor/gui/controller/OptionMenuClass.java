package mentor.gui.controller;

import java.util.List;

import mentor.gui.model.OptionMenu;

/**
 * A screen with an options menu of its own.
 */
public interface OptionMenuClass {

    List getOptions();

    void processOption(OptionMenu option);
}
