package mentor.service.impl;

import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.DevolucaoVendasLancComissao;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFPropria;
import com.touchcomp.basementor.model.vo.DevolucaoVendasPedido;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.hibernate.Session;

/**
 * The sales/purchase returns (DevolucaoVendas) made by the return wizard.
 */
public class ServiceDevolucaoVendas extends Service {

    /**
     * Saves the return "devolucaoVendas" with the note it generated, that note's own parts that
     * are not saved with it, and its commission reversal entries; returns the saved return. A
     * generated own note with no number (its screen leaves 0) takes the next one of its series with
     * its access key, as the invoicing lot numbers its notes; when "gerarTituloBaixaDevolucao" is
     * 1, the open titles of the notes and orders returned are written off by "valorBaixaDevolucao",
     * and the credit of the rest ("grupoDeBaixaCredito", made by the payment step) is saved.
     */
    public Object salvarDevolucaoVendas1(CoreRequestContext request) {
        DevolucaoVendas vo = (DevolucaoVendas) request.getAttribute("devolucaoVendas");
        Session s = CoreBdUtil.getInstance().getSession();
        NotaFiscalPropria np = vo.getNotaPropriaGerada();
        if (np != null) {
            if (np.getNumeroNota() == null || np.getNumeroNota() == 0) {
                np.setNumeroNota(LoteFaturamentoService.ultimoNumero(np) + 1);
                np.setChaveNFE(CoreUtilityFactory.getUtilityNFe().getChaveAcesso(np));
            }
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
        if (Short.valueOf((short) 1).equals(vo.getGerarTituloBaixaDevolucao()) && vo.getGrupoDeBaixa() == null) {
            vo.setGrupoDeBaixa(ServiceDevolucaoPedComercio.gerarBaixaTitulos(s, getTitulosDevolvidos(s, vo), vo.getEmpresa(),
                    vo.getValorBaixaDevolucao(), 0.0, "Baixa por devolução de vendas."));
        }
        GrupoDeBaixa credito = vo.getGrupoDeBaixaCredito();
        if (credito != null && credito.getIdentificador() == null) {
            // the credit that the payment step made: its advance title, then its settlement
            s.save(credito.getGrupoDeBaixaFormas().get(0).getBaixaTitulo().get(0).getTitulo());
            s.save(credito);
        }
        s.saveOrUpdate(vo);
        if (np != null) {
            np.setDevolucaoVendas(vo);
        }
        s.flush();
        return vo;
    }

    private static List<Titulo> getTitulosDevolvidos(Session s, DevolucaoVendas vo) {
        List<Titulo> titulos = new ArrayList<>();
        if (vo.getNotasPropriaDevolvida() != null) {
            for (DevolucaoVendasNFPropria d : vo.getNotasPropriaDevolvida()) {
                for (InfPagamentoNfPropria i : s.get(NotaFiscalPropria.class, d.getNotaFiscalPropria().getIdentificador()).getInfPagamentoNfPropria()) {
                    titulos.addAll(i.getTitulos());
                }
            }
        }
        if (vo.getPedidos() != null) {
            for (DevolucaoVendasPedido d : vo.getPedidos()) {
                for (InfPagamentoPedido i : s.get(Pedido.class, d.getPedido().getIdentificador()).getInfPagamentoPedido()) {
                    titulos.addAll(i.getTitulos());
                }
            }
        }
        return titulos;
    }

    /**
     * Deletes the return "devolucaoVendas" with its links and commission reversal entries; the
     * own note it generated is only unlinked from it, also when the return was unlinked from it
     * before.
     */
    public Object deletarDevolucaoVendas(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        DevolucaoVendas vo = (DevolucaoVendas) s.merge(request.getAttribute("devolucaoVendas"));
        s.createQuery("from NotaFiscalPropria n where n.devolucaoVendas = :devolucao", NotaFiscalPropria.class)
                .setParameter("devolucao", vo).list().forEach(n -> n.setDevolucaoVendas(null));
        excluirLancamentosComissao(s, vo);
        s.delete(vo);
        s.flush();
        return null;
    }

    /**
     * Deletes the return settlement, the credit settlement, the titles to return and the
     * commission reversal entries of the return "devolucaoVendas" (which carries the reason and the
     * user of the deletion), and returns the return saved without them. The settled titles get
     * their balance back, and the credit's advance titles are deleted.
     */
    public Object excluirTituloBaixaDevolucaoVendas(CoreRequestContext request) throws ExceptionDatabase {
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
            DAOFactory.getInstance().getGrupodeBaixaDAO().delete(baixa);
        }
        if (baixaCredito != null) {
            // the credit's advance titles, made by the return, go with their settlement
            List<Titulo> creditos = new ArrayList<>();
            baixaCredito.getGrupoDeBaixaFormas().forEach(f -> f.getBaixaTitulo().forEach(b -> creditos.add(b.getTitulo())));
            DAOFactory.getInstance().getGrupodeBaixaDAO().delete(baixaCredito);
            creditos.forEach(s::delete);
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
