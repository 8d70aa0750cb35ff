/*
 * Reads the stored settings of third-party services by service type, on top of the generic entity
 * service. get and getList run the same query ordered by identificador. get keeps only the first
 * row, and getOrThrow turns a null from get into ExceptionObjNotFound.
 */
package com.touchcomp.basementorservice.service.impl.configservicosterceiros;

import com.touchcomp.basementor.constants.enums.configservicosterceiros.EnumConstConfigServicosTerceiros;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceConfigServicosTerceirosImpl extends ServiceGenericEntityImpl<ConfigServicosTerceiros, Long> {

    /**
     * Gives the generic base the entity class it works on.
     */
    public ServiceConfigServicosTerceirosImpl() {
        super(ConfigServicosTerceiros.class);
    }

    /**
     * The settings of the third-party service; null when it has none.
     */
    public ConfigServicosTerceiros get(EnumConstConfigServicosTerceiros servico) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from ConfigServicosTerceiros c where c.tipoServico = :tipo order by c.identificador");
        // The row's tipoServico is compared with the enum's value, not its name.
        q.setParameter("tipo", servico.getValue());
        // With several settings of one type, the lowest identificador wins, and limiting the query
        // to one row keeps uniqueResult from failing.
        q.setMaxResults(1);
        return (ConfigServicosTerceiros) q.uniqueResult();
    }

    /**
     * The settings of the third-party service; refused when it has none.
     */
    public ConfigServicosTerceiros getOrThrow(EnumConstConfigServicosTerceiros servico) throws ExceptionObjNotFound {
        ConfigServicosTerceiros ret = get(servico);
        if (ret == null) {
            // The message names the enum constant, not its stored value.
            throw new ExceptionObjNotFound("Configuração de serviços de terceiros não encontrada: " + servico.name());
        }
        return ret;
    }

    /**
     * All the settings of the third-party service.
     */
    public List<ConfigServicosTerceiros> getList(EnumConstConfigServicosTerceiros servico) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from ConfigServicosTerceiros c where c.tipoServico = :tipo order by c.identificador");
        q.setParameter("tipo", servico.getValue());
        // Returns every row of the type, in the same order as the row get picks first.
        return q.list();
    }
}
