/*
 * Import listener for collaborator salary records. beforeSave only checks that every object is a
 * ColaboradorSalario. onSave does not use the generic save; it sends each record, one call per
 * object, to the salary service's salvarAtualizarFuncaoColaborador operation.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.ArrayList;
import java.util.List;

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Salary records of collaborators, saved as their screen saves them: each brings its collaborator
 * up to the latest record.
 */
public class ColaboradorSalarioImportBI extends ImportacaoBIListener {

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        checarEntidade(objects, ColaboradorSalario.class);
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            for (Object o : objects) {
                // Each call gets a fresh request context that carries the record under the
                // colaboradorSalario key. Records go in list order, so a service failure stops the
                // loop with the earlier records already sent, and it surfaces as an import
                // exception with the same message.
                ServiceFactory.getColaboradorSalarioService().execute(CoreRequestContext.newInstance().setAttribute("colaboradorSalario", o), "salvarAtualizarFuncaoColaborador");
            }
        } catch (ExceptionService ex) {
            throw new ExceptionImportacaoBI(ex.getMessage(), ex);
        }
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return "Importação Salários de Colaboradores";
    }
}
