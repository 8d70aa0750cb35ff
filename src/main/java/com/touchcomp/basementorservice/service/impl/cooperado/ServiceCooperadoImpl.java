/*
 * Looks up cooperated members either by their own identificador, given as text, or by their
 * client's code.
 */
package com.touchcomp.basementorservice.service.impl.cooperado;

import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceCooperado;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceCooperadoImpl extends ServiceGenericEntityImpl<Cooperado, Long> implements ServiceCooperado {

    public ServiceCooperadoImpl() {
        super(Cooperado.class);
    }

    @Override
    public Cooperado findCooperadoPorCodigo(String codigo) {
        // The code is taken as the identificador; text that isn't a whole number returns null
        // without a lookup.
        Long id = toLong(codigo);
        return id == null ? null : get(id);
    }

    @Override
    public Cooperado findCooperadoPorCodigoCliente(String codCliente) {
        // Null or blank codes return null, and the code is trimmed before the comparison.
        String codigo = codCliente != null ? codCliente.trim() : "";
        if (codigo.isEmpty()) {
            return null;
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from Cooperado c where c.cliente.codigoCliente = :codigo order by c.identificador");
        q.setParameter("codigo", codigo);
        // The lowest identificador wins when several members share the client code.
        q.setMaxResults(1);
        return (Cooperado) q.uniqueResult();
    }

    /**
     * Parses the trimmed text as a Long: " 42 " gives 42, while null, "4a" or a value beyond the
     * Long range gives null.
     */
    private static Long toLong(String codigo) {
        if (codigo == null) {
            return null;
        }
        try {
            return Long.valueOf(codigo.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
