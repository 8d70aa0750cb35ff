/*
 * Stand-in for the datechooser date picker library, which no registry serves: a small working
 * replacement with what the program's files use of it.
 */
package datechooser.events;

import java.util.EventObject;

/**
 * A change of the picked date; its source is the picker's model.
 */
public class SelectionChangedEvent extends EventObject {

    public SelectionChangedEvent(Object source) {
        super(source);
    }
}
