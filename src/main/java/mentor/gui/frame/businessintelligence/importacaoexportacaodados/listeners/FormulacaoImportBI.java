/*
 * Import listener for product formula grids (GradeFormulaProduto). beforeSave rejects the batch if
 * any object is of another class, and the error names this listener and the class that was read.
 * onSave saves the objects unchanged through the generic save, and no parameters are requested.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;

import java.util.ArrayList;
import java.util.List;

import mentorcore.exceptions.ExceptionImportacaoBI;

public class FormulacaoImportBI extends ImportacaoBIListener {

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        checarEntidade(objects, GradeFormulaProduto.class);
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        salvarObjetos(objects);
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return "Importação Formulações de Produtos";
    }
}
