/*
 * Swing table model that shows and edits a list of InfoHorarioTrabalho rows in twelve columns:
 * index, weekday, four HH:mm times, folga, two hour totals, a compensated-day flag, an eSocial
 * button and an eSocial-code flag. Short 0/1 fields on each row appear as check boxes and also
 * drive isCellEditable. A non-zero folga locks the time columns, informarCodigoEsocial 1 unlocks
 * the totals, and diaCompensado 1 enables the button, whose action opens PreEventosEsocialDialog
 * for that row. Editing a time writes it to the row and copies it into each row with folga 0 whose
 * same time is still midnight.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;

import mentorcore.tools.DateUtil;

public class InfoHorarioTrabTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public InfoHorarioTrabTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the value 1 unlocks the break columns; null, 0 or any other value keeps them read-only.
     */
    Short horarioFixo = null;

    /**
     * horarioFixo decides whether the break columns 3 and 4 can be edited; with the one-argument
     * constructor it stays null and those columns are not editable.
     */
    public InfoHorarioTrabTableModel(List objects, Short horarioFixoP) {
        super(objects);
        this.horarioFixo = horarioFixoP;
    }

    /**
     * Column 10 is typed as ContatoButtonColumn, while getValueAt returns null for it; the time
     * columns 2 to 5 are Strings in HH:mm form.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Short.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Boolean.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Boolean.class;
            case 10:
                return ContatoButtonColumn.class;
            case 11:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    /**
     * Editability depends on the row. Columns 2 to 5 are locked unless folga is 0, and columns 3
     * and 4 also need horarioFixo equal to 1. Columns 7 and 8 need informarCodigoEsocial 1, and
     * button column 10 needs diaCompensado 1. Check-box columns 6, 9 and 11 are always editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        InfoHorarioTrabalho vo = (InfoHorarioTrabalho) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                if (vo.getFolga().equals((short) 0)) {
                    return true;
                }
                return false;
            case 3:
                if (vo.getFolga().equals((short) 0) && Short.valueOf((short) 1).equals(horarioFixo)) {
                    return true;
                }
                return false;
            case 4:
                if (vo.getFolga().equals((short) 0) && Short.valueOf((short) 1).equals(horarioFixo)) {
                    return true;
                }
                return false;
            case 5:
                if (vo.getFolga().equals((short) 0)) {
                    return true;
                }
                return false;
            case 6:
                return true;
            case 7:
                if (vo.getInformarCodigoEsocial().equals((short) 1)) {
                    return true;
                }
                return false;
            case 8:
                if (vo.getInformarCodigoEsocial().equals((short) 1)) {
                    return true;
                }
                return false;
            case 9:
                return true;
            case 10:
                if (vo.getDiaCompensado().equals((short) 1)) {
                    return true;
                }
                return false;
            case 11:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    /**
     * Short flags are converted so that only 1 reads as true. Column 1 shows the weekday
     * description in upper case, or a single space when no weekday is set, and column 10 falls
     * through to the default and yields null.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        InfoHorarioTrabalho vo = (InfoHorarioTrabalho) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIndice();
            case 1:
                if (vo.getDiaSemana() != null) {
                    return vo.getDiaSemana().getDescricao().toUpperCase();
                }
                return " ";
            case 2:
                return DateUtil.dateToStr(vo.getHorarioInicial(), "HH:mm");
            case 3:
                return DateUtil.dateToStr(vo.getInicioIntervalo(), "HH:mm");
            case 4:
                return DateUtil.dateToStr(vo.getFinalIntervalo(), "HH:mm");
            case 5:
                return DateUtil.dateToStr(vo.getHorarioFinal(), "HH:mm");
            case 6:
                if (vo.getFolga().equals((short) 1)) {
                    return true;
                }
                return false;
            case 7:
                return vo.getTotalHoras();
            case 8:
                return vo.getTotalIntervalo();
            case 9:
                if (vo.getDiaCompensado().equals((short) 1)) {
                    return true;
                }
                return false;
            case 11:
                if (vo.getInformarCodigoEsocial().equals((short) 1)) {
                    return true;
                }
                return false;
            default:
                return null;
        }
    }

    /**
     * Time columns take the cleaned text, turn commas into colons so that a comma-separated entry
     * parses as HH:mm, and move the result onto today's date with getSetarData. Check-box columns
     * store 1 or 0 in their Short field, and columns 7 and 8 store the Double as given.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        InfoHorarioTrabalho vo = (InfoHorarioTrabalho) getObjects().get(row);

        String aux = null;

        switch (column) {
            case 2:
                aux = ToolString.clearSpecialCharacXML((String) aValue).replace(",", ":");
                vo.setHorarioInicial(getSetarData(DateUtil.strToDate(aux, "HH:mm"), new Date()));

                // A row counts as having no time set when getHoraMinutos returns "00", that is,
                // hour 0 and minute 0; each such row with folga 0 receives the newly typed time.
                for (Object object : getObjects()) {
                    InfoHorarioTrabalho i = (InfoHorarioTrabalho) object;
                    if (getHoraMinutos(i.getHorarioInicial()).equals("00") && i.getFolga().equals((short) 0)) {
                        i.setHorarioInicial(getSetarData(DateUtil.strToDate(aux, "HH:mm"), new Date()));
                    }
                }
                break;
            case 3:
                aux = ToolString.clearSpecialCharacXML((String) aValue).replace(",", ":");
                vo.setInicioIntervalo(getSetarData(DateUtil.strToDate(aux, "HH:mm"), new Date()));

                for (Object object : getObjects()) {
                    InfoHorarioTrabalho i = (InfoHorarioTrabalho) object;
                    if (getHoraMinutos(i.getInicioIntervalo()).equals("00") && i.getFolga().equals((short) 0)) {
                        i.setInicioIntervalo(getSetarData(DateUtil.strToDate(aux, "HH:mm"), new Date()));
                    }
                }
                break;
            case 4:
                aux = ToolString.clearSpecialCharacXML((String) aValue).replace(",", ":");
                vo.setFinalIntervalo(getSetarData(DateUtil.strToDate(aux, "HH:mm"), new Date()));

                for (Object object : getObjects()) {
                    InfoHorarioTrabalho i = (InfoHorarioTrabalho) object;
                    if (getHoraMinutos(i.getFinalIntervalo()).equals("00") && i.getFolga().equals((short) 0)) {
                        i.setFinalIntervalo(getSetarData(DateUtil.strToDate(aux, "HH:mm"), new Date()));
                    }
                }
                break;
            case 5:
                aux = ToolString.clearSpecialCharacXML((String) aValue).replace(",", ":");
                vo.setHorarioFinal(getSetarData(DateUtil.strToDate(aux, "HH:mm"), new Date()));

                for (Object object : getObjects()) {
                    InfoHorarioTrabalho i = (InfoHorarioTrabalho) object;
                    if (getHoraMinutos(i.getHorarioFinal()).equals("00") && i.getFolga().equals((short) 0)) {
                        i.setHorarioFinal(getSetarData(DateUtil.strToDate(aux, "HH:mm"), new Date()));
                    }
                }
                break;
            case 6:
                // Setting folga to 1 here makes columns 2 to 5 of this row read-only at the next
                // isCellEditable check.
                boolean ret = (Boolean) aValue;

                if (ret) {
                    vo.setFolga((short) 1);
                } else {
                    vo.setFolga((short) 0);
                }

                break;
            case 7:
                vo.setTotalHoras((Double) aValue);
                break;
            case 8:
                vo.setTotalIntervalo((Double) aValue);
                break;
            case 9:
                boolean retorno = (Boolean) aValue;

                if (retorno) {
                    vo.setDiaCompensado((short) 1);
                } else {
                    vo.setDiaCompensado((short) 0);
                }
                break;
            case 11:
                boolean r = (Boolean) aValue;

                if (r) {
                    vo.setInformarCodigoEsocial((short) 1);
                } else {
                    vo.setInformarCodigoEsocial((short) 0);
                }

                break;
        }
    }

    /**
     * Keeps the time of day from the parsed value and replaces year, month and day with those read
     * from dataResumo through ToolDate. Callers pass new Date(), so every stored time is dated on
     * the day of the edit.
     */
    private Date getSetarData(Date strToDate, Date dataResumo) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(strToDate);
        g.set(GregorianCalendar.YEAR, ToolDate.getYearFromDate(dataResumo));
        g.set(GregorianCalendar.MONTH, ToolDate.getMonthFromDate(dataResumo));
        g.set(GregorianCalendar.DAY_OF_MONTH, ToolDate.dayFromDate(dataResumo).intValue());

        return g.getTime();
    }

    /**
     * Concatenates hour and minute without zero padding, so 08:05 gives "85" and 10:00 gives
     * "100"; only 00:00 yields "00", which is the test used for an unset time.
     */
    private String getHoraMinutos(Date horarioInicial) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(horarioInicial);
        Integer horas = g.get(GregorianCalendar.HOUR_OF_DAY);
        Integer minutos = g.get(GregorianCalendar.MINUTE);
        return horas.toString() + minutos.toString();
    }
    
    /**
     * Opens PreEventosEsocialDialog for the clicked row's record, passed as InterfaceVOEsocial;
     * when the row has no object, an info message is shown instead.
     */
    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        InfoHorarioTrabalho horario = (InfoHorarioTrabalho) getObject(rowIndex);
        InterfaceVOEsocial vo = horario;

        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosEsocialDialog.showDialog(vo);
    }
}
