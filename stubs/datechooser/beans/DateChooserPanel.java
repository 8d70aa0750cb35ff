/*
 * Stand-in for the datechooser date picker library, which no registry serves: a small working
 * replacement with what the program's files use of it (a month calendar whose day buttons pick a
 * date between optional bounds).
 */
package datechooser.beans;

import datechooser.events.SelectionChangedEvent;
import datechooser.events.SelectionChangedListener;
import datechooser.model.multiple.MultyDateChooseModel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DateChooserPanel extends JPanel {

    private static final String[] DIAS_SEMANA = {"Dom", "Seg", "Ter", "Qua", "Qui", "Sex", "Sáb"};

    private final MultyDateChooseModel model = new MultyDateChooseModel();
    private final List<SelectionChangedListener> listeners = new ArrayList<>();
    private final JLabel lblMes = new JLabel("", SwingConstants.CENTER);
    private final JPanel pnlDias = new JPanel(new GridLayout(0, 7));
    private Calendar mes;
    private Calendar minDate;
    private Calendar maxDate;

    public DateChooserPanel() {
        super(new BorderLayout());
        mes = primeiroDia(Calendar.getInstance());
        JButton btnAnterior = new JButton("<");
        JButton btnProximo = new JButton(">");
        btnAnterior.addActionListener(e -> mudarMes(-1));
        btnProximo.addActionListener(e -> mudarMes(1));
        JPanel topo = new JPanel(new BorderLayout());
        topo.add(btnAnterior, BorderLayout.WEST);
        topo.add(lblMes, BorderLayout.CENTER);
        topo.add(btnProximo, BorderLayout.EAST);
        add(topo, BorderLayout.NORTH);
        add(pnlDias, BorderLayout.CENTER);
        montarDias();
    }

    /**
     * The calendar always shows one month; kept for the callers that ask for it.
     */
    public void setShowOneMonth(boolean showOneMonth) {
    }

    public Calendar getSelectedDate() {
        return model.getSelectedDate();
    }

    public void setSelectedDate(Calendar date) {
        model.setSelectedDate(date);
        if (date != null) {
            mes = primeiroDia(date);
        }
        montarDias();
        for (SelectionChangedListener l : listeners) {
            l.onSelectionChange(new SelectionChangedEvent(model));
        }
    }

    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
        montarDias();
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
        montarDias();
    }

    public void addSelectionChangedListener(SelectionChangedListener listener) {
        listeners.add(listener);
    }

    private void mudarMes(int meses) {
        mes.add(Calendar.MONTH, meses);
        montarDias();
    }

    private void montarDias() {
        lblMes.setText(new SimpleDateFormat("MMMM yyyy").format(mes.getTime()));
        pnlDias.removeAll();
        for (String d : DIAS_SEMANA) {
            pnlDias.add(new JLabel(d, SwingConstants.CENTER));
        }
        for (int i = 1; i < mes.get(Calendar.DAY_OF_WEEK); i++) {
            pnlDias.add(new JLabel());
        }
        int ultimo = mes.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int dia = 1; dia <= ultimo; dia++) {
            Calendar data = (Calendar) mes.clone();
            data.set(Calendar.DAY_OF_MONTH, dia);
            JButton btn = new JButton(String.valueOf(dia));
            btn.setEnabled((minDate == null || !data.before(primeiroHorario(minDate))) && (maxDate == null || !data.after(primeiroHorario(maxDate))));
            Calendar sel = model.getSelectedDate();
            btn.setSelected(sel != null && sel.get(Calendar.YEAR) == data.get(Calendar.YEAR) && sel.get(Calendar.DAY_OF_YEAR) == data.get(Calendar.DAY_OF_YEAR));
            btn.addActionListener(e -> setSelectedDate(data));
            pnlDias.add(btn);
        }
        pnlDias.revalidate();
        pnlDias.repaint();
    }

    private static Calendar primeiroDia(Calendar c) {
        Calendar ret = primeiroHorario(c);
        ret.set(Calendar.DAY_OF_MONTH, 1);
        return ret;
    }

    private static Calendar primeiroHorario(Calendar c) {
        Calendar ret = (Calendar) c.clone();
        ret.set(Calendar.HOUR_OF_DAY, 0);
        ret.set(Calendar.MINUTE, 0);
        ret.set(Calendar.SECOND, 0);
        ret.set(Calendar.MILLISECOND, 0);
        return ret;
    }
}
