package com.touchcomp.basementorservice.service.impl.grupoempresas;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceGrupoEmpresaImpl {

    /**
     * The companies of the group, by identifier.
     */
    public List<Empresa> getEmpresasGrupo(GrupoEmpresa grupoEmpresa) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from Empresa e where e.grupoEmpresa = :grupo order by e.identificador");
        q.setParameter("grupo", grupoEmpresa);
        return q.list();
    }

    /**
     * True when the company is a head office: the order part of its CNPJ (digits 9 to 12) is
     * 0001.
     */
    public boolean isEmpresaMatriz(Empresa empresa) {
        String cnpj = getCnpj(empresa);
        return cnpj.length() == 14 && cnpj.substring(8, 12).equals("0001");
    }

    /**
     * The head office of the company: the company of its group with the same CNPJ root whose
     * order is 0001; the company itself when it is one or none is found.
     */
    public Empresa getEmpresaMatriz(Empresa empresa) {
        if (isEmpresaMatriz(empresa) || empresa.getGrupoEmpresa() == null) {
            return empresa;
        }
        String cnpj = getCnpj(empresa);
        for (Empresa e : getEmpresasGrupo(empresa.getGrupoEmpresa())) {
            String c = getCnpj(e);
            if (isEmpresaMatriz(e) && cnpj.length() == 14 && c.substring(0, 8).equals(cnpj.substring(0, 8))) {
                return e;
            }
        }
        return empresa;
    }

    private String getCnpj(Empresa empresa) {
        if (empresa == null || empresa.getPessoa() == null || empresa.getPessoa().getComplemento() == null
                || empresa.getPessoa().getComplemento().getCnpj() == null) {
            return "";
        }
        return empresa.getPessoa().getComplemento().getCnpj().replaceAll("\\D", "");
    }
}
