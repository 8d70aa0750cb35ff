/*
 * Builds the thirteen-column layout for daily time-clock items. Twelve columns come from
 * criaColuna. Column 10 is built by hand so that its cells are edited through a combo box of
 * occurrence types loaded from the service layer when the model is constructed.
 */
package mentor.gui.frame.rh.integracoes.leituraponto.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ItemPontoColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(this.getClass());

    public ItemPontoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Data"));
        addColumn(criaColuna(1, 15, true, "Dia"));
        addColumn(criaColuna(2, 15, true, "Entrada"));
        addColumn(criaColuna(3, 15, true, "Saida"));
        addColumn(criaColuna(4, 15, true, "Entrada"));
        addColumn(criaColuna(5, 15, true, "Saida"));
        addColumn(criaColuna(6, 15, true, "Hs Trabalhadas"));
        addColumn(criaColuna(7, 15, true, "Hs a Trabalhar"));
        addColumn(criaColuna(8, 15, true, "Saldo Horas"));
        addColumn(criaColuna(9, 15, true, "Horas Noturnas"));
        addColumn(getOcorrencia());
        addColumn(criaColuna(11, 15, true, "Abonar"));
        addColumn(criaColuna(12, 15, true, "Informado"));
    }

    private TableColumn getOcorrencia() {
        // Model index 10 ties this column to the occurrence type that ItemPontoTableModel returns
        // for column 10.
        TableColumn tr = new TableColumn(10);
        try {
            // Fetches the occurrence types whose compoeApuracaoPonto equals 1, sorted by
            // identificador; only these are offered in the combo box.
            List lista = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOTipoOcorrenciaPonto(),
                    "compoeApuracaoPonto", (short) 1, 0, "identificador", true);
            tr.setHeaderValue("Tipo Ocorrencia");

            DefaultComboBoxModel d = new DefaultComboBoxModel(lista.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas de Descarregamento!");
        }
        return tr;
    }

}
