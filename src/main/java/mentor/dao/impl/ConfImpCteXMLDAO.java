package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConfImpCteXML;
import com.touchcomp.basementor.model.vo.ConfigImpCteXMLCompFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.query.Query;

public class ConfImpCteXMLDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConfImpCteXML.class;
    }

    /**
     * The first freight component setting, for the XML component of that name, of a CT-e XML
     * import configuration of the taker that holds one of the plates or no vehicle; or null.
     */
    public ConfigImpCteXMLCompFrete getConfiguracaoImpCteXML(List<String> placas, String xNome, UnidadeFatCliente tomador) {
        return find(placas, xNome, tomador);
    }

    /**
     * As above, whatever the component's name in the XML.
     */
    public ConfigImpCteXMLCompFrete getConfiguracaoImpCteXML(List<String> placas, UnidadeFatCliente tomador) {
        return find(placas, null, tomador);
    }

    private ConfigImpCteXMLCompFrete find(List<String> placas, String xNome, UnidadeFatCliente tomador) {
        boolean porPlaca = placas != null && !placas.isEmpty();
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select c from ConfigImpCteXMLCompFrete c join c.confImpCteXML f"
                + " where f.unidadeFatCliente = :tomador"
                + (xNome != null ? " and c.nomeCompXml = :xNome" : "")
                + " and (f.veiculos is empty"
                + (porPlaca ? " or exists (select v from ConfImpCteXML f2 join f2.veiculos v where f2 = f and v.placa in (:placas))" : "")
                + ") order by c.identificador");
        q.setParameter("tomador", tomador);
        if (xNome != null) {
            q.setParameter("xNome", xNome);
        }
        if (porPlaca) {
            q.setParameterList("placas", placas);
        }
        q.setMaxResults(1);
        return (ConfigImpCteXMLCompFrete) q.uniqueResult();
    }
}
