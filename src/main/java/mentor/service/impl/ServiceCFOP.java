package mentor.service.impl;

import java.util.Arrays;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * Reads the CFOPs offered by the fiscal model screens. The direction comes from the code's first
 * digit: 1, 2 and 3 are incoming, 5, 6 and 7 outgoing ("entSai" 0 = incoming, 1 = outgoing, any
 * other value = all).
 */
public class ServiceCFOP extends Service {

    public List findCfops(CoreRequestContext request) {
        return query("from Cfop c", (Short) request.getAttribute("entSai")).list();
    }

    /**
     * The codes and descriptions, each a map with the keys CODIGO and DESCRICAO.
     */
    public List findCodigosDescricaoCfop(CoreRequestContext request) {
        return query("select new map(c.codigo as CODIGO, c.descricao as DESCRICAO) from Cfop c", (Short) request.getAttribute("entSai")).list();
    }

    /**
     * The outgoing transport service CFOPs (x.351 to x.360), those a CT-e is issued with.
     */
    public List findCfopCTe(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Cfop c where c.codigo between :estadualIni and :estadualFim or c.codigo between :interestadualIni and :interestadualFim or c.codigo between :exteriorIni and :exteriorFim order by c.codigo")
                .setParameter("estadualIni", "5351")
                .setParameter("estadualFim", "5360")
                .setParameter("interestadualIni", "6351")
                .setParameter("interestadualFim", "6360")
                .setParameter("exteriorIni", "7351")
                .setParameter("exteriorFim", "7360")
                .list();
    }

    private Query query(String select, Short entSai) {
        List<String> digitos = null;
        if (entSai != null && entSai == 0) {
            digitos = Arrays.asList("1", "2", "3");
        } else if (entSai != null && entSai == 1) {
            digitos = Arrays.asList("5", "6", "7");
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(select
                + (digitos != null ? " where substring(c.codigo, 1, 1) in (:digitos)" : "") + " order by c.codigo");
        if (digitos != null) {
            q.setParameterList("digitos", digitos);
        }
        return q;
    }
}
