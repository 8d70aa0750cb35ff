package mentor.gui.controller.type;

/**
 * A screen that refreshes what it shows each time it comes to the front.
 */
public interface Show {

    void showScreen();
}
