/*
 * Defines the thirteen columns of the subdivision table in the production planning screen, plus
 * two private combo editors for its roteiro and formulation columns. Each editor takes the row's
 * SubdivisaoOSProdLinhaProd from the ContatoTable and asks a service for the options tied to that
 * row's grade color. It then installs them as a fresh combo model and reselects the current cell
 * value. The inner editors share their names with the public ones in the tableeditor package,
 * which read ItemPlanProducaoOSLinProd rows instead; the columns built here use the inner ones.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.gradeformulaproduto.ServiceGradeFormulaProdutoImpl;
import com.touchcomp.basementorservice.service.impl.roteiroproducao.ServiceRoteiroProducaoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.StaticObjects;

public class SubOSPlanProdLinColumnModel extends StandardColumnModel {

    /**
     * Static logger of the outer class; each inner editor declares its own instance field with the
     * same name, which hides this one inside it.
     */
    protected static final TLogger logger = TLogger.get(SubOSPlanProdLinColumnModel.class);

    public SubOSPlanProdLinColumnModel() {

        // Indexes 0 to 12 map to model columns in the order listed, each built with width 15 and
        // the same flag.
        addColumn(criaColuna(0, 15, true, "Subos"));
        addColumn(criaColuna(1, 15, true, "Id."));
        addColumn(criaColuna(2, 15, true, "Cod. Aux"));
        addColumn(criaColuna(3, 15, true, "Produto"));
        addColumn(criaColuna(4, 15, true, "Previsão"));
        addColumn(criaColuna(5, 15, true, "Lote Fab"));
        addColumn(criaColuna(6, 15, true, "Data Fab."));
        addColumn(criaColuna(7, 15, true, "Data Venc."));

        // Index 8 reuses one variable for the roteiro and formulation columns; each column must be
        // added before the variable is reassigned.
        TableColumn col = criaColuna(8, 15, true, "Roteiro");
        col.setCellEditor(new RoteiroProdLinProdTableCellEditor(new ContatoComboBox()));
        addColumn(col);

        col = criaColuna(9, 15, true, "Formulação");
        col.setCellEditor(new FormulaGradeCorTableCellEditor(new ContatoComboBox()));
        addColumn(col);

        // Both quantity columns edit through numeric text fields, one instance per column.
        addColumn(criaColuna(10, 15, true, "Qtd Ref.", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(11, 15, true, "Qtd", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(12, 15, true, "Obs"));
    }

    private class RoteiroProdLinProdTableCellEditor extends DefaultCellEditor {

        private TLogger logger = TLogger.get(this.getClass());

        public RoteiroProdLinProdTableCellEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            // The superclass call already loads the value into the combo, but the model is
            // replaced right after, so the value is selected again below.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // Assumes a ContatoTable whose row objects are subdivisions; any other table or row
            // type fails the cast.
            SubdivisaoOSProdLinhaProd it = (SubdivisaoOSProdLinhaProd) ((ContatoTable) table).getObject(row);
            combo.setModel(getModel(it));
            combo.getModel().setSelectedItem(value);
            return combo;
        }

        private ComboBoxModel getModel(SubdivisaoOSProdLinhaProd it) {
            try {
                Empresa empresa = null;
                // When the PCP option equals 1 the search is limited to the logged company; any
                // other value passes null as the company.
                if (StaticObjects.getOpcoesPCP().getFiltrarRoteiroProducaoPorEmpresa().equals((short) 1)) {
                    empresa = StaticObjects.getLogedEmpresa();
                }
                // Roteiros come from the subdivision's own grade color, not from the parent
                // order's.
                List roteiros = ((ServiceRoteiroProducaoImpl) Context.get(ServiceRoteiroProducaoImpl.class)).findRoteirosProdAtivosEntidade(it.getGradeCor(), empresa);
                return new DefaultComboBoxModel(roteiros.toArray());
            } catch (Exception ex) {
                // Any failure, including a missing PCP option, is logged and leaves the combo
                // empty instead of breaking the edit.
                logger.error(ex.getClass(), ex);
                return new DefaultComboBoxModel();
            }
        }

    }

    private class FormulaGradeCorTableCellEditor extends DefaultCellEditor {

        private TLogger logger = TLogger.get(this.getClass());

        public FormulaGradeCorTableCellEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // Same row lookup and cast rule as the roteiro editor above.
            SubdivisaoOSProdLinhaProd it = (SubdivisaoOSProdLinhaProd) ((ContatoTable) table).getObject(row);
            combo.setModel(getModel(it));
            combo.getModel().setSelectedItem(value);
            return combo;
        }

        private ComboBoxModel getModel(SubdivisaoOSProdLinhaProd it) {
            try {
                // Formulation choices depend only on the grade color, with no company filter.
                List grades = ((ServiceGradeFormulaProdutoImpl) Context.get(ServiceGradeFormulaProdutoImpl.class)).getGradesFormulasAtivos(it.getGradeCor());
                return new DefaultComboBoxModel(grades.toArray());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                return new DefaultComboBoxModel();
            }
        }

    }
}
