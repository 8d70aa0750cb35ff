/*
 * Unlike the entity-specific listeners, this one lets objects of any class, mixed or not, reach
 * onSave and the generic save unchecked.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.ArrayList;
import java.util.List;

import mentorcore.exceptions.ExceptionImportacaoBI;

/**
 * The conventional import: the objects read are saved as they are, with no parameters.
 */
public class DefaultListenerImportacaoBI extends ImportacaoBIListener {

    /**
     * No entity check or company fill happens here, so a batch of the wrong entity is not caught
     * at this stage.
     */
    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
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
        return "Padrão";
    }
}
