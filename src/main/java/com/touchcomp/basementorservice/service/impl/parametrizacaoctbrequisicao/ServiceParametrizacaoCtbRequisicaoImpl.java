/*
 * Finds the requisition accounting settings of a company group. A setting applies to a product
 * when it names the product itself, or when it names the product's sub-species, each through a
 * separate link entity. getAll returns every such setting regardless of its nature or active flag.
 * get narrows the search to one requisition nature and active settings and returns the first.
 * getOrThrow turns a missing result from get into an ExceptionParamCtbRequisicao.
 */
package com.touchcomp.basementorservice.service.impl.parametrizacaoctbrequisicao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceParametrizacaoCtbRequisicaoImpl extends ServiceGenericEntityImpl<ParametrizacaoCtbRequisicao, Long> {

    public ServiceParametrizacaoCtbRequisicaoImpl() {
        super(ParametrizacaoCtbRequisicao.class);
    }

    /**
     * The requisition accounting settings of the company's group that name the product, directly
     * or through its subspecies.
     */
    public List<ParametrizacaoCtbRequisicao> getAll(Produto produto, Empresa empresa) {
        // Either exists subquery is enough. distinct keeps a setting that names both the product
        // and its sub-species from appearing twice.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "select distinct p from ParametrizacaoCtbRequisicao p"
                + " where p.grupoEmpresa = :grupo"
                + " and (exists (select pp from ParametrizacaoCtbProduto pp"
                + "          where pp.parametrizacaoCtbRequisicao = p and pp.produto = :produto)"
                + "   or exists (select ps from ParametrizacaoCtbSubEspecie ps"
                + "          where ps.parametrizacaoCtbRequisicao = p and ps.subEspecie = :subEspecie))"
                + " order by p.identificador");
        // The group comes from the company, so a null empresa or a company without a group fails
        // or matches nothing.
        q.setParameter("grupo", empresa.getGrupoEmpresa());
        q.setParameter("produto", produto);
        q.setParameter("subEspecie", produto.getSubEspecie());
        return q.list();
    }

    /**
     * The first active setting of the group for the requisition nature that names the product,
     * directly or through its subspecies; null when there is none.
     */
    public ParametrizacaoCtbRequisicao get(GrupoEmpresa grupoEmpresa, Produto produto, NaturezaRequisicao naturezaRequisicao) {
        // Unlike getAll, this query filters by nature and by the active flag, and it needs no
        // distinct because only the first row is kept.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "select p from ParametrizacaoCtbRequisicao p"
                + " where p.grupoEmpresa = :grupo and p.naturezaRequisicao = :natureza and p.ativo = :ativo"
                + " and (exists (select pp from ParametrizacaoCtbProduto pp"
                + "          where pp.parametrizacaoCtbRequisicao = p and pp.produto = :produto)"
                + "   or exists (select ps from ParametrizacaoCtbSubEspecie ps"
                + "          where ps.parametrizacaoCtbRequisicao = p and ps.subEspecie = :subEspecie))"
                + " order by p.identificador");
        q.setParameter("grupo", grupoEmpresa);
        q.setParameter("natureza", naturezaRequisicao);
        // The active flag is bound as a short 1, the value an active setting stores.
        q.setParameter("ativo", (short) 1);
        q.setParameter("produto", produto);
        q.setParameter("subEspecie", produto.getSubEspecie());
        // With several matching settings, the one with the lowest identifier wins.
        q.setMaxResults(1);
        List<ParametrizacaoCtbRequisicao> ret = q.list();
        return ret.isEmpty() ? null : ret.get(0);
    }

    /**
     * As get, refused when there is no setting.
     */
    public ParametrizacaoCtbRequisicao getOrThrow(GrupoEmpresa grupoEmpresa, Produto produto, NaturezaRequisicao naturezaRequisicao)
            throws ExceptionParamCtbRequisicao {
        ParametrizacaoCtbRequisicao ret = get(grupoEmpresa, produto, naturezaRequisicao);
        if (ret == null) {
            // The message joins the toString text of the product and the nature so the user can
            // see which pair has no setting.
            throw new ExceptionParamCtbRequisicao("Não existe parametrização contábil de requisição ativa para o produto "
                    + produto + " e a natureza " + naturezaRequisicao + ".");
        }
        return ret;
    }
}
