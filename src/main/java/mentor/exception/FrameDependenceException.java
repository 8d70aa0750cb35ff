package mentor.exception;

import mentor.gui.model.LinkClass;

/**
 * Raised by a screen that cannot open because data it depends on is missing. A link points the
 * user to the screen where that data is registered.
 */
public class FrameDependenceException extends Exception {

    private LinkClass link;

    public FrameDependenceException(String message) {
        super(message);
    }

    public FrameDependenceException(String message, Throwable cause) {
        super(message, cause);
    }

    public FrameDependenceException(LinkClass link) {
        super(link != null ? link.getTexto() : null);
        this.link = link;
    }

    public LinkClass getLink() {
        return link;
    }
}
