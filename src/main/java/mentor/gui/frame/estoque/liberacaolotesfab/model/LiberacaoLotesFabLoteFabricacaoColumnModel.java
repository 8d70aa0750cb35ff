/*
 * Builds the six columns of the lot release table. Columns 0 to 4 are plain text and number
 * columns. Column 5 gets a combo-box editor listing every StatusLoteFabricacao that the service
 * bean returns when this column model is built. Index 5 is also the status column that
 * LiberacaoLotesFabLoteFabricacaoTableModel reads and writes.
 */
package mentor.gui.frame.estoque.liberacaolotesfab.model;

import com.touchcomp.basementor.model.vo.StatusLoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.statuslotefabricacao.ServiceStatusLoteFabricacaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class LiberacaoLotesFabLoteFabricacaoColumnModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get(LiberacaoLotesFabLoteFabricacaoColumnModel.class);

    public LiberacaoLotesFabLoteFabricacaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Id. Lote Fabricação"));
        addColumn(criaColuna(2, 30, true, "Lote Fabricação"));
        addColumn(criaColuna(3, 10, true, "Id. Produto"));
        addColumn(criaColuna(4, 40, true, "Produto"));
        addColumn(getColunaStatus());
    }

    /**
     * The combo list is loaded once for each column-model instance. Statuses created later do not
     * appear until a new column model is built.
     */
    private TableColumn getColunaStatus() {
        TableColumn t = criaColuna(5, 40, true, "Status");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModel());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    private DefaultComboBoxModel getModel() {
        // findAll runs on the Spring bean, and the resulting list is turned into an array for the
        // combo model. The editor therefore offers the status objects themselves, and
        // DefaultCellEditor hands the chosen one to the table model's setValueAt.
        List<StatusLoteFabricacao> l = ((ServiceStatusLoteFabricacaoImpl) ConfApplicationContext.getBean(ServiceStatusLoteFabricacaoImpl.class)).findAll();
        return new DefaultComboBoxModel(l.toArray());
    }
}
