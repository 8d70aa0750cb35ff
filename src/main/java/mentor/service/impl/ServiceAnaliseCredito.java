/*
 * Runs a credit check for a sale, for one client's person or for a whole group of people, and
 * turns the outcome into a result or an exception. Both entry points gather text problems through
 * a shared analysis of purchase enabling, overdue open receivables and credit limit. They give it
 * a query filter on the titles and a limit. The shared evaluation then returns TRUE when there is
 * no problem and otherwise acts on the financial options.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.Date;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionClienteInabilitado;
import mentorcore.exceptions.ExceptionClienteInabilitadoAviso;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;

/**
 * The credit analysis of a client (or of its group of people) before a sale: client enabled for
 * purchases, overdue receivable titles and credit limit. What a problem does follows
 * OpcoesFinanceiras.permitirVendaComDebito: 0 refuses (cause ExceptionClienteInabilitado), 1 warns
 * and 2 blocks the order for release (both with cause ExceptionClienteInabilitadoAviso, the
 * screens tell them apart), any other value lets it pass.
 */
public class ServiceAnaliseCredito extends Service {

    /**
     * Checks the client's own titles against its own limit; a client with no financial record
     * passes a null limit and is approved, since the analysis stops early.
     */
    public Object analisarCreditoCliente(CoreRequestContext request) throws ExceptionService {
        UnidadeFatCliente unidade = (UnidadeFatCliente) request.getAttribute("unidadeFatCliente");
        ClienteFinanceiro fin = unidade.getCliente().getFinanceiro();
        String problemas = analisar(request, fin, "t.pessoa = :filtro", unidade.getCliente().getPessoa(),
                fin != null ? fin.getLimiteCredito() : null);
        return avaliar(request, problemas);
    }

    /**
     * As analisarCreditoCliente, over the titles of all the people of the group and the sum of the
     * limits of its clients.
     */
    public Object analisarCreditoGrupoPessoas(CoreRequestContext request) throws ExceptionService {
        UnidadeFatCliente unidade = (UnidadeFatCliente) request.getAttribute("unidadeFatCliente");
        GrupoPessoas grupo = (GrupoPessoas) request.getAttribute("grupoPessoas");
        ClienteFinanceiro fin = unidade.getCliente().getFinanceiro();
        // The group limit is the sum over the group's clients; sum gives null when no client
        // matches, and a null limit skips the limit check.
        Double limite = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(c.financeiro.limiteCredito) from Cliente c where c.pessoa.grupoPessoas = :grupo")
                .setParameter("grupo", grupo)
                .uniqueResult();
        String problemas = analisar(request, fin, "t.pessoa.grupoPessoas = :filtro", grupo, limite);
        return avaliar(request, problemas);
    }

    private String analisar(CoreRequestContext request, ClienteFinanceiro fin, String filtro, Object valorFiltro, Double limite) {
        Short verificaLimite = (Short) request.getAttribute("verificaLimiteCredito");
        // The check runs only when the request asks for it with 1, the client has financial data
        // and is not marked to skip evaluation; otherwise no problem is reported.
        if (verificaLimite == null || verificaLimite != 1 || fin == null
                || (fin.getNaoAvaliarFinanceiro() != null && fin.getNaoAvaliarFinanceiro() == 1)) {
            return null;
        }
        OpcoesFinanceiras op = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
        StringBuilder problemas = new StringBuilder();
        if (fin.getHabilParaCompra() != null && fin.getHabilParaCompra() != 1) {
            problemas.append("Cliente não habilitado para compras.\n");
        }

        // overdue: past the due date (or the base due date) plus the days of tolerance
        String campoData = op.getTipoDataAnaliseCredito() != null && op.getTipoDataAnaliseCredito() == 1
                ? "t.dataVencimentoBase" : "t.dataVencimento";
        // A title is overdue when its date is before today minus the tolerance days: with 3 days
        // of tolerance, a title due four days ago is overdue and one due three days ago is not.
        int tolerancia = op.getDiasToleranciaAnaliseCredito() != null ? op.getDiasToleranciaAnaliseCredito() : 0;
        // Open receivables are titles with pagRec 1, a balance above zero, and a provision that is
        // null or 1.
        String emAberto = " from Titulo t where " + filtro + " and t.pagRec = :receber and t.valorSaldo > 0"
                + " and (t.provisao is null or t.provisao = :naoProvisao)";
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("select count(t), sum(t.valorSaldo)" + emAberto + " and " + campoData + " < :limiteVencimento")
                .setParameter("filtro", valorFiltro)
                .setParameter("receber", (short) 1)
                .setParameter("naoProvisao", (short) 1)
                .setParameter("limiteVencimento", DateUtil.dataSemHora(DateUtil.previousDays(new Date(), tolerancia)));
        Object[] vencidos = (Object[]) q.uniqueResult();
        // The aggregate query always returns one row; with zero overdue titles nothing is added,
        // so the null sum is never formatted.
        if (vencidos != null && ((Number) vencidos[0]).longValue() > 0) {
            problemas.append("Cliente possui ").append(vencidos[0]).append(" título(s) vencido(s) em aberto, no valor de ")
                    .append(String.format("%.2f", ((Number) vencidos[1]).doubleValue())).append(".\n");
        }

        if (limite != null && limite > 0) {
            // An expired limit (release date plus days in force, before today) is reported instead
            // of comparing balances.
            if (fin.getDataLiberacaoCredito() != null && fin.getDiasVigorLimiteCred() != null && fin.getDiasVigorLimiteCred() > 0
                    && DateUtil.nextDays(fin.getDataLiberacaoCredito(), fin.getDiasVigorLimiteCred()).before(DateUtil.dataSemHora(new Date()))) {
                problemas.append("Limite de crédito do cliente com validade vencida.\n");
            } else {
                // The limit is compared with all open receivable balances, overdue or not.
                Double emAbertoTotal = (Double) CoreBdUtil.getInstance().getSession()
                        .createQuery("select sum(t.valorSaldo)" + emAberto)
                        .setParameter("filtro", valorFiltro)
                        .setParameter("receber", (short) 1)
                        .setParameter("naoProvisao", (short) 1)
                        .uniqueResult();
                Double adicional = (Double) request.getAttribute("valorAdicional");
                // The amount of the sale (valorAdicional) is added to the open balance: a limit of
                // 1000, 800 open and 300 more give 1100, which exceeds it.
                double total = (emAbertoTotal != null ? emAbertoTotal : 0) + (adicional != null ? adicional : 0);
                if (total > limite) {
                    problemas.append(String.format("Limite de crédito excedido: limite %.2f, em aberto %.2f.\n", limite, total));
                }
            }
        }
        // Problems are newline-separated messages; an empty builder becomes null, which avaliar
        // takes as approval.
        return problemas.length() > 0 ? problemas.toString() : null;
    }

    private Object avaliar(CoreRequestContext request, String problemas) throws ExceptionService {
        if (problemas == null) {
            return Boolean.TRUE;
        }
        OpcoesFinanceiras op = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
        Short permitir = op.getPermitirVendaComDebito();
        if (permitir != null && permitir == 0) {
            throw new ExceptionService(problemas, new ExceptionClienteInabilitado(problemas));
        }
        if (permitir != null && (permitir == 1 || permitir == 2)) {
            throw new ExceptionService(problemas, new ExceptionClienteInabilitadoAviso(problemas));
        }
        return Boolean.TRUE;
    }
}
