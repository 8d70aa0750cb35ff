/*
 * Loads every active ICMS ST rule through the Hibernate session and returns the first one that
 * fits the item, throwing when none fits. find runs the query and raises the error, and filtrar
 * does the matching over the list it is given. Rules are tried in the order the query returns
 * them, with no ordering requested, so when several match, the one returned follows that order.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSSTItem;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;

/**
 * Finds the ICMS ST rule (ST rate and MVA margin) of an item among the active
 * ModeloFiscalICMSSTItem rows: by the product's ST category when the options say so, else by its
 * NCM; a list left empty on the rule means "any".
 */
class PesquisaModeloFiscalICMSST {

    static ModeloFiscalICMSSTItem find(Produto produto, IncidenciaIcms incidencia, CategoriaSt categoria, String cnae,
            Short contribuinteEstado, Short usarCategoriaST, Short consumidorFinal) throws ExceptionCategoriaSTNotFound {
        // A rule counts as active when inativo is null or anything other than 1.
        List<ModeloFiscalICMSSTItem> regras = CoreBdUtil.getInstance().getSession()
                .createQuery("from ModeloFiscalICMSSTItem m where m.inativo is null or m.inativo <> :sim")
                .setParameter("sim", (short) 1).list();
        ModeloFiscalICMSSTItem regra = filtrar(regras, produto, incidencia, categoria, cnae, contribuinteEstado, usarCategoriaST, consumidorFinal);
        // The message names the category or the NCM, following the same usarCategoriaST switch as
        // the match.
        if (regra == null) {
            throw new ExceptionCategoriaSTNotFound("Nenhum modelo fiscal de ICMS ST encontrado para o produto " + produto
                    + (ToolMethods.isAffirmative(usarCategoriaST) ? " na categoria ST " + categoria : " com o NCM " + produto.getNcm()));
        }
        return regra;
    }

    static ModeloFiscalICMSSTItem filtrar(List<ModeloFiscalICMSSTItem> regras, Produto produto, IncidenciaIcms incidencia, CategoriaSt categoria,
            String cnae, Short contribuinteEstado, Short usarCategoriaST, Short consumidorFinal) {
        for (ModeloFiscalICMSSTItem m : regras) {
            // The product side must match positively. With usarCategoriaST affirmative, the rule's
            // category list must contain the category; otherwise its NCM list must contain the
            // product's NCM. A null on either side fails.
            boolean produtoConfere = ToolMethods.isAffirmative(usarCategoriaST)
                    ? categoria != null && m.getCategoriaST() != null && m.getCategoriaST().contains(categoria)
                    : produto.getNcm() != null && m.getNcms() != null && m.getNcms().contains(produto.getNcm());
            // The remaining criteria pass when the rule leaves them empty or null. For example, a
            // rule with no CNAEs accepts any cnae, including null.
            if (produtoConfere
                    && (vazia(m.getIncidenciaIcms()) || m.getIncidenciaIcms().contains(incidencia))
                    && (vazia(m.getCnaes()) || contemCnae(m.getCnaes(), cnae))
                    && (m.getContribuinteEstado() == null || m.getContribuinteEstado().equals(contribuinteEstado))
                    && (m.getConsumidorFinal() == null || m.getConsumidorFinal().equals(consumidorFinal))) {
                return m;
            }
        }
        return null;
    }

    private static boolean vazia(List lista) {
        return lista == null || lista.isEmpty();
    }

    /**
     * Matches by exact code. A null cnae matches no entry, because each code is checked for null
     * before equals.
     */
    private static boolean contemCnae(List<CNAE> cnaes, String cnae) {
        for (CNAE c : cnaes) {
            if (c.getCodigo() != null && c.getCodigo().equals(cnae)) {
                return true;
            }
        }
        return false;
    }
}
