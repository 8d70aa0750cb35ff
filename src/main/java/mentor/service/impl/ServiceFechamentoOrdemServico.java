/*
 * Saves, deletes and reads service-order closings and keeps each order's status and closing link
 * in step with them. Both save entry points go through salvar. salvar links services and executors
 * to the closing, merges it, and then marks the order closed or open from the closing's osFechada
 * flag. Saving a closing can also create a new open order for the services not carried out.
 * Deleting a closing unlinks and reopens its order. The queries read closings by origin or order,
 * executor overlaps, and the latest executor end time.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.ServicoProcedimento;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Closes the service orders (FechamentoOrdemServico): saves and deletes the closings and reads
 * them.
 */
public class ServiceFechamentoOrdemServico extends Service {

    /**
     * Saves the closing of "fechamentoOS" and, when "gerarNovaOs" is 1 and some of its services
     * were not carried out, a new open order for them. Returns FECHAMENTO and OS (or null).
     */
    public HashMap saveFechamentoOrdemServico(CoreRequestContext request) {
        // salvar returns the merged, managed closing, and the rest of the method uses that one.
        FechamentoOrdemServico fechamento = salvar((FechamentoOrdemServico) request.getAttribute("fechamentoOS"));
        Short gerarNovaOs = (Short) request.getAttribute("gerarNovaOs");

        OrdemServico osGerada = null;
        // A null flag counts as "don't generate". temServicoPendente runs only when the flag is 1.
        // A closing with no services, or with every service marked executado 1, gives no new
        // order.
        if (gerarNovaOs != null && gerarNovaOs == 1 && temServicoPendente(fechamento)) {
            // The new order copies the company, equipment, cost center, service type and executing
            // sector of the closed order, and is dated today and open.
            OrdemServico os = fechamento.getOrdemServico();
            osGerada = new OrdemServico();
            osGerada.setEmpresa(os.getEmpresa());
            osGerada.setEquipamento(os.getEquipamento());
            osGerada.setCentroCusto(os.getCentroCusto());
            osGerada.setTipoServico(os.getTipoServico());
            osGerada.setSetorExecutante(os.getSetorExecutante());
            osGerada.setDataEmissao(new Date());
            osGerada.setDataProgramada(new Date());
            osGerada.setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
            osGerada.setDescricaoServico("Servicos pendentes da Ordem de Servico " + os.getCodigo());
            Session s = CoreBdUtil.getInstance().getSession();
            s.saveOrUpdate(osGerada);
            // The flush forces the insert so the identifier exists. The code is then set from it,
            // for example id 1532 gives codigo "1532", and the managed order carries that change
            // to the next flush.
            s.flush();
            osGerada.setCodigo(String.valueOf(osGerada.getIdentificador()));
        }

        HashMap ret = new HashMap();
        ret.put("FECHAMENTO", fechamento);
        // OS is null whenever no order was generated, so callers must check for it.
        ret.put("OS", osGerada);
        return ret;
    }

    /**
     * Same save without the option of a new order. Note that it reads the closing from a different
     * attribute key.
     */
    public FechamentoOrdemServico saveFechamentoOrdemServicoSimples(CoreRequestContext request) {
        return salvar((FechamentoOrdemServico) request.getAttribute("fechamentoOrdemServico"));
    }

    /**
     * Deletes the closing of "fechamento" and opens its order again.
     */
    public FechamentoOrdemServico deleteFechamento(CoreRequestContext request) {
        FechamentoOrdemServico fechamento = (FechamentoOrdemServico) request.getAttribute("fechamento");
        Session s = CoreBdUtil.getInstance().getSession();
        // The closing is merged first so that it and its order are managed. The order is unlinked
        // and reopened before the delete, so it no longer points to a removed closing.
        fechamento = (FechamentoOrdemServico) s.merge(fechamento);
        OrdemServico os = fechamento.getOrdemServico();
        if (os != null) {
            os.setFechamentoOrdemServico(null);
            os.setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
            s.saveOrUpdate(os);
        }
        s.delete(fechamento);
        return fechamento;
    }

    /**
     * The closing generated from the one of id "idFechamento", or null.
     */
    public FechamentoOrdemServico getFechamentoGerado(CoreRequestContext request) {
        // Several closings may share the origin. setMaxResults(1) keeps uniqueResult from failing
        // and picks the lowest id.
        return (FechamentoOrdemServico) CoreBdUtil.getInstance().getSession()
                .createQuery("from FechamentoOrdemServico f where f.fechamentoOrigem.identificador = :id order by f.identificador")
                .setParameter("id", request.getAttribute("idFechamento"))
                .setMaxResults(1)
                .uniqueResult();
    }

    public FechamentoOrdemServico findFechamentoOSPorOS(CoreRequestContext request) {
        // Picks the most recent closing of the order by highest id, or null when it has none.
        return (FechamentoOrdemServico) CoreBdUtil.getInstance().getSession()
                .createQuery("from FechamentoOrdemServico f where f.ordemServico = :os order by f.identificador desc")
                .setParameter("os", request.getAttribute("ordemServico"))
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The other closings where the person of "executante" works at a time that meets its own
     * (bounds included).
     */
    public List executanteEmOutroFechamento(CoreRequestContext request) {
        Executante executante = (Executante) request.getAttribute("executante");
        FechamentoOrdemServico fechamento = (FechamentoOrdemServico) request.getAttribute("fechamentoOrdemServico");
        // An unsaved closing has no id, so nothing is excluded and every overlapping closing
        // counts.
        Long idFechamento = fechamento != null ? fechamento.getIdentificador() : null;
        // Two ranges meet when each starts no later than the other ends. For example, 08:00-10:00
        // and 10:00-12:00 meet at 10:00. The distinct stops a closing with several rows for the
        // same person from appearing more than once.
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct e.fechamentoOrdemServico from Executante e where e.pessoa = :pessoa"
                        + " and e.dataHoraInicio <= :dataFinal and e.dataHoraFinal >= :dataInicio"
                        + (idFechamento != null ? " and e.fechamentoOrdemServico.identificador <> :idFechamento" : ""))
                .setParameter("pessoa", executante.getPessoa())
                .setParameter("dataInicio", executante.getDataHoraInicio())
                .setParameter("dataFinal", executante.getDataHoraFinal());
        // The parameter is bound only when its clause was added, because binding a name the query
        // lacks makes Hibernate throw.
        if (idFechamento != null) {
            q.setParameter("idFechamento", idFechamento);
        }
        return q.list();
    }

    /**
     * When the order was finished: the latest end of its executors' work, or null.
     */
    public Timestamp getDataFinalizacaoOrdemServico(CoreRequestContext request) {
        // The maximum spans executors of every closing of the order. It comes back null when there
        // are none.
        Date data = (Date) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(e.dataHoraFinal) from Executante e where e.fechamentoOrdemServico.ordemServico = :os")
                .setParameter("os", request.getAttribute("ordemServico"))
                .uniqueResult();
        return data != null ? new Timestamp(data.getTime()) : null;
    }

    // Links the closing's children to it, saves it and sets its order closed or open as it says.
    private FechamentoOrdemServico salvar(FechamentoOrdemServico fechamento) {
        // Null service or executor lists are skipped. The others get their back reference to this
        // closing before the merge.
        if (fechamento.getServicoProcedimentos() != null) {
            for (ServicoProcedimento sp : fechamento.getServicoProcedimentos()) {
                sp.setFechamentoOrdemServico(fechamento);
            }
        }
        if (fechamento.getExecutantes() != null) {
            for (Executante e : fechamento.getExecutantes()) {
                e.setFechamentoOrdemServico(fechamento);
            }
        }
        fechamento.setDataAtualizacao(new Timestamp(System.currentTimeMillis()));
        Session s = CoreBdUtil.getInstance().getSession();
        // The merge returns the managed copy, and the order changes below apply to that copy.
        fechamento = (FechamentoOrdemServico) s.merge(fechamento);
        OrdemServico os = fechamento.getOrdemServico();
        if (os != null) {
            // Only osFechada 1 closes the order. Null or any other value sets it open, so
            // re-saving a closing can reopen its order.
            boolean fechada = fechamento.getOsFechada() != null && fechamento.getOsFechada() == 1;
            os.setStatus(fechada ? EnumConstStatusOrdemServico.FECHADA.getValue() : EnumConstStatusOrdemServico.ABERTO.getValue());
            os.setFechamentoOrdemServico(fechamento);
            s.saveOrUpdate(os);
        }
        return fechamento;
    }

    private boolean temServicoPendente(FechamentoOrdemServico fechamento) {
        if (fechamento.getServicoProcedimentos() != null) {
            for (ServicoProcedimento sp : fechamento.getServicoProcedimentos()) {
                // A null executado counts as not carried out, the same as any value other than 1.
                if (sp.getExecutado() == null || sp.getExecutado() != 1) {
                    return true;
                }
            }
        }
        return false;
    }
}
