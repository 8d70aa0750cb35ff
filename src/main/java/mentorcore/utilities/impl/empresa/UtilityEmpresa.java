package mentorcore.utilities.impl.empresa;

import com.touchcomp.basementor.model.vo.Empresa;

import mentorcore.database.mentor.CoreBdUtil;

public class UtilityEmpresa {

    /**
     * No company field marks agribusiness; a company is taken as one when it issues agronomic
     * prescriptions (has any).
     */
    public boolean isEmpresaAgronegocio(Empresa empresa) {
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(r) from ReceitaAgronomica r where r.empresa = :empresa")
                .setParameter("empresa", empresa)
                .uniqueResult();
        return n != null && n > 0;
    }
}
