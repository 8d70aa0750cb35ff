package mentor.service.impl;

import com.touchcomp.basementor.model.vo.PlanoConta;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The chart of accounts. A code has ten digits: the five of its group and the five of its
 * sequence; a synthetic account's code is its group followed by zeros.
 */
public class ServicePlanoConta extends Service {

    private static final int TAMANHO_CODIGO = 10;

    /**
     * The account of the group "grupo" (its code padded with zeros to ten digits); fails when
     * there is none.
     */
    public PlanoConta findByGrupo(CoreRequestContext request) throws ExceptionService {
        String grupo = (String) request.getAttribute("grupo");
        List contas = CoreBdUtil.getInstance().getSession()
                .createQuery("from PlanoConta p where p.codigo = :codigo")
                .setParameter("codigo", completarCodigo(grupo))
                .setMaxResults(1)
                .list();
        if (contas.isEmpty()) {
            throw new ExceptionService("Grupo " + grupo + " nao encontrado no plano de contas.");
        }
        return (PlanoConta) contas.get(0);
    }

    /**
     * The next free sequence (five digits) of the analytic accounts of the group "grupo".
     */
    public String findNextSequencial(CoreRequestContext request) {
        String grupo = (String) request.getAttribute("grupo");
        List<String> codigos = CoreBdUtil.getInstance().getSession()
                .createQuery("select p.codigo from PlanoConta p where p.codigo like :grupo")
                .setParameter("grupo", grupo + "%")
                .list();
        int maior = 0;
        for (String codigo : codigos) {
            String seq = codigo.substring(Math.min(grupo.length(), codigo.length()));
            if (seq.matches("\\d{1,9}")) {
                maior = Math.max(maior, Integer.parseInt(seq));
            }
        }
        return String.format("%0" + (TAMANHO_CODIGO - grupo.length()) + "d", maior + 1);
    }

    /**
     * Whether other accounts hang under the account "plano": codes that start with its code
     * without the trailing zeros when it is synthetic, or with its whole code otherwise.
     */
    public Boolean exiteContasDependentes(CoreRequestContext request) {
        PlanoConta plano = (PlanoConta) request.getAttribute("plano");
        if (plano == null || plano.getCodigo() == null) {
            return false;
        }
        String prefixo = plano.getCodigo().endsWith("00000")
                ? plano.getCodigo().replaceAll("0+$", "") : plano.getCodigo();
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(p) from PlanoConta p where p.codigo like :prefixo and p.identificador <> :id")
                .setParameter("prefixo", prefixo + "%")
                .setParameter("id", plano.getIdentificador() != null ? plano.getIdentificador() : -1L)
                .uniqueResult();
        return n != null && n.longValue() > 0;
    }

    /**
     * Sets the nature of operation "naturezaOP" on every account whose code starts with "codigo".
     */
    public Integer atualizarNatOPContas(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("update PlanoConta p set p.naturezaOperacaoPC = :natureza where p.codigo like :codigo")
                .setParameter("natureza", request.getAttribute("naturezaOP"))
                .setParameter("codigo", ((String) request.getAttribute("codigo")).trim() + "%")
                .executeUpdate();
    }

    /**
     * Sets the classification "classificacao" on every account whose code starts with "codigo".
     */
    public Integer atualizarClassificacaoContas(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("update PlanoConta p set p.classificacaoPlanoConta = :classificacao where p.codigo like :codigo")
                .setParameter("classificacao", request.getAttribute("classificacao"))
                .setParameter("codigo", ((String) request.getAttribute("codigo")).trim() + "%")
                .executeUpdate();
    }

    /**
     * Moves the registration date of the accounts registered on "dataBase" to "dataAlt".
     */
    public Integer atualizarDataCadastroPC(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("update PlanoConta p set p.dataCadastro = :dataAlt where p.dataCadastro = :dataBase")
                .setParameter("dataAlt", (Date) request.getAttribute("dataAlt"))
                .setParameter("dataBase", (Date) request.getAttribute("dataBase"))
                .executeUpdate();
    }

    private static String completarCodigo(String grupo) {
        StringBuilder sb = new StringBuilder(grupo == null ? "" : grupo.trim());
        while (sb.length() < TAMANHO_CODIGO) {
            sb.append('0');
        }
        return sb.toString();
    }
}
