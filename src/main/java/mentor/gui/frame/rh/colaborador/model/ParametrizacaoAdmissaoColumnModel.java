package mentor.gui.frame.rh.colaborador.model;

import com.touchcomp.basementor.model.vo.TipoEventoAdmissao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoShortTextField;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

/**
 * Columns of ParametrizacaoAdmissaoTableModel, in its order; the admission event type is picked
 * from a combo box and the month typed in a field that gives the model its Short.
 */
public class ParametrizacaoAdmissaoColumnModel extends StandardColumnModel {

    public ParametrizacaoAdmissaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Evento"));
        addColumn(criaColuna(2, 15, true, "Tipo"));
        addColumn(getColunaTipoEventoAdmissao(3));
        addColumn(criaColuna(4, 10, true, "Mês", new ContatoShortTextField()));
    }

    private TableColumn getColunaTipoEventoAdmissao(int i) {
        TableColumn t = criaColuna(i, 25, true, "Tipo Evento Admissão");
        try {
            t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(new CoreBaseDAO(TipoEventoAdmissao.class).findAll().toArray())));
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
        return t;
    }
}
