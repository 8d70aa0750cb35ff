package com.touchcomp.basementorservice.service.impl.naturezaoperacao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceNaturezaOperacaoImpl extends ServiceGenericEntityImpl<NaturezaOperacao, Long> {

    public ServiceNaturezaOperacaoImpl() {
        super(NaturezaOperacao.class);
    }

    /**
     * The active natures of the company's group marked as available in purchase needs.
     */
    public List<NaturezaOperacao> getNaturezasNecCompra(Empresa empresa) {
        return getNaturezasDisponiveis(empresa, "natOperacaoDispNecCompra");
    }

    /**
     * The active natures of the company's group marked as available in warehouse orders.
     */
    public List<NaturezaOperacao> getNaturezasPedAlmox(Empresa empresa) {
        return getNaturezasDisponiveis(empresa, "natOperacaoDispPedAlmox");
    }

    /**
     * Saves the nature with its NFCe availability; a fiscal model that holds it takes the option
     * from its natures when it is saved.
     */
    public NaturezaOperacao atualizaOpcaoDispNFCe(NaturezaOperacao naturezaOperacao) {
        return saveOrUpdate(naturezaOperacao);
    }

    private List<NaturezaOperacao> getNaturezasDisponiveis(Empresa empresa, String flag) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "select n from NaturezaOperacao n left join n.empresa e"
                + " where n.ativo = :sim and n." + flag + " = :sim"
                + " and (e is null or e.grupoEmpresa = :grupo)"
                + " order by n.descricao");
        q.setParameter("sim", (short) 1);
        q.setParameter("grupo", empresa.getGrupoEmpresa());
        return q.list();
    }
}
