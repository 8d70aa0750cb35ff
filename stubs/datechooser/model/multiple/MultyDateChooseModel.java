/*
 * Stand-in for the datechooser date picker library, which no registry serves: a small working
 * replacement with what the program's files use of it.
 */
package datechooser.model.multiple;

import java.util.Calendar;

/**
 * The picker's state: the picked date, or null.
 */
public class MultyDateChooseModel {

    private Calendar selectedDate;

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }
}
