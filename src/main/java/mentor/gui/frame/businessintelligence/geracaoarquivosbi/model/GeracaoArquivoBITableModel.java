/*
 * Table model that shows one BI file-generation item per row: the linked business intelligence's
 * identifier, description and notes, plus the output format. Rows are read from and written back
 * to the GeracaoArquivosBIItem objects held in the superclass list, so edits change those items in
 * place. As a button-column listener, it lets the user pick a saved global parameter profile for a
 * row, optionally after first running the BI interactively to test profiles.
 */
package mentor.gui.frame.businessintelligence.geracaoarquivosbi.model;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFormGer;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.GeracaoArquivosBIItem;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligencePref;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenDialogFrame;

public class GeracaoArquivoBITableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final Class[] columnClass = new Class[]{
        Long.class,
        String.class,
        String.class,
        Object.class
    };

    public GeracaoArquivoBITableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Only four columns are exposed: identifier, description, observation and generation
        // format.
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 3 is typed Object, so JTable's default renderer shows the format object through
        // its toString.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Object.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every exposed column (0 to 3) is reported as not directly editable.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return false;
            case 7:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is cast to GeracaoArquivosBIItem, so any other row type throws
        // ClassCastException.
        GeracaoArquivosBIItem vo = (GeracaoArquivosBIItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getBusinessIntelligence().getIdentificador();
            case 1:
                return vo.getBusinessIntelligence().getDescricao();
            case 2:
                return vo.getBusinessIntelligence().getObservacao();
            case 3:
                return vo.getFormatoGeracao();
            case 4:
                return vo.getCaminhoArquivo();
            case 5:
                return vo.getNomeArquivo();
            case 6:
                // Becomes true once action has stored a parameter profile for the row.
                return vo.getParamsPref() != null;
            case 7:
                return null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        GeracaoArquivosBIItem vo = (GeracaoArquivosBIItem) getObject(row);
        // Unlisted columns are ignored, so the BI's own identifier, description and notes are
        // never changed here.
        switch (column) {
            case 3:
                vo.setFormatoGeracao((BusinessIntelligenceFormGer) aValue);
                break;
            case 4:
                vo.setCaminhoArquivo((String) aValue);
                break;
            case 5:
                vo.setNomeArquivo((String) aValue);
                break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {

        // The row index is used directly on the object list.
        GeracaoArquivosBIItem vo = (GeracaoArquivosBIItem) this.getObjects().get(row);
        if (vo != null) {

            // The same temporary wrapper feeds both the optional test run and the profile query
            // below.
            BusinessIntelligenceTemp temp = new BusinessIntelligenceTemp(vo.getBusinessIntelligence(), Boolean.FALSE);
            int op = DialogsHelper.showQuestion("Deseja gerar relatório de testes até encontrar o melhor perfil de parametros? Clique em não caso já tenha definido.");
            // Only an answer code of 0 opens the interactive run with global preferences; any
            // other answer goes straight to choosing a profile.
            if (0 == op) {
                BIPlayBuildOpenDialogFrame.showDialog(temp, true, EnumConstBusinessIntelligencePref.PREF_GLOBAL);
            }
            ServiceBusinessIntelligencePref service = (ServiceBusinessIntelligencePref) ConfApplicationContext.getBean(ServiceBusinessIntelligencePref.class);
            // Profiles are loaded only after the optional test dialog returns, and only
            // global-preference profiles of this BI are offered.
            List aux = service.getAllByBIPrefGlobal(temp.getBusinessIntelligence());

            BusinessIntelligencePref pref = (BusinessIntelligencePref) DialogsHelper.showInputDialog("Selecione um perfil", "", aux.toArray());
            // Whatever the input dialog returns replaces any profile set earlier for this item.
            vo.setParamsPref(pref);

        }
    }
}
