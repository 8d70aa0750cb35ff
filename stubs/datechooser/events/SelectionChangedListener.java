/*
 * Stand-in for the datechooser date picker library, which no registry serves: a small working
 * replacement with what the program's files use of it.
 */
package datechooser.events;

import java.util.EventListener;

public interface SelectionChangedListener extends EventListener {

    void onSelectionChange(SelectionChangedEvent event);
}
