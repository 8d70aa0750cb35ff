package contato.swing;

import java.util.Calendar;
import java.util.Date;

/**
 * Field of a month, shown as MM/yyyy; its value is the first day of that month.
 */
public class ContatoPeriodTextField extends ContatoDateTextField {

    public ContatoPeriodTextField() {
        super();
    }

    @Override
    protected String getPattern() {
        return "MM/yyyy";
    }

    @Override
    protected String[] getParsePatterns() {
        return new String[]{"MM/yyyy", "MMyyyy"};
    }

    public Date getPeriod() {
        return getCurrentDate();
    }

    public void setPeriod(Date period) {
        setCurrentDate(period == null ? null : getInitialDate(period));
    }

    /**
     * First day of the month shown, or null when empty.
     */
    public Date getInitialDate() {
        Date period = getPeriod();
        return period == null ? null : getInitialDate(period);
    }

    /**
     * Last day of the month shown, at the day's last millisecond, or null when empty.
     */
    public Date getFinalDate() {
        Date period = getPeriod();
        if (period == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(getInitialDate(period));
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    private static Date getInitialDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    @Override
    protected int getLarguraPadrao() {
        return 65;
    }
}
