/*
 * Table model for an event's TipoCalculoEvento rows, with ten columns. Column 0 is the calculation
 * type's text. Columns 1 to 3 are INSS, IRRF and FGTS checkboxes stored as Short 1 or 0. Columns 4
 * and 5 show the eSocial rubric kind and IRRF incidence, read only. Columns 6 to 9 show the four
 * averages as MEDIAS labels, each stored as the label's index.
 */
package mentor.gui.frame.rh.evento.model;

import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.Arrays;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The event's calculation types, one a row: the calculation type, its INSS, IRRF and FGTS
 * incidence, its eSocial rubric kind and IRRF incidence and how it enters the 13th salary's,
 * holidays', notice's and leaves' averages (MEDIAS, by their value).
 */
public class TipoCalculoEventoTableModel extends StandardTableModel {

    /**
     * The position of each header is its column index, and getValueAt and setValueAt use the same
     * indexes.
     */
    private static final String[] COLUNAS = {"Tipo de Cálculo", "Inc. INSS", "Inc. IRRF", "Inc. FGTS", "Tipo Rubrica eSocial", "Inc. IRRF eSocial",
        "Média 13º Salário", "Média Férias", "Média Aviso Prévio", "Média Afastamentos"};

    /**
     * The index of each label is the Short stored on the row: 0, 1 or 2.
     */
    public static final String[] MEDIAS = {"Não compõe", "Por Referência", "Por Valor"};

    public TipoCalculoEventoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return COLUNAS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUNAS[column];
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // For example, column 2 gives Boolean, which a JTable draws as a checkbox, and column 4
        // gives String.
        return column == 0 || column > 3 ? String.class : Boolean.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Columns 1 to 3 and 6 to 9 are editable. Columns 0, 4 and 5 are not; in EventoFrame the
        // eSocial values change only through its Adicionar button.
        return column > 0 && column < 4 || column > 5;
    }

    @Override
    public Object getValueAt(int row, int column) {
        TipoCalculoEvento t = (TipoCalculoEvento) getObject(row);
        // The null at index 0 lines each flag up with its column number, so flags[column] works
        // for columns 1 to 3.
        Short[] flags = {null, t.getIncidenciaInss(), t.getIncidenciaIrrf(), t.getIncidenciaFgts()};
        if (column > 5) {
            // Column 6 reads the 13th salary average, 7 holidays, 8 notice and 9 leaves. A null or
            // out-of-range value shows as empty text.
            Short media = new Short[]{t.getMedia13Salario(), t.getMediaFerias(), t.getMediaAvisoPrevio(), t.getMediaAfastamentos()}[column - 6];
            return media != null && media >= 0 && media < MEDIAS.length ? MEDIAS[media] : "";
        }
        if (column > 3) {
            Object rubrica = column == 4 ? t.getEsocTipoRubrica() : t.getEsocRubricaIrrf();
            return rubrica == null ? "" : rubrica.toString();
        }
        // A cell is checked only when the stored value equals Short 1; null or any other value
        // shows unchecked.
        return column == 0 ? String.valueOf(t.getTipoCalculo()) : Short.valueOf((short) 1).equals(flags[column]);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        TipoCalculoEvento t = (TipoCalculoEvento) getObject(row);
        // Anything other than Boolean.TRUE is stored as 0.
        Short flag = Boolean.TRUE.equals(value) ? (short) 1 : (short) 0;
        if (column == 1) {
            t.setIncidenciaInss(flag);
        } else if (column == 2) {
            t.setIncidenciaIrrf(flag);
        } else if (column == 3) {
            t.setIncidenciaFgts(flag);
        } else if (column > 5 && Arrays.asList(MEDIAS).contains(value)) {
            Short media = (short) Arrays.asList(MEDIAS).indexOf(value);
            if (column == 6) {
                t.setMedia13Salario(media);
            } else if (column == 7) {
                t.setMediaFerias(media);
            } else if (column == 8) {
                t.setMediaAvisoPrevio(media);
            } else {
                t.setMediaAfastamentos(media);
            }
        }
    }
}
