package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemLancGerencialFolha;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The accounting integration of the payrolls of a period opening.
 */
public class ServiceIntegracaoMovimentoFolha extends Service {

    /**
     * Fails when the opening "abertura" has already been integrated.
     */
    public Boolean findExistenciaIntegracaoAbertura(CoreRequestContext request) throws ExceptionService {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select i.identificador from IntegracaoMovimentoFolha i where i.abertura = :abertura")
                .setParameter("abertura", abertura)
                .setMaxResults(1)
                .list();
        if (!l.isEmpty()) {
            throw new ExceptionService("Ja existe a integracao " + l.get(0) + " para esta abertura de periodo.");
        }
        return false;
    }

    /**
     * Deletes the integration "mov" and the ledger batches of the payrolls of its opening.
     */
    public Object apagarRegistros(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        IntegracaoMovimentoFolha integracao = (IntegracaoMovimentoFolha) s.merge(request.getAttribute("mov"));
        List<MovimentoFolha> movimentos = s.createQuery("from MovimentoFolha m where m.aberturaPeriodo = :abertura and m.lote is not null")
                .setParameter("abertura", integracao.getAbertura())
                .list();
        for (MovimentoFolha m : movimentos) {
            LoteContabil lote = m.getLote();
            m.setLote(null);
            s.flush();
            s.delete(lote);
        }
        s.delete(integracao);
        return null;
    }

    /**
     * Saves the integration "integracao" with the payrolls "movimentos", each with its ledger
     * batch and its management entries, and returns the saved integration.
     */
    public Object salvarIntegracaoMovFolha(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        for (MovimentoFolha m : (List<MovimentoFolha>) request.getAttribute("movimentos")) {
            if (m.getLote() != null) {
                m.setLote((LoteContabil) s.merge(m.getLote()));
            }
            if (m.getLancsGerenciais() != null) {
                List<ItemLancGerencialFolha> itens = new ArrayList<>();
                for (ItemLancGerencialFolha i : m.getLancsGerenciais()) {
                    if (i.getLancamentoGerencial() != null) {
                        i.setLancamentoGerencial((LancamentoCtbGerencial) s.merge(i.getLancamentoGerencial()));
                    }
                    itens.add((ItemLancGerencialFolha) s.merge(i));
                }
                m.setLancsGerenciais(itens);
            }
            s.merge(m);
        }
        return s.merge(request.getAttribute("integracao"));
    }
}
