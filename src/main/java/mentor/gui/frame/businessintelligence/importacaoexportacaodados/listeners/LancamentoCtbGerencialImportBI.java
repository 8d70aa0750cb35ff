/*
 * Import listener for managerial accounting entries. beforeSave checks that every object is a
 * LancamentoCtbGerencial and sets the company passed in on each entry read without a company.
 * onSave then saves the entries with the generic save, and no parameters are asked for.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;

import java.util.ArrayList;
import java.util.List;

import mentorcore.exceptions.ExceptionImportacaoBI;

public class LancamentoCtbGerencialImportBI extends ImportacaoBIListener {

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        checarEntidade(objects, LancamentoCtbGerencial.class);
        for (Object o : objects) {
            // An entry that already has a company, such as one set by the file, keeps it.
            if (((LancamentoCtbGerencial) o).getEmpresa() == null) {
                ((LancamentoCtbGerencial) o).setEmpresa(empresa);
            }
        }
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
        return "Importação Lançamentos Contábeis Gerenciais";
    }
}
