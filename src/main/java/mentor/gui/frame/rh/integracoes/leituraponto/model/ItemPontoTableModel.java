/*
 * Shows a list of HashMap rows as a thirteen-column table of one day's clock data, where each row
 * holds an ItemLeituraArquivoPonto under the key "ITEM". The columns hold the date, the weekday,
 * two entry/exit pairs as HH:mm text, four hour totals, the occurrence type and two flags.
 * getValueAt turns the item's short flags into booleans, and setValueAt writes columns 11 and 12
 * back as 1 or 0. canEdit is false for every column, so isCellEditable reports no cell as editable
 * and the table's own editors never reach setValueAt.
 */
package mentor.gui.frame.rh.integracoes.leituraponto.model;

import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ItemPontoTableModel extends StandardTableModel {

    public ItemPontoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false, false, false, false, false, false
    };

    /**
     * The classes match getValueAt: Date for column 0, String for columns 1 to 5 and 10, Double
     * for the four hour totals in 6 to 9, and Boolean for the flags in 11 and 12.
     */
    Class[] types = new Class[]{
        java.util.Date.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
        java.lang.String.class, Double.class, Double.class, Double.class, Double.class, String.class, Boolean.class, Boolean.class

    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        // The count is 13, so column 12, "Informado", lies within the count, as types and
        // getValueAt define it.
        return 13;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        final HashMap h = (HashMap) getObjects().get(rowIndex);
        final ItemLeituraArquivoPonto vo = (ItemLeituraArquivoPonto) h.get("ITEM");

        switch (columnIndex) {
            case 0:
                return vo.getDataResumo();
            case 1:
                return getDiaSemana(vo.getDataResumo());
            case 2:
                // Only the time of day is shown, e.g. an entry at 08:05 on any date shows as
                // "08:05".
                return DateUtil.dateToStr(vo.getEntrada1(), "HH:mm");
            case 3:
                return DateUtil.dateToStr(vo.getSaida1(), "HH:mm");
            case 4:
                return DateUtil.dateToStr(vo.getEntrada2(), "HH:mm");
            case 5:
                return DateUtil.dateToStr(vo.getSaida2(), "HH:mm");
            case 6:
                return vo.getTotalHorasTrabalhadas();
            case 7:
                return vo.getTotalHorasATrabalhar();
            case 8:
                return vo.getSaldoHoras();
            case 9:
                return vo.getTotalHorasNoturnas();
            case 10:
                return vo.getTipoOcorrenciaPonto();
            case 11:
                // Only an abonarDia of exactly 1 reads as true; 0 or any other value reads as
                // false, and a null abonarDia throws from equals.
                if (vo.getAbonarDia().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 12:
                // isAffirmative turns the stored informarManual flag into the Boolean that the
                // column class declares.
                return ToolMethods.isAffirmative(vo.getInformarManual());
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        final HashMap h = (HashMap) getObjects().get(rowIndex);
        final ItemLeituraArquivoPonto vo = (ItemLeituraArquivoPonto) h.get("ITEM");

        switch (columnIndex) {
            case 11:
                // The value is cast to Boolean, so callers must pass a Boolean; true stores 1 and
                // false stores 0, the same encoding that getValueAt reads back for column 11.
                if ((Boolean) aValue == true) {
                    vo.setAbonarDia((short) 1);
                } else {
                    vo.setAbonarDia((short) 0);
                }
                break;
            // This case writes informarManual, which is the field that column 12 reads.
            case 12:
                if ((Boolean) aValue == true) {
                    vo.setInformarManual((short) 1);
                } else {
                    vo.setInformarManual((short) 0);
                }
                break;
        }

    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a Portuguese weekday name
     * in the default time zone; e.g. a Monday gives 2 and returns " Segunda". Some names carry
     * leading or trailing spaces as written. GregorianCalendar always yields 1 to 7, so the final
     * fallback is not reached for a real date, and a null date throws in setTime.
     */
    private Object getDiaSemana(Date dataResumo) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataResumo);
        if (g.get(Calendar.DAY_OF_WEEK) == 2) {
            return " Segunda";
        } else if (g.get(Calendar.DAY_OF_WEEK) == 3) {
            return " Terça";
        } else if (g.get(Calendar.DAY_OF_WEEK) == 4) {
            return " Quarta";
        } else if (g.get(Calendar.DAY_OF_WEEK) == 5) {
            return " Quinta ";
        } else if (g.get(Calendar.DAY_OF_WEEK) == 6) {
            return " Sexta ";
        } else if (g.get(Calendar.DAY_OF_WEEK) == 7) {
            return " Sabado";
        } else if (g.get(Calendar.DAY_OF_WEEK) == 1) {
            return " Domingo ";
        }
        return "Sem Informação";
    }

}
