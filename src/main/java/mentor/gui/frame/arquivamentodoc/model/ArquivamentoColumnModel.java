/*
 * Builds the three-column layout for the archiving records table: identifier, description, and a
 * type column. Type cells are edited through a combo box filled with the active archiving types.
 * Column indices 0 to 2 are the ones the records table model answers in getValueAt.
 */
package mentor.gui.frame.arquivamentodoc.model;

import com.touchcomp.basementor.constants.enums.statusobjeto.EnumConstStatusObjeto;
import com.touchcomp.basementor.model.vo.TipoArquivamentoDoc;
import com.touchcomp.basementorservice.service.impl.tipoarquivamentodoc.ServiceTipoArquivamentoDocImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;

import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ArquivamentoColumnModel extends StandardColumnModel {

    public ArquivamentoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
        addColumn(getColuna());
    }

    /**
     * Asks the application context for the type service and queries it only if one is registered.
     * Otherwise the list stays empty and the combo box offers no choices.
     */
    private TableColumn getColuna() {
        List<TipoArquivamentoDoc> data = new LinkedList<TipoArquivamentoDoc>();

        if (Context.get(ServiceTipoArquivamentoDocImpl.class) != null) {
            data = ((ServiceTipoArquivamentoDocImpl) Context.get(ServiceTipoArquivamentoDocImpl.class))
                .getAllByStatus(EnumConstStatusObjeto.ATIVO);
        }

        TableColumn t = criaColuna(2, 30, true, "Tipo");
        ContatoComboBox c = new ContatoComboBox();

        c.setModel(new DefaultComboBoxModel(data.toArray()));
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

}
