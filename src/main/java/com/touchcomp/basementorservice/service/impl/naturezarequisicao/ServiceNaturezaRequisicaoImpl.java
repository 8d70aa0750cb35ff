/*
 * Finds the requisition natures that active accounting parametrizations of a company group assign
 * to a product. An assignment is made either by linking the product itself or by linking its
 * subspecies. get runs the query, and the other methods wrap it to throw on an empty result or to
 * pick the first element.
 */
package com.touchcomp.basementorservice.service.impl.naturezarequisicao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceNaturezaRequisicaoImpl extends ServiceGenericEntityImpl<NaturezaRequisicao, Long> {

    public ServiceNaturezaRequisicaoImpl() {
        super(NaturezaRequisicao.class);
    }

    /**
     * The requisition natures that an active accounting setting of the group gives to the product,
     * named directly or through its subspecies.
     */
    public List<NaturezaRequisicao> get(Produto produto, GrupoEmpresa grupoEmpresa) {
        // distinct collapses a nature given by several parametrizations. A parametrization counts
        // when either the product link or the subspecies link exists, and ativo must equal 1.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "select distinct p.naturezaRequisicao from ParametrizacaoCtbRequisicao p"
                + " where p.grupoEmpresa = :grupo and p.ativo = :ativo and p.naturezaRequisicao is not null"
                + " and (exists (select pp from ParametrizacaoCtbProduto pp"
                + "          where pp.parametrizacaoCtbRequisicao = p and pp.produto = :produto)"
                + "   or exists (select ps from ParametrizacaoCtbSubEspecie ps"
                + "          where ps.parametrizacaoCtbRequisicao = p and ps.subEspecie = :subEspecie))");
        q.setParameter("grupo", grupoEmpresa);
        q.setParameter("ativo", (short) 1);
        q.setParameter("produto", produto);
        // The subspecies is bound as it is; when it is null, the equality matches nothing, so only
        // direct product links count.
        q.setParameter("subEspecie", produto.getSubEspecie());
        return q.list();
    }

    /**
     * Turns an empty result into an exception naming the product's identifier and name, so a
     * returned list always has at least one element.
     */
    public List<NaturezaRequisicao> getOrThrow(Produto produto, GrupoEmpresa grupoEmpresa) throws ExceptionParamCtbRequisicao {
        List<NaturezaRequisicao> ret = get(produto, grupoEmpresa);
        if (ret.isEmpty()) {
            throw new ExceptionParamCtbRequisicao("Não existe parametrização contábil de requisição ativa para o produto "
                    + produto.getIdentificador() + " - " + produto.getNome() + ".");
        }
        return ret;
    }

    /**
     * Resolves the company to its group and delegates.
     */
    public List<NaturezaRequisicao> getOrThrow(Produto produto, Empresa empresa) throws ExceptionParamCtbRequisicao {
        return getOrThrow(produto, empresa.getGrupoEmpresa());
    }

    /**
     * The query has no ordering, so when several natures match, the first is whichever the
     * database returns first; null when none match.
     */
    public NaturezaRequisicao getFirst(Produto produto, GrupoEmpresa grupoEmpresa) {
        List<NaturezaRequisicao> ret = get(produto, grupoEmpresa);
        return ret.isEmpty() ? null : ret.get(0);
    }

    /**
     * Throws instead of returning null when nothing matches.
     */
    public NaturezaRequisicao getFirstOrThrow(Produto produto, Empresa empresa) throws ExceptionParamCtbRequisicao {
        return getOrThrow(produto, empresa).get(0);
    }
}
