/*
 * Reads IncidenciaIcms rows. One method returns all of them as maps. The other narrows the list by
 * the tax regime code found in the company tax options from StaticObjects.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IncidenciaIcms;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class IncidenciaIcmsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IncidenciaIcms.class;
    }
    
    public Object findIncidenciaIcmsSincronizacaoDadosCupom() {
        String hql = "select un.identificador as ID_INCIDENCIA_ICMS, un.codigo as CODIGO, un.descricao as DESCRICAO from IncidenciaIcms un";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        // Each row becomes a map keyed by the HQL aliases ID_INCIDENCIA_ICMS, CODIGO and
        // DESCRICAO.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public Object getIncidenciasIcmsCte() {
        // Regime codes 1 and 2 get only the incidence with code "090". Any other regime gets codes
        // "000", "040", "041", "051", "060" and "090". Codes are compared as three-digit strings,
        // so the leading zeros must match.
        if ((StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo().intValue() == 1)
                || (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo().intValue() == 2)) {
            String hql = "from IncidenciaIcms i where i.codigo = :icms90";
            Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
            q.setString("icms90", "090");
            return q.list();
        } else {
            String hql = "from IncidenciaIcms i where i.codigo = :icms00 or i.codigo = :icms40 or i.codigo = :icms41 or i.codigo = :icms51 or i.codigo = :icms60 or i.codigo = :icms90";
            Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
            q.setString("icms00", "000");
            q.setString("icms40", "040");
            q.setString("icms41", "041");
            q.setString("icms51", "051");
            q.setString("icms60", "060");
            q.setString("icms90", "090");
            return q.list();
        }
    }
}
