package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionImportacaoBI;

/**
 * What an import of data through a BI does with the objects read: checks them before they are
 * saved and saves them, with the parameters the user gave.
 */
public abstract class ImportacaoBIListener {

    public abstract void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI;

    public abstract void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI;

    public abstract List<ParametroImportacao> getParametrosImportacao();

    public <T> T getBean(Class<T> clazz) {
        return ConfApplicationContext.getBean(clazz);
    }

    /**
     * The parameter of the key given, or null.
     */
    public ParametroImportacao getParametroImportacao(List<ParametroImportacao> parametros, String key) {
        if (parametros != null) {
            for (ParametroImportacao p : parametros) {
                if (key.equals(p.getKey())) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * The value read converted to the type given (text as read, numbers, dates as dd/MM/yyyy);
     * null stays null and a value that doesn't convert fails with the message given.
     */
    public Object tryToConvert(Object value, Class type, String message) throws ExceptionImportacaoBI {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        String s = value.toString().trim();
        try {
            if (type == String.class) {
                return value.toString();
            }
            if (s.isEmpty()) {
                return null;
            }
            if (type == Long.class) {
                return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(s);
            }
            if (type == Integer.class) {
                return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(s);
            }
            if (type == Short.class) {
                return value instanceof Number ? ((Number) value).shortValue() : Short.valueOf(s);
            }
            if (type == Double.class) {
                return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(s.replace(",", "."));
            }
            if (type == Date.class) {
                return new SimpleDateFormat("dd/MM/yyyy").parse(s);
            }
        } catch (NumberFormatException | ParseException e) {
            throw new ExceptionImportacaoBI(message + " Valor inválido: " + value, e);
        }
        throw new ExceptionImportacaoBI(message + " Tipo não suportado: " + type.getSimpleName());
    }

    /**
     * Checks that every object read is of the entity that the listener imports.
     */
    public void checarEntidade(List<Object> objects, Class entidade) throws ExceptionImportacaoBI {
        for (Object o : objects) {
            if (!entidade.isInstance(o)) {
                throw new ExceptionImportacaoBI("Os dados a serem importados nao correspondem ao listener selecionado: "
                        + this + " importa " + entidade.getSimpleName() + " e o mapa leu " + (o == null ? "nada" : o.getClass().getSimpleName()) + ".");
            }
        }
    }

    /**
     * Saves the objects read as they are.
     */
    public void salvarObjetos(List<Object> objects) throws ExceptionImportacaoBI {
        try {
            for (Object o : objects) {
                CoreBaseDAO.GENERIC_DAO.saveOrUpdate(o);
            }
        } catch (Exception ex) {
            throw new ExceptionImportacaoBI(ex.getMessage(), ex);
        }
    }
}
