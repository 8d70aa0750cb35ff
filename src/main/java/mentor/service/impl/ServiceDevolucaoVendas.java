package mentor.service.impl;

import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.DevolucaoVendasLancComissao;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The sales/purchase returns (DevolucaoVendas) made by the return wizard.
 */
public class ServiceDevolucaoVendas extends Service {

    /**
     * Saves the return "devolucaoVendas" with the note it generated, that note's own parts that
     * are not saved with it, and its commission reversal entries; returns the saved return.
     */
    public Object salvarDevolucaoVendas1(CoreRequestContext request) {
        DevolucaoVendas vo = (DevolucaoVendas) request.getAttribute("devolucaoVendas");
        Session s = CoreBdUtil.getInstance().getSession();
        NotaFiscalPropria np = vo.getNotaPropriaGerada();
        if (np != null) {
            if (np.getDadosTransNfPropria() != null) {
                s.saveOrUpdate(np.getDadosTransNfPropria());
            }
            if (np.getLivrosFiscais() != null) {
                np.getLivrosFiscais().forEach(s::saveOrUpdate);
            }
            if (np.getGrupoDocumentosRefPR() != null) {
                s.saveOrUpdate(np.getGrupoDocumentosRefPR());
            }
            s.saveOrUpdate(np);
            for (ItemNotaFiscalPropria i : np.getItensNotaPropria()) {
                if (i.getItemNotaLivroFiscal() != null) {
                    s.saveOrUpdate(i.getItemNotaLivroFiscal());
                }
            }
        }
        NotaFiscalTerceiros nt = vo.getNotaTerceirosGerada();
        if (nt != null) {
            if (nt.getLivrosFiscais() != null) {
                nt.getLivrosFiscais().forEach(s::saveOrUpdate);
            }
            s.saveOrUpdate(nt);
            for (ItemNotaTerceiros i : nt.getItemNotaTerceiros()) {
                if (i.getItemNotaLivroFiscal() != null) {
                    s.saveOrUpdate(i.getItemNotaLivroFiscal());
                }
            }
        }
        if (vo.getLancamentosComissao() != null) {
            for (DevolucaoVendasLancComissao l : vo.getLancamentosComissao()) {
                s.saveOrUpdate(l.getLancamentoComissaoRepresentante());
            }
        }
        s.saveOrUpdate(vo);
        if (np != null) {
            np.setDevolucaoVendas(vo);
        }
        s.flush();
        return vo;
    }

    /**
     * Deletes the return "devolucaoVendas" with its links and commission reversal entries; the
     * own note it generated is only unlinked from it.
     */
    public Object deletarDevolucaoVendas(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        DevolucaoVendas vo = (DevolucaoVendas) s.merge(request.getAttribute("devolucaoVendas"));
        if (vo.getNotaPropriaGerada() != null) {
            vo.getNotaPropriaGerada().setDevolucaoVendas(null);
        }
        excluirLancamentosComissao(s, vo);
        s.delete(vo);
        s.flush();
        return null;
    }

    /**
     * Deletes the return settlement, the credit settlement, the titles to return and the
     * commission reversal entries of the return "devolucaoVendas" (which carries the reason and the
     * user of the deletion), and returns the return saved without them.
     */
    public Object excluirTituloBaixaDevolucaoVendas(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        DevolucaoVendas vo = (DevolucaoVendas) s.merge(request.getAttribute("devolucaoVendas"));
        GrupoDeBaixa baixa = vo.getGrupoDeBaixa();
        GrupoDeBaixa baixaCredito = vo.getGrupoDeBaixaCredito();
        vo.setGrupoDeBaixa(null);
        vo.setGrupoDeBaixaCredito(null);
        if (vo.getTituloDevolver() != null) {
            for (Titulo t : new ArrayList<>(vo.getTituloDevolver())) {
                vo.getTituloDevolver().remove(t);
            }
        }
        excluirLancamentosComissao(s, vo);
        s.flush();
        if (baixa != null) {
            s.delete(baixa);
        }
        if (baixaCredito != null) {
            s.delete(baixaCredito);
        }
        s.flush();
        return vo;
    }

    private void excluirLancamentosComissao(Session s, DevolucaoVendas vo) {
        if (vo.getLancamentosComissao() == null) {
            return;
        }
        for (DevolucaoVendasLancComissao l : new ArrayList<>(vo.getLancamentosComissao())) {
            vo.getLancamentosComissao().remove(l);
            s.delete(l);
            if (l.getLancamentoComissaoRepresentante() != null) {
                s.delete(l.getLancamentoComissaoRepresentante());
            }
        }
    }
}
