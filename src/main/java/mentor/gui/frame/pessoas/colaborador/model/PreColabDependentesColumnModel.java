/*
 * Builds the six columns of a dependents table: identifier, name, birth date, CPF, income-tax
 * declaration flag and dependent type. The dependent-type column gets a combo-box editor listing
 * the records returned by the service's findAll when the model is constructed.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementorservice.service.impl.esoctipodependente.ServiceEsocTipoDependenteImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class PreColabDependentesColumnModel extends StandardColumnModel {

    public PreColabDependentesColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 80, true, "Nome"));
        addColumn(criaColuna(2, 80, true, "Data Nascimento"));
        addColumn(criaColuna(3, 80, true, "CPF"));
        addColumn(criaColuna(4, 80, true, "Declara IR?"));
        addColumn(getColunaTipoDependente(5));
    }

    private TableColumn getColunaTipoDependente(int i) {
        TableColumn t = criaColuna(i, 80, true, "Tipo Dependente");
        // ConfApplicationContext must be able to supply this service bean when the model is built.
        // The combo box keeps the array made from that one findAll call.
        ServiceEsocTipoDependenteImpl tipoDep = (ServiceEsocTipoDependenteImpl) ConfApplicationContext.getBean(ServiceEsocTipoDependenteImpl.class);
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(tipoDep.findAll().toArray())));
        return t;
    }

}
