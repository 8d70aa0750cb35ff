/*
 * Keeps four kinds of release of a third-party invoice (stock check, quality, financial, fiscal)
 * in step with the shared LiberacaoNFTerceiros record. Every save sets its children's
 * back-reference, stamps the update time and merges. It then sets itself on the record and
 * recomputes the record's totally-checked flag through vincularNota. Every delete merges, unlinks
 * itself from the record only when the record still points at it, then flushes and deletes through
 * excluir. All methods use the one session accessor.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ConfNFTercResAvaItens;
import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.ItemConfNFTerceiros;
import com.touchcomp.basementor.model.vo.ItemLiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFinanceiro;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFiscal;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosQualidade;

import java.sql.Timestamp;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * Saves and deletes the releases of the third parties' invoices (stock, quality, financial and
 * fiscal), each linked to the invoice's release record (LiberacaoNFTerceiros).
 */
public class ServiceConferenciaNFTerceiros extends Service {

    public ConferenciaNFTerceiros salvaLiberacaoEstoqueNFTerceiros(CoreRequestContext request) {
        ConferenciaNFTerceiros vo = (ConferenciaNFTerceiros) request.getAttribute("conferenciaNFTerceiros");
        // The items point back at the check before the merge, so the merge carries them with their
        // owner. A null list is left as it is.
        if (vo.getItemConfNFTerceiros() != null) {
            for (ItemConfNFTerceiros i : vo.getItemConfNFTerceiros()) {
                i.setConferenciaNFTerceiros(vo);
            }
        }
        vo.setDataAtualizacao(new Timestamp(System.currentTimeMillis()));
        // The links below go on the managed copy that merge returns, not on the request object.
        vo = (ConferenciaNFTerceiros) session().merge(vo);
        if (vo.getLiberacaoNota() != null) {
            vo.getLiberacaoNota().setLiberacaoEstoque(vo);
            vincularNota(vo.getLiberacaoNota());
        }
        return vo;
    }

    public LiberacaoNFTerceirosQualidade salvaLiberacaoQualidadeNFTerceiros(CoreRequestContext request) {
        LiberacaoNFTerceirosQualidade vo = (LiberacaoNFTerceirosQualidade) request.getAttribute("liberacaoQualidade");
        if (vo.getItensLiberacao() != null) {
            for (ItemLiberacaoNFTerceirosQualidade i : vo.getItensLiberacao()) {
                i.setLiberacaoQualidade(vo);
            }
        }
        if (vo.getResumoAvaItensConfTerc() != null) {
            // Both child lists of the quality release point back to it, for the same reason as the
            // stock check items.
            for (ConfNFTercResAvaItens i : vo.getResumoAvaItensConfTerc()) {
                i.setLiberacaoQualidade(vo);
            }
        }
        vo.setDataAtualizacao(new Timestamp(System.currentTimeMillis()));
        vo = (LiberacaoNFTerceirosQualidade) session().merge(vo);
        if (vo.getLiberacaoNota() != null) {
            vo.getLiberacaoNota().setLiberacaoQualidade(vo);
            vincularNota(vo.getLiberacaoNota());
        }
        return vo;
    }

    public LiberacaoNFTerceirosFinanceiro salvaLiberacaoFinanceiraNFTerceiros(CoreRequestContext request) {
        LiberacaoNFTerceirosFinanceiro vo = (LiberacaoNFTerceirosFinanceiro) request.getAttribute("liberacaoFinanceira");
        vo.setDataAtualizacao(new Timestamp(System.currentTimeMillis()));
        vo = (LiberacaoNFTerceirosFinanceiro) session().merge(vo);
        if (vo.getLiberacaoNota() != null) {
            vo.getLiberacaoNota().setLiberacaoFinanceira(vo);
            vincularNota(vo.getLiberacaoNota());
        }
        return vo;
    }

    public LiberacaoNFTerceirosFiscal salvaLiberacaoFiscalNFTerceiros(CoreRequestContext request) {
        LiberacaoNFTerceirosFiscal vo = (LiberacaoNFTerceirosFiscal) request.getAttribute("liberacaoFiscal");
        vo.setDataAtualizacao(new Timestamp(System.currentTimeMillis()));
        vo = (LiberacaoNFTerceirosFiscal) session().merge(vo);
        if (vo.getLiberacaoNota() != null) {
            vo.getLiberacaoNota().setLiberacaoFiscal(vo);
            vincularNota(vo.getLiberacaoNota());
        }
        return vo;
    }

    public Boolean excluirLiberacaoEstoqueNFTerceiros(CoreRequestContext request) {
        // The request object is merged first, so the record reached from it is managed and its
        // changes reach the flush in excluir.
        ConferenciaNFTerceiros vo = (ConferenciaNFTerceiros) session().merge(request.getAttribute("conferenciaNFTerceiros"));
        LiberacaoNFTerceiros nota = vo.getLiberacaoNota();
        // The equals test keeps the record linked when it already points at another stock check.
        // Only the current one is unlinked and clears the totally-checked flag.
        if (nota != null && vo.equals(nota.getLiberacaoEstoque())) {
            nota.setLiberacaoEstoque(null);
            nota.setConferidaTotalmente((short) 0);
        }
        return excluir(vo);
    }

    public Boolean excluirLiberacaoQualidadeNFTerceiros(CoreRequestContext request) {
        LiberacaoNFTerceirosQualidade vo = (LiberacaoNFTerceirosQualidade) session().merge(request.getAttribute("liberacaoQualidade"));
        LiberacaoNFTerceiros nota = vo.getLiberacaoNota();
        if (nota != null && vo.equals(nota.getLiberacaoQualidade())) {
            // Quality is not part of the totally-checked rule in vincularNota, so removing it
            // leaves the flag as it is.
            nota.setLiberacaoQualidade(null);
        }
        return excluir(vo);
    }

    public Boolean excluirLiberacaoFinanceiraNFTerceiros(CoreRequestContext request) {
        LiberacaoNFTerceirosFinanceiro vo = (LiberacaoNFTerceirosFinanceiro) session().merge(request.getAttribute("liberacaoFinanceira"));
        LiberacaoNFTerceiros nota = vo.getLiberacaoNota();
        if (nota != null && vo.equals(nota.getLiberacaoFinanceira())) {
            nota.setLiberacaoFinanceira(null);
            nota.setConferidaTotalmente((short) 0);
        }
        return excluir(vo);
    }

    public Boolean excluirLiberacaoFiscalNFTerceiros(CoreRequestContext request) {
        LiberacaoNFTerceirosFiscal vo = (LiberacaoNFTerceirosFiscal) session().merge(request.getAttribute("liberacaoFiscal"));
        LiberacaoNFTerceiros nota = vo.getLiberacaoNota();
        if (nota != null && vo.equals(nota.getLiberacaoFiscal())) {
            nota.setLiberacaoFiscal(null);
            nota.setConferidaTotalmente((short) 0);
        }
        return excluir(vo);
    }

    // The invoice points at its release record, so that its other releases take the same one. The
    // record is totally checked once the stock check, the financial and the fiscal releases are saved.
    private static void vincularNota(LiberacaoNFTerceiros lib) {
        // Example: with stock and financial saved and fiscal missing, the flag is 0. Saving the
        // fiscal release then gives 1, whether a quality release exists or not.
        lib.setConferidaTotalmente(lib.getLiberacaoEstoque() != null && lib.getLiberacaoFinanceira() != null
                && lib.getLiberacaoFiscal() != null ? (short) 1 : (short) 0);
        if (lib.getNotaTerceiros() != null) {
            // The invoice is reached through the record and pointed back at it. A record with no
            // invoice only gets its flag.
            lib.getNotaTerceiros().setLiberacaoNFTerceiros(lib);
        }
    }

    // The invoice's record is unlinked (in the session) before the release is removed.
    private Boolean excluir(Object vo) {
        Session s = session();
        // The flush writes the record's cleared link and any other pending change before the
        // delete is queued.
        s.flush();
        s.delete(vo);
        return true;
    }

    /**
     * Every read and write in these methods goes through this one accessor.
     */
    private Session session() {
        return CoreBdUtil.getInstance().getSession();
    }
}
