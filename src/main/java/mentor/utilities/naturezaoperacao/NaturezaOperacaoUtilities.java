/*
 * Each public finder fixes a set of entradaSaida kind codes, and for CT-e also a document model
 * code, and hands them to procurar, which builds one HQL query on the current session and returns
 * its rows. Rows are active natures of those kinds that either have no company or belong to a
 * company in the given company's group, sorted by description. Any runtime failure, including a
 * null empresa, comes back as ExceptionService.
 */
package mentor.utilities.naturezaoperacao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;

import java.util.Arrays;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;

/**
 * The active operation natures of the company's group, by kind. Kinds (NaturezaOperacao.entradaSaida):
 * 0 entrada, 1 faturamento saída, 2 faturamento entrada.
 */
public class NaturezaOperacaoUtilities {

    /**
     * Matched against n.modeloDocFiscal.codigo, so only procurarNatOpCte narrows the search by
     * model.
     */
    private static final String MODELO_CTE = "57";

    public static List<NaturezaOperacao> procurarNatOpEntAtiva(Empresa empresa) throws ExceptionService {
        return procurar(empresa, null, (short) 0);
    }

    public static List<NaturezaOperacao> procurarNatOpSaidaAtiva(Empresa empresa) throws ExceptionService {
        return procurar(empresa, null, (short) 1);
    }

    public static List<NaturezaOperacao> procurarNatOpFatEntradaAtiva(Empresa empresa) throws ExceptionService {
        return procurar(empresa, null, (short) 2);
    }

    public static List<NaturezaOperacao> procurarNatOpFatSaidaEntAtiva(Empresa empresa) throws ExceptionService {
        return procurar(empresa, null, (short) 1, (short) 2);
    }

    /**
     * The active natures whose fiscal document model is the CT-e's (57).
     */
    public static List<NaturezaOperacao> procurarNatOpCte(Empresa empresa) throws ExceptionService {
        return procurar(empresa, MODELO_CTE, (short) 0, (short) 1, (short) 2);
    }

    private static List<NaturezaOperacao> procurar(Empresa empresa, String modeloDocFiscal, Short... entradaSaida)
            throws ExceptionService {
        try {
            // The left join keeps natures with no company, which the e is null test then admits
            // alongside those of the group.
            Query q = CoreBdUtil.getInstance().getSession().createQuery(
                    "select n from NaturezaOperacao n left join n.empresa e"
                    + " where n.ativo = :sim and n.entradaSaida in (:entradaSaida)"
                    + " and (e is null or e.grupoEmpresa = :grupo)"
                    + (modeloDocFiscal != null ? " and n.modeloDocFiscal.codigo = :modelo" : "")
                    + " order by n.descricao");
            q.setParameter("sim", (short) 1);
            q.setParameterList("entradaSaida", Arrays.asList(entradaSaida));
            q.setParameter("grupo", empresa.getGrupoEmpresa());
            // Bound only when the model clause was appended above; both tests must stay alike, or
            // the query has an unbound or unknown parameter.
            if (modeloDocFiscal != null) {
                q.setParameter("modelo", modeloDocFiscal);
            }
            return q.list();
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao pesquisar as naturezas de operação: " + ex.getMessage(), ex);
        }
    }
}
