package mentor.gui.frame.rh.horariotrabalho;

import contato.swing.ContatoDoubleTextField;

import java.awt.GridLayout;
import java.util.Calendar;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Asks for a period to add to many days at once: its start and end hours, whether it is
 * productive time and the days of the week that get it.
 */
public class InformarPerTrabHorTrabFrame {

    public static final Integer HORA_INICIAL = 30;
    public static final Integer HORA_FINAL = 40;
    public static final Integer HORARIO_PRODUTIVO = 50;

    private static final String[] DIAS = {"Domingo", "Segunda", "Terça", "Quarta", "Quinta", "Sexta", "Sábado"};

    /**
     * Keys 30 and 40: start and end hours; 50: 1 for productive time, 0 if not; Calendar's
     * day-of-week numbers (1 to 7): whether the day gets the period (none when cancelled).
     */
    public static HashMap getTempoGeneralizado() {
        ContatoDoubleTextField txtHoraInicial = new ContatoDoubleTextField();
        ContatoDoubleTextField txtHoraFinal = new ContatoDoubleTextField();
        JCheckBox chcProdutivo = new JCheckBox("Horário Produtivo", true);
        JCheckBox[] chcDias = new JCheckBox[DIAS.length];
        JPanel pnl = new JPanel(new GridLayout(0, 2, 5, 5));
        pnl.add(new JLabel("Hora Inicial"));
        pnl.add(txtHoraInicial);
        pnl.add(new JLabel("Hora Final"));
        pnl.add(txtHoraFinal);
        pnl.add(chcProdutivo);
        pnl.add(new JLabel());
        for (int i = 0; i < DIAS.length; i++) {
            chcDias[i] = new JCheckBox(DIAS[i], i != 0 && i != 6);
            pnl.add(chcDias[i]);
        }
        int op = JOptionPane.showConfirmDialog(null, pnl, "Informar Horário", JOptionPane.OK_CANCEL_OPTION);
        HashMap values = new HashMap();
        values.put(HORA_INICIAL, txtHoraInicial.getDouble());
        values.put(HORA_FINAL, txtHoraFinal.getDouble());
        values.put(HORARIO_PRODUTIVO, chcProdutivo.isSelected() ? (short) 1 : (short) 0);
        for (int i = 0; i < DIAS.length; i++) {
            values.put(Calendar.SUNDAY + i, op == JOptionPane.OK_OPTION && chcDias[i].isSelected());
        }
        return values;
    }
}
