/*
 * The finders' default display: the identifier is read by reflection, the name comes from
 * toString, the identifier label is fixed and the entity label is the class name split into words.
 */
package mentor.gui.components.swing.entityfinder;

import java.lang.reflect.Method;

import mentorcore.exceptions.ExceptionService;

/**
 * Shows an entity by its identifier (getIdentificador) and its toString; the labels come from the
 * entity class' name ("UnidadeFatCliente" gives "Unidade Fat Cliente").
 */
public class ObjectToScreenDefaultImp implements ObjectToScreenInterface {

    @Override
    public String getIdString(Object object) throws ExceptionService {
        if (object == null) {
            return null;
        }
        try {
            // getMethod finds only public methods, inherited ones included. A missing getter, or
            // one that throws, becomes an ExceptionService.
            Method m = object.getClass().getMethod("getIdentificador");
            Object id = m.invoke(object);
            return id == null ? null : id.toString();
        } catch (ReflectiveOperationException ex) {
            throw new ExceptionService("A entidade " + object.getClass().getSimpleName() + " não tem identificador.", ex);
        }
    }

    @Override
    public String getNameString(Object object) throws ExceptionService {
        return object == null ? null : object.toString();
    }

    @Override
    public String getLabelIdString(Class voClass) throws ExceptionService {
        return "Id./ Código";
    }

    @Override
    public String getLabelNameEntityString(Class voClass) throws ExceptionService {
        if (voClass == null) {
            throw new ExceptionService("Classe da entidade não informada.");
        }
        // A space goes in before each capital that follows a lowercase letter or digit, so runs of
        // capitals stay together: "NFCeItem" gives "NFCe Item".
        return voClass.getSimpleName().replaceAll("([a-z0-9])([A-Z])", "$1 $2");
    }
}
